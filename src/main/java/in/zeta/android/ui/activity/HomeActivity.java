package in.zeta.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.userdata.apps2.CallLogSync;
import in.apollo.android.userdata.apps2.ContactsSync;
import in.apollo.android.userdata.apps2.LocationSync;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.databinding.HomeBinding;
import in.zeta.android.shadowcard.ShadowCardManager;
import in.zeta.android.token.TokenCache;
import in.zeta.android.ui.ActionCallbacks;
import in.zeta.android.ui.dialogs.RateUsDialog;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.HamburgerTemplateFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.util.BlurBitmapTask;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.communication.inbox.InboxManager;
import in.zeta.apollo.communication.inbox.ui2.InboxFragment;
import in.zeta.apollo.communication.inbox.ui.DrawerController;
import in.zeta.apollo.communication.spotlight.SpotlightManager;
import in.zeta.apollo.communication.spotlight.model.SpotlightItemDetail;
import in.zeta.apollo.communication.spotlight.ui.presenter.SpotlightPresenter;
import in.zeta.apollo.communication.spotlight.ui.view.SpotlightView;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.UriListener;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;

import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The home screen: tabs for home (cards), activities, offers and zapps, the hamburger drawer and
 * the spotlight card. Links to home and to a tab select that tab and hand the link on to its
 * fragment (HomeFragmentV4.onUriSelected for home, addFunds, supercard and mealOnlySuperCard).
 */
