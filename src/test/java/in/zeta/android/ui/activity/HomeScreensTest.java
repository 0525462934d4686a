package in.zeta.android.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.zeta.android.testing.AppTestRunner.findText;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonParser;
import in.apollo.android.DeeplinkRouter;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.ui.AboutUsActivity;
import in.zeta.android.ui.dialogs.RateUsDialog;
import in.zeta.android.ui.fragments.ActivitiesFragment;
import in.zeta.android.ui.fragments.OffersTemplateFragment;
import in.zeta.android.ui.fragments.ShopHooksTemplateFragment;
import in.zeta.android.ui.widgets.SuperCardViewPager;
import in.zeta.apollo.collections.models.CollectionChange;
import in.zeta.apollo.communication.inbox.ui2.InboxFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Home and what it hosts, with a signed-in corp user of the stand-in server (Meera, wallet 700003). */
@RunWith(AppTestRunner.class)
// In name order, so the card pause test runs last: the stand-in keeps its state for the class's JVM, and the card it
// pauses stays paused (home without its super card) for any test after it until its unpause.
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class HomeScreensTest {

    /** A plain first screen: the splash's root check clears the app's data (its template store too) while a test runs. */
    @org.junit.Before
    public void plainFirstScreen() {
        SignedIn.firstScreen = android.app.Activity.class;
    }

    private static DeeplinkRouter router(Application app) {
        return ((ZetaApplication) app).getPermissionsComponent().getDeeplinkRouter();
    }

    /**
     * Signs in Meera, whose verified work mail makes her a corp user: the workflow's device-lock step lets her through,
     * and her profile sets up the PIN store with the static PIN, so the store is usable for the home link's test write.
     */
    private static void signInCorpUser(Application app) throws Exception {
        SignedIn.as("+919800000003");
        AppTestRunner.settle(1500);
        // the profile (her work mail) comes in the background after the sign-in
        Graph.await(() -> ZetaApplication.getComponent(app).getUserRepository().hasCiscoEmail());
        Intent step = router(app).resolveIntent(app, "zeta://setupDeviceLock");
        assertTrue(step.getBooleanExtra("stateSuccessfullyCompleted", false));
    }

    /** Routes a home link; home opens from the PIN store's callback, so the router hands back the completed marker. */
    private static HomeActivity openHome(Application app, String link) {
        assertTrue(router(app).resolveIntent(app, link).hasExtra("stateSuccessfullyCompleted"));
        Graph.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(link + " opened nothing", started);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        AppTestRunner.settle(2000);
        return home;
    }

    /** The drawer slides as frames are drawn, which Robolectric doesn't do: its scroll step is run as a draw would. */
    private static void drawFrames(HomeActivity home) {
        View drawer = home.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 40; i++) {
            AppTestRunner.settle(25);
            drawer.computeScroll();
        }
    }


    private static TextView awaitText(View root, String text) {
        for (int i = 0; i < 150 && findText(root, text) == null; i++) AppTestRunner.settle(200);
        return findText(root, text);
    }

    private static Fragment page(HomeActivity home) {
        return ((HomeViewPagerAdapter) home.viewPager.getAdapter()).getRegisteredFragment(home.viewPager.getCurrentItem());
    }

    /** zeta://home after the device-lock step opens home with the user's name and the wallet's cards. */
    @Test
    public void homeLinkAfterTheLockStepShowsTheWallet() throws Exception {
        Application app = AppTestRunner.started();
        signInCorpUser(app);
        HomeActivity home = openHome(app, "zeta://home");
        Fragment cards = page(home);
        assertTrue(cards instanceof HomeFragmentV4);
        View view = cards.getView();
        assertEquals(app.getString(R.string.home_welcome_name, "Meera"),
                ((TextView) view.findViewById(R.id.welcome_user_name)).getText().toString());
        SuperCardViewPager instruments = view.findViewById(R.id.supercard_view_pager);
        Graph.await(() -> instruments.getAdapter() != null && instruments.getAdapter().getCount() > 0);
        assertTrue(instruments.getAdapter().getCount() > 0);
        // The permit is back: a second link opens home again, here with her card's settings.
        HomeActivity settings = openHome(app, "zeta://home/accounts/cardSettings?cardID=card-cash-100003");
        Graph.await(() -> settings.getSupportFragmentManager().findFragmentByTag("UpdateCardStateDialog") != null);
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("UpdateCardStateDialog"));
    }

    /** Pausing a card from its settings lists it on the paused cards page, whose Unpause enables it again. */
    @Test
    public void unpauseOnThePausedCardsPageEnablesTheCard() throws Exception {
        Application app = AppTestRunner.started();
        signInCorpUser(app);
        HomeActivity settings = openHome(app, "zeta://home/accounts/cardSettings?cardID=card-cash-100003");
        Graph.await(() -> settings.getSupportFragmentManager().findFragmentByTag("UpdateCardStateDialog") != null);
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("UpdateCardStateDialog");
        dialog.getDialog().findViewById(R.id.pause_card_title).performClick();
        AppTestRunner.settle(3000);
        View paused = AppTestRunner.open(new Intent(app, InactiveCardsActivity.class)
                .putExtra("IS_PAUSED_CARDS", true)).getWindow().getDecorView();
        TextView unpause = awaitText(paused, "Unpause");
        assertNotNull("the paused card's row", findText(paused, "Cash"));
        unpause.performClick();
        in.zeta.android.wallet.WalletManager wallet = ZetaApplication.getComponent(app).getWalletRepository();
        Graph.await(() -> wallet.getWalletCard("card-cash-100003").cardState == in.zeta.android.ssc.PaymentInstrumentState.ENABLED);
        assertEquals(in.zeta.android.ssc.PaymentInstrumentState.ENABLED, wallet.getWalletCard("card-cash-100003").cardState);
    }

    /** A pause dialog the system recreated (no listener) pauses the card and closes on the confirmation's Okay. */
    @Test
    public void updateCardStateDialogRecreatedClosesAfterThePause() throws Exception {
        Application app = AppTestRunner.started();
        signInCorpUser(app);
        HomeActivity home = openHome(app, "zeta://home");
        in.zeta.android.ui.dialogs.UpdateCardStateDialog restored = new in.zeta.android.ui.dialogs.UpdateCardStateDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putString(in.zeta.android.ui.dialogs.UpdateCardStateDialog.ARG_CARD_ID, "card-cash-100003");
        restored.setArguments(args);
        restored.show(home.getSupportFragmentManager(), "UpdateCardStateDialog");
        AppTestRunner.settle(500);
        restored.getDialog().findViewById(R.id.pause_card_title).performClick();
        Graph.await(() -> restored.getChildFragmentManager().findFragmentByTag("ConfigurableDialog") != null);
        android.support.v4.app.DialogFragment confirm = (android.support.v4.app.DialogFragment)
                restored.getChildFragmentManager().findFragmentByTag("ConfigurableDialog");
        AppTestRunner.settle(300);
        findText(confirm.getDialog().getWindow().getDecorView(), "Okay").performClick();
        AppTestRunner.settle(300);
        assertFalse(restored.isAdded());
    }

    /**
     * The super card is drawn from the server's template (zetlets.android_templates) with its masked number, and
     * the drawer's template items open their links (Help with home's context).
     */
    @Test
    public void homeCardAndDrawerComeFromServerTemplates() throws Exception {
        Application app = AppTestRunner.started();
        signInCorpUser(app);
        HomeActivity home = openHome(app, "zeta://home");
        assertNotNull(awaitText(home.findViewById(R.id.supercard_view_pager), "XXXX XXXX XXXX 9012"));
        // a change of the server's template (as its sync stores it) redraws the card
        in.apollo.android.zetlet.TemplateService templates = in.apollo.android.FinderApplication.getInstance().getAppComponent().getTemplateService();
        in.apollo.android.zetlet.TemplateData card = templates.getCachedTemplate("superCard_EN_UIVIEW");
        com.google.gson.JsonObject item = new com.google.gson.JsonObject();
        item.addProperty("presentation", card.getTemplate().toString());
        item.addProperty("dataTemplate", card.getDataTemplate().replace("Super Card", "Acme Super Card"));
        templates.addTemplateToCollection("superCard_EN_UIVIEW", item, "zetlets.android_templates");
        assertNotNull(awaitText(home.findViewById(R.id.supercard_view_pager), "Acme Super Card"));
        page(home).getView().findViewById(R.id.hamburger_icon).performClick();
        drawFrames(home);
        TextView about = awaitText(home.findViewById(R.id.hamburger_template_container), "About");
        assertNotNull(about);
        shadowOf(app).clearNextStartedActivities();
        about.performClick();
        AppTestRunner.settle(500); // a template click blocks all template clicks until its posted runnable runs
        Graph.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(AboutUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        drawFrames(home);
        assertFalse("the item's click closes the drawer", home.isDrawerOpen());
        // Help opens the help centre with home's tours
        awaitText(home.findViewById(R.id.hamburger_template_container), "Help").performClick();
        AppTestRunner.settle(500);
        Graph.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(HomeFragmentV4.class.getSimpleName(), help.getStringExtra("context"));
    }

    /** zeta://addFunds opens home's add-money chooser with the link's amount (major units, as the chooser shows it). */
    @Test
    public void addFundsLinkOpensTheAddMoneyChooser() throws Exception {
        Application app = AppTestRunner.started();
        // A plain first screen: the splash's root check would clear the current currency and the synced currencies.
        SignedIn.as("+919800000003", android.app.Activity.class);
        AppTestRunner.settle(1500);
        Graph.await(() -> ZetaApplication.getComponent(app).getUserRepository().hasCiscoEmail());
        assertTrue(router(app).resolveIntent(app, "zeta://setupDeviceLock").getBooleanExtra("stateSuccessfullyCompleted", false));
        HomeActivity home = openHome(app, "zeta://addFunds?amount=500");
        Graph.await(() -> chooser(home) != null);
        Fragment chooser = chooser(home);
        assertNotNull(chooser);
        assertEquals("500", chooser.getArguments().getString("ARG_AMOUNT_TO_ADD"));
    }

    private static Fragment chooser(HomeActivity home) {
        Fragment chooser = null;
        for (Fragment f : page(home).getChildFragmentManager().getFragments()) {
            if (f instanceof in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3) chooser = f;
        }
        return chooser;
    }

    /**
     * The tab links select their tab (activities, offers, zapps, inbox), each drawn from its template; back
     * returns to the cards tab. The
     * hamburger icon (home's and each tab's) opens the drawer, and back closes it.
     */
    @Test
    public void tabLinksSelectTheirTabAndBackReturnsToCards() throws Exception {
        Application app = AppTestRunner.started();
        signInCorpUser(app);
        // each template tab shows what the server's template draws from the seeded state, once home has synced them
        openHome(app, "zeta://home");
        in.apollo.android.zetlet.TemplateService templates = in.apollo.android.FinderApplication.getInstance().getAppComponent().getTemplateService();
        Graph.await(() -> templates.findTemplate("activitiesTab") != null && templates.findTemplate("shopsTab") != null);
        Object[][] tabs = {{"zeta://activities", ActivitiesFragment.class, "Meal transactions", R.id.activities_hamburger_icon},
                {"zeta://offers", OffersTemplateFragment.class, "5% back at Corner Cafe", R.id.offers_template_hamburger_icon},
                {"zeta://zapps", ShopHooksTemplateFragment.class, "Complete KYC", R.id.shops_template_hamburger_icon}, {"zeta://inbox", InboxFragment.class, null, R.id.hamburger_icon}};
        for (Object[] tab : tabs) {
            HomeActivity home = openHome(app, (String) tab[0]);
            assertTrue((String) tab[0], ((Class<?>) tab[1]).isInstance(page(home)));
            assertTrue((String) tab[2], tab[2] == null || awaitText(page(home).getView(), (String) tab[2]) != null);
            // the tab's hamburger icon opens the drawer, and back closes it
            page(home).getView().findViewById((Integer) tab[3]).performClick();
            drawFrames(home);
            assertTrue((String) tab[0], home.isDrawerOpen());
            home.onBackPressed();
            drawFrames(home);
            home.onBackPressed();
            assertEquals(0, home.viewPager.getCurrentItem());
        }
        HomeActivity home = openHome(app, "zeta://home");
        page(home).getView().findViewById(R.id.hamburger_icon).performClick();
        drawFrames(home);
        assertTrue(home.isDrawerOpen());
        home.onBackPressed();
        drawFrames(home);
        assertTrue(!home.isDrawerOpen() && !home.isFinishing());
    }

    /** Her spotlight card shows and a tap beside it dismisses it; a rating trigger in the user's trigger collection shows rate us on home. */
    @Test
    public void ratingTriggerShowsRateUsOnHome() throws Exception {
        Application app = AppTestRunner.started();
        signInCorpUser(app);
        openHome(app, "zeta://home");
        // Her seeded spotlight card shows on home once its template has synced (the spotlight's fetch gives up after a
        // second, which a loaded machine's sync can outlast); a tap beside it dismisses it.
        in.apollo.android.zetlet.TemplateService templates = in.apollo.android.FinderApplication.getInstance().getAppComponent().getTemplateService();
        Graph.await(() -> templates.getCachedTemplate("messageCard_EN_UIVIEW") != null);
        HomeActivity home = openHome(app, "zeta://home");
        assertTrue(Graph.await(() -> home.findViewById(R.id.spotlight).getVisibility() == View.VISIBLE));
        home.findViewById(R.id.spotlight_overlay).performClick();
        assertTrue(Graph.await(() -> home.findViewById(R.id.spotlight).getVisibility() == View.GONE));
        long expires = System.currentTimeMillis() + 3_600_000L;
        ZetaApplication.getComponent(app).getSupercardRepository().onItemChanged("user_triggers.100003",
                JsonParser.parseString("{\"actionType\":\"ratingTrigger\",\"payload\":{\"triggerReason\":\"payment\","
                        + "\"expiry\":" + expires + ",\"attrs\":{}}}"),
                new com.google.gson.Gson().fromJson("{\"itemID\":\"rating-1\",\"isDeleted\":false}", CollectionChange.class));
        Graph.await(() -> home.getSupportFragmentManager().findFragmentByTag(RateUsDialog.class.getName()) instanceof RateUsDialog);
        View rateUs = home.getSupportFragmentManager().findFragmentByTag(RateUsDialog.class.getName()).getView();
        // "Not really" leads to the feedback step, which shows only its own buttons.
        rateUs.findViewById(R.id.negative_btn).performClick();
        assertTrue(rateUs.findViewById(R.id.share_feedback_btn).isShown() && !rateUs.findViewById(R.id.positive_btn).isShown());
    }

    /** About for a signed-in user shows the app's name, the manifest's version and the bank's terms. */
    @Test
    public void aboutShowsTheVersion() throws Exception {
        Application app = AppTestRunner.started();
        SignedIn.as("+919800000001");
        Graph.await(() -> ZetaApplication.getComponent(app).getWalletService().getCurrentIfiConfig() != null);
        Intent intent = router(app).resolveIntent(app, "zeta://about");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
        AppTestRunner.settle(800);
        String version = ((TextView) about.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.endsWith("version 1.0"));
        // the IFI config's terms link (about's button shows only with one)
        assertEquals(View.VISIBLE, about.findViewById(R.id.btn_tnc).getVisibility());
    }

    /** The drawer's list adapter and the bill providers' list adapter show the rows they are given; a location's tap reports it. */
    @Test
    public void drawerAndProviderListAdaptersShowTheirRows() {
        AppTestRunner.started();
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        java.util.ArrayList<in.zeta.android.ui.widgets.hamburger.HamburgerItem> items = new java.util.ArrayList<>();
        items.add(gson.fromJson("{\"itemTitle\":\"Help\",\"isExpandable\":true}", in.zeta.android.ui.widgets.hamburger.HamburgerItem.class));
        in.zeta.android.ui.widgets.hamburger.HamburgerListAdapter drawer = new in.zeta.android.ui.widgets.hamburger.HamburgerListAdapter(screen, items);
        assertEquals(1, drawer.getCount());
        assertEquals("Help", ((TextView) drawer.getView(0, null, null).findViewById(R.id.title)).getText().toString());

        int[] picked = {-1, -1};
        in.zeta.android.ui.adapters.ServiceProviderAdapter providers = new in.zeta.android.ui.adapters.ServiceProviderAdapter(screen,
                gson.fromJson("{\"providers\":[{\"name\":\"Acme Power\",\"locations\":[\"Bengaluru\",\"Mysuru\"]}]}",
                        in.zeta.android.recharge.model.ProviderList.class), (provider, location) -> { picked[0] = provider; picked[1] = location; });
        assertEquals(1, providers.getGroupCount());
        assertEquals(2, providers.getChildrenCount(0));
        assertEquals("Acme Power", ((TextView) providers.getGroupView(0, false, null, null).findViewById(R.id.title)).getText().toString());
        View mysuru = providers.getChildView(0, 1, true, null, null).findViewById(R.id.item_name);
        assertEquals("Mysuru", ((TextView) mysuru).getText().toString());
        mysuru.performClick();
        assertEquals("0,1", picked[0] + "," + picked[1]);
    }

    /** The zapps' category list shows each category's title over its grid of zapps. */
    @Test
    public void categoriesAdapterShowsItsCategories() {
        AppTestRunner.started();
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        in.zeta.android.ui.adapters.CategoriesAdapter categories = new in.zeta.android.ui.adapters.CategoriesAdapter(screen) { };
        categories.add(new com.google.gson.Gson().fromJson("{\"categoryTitle\":\"Food\",\"shopHookList\":[]}",
                in.zeta.android.ui.adapters.ShopCategory.class));
        View row = categories.getView(0, null, new android.widget.FrameLayout(screen));
        assertEquals("Food", ((TextView) row.findViewById(R.id.category_name)).getText().toString());
    }

    /** A code read from a gallery image opens its own screen, as a scanned one does: a pay link the pay screen, a Bharat QR its amount screen. */
    @Test
    public void galleryImageCodesOpenTheirOwnScreens() throws Exception {
        Application app = AppTestRunner.started();
        signInCorpUser(app);
        GenericStandaloneFragmentActivity scan = AppTestRunner.open(AppTestRunner.route(app, "zeta://scanQRCode"));
        in.zeta.android.ui.fragments.SendMoneyQrCodeFragment qr = (in.zeta.android.ui.fragments.SendMoneyQrCodeFragment)
                scan.getSupportFragmentManager().findFragmentById(R.id.generic_fragment_container);
        String[][] codes = {{"zeta://pay?to=5001_s1_c1%40business.service.example&na=Corner%20Cafe", PayUsingZetaIDEnterAmountActivity.class.getName()},
                {"0002010102115204581253033565802IN5911Corner Cafe6009Bengaluru", PayWithBharatQrActivity.class.getName()}};
        for (String[] code : codes) {
            shadowOf(app).clearNextStartedActivities();
            qr.handleZxingResult(new com.google.zxing.Result(code[0], null, null, com.google.zxing.BarcodeFormat.QR_CODE));
            Graph.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(code[0], code[1], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
