/*
 * Full-screen dialog reporting insufficient funds at a merchant, showing the merchant's name,
 * region and logo. show copies those three values from a DefaultPaymentNotification into the
 * argument bundle and displays the dialog through FragmentUtils. onCreateView then injects
 * dependencies, inflates with bindView, binds views with ButterKnife and fills them in setupViews.
 * Add-funds opens SelectCashInstrumentDialogV3 and then closes this dialog, while close only
 * dismisses. The Unbinder saved in onCreateView is released in onDestroyView.
 */
package in.zeta.android.ui.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.databinding.MerchantFundsBinding;
import in.zeta.android.payment.DefaultPaymentNotification;

public class InsufficientFundsDialog extends FullScreenBindingDialog<MerchantFundsBinding> {

    private static final String ARG_MERCHANT_NAME = "merchantName";
    private static final String ARG_MERCHANT_ADDRESS = "merchantAddress";
    private static final String ARG_MERCHANT_LOGO = "merchantLogo";
    private Unbinder unbinder;
    private DefaultPaymentNotification notification;

    @BindView(R.id.iv_merchant_profile_pic)
    ImageView merchantLogo;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_merchant_location)
    TextView tvMerchantLocation;
    @BindView(R.id.tv_insufficient_funds)
    TextView tvInsufficientFunds;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        ZetaApplication.getComponent(getContext()).inject(this);
        // The view must be inflated before ButterKnife.bind can look up the fields that setupViews
        // uses.
        View view = bindView(inflater, R.layout.dialog_insufficient_funds, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    /**
     * Needs the bundle that show sets. An instance created any other way has no arguments.
     */
    private void setupViews() {
        Bundle args = getArguments();
        tvMerchantName.setText(args.getString(ARG_MERCHANT_NAME));
        tvMerchantLocation.setText(args.getString(ARG_MERCHANT_ADDRESS));
        // Passes the default merchant icon drawable along with the logo URL.
        ImageLoaders.loadImage(merchantLogo, args.getString(ARG_MERCHANT_LOGO), R.drawable.z_merchant_default_icon);
    }

    public static void show(FragmentActivity activity, DefaultPaymentNotification notification) {
        InsufficientFundsDialog dialog = new InsufficientFundsDialog();
        Bundle args = new Bundle();

        args.putString(ARG_MERCHANT_NAME, notification.getStoreName());
        args.putString(ARG_MERCHANT_ADDRESS, notification.getStoreRegion());
        args.putString(ARG_MERCHANT_LOGO, notification.getStoreLogoUrl());

        dialog.setArguments(args);
        FragmentUtils.showDialog(activity, dialog);
    }

    @OnClick
    protected void onCloseClick() {
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick
    protected void onAddFundsClick() {
        // getFragmentManager needs the fragment to be attached. The next dialog is shown before
        // this one closes, while the manager is still reachable.
        if (isAdded()) {
            SelectCashInstrumentDialogV3.show(getFragmentManager());
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife view references once the view hierarchy is gone.
        super.onDestroyView();
        unbinder.unbind();
    }
}
