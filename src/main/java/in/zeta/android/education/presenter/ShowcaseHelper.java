package in.zeta.android.education.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import h.a.b.a.d_2;
import h.a.b.a.f_2;
import h.a.b.a.a.a_2;
import h.a.b.a.b.c_2;

import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.education.model.ActionType;
import in.zeta.android.education.model.HighlightType;
import in.zeta.android.ui.ViewHolderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Supports showing a user step using a view.
 */
public class ShowcaseHelper implements d_2 {

    /**
     * ARGB colour: alpha 0x4D is 77 of 255, which makes a black mask about 30% opaque.
     */
    private static int MASK_COLOR = 0x4D000000;

    private FragmentActivity activity;
    private f_2 currentShowcaseView;
    private d_2 showcaseListener;

    public ShowcaseHelper(FragmentActivity activity, d_2 showcaseMonitor) {
        this.activity = activity;
        this.showcaseListener = showcaseMonitor;
    }

    /**
     * Show step activity guided to user.
     *
     * @param activeView View pointing the active objects to be showcased.
     * @param actionType Type of action expected from the user.
     * @param descriptionView View to be shown in active steps.
     * @param highlightTypes Highlight types for the active objects.
     * @return {@code true} if any view is shown, {@code false} otherwise.
     */
    public boolean showUserAction(View activeView, ActionType actionType, View descriptionView, List<HighlightType> highlightTypes) {

        f_2.a_2 showcaseViewBuilder = new f_2.a_2(this.activity);
        // This helper is passed as the d_2 instance. dismiss() can only act on a showcase that has
        // been recorded through a(f_2).
        showcaseViewBuilder.a(this);

        // add highlighting.
        if (activeView != null && highlightTypes != null && !highlightTypes.isEmpty()) {
            for (HighlightType highlightType : highlightTypes) {
                // The enum is resolved again from its name. A value that matches neither case is
                // ignored, and a list with both types applies both.
                switch (HighlightType.getValueOf(highlightType.getName())) {
                    case BORDER:
                        showcaseViewBuilder
                            .b(activeView)
                            .b(new c_2(20, 20));
                        break;
                    case ACTIVE:
                        showcaseViewBuilder
                                .a(activeView)
                                .a(new c_2(20, 20))
                                .a(true);
                        break;
                    default:
                        break;
                }
            }
        }

        // A null actionType is not equal to NO_ACTION, so the description view is still added.
        // Only NO_ACTION omits it.
        if (!ActionType.NO_ACTION.equals(actionType)) {
            showcaseViewBuilder.b(descriptionView, a_2.CENTER_OF_ACTIVE_TARGET);
        }
        showcaseViewBuilder.a(MASK_COLOR);
        showcaseViewBuilder.b();

        return true;
    }

    /**
     * Show tour step to the user using a list of views.
     *
     * @param tourViews List of tour views.
     * @param allowDismiss Whether the tour may be dismissed at its end.
     * @return {@code true} if any view is shown, {@code false} otherwise.
     */
    @SuppressWarnings("ConstantConditions")
    public boolean showTour(List<ZetletView> tourViews, boolean allowDismiss) {

        f_2.a_2 sequencedShowcaseViewBuilder = new f_2.a_2(this.activity);
        boolean stepShown;

        // An empty list builds nothing and returns false.
        if (tourViews.isEmpty()) {
            stepShown = false;
        } else {
            List<Fragment> fragments = new ArrayList<>();

            for (ZetletView view : tourViews) {
                // Each tour view gets its own fragment, and the fragment order matches the order
                // of tourViews.
                ViewHolderFragment fragment = new ViewHolderFragment();
                fragment.setView(view);
                fragments.add(fragment);
            }

            sequencedShowcaseViewBuilder.a(fragments, activity,
                this.activity.getSupportFragmentManager(), createWrapContentParams(), allowDismiss).a(this).a(MASK_COLOR).b();
            stepShown = true;
        }

        return stepShown;
    }

    /**
     * Each call creates new params, so no layout params object is shared between showcases.
     */
    private static RelativeLayout.LayoutParams createWrapContentParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Show the active objects to user for informational purpose.
     *
     * @param activeView View pointing to the active objects to be shown.
     * @param highlightTypes Highlight type for the active objects.
     * @param descriptionView View to be shown in active step.
     * @return {@code true} if the step was shown, {@code false} otherwise.
     */
    public boolean showInformation(View activeView, List<HighlightType> highlightTypes, View descriptionView) {
        final f_2.a_2 showcaseViewBuilder = new f_2.a_2(activity);

        // add highlighting.
        if (activeView != null && highlightTypes != null && !highlightTypes.isEmpty()) {

            for (HighlightType highlightType : highlightTypes) {
                switch (HighlightType.getValueOf(highlightType.getName())) {
                    case ACTIVE:
                        showcaseViewBuilder
                                .a(activeView)
                                .a(new c_2(20, 20));
                        break;
                    case BORDER:
                        showcaseViewBuilder
                                .b(activeView)
                                .b(new c_2(20, 20));
                        break;
                    default:
                        break;
                }
            }
        }

        showcaseViewBuilder.a(descriptionView, a_2.BELOW_OF_ACTIVE_TARGET).a(this).a(MASK_COLOR).b();

        return true;
    }

    /**
     * Show the view at the top of the window.
     *
     * @param descriptionView View to be shown in the step
     */
    public void showAtTop(View descriptionView) {
        final f_2.a_2 showcaseViewBuilder = new f_2.a_2(activity);
        showcaseViewBuilder.a(descriptionView, h.a.b.a.a.a_2.ABSOLUTE_TOP).a(this).a(MASK_COLOR).b();
    }

    /**
     * Show the view at a centre of the window.
     *
     * @param descriptionView View to be shown in the step
     * @return {@code true} if the view was shown, {@code false} otherwise
     */
    public boolean showCentered(View descriptionView) {

        new f_2.a_2(this.activity).a(this).a(descriptionView, h.a.b.a.a.a_2.ABSOLUTE_CENTER).a(MASK_COLOR).b();

        return true;
    }

    /**
     * Dismiss the currently shown showcase, if any.
     */
    public void dismiss() {
        // This is null when nothing has been recorded yet, or after the recorded showcase was
        // cleared by a(f_2, boolean).
        if (currentShowcaseView != null) {
            currentShowcaseView.b();
        }
    }

    @Override
    public void a(f_2 showcaseView) {
       // Only the most recent showcase is kept, so an earlier one can no longer be dismissed
       // through dismiss().
       this.currentShowcaseView = showcaseView;
    }

    // show case view mutator(s).

    @Override
    public void a(final f_2 showcaseView, boolean hardDismiss) {

        // clear the currently active showcase view.
        if (showcaseView.equals(this.currentShowcaseView)) {
            this.currentShowcaseView = null;
        }

        // The listener is optional. It is notified only after the local reference has been
        // cleared.
        if (this.showcaseListener != null) {
            this.showcaseListener.a(showcaseView, hardDismiss);
        }

    }
}
