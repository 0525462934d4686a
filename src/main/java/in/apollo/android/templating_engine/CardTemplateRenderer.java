/*
 * Turns a map of numbered template cards into a map of futures, each holding one card's rendered
 * text. For each card, renderAll serializes the model with the injected Gson. Cards whose JSON or
 * template is blank get their JSON text back at once; the rest go to the underscore templating
 * engine with their template and model. Rendering is not awaited here, so each future completes
 * whenever the engine finishes or fails.
 */
package in.apollo.android.templating_engine;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.StorageBackend;
import in.zeta.android.commons.util.StringHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class CardTemplateRenderer {

    private final Gson gson;
    private final UnderscoreTemplatingEngine underscoreTemplatingEngine;

    @Inject
    public CardTemplateRenderer(Gson gson,
                                UnderscoreTemplatingEngine underscoreTemplatingEngine) {

        this.gson = gson;
        this.underscoreTemplatingEngine = underscoreTemplatingEngine;
    }

    /**
     * Results go into a TreeMap, so they come back in ascending index order whatever the input
     * order. An empty input gives an empty map, and a null key throws on put.
     */
    public TreeMap<Integer, ListenableFuture<String>> renderAll(Map<Integer, TemplateCard> templateMap) {
        TreeMap<Integer, ListenableFuture<String>> renderedOutputMap = new TreeMap<>();
        Iterator<Map.Entry<Integer, TemplateCard>> it = templateMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, TemplateCard> pair = it.next();
            Integer index = pair.getKey();
            TemplateCard templateCard = pair.getValue();
            String template = templateCard.getTemplate();
            JsonObject model = templateCard.getModel();
            // Gson turns a null model into the text null, which is not blank, so a card with a
            // template but no model still goes to the engine.
            String modelJsonString = gson.toJson(model);

            // cards with a blank model or template are not rendered
            if (StringHelper.isBlank(modelJsonString) || StringHelper.isBlank(template)) {
                // For example, an empty template with model {"a":1} yields an already completed
                // future holding the text {"a":1}.
                renderedOutputMap.put(index, Futures.immediateFuture(Strings.nullToEmpty(modelJsonString)));
                continue;
            }

            ListenableFuture<String> rendered = underscoreTemplatingEngine.render(template, model);
            renderedOutputMap.put(index, rendered);
        }

        return renderedOutputMap;
    }

    /**
     * Immutable holder for one card's data; renderAll reads only its template and model.
     */
    public static class TemplateCard {
        private final String templateId;
        private final String cardId;
        private final String template;
        private final JsonObject model;
        private final StorageBackend store;

        public TemplateCard(String templateId, String cardId,
                            String template, JsonObject model, StorageBackend store) {

            this.templateId = templateId;
            this.cardId = cardId;
            this.template = template;
            this.model = model;
            this.store = store;
        }

        public String getTemplate() {
            return template;
        }

        public JsonObject getModel() {
            return model;
        }
    }

}
