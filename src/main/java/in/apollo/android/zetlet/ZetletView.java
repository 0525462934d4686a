/*
 * Renders a JSON-driven card inside a RelativeLayout. The constructor injects dependencies, sets
 * up outline and elevation, and lets the template create the child views. Data then flows from
 * loadData, loadStateData or renderData into applyData, which may start onLoad API calls.
 * renderElements then picks a named state and binds each child element with its slice of the JSON.
 * Nested instances defer to the outermost ZetletView for template evaluation, key-value storage
 * and API callback handling. Click, long-press and swipe actions are offered to enclosing
 * ZetletViews before this view's own handler, and app data subscriptions registered during
 * rendering are dropped when the view is detached.
 */
package in.apollo.android.zetlet;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.elements.Element2;
import in.apollo.android.zetlet.model.ApiConfig;
import in.apollo.android.zetlet.model.StatusResponse;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.JsonMerger;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;

import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;

import javax.inject.Inject;

/**
 * Holds mutable render state (data, stateData, currentState, containerSpec, dataToInject) that
 * later renders, state changes, measuring and layout all read back, so each render builds on what
 * the previous one left behind.
 */
public class ZetletView extends RelativeLayout {

    /**
     * Render listener called when call refresh data on the zetlet.
     */
    public interface RenderListener {
        /**
         * Returning true makes renderData skip its own template evaluation entirely; false, or no
         * listener at all, lets the default evaluation run.
         */
        boolean onRender(JsonObject data);
    }

    /**
     * Action handler that returns a boolean flag whether the actions were handled or not.
     */
    public interface ActionHandler {
        /**
         * A true result stops the search, so views nested further in never see the actions.
         */
        boolean handleActions(List<ZetletAction> actions);
    }

    /**
     * Action listener method that receives the action chosen.
     */
    public interface ActionListener {
        /**
         * runApiActions passes true for the flag every time it calls the click listener.
         */
        void onActions(boolean flagForFullScreen, List<ZetletAction> actions);
    }

    /**
     * Listener notified after the zetletview has changed to a newer state.
     */
    public interface StateChangeListener {
        /**
         * Invoked from applyStateChange after the new state is rendered, and only when the change
         * was not asked to ignore animation.
         */
        void onStateChanged();
    }

    /**
     * These TypeTokens capture full generic types so Gson can deserialize typed lists and maps; a
     * plain List.class would lose the element types because of erasure.
     */
    private static final Type LIST_ACTION_TYPE = new TypeToken<List<ZetletAction>>() {
    }.getType();

    private static final Type LIST_API_TYPE = new TypeToken<List<ApiConfig>>() {
    }.getType();

    private static final Type STATES_MAP_TYPE = new TypeToken<HashMap<String, JsonObject>>() {
    }.getType();

    private static final Type LIST_STRING_TYPE = new TypeToken<List<String>>() {
    }.getType();

    /**
     * The last JSON passed to applyData. applyStateChange re-renders from it, and the container
     * and click handlers fall back to its "container" object when the current state has none.
     */
    private JsonObject data;

    /**
     * Only called from applyStateChange, after the new state has been applied.
     */
    private StateChangeListener elementClickStateChangeListener;

    /**
     * Replaced on every bindClickHandler call that finds a container object.
     */
    private ClickActionHandler zetletElementClickHandler;

    private ActionListener postElementClickListener;

    private ActionHandler clickActionHandler;

    private RenderListener renderListener;

    private ActionListener postElementLongPressAction;

    private ActionHandler longPressActionHandler;

    private ActionListener postElementSwipeListener;

    private ActionHandler swipeActionHandler;

    private ActionHandler apiCallbackActionHandler;

    /**
     * Fetches one StatusResponse future per ApiConfig in runApiActions.
     */
    private ZetletNavigator zetletConnector;

    /**
     * Accumulates across renderData calls and also absorbs app data in refreshTemplate, because
     * mergeJson writes into it. Keys are overwritten by later values and nothing in this class
     * ever clears it.
     */
    private JsonObject dataToInject = new JsonObject();

    /**
     * Starts from the template and is replaced by merged copies in applyContainerSpec. onMeasure
     * and onLayout read it without a null check, so it must be set before the first measure.
     */
    private ZetletTemplate.ContainerSpec containerSpec;

    /**
     * The JSON object for currentState. If a requested state is missing from the states map, it
     * keeps its previous value.
     */
    private JsonObject stateData;

    /**
     * Set synchronously by changeState and by renderElements when a state resolves; when no state
     * is requested, renderElements falls back to it.
     */
    private String currentState;

    /**
     * True until the first renderElements finishes. While true, "animateVertically" is stripped
     * from the data, and state elements without their own entry are bound directly.
     */
    private boolean isFirstTimeLoad = true;

    /**
     * Performs the callback actions configured on the API responses.
     */
    private CallbackActionHandler apiCallbackHandler = null;

    /**
     * The injected fields stay null until the constructor's inject call, so nothing in the
     * constructor may use them before that line.
     */
    @Inject
    ZetletService zetletService;

    @Inject
    AppDataStore appDataProvider;

    @Inject
    AppDataSubscriptions zetletViewSubscribersHandler;

    @Inject
    Gson gson;

    /**
     * The data template that is used to render this view is saved here.
     */
    private String dataTemplate;

