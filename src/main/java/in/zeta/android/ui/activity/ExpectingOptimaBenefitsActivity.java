/*
 * Shows a contact-us screen with chat, call and email options and a link to verify the user's
 * email. onCreate chooses the phone number to dial and checks the time from serverStateManager
 * against the configured support hours to set disableCallAndChatOption. updateContactOptions then
 * hides or greys out the chat and call icons based on that flag. The chat and call click handlers
 * read the same flag, so a tap outside support hours opens a blocking dialog listing the hours
 * instead of starting chat or a call. Email and verify-email are not limited by support hours.
 */
package in.zeta.android.ui.activity;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.ContactUsBinding;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.MailIntents;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.util.BusinessTimeUtils;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ExpectingOptimaBenefitsActivity extends BaseBindingActivity<ContactUsBinding> {

	/**
	 * Contact-type values passed to trackContactType, one for each of the chat, call and email
	 * click handlers.
	 */
	private static final String CONTACT_TYPE_CALL = "Call";
	private static final String CONTACT_TYPE_EMAIL = "Email";
	private static final String CONTACT_TYPE_CHAT = "Chat";
	private static final String EVENT_ATTR_CONTACT_TYPE = "contactType";
	public static final String SHOPHOOK_ID_PROFILE_PAGE = "profilePage";

	@BindView(R.id.container)
	ScrollView container;
	@BindView(R.id.iv_chat_with_us)
	ImageView chatWithUsLayout;
	@BindView(R.id.iv_call_us)
	ImageView callUsLayout;

	@Inject
	@Named("serverStateManager")
	ServerTimeStore serverStateManager;
	@Inject
	AppConfigManager appConfigService;
	@Inject
	IfiConfigManager ifiService;
	@Inject
	GatekeeperManager gatekeeperService;

	/**
	 * Set once in onCreate: when the gatekeeper flag android_is_corp_user is on, the number comes
	 * from the IFI config with the fixed number as its default; otherwise the fixed number is used
	 * directly.
	 */
	private String phoneNumberToCall;
	/**
	 * True outside support hours. It is computed only in onCreate, so a screen left open across
	 * the start or end hour keeps its first value.
	 */
	private boolean disableCallAndChatOption;

	@Override
	protected int getLayoutId() {
		return 1;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bindLayout(R.layout.activity_expecting_optima);
		// Binding fills container and the two icons, which updateContactOptions uses at the end of
		// onCreate.
		ButterKnife.bind(this);
		setupToolbar();
		// Injection must run before the next statement, because it reads the gatekeeper and IFI
		// managers.
		ZetaApplication.getComponent(this).inject(this);
		phoneNumberToCall = gatekeeperService.getGkValue("android_is_corp_user", false)
			? ifiService.getSupportPhoneNumber("+910000000000") : "+910000000000";

		final long serverTime = serverStateManager.getServerTime();
		// 8 and 24 are defaults passed to config. showSupportTimingDialog passes the same pair, so change both
		// together or the dialog will show other hours than the ones checked.
		final int supportStartTimeInHrs = appConfigService.getSupportStartTimeInHrs(8);
		final int supportEndTimeInHrs = appConfigService.getSupportEndTimeInHrs(24);
		// Hours are checked against the time from serverStateManager. isHourInRange decides how
		// the start and end bounds are treated.
		final boolean isBetweenCallUsTime = BusinessTimeUtils.isHourInRange(serverTime, supportStartTimeInHrs, supportEndTimeInHrs);

		// Call and chat are only offered within support hours
		disableCallAndChatOption = !isBetweenCallUsTime;

		updateContactOptions();
	}

	private void updateContactOptions() {

		container.setVerticalScrollBarEnabled(false);
		// Chat shows only when the gatekeeper allows it and the IFI has not disabled chat support.
		// Otherwise it is GONE and takes no space.
		chatWithUsLayout.setVisibility(gatekeeperService.getGkValue("android_enable_chat_with_us_option", false)
				&& !ifiService.isChatSupportDisabled(false) ? View.VISIBLE : View.GONE);

		// Disabled icons stay visible and clickable. Zero saturation plus half alpha only signals
		// that they are unavailable, and their click handlers show the timing dialog instead.
		if (disableCallAndChatOption) {
			grayOut(chatWithUsLayout);
			dim(chatWithUsLayout);
			grayOut(callUsLayout);
			dim(callUsLayout);
		}
	}

	/**
	 * Applies a color filter built from a ColorMatrix with saturation 0, so the drawable renders
	 * in greys. The view's alpha is not changed.
	 */
	private static void grayOut(ImageView imageView) {
		ColorMatrix res = new ColorMatrix();
		res.setSaturation(0);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(res);
		imageView.setColorFilter(colorFilter);
	}

	/**
	 * Half alpha; used together with grayOut to mark an option as unavailable.
	 */
	private void dim(View view) { view.setAlpha(0.5F); }

	@OnClick(R.id.iv_chat_with_us)
	protected void onChatWithUsClicked() {
		// trackContactType runs before the hours check, so it is called on both the dialog path
		// and the deep-link path.
		trackContactType(CONTACT_TYPE_CHAT);
		if (disableCallAndChatOption) {
			showSupportTimingDialog();
			return;
		}
		final Uri uri = Uri.parse("zeta://zapp").buildUpon()
				.appendQueryParameter("paramsType", "query")
				.appendQueryParameter("zappID", "zendeskNewTicket").build();
		final Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		intent.setPackage(getPackageName());
		startActivity(intent);
	}

	private void showSupportTimingDialog() {

		// The dialog reads the support hours again with the same defaults as onCreate. It formats
		// each hour with TimeFormatter.formatHourOfDay into the description string and tints the
		// dialog with the binding view model's primary color.
		final ConfigurableDialog configurableDialog = ConfigurableDialog.newBlockingInstance(
			getString(R.string.support_office_timing_title),
			String.format(getString(R.string.support_office_timing_description),
				TimeFormatter.formatHourOfDay(appConfigService.getSupportStartTimeInHrs(8)),
				TimeFormatter.formatHourOfDay(appConfigService.getSupportEndTimeInHrs(24))),
			getString(R.string.ok), R.drawable.error_red_big, null, false, bindingViewModel.getColorModel().getPrimaryColor());

		// The dialog fragment is added with the ConfigurableDialog simple class name as its tag.
		FragmentTransactions.addFragmentWithTag(getSupportFragmentManager(), configurableDialog, ConfigurableDialog.class.getSimpleName());
	}

	@OnClick(R.id.iv_call_us)
	protected void onCallUsClicked() {
		trackContactType(CONTACT_TYPE_CALL);
		if (disableCallAndChatOption) {
			showSupportTimingDialog();
		} else {
			// ACTION_CALL starts the call directly instead of opening the dialer, which on Android
			// requires the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumberToCall));
			startActivity(intent);
		}
	}

	@OnClick(R.id.iv_email_us)
	protected void onEmailViewClicked() {
		trackContactType(CONTACT_TYPE_EMAIL);
		// Wrapped in a chooser so the user picks the mail app. This option works at any hour.
		startActivity(Intent.createChooser(MailIntents.buildMailIntent("support@acme.example",
			"Information about Acme", ""), getString(R.string.send_email)));
	}

	@OnClick(R.id.tv_verify_email)
	protected void onVerifyEmailClicked() {
		// Uses the same deep-link scheme as chat, but with the profile page zappID. It is not
		// limited by support hours.
		final Uri uri = Uri.parse("zeta://zapp").buildUpon()
				.appendQueryParameter("paramsType", "query")
				.appendQueryParameter("zappID", SHOPHOOK_ID_PROFILE_PAGE).build();
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	private void setupToolbar() {
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		final ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar is non-null here because setSupportActionBar has just installed the
		// toolbar.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
	}

	private void trackContactType(final String contactType) {
		final JSONObject eventData = new JSONObject();
		try {
			eventData.put(EVENT_ATTR_CONTACT_TYPE, contactType);
		} catch (JSONException e) {
			Timber.d(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each time the screen resumes while more than one display is reported, the careful-use
		// alert is shown again.
		if (DialogUtils.getDisplays(this).length > 1) {
			DialogUtils.showCarefulAlert(this);
		}
	}
}
