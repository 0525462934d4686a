/*
 * Runs the super card description tour. Each step is rendered with a model that carries the
 * current super card brand name, and notification steps advance by themselves after their start
 * delay plus duration. The first completion request, from either a dismiss tap or a handled view
 * event, jumps to the last step instead of finishing; only the second one finishes the tour. The
 * flag that tracks this is reset on every start, so each run gets one jump to the last step.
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
import in.zeta.android.education.model.EducationStepType;
import in.zeta.android.wallet.IfiConfigManager;

import java.util.List;

/**
 * {@link BaseEducationTour} which shows the super card description related steps.
 */
public class SuperCardEducationClient extends BaseEducationTour implements ZetletView.ActionHandler {

    private EducationStepPresenter educationHelper;
    /**
     * False from start until the first complete call; it decides whether complete jumps to the
     * last step or finishes.
     */
    private boolean dismissedByUser;
    private static final String TEMPLATE_MODEL_KEY_DATA = "data";
    private static final String TEMPLATE_MODEL_KEY_SUPER_CARD = "superCard";
    /**
     * Asked for the brand name each time a step is shown, not once at construction.
     */
    private IfiConfigManager ifiService;

    public SuperCardEducationClient(String tourId, EducationItem educationItem,
                                    FragmentActivity activity, IfiConfigManager ifiService) {
        super(tourId, educationItem, null, 0);
        this.educationHelper = new EducationStepPresenter(activity, contextualViewProvider,
                this);
        this.ifiService = ifiService;
    }

    @Override
    public void showCurrentStep() {
        educationHelper.dismiss();
        final EducationStep step = educationItem.getSteps().get(currentStepIndex);
        executeStepHandler.postDelayed(() -> {
            // Builds {data: {superCard: {displayName: brand}}} when the delay ends, so the
            // template sees the brand name current at show time.
            JsonObject superCard = new JsonObject();
            JsonObject superCardData = new JsonObject();
            superCardData.addProperty("displayName", ifiService.getCurrentSuperCardBrandName());
            superCard.add(TEMPLATE_MODEL_KEY_SUPER_CARD, superCardData);
            JsonObject templateData = new JsonObject();
            templateData.add(TEMPLATE_MODEL_KEY_DATA, superCard);
            educationHelper.showStep(step, SuperCardEducationClient.this, templateData);
        }, step.getStartDelay());
        // A notification step schedules next at start delay plus duration, e.g. 300 and 2000 give
        // 2300; other step types wait for a user action.
        if (EducationStepType.NOTIFICATION.equals(step.getType())) {
            executeStepHandler.postDelayed(SuperCardEducationClient.this::next,
                                           step.getStartDelay() + step.getDuration());
        }
    }

    @Override
    public void start() {
        super.start();
        // Reset after the base start, so a restarted tour again shows the last step on its first
        // dismissal.
        dismissedByUser = false;
    }

    @Override
    public void complete(boolean result) {
        if (!dismissedByUser) {
            // the first dismissal jumps to the last step instead of completing
            dismissedByUser = true;

            // The index jumps to size minus one, e.g. 4 steps give index 3; if the tour is already
            // on the last step, that step is shown again.
            currentStepIndex = educationItem.getSteps().size() - 1;
            showCurrentStep();
            return;
        }

        // a second dismissal completes the education
        super.complete(result);
        // The step view is dismissed only after the base completion has run.
        educationHelper.dismiss();
    }

    @Override
    protected boolean isOptional() {
        return true;
    }

    @Override
    public boolean handleActions(List<ZetletAction> actions) {
        ZetletAction action = TextStyleUtils.findAction(actions, "tap");
        if (action == null || StringHelper.isBlank(action.getUrl())){
            return false;
        }
        Uri uri = Uri.parse(action.getUrl());
        // A link to another authority is only reported as not handled; unlike the model-binding
        // tour, it does not complete the tour.
        if (!"education".equalsIgnoreCase(uri.getAuthority())) {
            return false;
        }
        try {
            String actionName = uri.getQueryParameter("action");
            // Only dismiss is acted on and there is no next action here; any other action still
            // returns true.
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
     * A handled view event counts as a dismissal, so the first one goes to the last step rather
     * than finishing.
     */
    @Override
    public void onViewEvent(f_2 zetletEvent, boolean hasHandlers) {
        if (!hasHandlers) {
            return;
        }
        complete(true);
    }
}
