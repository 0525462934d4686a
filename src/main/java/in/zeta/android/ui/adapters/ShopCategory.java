/*
 * Pairs a category title with its ShopHook list; with no setter or constructor shown, callers only
 * read them.
 */
package in.zeta.android.ui.adapters;

import in.apollo.android.zapps.shophook.ShopHook;

import java.util.List;

public class ShopCategory {
    private String categoryTitle;
    private List<ShopHook> shopHookList;

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public List<ShopHook> getShopHookList() {
        return shopHookList;
    }
}
