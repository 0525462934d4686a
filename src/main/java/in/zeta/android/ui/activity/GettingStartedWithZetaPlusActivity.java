/*
 * Intro screen for KYC setup. It shows the KYC terms text as links and, when the get-started
 * button is pressed, opens a view intent for a zapp link built from the injected app endpoint. It
 * also offers a matcher for setupKYC deep links and a plain launch intent, closes on the up arrow,
 * and warns on resume when more than one display is attached.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.ZetaPlusIntroBinding;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;
import javax.inject.Named;

public class GettingStartedWithZetaPlusActivity extends BaseBindingActivity<ZetaPlusIntroBinding> {
    private static final String DEEP_LINKING_AUTHORITY = "setupKYC";

    private static String KYC_SHOPHOOK_ID = "setupKYC";

    /**
     * Built in onCreate after injection and null before that, so the click handler relies on
     * onCreate having completed.
     */
    private String SHOPHOOK_DEEPLINK;

    @Inject
    @Named("appEndpoint")
    String zetaEndpoint;

    @BindView(R.id.zeta_plus_get_started_btn)
    Button getStartedBtn;

    @BindView(R.id.zeta_plus_intro_toolbar)
    Toolbar toolbar;

    @BindView(R.id.kyc_tnc_tv)
    TextView kycTermsTv;

    @Override
    protected int getLayoutId() { return 1; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindLayout(R.layout.activity_getting_started_with_zeta_plus);
        ButterKnife.bind(this);
        // Injection must run before the next line, which reads zetaEndpoint; read earlier, it
        // would be null and the prefix would start with the text null.
        ZetaApplication.getComponent(this).inject(GettingStartedWithZetaPlusActivity.this);
        // Example: an endpoint E becomes E followed by zapp?zappID=, and the click later appends
        // setupKYC to it.
        SHOPHOOK_DEEPLINK = zetaEndpoint + "zapp?zappID=";
        showKycTerms();
        setupToolbar();
    }

    /**
     * Formatting the KYC terms and condition text to clickable link
     */
    private void showKycTerms(){
        // The string resource holds HTML; LinkMovementMethod is what makes its links respond to
        // taps.
        Spanned termsTextSpanned = Html.fromHtml(getString(R.string.kyc_terms_and_conditions));
        kycTermsTv.setMovementMethod(LinkMovementMethod.getInstance());
        kycTermsTv.setText(termsTextSpanned);
    }

    /**
     * Redirects user to shop hook specified by ID, mentioned as KYC_SHOPHOOK_ID
     */
    @OnClick(R.id.zeta_plus_get_started_btn)
    protected void onGettingStartedBtnClick() {
        // ACTION_VIEW leaves the system to resolve the URI like any other view link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SHOPHOOK_DEEPLINK+KYC_SHOPHOOK_ID));
        startActivity(intent);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Matches on authority alone; scheme, path and query parameters are ignored.
     */
    public static boolean isSetupKycDeepLink(@NonNull Uri uri) {
        return uri.getAuthority().equals(DEEP_LINKING_AUTHORITY);
    }

    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, GettingStartedWithZetaPlusActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display[] displays = DialogUtils.getDisplays((Context) this);
        if (displays.length > 1){
            DialogUtils.showCarefulAlert(this);

        }
    }
}
