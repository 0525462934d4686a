/*
 * Shows the details a user shares to receive a bank transfer: the fixed IFSC string "RATN0123456"
 * and, as the account number, the phone number from the stored user profile, plus an optional
 * cooling-period notice. onCreateView inflates the layout, injects dependencies, binds views and
 * reads the gatekeeper flag into enableCoolingPeriod. Only then does it call populateViews, which
 * needs all of these. The share button puts the same two details into plain text and opens a
 * system chooser with it.
 */
package in.zeta.android.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import logging.core.Logger;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.BankAccountDetailsBinding;
import in.zeta.android.ui.activity.BindingPagerActivity;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Inject;

public class AcceptMoneyFromBankAccountFragment
    extends BindingPagerActivity<BankAccountDetailsBinding> {

  @BindView(R.id.ifsc_code)
  TextView ifscCodeView;

  @BindView(R.id.account_number)
  TextView accountNoView;
  @BindView(R.id.cooling_period_msg_accept_money)
  TextView coolingPeriodTv;

  @Inject
  UserProfileManager userProfileService;

  @Inject
  IfiConfigManager ifiService;

  @Inject
  GatekeeperManager gatekeeperService;

  /**
   * Set from the gatekeeper flag in onCreateView before populateViews reads it, so it reflects the
   * flag at the time the view was created.
   */
  private boolean enableCoolingPeriod;

  public AcceptMoneyFromBankAccountFragment() {
    // Required empty public constructor
  }

  @Override
  protected int getBindingVariable() {
    return 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View layout = bindView(inflater, R.layout.fragment_accept_money_from_bank_account, container, false);
    // Injection and view binding must both happen before populateViews, which reads the injected
    // managers and writes to the bound TextViews; reversing the order would dereference null
    // fields.
    ZetaApplication.getComponent(getContext()).inject(this);
    ButterKnife.bind(this, layout);
    enableCoolingPeriod = gatekeeperService.getGkValue("android_enable_cooling_period_on_funds_addition", true);
    populateViews();
    return layout;
  }

  private void populateViews() {
    ifscCodeView.setText("RATN0123456");
    // A missing cached profile leaves the account number empty instead of throwing.
    String accountNumber = (userProfileService.getStoredProfile() != null) ? userProfileService.getStoredProfile().getPhoneNumber() : "";
    accountNoView.setText(accountNumber);
    String coolingPeriodText = ifiService.getFundsTransferCoolingPeriodText();
    // INVISIBLE rather than GONE keeps the notice's space in the layout, so the screen does not
    // shift when the flag is off or the text is blank.
    if (!enableCoolingPeriod || StringHelper.isBlank(coolingPeriodText)) {
      coolingPeriodTv.setVisibility(View.INVISIBLE);
    } else {
      coolingPeriodTv.setText(coolingPeriodText);
      coolingPeriodTv.setVisibility(View.VISIBLE);
    }
  }

  @OnClick
  protected void onClick() {
    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    String shareMessage = buildShareText();
    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
    startActivity(Intent.createChooser(shareIntent, getString(R.string.share_using)));
  }

  private String buildShareText() {
    // For account number 9876543210 the result is "My account details: \n<ifsc label>: RATN0123456
    // \n<account label>: 9876543210", with a space before each line break.
    String detailsToken = "%s: %s";
    String details = "";

    // With no cached profile the error is logged and an empty string is returned, so the chooser
    // still opens but shares empty text.
    if (userProfileService.getStoredProfile() == null) {
      Logger.error(new IllegalStateException("User's cached profile is null"));
    } else {
      details = String.format("My account details: \n" +
          detailsToken +" \n" + detailsToken, getString(R.string.ifsc_code), "RATN0123456",
          getString(R.string.account_number), userProfileService.getStoredProfile().getPhoneNumber());
    }

    return details;
  }

}
