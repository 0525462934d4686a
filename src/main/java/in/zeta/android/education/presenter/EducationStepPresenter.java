/*
 * Turns an education step into rendered template views and hands them to ShowcaseHelper to display
 * on screen. showStep picks a show method by step type. Each show method builds its views through
 * buildZetlet, which looks up the template, creates the view, attaches an error reporter and
 * renders it with the step's template data and the user attributes. Steps that point at a screen
 * element first resolve that element through the ViewFinder, using the step's action object.
 * dismiss closes whatever showcase ShowcaseHelper is currently tracking.
 */
package in.zeta.android.education.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;

import timber.log.Timber;
import h.a.b.a.d_2;

import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.ZetletView.ActionHandler;
import in.zeta.android.education.EducationComponentProvider;
import in.zeta.android.education.model.EducationStep;
import in.zeta.android.education.model.TemplateItem;
import in.zeta.android.ui.ViewFinder;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Responsible for step construction and rendering.
 */
public class EducationStepPresenter {

    /**
     * Set by inject(this) at the end of the constructor and read by buildZetlet, so they are in
     * place before any step can be shown.
     */
    @Inject TemplateService templateService;
    @Inject ZetletService zetletService;
    @Inject AnalyticsTracker zetaAnalyticsManager;

    /**
     * A single helper serves every step this presenter shows, so dismiss reaches the showcase that
     * the helper last recorded as current.
     */
    private ShowcaseHelper showcaseHelper;
    private Context context;
    /**
     * Maps a step's action object string to the on-screen view that user-action and information
     * steps highlight.
     */
    private ViewFinder contextualViewProvider;

    /**
     * Initialize the education step presenter.
     *
     * @param context Context to be used for creating views.
     * @param showcaseListener Notified when step is finished.
     */
    public EducationStepPresenter(FragmentActivity context, ViewFinder viewProvider, d_2 showcaseListener) {

        // The activity is both the Context for creating template views and the host for
        // ShowcaseHelper. Its application context must implement EducationComponentProvider, or
        // the cast below throws ClassCastException.
        this.context = context;
        this.showcaseHelper = new ShowcaseHelper(context, showcaseListener);
        contextualViewProvider = viewProvider;
        ((EducationComponentProvider) context.getApplicationContext()).getEducationComponent().inject(this);
    }

    /**
     * Show user step.
     *
     * @param step Step to show.
     * @return {@code true} if step was successfully able to show, {@code false} otherwise
     */
    public boolean showStep(EducationStep step, ActionHandler actionHandler, final JsonObject dataAttributeMap) {

        boolean stepShown;

        // Each branch returns false when no template view could be built. A type with no case here
        // also yields false, so the caller learns that nothing was displayed.
        switch (step.getType()) {
            case SPOTLIGHT:
                stepShown = showSpotlight(step, actionHandler, dataAttributeMap);
                break;
            case TOUR:
                stepShown = showTour(step, actionHandler, dataAttributeMap);
                break;
            case USER_ACTION:
                stepShown = showUserAction(step, actionHandler, dataAttributeMap);
                break;
            case INFORMATION:
                stepShown = showInformation(step, actionHandler, dataAttributeMap);
                break;
            case NOTIFICATION:
                stepShown = showNotification(step, actionHandler, dataAttributeMap);
                break;
            default:
                stepShown = false;
                break;
        }

        return stepShown;
    }

    private boolean showTour(EducationStep step, ActionHandler actionHandler, final JsonObject userAttributes) {

        List<ZetletView> zetlets = new ArrayList<>();
        boolean stepShown = false;

        final List<TemplateItem> views = step.getViews();

        // A tour whose view list is null or empty is not shown at all.
        if (views != null && !views.isEmpty()) {

            for (TemplateItem templateView : views) {
                // A template that fails to build is skipped and the rest still form the tour. For
                // example, three items where one template id is unknown give a two-page tour.
                final ZetletView zetlet = buildZetlet(templateView.getTemplateId(), templateView.getTemplateData(), userAttributes);

                if (zetlet != null) {
                    zetlet.setElementActionHandler(actionHandler);
                    zetlets.add(zetlet);
                }
            }

            // The list reaches ShowcaseHelper only if at least one view was built. The helper
            // wraps each view in a fragment page.
            if (!zetlets.isEmpty()) {
                Timber.v("Education : showing tour step");
                showcaseHelper.showTour(zetlets, step.isAllowDismissAtEnd());
                stepShown = true;
            }
        }

        return stepShown;
    }

