/*
 * Shows a screen asking the user to complete KYC, with a description naming the current super card
 * brand and HTML terms whose links can be tapped. onCreate inflates and binds views, injects
 * dependencies, builds the KYC deep link from the injected endpoint, and then fills in the toolbar
 * and texts. The view binding routes the start button to startKyc, which sends that link back into
 * this same app. Static helpers let callers recognise the KYC deep link authority and build an
 * intent for this screen.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.KycStatusBinding;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class KycRequiredActivity extends BaseBindingActivity<KycStatusBinding> {
    /**
     * isKycDeeplink compares this exactly, case included, against a deep link's authority.
     */
    private static final String DEEPLINKING_AUTHORITY = "kycRequired";
    private String KYC_SHOPHOOK_DEEPLINK;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.kyc_tnc_tv)
    TextView kycTermsTv;

    @BindView(R.id.complete_kyc_desc_view)
    TextView kycDescView;

    @Inject
    WalletManager walletService;

    @Inject
    @Named("appEndpoint")
    String zetaEndpoint;

    @Inject
    IfiConfigManager ifiService;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_kyc_required);
        ButterKnife.bind(this);
        ZetaApplication.getComponent(this).inject(this);
        // Built only after injection, because zetaEndpoint is null before it. The parts are joined
        // as plain text, so an endpoint of "E/" gives "E/zapp?zappID=setupKYC" and the endpoint
        // must supply its own trailing separator.
        KYC_SHOPHOOK_DEEPLINK = zetaEndpoint + "zapp?zappID=setupKYC";
        setupActionBar();
        // Needs both the bound views and the injected ifiService, so it has to run after
        // ButterKnife.bind and inject.
        populateTexts();
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void populateTexts() {
        kycDescView.setText(getString(R.string.complete_kyc_description,
                ifiService.getCurrentSuperCardBrandName()));
        Spanned agreementTerms = Html.fromHtml(getString(R.string.kyc_terms_and_conditions));
        // Without LinkMovementMethod, the links in the parsed HTML would show but would not
        // respond to taps.
        kycTermsTv.setMovementMethod (LinkMovementMethod.getInstance());
        kycTermsTv.setText(agreementTerms);
    }

    @OnClick
    protected void startKyc() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(KYC_SHOPHOOK_DEEPLINK));
        // Limiting the intent to this app's package means the deep link resolves only to this
        // app's own components.
        intent.setPackage(getPackageName());
        startActivity(intent);
    }

    public static boolean isKycDeeplink(Uri deeplinkUri) {
        // getAuthority returns null for a URI with no authority, and equals(null) gives false. A
        // null deeplinkUri throws.
        return KycRequiredActivity.DEEPLINKING_AUTHORITY.equals(deeplinkUri.getAuthority());
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, KycRequiredActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the alert appears again each time the screen returns while
        // more than one display is reported.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
