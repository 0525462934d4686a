/*
 * Builds the pay/send screen as a ViewPager of send options, one fragment per SendTab, with a
 * TabLayout whose tabs carry custom icon-and-label views. In onCreate, setupViewPager filters the
 * SendTab values through gatekeeper, IFI, corporate and wallet checks, attaches per-tab arguments,
 * sorts the tabs by a remotely configured order and sets the adapter; the tab strip is then linked
 * to the pager, laid out by tab count and styled. A deep-link key can pick the opening tab. Every
 * page selection goes through onTabChanged, which hides the keyboard for some tabs and logs an
 * analytics event. A payment notification listener is registered only between onStart and onStop.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Function;
import com.google.common.collect.Ordering;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import in.zeta.android.PaymentService;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.SendMoneyBinding;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.preferences.UserPreferences;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.ui.fragments.SendMoneyQrCodeFragment;
import in.zeta.android.ui.fragments.ZappWebViewFragment;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class SendActivityV3 extends ZetaActivity<SendMoneyBinding> {

    public static final String DEEPLINKING_AUTHORITY_PAY_SCREEN = "payHome";
    public static final String SHOW_ASKED_SCREEN_ON_START = "SHOW_ASKED_SCREEN_ON_START";
    public static final String ARG_LAUNCH_SCREEN = "launchScreen";

    /**
     * Up to this many tabs are centred with fixed widths; with more, the strip spans the full
     * width and scrolls.
     */
    private static final int MAX_CENTER_ALIGNED_TABS = 4;
    /**
     * Maps the launchScreen values accepted from deep links to tabs; showAskedScreen ignores any
     * key that is not listed here. The map is unmodifiable once the static block finishes.
     */
    private static final Map<String, SendTab> keyToTabMapping;

    static {
        Map<String, SendTab> keys = new HashMap<>();

        keys.put("qrCode", SendTab.QR_CODE);
        keys.put("phoneNo", SendTab.PHONE_NO_WEB);
        keys.put("bankAccount", SendTab.BANK_ACCOUNT_WEB);
        keys.put("zetaCode", SendTab.ZETA_CODE);
        keys.put("giftCards", SendTab.GIFT_CARDS);
        keys.put("retailGift", SendTab.RETAIL_GIFTING);

        keyToTabMapping = Collections.unmodifiableMap(keys);
    }

    @Inject
    UiConfigStore uiConfigService;
    @Inject
    UserPreferences userPreferenceService;
    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    CorpConfigManager corpConfigService;
    @Inject
    WalletManager walletService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    PaymentService paymentService;
    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.send_money_tabs)
    TabLayout tabLayout;
    @BindView(R.id.send_money_view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView titleTv;

    private SendTabsAdapter viewPagerAdapter;
    /**
     * Holds the start key from the intent extras. It is only overwritten when extras exist, so
     * otherwise it keeps its earlier value.
     */
    private String startScreenName;

    /**
     * Each constant holds the fragment class to instantiate, the label and icon resource ids, the
     * id used in the tab-order config, and the name used in analytics events. GIFT_CARDS and
     * RETAIL_GIFTING share a label, icon and analytics name, and setupViewPager keeps at most one
     * of them.
     */
    private enum SendTab {

        QR_CODE(SendMoneyQrCodeFragment.class, R.string.send_money_qr_code_title, R.drawable.send_qr_code_selector, "qr_code", "QRCode"),
        PHONE_NO_WEB(ZappWebViewFragment.class, R.string.send_money_v3_ph_no_title, R.drawable.send_ph_no_selector, "phone_number", "Phone"),
        BANK_ACCOUNT_WEB(ZappWebViewFragment.class, R.string.send_money_v3_bank_account_title, R.drawable.send_bank_selector, "bank_account", "BankTransfer"),
        ZETA_CODE(SendMoneyFragmentPayPageV4.class, R.string.send_money_v3_zeta_code_title, R.drawable.zeta_code_selector, "zeta_code","ZetaCode"),
        GIFT_CARDS(ZappWebViewFragment.class, R.string.send_money_v3_gift_cards_title, R.drawable.send_gift_selector, "gift_cards", "GiftCards"),
        RETAIL_GIFTING(ZappWebViewFragment.class, R.string.send_money_v3_gift_cards_title, R.drawable.send_gift_selector, "retail_gift", "GiftCards");

        private final Class<? extends Fragment> clazz;
        private final int label;
        private final int icon;
        private final String tabId;
        private final String analyticsName;
        /**
         * Set by setupViewPager and handed to the fragment in SendTabsAdapter.getItem. Because it
         * lives on the enum constant, it is shared by every instance of this activity and keeps
         * its last value.
         */
        private Bundle args;

        SendTab(Class<? extends Fragment> fragmentClass, int label, int icon, String id, String analyticsName) {
            this.clazz = fragmentClass;
            this.label = label;
            this.icon = icon;
            this.tabId = id;
            this.analyticsName = analyticsName;
        }

        public void setArgs(Bundle args) {
            this.args = args;
        }
    }

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before setupViewPager, which reads the injected services.
        ZetaApplication.getComponent(this).inject(this);
        setContentLayout(R.layout.send_activity_v3);

        // Binds toolbar, tabLayout, viewPager and titleTv, which every setup call below uses.
        ButterKnife.bind(this);

        setupToolbar();
        setupViewPager();

        // Creates one TabLayout tab per adapter page, in adapter order, which setupTabViews relies
        // on when it matches tabs by index. This must follow setupViewPager, which sets the
        // adapter.
        tabLayout.setupWithViewPager(viewPager);

        setupTabLayout();
        setupTabViews();

        // The pager fires no onPageSelected for the page it starts on, so when no start tab was
        // requested, page 0 is reported to onTabChanged by hand.
        if (!showAskedScreen()) {
            if (viewPager.getCurrentItem() == 0) {
                onTabChanged(0);
            }
        }
    }

    /**
     * Returns true only when the intent names a known key whose tab survived filtering. Example:
     * launchScreen=zetaCode with tabs [QR_CODE, ZETA_CODE] gives index 1, and setCurrentItem(1)
     * makes the page listener call onTabChanged(1).
     */
    private boolean showAskedScreen() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            startScreenName = getIntent().getExtras().getString(SHOW_ASKED_SCREEN_ON_START);
        }

        if (startScreenName != null) {
            SendTab selectedTab = keyToTabMapping.get(startScreenName);
            if (null == selectedTab) {
                return false;
            }

            int index = viewPagerAdapter.indexOfTab(selectedTab);

            if (index != -1) {
                // Moving to the page that is already current fires no selection event, so
                // onTabChanged is called directly here.
                if (index == viewPager.getCurrentItem()) {
                    onTabChanged(index);
                }
                viewPager.setCurrentItem(index);
                return true;
            }
        }

        return false;
    }

    private void setupTabLayout() {
        // Example: with five tabs the strip fills the width and scrolls; with four or fewer it
        // wraps its content and is centred with fixed tabs.
        if (viewPagerAdapter.getCount() > MAX_CENTER_ALIGNED_TABS) {
            tabLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // addRule needs the RelativeLayout params just set, so they are read back, given
            // CENTER_HORIZONTAL and set again.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabLayout.getLayoutParams();
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            tabLayout.setLayoutParams(layoutParams);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        }


        // Selected tabs get full label alpha (255) and unselected ones 64 of 255, while
        // reselecting changes nothing. The callbacks expect the custom view that setupTabViews
        // installs on each tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, 255);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, 64);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Do nothing
            }
        });
    }

    /**
     * Applies alpha i to the label's text colours, then tints the icon with the label's resulting
     * colour, so the icon fades together with the label. It throws if the tab has no custom view.
     */
    private void styleTab(TabLayout.Tab tab, int i) {
        TextView tabLabel = (TextView) tab.getCustomView().findViewById(R.id.icon_label);
        ImageView tabIcon = (ImageView) tab.getCustomView().findViewById(R.id.icon);
        tabLabel.setTextColor(tabLabel.getTextColors().withAlpha(i));
        tabIcon.setColorFilter(tabLabel.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Walks the adapter's tabs with a running index that matches TabLayout positions. It inflates
     * send_money_tab into each tab, fills the label and icon from the SendTab and stores the
     * SendTab as the tab's tag. Every label starts in the colour model's on-background text colour
     * at full alpha, with the icon tinted to match; the selection listener changes alpha only on
     * later selection changes.
     */
    private void setupTabViews() {
        TextView tv;
        ImageView iv;
        SendTab tab;
        int i = 0;
        for (SendTab sendTab : viewPagerAdapter.getSendTabs()) {
            tab = sendTab;
            TabLayout.Tab currentTab = tabLayout.getTabAt(i);
            currentTab.setCustomView(R.layout.send_money_tab);
            tv = (TextView) currentTab.getCustomView().findViewById(R.id.icon_label);
            iv = (ImageView) currentTab.getCustomView().findViewById(R.id.icon);
            tv.setText(tab.label);
            iv.setImageResource(tab.icon);
            // Copies the tab's selection state onto the new custom view, so state-dependent
            // drawables inside it match the current selection.
            currentTab.getCustomView().setSelected(currentTab.isSelected());
            currentTab.setTag(tab);
            tv.setTextColor(bindingViewModel.getColorModel().getTextColorOnBackground());
            iv.setColorFilter(tv.getCurrentTextColor(), PorterDuff.Mode.SRC_ATOP);
            i++;
        }
    }

    /**
     * Shows the up arrow unless the "source" extra is "shortcut". The toolbar title is hidden, and
     * the heading goes into titleTv, which setupViewPager fills.
     */
    @SuppressWarnings("ConstantConditions")
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (!"shortcut".equals(getIntent().getStringExtra("source"))) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * Tabs are considered in enum order, and a tab is added only if every check that applies to it
     * passes. The adapter is sorted before it is attached, so page positions never change
     * afterwards.
     */
    private void setupViewPager() {
        viewPagerAdapter = new SendTabsAdapter(getSupportFragmentManager(), userPreferenceService);
        for (SendTab tab : SendTab.values()) {
            // Gift cards need both gatekeeper flags (each defaulting to true), IFI P2P gifting and
            // corporate P2P gifting.
            if (tab == SendTab.GIFT_CARDS &&
                    (!gatekeeperService.getGkValue("android_enable_send_gift_card_option", true) ||
                            !gatekeeperService.getGkValue("android_show_send_gift_card_in_send_options", true) ||
                            !ifiService.isP2PGiftEnabled(true) || !corpConfigService.isP2PGiftEnabled())) {
                continue;
            }
            // Bank transfer needs the send-to-bank flag, which defaults to false, plus IFI and
            // corporate P2B support.
            if (tab == SendTab.BANK_ACCOUNT_WEB && (!gatekeeperService.getGkValue("android_enable_send_to_bank", false) || !ifiService.isP2BEnabled(false) || !corpConfigService.isP2BEnabled())) {
                continue;
            }
            if (tab == SendTab.PHONE_NO_WEB && (!ifiService.isP2PEnabled(false) || !corpConfigService.isP2PEnabled())) {
                continue;
            }
            if (tab == SendTab.ZETA_CODE && (!gatekeeperService.getGkValue("android_show_pay_via_zeta_id_page", true) || !gatekeeperService.getGkValue("android_home_v4", true))) {
                continue;
            }
            if (tab == SendTab.QR_CODE && !gatekeeperService.getGkValue("android_show_scan_from_qr_code_v2", false)) {
                continue;
            }
            // The phone, bank and gift-card tabs also need a cash card; RETAIL_GIFTING has no such
            // check.
            if ((tab == SendTab.GIFT_CARDS || tab == SendTab.PHONE_NO_WEB || tab == SendTab.BANK_ACCOUNT_WEB) && !walletService.hasCashCard()) {
                continue;
            }
            if (!gatekeeperService.getGkValue("android_enable_p2p_transactions", true) && tab == SendTab.PHONE_NO_WEB) {
                continue;
            }

            // The web-view tabs carry a zappID argument, which SendTabsAdapter.getItem passes to
            // the fragment.
            if (tab == SendTab.PHONE_NO_WEB) {
                Bundle bundle = new Bundle();
                bundle.putString("zappID", "ppi_p2p");
                tab.setArgs(bundle);
            }
            if (tab == SendTab.BANK_ACCOUNT_WEB) {
                Bundle bundle = new Bundle();
                bundle.putString("zappID", "ppi_p2b");
                tab.setArgs(bundle);
            }
            // QR also needs shop payments enabled at both the IFI and the corporate level, on top
            // of the gatekeeper flag checked above.
            if (tab == SendTab.QR_CODE && (!ifiService.isShopPaymentsEnabled(true) || !corpConfigService.isShopPaymentsEnabled())) {
                continue;
            }

            // At most one gifting variant passes here: with retail gifting enabled GIFT_CARDS is
            // dropped, and otherwise RETAIL_GIFTING is. GIFT_CARDS may already have been dropped
            // by the earlier checks.
            boolean isRetailGiftingEnabled = ifiService.isRetailGiftingEnabled(false) && gatekeeperService.getGkValue("app.enable_retail_gifting", false);
            if ((tab == SendTab.GIFT_CARDS && isRetailGiftingEnabled) || (tab == SendTab.RETAIL_GIFTING && !isRetailGiftingEnabled)) {
                continue;
            }
            if (tab == SendTab.RETAIL_GIFTING) {
                Bundle bundle = new Bundle();
                bundle.putString("zappID", "retailGifting");
                bundle.putString("source", "PaySendMoney");
                tab.setArgs(bundle);
            }
            if (tab == SendTab.GIFT_CARDS) {
                Bundle bundle = new Bundle();
                bundle.putString("zappID", "p2pGifting");
                bundle.putString("source", "PaySendMoney");
                tab.setArgs(bundle);
            }

            viewPagerAdapter.addTab(tab);
        }

        // The title reads pay-and-send with a cash card and pay-only without one.
        titleTv.setText(walletService.hasCashCard() ? getString(R.string.send_money_v3_title_pay_send) : getString(R.string.send_money_v3_title_pay));

        // Sorting before setAdapter keeps positions stable for the pager, the tab views and the
        // index lookup in showAskedScreen.
        viewPagerAdapter.sortTabs(uiConfigService.getConfigJson("send_money_tab_order"));
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Do nothing
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether by swipe, tab tap or setCurrentItem, reaches
                // onTabChanged.
                onTabChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing
            }
        });
    }

    /**
     * Hides the soft keyboard for ZETA_CODE, GIFT_CARDS and QR_CODE. Every tab logs an event named
     * from its analyticsName; for example, QR_CODE gives PayScreen_QRCode_Tapped, and GIFT_CARDS
     * and RETAIL_GIFTING both log PayScreen_GiftCards_Tapped.
     */
    private void onTabChanged(final int position) {
        final SendTab tabSelected = viewPagerAdapter.getTab(position);
        if (tabSelected == SendTab.ZETA_CODE || tabSelected == SendTab.GIFT_CARDS || tabSelected == SendTab.QR_CODE) {
            hideKeyboard();
        }

        // Track analytics event for tab selection click.
        zetaAnalyticsManager.logEvent("PayScreen_" + tabSelected.analyticsName + "_Tapped", null );
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the pager's window token, so it closes a keyboard opened for any view in this
        // window.
        inputMethodManager.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
    }

    public static boolean isPayHomeUri(Uri uri) {
        Timber.d("Pay home screen can be launched from URI");
        // Compares the authority with DEEPLINKING_AUTHORITY_PAY_SCREEN exactly, including case.
        return uri.getAuthority().equals(DEEPLINKING_AUTHORITY_PAY_SCREEN);
    }

    /**
     * Carries "launchScreen" into SHOW_ASKED_SCREEN_ON_START, which showAskedScreen reads, and carries
     * "source", which setupToolbar reads. Blank parameters are left out. For example,
     * ?launchScreen=qrCode opens the QR tab when that tab is enabled.
     */
    public static Intent buildLaunchIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, SendActivityV3.class);

        if (!StringHelper.isBlank(uri.getQueryParameter(ARG_LAUNCH_SCREEN))) {
            intent.putExtra(SHOW_ASKED_SCREEN_ON_START, uri.getQueryParameter(ARG_LAUNCH_SCREEN));
        }
        if (!StringHelper.isBlank(uri.getQueryParameter("source"))) {
            intent.putExtra("source", uri.getQueryParameter("source"));
        }

        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listener is this activity, and onStop removes it, so registration is paired with the
        // started state.
        paymentService.addPaymentNotificationListener(this);
    }

    @Override
    protected void onStop() {
        paymentService.removePaymentNotificationListener(this);
        super.onStop();
    }

    public boolean isQrCodeTabSelected() {
        // Returns false, instead of failing, while the pager or adapter is not yet set up.
        return viewPager != null && viewPagerAdapter != null && viewPagerAdapter.getTab(viewPager.getCurrentItem()) == SendTab.QR_CODE;
    }

    /**
     * Holds the ordered list of visible SendTab values and creates a new fragment whenever the
     * FragmentPagerAdapter asks for a page.
     */
    static class SendTabsAdapter extends android.support.v4.app.FragmentPagerAdapter {

        /**
         * Gson needs this runtime type to parse the tab-order JSON as a List<String>.
         */
        private static final Type TYPE_TOKEN = new TypeToken<List<String>>() {
        }.getType();

        private final List<SendTab> sendTabs = new ArrayList<>();
        private final Gson gson = new Gson();
        private final UserPreferences userPreferenceService;

        SendTabsAdapter(FragmentManager fragmentManager, UserPreferences userPreferenceService) {
            super(fragmentManager);
            this.userPreferenceService = userPreferenceService;
        }

        public List<SendTab> getSendTabs() {
            return sendTabs;
        }

        /**
         * Creates the fragment through its no-argument constructor and attaches the tab's shared
         * args bundle when present. A reflection failure of either kind is logged and then
         * surfaced as a RuntimeException.
         */
        @Override
        public Fragment getItem(int position) {
            try {
                Fragment fragment = sendTabs.get(position).clazz.newInstance();
                Bundle bundle = sendTabs.get(position).args;
                if (bundle != null) {
                    fragment.setArguments(bundle);
                }
                return fragment;
            } catch (InstantiationException e) {
                Timber.d(e, "Could not instantiate send money fragment - " + sendTabs.get(position).clazz.getSimpleName());
            } catch (IllegalAccessException e) {
                Timber.d(e, "Illegal access in send money fragment - " + sendTabs.get(position).clazz.getSimpleName());
            }

            throw new RuntimeException();
        }

        public int indexOfTab(SendTab selectedTab) {
            return sendTabs.indexOf(selectedTab);
        }

        @Override
        public int getCount() {
            return sendTabs.size();
        }

        void addTab(SendTab sendTab) {
            sendTabs.add(sendTab);
        }

        public SendTab getTab(int position) {
            return sendTabs.get(position);
        }

        /**
         * Orders tabs by the position of their tabId in the configured JSON array, placing
         * unlisted tabs after all listed ones. Example: config ["zeta_code","qr_code"] with tabs
         * [QR_CODE, PHONE_NO_WEB, ZETA_CODE] gives keys 1, MAX_VALUE and 0, so the result is
         * [ZETA_CODE, QR_CODE, PHONE_NO_WEB]. Collections.sort is stable, so unlisted tabs keep
         * their enum order.
         */
        void sortTabs(JsonElement jsonElement) {
            final List<String> sortOrder = gson.fromJson(jsonElement, TYPE_TOKEN);

            // When parsing yields null, neither the sort nor the QR preference below is applied.
            if (sortOrder != null) {
                Collections.sort(sendTabs, Ordering.natural().onResultOf(new Function<SendTab, Integer>() {
                    @Override
                    public Integer apply(SendTab sendTab) {
                        int indexOf = sortOrder.indexOf(sendTab.tabId);
                        return indexOf == -1 ? Integer.MAX_VALUE : indexOf;
                    }
                }));
                // With the user's prefer_qr flag set, QR is moved to the front after sorting,
                // whatever its configured position.
                if (sendTabs.contains(SendTab.QR_CODE) && userPreferenceService.getFlag("send_money.prefer_qr")) {
                    sendTabs.remove(SendTab.QR_CODE);
                    sendTabs.add(0, SendTab.QR_CODE);
                }
            }
        }
    }

    /**
     * Shows an alert when more than one display is attached.
     */
    @Override
    protected void onResume() {
        // This runs on every resume, so the alert can appear again each time the screen returns.
        super.onResume();
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
