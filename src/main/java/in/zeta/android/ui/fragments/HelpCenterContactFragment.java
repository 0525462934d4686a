/*
 * Shows a vertical list with two contact options, one to send mail and one to call support.
 * onCreateView binds views, injects dependencies, chooses the phone number and then builds the
 * items. buildContactItems reads that number, so it must be chosen first. Each item pairs
 * description text, an icon, a header, a Uri and the intent action to fire with that Uri.
 */
package in.zeta.android.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.apollo.android.config.AppConfigManager;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.HelpListBinding;
import in.zeta.android.commons.util.MailIntents;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.helpcenter.HelpContactAdapter;
import in.zeta.android.helpcenter.HelpContactItem;
import in.zeta.android.ui.activity.BindingPagerActivity;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HelpCenterContactFragment extends BindingPagerActivity<HelpListBinding> {

    private static final String ANALYTICS_SCREEN_NAME = "HelpScreen_ContactUs";
    @BindView(R.id.help_list_container)
    RecyclerView helpListContainer;
    @Inject
    AppConfigManager appConfigService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    GatekeeperManager gatekeeperService;

    /**
     * Set once in onCreateView; used in both the call item's text and its tel: Uri.
     */
    private String phoneNumberToCall;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public String getScreenNameForAnalytics() {
        return ANALYTICS_SCREEN_NAME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = bindView(inflater, R.layout.fragment_help_center_contact, container, false);
        ButterKnife.bind(this, view);
        // Injection has to precede the next statement, which reads gatekeeperService.
        ZetaApplication.getComponent(getContext()).inject(this);
        // With the gate flag on (queried with false as the default), the number comes from
        // ifiService, which is given the fixed number as its argument; with the flag off, the
        // fixed number is used directly.
        phoneNumberToCall = gatekeeperService.getGkValue("android_is_corp_user", false)
                ? ifiService.getSupportPhoneNumber("+910000000000")
                : "+910000000000";
        helpListContainer.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        List<HelpContactItem> items = buildContactItems();
        helpListContainer.setAdapter(new HelpContactAdapter(items, getContext()));
        return view;
    }

    private List<HelpContactItem> buildContactItems() {
        List<HelpContactItem> items = new ArrayList<>();

        // The mail item uses ACTION_SENDTO with a Uri built from the same address shown in its
        // text, a fixed text and an empty string.
        items.add(new HelpContactItem(
                getString(R.string.mail_us_description, "support@helpdesk.example"),
                R.drawable.help_mail_us,
                R.string.mail_us_header,
                MailIntents.buildMailUri("support@helpdesk.example", "Information about the app", ""),
                Intent.ACTION_SENDTO));
        // The call description format takes three values in this order: the number, then the start
        // and end hours from app config (queried with 8 and 24) as formatted by TimeFormatter.
        items.add(new HelpContactItem(
                String.format(getString(R.string.call_us_description),
                        phoneNumberToCall,
                        TimeFormatter.formatHourOfDay(appConfigService.getSupportStartTimeInHrs(8)),
                        TimeFormatter.formatHourOfDay(appConfigService.getSupportEndTimeInHrs(24))),
                R.drawable.help_call_us,
                R.string.call_us,
                buildCallUri(),
                Intent.ACTION_VIEW));
        return items;
    }

    private Uri buildCallUri() {
        // Example: if phoneNumberToCall is N, the Uri is tel:N, and ACTION_VIEW on a tel: Uri
        // opens the dialer with N filled in rather than placing the call.
        return Uri.parse("tel:" + phoneNumberToCall);
    }
}
