/*
 * A bottom-anchored, full-screen slide-to-pay dialog showing merchant name, address, logo, amount
 * and voucher count. Arguments must be set under the keys below before onCreate, which injects and
 * formats the amount; onCreateView then binds, sizes and fills the views. The listener is not
 * passed in but looked up in onAttach, from the parent fragment or the host context. Sliding
 * reports onSwipe, and the cancel button or back key report onCancelled, each then dismissing the
 * dialog.
 */
package in.zeta.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.FundsAdderGraph;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.payment.BR;
import in.zeta.android.resources.ResourceIds.ColorRes;
import in.zeta.android.resources.ResourceIds.DrawableRes;
import in.zeta.android.resources.ResourceIds.IdRes;
import in.zeta.android.resources.ResourceIds.LayoutRes;
import in.zeta.android.resources.ResourceIds.StringRes;
import in.zeta.android.resources.ResourceIds.StyleRes;
import in.zeta.android.payment.databinding.SwipeToPayFancyBinding;
import in.zeta.apollo.widgets.ui.widgets.SlideButton;

import javax.inject.Inject;

public class SwipeToPayFancyDialog extends BaseBindingDialog<SwipeToPayFancyBinding> {

    private final static String POINTS = " points";

    private static final String ARG_AMOUNT = "AMOUNT";
    private static final String ARG_CURRENCY = "CURRENCY";
    private static final String ARG_MERCHANT_NAME = "MERCHANT_NAME";
    private static final String ARG_MERCHANT_ADDRESS = "MERCHANT_ADDRESS";
    private static final String ARG_MERCHANT_LOGO_URL = "MERCHANT_LOGO_URL";
    private static final String ARG_VOUCHERS = "VOUCHERS";
    /**
     * For this currency id the amount is shown as a raw count plus POINTS.
     */
    private static final String CURRENCY_ID_ZRP = "ZRP";


    private String merchantName;
    private String merchantAddress;
    private String amount;
    private String merchantLogoUrl;
    private int vouchersCount;
    private String currency;

    @Inject
    CurrencyManager currencyService;

    private SwipeToPayFancyListener listener;

    /**
     * Takes no arguments; all input comes through the arguments Bundle.
     */
    public SwipeToPayFancyDialog() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment wins when both it and the context implement the listener. If neither
        // does, listener stays null and every callback is skipped. The lookup repeats on each
        // attach.
        if (getParentFragment() instanceof SwipeToPayFancyListener)
            listener = (SwipeToPayFancyListener) getParentFragment();
        else if (context instanceof SwipeToPayFancyListener)
            listener = (SwipeToPayFancyListener) context;
    }

    public interface SwipeToPayFancyListener {
        void onSwipe();

        void onCancelled();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FundsAdderGraph) getContext().getApplicationContext())
                .fundsAdderSubcomponent().inject(this);

        // Must follow injection, because loadArguments' non-points branch uses currencyService.
        loadArguments();
    }

    /**
     * getArguments() must not be null. Missing keys read as null strings, or 0 for the voucher
     * count and amount. Currency "ZRP" with amount 1200 gives "1200 points"; other currencies go
     * through formatAmount.
     */
    private void loadArguments() {

        merchantName = getArguments().getString(ARG_MERCHANT_NAME);
        merchantAddress = getArguments().getString(ARG_MERCHANT_ADDRESS);
        merchantLogoUrl = getArguments().getString(ARG_MERCHANT_LOGO_URL);
        vouchersCount = getArguments().getInt(ARG_VOUCHERS);
        currency = getArguments().getString(ARG_CURRENCY);

        if (CURRENCY_ID_ZRP.equals(currency))
            amount = String.valueOf(getArguments().getLong(ARG_AMOUNT)) + POINTS;
        else
            amount = currencyService.getCurrentCurrencyUtil()
                    .formatAmount(getArguments().getLong(ARG_AMOUNT, 0));

    }

    @Override
    protected int getBindingVariable() {
        return BR.config;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = bindView(inflater, LayoutRes.dialog_zapp_swipe_to_pay_fancy, container, false);
        configureWindow();
        setupViews(view);

        return view;
    }

    /**
     * Bottom gravity, full width and height, and no title feature.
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
        // Uses the app theme over a translucent black background; outside touches don't cancel.
        Dialog dialog = new Dialog(getActivity(), StyleRes.ZetaAppTheme);

        Drawable colorDrawable = new ColorDrawable(getResources().getColor(ColorRes.black_transparent));
        dialog.getWindow().setBackgroundDrawable(colorDrawable);

        dialog.setCanceledOnTouchOutside(false);


        // Set while the dialog is built. Returning true swallows every key; back reports
        // onCancelled, then dismisses.
        dialog.setOnKeyListener((diaog, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {

                if (listener != null)
                    listener.onCancelled();
                dialog.dismiss();

            }

            return true;
        });

        return dialog;
    }

    private void setupViews(View view) {

        // A blank name leaves the layout's own text in place.
        if (!StringHelper.isBlank(merchantName))
            ((TextView) view.findViewById(IdRes.tv_merchant_name)).setText(merchantName);

        // The URL is null when no logo argument was given. The drawable resource is passed
        // alongside it.
        ImageLoaders.loadImage((ImageView) view.findViewById(IdRes.iv_merchant_profile_pic),
                merchantLogoUrl,
                DrawableRes.rounded_rectangle_v3_gradient_end);

        ((TextView) view.findViewById(IdRes.notification_amount)).setText(amount);

        ((TextView) view.findViewById(IdRes.vouchers)).setText(
                getString(StringRes.vouchers_count, vouchersCount));

        // A blank address hides its row with GONE, so it takes no space.
        if (!StringHelper.isBlank(merchantAddress))
            ((TextView) view.findViewById(IdRes.tv_merchant_address)).setText(merchantAddress);
        else
            view.findViewById(IdRes.tv_merchant_address).setVisibility(View.GONE);

        ((TextView) view.findViewById(IdRes.cancel_button)).setOnClickListener(v -> {
            // The dismiss comes first, then onCancelled.
            getDialog().dismiss();
            if (listener != null)
                listener.onCancelled();
        });

        ((SlideButton) view.findViewById(IdRes.slide_button)).setSlideButtonListener(new SlideButton.SlideButtonListener() {
            @Override
            public void onSlideComplete() {

                // onSwipe reaches the listener before the dismiss.
                if (listener != null)
                    listener.onSwipe();
                getDialog().dismiss();
            }

            @Override
            public void onProgressChanged(int progress) {

            }
        });

    }
}
