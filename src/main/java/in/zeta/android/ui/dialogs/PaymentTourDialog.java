/*
 * Runs a full-screen tour through the pages of a PaymentCodeAdapter with one dot indicator per
 * page. show stores the caller's subtitle view in a static field before opening the dialog, and
 * onCreateView reads the payment code, sets up the window, then builds the pager, the dots and the
 * page listener. Next moves one page ahead, or on the last page marks the tour as done; Skip marks
 * it as done at once. Marking done sets an AppTourStore flag, changes the stored subtitle text and
 * dismisses; onDismiss then clears the static view.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.PaymentTourBinding;
import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.ui.HelpDialogPage;
import in.zeta.android.ui.adapters.PaymentCodeAdapter;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

import javax.inject.Inject;

public class PaymentTourDialog extends FullScreenBindingDialog<PaymentTourBinding> {

    /**
     * Put into the adapter when no payment code argument was given.
     */
    private static final String DUMMY_PAYMENT_CODE = "xxxxxx";

    @BindView(R.id.pager) ZetaViewPager viewPager;
    @BindView(R.id.page_indicator_layout) LinearLayout pageIndicatorLayout;
    @BindView(R.id.skip_tv) TextView skipTv;
    @BindView(R.id.next_tv) TextView nextTv;
    @BindView(R.id.payment_tour_container) View paymentTourContainer;

    private PaymentCodeAdapter adapter;
    /**
     * One dot per adapter page, in page order; updateIndicators expects this array to have
     * adapter.getCount() entries.
     */
    private ImageView[] indicators;
    private static final String ARG_PAYMENT_CODE = "ARG_PAYMENT_CODE";
    /**
     * Static, so it holds the subtitle view passed by the most recent show() until dismissal.
     */
    private static TextView defaultSubtitleView;

    @Inject IfiConfigManager ifiService;
    @Inject AppTourStore appTourService;

    private String paymentCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.dialog_payment_tour, container, false);
        ButterKnife.bind(this, view);
        ZetaApplication.getAppComponent(getActivity()).inject(this);
        Bundle bundle = getArguments();
        paymentCode = bundle.getString(ARG_PAYMENT_CODE);
        if(paymentCode == null) {
            paymentCode = DUMMY_PAYMENT_CODE;
        }
        onDismissed();
        setupViewPager();
        return view;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Makes the window fill the screen both ways each time the dialog starts.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops the static reference so the subtitle view is not held after this dialog is gone.
        defaultSubtitleView = null;
    }

    // Configures the dialog window: no title, full width, fixed height
    private void onDismissed() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // requestFeature has to run before the window content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        params.windowAnimations = R.style.DialogFragmentTheme;
        params.gravity = Gravity.FILL_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A fixed height in pixels; onStart later sets the window layout to MATCH_PARENT both
        // ways.
        params.height = 1000;
        window.setAttributes(params);
    }

    private void setupViewPager() {
        this.adapter = new PaymentCodeAdapter(getActivity(), paymentCode);
        viewPager.setAdapter(adapter);
        // Keeps two pages built on each side of the current one.
        viewPager.setOffscreenPageLimit(2);
        createIndicators();
        registerPageListener();
    }

    private void registerPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
                // The last page is found from HelpDialogPage.values(), not from the adapter; there
                // Next reads "done" and Skip is hidden, while every other page restores both.
                if(position == HelpDialogPage.values().length - 1) {
                    nextTv.setText(R.string.help_tour_done);
                    skipTv.setVisibility(View.GONE);
                } else {
                    nextTv.setText(getString(R.string.help_tour_next));
                    skipTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * The subtitle is stored statically before the dialog exists, so it is available once the tour
     * is finished.
     */
    public static void show(FragmentManager fragmentManager, String paymentCode, TextView subtitle) {
        defaultSubtitleView = subtitle;
        PaymentTourDialog dialog = new PaymentTourDialog();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_PAYMENT_CODE, paymentCode);
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, PaymentTourDialog.class.getSimpleName());

    }

    @OnClick(R.id.skip_tv)
    protected void onSkipClicked() {
        appTourService.setFlag("isUserTrainedAboutZetaV3", true);
        if(defaultSubtitleView != null) {
            // The same text is set by Skip and by Next on the last page.
            defaultSubtitleView.setText("Tap & Hold To Pay");
        }
        dismiss();
    }

    @OnClick(R.id.next_tv)
    protected void onNextClicked() {
        final int currentItem = viewPager.getCurrentItem();
        // With 3 pages, item 1 moves to 2, while item 2 fails 3 < 3 and ends the tour.
        if (currentItem + 1 < adapter.getCount()) {
            viewPager.setCurrentItem(currentItem + 1, true);
        } else {
            appTourService.setFlag("isUserTrainedAboutZetaV3", true);
            if(defaultSubtitleView != null) {
                defaultSubtitleView.setText("Tap & Hold To Pay");
            }
            dismiss();
        }
    }

    private void createIndicators() {
        indicators = new ImageView[adapter.getCount()];
        for (int i = 0; i < adapter.getCount(); i++) {
            indicators[i] = new ImageView(getActivity());
            indicators[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 10 pixels left and right space the dots apart.
            indicators[i].setPadding(10, 0, 10, 0);
            pageIndicatorLayout.addView(indicators[i]);
        }
        // The first page starts selected, since onPageSelected is not called for it.
        updateIndicators(0);
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Exactly one dot, the one at the selected position, gets the selected drawable.
            if (i == position) {
                indicators[i].setImageDrawable(
                        getResources().getDrawable(R.drawable.zsa_tour_selected_dot));
            } else {
                indicators[i].setImageDrawable(
                        getResources().getDrawable(R.drawable.unselected_tour_page_indicator));
            }
        }
    }
}
