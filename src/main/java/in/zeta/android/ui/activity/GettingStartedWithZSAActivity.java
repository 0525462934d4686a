/*
 * Intro screen shown before the ZSA web view. It binds its layout and views, turns a fixed terms
 * sentence into a tappable link, and opens OpenZSAWebViewActivity when the get-started button is
 * pressed. The up arrow closes the screen, and each resume shows a warning dialog when more than
 * one display is attached.
 */
package in.zeta.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.databinding.ZsaIntroBinding;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

public class GettingStartedWithZSAActivity extends BaseBindingActivity<ZsaIntroBinding> {

    @BindView(R.id.zsa_intro_toolbar)
    Toolbar toolbar;

    @BindView(R.id.zsa_tnc_tv)
    TextView zsaTermsTv;

    @Override
    protected int getLayoutId() { return 1; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindLayout(R.layout.activity_getting_started_with_zsa);
        ButterKnife.bind(this);
        showTermsText();
        setupToolbar();
    }

    /**
     * Formatting the terms and condition text to clickable link
     */
    private void showTermsText() {

        String zsaTncUrl = "https://user-views.example/rsa-terms/dist/#/docs/TERMS";

        String termsString = "By Proceeding, you agree to our " + "<a href='" +
                zsaTncUrl + "'>" + "Terms and conditions" + "</a>";
        // Html.fromHtml turns the anchor into a link span with the text Terms and conditions;
        // without LinkMovementMethod on the view, taps on it would not open the link.
        Spanned termsTextSpanned = Html.fromHtml(termsString);
        zsaTermsTv.setMovementMethod(LinkMovementMethod.getInstance());
        zsaTermsTv.setText(termsTextSpanned);
    }

    /**
     * Function to get started with ZSA, it redirects to ZSA web view
     */
    @OnClick(R.id.zsa_get_started_btn)
    protected void onGettingStartedBtnClick() {
        // This screen is not finished here, so it stays on the back stack and back from the web
        // view returns to it.
        startActivity(new Intent(GettingStartedWithZSAActivity.this, OpenZSAWebViewActivity.class));
    }

    /**
     * Customising the toolbar menu
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // The up arrow press arrives in onOptionsItemSelected as android.R.id.home and finishes
        // this screen.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the alert returns whenever the user comes back with several
        // displays attached.
        Display[] displays = DialogUtils.getDisplays(this);
        if (displays.length > 1){
            DialogUtils.showCarefulAlert(this);

        }
    }
}
