/*
 * Shows a full-screen sheet in which a child fragment lets the user pick or add a cash instrument.
 * Callers use a static show method, which packs the options into arguments and attaches a result
 * listener. onCreateView injects dependencies and adds the child fragment with those arguments,
 * and onViewCreated slides the content up and takes over the back key. The back key, a tap on the
 * dismissal view and an outside dismiss all lead to animateAndDismiss. It slides the content down
 * and only then dismisses and passes the stored data Intent to the listener.
 */
package in.zeta.android.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.CreditAddressHolder;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.ui.fragments.SelectOrAddCashInstrumentFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public class SelectCashInstrumentDialogV3 extends FullScreenBindingDialog {

    /**
     * Milliseconds for both the slide-in and the slide-out of the content layout.
     */
    private static final int CONTENTS_FADE_IN_DURATION = 400;
    public final static String ARG_ZSA_ACTIVATION = "ARG_ZSA_ACTIVATION";

    /**
     * Passed to the listener once the exit animation ends; it is whatever setData last stored, or
     * null if setData was never called.
     */
    private Intent data;


    public interface ResultListener {
        void onResult(Intent data);
    }

    @BindView(R.id.select_or_add_cash_layout)
    LinearLayout selectOrAddCashLayout;

    @Inject
    CreditAddressHolder addMoneyFlowManager;

    private ResultListener listener;

    /**
     * Set only when the exit animation finishes; onDismiss reads it to tell a dismissal that came
     * through animateAndDismiss from any other kind.
     */
    private boolean dismissed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_cash_instruments, container, false);
        ZetaApplication.getComponent(getContext()).inject(this);
        ButterKnife.bind(this, view);
        addCashInstrumentFragment(savedInstanceState);
        return view;
    }

    private void onDismissed() {
        if (getDialog() != null) {
            // Releasing the back key plays the slide-out instead of closing at once; returning
            // true consumes that event, and every other key returns false so normal handling
            // continues.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    animateAndDismiss();
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if ((getDialog() != null) && (getDialog().getWindow() != null)) {
            // The fade style is put on the window before the content starts sliding in.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.FadeInDialogAnimation;
        }
        animateIn();
        onDismissed();
    }

    private void animateIn() {
        selectOrAddCashLayout.clearAnimation();
        ViewAnimations.slideInFromBottom(selectOrAddCashLayout, R.anim.accelerated_slide_up, CONTENTS_FADE_IN_DURATION);
    }

    /**
     * Reached from the bound dismissal view, the back key and onDismiss. Clearing any running
     * animation first lets the slide-down start from the current position. The dialog is dismissed
     * and the listener told only in onAnimationEnd, so the result arrives after the sheet has left
     * the screen.
     */
    @OnClick()
    public void animateAndDismiss() {
        selectOrAddCashLayout.clearAnimation();
        ViewAnimations.slideOutToBottom(selectOrAddCashLayout, R.anim.accelerated_slide_down, CONTENTS_FADE_IN_DURATION)
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Set before dismissing, so any onDismiss that follows sees it and does
                        // not start the animation again.
                        dismissed = true;
                        FragmentUtils.dismissDialog(getActivity(), SelectCashInstrumentDialogV3.this);
                        if(listener != null) {
                            listener.onResult(data);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
    }

    private void addCashInstrumentFragment(Bundle savedInstanceState) {
        // Runs only on a fresh start; after recreation the child fragment manager restores the
        // existing child, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            Bundle fragmentArguments = getArguments();
            SelectOrAddCashInstrumentFragment fragment = new SelectOrAddCashInstrumentFragment();
            // The child gets this dialog's own argument Bundle, so amount, source type, card
            // types, credit address and flags reach it as show packed them.
            fragment.setArguments(fragmentArguments);
            FragmentTransactions.addFragment(getChildFragmentManager(), R.id.select_or_add_cash_layout,
                    fragment);
        }
    }

    public static void show(FragmentManager fragmentManager,String amountToAdd,String sourceType,ArrayList<String> cardTypes,
                            SelectCashInstrumentDialogV3.ResultListener listener,String creditAddress,boolean isFinishActivity, boolean isThroughPlugin) {
        // This overload always passes false for zsaActivation.
        showDialog(fragmentManager,false, amountToAdd, sourceType, cardTypes, listener, creditAddress, isFinishActivity, isThroughPlugin);
    }

    public static void show(FragmentManager fragmentManager) {
        show(fragmentManager, (SelectCashInstrumentDialogV3.ResultListener) null);
    }

    public static void show(FragmentManager fragmentManager, SelectCashInstrumentDialogV3.ResultListener listener) {
        // Defaults: empty amount and source type, no card types or credit address, and all three
        // flags false.
        showDialog(fragmentManager, false, "", "", null, listener, null, false, false);
    }

    private static void showDialog(FragmentManager fragmentManager, boolean zsaActivation, String amountToAdd, String sourceType, ArrayList<String> cardTypes,
                                   SelectCashInstrumentDialogV3.ResultListener listener, String creditAddress, boolean isFinishActivity, boolean isThroughPlugin) {
        try {
            SelectCashInstrumentDialogV3 cashInstrumentDialog = new SelectCashInstrumentDialogV3();
            Bundle args = new Bundle();
            args.putBoolean(ARG_ZSA_ACTIVATION, zsaActivation);
            args.putString("ARG_AMOUNT_TO_ADD", amountToAdd);
            args.putString("ARG_SOURCE_TYPE", sourceType);
            args.putStringArrayList("ARG_CARD_INSTRUMENT_TYPES", cardTypes);
            args.putString("creditAddress", creditAddress);
            args.putBoolean("finishActivity", isFinishActivity);
            args.putBoolean("ARG_IS_THROUGH_PLUGIN",isThroughPlugin);
            cashInstrumentDialog.setArguments(args);
            cashInstrumentDialog.setListener(listener);
            cashInstrumentDialog.show(fragmentManager, SelectCashInstrumentDialogV3.class.getSimpleName());
        } catch (IllegalStateException exception) {
            timber.log.Timber.w(exception, "Couldn't show SelectCashInstrumentDialog");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Handles dismissals that did not come through animateAndDismiss. The flag stops a loop,
        // because animateAndDismiss itself ends in a dismiss.
        if (!dismissed) {
            animateAndDismiss();
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    /**
     * The listener only receives this if it is set before the exit animation ends.
     */
    public void setData(Intent data) {
        this.data = data;
    }
}
