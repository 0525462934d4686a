/*
 * Holds a template id together with a uniquing id. Both are set once in the constructor and are
 * only read through the getters.
 */
package in.apollo.android.zetlet.model;

/**
 * Template Entity
 */

public class TemplateKey {


    private String templateId;
    private String uniquingId;

    public TemplateKey(String templateId, String uniquingId) {
        this.templateId = templateId;
        this.uniquingId = uniquingId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getUniquingId() {
        return uniquingId;
    }
}
