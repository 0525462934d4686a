/*
 * Runs a step-by-step education tour about the super card on top of BaseEducationTour, drawing
 * each step through an EducationStepPresenter after that step's start delay. Every step is
 * rendered from a JSON model built from the stored user profile, the current super card brand name
 * and a meal-only flag. A single-tap user-action step on the super card waits for a super-card
 * state event reporting true, notification steps advance themselves after their duration, and
 * tapped links with an education authority call next or dismiss. Ending early first jumps to the
 * last step and shows it before the tour really closes.
 */
package in.zeta.android;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import h.a.b.a.f_2;

import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.education.BaseEducationTour;
import in.zeta.android.education.model.ActionType;
import in.zeta.android.education.model.EducationItem;
import in.zeta.android.education.model.EducationStep;
import in.zeta.android.education.model.EducationStepType;
import in.zeta.android.education.presenter.EducationStepPresenter;
import in.zeta.android.ui.ViewFinder;
import in.zeta.android.ui.events.SuperCardEvents;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class SuperCardEducation extends BaseEducationTour implements ZetletView.ActionHandler {
    private static final String TEMPLATE_MODEL_KEY_DATA = "data";
    private static final String TEMPLATE_MODEL_KEY_USER_PROFILE = "userProfile";
    private static final String TEMPLATE_MODEL_KEY_IS_MEAL_ONLY_CARD = "isMealOnlyCard";
    private static final String TEMPLATE_MODEL_KEY_SUPER_CARD = "superCard";
    private static final String EDUCATION_ACTION_OBJECT_SUPERCARD = "superCard";

    private static final Gson gson = new Gson();

    /**
     * Draws and dismisses step overlays; it is built with this tour as its callback target.
     */
    private EducationStepPresenter educationHelper;

    @Inject
    WalletManager walletService;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    /**
     * Set when complete() is called before the final step; it makes the next complete() finish for
     * real and makes isOptional() return false.
     */
    private boolean stoppedInBetween;

    /**
     * The direct executor runs this on whatever thread fires the event; a true state moves the
     * tour to the next step and false is ignored.
     */
    private ResultDispatcher.ResultHandler<Boolean> superCardStateHandler = new ResultDispatcher.ResultHandler<Boolean>() {
        @Override
        public Executor getExecutor() {
            return MoreExecutors.directExecutor();
        }

        @Override
        public void run(Boolean aBoolean) {
            onSuperCardStateChanged(aBoolean);
        }

        public void onSuperCardStateChanged(Boolean response){
            if(response){
                next();
            }
        }
    };
    private UserProfileManager userProfileService;
    private String startScreen;
    private boolean isMealOnlyCard;
    private IfiConfigManager ifiService;


    public SuperCardEducation(String educationItemId, EducationItem educationItem, ViewFinder viewFinder, int startStepNumber,
                              FragmentActivity activity, UserProfileManager userProfileService, String startScreen, boolean isMealOnlyCard, IfiConfigManager ifiService) {
        super(educationItemId, educationItem, viewFinder, startStepNumber);
        this.educationHelper = new EducationStepPresenter(activity, viewFinder, this);
        this.userProfileService = userProfileService;
        this.startScreen = startScreen;
        this.isMealOnlyCard = isMealOnlyCard;
        this.ifiService = ifiService;
        // walletService and zetaAnalyticsManager are not set until this call at the end of the
        // constructor.
        ZetaApplication.getComponent(activity).inject(this);
    }

    @Override
    public void start() {
        super.start();
        // Clears the early-stop flag so a tour started again counts as optional until it is cut
        // short.
        stoppedInBetween = false;
    }

    @Override
    protected boolean isOptional() {
        return !stoppedInBetween;
    }

    @Override
    public void showCurrentStep() {
        // An index one past the last step means every step has run; with three steps, index 3
        // completes the tour with success.
        if (currentStepIndex == educationItem.getSteps().size()) {
            complete(true);
            return;
        }

        // Removes the previous step's overlay before the next one is scheduled.
        educationHelper.dismiss();

        EducationStep step = educationItem.getSteps().get(currentStepIndex);
        timber.log.Timber.i("Education : Executing %s step of type %s", currentStepIndex, step.getType());

        // The state handler is added only for a single-tap user action on the super card; any step
        // that is not a user action removes it, while other user-action steps leave its
        // registration unchanged.
        if (EducationStepType.USER_ACTION.equals(step.getType())) {
            if (EDUCATION_ACTION_OBJECT_SUPERCARD.equals(step.getActionObject())
                    && ActionType.SINGLE_TAP.equals(step.getActionType())) {
                SuperCardEvents.superCardStateUpdatedEvent.addHandler(superCardStateHandler);
            }
        } else {
            SuperCardEvents.superCardStateUpdatedEvent.removeHandler(superCardStateHandler);
        }

        // Rendering waits for the step's start delay, and the model is built inside the callback,
        // so it reflects the profile and brand name at display time.
        executeStepHandler.postDelayed(() -> {
            // A missing stored profile yields an empty object, so the model always contains a
            // userProfile key.
            JsonObject profile = userProfileService.getStoredProfile() != null
                    ? gson.toJsonTree(userProfileService.getStoredProfile()).getAsJsonObject()
                    : new JsonObject();

            JsonObject cardModel = new JsonObject();
            cardModel.add(TEMPLATE_MODEL_KEY_USER_PROFILE, profile);

            JsonObject superCard = new JsonObject();
            superCard.addProperty("displayName", ifiService.getCurrentSuperCardBrandName());
            cardModel.add(TEMPLATE_MODEL_KEY_SUPER_CARD, superCard);

            cardModel.addProperty(TEMPLATE_MODEL_KEY_IS_MEAL_ONLY_CARD, isMealOnlyCard);

            // Final shape: {data: {userProfile: {...}, superCard: {displayName: ...},
            // isMealOnlyCard: true or false}}.
            JsonObject model = new JsonObject();
            model.add(TEMPLATE_MODEL_KEY_DATA, cardModel);

            if (educationHelper.showStep(step, this, model)) {
                if (currentStepIndex == 1) {
                }
            } else {
                // On failure the index is stepped back before complete(false), so complete() sees
                // a count below the total and, unless already stopped early, jumps to the last
                // step; with four steps failing at index 1, the index goes to 0, then to 3, and
                // the last step is shown.
                timber.log.Timber.w("Failed to show step %s of %s, stopping education", currentStepIndex, itemId);
                SuperCardEvents.superCardStateUpdatedEvent.removeHandler(superCardStateHandler);
                currentStepIndex--;
                complete(false);
            }
        }, step.getStartDelay());

        // Notification steps advance on their own: with a start delay of 500 and a duration of
        // 3000, next() is posted to run at 3500.
        if (EducationStepType.NOTIFICATION.equals(step.getType())) {
            executeStepHandler.postDelayed(() -> {
                next();
            }, step.getStartDelay() + step.getDuration());
        }
    }

    @Override
    public void complete(boolean success) {
        // Ends only when already stopped early or when every step has run; otherwise it records
        // the early stop, moves to the last step and shows it, so a later complete() call finishes
        // the tour.
        if (stoppedInBetween || currentStepIndex == educationItem.getSteps().size()) {
            SuperCardEvents.superCardStateUpdatedEvent.removeHandler(superCardStateHandler);
            super.complete(success);
            educationHelper.dismiss();
        } else {
            stoppedInBetween = true;
            // With five steps the index becomes 4, the last step.
            currentStepIndex = educationItem.getSteps().size() - 1;
            showCurrentStep();
        }
    }

    @Override
    public boolean handleActions(List<ZetletAction> actions) {
        // An action list with no tap action, or a tap action with a blank URL, is reported as not
        // handled.
        ZetletAction action = TextStyleUtils.findAction(actions, "tap");
        if (action == null
                || StringHelper.isBlank(action.getUrl())) {
                return false;
        }

        Uri uri = Uri.parse(action.getUrl());
        // Only links whose authority is education are handled; one carrying the query action=next
        // advances the tour, action=dismiss ends it successfully, and other authorities return
        // false.
        if ("education".equalsIgnoreCase(uri.getAuthority())) {
            try {
                // Android's Uri.getQueryParameter throws UnsupportedOperationException for a
                // non-hierarchical URI, which the catch below reports as not handled.
                String eduAction = uri.getQueryParameter("action");
                // Tracked before next() or complete() runs, so the event is tied to the step that
                // was tapped.
                trackEducationAction(eduAction);
                if ("next".equalsIgnoreCase(eduAction)) {
                    next();
                } else if ("dismiss".equalsIgnoreCase(eduAction)) {
                    complete(true);
                }
            } catch (UnsupportedOperationException e) {
                timber.log.Timber.w(e, "Invalid deeplink uri received %s", uri);
                return false;
            }
        } else {
            return false;
        }

        // Any education link returns true, including one whose action is neither next nor dismiss.
        return true;
    }

    /**
     * On a spotlight step, next logs the TellMe event and any other action, including a missing
     * one, logs the dismissed event; on other step types only next logs an event.
     */
    private void trackEducationAction(String eduAction) {
        String event = null;
        if (educationItem.getSteps().get(currentStepIndex).getType().equals(EducationStepType.SPOTLIGHT)) {
            if ("next".equalsIgnoreCase(eduAction)) {
                event = "Home_Edu_SC_TellMe_Clicked";
            } else {
                event ="Home_Edu_SC_Dismissed";
            }
        } else {
            if ("next".equalsIgnoreCase(eduAction)) {
                event = "Home_Edu_SC_LetSee_Clicked";
            }
        }

        if (event != null) {
            zetaAnalyticsManager.logEvent(event, (Bundle) null);
        }
    }

    @Override
    public void onViewEvent(f_2 tour) {

    }

    /**
     * A completed tour view ends the education with success and logs the tour-dismissed event; an
     * uncompleted one is ignored.
     */
    @Override
    public void onViewEvent(f_2 tour, boolean completed) {
        if (completed) {
            complete(true);
            zetaAnalyticsManager.logEvent("Home_Edu_SC_Tour_Dismissed", (Bundle) null);
        }
    }
}
