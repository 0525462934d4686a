package in.zeta.android.cards;

import com.google.common.e.a.k;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.TemplateData;

/**
 * A card whose model is obtained later through getModel(). Without a template, getTemplateId()
 * returns an empty string.
 */
public class PendingCard {
    private final TemplateData templateWrapper;
    private final k<JsonObject> model;

    public PendingCard(TemplateData templateWrapper, k<JsonObject> modelFuture) {
        this.templateWrapper = templateWrapper;
        this.model = modelFuture;
    }

    public TemplateData getTemplateWrapper() {
        return templateWrapper;
    }

    public String getTemplateId(){
        return templateWrapper == null ? "" : com.google.common.base.o.a(templateWrapper.getTemplateId());
    }

    public k<JsonObject> getModel() {
        return model;
    }
}
