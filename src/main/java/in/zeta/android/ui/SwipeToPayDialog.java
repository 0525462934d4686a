/*
 * A bottom-anchored, full-screen dialog that asks the user to slide a button to confirm paying a
 * merchant. newInstance stores amount, currency and merchant name as fragment arguments and keeps
 * the listener in a field. onCreate injects dependencies and turns the arguments into display
 * text; onCreateView binds the layout, sizes the window and fills the views. Completing the slide
 * reports onSwipe, the cancel button or back key report onCancelled, and each path dismisses the
 * dialog.
 */
package in.zeta.android.ui;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.FundsAdderGraph;
import in.zeta.android.payment.BR;
import in.zeta.android.resources.ResourceIds.ColorRes;
import in.zeta.android.resources.ResourceIds.DrawableRes;
import in.zeta.android.resources.ResourceIds.IdRes;
import in.zeta.android.resources.ResourceIds.LayoutRes;
import in.zeta.android.resources.ResourceIds.StringRes;
import in.zeta.android.resources.ResourceIds.StyleRes;
import in.zeta.android.paymentattributes.databinding.SwipeToPayBinding;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

import javax.inject.Inject;
import javax.inject.Named;

public class SwipeToPayDialog extends BaseBindingDialog<SwipeToPayBinding> {

    private final static String POINTS = " points";
    private static final String ARG_AMOUNT = "AMOUNT";
    private static final String ARG_CURRENCY = "CURRENCY";
    private static final String ARG_MERCHANT_NAME = "MERCHANT_NAME";
    /**
     * For this currency id the amount is shown as a raw count with the POINTS suffix, not
     * formatted by the currency service.
     */
    private static final String CURRENCY_ID_ZRP = "ZRP";

    private String merchantName;

    private String amount;

    private String currency;

    @Inject
    @Named("appName")
    String appName;

    @Inject
    CurrencyManager currencyService;

    /**
     * Set only through newInstance, so every call site checks it for null.
     */
    private SwipeToPayListener listener;


    public interface SwipeToPayListener {
        void onSwipe();

        void onCancelled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FundsAdderGraph) getContext().getApplicationContext())
                .fundsAdderSubcomponent().inject(this);

        // Must follow the injection above, because loadArguments uses currencyService. The
        // application context must implement FundsAdderGraph.
        loadArguments();
    }

    /**
     * Reads the keys written by setDialogArguments. Amount 250 with currency "ZRP" becomes "250
     * points". With any other currency, null included, the long goes to formatAmount, and a
     * missing amount reads as 0.
     */
    private void loadArguments() {


        merchantName = getArguments().getString(ARG_MERCHANT_NAME);
        currency = getArguments().getString(ARG_CURRENCY);

        if (CURRENCY_ID_ZRP.equals(currency))
            amount = String.valueOf(getArguments().getLong(ARG_AMOUNT)) + POINTS;
        else
            amount = currencyService.getCurrentCurrencyUtil()
                    .formatAmount(getArguments().getLong(ARG_AMOUNT, 0));


    }


    @Override
    protected int getBindingVariable() {
        // Given to the base class as the data-binding variable id.
        return BR.config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // getDialog() already exists here, because a DialogFragment runs onCreateDialog before
        // onCreateView.
        View view = bindView(inflater, LayoutRes.dialog_zapp_swipe_to_pay, container, false);
        configureWindow();
        setupViews(view);

        return view;
    }

    /**
     * Anchors the window at the bottom, stretches it to full width and height, and drops the title
     * bar.
     */
    private void configureWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the app theme over a translucent black background. Outside touches don't cancel, so
        // only the slide, the cancel button or back close the dialog.
        Dialog dialog = new Dialog(getActivity(), StyleRes.ZetaAppTheme);

        Drawable colorDrawable = new ColorDrawable(getResources().getColor(ColorRes.black_transparent));
        dialog.getWindow().setBackgroundDrawable(colorDrawable);

        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Returning true consumes every key. Only back has an effect: it reports onCancelled, then
        // dismisses.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (listener != null)
                    listener.onCancelled();
                getDialog().dismiss();

            }

            return true;
        });
    }

    private void setListener(SwipeToPayListener listener) {
        this.listener = listener;
    }

    private void setupViews(View view) {


        // MULTIPLY blends the theme's button colour into the rounded fill's own pixels.
        Drawable drawable = ContextCompat.getDrawable(getContext(), DrawableRes.round_edges_solid_fill);
        drawable.setColorFilter(bindingViewModel.getColorModel().getButtonColor(),
                PorterDuff.Mode.MULTIPLY);
        ((SlideButton) view.findViewById(IdRes.slide_button)).setBackground(drawable);

        ((TextView) view.findViewById(IdRes.tv_pay_with_zeta)).setText(
                getContext().getString(StringRes.pay_with));
        ((TextView) view.findViewById(IdRes.tv_amount_to_pay)).setText(amount);
        ((TextView) view.findViewById(IdRes.subtitle)).setText(merchantName);
        ((SlideButton) view.findViewById(IdRes.slide_button)).setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void onSlideComplete() {

                if (listener != null)
                    listener.onSwipe();
                getDialog().dismiss();

            }

            @Override
            public void onProgressChanged(int progress) {

            }
        });

        view.findViewById(IdRes.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the dismiss comes first and the listener is told after.
                getDialog().dismiss();
                if (listener != null)
                    listener.onCancelled();
            }
        });
    }


    /**
     * Writes the three keys that loadArguments reads back in onCreate.
     */
    private void setDialogArguments(long amount, String currency, String merchantName) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_AMOUNT, amount);
        bundle.putString(ARG_CURRENCY, currency);
        bundle.putString(ARG_MERCHANT_NAME, merchantName);
        setArguments(bundle);
    }

    /**
     * The only place the listener is set. The values travel in the arguments Bundle, but the
     * listener is held on this instance.
     */
    public static SwipeToPayDialog newInstance(long amount, String currency, String merchantName, SwipeToPayListener listener) {
        SwipeToPayDialog dialog = new SwipeToPayDialog();
        dialog.setDialogArguments(amount, currency, merchantName);
        dialog.setListener(listener);
        return dialog;
    }
}
