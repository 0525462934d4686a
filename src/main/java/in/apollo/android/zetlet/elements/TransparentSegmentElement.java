/*
 * Variant of the segment element in which the pager fills a RelativeLayout and the tab strip is
 * laid over it using a horizontal tab layout. Each tab callback runs the base icon swap first. It
 * then restyles the tab with a white background and black title when selected or reselected, and a
 * gray background and white title when unselected. It pads the strip below the status bar for
 * full-screen pages and reports flags to a context that implements FlagsListener. The first tab is
 * always selected after a bind, whatever "initialItem" names.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.apollo.android.zetlet.AppResources;
import in.apollo.android.zetlet.ZetletTemplate;
import in.apollo.android.zetlet.listeners.FlagsListener;

public class TransparentSegmentElement extends SegmentElement {

    /**
     * Compared, ignoring letter case, with the host of the tab item's url to decide torch support.
     */
    public static final String SCAN_QRCODE_PAYMENT_METHOD = "scanQRCode";
    public static final String TYPE = "SEGMENTTRANSPARENTTAB";

    public TransparentSegmentElement(Context context,
                                     ZetletTemplate.ElementSpec spec,
                                     Fragment parentFragment, boolean attachToParentFragment) {
        super(context, spec, parentFragment, attachToParentFragment);
    }

    @Override
    protected int getCustomTabLayout() {
        return AppResources.LayoutResources.custom_tab_icon_horizontal;
    }

    @Override
    protected void createContainer(Context context) {
        // A RelativeLayout lets the tab strip sit on top of the pager instead of above it.
        segmentContainer = new RelativeLayout(context);
    }

    @Override
    protected void addViews() {
        // The child added later is drawn on top, so the tabs overlay the pager.
        segmentContainer.addView(viewPager);
        segmentContainer.addView(tabLayout);
    }

    @Override
    protected void setVertical() {
        // The container is a RelativeLayout, so there is no orientation to set
    }

    /**
     * backgroundDrawable and selectedIndicatorColor are resource ids. The second one colours the
     * title text.
     */
    private void styleTab(TabLayout.Tab tabItem, int backgroundDrawable,
                          int selectedIndicatorColor) {
        View customView = tabItem.getCustomView();
        if (customView != null) {
            customView.setBackground(context.getResources().getDrawable(backgroundDrawable));
            TextView title = customView.findViewById(android.R.id.text1);
            title.setTextColor(context.getResources().getColor(selectedIndicatorColor));
        }
        decorateTab(tabItem);
        // This also runs for unselected tabs, so the padding follows whichever tab was styled
        // last.
        if (segmentItemList.get(tabItem.getPosition()).isShowFullScreen()) {
            tabLayout.setPadding(0, statusBarHeight, 0, 0);
        } else {
            tabLayout.setPadding(0, 0, 0, 0);
        }
        if (context instanceof FlagsListener) {
            // For example, an item url whose host is "scanQRCode" reports torch support as true.
            Uri uri = Uri.parse(segmentItemList.get(tabItem.getPosition()).getFragmentIdentifier());
            String host = uri.getHost();
            boolean supportsTorchMode = SCAN_QRCODE_PAYMENT_METHOD.equalsIgnoreCase(host);
            ((FlagsListener) context).onFlagsChanged(supportsTorchMode, segmentItemList.get(tabItem.getPosition()).isShowFullScreen());
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabItem) {
        super.onTabSelected(tabItem);
        styleTab(tabItem, AppResources.DrawableResources.rectangle_rounded_white_bg, AppResources.ColorResources.black);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabItem) {
        super.onTabUnselected(tabItem);
        styleTab(tabItem, AppResources.DrawableResources.rectangle_rounded_gray_bg, AppResources.ColorResources.white);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabItem) {
        super.onTabReselected(tabItem);
        styleTab(tabItem, AppResources.DrawableResources.rectangle_rounded_white_bg, AppResources.ColorResources.black);
    }

    @Override
    protected void selectInitialItem() {
        // Ignores "initialItem" and always shows page 0. select() fires the selected or reselected
        // callback, so tab 0 gets its white styling.
        viewPager.setCurrentItem(0);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.select();
    }

    @Override
    protected void decorateTab(TabLayout.Tab tabItem) {
        // Only tabs with a custom view are changed. Their icons are stretched to fill the image
        // view's bounds.
        View tabView = tabItem.getCustomView();
        if (tabView != null) {
            ImageView icon = tabView.findViewById(android.R.id.icon);
            icon.setScaleType(ImageView.ScaleType.FIT_XY);
            icon.setAdjustViewBounds(true);
        }
    }
}
