/*
 * Bounded in-memory map of template data keyed by template id, with no eviction policy of its own:
 * once it is full, new ids are dropped while existing ids can still be replaced.
 */
package in.apollo.android.zetlet;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TemplateCache {
    private Map<String, TemplateData> templateMap = new ConcurrentHashMap<>();
    private final int size;

    public TemplateCache(int size) {
        this.size = size;
    }

    public void cacheTemplate(String templateId, TemplateData templateData) {
        // Existing entries are always overwritten, but a new id is added only while the map holds
        // fewer than size entries; with size 1000, a 1001st distinct id is not cached and no error
        // is raised.
        if(templateMap.get(templateId) != null) {
            templateMap.put(templateId, templateData);
        } else if (templateMap.size() < size) {
            templateMap.put(templateId, templateData);
        }
    }

    /**
     * Returns true only if an entry was present, and invalidateTemplate uses this to decide
     * whether to reload.
     */
    public boolean evictTemplate(String templateId){
        return templateMap.remove(templateId) != null;
    }

    public TemplateData getTemplate(String templateId) {
        return templateMap.get(templateId);
    }
}
