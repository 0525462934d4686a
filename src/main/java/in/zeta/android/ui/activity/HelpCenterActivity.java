/*
 * Shows a help screen with a toolbar and a swipeable pager of help fragments, and logs an
 * analytics event when the tours or contact tab becomes selected. onCreate binds the layout,
 * injects services, binds views, then builds the pager: addPages fills the adapter, and the tours
 * page is added only when the wallet has a cash card and funds addition is enabled. The adapter is
 * then attached, a page listener forwards selections to trackTabSelected, and the tab strip is
 * tied to the pager. Static helpers recognise a deep link with the "help" authority and build the
 * launching intent, whose "context" extra becomes the tours fragment's arguments.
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
import in.zeta.android.databinding.HelpCenterBinding;
import in.zeta.android.ui.adapters.HomePagerAdapter;
import in.zeta.android.ui.fragments.HelpCenterContactFragment;
import in.zeta.android.ui.fragments.HelpCenterToursFragment;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;

public class HelpCenterActivity extends BaseBindingActivity<HelpCenterBinding> {

    public static final String ANALYTICS_HELP_CENTER_FLOW = "HelpScreen";
    /**
     * Matched exactly and case-sensitively by isHelpDeepLink, so only a URI whose authority is
     * "help" opens this screen.
     */
    public static final String DEEPLINKING_AUTHORITY = "help";
    /**
     * Created in setupViewPager; trackTabSelected reads it, so no tab tracking may run before
     * setupViewPager.
     */
    private HomePagerAdapter adapter;
    /**
     * This field and the next two stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar_help_center) Toolbar toolbar;
    @BindView(R.id.view_pager_help_center) ViewPager viewPager;
    @BindView(R.id.tabs_help_center) PagerSlidingTabStrip pagerSlidingTabStrip;
    @Inject CorpConfigManager corpConfigService;
    @Inject WalletManager walletService;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be bound before ButterKnife.bind so the views exist. Injection must
        // happen before setupViewPager, because addPages reads walletService and corpConfigService.
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_help_center);
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);

        setupToolbar();
        setupViewPager();
        // The first page is shown without an onPageSelected callback, so it is logged here; it is
        // the tours page when that page was added, otherwise the contact page.
        trackTabSelected(0);
    }

    private void setupViewPager() {
        adapter = new HomePagerAdapter(getSupportFragmentManager());
        // Pages are added before setAdapter so the pager and tab strip see the final page count.
        addPages();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            final int position,
                            final float positionOffset,
                            final int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {
                        trackTabSelected(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(final int i) {}
                });
        // The tab strip reads the pager's adapter, so this must come after setAdapter.
        setupTabStrip();
        BindingPagerActivity.addPageListener(viewPager, adapter);
    }

    private void trackTabSelected(final int position) {
        // The page is matched by fragment type, not by a fixed index, because the tours page may
        // be absent: with only the contact page, position 0 logs HelpCenter_GetInTouch_Tapped. Any
        // other fragment type logs nothing.
        if (adapter.getFragmentAt(position) instanceof HelpCenterToursFragment) {
            zetaAnalyticsManager.logEvent("HelpCenter_Tours_Tapped", null);
        } else if (adapter.getFragmentAt(position) instanceof HelpCenterContactFragment) {
            zetaAnalyticsManager.logEvent(
                    "HelpCenter_GetInTouch_Tapped", null);
        }
    }

    private void addPages() {
        final HelpCenterToursFragment helpCenterToursFragment = new HelpCenterToursFragment();
        // The launching intent's extras, including the "context" value set by createIntent, become
        // the tours fragment's arguments.
        helpCenterToursFragment.setArguments(getIntent().getExtras());
        if (walletService.hasCashCard() && corpConfigService.isFundsAdditionEnabled()) {
            adapter.addPage(helpCenterToursFragment, getResources().getString(R.string.tours));
        }
        // The contact page is added unconditionally and last, so the pager holds one or two pages.
        adapter.addPage(new HelpCenterContactFragment(), getResources().getString(R.string.get_in_touch));
    }

    private void setupTabStrip() {
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setHorizontalScrollBarEnabled(true);
        pagerSlidingTabStrip.setScrollOffset(0);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up button and title are set only when an
        // action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    public static boolean isHelpDeepLink(final Uri uri) {
        // A null URI gives false.
        return uri != null && uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
    }

    public static Intent createIntent(final Context context, final Uri uri) {
        final Intent intent = new Intent(context, HelpCenterActivity.class);
        // Only the "context" query parameter is carried over; when it is absent the extra holds
        // null.
        intent.putExtra("context", uri.getQueryParameter("context"));
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the alert is shown again each time the screen returns while
        // more than one display is reported.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
