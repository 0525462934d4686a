/*
 * Runs an education tour whose steps the step presenter renders from a JSON model supplied by the
 * caller, and turns tap actions from the rendered view into tour navigation. Each step is shown
 * after its start delay, with the previous step dismissed first. A tap whose URL authority is
 * education moves to the next step with action=next or completes the tour with action=dismiss. A
 * tap to any other authority completes the tour and is reported as not handled.
 */
package in.zeta.android.education;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;

import timber.log.Timber;

import h.a.b.a.f_2;

import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.education.presenter.EducationStepPresenter;
import in.zeta.android.education.model.EducationItem;
import in.zeta.android.education.model.EducationStep;

import java.util.List;

/**
 * {@link BaseEducationTour} which takes care of showing steps of any type.
 */
public class ModelBindingEducationClient extends BaseEducationTour implements ZetletView.ActionHandler {

    private EducationStepPresenter educationHelper;
    private JsonObject modelToBind;

    public ModelBindingEducationClient(String tourId, EducationItem educationItem,
                                       FragmentActivity activity, JsonObject modelToBind) {
        // Passes no view finder and a start index of 0 to the base tour.
        super(tourId, educationItem, null, 0);
        this.educationHelper = new EducationStepPresenter(activity, contextualViewProvider,
                this);
        // The same model object is bound to every step of the tour.
        this.modelToBind = modelToBind;
    }

    @Override
    public void showCurrentStep() {
        // Dismissing first keeps only one step on screen when next shows the following step.
        educationHelper.dismiss();
        final EducationStep step = educationItem.getSteps().get(currentStepIndex);
        // The step is chosen now but shown only after its start delay, so a later index change
        // does not affect this step.
        executeStepHandler.postDelayed(() ->
                        educationHelper.showStep(step, ModelBindingEducationClient.this, modelToBind),
                step.getStartDelay());
    }

    @Override
    public void complete(boolean hasUserInteracted) {
        super.complete(hasUserInteracted);
        educationHelper.dismiss();
    }

    @Override
    protected boolean isOptional() {
        return true;
    }

    @Override
    public boolean handleActions(List<ZetletAction> actions) {
        ZetletAction action = TextStyleUtils.findAction(actions, "tap");
        // With no tap action, or a tap with a blank URL, the event is reported as not handled.
        if (action == null || StringHelper.isBlank(action.getUrl())){
            return false;
        }
        Uri uri = Uri.parse(action.getUrl());
        if (!"education".equalsIgnoreCase(uri.getAuthority())) {
            // A link to another authority ends the tour as user-interacted, yet returns false to
            // report that the action was not handled here.
            complete(true);
            return false;
        }
        try {
            // An education URI with no action or an unknown action still returns true without
            // changing the tour.
            String actionName = uri.getQueryParameter("action");
            if ("next".equalsIgnoreCase(actionName)) {
                next();
                return true;
            }
            if ("dismiss".equalsIgnoreCase(actionName)) {
                complete(true);
            }
        } catch (UnsupportedOperationException unsupportedOperationException) {
            Timber.w(unsupportedOperationException, "Invalid deeplink uri received %s", uri);
            return false;
        }
        return true;
    }

    @Override
    public void onViewEvent(f_2 zetletEvent) {
        // do nothing
    }

    /**
     * Any event with handlers completes the tour as user-interacted; events without handlers are
     * ignored.
     */
    @Override
    public void onViewEvent(f_2 zetletEvent, boolean hasHandlers) {
        if (!hasHandlers) {
            return;
        }
        complete(true);
    }
}
