/*
 * Pairs any list object with an ItemType tag, so an adapter can tell search rows from header rows.
 */
package in.zeta.android.ad.merchant;

public class AdapterItem {

    private Object object;
    private ItemType type;

    public AdapterItem(Object object, ItemType type) {
        this.object = object;
        this.type = type;
    }

    public ItemType getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public enum ItemType {
        SEARCH_ITEM, HEADER
    }
}