public class HomeActivity extends BaseBindingActivity<HomeBinding>
        implements DrawerController, ActionCallbacks {

    private static final List<HomeTab> TABS = Arrays.asList(
            new HomeTab(HomeFragmentV4.class, R.string.home_tab_home,
                    "home", "addFunds", "supercard", "mealOnlySuperCard"),
            new HomeTab(ActivitiesFragment.class, R.string.home_tab_activities, ActivitiesFragment.DEEPLINKING_AUTHORITY),
            new HomeTab(OffersTemplateFragment.class, R.string.home_tab_offers, "offers"),
            new HomeTab(ShopHooksTemplateFragment.class, R.string.home_tab_zapps, ShopHooksTemplateFragment.DEEPLINKING_AUTHORITY),
            new HomeTab(InboxFragment.class, R.string.home_tab_inbox, InboxFragment.DEEPLINKING_AUTHORITY));

    @Inject GatekeeperManager gkService;
    @Inject SpotlightManager spotlightService;
    @Inject InboxManager inboxService;
    @Inject BlurBitmapTask blurrer;
    @Inject SpotlightPresenter spotlightAdapter;
    private Disposable templateChanges;
    private SpotlightManager.SpotlightListener spotlightListener;
    @Inject IfiConfigManager ifiService;
    @Inject WalletManager walletService;
    @Inject CorpConfigManager corpConfigService;
    @Inject AppRatingManager appRatingService;
    @Inject AuthFlowHost authenticationPreferenceManager;
    @Inject PinSecureStore encryptedStoreService;
    @Inject UiConfigStore uiConfigService;
    @Inject PaymentInstrumentService paymentInstrumentService;
    @Inject ContactsSync contactsReportingService;
    @Inject CallLogSync callLogReporterService;
    @Inject LocationSync locationReportingService;
    @Inject TokenCache tokenService;
    @Inject ShadowCardManager shadowCardService;

    TabLayout tabLayout;
    ZetaViewPager viewPager;
    private DrawerLayout drawerLayout;
    private HomeViewPagerAdapter adapter;
    private Uri pendingUri;

    /** A page of the home pager: its fragment class, title and the link authorities it takes. */
    public static class HomeTab {
        final Class<? extends Fragment> clazz;
        final int title;
        final List<String> authorities;

        HomeTab(Class<? extends Fragment> clazz, int title, String... authorities) {
            this.clazz = clazz;
            this.title = title;
            this.authorities = Arrays.asList(authorities);
        }

        Bundle getArgs() {
            return new Bundle();
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    public static Intent createClearTopIntent(Context context) {
        return createIntent(context).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    public static void start(Activity activity) {
        activity.startActivity(createClearTopIntent(activity));
    }

    public static boolean isDeepLinkSupported(Context context, Uri uri) {
        return findTab(uri) >= 0;
    }

    public static Intent getDeepLinkIntent(Context context, Uri uri) {
        return createClearTopIntent(context).setData(uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private static int findTab(Uri uri) {
        for (int i = 0; uri != null && i < TABS.size(); i++) {
            if (TABS.get(i).authorities.contains(uri.getAuthority())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_home);
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        uiConfigService.fetchUiConfig();

        adapter = new HomeViewPagerAdapter(getSupportFragmentManager(), Collections.singletonList(TABS.get(0))) {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                deliverUri(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(getHomeTabs().get(position).title);
            }
        };
        for (HomeTab tab : TABS) {
            adapter.addTab(tab);
        }
        pendingUri = getIntent().getData();
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        selectTab(pendingUri);
        Fragment drawer = getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
        if (drawer == null) {
            drawer = new HamburgerTemplateFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawer_fragment, drawer)
                    .commit();
        }
        ((HamburgerTemplateFragment) drawer).setDrawerLayout(drawerLayout, findViewById(R.id.drawer_pane));
        SpotlightView spotlight = findViewById(R.id.spotlight);
        spotlightAdapter.loadItem(spotlight);
        // At the first sign-in the spotlight's item or its template may come after home opens: a hidden spotlight
        // loads again when either arrives.
        Runnable reload = () -> runOnUiThread(() -> {
            if (spotlight.getVisibility() != View.VISIBLE) {
                spotlightAdapter.loadItem(spotlight);
            }
        });
        templateChanges = TemplateService.templateChangeObservable.subscribe(id -> reload.run());
        spotlightListener = new SpotlightManager.SpotlightListener() {
            @Override
            public void onNewItem(SpotlightItemDetail spotlightItem) {
                reload.run();
            }

            @Override
            public void onItemsCleared() {
            }
        };
        spotlightService.addNewItemListener(spotlightListener);
    }

    @Override
    protected void onDestroy() {
        templateChanges.dispose();
        spotlightService.removeNewItemListener(spotlightListener);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        pendingUri = intent.getData();
        selectTab(pendingUri);
        int tab = findTab(pendingUri);
        if (tab >= 0) {
            deliverUri(tab, adapter.getRegisteredFragment(tab));
        }
    }

    private void selectTab(Uri uri) {
        int tab = findTab(uri);
        if (tab >= 0) {
            viewPager.setCurrentItem(tab);
        }
    }

    // The link goes to the fragment of its tab before that fragment resumes, which reads it.
    private void deliverUri(int position, Object fragment) {
        if (pendingUri != null && findTab(pendingUri) == position && fragment instanceof UriListener) {
            ((UriListener) fragment).onUriSelected(pendingUri);
            pendingUri = null;
        }
    }

    void onPageSelected(int position) {
        zetaAnalyticsManager.logEvent("Home_Tab_Selected_" + getString(TABS.get(position).title), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        appRatingService.setListener((actionId, trigger) -> runOnUiThread(() -> {
            if (!isFinishing() && getSupportFragmentManager().findFragmentByTag(RateUsDialog.class.getName()) == null) {
                RateUsDialog.newInstance(actionId, trigger)
                        .show(getSupportFragmentManager(), RateUsDialog.class.getName());
            }
        }));
    }

    @Override
    protected void onPause() {
        appRatingService.clearListener();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (isDrawerOpen()) {
            close();
        } else if (viewPager.getCurrentItem() != 0) {
            viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setDrawerToggle(ActionBarDrawerToggle toggle) {
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    @Override
    public void close() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean loadWindowAnimations() {
        return false;
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void toggleDrawer() {
        if (isDrawerOpen()) {
            close();
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onPrimaryAction() {
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onReset() {
        viewPager.setCurrentItem(0);
    }
}
