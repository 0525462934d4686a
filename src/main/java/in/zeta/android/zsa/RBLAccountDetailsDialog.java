/*
 * Shows a dialog that fetches and displays the user's account number and IFSC code for one
 * business and card program. newInstance stores the two ids in the arguments. onCreateView injects
 * dependencies, binds the views, reads the ids and starts the load. The load chains an auth-token
 * fetch into ZsaService.fetchAccountDetails. Its callback either fills in and reveals the detail
 * views, or shows an error toast and dismisses the dialog. It touches the UI only while
 * isFragmentActive reports the fragment active.
 */
package in.zeta.android.zsa;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import logging.core.Logger;

import in.apollo.android.ui.dialogs.BaseBindingDialog;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.AccountDetailsBinding;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Inject;
import javax.inject.Named;

public class RBLAccountDetailsDialog extends BaseBindingDialog<AccountDetailsBinding> {

    private static final String ARG_BUSINESS_ID = "BUSINESS_ID";
    private static final String ARG_CARD_PROGRAM_ID = "CARD_PROGRAM_ID";

    @BindView(R.id.account_number)
    TextView accountNumberView;
    @BindView(R.id.ifsc_code)
    TextView ifscCodeView;
    @BindView(R.id.loader)
    ImageView loaderView;
    /**
     * This field and userAuthManager are null until onCreateView runs the injection.
     */
    @Inject
    ZsaService zsaService;
    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;

    // Title labels
    @BindView(R.id.account_number_label)
    TextView accountNumberLabelView;
    @BindView(R.id.ifsc_code_label)
    TextView ifscCodeLabelView;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.subtitle)
    TextView subtitleView;

    private String businessId;
    private String cardProgramId;

    /**
     * The ids go into the arguments Bundle rather than a constructor, so the framework can hand
     * them back when it recreates the fragment.
     */
    public static RBLAccountDetailsDialog newInstance(String businessId, String cardProgramId) {
        Bundle args = new Bundle();
        RBLAccountDetailsDialog fragment = new RBLAccountDetailsDialog();

        args.putString(ARG_BUSINESS_ID, businessId);
        args.putString(ARG_CARD_PROGRAM_ID, cardProgramId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters. Injection must come before loadAccountDetails, which uses zsaService
        // and userAuthManager. ButterKnife must bind before showLoader draws into loaderView.
        // readArguments must set the ids that the request sends.
        View view = bindView(inflater, R.layout.dialog_rbl_account_details, container, false);
        ZetaApplication.getComponent(getContext()).inject(this);
        ButterKnife.bind(this, view);
        readArguments();
        loadAccountDetails();
        return view;
    }

    private void loadAccountDetails() {
        showLoader();

        // Fetch the auth token first, then request the account details with it
        ListenableFuture<AccountDetailsResponse> result = Futures.transformAsync(userAuthManager.fetchAuthToken(),
                new AsyncFunction<String, AccountDetailsResponse>() {
                   // This runs only after the token future succeeds. If the token fetch fails,
                   // transformAsync passes that failure on to onFailure and no account request is
                   // made.
                   @Override public ListenableFuture<AccountDetailsResponse> apply(String sessionToken) throws java.lang.Exception {
                       return zsaService.fetchAccountDetails(sessionToken, businessId, cardProgramId);
                   }
               }
        );

        FutureTimeouts.addCallback(result, new FutureCallback<AccountDetailsResponse>() {
            @Override public void onSuccess(AccountDetailsResponse result) {
                showDetails(result);
            }

            @Override public void onFailure(Throwable t) {
                Logger.d(t, "Could not fetch account details for cardProgramId " +
                        cardProgramId + " and businessId " + businessId);
                // The request may finish after the dialog has gone, so the toast and dismiss
                // happen only while the fragment is active; otherwise the failure is only logged.
                if(FragmentTransactions.isFragmentActive(RBLAccountDetailsDialog.this)) {
                    UiUtils.showLongToast(getContext(), getString(R.string.something_went_wrong));
                    // Unlike dismiss, this does not throw if the host has already saved its state.
                    dismissAllowingStateLoss();
                }
            }

            private void showDetails(AccountDetailsResponse result) {
                if(FragmentTransactions.isFragmentActive(RBLAccountDetailsDialog.this)) {
                    // A null result counts as a failure and gets the same toast and dismiss as
                    // onFailure.
                    if(result == null) {
                        UiUtils.showLongToast(getContext(), getString(R.string.something_went_wrong));
                        dismissAllowingStateLoss();
                        return;
                    }
                    // This success path is the only code that makes the title, labels and values
                    // visible and hides the loader.
                    titleView.setVisibility(View.VISIBLE);
                    subtitleView.setVisibility(View.VISIBLE);
                    accountNumberLabelView.setVisibility(View.VISIBLE);
                    accountNumberView.setVisibility(View.VISIBLE);
                    ifscCodeLabelView.setVisibility(View.VISIBLE);
                    ifscCodeView.setVisibility(View.VISIBLE);
                    loaderView.setVisibility(View.GONE);

                    accountNumberView.setText(result.getAccountId());
                    ifscCodeView.setText(result.getIfscCode());
                }
            }
        });
    }

    private void readArguments() {
        // This throws a NullPointerException if the dialog was created without newInstance,
        // because getArguments() is then null.
        businessId = getArguments().getString(ARG_BUSINESS_ID);
        cardProgramId = getArguments().getString(ARG_CARD_PROGRAM_ID);
    }

    private void showLoader() {
        // Glide.with(this) ties the animated GIF load to this fragment's lifecycle.
        Glide.with(this)
                .load(R.drawable.loading_orange)
                .asGif()
                .into(loaderView);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must be called before the window content is set, and onCreateDialog runs
        // before onCreateView adds the layout.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog; in the shown code, only a failure
        // or a null result dismisses it.
        dialog.setCancelable(false);
        return dialog;
    }
}
