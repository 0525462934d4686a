package in.zeta.android.acs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import in.apollo.android.ApolloApplication;
import in.apollo.android.zetlet.model.ApiConfig;
import in.apollo.android.zetlet.model.StatusResponse;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.tapandpay.TrustedMerchant;
import in.zeta.android.tapandpay.TrustedMerchantRepository;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.zsa.AccountDetailsResponse;
import in.zeta.android.zsa.ZsaService;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The app's REST clients (and its generic API executors) against the stand-in server, from the app's own graph. */
@RunWith(AppTestRunner.class)
public class FeatureClientsTest {
    private static final Gson GSON = new Gson();
    private static final String CAFE = "5001_s1_c1@business.service.example";

    /** A plain first screen: the splash's root check clears the app's data (the session's auth type) while a test runs. */
    @org.junit.Before
    public void plainFirstScreen() {
        SignedIn.firstScreen = android.app.Activity.class;
    }

    /**
     * A template's API call, handed by the SDK's executor to the app's (its router), over PROTEUS (HTTP with the
     * session token) and over DOOR (any service and method); a failing door call answers FAILURE with the server's
     * error type.
     */
    @Test
    public void runsTemplateApiCallsOverHttpAndDoor() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        app.getDeviceService(); // the app's executor registers itself as the SDK executor's router
        in.apollo.android.ApiRequestExecutor sdk = ApolloApplication.getInstance().getApplicationComponent().getApiRequestExecutor();
        StatusResponse http = done(sdk.execute(api("{\"endPointType\":\"PROTEUS\",\"baseUrl\":\""
                + System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "\",\"subPath\":\"getWalletV2\",\"method\":\"POST\","
                + "\"payload\":{\"ifiID\":140793},\"requiresAuth\":true}")));
        assertEquals("SUCCESS", http.getStatus());
        assertEquals(700001L, http.getData().getAsJsonObject().getAsJsonObject("wallet").get("id").getAsLong());

