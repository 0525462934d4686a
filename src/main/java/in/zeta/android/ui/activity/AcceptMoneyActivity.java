/*
 * Shows a tabbed screen for receiving money. A mobile-phone tab is always added, and a
 * bank-account tab only when a gatekeeper flag and the IFI IMPS-in setting both allow it. onCreate
 * injects services, binds views, sets up the toolbar and fills the pager. It then moves to the
 * bank-account tab when the launching intent carries ARG_IMPS_IN_FOCUS. The adapter field is
 * created in setupViewPager and read later by findBankAccountTabIndex, so that order must hold.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.TabbedPagerBinding;
import in.zeta.android.ui.adapters.HomePagerAdapter;
import in.zeta.android.ui.fragments.AcceptMoneyFromBankAccountFragment;
import in.zeta.android.ui.fragments.AcceptMoneyFromMobilePhoneFragment;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;

public class AcceptMoneyActivity extends BaseBindingActivity<TabbedPagerBinding> {

    private static final String DEEPLINKING_AUTHORITY = "receiveFunds";

    private static final String ARG_IMPS_IN_FOCUS = "ARG_IMPS_IN_FOCUS";

    private HomePagerAdapter adapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    WalletManager walletService;

    @Inject
    GatekeeperManager gatekeeperService;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindLayout(R.layout.activity_receive_money);

        // Injection must happen before setupViewPager, because addFragments reads gatekeeperService and
        // ifiService.
        ZetaApplication.getComponent(this).inject(this);

        // ButterKnife.bind must follow bindLayout because the bound views are looked up in the
        // inflated layout; setupToolbar and setupViewPager then use those fields.
        ButterKnife.bind(this);

        setupToolbar();
        setupViewPager();

        // The extra defaults to false, so a plain createIntent launch stays on the first tab, the
        // mobile phone page.
        if (getIntent().getBooleanExtra(ARG_IMPS_IN_FOCUS, false)) {
            int bankAccountTabIndex = findBankAccountTabIndex();
            // -1 means the bank tab was never added; for example, with the gate off the adapter
            // holds one page and the pager is left on index 0.
            if (bankAccountTabIndex != -1) {
                viewPager.setCurrentItem(bankAccountTabIndex);
            }
        }
    }

    /**
     * Scans the adapter's pages in order and returns the index of the first
     * AcceptMoneyFromBankAccountFragment, or -1 if there is none; setupViewPager must have run
     * first.
     */
    private int findBankAccountTabIndex() {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof AcceptMoneyFromBankAccountFragment) {
                return i;
            }
        }
        return -1;
    }

    private void setupViewPager() {
        adapter = new HomePagerAdapter(getSupportFragmentManager());

        // Pages are added before setAdapter so the pager and tab strip see the full page count
        // when they attach.
        addFragments();

        viewPager.setAdapter(adapter);
        // A limit of 1 keeps the neighbouring page's fragment alive, so with both tabs present
        // neither is torn down when switching.
        viewPager.setOffscreenPageLimit(1);
        // The strip reads its tabs from the pager's adapter, so it is wired only after setAdapter.
        setupTabStrip();

        BindingPagerActivity.addPageListener(viewPager, adapter);
    }

    private void addFragments() {
        adapter.addPage(new AcceptMoneyFromMobilePhoneFragment(), getResources().getString(R.string.from_mobile_phone));

        // Both conditions must hold: the gatekeeper flag, which defaults to true, and the IFI
        // IMPS-in setting.
        if (gatekeeperService.getGkValue("android_show_accept_money_imps_in", true) && ifiService.isImpsInEnabled(false)) {
            adapter.addPage(new AcceptMoneyFromBankAccountFragment(), getResources().getString(R.string.from_bank_account));
        }
    }

    private void setupTabStrip() {
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setHorizontalScrollBarEnabled(true);
        pagerSlidingTabStrip.setScrollOffset(0);
        pagerSlidingTabStrip.requestFocus();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    public static boolean isReceiveFundsDeeplink(Uri uri) {
        // A null uri gives false, and the match is case-sensitive: only the exact authority
        // receiveFunds counts.
        return uri != null && DEEPLINKING_AUTHORITY.equals(uri.getAuthority());
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AcceptMoneyActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Alert the user when more than one display is attached
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
