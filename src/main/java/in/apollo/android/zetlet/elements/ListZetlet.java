/*
 * Renders a list element whose entries are other templates, in one of two modes fixed at
 * construction. When the layout spec names a list type (listType or adapter), a RecyclerView with
 * a grid or linear manager is used, fed either by a paged adapter observing a database query from
 * the data's sql object or by a plain adapter over listItems. Without a list type, a LinearLayout
 * inside a horizontal or vertical scroll view is filled directly on each bind by creating a view
 * for each item's cached template and binding its templateData. getView returns whichever root was
 * built, and bind rebuilds the item list on every call.
 */
package in.apollo.android.zetlet.elements;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.common.reflect.TypeToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.GridSpacingDecoration;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateRecyclerAdapter;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletTemplate;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.model.persistence.TemplateAdapter;
import in.apollo.android.zetlet.model.persistence.ZetletViewModel;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;

import java.lang.reflect.Type;
import java.util.List;

import javax.inject.Inject;

public class ListZetlet extends Element2 {

    /**
     * Fallback span counts when the layout omits maxColumnCount or maxRowCount.
     */
    private static final int DEFAULT_NUMBER_OF_COLUMNS = 3;
    private static final int DEFAULT_NUMBER_OF_ROWS = 3;
    /**
     * Width in dp subtracted from the screen width when sizing horizontal items.
     */
    private static final float TOTAL_LAYOUT_MARGIN = 16f;
    public static final String TYPE = "LIST";
    /**
     * Gson target type for the string array in sql.tables.
     */
    private static final Type TABLE_LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();
    /**
     * One dp in pixels, used as the separator thickness.
     */
    private final int dp1;
    private final LinearLayout listview;
    /**
     * Set on every bind and cleared after the first paged list arrives, so only that first
     * delivery scrolls back to the top.
     */
    private boolean firstLoad;
    /**
     * Non-null only in scroll mode; exactly one of scrollView and recyclerView is created by the
     * constructor.
     */
    private FrameLayout scrollView;
    private RecyclerView.ItemDecoration itemDecorator;
    private TemplateRecyclerAdapter nonPagedAdapter;
    private TemplateAdapter pagedAdapter;
    /**
     * The view model currently observed, kept so its observers can be removed before a new one is
     * observed.
     */
    private ZetletViewModel observedViewModel;
    private int maxColumnCount;
    private int maxRowCount;
    private RecyclerView recyclerView;
    /**
     * Chosen once in the constructor; 0 turns separators off in scroll mode.
     */
    private int listSeparatorColor;
    private LinearLayout.LayoutParams recyclerViewLayoutParams;
    /**
     * Item size for the horizontal scroll mode; null in every other mode.
     */
    private LinearLayout.LayoutParams horizontalScrollViewItemLP;
    private LinearLayout.LayoutParams lineSeparatorLayoutParams;

    @Inject
    TemplateService templateService;

    @Inject
    ZetletService zetletService;

    private JsonArray items = new JsonArray();

