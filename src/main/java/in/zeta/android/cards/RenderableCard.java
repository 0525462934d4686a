/*
 * Immutable card value holding a template, a JSON model, a uniquing id, a type and an expandable
 * flag. Extra getters expose the same fields under other names. Equality and hashing use only the
 * uniquing id, so two cards with the same id but different models are equal and collide in sets
 * and maps.
 */
package in.zeta.android.cards;

import com.google.gson.JsonObject;

import in.apollo.android.zetlet.StorageBackend;
import in.apollo.android.zetlet.TemplateData;

import java.util.Objects;

public class RenderableCard {
    private final TemplateData templateWrapper;
    private final JsonObject model;
    private final boolean isExpandable;
    private final String type;
    private final String uniquingId;
    /**
     * This field is transient, so Gson serialization leaves the store out, including the JSON that
     * CardDiffCallback compares.
     */
    private transient StorageBackend kvStore;

    public RenderableCard(TemplateData templateWrapper, JsonObject model, String uniquingId, boolean isExpandable,
                          String type, StorageBackend kvStore) {
        this.templateWrapper = templateWrapper;
        this.model = model;
        this.uniquingId = uniquingId;
        this.isExpandable = isExpandable;
        this.type = type;
        this.kvStore = kvStore;
    }

    public String getUniquingId() {
        return uniquingId;
    }

    public TemplateData getTemplateWrapper() {
        return templateWrapper;
    }

    public String getTemplateId(){
        // Returns an empty string rather than null when the template or its id is missing.
        return templateWrapper == null ? "" : com.google.common.base.Strings.nullToEmpty(templateWrapper.getTemplateId());
    }

    public JsonObject getModel() {
        return model;
    }

    public boolean isExpandable() {
        return isExpandable;
    }

    public String getType() {
        return type;
    }

    // The names the home screen reads the wrapper, model and id under.
    public TemplateData getTemplateData() {
        return templateWrapper;
    }

    public JsonObject getData() {
        return model;
    }

    public String getItemId() {
        return uniquingId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        RenderableCard card = (RenderableCard) other;
        // Two cards whose ids are both null also count as equal.
        return Objects.equals(uniquingId, card.uniquingId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uniquingId);
    }

    @Override
    public String toString() {
        // A missing template prints as templateId=null.
        return templateWrapper == null
                ? "RenderableCard{templateId=" + null + ", uniquingId='" + uniquingId + "', type='" + type + "'}"
                : "RenderableCard{templateId=" + templateWrapper.getTemplateId() + ", uniquingId='" + uniquingId + "', type='" + type + "'}";
    }
}
