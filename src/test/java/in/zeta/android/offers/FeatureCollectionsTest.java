package in.zeta.android.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import com.google.gson.JsonObject;
import in.apollo.android.ApolloApplication;
import in.apollo.android.location.NamedLocation;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.ad.merchant.PaymentIntent;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.education.storage.EducationItemStore;
import in.zeta.android.offers.persistence.OfferEntity;
import in.zeta.android.payments.RecentTxnService;
import in.zeta.android.poweradd.AcsDetailsManager;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.StandInServer;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's own collections (the app graph's collection manager): each syncs when the app config's collection
 * versions arrive after sign-in, and its service keeps the items.
 */
@RunWith(AppTestRunner.class)
public class FeatureCollectionsTest {

    /**
     * The corp config (corpben.corp_config, the item under the user's corp id) switches the corp features, and the
     * referral constants (referral_constants_v2) are kept one entry a variant; getUserConfig for a card.
     */
    @Test
    public void keepsCorpAndReferralConfigs() throws Exception {
        StandInServer.putItem("corpben.corp_config", "corp-77", "{\"disableP2P\":true,\"corpName\":\"Acme Corp\"}");
        StandInServer.putItem("referral_constants_v2", "c1", "{\"v1\":{\"reward\":5000}}");
        AppComponent app = SignedIn.as("+919800000001");
        app.getUserRepository().fetchProfile().get(10, TimeUnit.SECONDS);
        CorpConfigManager corp = app.getUserSettings();
        await(() -> corp.getCorpConfigJson().getAsJsonObject().has("corpName"));
        assertEquals("Acme Corp", corp.getCorpConfigJson().getAsJsonObject().get("corpName").getAsString());
        assertFalse(corp.isP2PEnabled());
        assertTrue(corp.isFundsAdditionEnabled());

        JsonKVStore referrals = new JsonKVStore(RuntimeEnvironment.getApplication(), "REFERRAL_CONSTANTS_STORE");
        await(() -> referrals.contains("referralConfig_c1_v1"));
        assertEquals(5000, referrals.getJson("referralConfig_c1_v1", JsonObject.class).get("reward").getAsInt());

        in.zeta.android.corpben.UserConfigRepository configs = graph(app, "provideCorpbenServiceProvider");
        assertEquals(25000, configs.fetchUserConfig("card-meal-100001").get(10, TimeUnit.SECONDS)
                .getConfig().getAsJsonObject().get("dailyLimit").getAsInt());
    }

    /**
     * The offers of the default cell and of the cell of the user's location (Mumbai) are stored in Room and
     * read back with their cached template; an offer deleted on the server leaves the table.
     */
    @Test
    public void storesTheOffersOfTheLocationsCell() throws Exception {
        StandInServer.putItem("zetlets.android_templates", "offer_card",
                "{\"presentation\":\"{\\\"type\\\":\\\"text\\\"}\",\"dataTemplate\":\"{}\"}");
        String offer = "{\"attributes\":{\"templateID\":\"offer_card\"},\"payloads\":{\"p\":{\"templateData\":{\"title\":\"%s\"},"
                + "\"dataAttributes\":{\"sortOrder\":%d}}}}";
        StandInServer.putItem("inbox.offers_v2_common", "o-common", String.format(offer, "Everywhere", 2));
        StandInServer.putItem("inbox.offers_v2_mumbai", "o-mumbai", String.format(offer, "Mumbai only", 1));
        StandInServer.putItem("inbox.offers_v2_pune", "o-pune", String.format(offer, "Pune only", 0));
        AppComponent app = SignedIn.as("+919800000001");
        in.apollo.android.di.AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        sdk.getCollectionsSyncer();
        Location mumbai = new Location("mock");
        mumbai.setLatitude(19.0760);
        mumbai.setLongitude(72.8777);
        sdk.getLocationServiceManager().setLocation(new NamedLocation("Office", mumbai));

        OffersManager offers = app.getOffersService();
        offers.refreshOffers();
        SignedIn.intoSdk("+919800000001"); // the SDK's door then fetches the app config: its versions are the update
        assertEquals("mumbai", offers.getCellId());
        // read off the main thread, as the offers screen does (Room refuses the main thread)
        Callable<List<OfferEntity>> read = () -> java.util.concurrent.Executors.newSingleThreadExecutor()
                .submit(() -> offers.getOffers(10, null, "mumbai").get()).get();
        await(() -> read.call().size() == 4); // with the two offers the server holds for every cell
        List<OfferEntity> list = read.call();
        assertEquals("o-mumbai", list.get(0).getId());
        assertEquals("o-common", list.get(1).getId());
    }

