package in.zeta.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.apollo.android.FinderApplication;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Payment screens (issue 9) opened by their links as the app routes them (DeeplinkRouter -> DeepLinkIntentResolver). */
@RunWith(AppTestRunner.class)
public class PaymentScreensTest {

    private static Intent route(Application app, String link) {
        return FinderApplication.getInstance().getAppComponent().getDeeplinkRouter().resolveIntent(app, link);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(c, intent).setup().get();
        AppTestRunner.settle(500);
        return activity;
    }

    /** B4: another app's zetapay://payAuth request that can't be checked is declined with DeclineDetails. */
    @Test
    public void appToAppPaymentDeclinesAnUncheckableRequest() throws Exception {
        Application app = AppTestRunner.started();
        Intent intent = route(app, "zetapay://payAuth?data=%7B%7D");
        assertEquals(AppToAppPaymentActivity.class.getName(), intent.getComponent().getClassName());
        AppToAppPaymentActivity screen = open(intent);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        JsonObject decline = JsonParser.parseString(
                shadowOf(screen).getResultIntent().getStringExtra("data")).getAsJsonObject();
        assertEquals("1.0", decline.get("version").getAsString());
        assertNotNull(decline.get("errorCode"));
    }

    /** B12: the curation screen shows the store's display name from the link. */
    @Test
    public void merchantCurationLinkOpensTheStoreForEditing() throws Exception {
        Application app = AppTestRunner.started();
        MerchantCurationActivity screen = open(route(app,
                "zeta://merchantCuration?mID=m1&tID=t1&storeLegalName=Acme%20Foods&storeDisplayName=Acme"));
        assertEquals("Acme", ((EditText) screen.findViewById(R.id.et_store_name)).getText().toString());
        assertNull(route(app, "zeta://merchantCuration?mID=m1&tID=t1"));
    }

    /** B17: add funds with an amount in paise prefills the whole units and goes on to the instruments. */
    @Test
    public void addFundsPrefillsTheAmountAndOpensTheInstruments() throws Exception {
        Application app = AppTestRunner.started();
        AddFundEnterAmountActivity screen = open(
                AddFundEnterAmountActivity.createIntent(app, android.net.Uri.parse("zeta://addFunds?amount=50000")));
        assertEquals("500", ((EditText) screen.findViewById(R.id.et_amount)).getText().toString());
        screen.proceedWithAmount();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddCashInstrumentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(50000L, next.getLongExtra("ARG_AMOUNT_IN_PS", 0));
    }

    /** B34, C15: payHome opens the send screen with its tabs. */
    @Test
    public void payHomeShowsTheSendTabs() throws Exception {
        Application app = AppTestRunner.started();
        SendActivityV3 screen = open(route(app, "zeta://payHome"));
        ViewPager pager = screen.findViewById(R.id.send_money_view_pager);
        assertTrue(pager.getAdapter().getCount() > 0);
    }

    /** B35: pay?to&na opens the amount screen for the named payee; without a name nothing opens. */
    @Test
    public void payLinkOpensTheAmountScreenForThePayee() throws Exception {
        Application app = AppTestRunner.started();
        PayUsingZetaIDEnterAmountActivity screen = open(route(app, "zeta://pay?to=shop1%40acme&na=Corner%20Shop"));
        assertEquals("Corner Shop", ((TextView) screen.findViewById(R.id.merchant_name_tv)).getText().toString());
        assertNull(route(app, "zeta://pay?to=shop1"));
    }
}
