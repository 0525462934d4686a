package in.zeta.android.ui.activity;

import static in.zeta.android.testing.AppTestRunner.open;
import static in.zeta.android.testing.AppTestRunner.route;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.zeta.android.testing.AppTestRunner.findText;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import in.apollo.android.FinderApplication;
import in.zeta.android.R;
import in.zeta.android.commons.util.ImageLoaders;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Screens of cards, instruments, claims and KYC, opened as the app opens them: a link routed
 * through the SDK's DeeplinkRouter and the app's DeepLinkIntentResolver, or a screen's own starter.
 * No user is signed in here, so the card lists are empty and screens that need a session end.
 */
@RunWith(AppTestRunner.class)
public class CardScreensTest {

    private static Activity openLink(Application app, String link, Class<?> screen) throws Exception {
        Intent intent = route(app, link);
        assertEquals(link, screen.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    private static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The screen's texts once they hold each part (some come from a request or a store read in the background). */
    private static String texts(Activity a, String... parts) {
        Graph.await(() -> java.util.Arrays.stream(parts).allMatch(texts(a)::contains));
        return texts(a);
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        texts(v, sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
        }
    }


    /** Saved cards open empty for a new user; the delete-card link carries the card to delete. */
    @Test
    public void savedCardsScreenAndDeleteCardLink() throws Exception {
        Application app = AppTestRunner.started();
        Activity saved = openLink(app, "zeta://shadowCards", SavedShadowCardsActivity.class);
        assertTrue(texts(saved, "You have no saved cards").contains("You have no saved cards"));
        Intent delete = route(app, "zeta://home/accounts/deleteCard?cardID=shadow-100001");
        assertEquals(SavedShadowCardsActivity.class.getName(), delete.getComponent().getClassName());
        assertEquals("shadow-100001", delete.getStringExtra("cardID"));
    }

    /** Manage, activate and paused-card links open their screens with their controls. */
    @Test
    public void superCardLinksOpenManageActivateAndPausedScreens() throws Exception {
        Application app = AppTestRunner.started();
        Intent manage = route(app, "zeta://manageSuperCard?cardID=sc-100001");
        assertEquals("sc-100001", manage.getStringExtra("cardID"));
        String manageTexts = texts(open(manage), "Block temporarily", "Set PIN");
        assertTrue(manageTexts, manageTexts.contains("Block temporarily") && manageTexts.contains("Set PIN"));
        String activate = texts(openLink(app, "zeta://activateSuperCard", ActivateSuperCardsActivity.class), "Activate your");
        assertFalse(activate, activate.contains("Invalid card number"));
        Activity paused = openLink(app, "zeta://pausedCards", InactiveCardsActivity.class);
        assertTrue(paused.getIntent().getBooleanExtra("IS_PAUSED_CARDS", false));
        assertFalse(paused.isFinishing());
    }

    /** The bill upload link opens the upload choices (camera, gallery, PDF); with bill URLs it keeps them for the amount screen. */
    @Test
    public void uploadBillLinkOpensUploadChoices() throws Exception {
        Application app = AppTestRunner.started();
        Activity claim = openLink(app, "zeta://uploadBill?cardID=card-meal-100001", PayAndClaimActivity.class);
        assertEquals("card-meal-100001", claim.getIntent().getStringExtra("cardID"));
        String t = texts(claim, "Camera", "Gallery", "PDF");
        assertTrue(t, t.contains("Camera") && t.contains("Gallery") && t.contains("PDF"));
        PayAndClaimActivity withBill = (PayAndClaimActivity) openLink(app,
                "zeta://uploadBill?cardID=card-meal-100001&imageUrls=http%3A%2F%2Fbills.example%2Fb1.jpg", PayAndClaimActivity.class);
        assertTrue(withBill.billerService.getBillUrls().containsKey("http://bills.example/b1.jpg"));
    }

    /** The transactions link opens the card's ledger, empty without a session. */
    @Test
    public void transactionsLinkOpensLedger() throws Exception {
        Application app = AppTestRunner.started();
        Activity txns = openLink(app, "zeta://transactions?cardID=card-cash-100001", UserTxnHistoryActivity.class);
        assertEquals("card-cash-100001", txns.getIntent().getStringExtra("cardID"));
        assertTrue(texts(txns, "No transactions yet").contains("No transactions yet"));
    }

    /** A ledger row's profile picture shows round: a square picture keeps its middle and clears its corners. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePictureShowsRound() throws Exception {
        Application app = AppTestRunner.started();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView picture = new ImageView(screen);
        screen.setContentView(picture, new ViewGroup.LayoutParams(96, 96));
        Bitmap square = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "profile.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageLoaders.loadImage(picture, file.getPath(), R.drawable.list_default_profile_pic);
        Graph.await(() -> picture.getDrawable() instanceof TransitionDrawable); // the placeholder fades into the picture
        Drawable loaded = ((TransitionDrawable) picture.getDrawable()).getDrawable(1);
        Bitmap shown = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        loaded.setBounds(0, 0, 96, 96);
        loaded.draw(new Canvas(shown));
        assertEquals(Color.RED, shown.getPixel(48, 48));
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
    }

    /** Web-app links carry their parameters; without a session token the card page closes. */
    @Test
    public void webAppLinksCarryTheirParameters() throws Exception {
        Application app = AppTestRunner.started();
        Intent info = route(app, "zeta://cloudCardInfo?cardID=card-cash-100001&cardProgramID=cp-cash-100001&cloudCardPage=vouchers_info");
        assertEquals(CloudCardInfoWebViewActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("VOUCHERS_INFO", info.getStringExtra("cloudCardPage"));
        assertEquals("PROGRAM_INFO", route(app, "zeta://cloudCardInfo?cardID=c&cardProgramID=p&cloudCardPage=other").getStringExtra("cloudCardPage"));
        assertEquals(null, route(app, "zeta://cloudCardInfo?cardID=c&cloudCardPage=other"));
        Activity infoPage = open(info);
        Graph.await(infoPage::isFinishing);
        assertTrue(infoPage.isFinishing());
        Activity connection = openLink(app, "zeta://configureCommunicationConnection?cardID=card-cash-100001&walletID=700001",
                AddNewCommunicationConnectionWebViewActivity.class);
        assertEquals("700001", connection.getIntent().getStringExtra("walletID"));
        assertFalse(connection.isFinishing());
    }

    /** Both KYC screens send the user to the setupKYC zapp. */
    @Test
    public void kycScreensOpenTheKycZapp() throws Exception {
        Application app = AppTestRunner.started();
        for (String link : new String[] {"zeta://setupKYC", "zeta://kycRequired"}) {
            Activity kyc = open(route(app, link));
            findText(kyc.getWindow().getDecorView(), "Start KYC").performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(link, Intent.ACTION_VIEW, next.getAction());
            assertTrue(next.getDataString(), next.getDataString().endsWith("zapp?zappID=setupKYC"));
        }
    }

    /** The request link opens the delivery address form. */
    @Test
    public void requestSuperCardOpensAddressForm() throws Exception {
        Application app = AppTestRunner.started();
        Activity request = openLink(app, "zeta://requestSupercard", RequestSuperCardActivity.class);
        String t = texts(request, "Where should we deliver your card?", "Submit");
        assertTrue(t, t.contains("Where should we deliver your card?") && t.contains("Submit"));
    }

    /** Hide/unhide asks for confirmation; the hidden list of a user who hid nothing (Asha) says so. */
    @Test
    public void instrumentVisibilityLinks() throws Exception {
        Application app = AppTestRunner.started();
        in.zeta.android.testing.SignedIn.as("+919800000001", Activity.class);
        Activity hide = openLink(app, "zeta://setPaymentInstrumentState?id=sc-100001&state=HIDDEN",
                PaymentInstrumentVisibilityStateChangeActivity.class);
        assertNotNull(hide.getFragmentManager().findFragmentByTag(PaymentInstrumentVisibilityStateChangeActivity.class.getSimpleName()));
        Activity hidden = openLink(app, "zeta://getAllHiddenPaymentInstruments", HiddenPaymentInstrumentsActivity.class);
        assertTrue(texts(hidden, "You have no hidden cards").contains("You have no hidden cards"));
    }

    /** The hide/unhide link without its card and state closes its screen. */
    @Test
    public void instrumentVisibilityLinkWithoutItsCardCloses() throws Exception {
        Application app = AppTestRunner.started();
        Activity screen = openLink(app, "zeta://setPaymentInstrumentState", PaymentInstrumentVisibilityStateChangeActivity.class);
        assertTrue(screen.isFinishing());
    }

    /**
     * For the start's user (Meera) against the server's seed: manage card is titled with the IFI's
     * card name, the transactions link of a card shows the card's ledger, activation takes her issued card (its bin is
     * served) and refuses a number outside the bins, and a hidden card leaves her instruments for the hidden list.
     */
    @Test
    public void startUsersCardScreensShowHerCards() throws Exception {
        Application app = AppTestRunner.started();
        in.zeta.android.di.components.AppComponent graph = in.zeta.android.testing.SignedIn.as("+919800000003", Activity.class);
        graph.getWalletRepository().fetchWallet().get(10, java.util.concurrent.TimeUnit.SECONDS);
        Graph.await(() -> graph.getWalletService().getIfiConfig("140793") != null && !graph.getSupercardFactory().getSupportedBins().isEmpty());
        String manage = texts(open(route(app, "zeta://manageSuperCard?cardID=sc-100003")), "Manage Super Card");
        assertTrue(manage, manage.contains("Manage Super Card") && !manage.contains("null"));
        assertTrue(texts(openLink(app, "zeta://transactions?cardID=card-cash-100003", UserTxnHistoryActivity.class), "Corner Cafe").contains("Corner Cafe"));

        ActivateSuperCardsActivity activate = (ActivateSuperCardsActivity) openLink(app, "zeta://activateSuperCard", ActivateSuperCardsActivity.class);
        in.zeta.android.ui.widgets.SuperCardDetailsEntryView card = activate.findViewById(R.id.card_view);
        card.numberET.setText("4111 1111 1111 1111");
        card.expiryET.setText("12/29");
        card.cvvET.setText("789");
        assertFalse(card.isCardValid());
        card.numberET.setText("5123450000709013");
        assertTrue(texts(activate).contains("Invalid card number"));
        card.numberET.setText("5123 4500 0070 9012");
        card.cvvET.setText("789");
        assertTrue(card.isCardValid());
        activate.findViewById(R.id.next_button).performClick();
        Graph.await(() -> activate.getSupportFragmentManager().findFragmentByTag("SuperCardActivatedDialog") != null);
        assertNotNull(activate.getSupportFragmentManager().findFragmentByTag("SuperCardActivatedDialog"));

        openLink(app, "zeta://setPaymentInstrumentState?id=sc-100003&state=HIDDEN", PaymentInstrumentVisibilityStateChangeActivity.class);
        findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        Graph.await(() -> graph.getUiEventBus().getPaymentInstruments().isEmpty());
        assertTrue(texts(openLink(app, "zeta://getAllHiddenPaymentInstruments", HiddenPaymentInstrumentsActivity.class), "Acme Bank").contains("Acme Bank"));

        // The card's program page and her tags portal load from the stand-in
        String program = page(open(route(app, "zeta://cloudCardInfo?cardID=card-meal-100003&cardProgramID=cp-meal-100003&cloudCardPage=program_info")),
                R.id.zeta_web_view_layout);
        assertTrue(program, program.contains("Meal: INR 1200.00"));
        String tags = page(open(new Intent(app, ManageSuperTagsWebViewActivity.class).putExtra("ARG_WALLET_ID", "700003")), R.id.webViewLayout);
        assertTrue(tags, tags.contains("Meera Iyer"));
    }

    /** The text of the page that the screen's web view loaded. */
    private static String page(Activity screen, int layout) throws Exception {
        android.webkit.WebView web = ((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout) screen.findViewById(layout)).getZetaWebView();
        Graph.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        return AppTestRunner.pageText(web);
    }

    /** The floater link is handled by the floater controller (show, dismiss), other actions are not. */
    @Test
    public void floaterLinkIsHandled() {
        Application app = AppTestRunner.started();
        assertTrue(route(app, "zeta://floater?action=show").getBooleanExtra(in.zeta.apollo.workflow.manager.WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, false));
        AppTestRunner.settle(300);
        assertTrue(route(app, "zeta://floater?action=dismiss").getBooleanExtra(in.zeta.apollo.workflow.manager.WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, false));
        assertFalse(route(app, "zeta://floater?action=fly").getBooleanExtra(in.zeta.apollo.workflow.manager.WorkFlowManager.STATE_SUCCESFULLY_COMPLETED, true));
    }

    private static in.zeta.android.ocr.OcrCaptureParams ocrParams(String pattern) {
        com.google.gson.JsonObject text = new com.google.gson.JsonObject();
        text.addProperty("pattern", pattern);
        text.addProperty("highlightColor", "#FF0000");
        com.google.gson.JsonObject params = new com.google.gson.JsonObject();
        params.addProperty("helpText", "Point at the card number");
        params.add("text", text);
        return new com.google.gson.Gson().fromJson(params, in.zeta.android.ocr.OcrCaptureParams.class);
    }

    /** Activation dialogs show over the activate screen; the PIN screen shows its keypad. */
    @Test
    public void activationDialogsAndPinScreen() throws Exception {
        Application app = AppTestRunner.started();
        ActivateSuperCardsActivity host = (ActivateSuperCardsActivity) openLink(app, "zeta://activateSuperCard", ActivateSuperCardsActivity.class);
        assertNotNull(in.zeta.android.ui.dialogs.SuperCardActivationNotifierDialog.newInstance(host.getSupportFragmentManager(), "sc-100001", false));
        AppTestRunner.settle(300);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(in.zeta.android.ui.dialogs.SuperCardActivatedDialog.newInstance(host.getSupportFragmentManager(), "sc-100001", false));
        Activity pin = open(SuperCardPinSetActivity.createChangePinIntent(app, "sc-100001"));
        assertTrue(texts(pin, "1|2|3|4|5|6|7|8|9|0").contains("1|2|3|4|5|6|7|8|9|0"));
    }

    /** Screens opened by their own starters; a failed upload offers a retry, a tags page without a wallet closes. */
    @Test
    public void billImagesIfiTagsOcrAndTokensScreens() throws Exception {
        Application app = AppTestRunner.started();
        in.zeta.android.testing.SignedIn.as("+919800000001", Activity.class); // the upload is tried, and fails on the missing file
        String images = texts(open(BillImagesConfirmationActivity.createIntent(app, "/nonexistent/bill.jpg", "card-meal-100001", "txn-1", "500", false, "CAMERA")),
                "Add more images", "Could not upload the bill", "Retry");
        assertTrue(images, images.contains("Add more images") && images.contains("Could not upload the bill") && images.contains("Retry"));
        String ifi = texts(open(new Intent(app, ChooseIfiActivity.class)), "Choose your bank", "Request access");
        assertTrue(ifi, ifi.contains("Choose your bank") && ifi.contains("Request access"));
        Activity noWallet = open(new Intent(app, ManageSuperTagsWebViewActivity.class));
        Graph.await(noWallet::isFinishing);
        assertTrue(noWallet.isFinishing());
        Activity tags = open(new Intent(app, ManageSuperTagsWebViewActivity.class).putExtra("ARG_WALLET_ID", "700001"));
        assertTrue(texts(tags, "Manage SuperTags").contains("Manage SuperTags"));
        Activity ocr = open(in.zeta.android.ocr.OcrCaptureActivity.createIntent(app, ocrParams("[0-9]{16}")));
        assertFalse(ocr.isFinishing());
        assertTrue(texts(ocr, "Point at the card number").contains("Point at the card number"));
        assertEquals(TokensActivity.class.getName(), route(app, "zeta://tokens").getComponent().getClassName());
    }

    /** Cards that scroll out of the stack and back each keep one layout listener, so a layout transforms the stack once. */
    @Test
    public void cardStackTransformsOncePerCardLayout() {
        Application app = AppTestRunner.started();
        android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView(app);
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(app));
        int[] transforms = {0};
        new in.zeta.android.cards.CardStackAdapter(app, list, null, null, null, null, null, null, null, 3, 0f, false) {
            @Override
            public void applySlideOffset(float slideOffset, boolean animate) {
                transforms[0]++;
            }
        };
        list.setAdapter(new android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>() {
            @Override
            public android.support.v7.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View card = new View(app);
                card.setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(100, 100));
                return new android.support.v7.widget.RecyclerView.ViewHolder(card) { };
            }

            @Override
            public void onBindViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 300);
        for (int i = 0; i < 3; i++) {
            list.scrollBy(0, 100);
            list.scrollBy(0, -100);
        }
        transforms[0] = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            card.layout(card.getLeft(), card.getTop(), card.getRight(), card.getBottom() + 1);
        }
        assertEquals(list.getChildCount(), transforms[0]);
    }