    private boolean showNotification(EducationStep step, ActionHandler actionHandler, final JsonObject userAttributes) {

        ZetletView zetlet = buildZetlet(step.getTemplateId(), step.getTemplateData(), userAttributes);
        boolean stepShown = false;

        if (zetlet != null) {
            Timber.v("Education : showing notification step");
            zetlet.setElementActionHandler(actionHandler);
            // Pinned to the top of the window instead of being anchored to a screen element.
            this.showcaseHelper.showAtTop(zetlet);
            stepShown = true;
        }

        return stepShown;
    }

    private boolean showSpotlight(EducationStep step, ActionHandler actionHandler, final JsonObject userAttributes) {

        ZetletView zetletView = buildZetlet(step.getTemplateId(), step.getTemplateData(), userAttributes);
        boolean stepShown = false;

        if (zetletView != null) {
            Timber.v("Education : showing spotlight step");
            zetletView.setElementActionHandler(actionHandler);
            // Centered in the window with no highlighted target.
            showcaseHelper.showCentered(zetletView);
            stepShown = true;
        }

        return stepShown;
    }

    private boolean showUserAction(EducationStep step, ActionHandler actionHandler, final JsonObject userAttributes) {

        ZetletView view;
        boolean stepShown = false;

        if ((view = this.buildZetlet(step.getTemplateId(), step.getTemplateData(), userAttributes)) != null) {
            Timber.v("Education : showing user action step");
            view.setElementActionHandler(actionHandler);
            // This lookup can come back null. ShowcaseHelper then adds no highlight and shows only
            // the description view.
            View activeView = this.contextualViewProvider.findViewByStringId(step.getActionObject());

            // For a NO_ACTION action type, ShowcaseHelper highlights the target but does not place
            // the description view.
            this.showcaseHelper.showUserAction(activeView, step.getActionType(), view, step.getHighlightTypes());
            stepShown = true;
        }

        return stepShown;
    }

    private boolean showInformation(EducationStep step, ActionHandler actionHandler, final JsonObject userAttributes) {

        ZetletView view;
        boolean stepShown = false;

        if ((view = this.buildZetlet(step.getTemplateId(),step.getTemplateData(), userAttributes)) != null) {
            Timber.v("Education : showing information step");
            view.setElementActionHandler(actionHandler);
            View activeView = contextualViewProvider.findViewByStringId(step.getActionObject());

            // Unlike a user-action step, the description view is always placed here, below the
            // target.
            this.showcaseHelper.showInformation(activeView, step.getHighlightTypes(), view);
            stepShown = true;
        }

        return stepShown;
    }

    /**
     * Build a rendered Zetlet view to be shown in the education step.
     *
     * @param templateId Template identifier for the Zetlet view.
     * @param templateData Template data for the Zetlet view
     * @param templateAttributes Attributes used for rendering the template view
     * @return A rendered Zetlet view, if built properly, or {@code null} otherwise.
     */
    public ZetletView buildZetlet(String templateId, final JsonObject templateData, final JsonObject templateAttributes) {
        ZetletView zetletView = null;
        // An unknown template id gives null here, and the method then returns null without
        // creating a view.
        final TemplateData viewTemplate = templateService.findTemplate(templateId);

        if (viewTemplate != null) {
            if ((zetletView = zetletService.createZetletView(context, viewTemplate.getTemplate())) != null) {

                // Errors raised during templating are logged. Each one is also sent as an
                // analytics event named after the template id, carrying the id and the error
                // message. The view is still returned to the caller.
                zetletView.setExceptionHandler(e -> {
                    Timber.w(e, "Encountered templating error for templateID: " + templateId);
                    Bundle data = new Bundle();
                    data.putString("templateID", templateId);
                    data.putString("error", e.getMessage());
                    zetaAnalyticsManager.logEvent(templateId, data);
                });

                // The template data is passed to the renderer as a JSON string, while the
                // attributes go in as a JsonObject.
                zetletService.renderTemplate(zetletView, templateData.toString(), templateAttributes);
            }
        }

        // Non-null only when both the template lookup and the view creation succeeded.
        return zetletView;
    }

    /**
     * Dismiss the active education step, if any.
     */
    public void dismiss() {
        // ShowcaseHelper does nothing here when it is not tracking a current showcase.
        this.showcaseHelper.dismiss();
    }
}