    public ListZetlet(Context context, ZetletTemplate.ElementSpec elementSpec) {
        listview = new LinearLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(parseDimension(context, elementSpec.getWidth()),
                parseDimension(context, elementSpec.getHeight()));
        ZetletComponentProvider componentProvider = (ZetletComponentProvider) DependencyHolder.getDependencyComponent();
        // Services are injected here but used only in bind.
        componentProvider.getZetletComponent().inject(this);
        this.dp1 = (int) DimensionUtils.dipToPixels(context.getResources(), 1);
        // The themed separator colour is used when non-zero, otherwise the plain one.
        this.listSeparatorColor = elementSpec.getStyle().getThemedListSeparatorColor() != 0 ?
                elementSpec.getStyle().getThemedListSeparatorColor() : elementSpec.getStyle().getListSeparatorColor();

        if (!StringHelper.isBlank(getListType(elementSpec))) {
            recyclerView = new RecyclerView(context);
            recyclerView.setNestedScrollingEnabled(false);
            // Integer.parseInt throws NumberFormatException if the layout value is not a whole
            // number.
            maxColumnCount = elementSpec.getLayout().get("maxColumnCount") == null ? DEFAULT_NUMBER_OF_COLUMNS :
                    Integer.parseInt(elementSpec.getLayout().get("maxColumnCount"));
            maxRowCount = elementSpec.getLayout().get("maxRowCount") == null ? DEFAULT_NUMBER_OF_ROWS :
                    Integer.parseInt(elementSpec.getLayout().get("maxRowCount"));
            boolean isHorizontalGridView = elementSpec.getLayout().get("orientation") != null && elementSpec.getLayout().get("orientation")
                    .equalsIgnoreCase("horizontal");

            int sepLeft = Math.round(DimensionUtils.dipToPixels(context,
                    ZetletTemplate.ElementStyle.parseIntValue(elementSpec.getLayout().get("listSeparatorLeft"))));
            int sepRight = Math.round(DimensionUtils.dipToPixels(context,
                    ZetletTemplate.ElementStyle.parseIntValue(elementSpec.getLayout().get("listSeparatorRight"))));
            int sepTop = Math.round(DimensionUtils.dipToPixels(context,
                    ZetletTemplate.ElementStyle.parseIntValue(elementSpec.getLayout().get("listSeparatorTop"))));
            int sepBottom = Math.round(DimensionUtils.dipToPixels(context,
                    ZetletTemplate.ElementStyle.parseIntValue(elementSpec.getLayout().get("listSeparatorBottom"))));

            LinearLayoutManager linearLayoutManager;
            if (getListType(elementSpec).equalsIgnoreCase("grid")) {
                // A horizontal grid uses the row count as its span count, a vertical grid the
                // column count; with the defaults both are 3.
                linearLayoutManager = new GridLayoutManager(recyclerView.getContext(), isHorizontalGridView ? maxRowCount : maxColumnCount,
                        isHorizontalGridView ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
                recyclerViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else { // simple list - layout
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext(),
                        isHorizontalGridView ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
                // A vertical plain list matches the parent's width, while grids and horizontal
                // lists wrap their content.
                if (isHorizontalGridView) {
                    recyclerViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    recyclerViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
            if (isHorizontalGridView) {
                // Horizontal lists let items draw into the padding area while scrolling.
                recyclerView.setClipToPadding(false);
            }
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(null);
            recyclerView.setNestedScrollingEnabled(false);
            // Child rows never take focus.
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Spacing comes from listSeparatorLeft, Right, Top and Bottom, converted from dp to
            // pixels; bind adds this decoration to the recycler.
            itemDecorator = new GridSpacingDecoration(sepLeft, sepRight, sepTop, sepBottom);
        } else {
            if ((elementSpec.getLayout().get("orientation") != null) && ((elementSpec.getLayout().get("orientation")).
                    equalsIgnoreCase("horizontal"))) {
                scrollView = new HorizontalScrollView(context);
                listview.setOrientation(LinearLayout.HORIZONTAL);
                lineSeparatorLayoutParams = new LinearLayout.LayoutParams(dp1, LinearLayout.LayoutParams.MATCH_PARENT);
                // Example: a 360 dp wide screen leaves 344 dp; with maxNumOfElementsOnScreen 2.5
                // each item is (int)(344 / 2.5) = 137 dp, converted to pixels; without that
                // setting items wrap their content.
                float listWidthExcludingMargins = getScreenWidthDp() - TOTAL_LAYOUT_MARGIN;
                Float maxElementsOnScreen = getMaxElementsOnScreen(elementSpec);
                int itemWidth = maxElementsOnScreen != null
                        ? (int) DimensionUtils.dipToPixels(listview.getContext()
                        .getResources(), (int)(listWidthExcludingMargins/maxElementsOnScreen))
                        : LinearLayout.LayoutParams.WRAP_CONTENT;
                horizontalScrollViewItemLP = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                scrollView = new ScrollView(context);
                listview.setOrientation(LinearLayout.VERTICAL);
                lineSeparatorLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp1);
            }
            listview.setLayoutParams(layoutParams);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(listview);
            // The wrapper is left out of its parent's saved state.
            scrollView.setSaveFromParentEnabled(false);
        }
        // Corners and background go on the root view, the same one getView returns.
        super.applyCornerRadius(context, recyclerView != null ? recyclerView : scrollView, elementSpec);
        TextStyleUtils.applyBackground(elementSpec.getStyle(), getView());
    }

    @Override
    public void bind(ZetletTemplate.ElementSpec elementSpec, JsonObject data) throws ZetletException {
        // A null payload leaves the list as it was.
        if (data == null) {
            return;
        }
        // A visibility inside data.layout wins over a top-level one; see getVisibility.
        String visibility = getVisibility(data);
        if (!StringHelper.isBlank(visibility)) {
            UiUtils.setVisibilityFromString(getView(), visibility);
        }
        // Items start empty on each bind, so a bind without listItems shows no items from the
        // previous one.
        items = new JsonArray();
        firstLoad = true;
        boolean hasListKey = false;
        if (data.has("listItems")) {
            hasListKey = true;
            JsonArray jsonArray = new JsonArray();
            // A string is parsed as JSON array text, an array is used as is, and a single object
            // is wrapped into a one-element array; any other value, such as JSON null, gives no
            // items.
            if (data.get("listItems").isJsonPrimitive()) {
                String json = data.get("listItems").getAsString();
                jsonArray = gson.fromJson(json, JsonArray.class);
            }

            if (data.get("listItems").isJsonArray()) {
                jsonArray = data.get("listItems").getAsJsonArray();
            }

            if (data.get("listItems").isJsonObject()) {
                JsonObject jsonObject = data.get("listItems").getAsJsonObject();
                jsonArray.add(jsonObject);
            }
            // Gson returns null for the text null, hence this check.
            if (jsonArray != null)
                items.addAll(jsonArray);
        }

        LinearLayout.LayoutParams itemLP = horizontalScrollViewItemLP;
        // With exactly one item, that item spans the screen width less the margins (a 360 dp
        // screen gives 344 dp) instead of taking the per-item width set in the constructor.
        if((items == null? 0: items.size()) == 1) { // there will be only one view, so span its width to the layout width
            int layoutWidthExcludingMargins = (int)DimensionUtils.dipToPixels(listview.getContext().getResources(),
                    (int)(getScreenWidthDp() - TOTAL_LAYOUT_MARGIN));
             itemLP  = new LinearLayout.LayoutParams(layoutWidthExcludingMargins,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (recyclerView != null) {
            // An sql object selects paged mode, and a new view model is built from its database,
            // tables and query on every bind.
            if (data.has("sql") && data.get("sql").isJsonObject()) {
                final JsonObject sql = data.getAsJsonObject("sql");
                ZetletViewModel zetletViewModel = new ZetletViewModel((Application) recyclerView.getContext()
                        .getApplicationContext(), sql.get("database").getAsString(),
                        gson.fromJson(sql.getAsJsonArray("tables"), TABLE_LIST_TYPE),
                        sql.get("query").getAsString());

                if (hasListKey) {
                    /* Recreate the paged adapter when list items were sent */
                    pagedAdapter = new TemplateAdapter(recyclerView.getContext(),
                            recyclerViewLayoutParams, fragment, attachToFragment);
                } else if (pagedAdapter == null)
                    pagedAdapter = new TemplateAdapter(recyclerView.getContext(), recyclerViewLayoutParams,
                            fragment, attachToFragment);

                // Passing true recycles the views already in the recycler rather than reusing them
                // for the new adapter.
                recyclerView.swapAdapter(pagedAdapter, true);
                // Without a hosting FragmentActivity there is no lifecycle to observe with, so
                // bind stops here and also skips the item decoration below.
                if (UiUtils.findFragmentActivity(recyclerView) == null) {
                    timber.log.Timber.w(new NullPointerException("Activity for recycler view is null"));
                    return;
                }
                // Observers of the previous view model are removed first, so its query no longer
                // pushes lists into the adapter.
                if (observedViewModel != null && observedViewModel.zetletEntities != null) {
                    observedViewModel.zetletEntities.removeObservers(UiUtils.findFragmentActivity(recyclerView));
                }
                observedViewModel = zetletViewModel;
                if (zetletViewModel.zetletEntities != null) {
                    // Each emitted list replaces the adapter's contents; firstLoad makes only the
                    // first emission after a bind scroll to position 0.
                    zetletViewModel.zetletEntities.observe(UiUtils.findFragmentActivity(recyclerView), entities -> {
                                    pagedAdapter.submitList(entities);
                                    if (firstLoad) { // scroll back to the first element on the first load
                                        recyclerView.scrollToPosition(0);
                                        firstLoad = false;
                                    }
                        });
                }
            } else {
                // Without sql, a plain adapter over this bind's items is created on every bind.
                nonPagedAdapter = new TemplateRecyclerAdapter(recyclerView, items, templateService,
                        zetletService, fragment, attachToFragment);
                recyclerView.swapAdapter(nonPagedAdapter, true);
            }
            // Removing before adding keeps one copy of the decoration across repeated binds.
            recyclerView.removeItemDecoration(itemDecorator);
            recyclerView.addItemDecoration(itemDecorator);
        } else {
            // Scroll mode rebuilds every child view on each bind.
            listview.removeAllViews();

            for (JsonElement jsonElement : items) {
                JsonObject item = jsonElement.getAsJsonObject();
                // Items without templateID, or whose template is not cached, are skipped;
                // templateData stays null when it is absent or not an object.
                if (item.has("templateID")) {
                    String templateID = item.get("templateID").getAsString();
                    JsonObject templateData = null;
                    if (item.has("templateData") && item.get("templateData").isJsonObject()) {
                        templateData = item.get("templateData").getAsJsonObject();
                    }

                    TemplateData template = templateService.getCachedTemplate(templateID);
                    if (template != null) {
                        ZetletView requestedTemplate = zetletService.createZetletView(listview.getContext(),
                                template.getTemplate(), fragment, attachToFragment);
                        if (requestedTemplate != null) {
                            // Item widths are set only in horizontal mode; vertical items keep
                            // their own layout params.
                            if (scrollView instanceof HorizontalScrollView) {
                                requestedTemplate.setLayoutParams(itemLP);
                            }
                            zetletService.updateData(requestedTemplate, templateData);
                            listview.addView(requestedTemplate);

                            // A separator follows every added item, the last included, whenever
                            // the colour is non-zero.
                            if (listSeparatorColor != 0) {
                                View v = new View(listview.getContext());
                                v.setLayoutParams(lineSeparatorLayoutParams);
                                v.setBackgroundColor(listSeparatorColor);
                                listview.addView(v);
                            }
                        }
                    }
                }
            }

            /* Check if style and parse the background-color else if empty do nothing*/
            if (data.has("style")) {
                // Style overrides are applied only in scroll mode; invalid style JSON is logged
                // and the previous style kept.
                try {
                    ZetletTemplate.ElementStyle modifiedStyle = gson.fromJson(data.get("style"), ZetletTemplate.ElementStyle.class);
                    elementSpec.getStyle().mergeFrom(modifiedStyle);
                    TextStyleUtils.applyBackground(elementSpec.getStyle(), getView());
                } catch (JsonSyntaxException e) {
                    timber.log.Timber.i(e, "JSON syntax not valid for the style of the list element");
                }
            }
        }
    }

    /**
     * Returns maxNumOfElementsOnScreen as a float, or null when it is blank, zero or not a number;
     * rejecting zero keeps the item-width calculation from dividing by zero.
     */
    private Float getMaxElementsOnScreen(ZetletTemplate.ElementSpec elementSpec) {
        String numElementsOnScreenString = elementSpec.getLayout().get("maxNumOfElementsOnScreen");
        if (!StringHelper.isBlank(numElementsOnScreenString)) {
            try {
                float numOfElementsOnScreen = Float.parseFloat(numElementsOnScreenString);
                if (numOfElementsOnScreen == 0) {
                    timber.log.Timber.w("Invalid Layout property numOfElementsOnScreen " + numElementsOnScreenString);
                } else {
                    return numOfElementsOnScreen;
                }
            } catch (NumberFormatException ex) {
                timber.log.Timber.w(ex, "Could not parse layout property numOfElementsOnScreen " + numElementsOnScreenString);
            }
        }
        return null;
    }

    /**
     * Screen width in dp, for example 1080 pixels at density 3 gives 360; the cast requires the
     * list's context to be an Activity.
     */
    private float getScreenWidthDp() {
        Display display = ((Activity) listview.getContext()).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = listview.getContext().getResources().getDisplayMetrics().density;
        return outMetrics.widthPixels / density;
    }

    /**
     * listType is preferred over adapter; null when neither key exists, which selects scroll mode.
     */
    private String getListType(ZetletTemplate.ElementSpec elementSpec) {
        return elementSpec.getLayout().containsKey("listType") ? elementSpec.getLayout().get("listType")
                : elementSpec.getLayout().containsKey("adapter") ? elementSpec.getLayout().get("adapter") : null;
    }

    /**
     * A non-blank visibility inside a layout object wins; otherwise the top-level visibility is
     * used.
     */
    private String getVisibility(JsonObject data) {
        String visibility = null;
        if (data.has("layout") && data.get("layout").isJsonObject()) {
            visibility = TextStyleUtils.getStringProperty(data.getAsJsonObject("layout"), "visibility");
        }
        if (StringHelper.isBlank(visibility)) {
            visibility = TextStyleUtils.getStringProperty(data, "visibility");
        }
        return visibility;
    }

    @Override
    public View getView() {
        // The recycler in list-type mode, otherwise the scroll view that wraps the LinearLayout.
        return recyclerView != null ? recyclerView : scrollView;
    }

}
