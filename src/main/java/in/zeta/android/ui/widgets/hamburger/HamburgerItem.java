/*
 * Plain data for one drawer row, read by HamburgerListAdapter: title, icon resource id, expandable
 * and expanded flags, and whether the icon shows. subItems and id have no accessors here.
 */
package in.zeta.android.ui.widgets.hamburger;

import java.util.List;

public class HamburgerItem {

    private String itemTitle;
    private int itemIcon;
    private boolean isExpandable;
    private boolean isExpanded;
    private boolean showIcon;
    private List<HamburgerItem> subItems;
    private int id;

    public boolean isExpanded() {
        return isExpanded;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public boolean isExpandable() {
        return isExpandable;
    }

    public boolean isShowIcon() {
        return showIcon;
    }
}
