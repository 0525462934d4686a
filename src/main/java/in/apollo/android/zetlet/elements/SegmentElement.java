/*
 * Shows a tab strip linked to a swipeable pager inside one container, and rebuilds both from a
 * JSON list of items each time bind runs. The constructor runs a fixed order: create the
 * container, then the pager and its fragment adapter, then the tab layout tied to that pager, then
 * addViews. Subclasses change the look through the overridable hooks. segmentItemList, the
 * adapter's pages and the tabs are kept index-aligned, so each tab callback can look up its item
 * by the tab's position. Selecting a tab logs that item's analytics event, if it has one.
 * Selecting or deselecting a tab also swaps its icon between the item's selected and unselected
 * drawables.
 */
package in.apollo.android.zetlet.elements;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.AppResources;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletNavigator;
import in.apollo.android.zetlet.ZetletTemplate;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.model.FragmentDetails;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.JsonBundleConverter;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;
import in.zeta.apollo.widgets.ui.widgets.ItemPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SegmentElement extends Element2 implements TabLayout.OnTabSelectedListener {

    /**
     * With this many pages or fewer, the tabs are fixed and centred. With more, the strip scrolls
     * and fills.
     */
    private static final int MAX_CENTER_ALIGNED_TABS = 4;

    public static final String TYPE = "SEGMENT";
    /**
     * Kept for subclasses, which use it to load drawables and colours and to reach a listener.
     */
    protected final Context context;
    private final ZetletNavigator zetletConnector;
    private final String packageName;
    /**
     * Filled by the component's inject call inside the constructor, before any tab can be
     * selected.
     */
    @Inject AnalyticsTracker zetaAnalyticsManager;
    /**
     * The last parsed list is kept across binds. If a later bind parses to an empty list, bind
     * returns early and the existing tabs stay.
     */
    private JsonArray items = new JsonArray();
    protected ViewGroup segmentContainer;
    protected TabLayout tabLayout;
    protected ZetaViewPager viewPager;
    /**
     * Entry i describes both adapter page i and tab i, and is cleared together with the adapter.
     */
    protected final List<FragmentDetails> segmentItemList = new ArrayList<>();
    private ItemPagerAdapter viewPagerAdapter;
    /**
     * -1 means that no kept item's url equalled the data's "initialItem".
     */
    private int initialItemPosition;
    private boolean isSliding = false;
    /**
     * The system status bar height in pixels, or 0 when that resource is not found. Subclasses use
     * it to pad the tabs.
     */
    protected int statusBarHeight;


    public enum ScrollMode{
        NONE, SLIDING
    }

    /**
     * In the base vertical layout, adding the tabs first places them above the pager.
     */
    protected void addViews() {
        segmentContainer.addView(tabLayout);
        segmentContainer.addView(viewPager);
    }

    /**
     * The fragment fields must be set before setupViewPager, because they decide which fragment
     * manager hosts the pages. The pager must also exist before setupTabLayout links the tabs to
     * it.
     */
    public SegmentElement(Context context, ZetletTemplate.ElementSpec spec, Fragment parentFragment,
                          boolean attachToParentFragment) {
        this.context = context;
        this.fragment = parentFragment;
        this.attachToFragment = attachToParentFragment;
        // Used in createItem to turn each item's url into a fragment factory.
        zetletConnector = ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().getZetletNavigator();
        packageName = context.getPackageName();
        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().inject(this);
        setupLayout(context, spec);
        setupViewPager(context);
        setupTabLayout(context);
        addViews();
        // The themed colour is preferred. Unlike the line element, this is applied even when both
        // colours are 0, which gives a transparent background.
        int backgroundColor = (spec.getStyle().getThemedBackgroundColor() != 0)
                ? spec.getStyle().getThemedBackgroundColor()
                : spec.getStyle().getBackgroundColor();
        getView().setBackgroundColor(backgroundColor);
        // Looks up the platform's own status_bar_height dimension by name. getIdentifier returns 0
        // when it does not exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
    }

    private void setupLayout(Context context, ZetletTemplate.ElementSpec spec) {
        layoutParams = new RelativeLayout.LayoutParams(
                parseDimension(context, spec.getWidth()),
                parseDimension(context, spec.getHeight()));
        // The container must exist before its layout params, its orientation and its corner radius
        // can be set.
        createContainer(context);
        segmentContainer.setLayoutParams(layoutParams);
        setVertical();
        super.applyCornerRadius(context, segmentContainer, spec);

    }

    /**
     * The cast only holds while createContainer builds a LinearLayout, so a subclass that changes
     * the container must also override this.
     */
    protected void setVertical() {
        ((LinearLayout) segmentContainer).setOrientation(LinearLayout.VERTICAL);
    }

    protected void createContainer(Context context) {
        segmentContainer = new LinearLayout(context);
    }

    private void setupViewPager(Context context) {
        viewPager = new ZetaViewPager(context);
        View.generateViewId();
        // generateViewId is static, so calling it through the instance still returns a new unique
        // id for the pager.
        viewPager.setId(viewPager.generateViewId());
        // The context must be a FragmentActivity or this cast throws. Pages go into the parent
        // fragment's child manager only when a fragment was given and attaching to it was
        // requested.
        FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        if (fragment != null && attachToFragment) {
            supportFragmentManager = fragment.getChildFragmentManager();
        }
        viewPagerAdapter = new ItemPagerAdapter(supportFragmentManager);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Nothing is logged when the item has no event name, which is the case when parseAnalytics
     * returned an empty pair.
     */
    private void trackTabAnalytics(int position) {
        String eventName = getItemEventName(position);
        if (!StringHelper.isBlank(eventName)) {
            zetaAnalyticsManager.logEvent(eventName, getItemEventBundle(position));
        }
    }

    private String getItemEventName(int position) {
        return segmentItemList.get(position).getEventName();
    }

    private Bundle getItemEventBundle(int position) {
        return segmentItemList.get(position).getEventBundle();
    }

    private void setupTabLayout(Context context) {
        createTabLayout(context);
        // This scrollable, fill starting mode is revised by updateTabMode once the number of pages
        // is known.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The strip is 280 raw pixels tall, not density-scaled.
        tabLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                280));
        // With autoRefresh set to true, the TabLayout rebuilds its tabs from the adapter whenever
        // the adapter reports a change.
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.addOnTabSelectedListener(this);
    }

    protected void createTabLayout(Context context) {
        tabLayout = new TabLayout(context);
    }

    /**
     * For example, 3 pages give fixed, centred tabs, and 5 pages give scrollable, filled tabs.
     */
    protected void updateTabMode() {
        if (viewPagerAdapter.getCount() <= MAX_CENTER_ALIGNED_TABS) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    @Override
    public View getView() {
        return segmentContainer;
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec spec, JsonObject data) throws ZetletException {
        // Without "listItems", nothing is changed, not even visibility or actions.
        if (data == null || !data.has("listItems")) {
            return;
        }
        super.attachActions(spec, data);
        String visibilityStr = TextStyleUtils.getStringProperty(data, "visibility");
        if (!StringHelper.isBlank(visibilityStr)) {
            UiUtils.setVisibilityFromString(getView(), visibilityStr);
        }

        /*
          Converting String containing JSON to JsonArray
         */
        if (data.get("listItems").isJsonPrimitive()) {
            // A string is treated as JSON array text. Malformed text throws JsonSyntaxException
            // out of bind, and a null parse result becomes an empty list.
            String itemString = data.get("listItems").getAsString();
            JsonArray parsedItems = gson.fromJson(itemString, JsonArray.class);
            items = parsedItems != null ? parsedItems : new JsonArray();
        }

        if (data.get("listItems").isJsonArray()) {
            items = data.get("listItems").getAsJsonArray();
        }
        // A single object is wrapped as a list with one item.
        if (data.get("listItems").isJsonObject()) {
            items = new JsonArray();
            items.add(data.get("listItems").getAsJsonObject());
        }


        // Without items the current tabs are kept as they are
        if (items.size() == 0) {
            return;
        }


        // Both collections are cleared together so that their indices stay aligned.
        viewPagerAdapter.clearItems();
        segmentItemList.clear();

        String initialItem = TextStyleUtils.getStringProperty(data, "initialItem");
        // Reset on every bind, so an "initialItem" from an earlier bind never carries over.
        initialItemPosition = -1;
        // An item is kept only if it has a non-blank url, has an "icon", and createItem returns
        // non-null. Skipped items take no position. For example, with items A (no icon), B and C,
        // where initialItem is C's url, B gets position 0, C gets position 1, and
        // initialItemPosition becomes 1.
        for (JsonElement itemElement : items) {
            // Each list entry must be a JSON object, or getAsJsonObject throws.
            JsonObject item = itemElement.getAsJsonObject();
            String url = TextStyleUtils.getStringProperty(item, "url");
            if (!StringHelper.isBlank(url) && item.has("icon")) {
                FragmentDetails tabDetails = createItem(item);
                if (tabDetails != null) {
                    if (url.equals(initialItem)) {
                        // The adapter count before the add is the index this item is about to
                        // receive.
                        initialItemPosition = viewPagerAdapter.getCount();
                    }
                    segmentItemList.add(tabDetails);
                    viewPagerAdapter.addItem(tabDetails.getFragmentDetails());
                }
            }
        }
        // This notification makes the linked TabLayout rebuild one tab per page, which
        // populateTabs relies on next.
        viewPagerAdapter.notifyDataSetChanged();
        updateTabMode();
        populateTabs();
        selectInitialItem();
        // The style is merged after the tabs are built, and only the container background is
        // reapplied from it.
        if (data.has("style")) {
            try {
                spec.getStyle().mergeFrom(gson.fromJson(data.get("style"), ZetletTemplate.ElementStyle.class));
                TextStyleUtils.applyBackground(spec.getStyle(), getView());
            } catch (JsonSyntaxException e) {
                timber.log.Timber.i(e, "JSON syntax not valid for the style of the list element");
            }
        }
    }

    /**
     * When no item matched, the pager keeps whatever page it is already on.
     */
    protected void selectInitialItem() {
        if (initialItemPosition != -1) {
            viewPager.setCurrentItem(initialItemPosition);
        }
    }

    /**
     * Returns null when the unselected icon is blank or no fragment factory exists for the trimmed
     * url.
     */
    private FragmentDetails createItem(JsonObject item) {
        FragmentDetails tabDetails = null;
        JsonObject iconObj = item.getAsJsonObject("icon");
        String selectedIcon = TextStyleUtils.getStringProperty(iconObj, "selected");
        String unSelectedIcon = TextStyleUtils.getStringProperty(iconObj, "unselected");
        String label = TextStyleUtils.getStringProperty(item, "label");
        // parseBoolean is true only for "true" in any letter case. A missing value gives false.
        boolean showFullScreen = Boolean.parseBoolean(TextStyleUtils.getStringProperty(item, "showFullScreen"));
        if (!StringHelper.isBlank(unSelectedIcon)) {
            String url = item.get("url").getAsString().trim();
            FragmentFactory fragmentFactory = zetletConnector.getWidget(url);
            if (fragmentFactory != null) {
                Pair<String, Bundle> analytics = parseAnalytics(item);
                tabDetails = new FragmentDetails(fragmentFactory, selectedIcon,
                        unSelectedIcon, label, analytics.first, analytics.second, showFullScreen, url);
            }
        }
        return tabDetails;
    }

    /**
     * Returns a pair of nulls when there is no "analytics" object or it lacks "eventName". That
     * makes trackTabAnalytics skip logging.
     */
    private Pair<String, Bundle> parseAnalytics(JsonObject tabItem) {
        if (!tabItem.has("analytics")) {
            return new Pair<>(null, null);
        }
        JsonObject analytics = tabItem.getAsJsonObject("analytics");
        if (!analytics.has("eventName")) {
            return new Pair<>(null, null);
        }
        return new Pair<>(TextStyleUtils.getStringProperty(analytics, "eventName"),
                JsonBundleConverter.toBundle(analytics, "eventBundle"));
    }

    /**
     * Every tab gets the custom layout and its unselected icon. Tab 0 is then switched to its
     * selected icon.
     */
    private void populateTabs() {
        int index = 0;
        for (FragmentDetails fragmentDetails : segmentItemList) {
            // This relies on the rebuilt TabLayout having at least as many tabs as segmentItemList
            // has entries.
            TabLayout.Tab tabItem = tabLayout.getTabAt(index++);
            tabItem.setCustomView(getCustomTabLayout());
            // Icon names are resolved by name to drawable ids in the app package after the file
            // prefix is stripped. An unknown name resolves to 0.
            tabItem.setIcon(getDrawableId(tabLayout.getContext(),
                    TextStyleUtils.stripFilePrefix(fragmentDetails.getTabDetails().getUnselectedIcon())));
            decorateTab(tabItem);
            if (fragmentDetails.getTabDetails().getLabel() != null) {
                // For labels that contain either listed phrase, the custom view's title is hidden
                // instead of being given text.
                if (fragmentDetails.getTabDetails().getLabel().contains("QR Code") ||
                        fragmentDetails.getTabDetails().getLabel().contains("Zeta Code")) {
                    tabItem.getCustomView().findViewById(android.R.id.text1).setVisibility(View.GONE);
                } else {
                    tabItem.setText(fragmentDetails.getTabDetails().getLabel());
                }
            }
            // Copies the tab's selected state onto its custom view, so state-based drawables
            // match.
            tabItem.getCustomView().setSelected(tabItem.isSelected());

        }
        if (!segmentItemList.isEmpty()) {
            tabLayout.getTabAt(0).setIcon(getDrawableId(tabLayout.getContext(),
                    TextStyleUtils.stripFilePrefix(segmentItemList.get(0).getTabDetails().getSelectedIcon())));
            decorateTab(tabLayout.getTabAt(0));
        }
    }

    /**
     * Does nothing here. Subclasses override it to adjust a tab's custom view.
     */
    protected void decorateTab(TabLayout.Tab tabItem) {
    }

    protected int getCustomTabLayout() {
        return AppResources.LayoutResources.custom_tab_icon;
    }

    /**
     * getIdentifier returns 0 when no drawable has that name.
     */
    private int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", packageName);
    }

    /**
     * The tab position indexes segmentItemList directly. The indicator is kept transparent, so
     * only the icon swap marks the selection.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tabItem) {
        trackTabAnalytics(tabItem.getPosition());
        String icon = TextStyleUtils.stripFilePrefix(segmentItemList.get(tabItem.getPosition()).getTabDetails().getSelectedIcon());
        if (icon != null) {
            tabItem.setIcon(getDrawableId(tabLayout.getContext(), icon));
        }
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
    }

    /**
     * Unlike the select and reselect handlers, this sets the icon without checking it for null.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tabItem) {
        String icon = TextStyleUtils.stripFilePrefix(segmentItemList.get(tabItem.getPosition()).getTabDetails().getUnselectedIcon());
        tabItem.setIcon(getDrawableId(tabLayout.getContext(), icon));
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);

    }

    @Override
    public void onTabReselected(TabLayout.Tab tabItem) {
        String icon = TextStyleUtils.stripFilePrefix(segmentItemList.get(tabItem.getPosition()).getTabDetails().getSelectedIcon());
        if (icon != null) {
            tabItem.setIcon(getDrawableId(tabLayout.getContext(), icon));
        }
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
    }
}
