/*
 * Turns a view event into the actions declared for an element and carries them out, while
 * subclasses choose the event kind and the two hooks. handleViewActions parses the "actions" array
 * from element data and passes it to handleActions. handleActions first offers the whole list to
 * the subclass's dispatchActions, and only when that returns false does it run share actions and
 * then the actions whose type equals actionType. For each matching action, the first branch its
 * fields satisfy wins, checked in this order: JS, URL navigation, data APIs, toast, state
 * transition, API calls. Unless a deferred local step took over, finishActions is called last with
 * whether anything was handled.
 */
package in.apollo.android.zetlet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import timber.log.Timber;
import in.apollo.android.ZetletComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

public abstract class ActionHandler {
    /**
     * Shared Gson instance that parses the JSON action arrays produced by evaluated JS.
     */
    private static final Gson gson = new Gson();
    /**
     * Captures the generic List<ZetletAction> type so Gson can build typed actions from a JSON
     * array despite erasure.
     */
    private static final Type LIST_ACTION_TYPE = new TypeToken<List<ZetletAction>>() {
    }.getType();
    public static final String KEY_STATUS = "status";
    public static final String KEY_RESPONSE = "response";
    private static final String CONTAINER_ID = "container";

    @Inject
    AnalyticsTracker zetaAnalyticsManager;
    @Inject
    ZetletHandler zetletDataApiManager;
    @Inject
    ZetletService zetletService;

    private final Context context;
    private final ZetletTemplate.ElementSpec elementSpec;
    private boolean isContainerListener;
    /**
     * Builds intents from action URLs in the navigation branch.
     */
    private final ZetletNavigator zetletConnector;
    /**
     * Only actions whose type equals this string run as event actions, e.g. "tap" for click
     * handlers; share actions run regardless.
     */
    private String actionType;


    public ActionHandler(Context context, ZetletTemplate.ElementSpec elementSpec, boolean isContainerListener, String actionType) {
        ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().inject(this);
        this.context = context;
        this.elementSpec = elementSpec;
        this.isContainerListener = isContainerListener;
        this.actionType = actionType;
        zetletConnector = ((ZetletComponentProvider) DependencyHolder.getDependencyComponent()).getZetletComponent().getZetletNavigator();
    }

    boolean handleViewActions(View currentView, JsonObject data) {
        // Missing data or a missing "actions" key yields null, which handleActions reports as
        // unhandled through finishActions.
        List<ZetletAction> actionList = data != null && data.has("actions") ? TextStyleUtils.parseActions(data) : null;

        return handleActions(currentView, actionList);
    }

