/*
 * Holds one category record, fixed at construction: its key, a display name, and a sort order. The
 * category store writes and reads rows of these.
 */
package in.apollo.android.w;

public class ZappsCategory {

    private final String category;
    private final String displayName;
    private final long sortOrder;

    public ZappsCategory(String category, String displayName, long sortOrder) {
        this.category = category;
        this.displayName = displayName;
        this.sortOrder = sortOrder;
    }

    public String getCategory() {
        return category;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getSortOrder() {
        return sortOrder;
    }
}
