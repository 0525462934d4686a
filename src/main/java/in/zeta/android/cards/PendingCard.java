/*
 * Pairs a card's template with a model that arrives later as a future JSON object. The template id
 * reads as an empty string when the template or its id is null.
 */
package in.zeta.android.cards;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.TemplateData;

public class PendingCard {
    private final TemplateData templateWrapper;
    private final ListenableFuture<JsonObject> model;

    public PendingCard(TemplateData templateWrapper, ListenableFuture<JsonObject> modelFuture) {
        this.templateWrapper = templateWrapper;
        this.model = modelFuture;
    }

    public TemplateData getTemplateWrapper() {
        return templateWrapper;
    }

    public String getTemplateId(){
        return templateWrapper == null ? "" : com.google.common.base.Strings.nullToEmpty(templateWrapper.getTemplateId());
    }

    public ListenableFuture<JsonObject> getModel() {
        return model;
    }
}