    /**
     * Only the topmost ZetletView's store is used; getKvStore and setKvStore on nested views
     * forward to it.
     */
    private StorageBackend contextualKvStore;

    /**
     * This boolean will be true if it is the initial load for this view.
     * Used to differentiate between initial load and refresh
     */
    private boolean isInitialLoad = true;

    /**
     * Stored and returned here only; nothing in this class invokes it.
     */
    private ExceptionHandler exceptionHandler;

    /**
     * Subscription callback. The template refresh is moved onto the main thread executor.
     */
    private final Runnable refreshTemplateRunnable = new Runnable() {
        @Override
        public void run() {
            ExecutorProvider.getMainThreadExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // refreshTemplate climbs to the topmost ZetletView, so a subscription fired on
                    // a nested view refreshes the whole outer card.
                    refreshTemplate();
                }
            });
        }
    };

    /**
     * applyData reads this on the topmost view to decide whether onLoad actions may run.
     */
    public boolean isInitialLoad() {
        return isInitialLoad;
    }

    /**
     * Injection must happen first, because the key-value store built below needs gson. A null
     * template gives a default ContainerSpec and no children. The populateView flag is passed
     * through to the template unchanged.
     */
    public ZetletView(final Context context, ZetletTemplate zetletTemplate, Fragment lifeCycleListener, boolean populateView)
            throws ZetletException {
        super(context);
        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().inject(this);
        zetletConnector = ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().getZetletNavigator();
        containerSpec = zetletTemplate != null ? zetletTemplate.getContainerSpec() : new ZetletTemplate.ContainerSpec();
        contextualKvStore = new ScopedKeyValueStore(gson, context);
        // Outlines need API 21, so older devices get no outline or elevation. The radius is
        // rounded before conversion, for example 4.6 becomes 5, and the converted pixel value is
        // reused as the elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (containerSpec != null && containerSpec.getStyle() != null
                    && containerSpec.getStyle().getCornerRadius() > 0) {
                float radius = DimensionUtils.dipToPixels(getResources(),
                        Math.round(containerSpec.getStyle().getCornerRadius()));
                // The outline provider comes from this helper, built from the container spec.
                ViewOutlineProvider provider = TextStyleUtils.getPaddingFromContainer(this, containerSpec);
                setOutlineProvider(provider);
                ViewCompat.setElevation(this, (int) radius);
            }
        }

        if (zetletTemplate != null) {
            // Children are populated last, once the container spec and outline are in place.
            zetletTemplate.populateView(context, this, lifeCycleListener, populateView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An aspect ratio is width divided by height. With width 1080, height 600 and ratio 1.5,
        // valHeight is 720, which exceeds 600, so the width shrinks to 900 and the height stays
        // 600. If the height is 0, it becomes 720 instead.
        if (containerSpec.getAspectRatio() != null && containerSpec.getAspectRatio() != 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // The cast truncates, so fractional heights round down.
            int valHeight = (int) (width / containerSpec.getAspectRatio());
            if (valHeight > height && height != 0) {
                width = (int) (height * containerSpec.getAspectRatio());
            } else {
                height = valHeight;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (!isAnimating()) {
            int widthDimen = widthMeasureSpec;
            int heightDimen = heightMeasureSpec;
            if (containerSpec.getWidth() != null) {
                int width = Math.round(DimensionUtils.dipToPixels(getContext().getResources(), containerSpec.getWidth()));
                widthDimen = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            if (containerSpec.getHeight() != null) {
                int height = Math.round(DimensionUtils.dipToPixels(getContext().getResources(), containerSpec.getHeight()));
                heightDimen = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthDimen, heightDimen);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children with a spec layout are positioned first, then RelativeLayout runs its own
        // layout. The container background is applied on every layout pass, after both.
        layoutChildren(l, t, r, b);
        super.onLayout(changed, l, t, r, b);
        TextStyleUtils.applyBackground(containerSpec.getStyle(), this);
    }

    /**
     * For each visible child, the element spec's "left" and "top" are read as integer dp strings
     * and converted to pixels. If either key is missing, the child keeps its current position. The
     * size always comes from the measured width and height. A value such as "12.5" makes
     * Integer.parseInt throw NumberFormatException.
     */
    void layoutChildren(int l, int t, int r, int b) {
        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);
            if (childView.getVisibility() != GONE) {
                ZetletTemplate.ElementSpec elementSpec =
                        (ZetletTemplate.ElementSpec) childView.getTag(AppResources.DimenResources.social_zetlet_element_spec);
                if (elementSpec != null && elementSpec.getLayout() != null) {
                    Map<String, String> zetletQuadrant = elementSpec.getLayout();
                    int left = childView.getLeft();
                    int top = childView.getTop();
                    if (zetletQuadrant.get("left") != null && zetletQuadrant.get("top") != null) {
                        left = (int) DimensionUtils
                                .dipToPixels(getResources(), Integer.parseInt(zetletQuadrant.get("left")));
                        top = (int) DimensionUtils
                                .dipToPixels(getResources(), Integer.parseInt(zetletQuadrant.get("top")));
                    }
                    int right = left + childView.getMeasuredWidth();
                    int bottom = top + childView.getMeasuredHeight();
                    childView.layout(left, top, right, bottom);
                } else {
                    Timber.e("Invalid element spec:" + elementSpec);
                }

            }
        }
    }

    /**
     * Get the data template for the zetlet view on this viewGroup.
     */
    public String getDataTemplate() {
        return dataTemplate;
    }

    /**
     * Set the data template for the view. This method does not apply any data.
     */
    public void setDataTemplate(String dataTemplate) {
        this.dataTemplate = dataTemplate;
    }

    /**
     * Get the data being currently injected in the template.
     * Any key-value pairs updated in the object returned here will be replaced in the source data
     * inline tokens.
     */
    public JsonObject getDataToInject() {
        // Returns the live object rather than a copy, so changes made by the caller show up in the
        // next template evaluation.
        return dataToInject;
    }

    /**
     * Refresh the template data to load data from subscribed states.
     */
    public void refreshTemplate() {
        // Uses the topmost view's template and accumulated data. Because mergeJson writes into the
        // returned object, every app data key is stored in dataToInject and overwrites any
        // injected key with the same name. The deep copy keeps later store changes from reaching
        // the injected data. The result is loaded in the topmost view's current state.
        final ZetletView currentView = getPeekTemplateRootView();
        String dataTemplate = currentView.getDataTemplate();
        JsonObject jsonData = mergeJson(currentView.getDataToInject(), appDataProvider.getAllData().deepCopy());
        ListenableFuture<String> eval = zetletService.evaluateTemplate(dataTemplate, jsonData);
        FutureTimeouts.addCallback(eval, new FutureCallback<String>() {
            @Override
            public void onSuccess(String evaluation) {
                applyCompiledTemplate(evaluation);
            }

            private void applyCompiledTemplate(String evaluation) {
                try {
                    currentView.loadStateData(currentView.getCurrentState(), gson.fromJson(evaluation, JsonObject.class));
                } catch (ZetletException e) {
                    Timber.d(e, "Couldn't compile the data template.");
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.d(t, "Couldn't compile the data template.");
            }
        });
    }

    /**
     * @return Data to be injected
     */
    private JsonObject mergeJson(JsonObject source, JsonObject target) {
        // Copies each top-level entry of target into source, replacing same-named keys without
        // merging nested objects, and returns source itself. Source {a:1,b:2} with target {b:3}
        // becomes {a:1,b:3}.
        for (Map.Entry<String, JsonElement> entry : target.entrySet()) {
            source.add(entry.getKey(), entry.getValue());
        }
        return source;
    }

    /**
     * This method takes the json data, adds it to the data to inject, evaluates the data template
     * with it and applies the result back to the template.
     */
    public void renderData(JsonObject jsonData) {
        // Only this view's own render listener can veto the render. Otherwise the data is added to
        // the topmost view's injected data, and that view's whole template is evaluated again.
        if (renderListener == null || !renderListener.onRender(jsonData)) {
            final ZetletView currentView = getPeekTemplateRootView();
            String dataTemplate = currentView.getDataTemplate();
            currentView.addDataToInject(jsonData);

            // No app store data is merged here, unlike in refreshTemplate; only whatever
            // dataToInject already holds is used.
            ListenableFuture<String> eval = zetletService.evaluateTemplate(dataTemplate, currentView.getDataToInject());

            FutureTimeouts.addCallback(eval, new FutureCallback<String>() {
                @Override
                public void onSuccess(String evaluation) {
                    applyCompiledTemplate(evaluation);

                }

                private void applyCompiledTemplate(String evaluation) {
                    try {
                        currentView.loadStateData(currentView.getCurrentState(), gson.fromJson(evaluation, JsonObject.class));
                    } catch (ZetletException e) {
                        Timber.d(e, "Couldn't compile the data template.");
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Timber.d(t, "Couldn't compile the data template.");
                }
            });
        }
    }

    /**
     * Return the topmost zetlet view in the hierarchy of this zetlet view
     */
    ZetletView getPeekTemplateRootView() {
        // The first loop follows direct ZetletView parents. The second walks every ViewGroup
        // ancestor and keeps the last ZetletView it sees, so an outer ZetletView reached through
        // plain containers, for example a FrameLayout, still wins. With no ZetletView ancestor the
        // result is this view.
        ZetletView rootView;
        rootView = this;
        while (rootView.getParent() instanceof ZetletView) {
            rootView = (ZetletView) rootView.getParent();
        }

        ViewGroup inspectionRoot = rootView;
        while (inspectionRoot.getParent() instanceof ViewGroup) {
            inspectionRoot = (ViewGroup) inspectionRoot.getParent();
            if (inspectionRoot instanceof ZetletView) {
                rootView = (ZetletView) inspectionRoot;
            }
        }
        return rootView;
    }

    /**
     * Adds data to be injected into the template. The template is not re-applied here.
     *
     * @param jsonData Add any data that needs to be changed in the template.
     */
    public void addDataToInject(JsonObject jsonData) {
        // jsonData must not be null. Same-named keys are replaced at the top level only.
        for (Map.Entry<String, JsonElement> entry : jsonData.entrySet()) {
            dataToInject.add(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Load data in this template. This just loads the data with the state passed
     * as null to preserve the existing state.
     */
    public void loadData(JsonObject jsonData) throws ZetletException {
        // A null state makes renderElements keep currentState, or use the default state if none is
        // set yet.
        applyData(jsonData, null);
    }

    /**
     * Load data in this template.
     *
     * @param state    name of the state you want the fresh view to be in.
     * @throws ZetletException
     */
    public void loadStateData(String state, JsonObject jsonData) throws ZetletException {
        // Behaves exactly like loadDataWithState; only the order of the parameters differs.
        applyData(jsonData, state);
    }

    /**
     * Load the data in the template.
     *
     * @throws ZetletException
     */
    public void loadDataWithState(JsonObject jsonData, String state) throws ZetletException {
        applyData(jsonData, state);
    }

    /** The home cards' name for {@link #loadDataWithState}. */
    public void mergeJson(JsonObject jsonData, String state) throws ZetletException {
        // Inside this class the name also matches the private JsonObject merge, so a call with a
        // literal null second argument would be ambiguous.
        loadDataWithState(jsonData, state);
    }

    /**
     * onLoad actions run only on the topmost view's initial load, and only when
     * data.onLoad.actions is a JSON array. The flag is cleared before rendering, so loads that
     * follow skip them. Elements are rendered before the API calls start, so responses land on
     * views that are already bound. An actions array without API entries still reaches
     * runApiActions, which then just notifies the click listener.
     */
    private void applyData(JsonObject jsonData, String state) throws ZetletException {
        data = jsonData;
        ZetletView rootView = getPeekTemplateRootView();
        if (rootView.isInitialLoad() && data != null
                && data.has("onLoad")
                && data.get("onLoad") != null
                && data.get("onLoad").isJsonObject()
                && data.getAsJsonObject("onLoad").has("actions")
                && data.getAsJsonObject("onLoad").get("actions") != null
                && data.getAsJsonObject("onLoad").get("actions").isJsonArray()) {
            rootView.markInitialLoadDone();
            List<ZetletAction> onLoadActions = gson.fromJson(
                    data.getAsJsonObject("onLoad").get("actions").getAsJsonArray(),
                    LIST_ACTION_TYPE);
            if (onLoadActions == null) {
                renderElements(jsonData, state);
            } else {
                renderElements(jsonData, state);
                runApiActions(onLoadActions);
            }

        } else {
            renderElements(jsonData, state);
        }
    }

    private void markInitialLoadDone() {
        isInitialLoad = false;
    }

    /**
     * The callback handler is rebuilt on every render, and the view subscribes each time the data
     * contains "subscribers". "states" may hold a TemplateStates object with its own nested
     * "states" key, or a plain map of state name to object with a sibling "defaultState", for
     * example {"states":{"open":{},"closed":{}},"defaultState":"closed"}.
     */
    private void renderElements(JsonObject jsonData, String state) throws ZetletException {
        this.data = jsonData;
        createApiCallbackHandler();
        if (jsonData != null && jsonData.has("subscribers")) {
            zetletViewSubscribersHandler.subscribe(jsonData, refreshTemplateRunnable);
        }
        TemplateStates modelData = null;
        if (jsonData != null && jsonData.get("states") != null && jsonData.get("states").isJsonObject()) {
            if (jsonData.getAsJsonObject("states").has("states")) {
                modelData = gson.fromJson(jsonData.get("states"), TemplateStates.class);
            } else {
                String defaultState;
                if (jsonData.has("defaultState")) {
                    defaultState = jsonData.get("defaultState").getAsString();
                } else {
                    defaultState = null;
                }
                modelData = new TemplateStates(defaultState, gson.fromJson(jsonData.get("states"), STATES_MAP_TYPE));
            }
        }

        // A non-blank requested state wins, then currentState, then the default. A state that is
        // missing from the map leaves currentState and stateData unchanged.
        if (modelData != null) {
            if (StringHelper.isBlank(state)) {
                if (currentState != null) {
                    state = currentState;
                } else {
                    state = modelData.getDefaultState();
                }
            }
            if (!StringHelper.isBlank(state) && modelData.getStates() != null &&
                    modelData.getStates().get(state) != null) {
                currentState = state;
                stateData = modelData.getStates().get(state);
            }
        }

        applyContainerSpec();

        // The map comes from a view tag. Every child that carries an element spec must have an
        // Element2 entry, or binding will fail with a NullPointerException.
        HashMap<String, Element2> zetletElementsMap = (HashMap<String, Element2>) getTag(AppResources.DimenResources.social_zetlet_elements_map);
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            ZetletTemplate.ElementSpec elementSpec = (ZetletTemplate.ElementSpec) childView
                    .getTag(AppResources.DimenResources.social_zetlet_element_spec);
            if (elementSpec != null) {
                // Children get no data when jsonData is null. Otherwise each element gets its own
                // object from jsonData when one exists, and the whole jsonData when it does not.
                JsonObject currentData = null;
                if (jsonData != null) {
                    boolean isDefaultData = false;
                    if (jsonData.get(elementSpec.elementID) == null) {
                        isDefaultData = true;
                    }
                    boolean isStateDefaultData = true;
                    if (stateData != null && stateData.get(elementSpec.elementID) != null) {
                        isStateDefaultData = false;
                    }
                    JsonObject defaultPers = null;
                    if (!isDefaultData) {
                        defaultPers = jsonData.get(elementSpec.elementID).getAsJsonObject();
                    }
                    JsonObject statePers = null;
                    if (!isStateDefaultData) {
                        statePers = stateData.get(elementSpec.elementID).getAsJsonObject();
                    }
                    Element2 element = zetletElementsMap.get(elementSpec.getElementID());
                    // Without states, elements bind to their own data or the whole object.
                    // Example: with state "open" holding an entry for "title", "title" binds to
                    // that entry and other elements use the fallback.
                    if (stateData == null) {
                        renderElement(jsonData, elementSpec, isDefaultData, defaultPers, element);
                    } else if (!isStateDefaultData) {
                        currentData = statePers;
                        element.bindWithVisibility(elementSpec, selectLoadData(currentData, modelData, isFirstTimeLoad));
                    } else {
                        // On the first load, elements without a state entry are bound with
                        // "animateVertically" stripped; later loads bind them without stripping.
                        if (isFirstTimeLoad) {
                            currentData = jsonData;
                            if (!isDefaultData) {
                                currentData = defaultPers;
                            }
                            element.bindWithVisibility(elementSpec, selectLoadData(currentData, modelData, isFirstTimeLoad));
                        } else {
                            renderElement(jsonData, elementSpec, isDefaultData, defaultPers, element);
                        }
                    }
                }
            }
        }
        // Cleared even when jsonData was null or nothing was bound.
        isFirstTimeLoad = false;
    }

    /**
     * Get the data for the view.
     *
     * @return the data for the view.
     */
    public JsonObject getData() {
        return data;
    }

    /**
     * Elements without their own entry (isDefaultData) receive the entire data object.
     */
    private void renderElement(JsonObject jsonData, ZetletTemplate.ElementSpec elementSpec,
                               boolean isDefaultData, JsonObject personalisation, Element2 element)
            throws ZetletException {
        // Get the final data object.
        JsonObject currentData = jsonData;
        if (!isDefaultData) {
            currentData = personalisation;
        }
        // Bind the data with the element and make the element visible.
        element.bindWithVisibility(elementSpec, currentData);
    }

    /**
     * The "container" object of the current state takes priority over the one at the top level of
     * the data. The merged result replaces containerSpec, so the next render merges onto the
     * already merged spec, not the template's original.
     */
    private void applyContainerSpec() {
        // Update the container and bind click handler
        JsonObject containerObject = getContainerObject(stateData);
        if (containerObject == null) {
            containerObject = getContainerObject(data);
        }
        if (containerObject != null) {
            if (containerSpec != null) {
                JsonObject containerData = gson.toJsonTree(containerSpec).getAsJsonObject();
                containerData = JsonMerger.merge(containerData, containerObject);
                containerSpec = gson.fromJson(containerData, ZetletTemplate.ContainerSpec.class);
            } else {
                containerSpec = gson.fromJson(containerObject, ZetletTemplate.ContainerSpec.class);
            }
        }
        bindClickHandler();
        bindLongClickHandler();
    }

    private void createApiCallbackHandler() {
        apiCallbackHandler = new CallbackActionHandler(getContext(), null, true, "callback");
    }

    /**
     * Returns the same object it was given. On a fresh load, "animateVertically" has been removed
     * from it in place.
     */
    private JsonObject selectLoadData(JsonObject data, TemplateStates stateData, boolean freshLoad) {
        if (!freshLoad) {
            return data;
        } else {
            return removeAnimateVertically(data);
        }
    }

    /**
     * Mutates the given object, so the key is also gone from the stored data or state JSON and
     * from any re-render that reuses it.
     */
    private JsonObject removeAnimateVertically(JsonObject data) {
        if (data.has("animateVertically")) {
            data.remove("animateVertically");
        }
        return data;

    }

    /**
     * Sets the listener notified after a state change and rebinds the click handler.
     *
     * @param elementClickStateChangeListener The listener that will be called after the state changes.
     */
    public void setElementClickStateChangeListener(StateChangeListener elementClickStateChangeListener) {
        this.elementClickStateChangeListener = elementClickStateChangeListener;
        bindClickHandler();
    }

    /**
     * Sets the action listener that receives the actions of an element click.
     *
     * @param listener Set this listener to receive the actions of an element click.
     */
    public void setElementActionListener(ActionListener listener) {
        this.postElementClickListener = listener;
    }

    /**
     * Sets the actionHandler that will process the click action if none of its parent zetlet views handle it.
     *
     * @param actionHandler will be called with actions if the parent views choose not to handle the clicks.
     */
    public void setElementActionHandler(ActionHandler actionHandler) {
        this.clickActionHandler = actionHandler;
    }

    /**
     * Set the render listener for the zetlet view. You can override the method called to refresh
     * data on the zetlet.
     */
    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    /**
     * Called by the widget handler whenever an click has been detected.
     *
     * @param actions List of actions read from the data that is bound to the view.
     */
    public void notifyElementClick(boolean flagForFullScreen, List<ZetletAction> actions) {
        // Does nothing without a listener. runApiActions also calls this once responses or
        // failures arrive.
        if (postElementClickListener != null) {
            postElementClickListener.onActions(flagForFullScreen, actions);
        }
    }

    /**
     * Returns the nearest enclosing ZetletView, which may not be the outermost one. Plain
     * containers in between are skipped.
     */
    private ZetletView getParentTemplateRootView() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof ZetletView) {
                return (ZetletView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }

    /**
     * Each ancestor asks its own ancestor first, so the outermost handler tries first and handling
     * moves inward. With root R and child C, C asks R, R's handler runs, and C's handler runs only
     * if R's returns false or R has none.
     */
    boolean handleElementClick(List<ZetletAction> actions) {
        ZetletView parentView = getParentTemplateRootView();
        if (parentView != null) {
            boolean result = parentView.handleElementClick(actions);
            if (result) {
                return result;
            }
        }
        if (clickActionHandler == null) {
            return false;
        }
        return clickActionHandler.handleActions(actions);
    }

    /**
     * When there is no container object, the method returns early and any previously set click
     * listener stays in place. Otherwise the listener is replaced.
     */
    public void bindClickHandler() {
        JsonObject containerObject = getContainerObject(stateData);
        if (containerObject == null) {
            containerObject = getContainerObject(data);
            if (containerObject == null) {
                return;
            }
        }
        zetletElementClickHandler = new ClickActionHandler(containerObject, null, getContext(), true);
        setOnClickListener(zetletElementClickHandler);
    }

    /**
     * Returns null when data is null or "container" is missing or is not a JSON object.
     */
    private JsonObject getContainerObject(JsonObject data) {
        JsonObject containerObject = null;
        if (data != null && data.has("container")
                && data.get("container") != null
                && data.get("container").isJsonObject()) {
            containerObject = data.get("container").getAsJsonObject();
        }
        return containerObject;
    }

    /**
     * Sets the listener notified with the actions of a long press.
     */
    public void setElementLongPressActionListener(ActionListener longPressActionListener) {
        this.postElementLongPressAction = longPressActionListener;
    }

    /**
     * Sets the action handler that will be called when no parent zetlet view handles the action.
     */
    public void setElementLongPressActionHandler(ActionHandler handleLongPress) {
        // Consulted only after every enclosing ZetletView declines the long press.
        longPressActionHandler = handleLongPress;
    }

    /**
     * Notifies the long press listener with the actions of a long press.
     *
     * @param actions all the actions that were intended for this view.
     */
    public void notifyElementLongPress(boolean forFullScreen, List<ZetletAction> actions) {
        if (postElementLongPressAction != null) {
            postElementLongPressAction.onActions(forFullScreen, actions);
        }
    }

    /**
     * Same outermost-first delegation as handleElementClick.
     */
    boolean handleElementLongPress(List<ZetletAction> actions) {
        ZetletView parentView = getParentTemplateRootView();
        if (parentView != null) {
            boolean result = parentView.handleElementLongPress(actions);
            if (result) {
                return result;
            }
        }
        if (longPressActionHandler == null) {
            return false;
        }
        return longPressActionHandler.handleActions(actions);
    }

    public void bindLongClickHandler() {
        JsonObject containerObject = getContainerObject(stateData);
        if (containerObject == null) {
            containerObject = getContainerObject(data);
            if (containerObject == null) {
                return;
            }
        }
        // This local variable has the same name as the longPressActionHandler field but a
        // different type; the field is not touched.
        LongPressActionHandler longPressActionHandler = new LongPressActionHandler(containerObject, null, getContext(), true);
        setOnLongClickListener(longPressActionHandler);
    }

    /**
     * Sets the actionListener that will be called when a swipe action takes place.
     */
    public void setPostElementSwipeListener(ActionListener listener) {
        this.postElementSwipeListener = listener;
    }

    /**
     * Sets up an action handler that should really be handling swipe actions.
     */
    public void setPostElementSwipeHandler(ActionHandler swipeHandler) {
        this.swipeActionHandler = swipeHandler;
    }

    /**
     * @param actions The actions that were handled by the swipeHandler
     */
    public void notifyElementSwipe(boolean forFullScreen, List<ZetletAction> actions) {
        if (postElementSwipeListener != null) {
            postElementSwipeListener.onActions(forFullScreen, actions);
        }
    }

    /**
     * @param actions Handle a swipe action and return true if handled.
     * @return True if the action was handled.
     */
    public boolean handleElementSwipe(List<ZetletAction> actions) {
        // Same outermost-first delegation as handleElementClick, applied to swipes.
        ZetletView parentView = getParentTemplateRootView();
        if (parentView != null) {
            boolean result = parentView.handleElementSwipe(actions);
            if (result) {
                return result;
            }
        }
        if (swipeActionHandler == null) {
            return false;
        }
        return swipeActionHandler.handleActions(actions);
    }

    /**
     * Set the action handler that will be called for callback actions when this is the topmost zetlet view.
     */
    public void setApiCallbackActionHandler(ActionHandler actionHandler) {
        this.apiCallbackActionHandler = actionHandler;
    }

    /**
     * Callback actions are always handled by the handler of the topmost zetlet view.
     *
     * @param actions List of callback actions.
     * @return True if any handler was found and the actions were executed.
     */
    public boolean handleApiCallbackActions(List<ZetletAction> actions) {
        // Only the topmost view's handler is ever consulted, so handlers set on nested views are
        // ignored.
        ZetletView peekTemplateRootView = getPeekTemplateRootView();
        if (peekTemplateRootView == this) {
            if (apiCallbackActionHandler != null) {
                return apiCallbackActionHandler.handleActions(actions);
            } else {
                return false;
            }
        } else {
            return peekTemplateRootView.handleApiCallbackActions(actions);
        }
    }

    public boolean isAnimating() {
        Object tag = getTag(AppResources.DimenResources.zetlet_is_animating);
        // Returns false when the tag is absent.
        return tag != null && ((Boolean) tag).booleanValue();
    }

    public String getCurrentState() {
        return currentState;
    }

    /**
     * The state is recorded synchronously, so getCurrentState returns the target at once. The data
     * is reapplied to the views on the main thread, and failures are only logged.
     */
    public void changeState(final String state, final boolean ignoreAnimation, final Runnable onDone) throws ZetletException {
        // The data re-applied later on is whatever this.data holds when the posted task runs.
        // onDone never runs when ignoreAnimation is true, and it also does not run if applying the
        // data fails.
        this.currentState = state;
        ExecutorProvider.getMainThreadExecutor().execute(() -> {
            try {
                applyStateChange(state, ignoreAnimation, onDone);
            } catch (ZetletException e) {
                Timber.d(e, "Cannot change state to " + state);
            }
        });
    }

    /**
     * Returns the state to move to for the given action type, either the explicit transition state
     * or the next one in the comma separated list of states to cycle through.
     */
    public String nextStateFor(List<ZetletAction> actions, String state, String actionType) {
        // The first action of the matching type that yields a state wins, and an explicit
        // transition takes priority over cycling. With cycle "open,closed" and current "closed",
        // the index is 1 and (1+1)%2 is 0, giving "open". A current state not in the list gives
        // index -1, so the first entry is chosen.
        if (actions == null || actions.isEmpty()) {
            return null;
        }
        if (StringHelper.isBlank(state)) {
            state = currentState;
        }
        if (StringHelper.isBlank(state)) {
            // Current state for this element is not setup.
            return null;
        }
        if (StringHelper.isBlank(actionType)) {
            actionType = "tap";
        }
        for (ZetletAction action : actions) {
            if (!StringHelper.isBlank(action.getType()) && action.getType().equals(actionType)) {
                if (!StringHelper.isBlank(action.getTransitionToState())) {
                    return action.getTransitionToState();

                } else if (action.getMoveThroughStates() != null) {
                    String moveThroughStates = action.getMoveThroughStates();
                    if (!StringHelper.isBlank(moveThroughStates)) {
                        List<String> stateList = new ArrayList<>(Arrays.asList(moveThroughStates.split(",")));
                        int index = stateList.indexOf(state);
                        return stateList.get((index + 1) % stateList.size()).trim();
                    }
                }
            }
        }
        return null;
    }

    private void applyStateChange(String state, boolean ignoreAnimation, Runnable onDone) throws ZetletException {
        // Passing the state explicitly makes renderElements switch to it, provided the states map
        // contains it.
        applyData(data, state);
        if (!ignoreAnimation) {
            if (elementClickStateChangeListener != null) {
                elementClickStateChangeListener.onStateChanged();
            }
            if (onDone != null) {
                onDone.run();
            }
        }

    }

    public Integer getMeasuredHeightDuringAnim() {
        Object tag = getTag(AppResources.DimenResources.zetlet_anim_full_height);
        // Returns null when no height was stored in the tag.
        return (Integer) tag;
    }

    /**
     * Runs the API calls of the last action that has any, renders their responses and invokes
     * their success or failure callbacks.
     *
     * @return True if API calls were started.
     */
    public boolean runApiActions(List<ZetletAction> actions) {
        final List<ZetletAction> fullActions = actions;

        ZetletAction loadingAction = null;

        // The loop does not break, so the last action with a non-empty API list is the one used.
        for (ZetletAction action : actions) {
            if (action.getApi() != null && action.getApi().size() != 0) {
                loadingAction = action;
            }
        }
        // Without API actions the click listener is notified at once and no loader is shown.
        if (loadingAction == null) {
            notifyElementClick(true, actions);
            return false;
        }

        // The dialog is created before the checks but shown only when the action asks for a
        // loader.
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        final List<ApiConfig> apis = gson.fromJson(loadingAction.getApi(), LIST_API_TYPE);
        if (apis == null || apis.size() <= 0) {
            return false;
        }
        List<ListenableFuture<StatusResponse>> zetletModelDataFutures = new ArrayList<>();
        final Set<String> viewsToRefresh = new TreeSet<>();
        for (ApiConfig api : apis) {
            ListenableFuture<StatusResponse> modelDataFuture = zetletConnector.fetchModel(api);
            zetletModelDataFutures.add(modelDataFuture);
        }

        final boolean finalShouldShowLoader = loadingAction.hasLoader();
        if (zetletModelDataFutures.isEmpty()) {
            return false;
        }
        if (finalShouldShowLoader) {
            progressDialog.setMessage(loadingAction.getLoaderText());
            progressDialog.show();
        }

        FutureCallback<List<StatusResponse>> callback = new FutureCallback<List<StatusResponse>>() {
            @Override
            public void onSuccess(List<StatusResponse> clientModelDatas) {
                onApiResponses(clientModelDatas);
            }

            private void onApiResponses(List<StatusResponse> clientModelDatas) {
                // The click listener runs before any response data is rendered.
                notifyElementClick(true, fullActions);
                if (clientModelDatas == null) {
                    // Response is null
                    if (finalShouldShowLoader) {
                        progressDialog.dismiss();
                    }
                    // Every API's response key gets a failure record. A key "balance" becomes
                    // {"balance":{"status":"FAILURE","message":"API result is null"}}.
                    JsonObject jsonObject = new JsonObject();
                    for (ApiConfig api : apis) {
                        JsonObject valueObject = new JsonObject();
                        valueObject.addProperty("status", "FAILURE");
                        valueObject.addProperty("message", "API result is null");
                        jsonObject.add(api.getResponseKey(), valueObject);
                    }
                    renderData(jsonObject);
                    reportApiFailure(apis);
                    if (finalShouldShowLoader) {
                        progressDialog.dismiss();
                    }
                } else {
                    // All responses are collected into one object, so the template is evaluated
                    // once for the whole batch rather than once per API.
                    JsonObject jsonObject = new JsonObject();
                    for (int i = 0; i < clientModelDatas.size(); ++i) {
                        ApiConfig api = apis.get(i);
                        if (clientModelDatas.get(i) != null) {
                            StatusResponse response = clientModelDatas.get(i);
                            JsonObject valueObject = new JsonObject();
                            valueObject.addProperty("status", response.getStatus());
                            valueObject.add("response", response.getData());
                            jsonObject.add(api.getResponseKey(), valueObject);
                        } else {
                            JsonObject valueObject = new JsonObject();
                            valueObject.addProperty("status", "FAILURE");
                            valueObject.addProperty("message", "API result is null");
                            jsonObject.add(api.getResponseKey(), valueObject);
                        }
                        if (api.getViewsToRefresh() != null && api.getViewsToRefresh().size() != 0) {
                            List<String> viewsPerApi = gson.fromJson(api.getViewsToRefresh(), LIST_STRING_TYPE);
                            viewsToRefresh.addAll(viewsPerApi);
                        }
                    }
                    renderData(jsonObject);
                    // Invoke the success or failure callbacks of each API.
                    for (int i = 0; i < clientModelDatas.size(); ++i) {
                        ApiConfig api = apis.get(i);
                        if (clientModelDatas.get(i) != null) {
                            if ("SUCCESS".equals(clientModelDatas.get(i).getStatus())) {
                                invokeApiCallback(api.getSuccessCallbacks());
                            } else {
                                invokeApiCallback(api.getFailureCallbacks());
                            }
                        } else {
                            invokeApiCallback(api.getFailureCallbacks());
                        }
                    }
                    if (finalShouldShowLoader) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Futures.allAsList fails as a whole when any input future fails, so every API is
                // reported as failed, even ones that succeeded.
                UiUtils.showShortToast(ZetletView.this.getContext().getApplicationContext(), "Unable to refresh data");
                notifyElementClick(true, fullActions);
                Timber.d(throwable, "API calls failed");
                if (finalShouldShowLoader) {
                    progressDialog.dismiss();
                }
                JsonObject jsonObject = new JsonObject();
                for (ApiConfig api : apis) {
                    JsonObject valueObject = new JsonObject();
                    JsonObject exceptionData = new JsonObject();
                    // A cancelled batch gives
                    // {"status":"CANCELLED","response":{"type":"CancellationException","message":...}};
                    // any other throwable is reported as FAILURE with its simple class name.
                    valueObject.addProperty("status",
                            throwable instanceof CancellationException ? "CANCELLED" : "FAILURE");
                    exceptionData.addProperty("type", throwable.getClass().getSimpleName());
                    exceptionData.addProperty("message", throwable.getMessage());
                    valueObject.add("response", exceptionData);
                    jsonObject.add(api.getResponseKey(), valueObject);
                }

                renderData(jsonObject);
                reportApiFailure(apis);
            }
        };
        ListenableFuture<List<StatusResponse>> listListenableFuture = Futures.allAsList(zetletModelDataFutures);
        // A single callback covers the combined future; after 60L its outcome is handled by
        // FutureTimeouts.
        FutureTimeouts.addCallback(listListenableFuture, callback, 60L);
        return true;
    }

    /**
     * Uses the handler built by the most recent renderElements, so this does nothing before the
     * first render.
     */
    private void invokeApiCallback(List<ZetletAction> actions) {
        if (actions == null || actions.size() == 0 || apiCallbackHandler == null) {
            return;
        }
        apiCallbackHandler.performActions(this, actions);

    }

    private void reportApiFailure(List<ApiConfig> apis) {
        if (apis == null || apis.size() == 0) {
            return;
        }
        for (ApiConfig api : apis) {
            invokeApiCallback(api.getFailureCallbacks());
        }
    }

    /**
     * Get the key-value store of the topmost zetlet view.
     *
     * @return Contextual kvStore
     */
    public StorageBackend getKvStore() {
        // The store is created in the constructor but read only from the topmost view.
        ZetletView peekTemplateRootView = getPeekTemplateRootView();
        if (this == peekTemplateRootView) {
            return contextualKvStore;
        } else {
            return peekTemplateRootView.getKvStore();
        }
    }

    /**
     * Setting the store on a nested view replaces it for the whole card, because the call forwards
     * to the topmost view.
     */
    public void setKvStore(StorageBackend contextualKvStore) {
        ZetletView peekTemplateRootView = getPeekTemplateRootView();
        if (peekTemplateRootView == this) {
            this.contextualKvStore = contextualKvStore;
        } else {
            peekTemplateRootView.setKvStore(contextualKvStore);
        }
    }

    public ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public void setExceptionHandler(ExceptionHandler exceptionHandler) {
        this.exceptionHandler = exceptionHandler;
    }

    public void clearExceptionHandler() {
        this.exceptionHandler = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A reattached view stays unsubscribed until a later render again contains "subscribers".
        zetletViewSubscribersHandler.unsubscribe(refreshTemplateRunnable);
    }
}