        String door = "{\"endPointType\":\"DOOR\",\"endPoint\":\"benefits.example\",\"path\":\"1.0\",\"subPath\":\"getUserConfig\","
                + "\"payload\":{\"cardID\":\"%s\"},\"requiresAuth\":true}";
        StatusResponse config = done(sdk.execute(api(String.format(door, "card-meal-100001"))));
        assertEquals("SUCCESS", config.getStatus());
        assertEquals("MEAL", config.getData().getAsJsonObject().get("cardType").getAsString());
        StatusResponse missing = done(sdk.execute(api(String.format(door, "no-such-card"))));
        assertEquals("FAILURE", missing.getStatus());
        assertEquals("CardConfigNotFoundException", missing.getData().getAsJsonObject().get("type").getAsString());
    }

    /**
     * A template's PROTEUS call goes out with the HTTP method it names, a POST without payload too (with an empty
     * body): through the SDK's own executor (its verb) and through the app's, once it routes them (its method).
     */
    @Test
    public void sendsTemplateApiCallsWithTheirHttpMethod() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        in.apollo.android.ApiRequestExecutor sdk = ApolloApplication.getInstance().getApplicationComponent().getApiRequestExecutor();
        String base = System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY);
        StatusResponse own = done(sdk.execute(api("{\"channel\":\"PROTEUS\",\"baseUrl\":\"" + base
                + "\",\"method\":\"getWalletV2\",\"verb\":\"POST\",\"requiresAuth\":true}")));
        assertEquals("SUCCESS", own.getStatus());
        assertEquals(700001L, own.getData().getAsJsonObject().getAsJsonObject("wallet").get("id").getAsLong());
        app.getDeviceService(); // the app's executor registers itself as the SDK executor's router
        StatusResponse routed = done(sdk.execute(api("{\"endPointType\":\"PROTEUS\",\"baseUrl\":\"" + base
                + "\",\"subPath\":\"getWalletV2\",\"method\":\"POST\",\"requiresAuth\":true}")));
        assertEquals("SUCCESS", routed.getStatus());
        assertEquals(700001L, routed.getData().getAsJsonObject().getAsJsonObject("wallet").get("id").getAsLong());
    }

    /**
     * A card-network (ACS) charge and a pay-with-wallet charge, each started at a merchant terminal, are
     * approved through /submitOTP and /authViaSwipe with the one-time code the swipe screens compute (TotpGenerator over
     * the wallet's auto-authorization secret), signed by the app; a wrong code is refused. The cash card's transactions
     * list the charge under the shop's name.
     */
    @Test
    public void approvesTerminalChargesWithTheAppsOneTimeCode() throws Exception {
        AppComponent app = SignedIn.as("+919800000003");
        in.zeta.apollo.wallet.WalletAuth auth = in.zeta.android.testing.Graph.provided(app, "provideWalletAuthServiceProvider");
        assertTrue("auto-authorization secret", in.zeta.android.testing.Graph.await(auth::hasSecret));
        JsonObject acs = charge("acs");
        try {
            done(app.getAcsService().requestOtp(acs.get("id").getAsString(), "MASTERCARD", "123456789"));
            throw new AssertionError("a wrong code was taken");
        } catch (ExecutionException expected) {
            // the server refuses it
        }
        done(app.getAcsService().requestOtp(acs.get("id").getAsString(), "MASTERCARD", code(app, auth)));

        JsonObject pwz = charge("pwz");
        done(app.getPwzService().payWithZeta(pwz.get("id").getAsString(), "5001", code(app, auth)));
        in.zeta.android.ledger.TransactionHistoryFetcher ledger = in.zeta.android.testing.Graph.provided(app, "provideUserLedgerServiceProvider");
        assertEquals("Corner Cafe", done(ledger.getTransactions("ledger-cp-cash-100003", null)).get(0).getOtherLegUser().getDisplayName());
    }

    private static String code(AppComponent app, in.zeta.apollo.wallet.WalletAuth auth) throws Exception {
        return done(in.zeta.android.ui.util.TotpGenerator.generateTotp(app.getServerStateManager(), app.getWalletRepository(), auth));
    }

    /**
     * /physupercard/setpin: a new SuperCard PIN goes out signed, with the card's digest, as the PIN screen sends it;
     * a PIN that is not four digits is refused.
     */
    @Test
    public void setsTheSuperCardPin() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        in.zeta.android.supercard.SuperCard card = done(app.getSupercardManager().fetchSuperCards()).get(0);
        done(app.getSupercardManager().sendSignedRequest(card.getDigest(), "4821"));
        try {
            done(app.getSupercardManager().sendSignedRequest(card.getDigest(), "48"));
            throw new AssertionError("a two-digit PIN was taken");
        } catch (ExecutionException expected) {
            // the server refuses it
        }
    }

    /** The user's ZSA account for a card program, with the session token. */
    @Test
    public void fetchesTheZsaAccount() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        ZsaService zsa = graph(app, "provideZsaServiceProvider");
        String token = app.getUserAuthManager().fetchAuthToken().get(10, TimeUnit.SECONDS);
        AccountDetailsResponse account = zsa.fetchAccountDetails(token, "5001", "cp-meal-100001").get(10, TimeUnit.SECONDS);
        assertEquals("ACME0000001", account.getIfscCode());
        assertTrue(account.getAccountId().startsWith("ZSA100001"));
    }

    /** A merchant trusted for the user's tag is listed back; the never-trust list takes a merchant. */
    @Test
    public void trustsAMerchantForTheTag() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        TrustedMerchantRepository trust = graph(app, "tapAndPayClientProvider");
        done(trust.addTrustedMerchant("140793", "tag-100001", CAFE));
        List<TrustedMerchant> list = done(trust.fetchTrustedMerchants("140793", "tag-100001"));
        assertEquals(1, list.size());
        assertEquals("ACTIVE", list.get(0).getStatus());
        assertTrue(done(trust.addMerchantToNeverTrust("100001", CAFE)));
    }

    /** The partner services list the super card's tokens (by its cguid) and its saved meal sources (by its number). */
    @Test
    public void listsTheCardsPartnerTokensAndSources() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        in.zeta.android.optima_partner.TokenManager tokens = graph(app, "tokenClientProvider");
        assertEquals(2, done(tokens.fetchTokens("140793", "cg-100001")).getTokens().size());
        in.zeta.android.optima_partner.MealTokenRepository meals = graph(app, "mealTokenClientProvider");
        assertEquals("ShopKart", done(meals.fetchSources("140793", "5123450000001234", "12", "30")).getSources().get(0)
                .getMerchantName());
    }

    /** UPI sign-up: the server names the SMS to send from the chosen number; once it is sent, the number's VPA comes back. */
    @Test
    public void registersForUpi() throws Exception {
        SignedIn.as("+919800000001");
        in.zeta.apollo.upi.upiservice.UpiRemoteService upi = org.robolectric.Robolectric
                .buildActivity(in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivity.class).create().get().getUpiRemoteService();
        in.zeta.apollo.upi.upiservice.model.RegisterUserResponse sms = done(upi.registerUser(new in.zeta.apollo.upi.upiservice.model
                .RegisterUserRequest("100001", "+919800000001", "1", "Asha", "Rao", "asha@example.com", "robolectric", "Android")));
        assertTrue(sms.getMessage(), sms.getMessage().startsWith("ZETA UPI "));
        assertEquals("9800000001@zeta", done(upi.silentSms(new in.zeta.apollo.upi.upiservice.model.SilentSMSRequest("+919800000001")))
                .getVpa());
    }

    /**
     * A tenant sign-in through sdk-auth: the tenant token creates a resource for the app's key, kept with the
     * server's key (their ECDH secret signs the door in); an unknown tenant token is refused.
     */
    @Test
    public void createsATenantSessionThroughSdkAuth() throws Exception {
        in.zeta.apollo.i.UserAuthManager auth = in.zeta.android.ZetaApplication.getComponent(AppTestRunner.started()).getUserAuthManager();
        auth.setKeyFlag("tenant-token-unknown", false);
        try {
            done(auth.getSessionToken());
            throw new AssertionError("an unknown tenant token was taken");
        } catch (ExecutionException expected) {
            // the server refuses it
        }
        auth.setKeyFlag("tenant-token-asha", false);
        done(auth.getSessionToken()); // the app keeps no per-user session: the resource is the sign-in
        assertFalse(auth.getUserSessionJid().isEmpty()); // the server's resource
        assertFalse(auth.getServerPublicKey().isEmpty());
    }

    /** The app's install is registered with apollo-user and its details read back. */
    @Test
    public void registersTheInstall() throws Exception {
        SignedIn.as("+919800000001");
        in.zeta.apollo.apollo_user.ApolloUserService users = ApolloApplication.getInstance().getApplicationComponent().getApolloUserService();
        String installId = users.getAppInstallId().get(10, TimeUnit.SECONDS);
        assertFalse(installId.isEmpty());
        assertEquals(installId, users.getAppInstallId().get(10, TimeUnit.SECONDS));
    }

    /**
     * The user's location gets a short address allocated, the offline payment code's address part; the code
     * itself and the SuperCard PIN wait for the wallet's auto-authorization secret, which the secure store keeps only
     * once an app PIN or device lock is set (not in this run): both say so.
     */
    @Test
    public void allocatesTheShortAddressForTheOfflineCode() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        GeoOtpManager geo = graph(app, "codeProviderServiceProvider");
        android.location.Location office = new android.location.Location("mock");
        office.setLatitude(12.9716);
        office.setLongitude(77.5946);
        ApolloApplication.getInstance().getApplicationComponent().getLocationServiceManager()
                .setLocation(new in.apollo.android.location.NamedLocation("Office", office));
        for (int i = 0; i < 50 && !geo.hasAddress(); i++) AppTestRunner.settle(200);
        assertFalse(geo.getAddress().address.isEmpty());
        try {
            done(geo.getOfflineTxnCode(System.currentTimeMillis(), geo.getAddress().address));
            throw new AssertionError("an offline code without the wallet secret");
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause().getMessage().contains("auto auth"));
        }
    }

    /**
     * Home asks the partner service whether the card shown is a partner (Plus) card, for the user; Meera's is
     * not, so home hides the partner logo (it stays shown when the call fails).
     */
    @Test
    public void homeAsksWhetherTheCardIsAPartnerCard() throws Exception {
        SignedIn.as("+919800000003");
        android.app.Activity home = org.robolectric.Robolectric.buildActivity(in.zeta.android.ui.activity.HomeActivity.class).setup().get();
        assertTrue(in.zeta.android.testing.Graph.await(() -> home.findViewById(in.zeta.android.R.id.sodexo_logo) != null
                && home.findViewById(in.zeta.android.R.id.sodexo_logo).getVisibility() == android.view.View.INVISIBLE));
    }

    /** Feedback goes out as a support ticket, authorized with the user's phone and session token. */
    @Test
    public void filesFeedbackAsATicket() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        in.zeta.android.zendesk.ZendeskServiceClient zendesk = graph(app, "provideZendeskServiceClientProvider");
        assertTrue(in.zeta.android.testing.Graph.await(() -> app.getUserRepository().getStoredProfile() != null));
        assertTrue(done(zendesk.sendFeedback("Paying at the cafe was quick")));
    }

    /**
     * The help playlist's videos, fetched as the playlist screen builds its repository, are new the first time
     * and not the second.
     */
    @Test
    public void listsThePlaylistsVideosAndRemembersThem() throws Exception {
        AppComponent app = in.zeta.android.ZetaApplication.getComponent(AppTestRunner.started());
        in.zeta.android.youtube.YoutubeVideoRepository videos = new in.zeta.android.youtube.YoutubeVideoRepository(
                AppTestRunner.started(), graph(app, "okHttpClientProvider"), graph(app, "httpthreadPoolServiceProvider"));
        List<in.zeta.android.youtube.VideoItem> first = done(videos.getVideos("PL-standin-help", "")).getVideoItemList();
        assertEquals(3, first.size());
        assertTrue(first.get(0).isNew());
        assertFalse(done(videos.getVideos("PL-standin-help", "")).getVideoItemList().get(0).isNew());
    }

    /**
     * Meera's saved card with one token, as its save left them on the device (the first commit holds
     * no code that stores a saved card's cipher and first tokens: the test puts them in the app's stores). It is too
     * few to ask for the card's attributes, so the wallet spends it to refill the token cache to ten (/expand); the
     * next ask spends one on /getCardAttr, and the attributes are kept for the card; deleting the card drops its tokens.
     */
    @Test
    public void refillsASavedCardsTokensAndKeepsItsAttributes() throws Exception {
        AppComponent app = SignedIn.as("+919800000003", android.app.Activity.class); // clear of the splash's data wipe
        in.zeta.apollo.auth.PinSecureStore secure = graph(app, "encryptedStoreServiceProvider");
        assertTrue(in.zeta.android.testing.Graph.await(secure::isUsable)); // Meera's profile sets up its static PIN
        String card = "shadow-100003";
        new in.zeta.android.commons.kvstore.JsonKVStore(AppTestRunner.started(), "TokenStore").putJson(card, List.of("tid-seed-3"));
        in.zeta.apollo.auth.PinSecureStore.ValueListener kept = new in.zeta.apollo.auth.PinSecureStore.ValueListener() {
            public void onValue(String id, byte[] value) {
            }

            public void onError(Exception e) {
                throw new AssertionError(e);
            }

            public boolean shouldDeleteAfterRead() {
                return false;
            }
        };
        secure.putValue("clientToken_tid-seed-3", "kc-seed-3".getBytes(StandardCharsets.UTF_8), kept);
        secure.putValue("clientCipher_" + card, "cipher-3".getBytes(StandardCharsets.UTF_8), kept);

        in.zeta.android.wallet.WalletManager wallet = app.getWalletRepository();
        done(wallet.fetchWallet());
        in.zeta.android.wallet.model.Card saved = wallet.getCardById(card); // listed: it has tokens
        in.zeta.android.shadowcard.ShadowCardManager cards = graph(app, "provideShadowCardServiceProvider");
        try {
            done(cards.fetchCardAttributes(card));
            throw new AssertionError("attributes asked for with one token");
        } catch (ExecutionException expected) {
            // the token went to refill the cache
        }
        assertTrue(in.zeta.android.testing.Graph.await(() -> wallet.getTokenVersion(card) == 10));
        assertEquals("Acme Bank", done(cards.resolveCardAttributes(saved, true)).issuerName);
        assertEquals(9, wallet.getTokenVersion(card));
        assertTrue(in.zeta.android.testing.Graph.await(() -> cards.getCachedCardAttributes(saved) != null));
        assertEquals("MASTERCARD", cards.getCachedCardAttributes(saved).cardBrandDesc);

        // the saved-cards screen draws it from the server's template, which the SDK's syncer brings (home's cards start it)
        SignedIn.intoSdk("+919800000003");
        in.apollo.android.di.AppComponent sdk = ApolloApplication.getInstance().getApplicationComponent();
        sdk.getCollectionsSyncer();
        assertTrue(in.zeta.android.testing.Graph.await(() -> sdk.getTemplateService().findTemplate("shadowCardExpandable") != null));
        in.zeta.android.cards.ShadowCardManager list = app.getNavigator(); // as from an earlier visit: it rebuilds on each fetch
        done(wallet.fetchWallet());
        assertTrue(in.zeta.android.testing.Graph.await(() -> !com.google.common.util.concurrent.Futures.getUnchecked(list.getShadowCardsFuture()).isEmpty()));
        android.app.Activity screen = AppTestRunner.open(AppTestRunner.route(AppTestRunner.started(), "zeta://shadowCards"));
        assertTrue(in.zeta.android.testing.Graph.await(() -> shows(screen.getWindow().getDecorView(), "5500 XXXX XXXX 0004")));

        done(wallet.deleteCard(card)); // the saved-cards screen's delete: its tokens go, and the card leaves the list
        assertTrue(in.zeta.android.testing.Graph.await(() -> wallet.getTokenVersion(card) == 0 && wallet.getCardById(card) == null));
    }

    private static boolean shows(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The future's value, while the main looper runs (the app completes some of its futures there). */
    private static <T> T done(java.util.concurrent.Future<T> future) throws Exception {
        for (int i = 0; i < 50 && !future.isDone(); i++) AppTestRunner.settle(200);
        return future.get(1, TimeUnit.SECONDS);
    }

    private static ApiConfig api(String json) {
        return GSON.fromJson(json, ApiConfig.class);
    }

    /** A merchant terminal starts a charge for Meera. */
    private static JsonObject charge(String via) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(standin.StandIn.HTTP_BASE_PROPERTY) + "merchant/charge").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"userID\":\"100003\",\"merchantID\":\"" + CAFE + "\",\"amount\":2500,\"via\":\"" + via
                    + "\",\"network\":\"MASTERCARD\"}").getBytes(StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T graph(AppComponent app, String provider) throws Exception {
        java.lang.reflect.Field f = app.getClass().getDeclaredField(provider);
        f.setAccessible(true);
        return ((javax.inject.Provider<T>) f.get(app)).get();
    }
}