    boolean handleActions(View currentView, final List<ZetletAction> actionList) {

        boolean actionHandled = false;
        // With a container listener the view itself must be the ZetletView; otherwise its direct
        // parent must be one, or the cast throws ClassCastException.
        final ZetletView zetletView = isContainerListener ? (ZetletView) currentView : (ZetletView) currentView.getParent();
        boolean dispatchHandled = false;
        if (actionList == null) {
            finishActions(zetletView, false, null);
            actionHandled = false;
        } else {
            // The subclass gets first refusal; when it returns true, everything below is skipped
            // and the method returns false.
            dispatchHandled = dispatchActions(zetletView, actionList);
        }
        if (actionList != null && !dispatchHandled) {
            // Each share action needs a URL with a "message" query parameter, e.g. message=Hi
            // shares "Hi" as plain text through a chooser; a URL without it is tracked but not
            // counted as handled.
            List<ZetletAction> shareActions = TextStyleUtils.filterActions("share", actionList);
            actionHandled = false;
            for (final ZetletAction action : shareActions) {
                if (action != null) {
                    if (!StringHelper.isBlank(action.getUrl())) {
                        trackAnalytics(action);
                        Uri uri = Uri.parse(action.getUrl());
                        String message = uri.getQueryParameter("message");
                        if (!StringHelper.isBlank(message)) {
                            Intent sendIntent = new Intent(Intent.ACTION_SEND);
                            sendIntent.setType("text/plain");
                            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                            context.startActivity(Intent.createChooser(sendIntent, context.getString(AppResources.StringResources.share_zetlet)));
                            actionHandled = true;
                        }
                    }
                }
            }

            boolean localActionHandled = false;
            // Each action of this event type is handled by the first branch its fields satisfy.
            List<ZetletAction> tapActions = TextStyleUtils.filterActions(actionType, actionList);
            for (final ZetletAction action : tapActions) {
                if (action != null) {
                    if (!StringHelper.isBlank(action.getJs())) {
                        // The JS is wrapped in evaluate tags and rendered against the view's
                        // injected data. A non-blank result must parse as a JSON array of actions,
                        // which is fed back into handleActions.
                        ListenableFuture<String> actionHandledWithJsFuture = zetletService.evaluateTemplate("<%" + action.getJs() + "%>", zetletView.getDataToInject());
                        Futures.addCallback(actionHandledWithJsFuture, new FutureCallback<String>() {
                            @Override
                            public void onSuccess(String actionHandledWithJsResult) {
                                handleJsResult(actionHandledWithJsResult);
                            }

                            public void handleJsResult(String jsOutput) {
                                if (!StringHelper.isBlank(jsOutput)) {
                                    List<ZetletAction> jsHandledActionList = gson.fromJson(jsOutput, LIST_ACTION_TYPE);
                                    handleActions(currentView,jsHandledActionList);
                                }
                            }


                            @Override
                            public void onFailure(Throwable t) {
                                Timber.w(t, "Unable to handle actions from JS.");
                                // On failure the original list is reported as unhandled.
                                finishActions(zetletView, false, actionList);
                            }
                        });
                        // JS runs asynchronously, so it counts as locally handled and
                        // finishActions is left to the callback path.
                        localActionHandled = true;
                    } else if (!StringHelper.isBlank(action.getUrl())) {
                        trackAnalytics(action);
                        final String url = action.getUrl();
                        // A null intent leaves this action uncounted.
                        Intent intent = zetletConnector.createIntent(context, url, action.isRequiresAuth());
                        if (intent != null) {

                            // An intent already carrying STATE_SUCCESFULLY_COMPLETED is counted as
                            // handled without starting any activity.
                            boolean isHandled = intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED);
                            if (!isHandled) {
                                // Prefer the activity hosting the view when it can be found
                                Activity parent = UiUtils.findFragmentActivity(zetletView);
                                if (parent != null) {
                                    parent.startActivity(intent);
                                } else {
                                    boolean isContextActivity = context instanceof Activity;
                                    if (isContextActivity) {
                                        context.startActivity(intent);
                                    } else {
                                        // Starting an activity from a non-Activity context
                                        // requires FLAG_ACTIVITY_NEW_TASK; SINGLE_TOP reuses the
                                        // target if it is already on top.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        context.startActivity(intent);
                                    }

                                }
                            }
                            actionHandled = true;
                        }
                    } else if (action.getApi() == null || !action.getApi().isJsonArray() || action.getApi().getAsJsonArray().size() == 0) {
                        // check for data apis first
                        if (action.getDataApis() != null && action.getDataApis().size() > 0) {
                            // This branch is reached only when the action has no JS and no URL,
                            // and its api field is absent, not an array, or empty.
                            trackAnalytics(action);
                            // Data APIs run only when areDataApisSupported is true; otherwise this
                            // action stays unhandled.
                            if (zetletDataApiManager.areDataApisSupported(action.getDataApis())) {
                                zetletDataApiManager.handleAction(zetletView, action);
                                actionHandled = true;
                            }
                        } else if (action.getToast() != null) {
                            // The toast goes through ExecutorProvider's executor and leaves both
                            // handled flags unchanged, so the final report reflects only the other
                            // actions.
                            ExecutorProvider.getExecutor().execute(() -> Toast.makeText(context, action.getToast(), Toast.LENGTH_SHORT).show());
                        } else if (handleStateActions(zetletView, false, actionList)) {
                            // handleStateActions scans the whole actionList, not just this action.
                            // Its transition paths finish the actions themselves, so the
                            // finishActions call below is skipped.
                            localActionHandled = true;
                        }
                    } else {
                        trackAnalytics(action);
                        // hasApiActions checks the full list, and runApiActions then receives the
                        // full list too.
                        if (hasApiActions(actionList)) {
                            renderActions(zetletView, actionList);
                            actionHandled = true;
                        }
                    }
                }
            }
            // Local handling by JS or a state transition defers finishing to those paths;
            // otherwise finishActions reports the accumulated result, including any share
            // handling.
            if (localActionHandled) {
                actionHandled = true;
            } else {
                finishActions(zetletView, actionHandled, actionList);
            }
        }
        return actionHandled;
    }

    /**
     * Returns true as soon as any action's api element is non-null and non-empty.
     */
    private boolean hasApiActions(List<ZetletAction> actions) {
        for (ZetletAction action : actions) {
            if (action.getApi() != null && action.getApi().size() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on the first matching action that starts a transition. The actionHandled
     * argument is only forwarded to changeState.
     */
    boolean handleStateActions(ZetletView currentView, boolean actionHandled, List<ZetletAction> elementActions) {
        if (elementActions != null) {
            for (ZetletAction action : elementActions) {
                if (!StringHelper.isBlank(action.getType()) && action.getType().equals(actionType)) {
                    // A full-screen transition draws nothing here; it finishes against the root
                    // peek template view with handled=false and counts as done.
                    if ("fullScreen".equalsIgnoreCase(action.getTransitionType()) && !StringHelper.isBlank(action.getTransitionToState())) {
                        finishActions(currentView.getPeekTemplateRootView(), false, elementActions);
                        trackAnalytics(action);
                        return true;
                    } else {
                        // A blank or "inline" type redraws the root peek template view in
                        // transitionToState. If that draw throws, the same action falls through to
                        // moveThroughStates.
                        if (StringHelper.isBlank(action.getTransitionType()) || action.getTransitionType().equalsIgnoreCase("inline")) {
                            if (!StringHelper.isBlank(action.getTransitionToState())) {
                                if (drawTemplate(currentView.getPeekTemplateRootView(), actionHandled, elementActions, action.getTransitionToState(), action)) {
                                    return true;
                                }
                            }
                        }
                        if(action.getMoveThroughStates() != null){
                            String moveThroughStatesStr = action.getMoveThroughStates();
                            if(!StringHelper.isBlank(moveThroughStatesStr)){
                                // moveThroughStates is a comma list that is cycled from the view's
                                // current state. For "a, b, c" with current state "c", index 2
                                // gives (2+1)%3 = 0, so the next state is "a". An unknown current
                                // state gives index -1, so the first state is chosen. This path
                                // redraws currentView, not the root.
                                List<String> moveThroughStates = new ArrayList<>(Arrays.asList(moveThroughStatesStr.trim().split("\\s*,\\s*")));
                                int noOfStates = moveThroughStates.size();
                                int indexOfCurrentState = moveThroughStates.indexOf(currentView.getCurrentState());
                                String toState = moveThroughStates.get((indexOfCurrentState + 1) % noOfStates).trim();
                                if (drawTemplate(currentView, actionHandled, elementActions, toState, action)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false only when changeState throws ZetletException. The completion callback reports
     * the actions as handled whatever actionHandled was.
     */
    private boolean drawTemplate(ZetletView currentView, boolean actionHandled, List<ZetletAction> elementActions, String transitionToState, ZetletAction action) {
        boolean isSuccess = true;
        try {
            final boolean finalActionHandled = true;
            currentView.changeState(transitionToState, actionHandled, () -> finishActions(currentView, finalActionHandled, elementActions));
            trackAnalytics(action);
        } catch (ZetletException e) {
            isSuccess = false;
            Timber.w(e, "could not draw template");
        }

        return isSuccess;
    }

    private void renderActions(final ZetletView zetletView, List<ZetletAction> actionList) {
        zetletView.runApiActions(actionList);
    }

    /**
     * Events without a name are not logged; the action's event attributes become string extras in
     * the bundle.
     */
    private void trackAnalytics(ZetletAction action) {
        String eventName = action.getEventName();
        Bundle bundle = action.getEventBundle();
        if (!StringHelper.isBlank(eventName)) {
            zetaAnalyticsManager.logEvent(eventName, bundle);
        }
    }

    /**
     * Subclass hook that can take over the whole list; returning true stops all default handling.
     */
    protected abstract boolean dispatchActions(ZetletView zetletView, List<ZetletAction> actionList);

    /**
     * Subclass hook told the outcome once default handling ends without a deferred local action;
     * actionList is null when there were no actions.
     */
    protected abstract void finishActions(ZetletView zetletView, boolean actionHandled, List<ZetletAction> actionList);
}
