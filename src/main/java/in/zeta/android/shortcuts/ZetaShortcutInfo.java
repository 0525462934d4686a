/*
 * Immutable holder for one shortcut request: target uri, icon identifier, label and id.
 */
package in.zeta.android.shortcuts;

import in.zeta.android.commons.util.StringHelper;

public class ZetaShortcutInfo {

    private final String uri;
    private final String icon;
    private final String label;
    private final String id;

    public ZetaShortcutInfo(String uri, String icon, String label, String id) {
        this.uri = uri;
        this.icon = icon;
        this.label = label;
        this.id = id;
    }

    /**
     * All four fields must be non-blank; one blank field, such as a missing icon, makes the whole
     * info invalid, and handleDeepLink then skips creation.
     */
    public boolean isValid() {
        return !StringHelper.isBlank(uri) && !StringHelper.isBlank(icon) && !StringHelper.isBlank(label) &&
                !StringHelper.isBlank(id);
    }

    public String getIcon() {
        return icon;
    }

    public String getUri() {
        return uri;
    }

    public String getLabel() {
        return label;
    }

    public String getId() {
        return id;
    }
}