    /** Two card updates in a row: the stack announces as many rows as it then holds cards. */
    @Test
    public void cardStackAppliesQuickUpdatesInTurn() {
        Application app = AppTestRunner.started();
        java.util.List<Runnable> posted = new java.util.concurrent.CopyOnWriteArrayList<>();
        android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView(app) {
            @Override
            public boolean post(Runnable action) {
                return posted.add(action);
            }
        };
        in.zeta.android.cards.CardStackAdapter stack = new in.zeta.android.cards.CardStackAdapter(app, list, null, null,
                ((in.apollo.android.di.AppComponentProvider) in.zeta.android.commons.di.DependencyHolder.getDependencyComponent())
                        .getAppComponent().getBgPool(), null, null, null, null, 3, 0f, false);
        int[] rows = {0};
        stack.registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        });
        stack.updateCards(cards(app, "cash"), null);
        stack.updateCards(cards(app, "cash", "meal"), null);
        Graph.await(() -> posted.size() == 2);
        posted.forEach(Runnable::run);
        assertEquals(2, stack.getDataSize());
        assertEquals(stack.getDataSize(), rows[0]);
    }

    private static java.util.List<in.zeta.android.cards.AssociatedItemCard> cards(Application app, String... ids) {
        java.util.List<in.zeta.android.cards.AssociatedItemCard> cards = new java.util.ArrayList<>();
        for (String id : ids) {
            com.google.gson.JsonObject model = new com.google.gson.JsonObject();
            cards.add(new in.zeta.android.cards.AssociatedItemCard(new in.zeta.android.ssc.model.AssociatedItem(id, "card", "cardTile", model),
                    null, model, false, new in.apollo.android.zetlet.ScopedKeyValueStore(new com.google.gson.Gson(), app)));
        }
        return cards;
    }

    /** A text pattern that is no regular expression closes the OCR screen. */
    @Test
    public void ocrScreenClosesOnAnInvalidPattern() throws Exception {
        Application app = AppTestRunner.started();
        Activity ocr = open(in.zeta.android.ocr.OcrCaptureActivity.createIntent(app, ocrParams("[0-9")));
        assertTrue(ocr.isFinishing());
    }
}