    /** An IFI's config item changed in IFI.IFIConfig after the start replaces the config the screens read. */
    @Test
    public void keepsAChangedIfiConfigItem() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        IfiConfigManager ifis = app.getWalletService();
        await(() -> "Acme Bank".equals(ifis.getDisplayName(140793L)));
        StandInServer.putItem("IFI.IFIConfig", "140793", "{\"displayName\":\"Acme Bank Prime\"}");
        await(() -> "Acme Bank Prime".equals(ifis.getDisplayName(140793L)));
    }

    /** The education items (education_v1) are kept in the app's education table. */
    @Test
    public void storesEducationItems() throws Exception {
        StandInServer.putItem("education_v1", "SUPERCARD", "{\"steps\":[{\"title\":\"Your Super Card\"}]}");
        AppComponent app = SignedIn.as("+919800000001");
        EducationItemStore items = graph(app, "provideEducationItemsTableProvider");
        await(() -> items.loadItem("SUPERCARD").get() != null);
        assertTrue(items.loadItem("SUPERCARD").get().contains("Your Super Card"));
    }

    /**
     * The banks (bank_details.bank_details, seeded) are stored for the send-money search, and a bank payment
     * joins the recent transactions.
     */
    @Test
    public void storesBanksAndRecentTransactions() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        await(() -> app.getAdService().getBanksByQuery("Acme").get().size() == 1);
        BankPayee acme = app.getAdService().getBanksByQuery("Acme").get().get(0);
        assertEquals("Acme Bank", acme.getBankName());
        assertEquals("ACME", acme.getDefaultIfscCode());
        assertTrue(app.getAdService().getBanksByQuery("Harbour").get().isEmpty()); // no net banking

        RecentTxnService recent = graph(app, "recentTxnServiceProvider");
        recent.addBankTxn("Ravi", "upi://pay?pa=ravi@bank", "vpa://ravi@bank", false); // a UPI payment's
        await(() -> !recent.getRecentTxnsByStatus(5).get().isEmpty());
        PaymentIntent txn = recent.getRecentTxnsByStatus(5).get().get(0);
        assertEquals("Ravi", txn.getContactName());
    }

    /** PowerAdd's page-to-bank regexes (poweradd.common) and a bank's ACS scripts (poweradd.bank_scripts). */
    @Test
    public void fetchesAddCashBankScripts() throws Exception {
        StandInServer.putItem("poweradd.common", "bank_to_regex", "{\"ACME_ACS\":\"acme-bank\\\\.example/acs\"}");
        StandInServer.putItem("poweradd.bank_scripts", "ACME_ACS", "{\"init\":\"start()\",\"processOtp\":\"otp(%s)\"}");
        AppComponent app = SignedIn.as("+919800000001");
        AcsDetailsManager acs = app.getAccountService();
        await(() -> acs.matchPage("https://acme-bank.example/acs/page1") != null);
        assertEquals("ACME_ACS", acs.matchPage("https://acme-bank.example/acs/page1"));
        assertNull(acs.matchPage("https://other.example/"));
        assertEquals("otp(%s)", acs.getAcsDetails("ACME_ACS").get(10, TimeUnit.SECONDS).processOtp);
        assertNull(acs.getAcsDetails("UNKNOWN").get());
    }

    /** The UI config (ui_config.android) reaches the store that orders the tabs, once home asks for it. */
    @Test
    public void keepsTheUiConfig() throws Exception {
        StandInServer.putItem("ui_config.android", UiConfigStore.ITEM_SEND_MONEY_TAB_ORDER, "{\"order\":[\"upi\",\"bank\"]}");
        AppComponent app = SignedIn.as("+919800000001");
        UiConfigStore ui = app.getUiFragmentFactory();
        ui.fetchUiConfig();
        SignedIn.intoSdk("+919800000001"); // the SDK's door then fetches the app config: its versions are the update
        await(() -> ui.hasConfig(UiConfigStore.ITEM_SEND_MONEY_TAB_ORDER));
        assertEquals("upi", ui.getJsonObjectConfig(UiConfigStore.ITEM_SEND_MONEY_TAB_ORDER).getAsJsonArray("order").get(0).getAsString());
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) AppTestRunner.settle(200);
        assertTrue("condition not met in time", condition.call());
    }

    /** A service of the app graph that no component method hands out (the screens get it injected). */
    @SuppressWarnings("unchecked")
    static <T> T graph(AppComponent app, String provider) throws Exception {
        java.lang.reflect.Field f = app.getClass().getDeclaredField(provider);
        f.setAccessible(true);
        return ((javax.inject.Provider<T>) f.get(app)).get();
    }
}
