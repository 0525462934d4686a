/*
 * Shows IMPS account details: a fixed IFSC code, the stored profile's phone number as the account
 * number, and an optional cooling-period notice. onCreate injects the managers, binds the layout
 * and views, reads a gatekeeper flag, then sets up the toolbar and fills in the views, in that
 * order. The notice appears only when the flag is on and the cooling-period text is not blank.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.ImpsDetailsBinding;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;

public class ImpsAccountInfoActivity extends BaseBindingActivity<ImpsDetailsBinding> {

	@Inject
	IfiConfigManager ifiService;

	@Inject
	UserProfileManager userProfileService;

	@Inject
	GatekeeperManager gatekeeperService;

	@BindView(R.id.toolbar)
    Toolbar toolbar;

	@BindView(R.id.imps_account_number)
	TextView accountNumberTv;

	@BindView(R.id.imps_ifsc_code)
	TextView ifscCodeTv;

	@BindView(R.id.cooling_period_msg_imps_info)
	TextView coolingPeriodTv;

	/**
	 * Read once in onCreate and not read again on resume.
	 */
	private boolean enableCoolingPeriod;

	@Override
	protected int getLayoutId() {
		return 1;
	}

	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Injection must finish before the gatekeeper flag is read and before showAccountInfo uses the
		// injected managers.
		ZetaApplication.getComponent(this).inject(this);
		bindLayout(R.layout.activity_imps_account_info);
		ButterKnife.bind(this);

		enableCoolingPeriod = gatekeeperService.getGkValue("android_enable_cooling_period_on_funds_addition", true);

		// showAccountInfo needs the bound views and enableCoolingPeriod, so it must come after binding and
		// the flag read.
		setupActionBar();
		showAccountInfo();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow, which setupActionBar enables, acts like the back key.
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void setupActionBar() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	private void showAccountInfo() {
		String ifsc = "RATN0123456";
		ifscCodeTv.setText(ifsc);

        // With no cached profile, only a warning is logged and the account number and
        // cooling-period views are left as the layout defines them. The IFSC code has already been
        // set above.
        if(userProfileService.getStoredProfile() == null) {
            timber.log.Timber.w(new IllegalStateException("Cached user profile is null"));
        } else {
            accountNumberTv.setText(userProfileService.getStoredProfile().getPhoneNumber());

            String coolingPeriodText = ifiService.getFundsTransferCoolingPeriodText();
            // Example: with the flag on and text "  ", the notice is GONE; with the flag on and
            // non-blank text, it shows that text. With the flag off, it is always GONE.
            if(enableCoolingPeriod && !StringHelper.isBlank(coolingPeriodText)) {
                coolingPeriodTv.setText(coolingPeriodText);
                coolingPeriodTv.setVisibility(View.VISIBLE);
            } else {
                coolingPeriodTv.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * Needs no extras, because everything shown comes from the injected managers.
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, ImpsAccountInfoActivity.class);
		context.startActivity(intent);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // When more than one display is reported, a warning dialog is shown each time the activity
        // resumes.
        if(DialogUtils.getDisplays(this).length > 1)
            DialogUtils.showCarefulAlert(this);
    }
}
