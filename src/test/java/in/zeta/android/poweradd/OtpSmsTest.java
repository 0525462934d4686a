package in.zeta.android.poweradd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import in.apollo.android.FinderApplication;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.onboarding.OnboardingStore;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.ui.activity.AddCashWebViewActivity;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The add-cash screen's SMS autofill. */
@RunWith(AppTestRunner.class)
public class OtpSmsTest {

    /**
     * On a bank page the poweradd collections know, the add-cash screen's OtpSmsReceiver takes the OTP from an
     * incoming bank SMS and hands it to the bank's script on the page.
     */
    @Test
    public void bankSmsOtpIsEnteredOnTheBankPage() throws Exception {
        AppComponent app = SignedIn.as("+919800000001", Activity.class);
        Application context = AppTestRunner.started();
        SignedIn.intoSdk("+919800000001"); // the SDK's door fetches the gatekeepers that allow PowerAdd
        Graph.await(() -> FinderApplication.getInstance().getAppComponent().getGatekeeperManager()
                .getGkValue("android_allow_power_add_for_shadow_card_v1", false));
        AcsDetailsManager acs = app.getAccountService();
        acs.perform();
        Graph.await(() -> acs.matchPage("https://sc.gw.gateway.example/sc/v1/pay") != null);
        AddCashWebViewActivity screen = Robolectric.buildActivity(AddCashWebViewActivity.class,
                AddCashWebViewActivity.createIntent(context, null, false, 10000L, 32, false, "NB_ACME", 1)).setup().get();
        WebView view = ((in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout)
                screen.findViewById(R.id.web_view_layout_payment_using_shadow_card)).getZetaWebView();
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, "https://sc.gw.gateway.example/sc/v1/pay", null);
        Graph.await(() -> {
            client.onPageStarted(view, "https://sc.gw.gateway.example/sc/v1/pay", null);
            return screen.findViewById(R.id.power_add_container).getVisibility() == android.view.View.VISIBLE;
        });
        context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu("Your OTP for Rs 100.00 is 482913. Do not share it.")}));
        Graph.await(() -> String.valueOf(shadowOf(view).getLastEvaluatedJavascript()).startsWith("standinBank.otp"));
        assertEquals("standinBank.otp(\"482913\")", shadowOf(view).getLastEvaluatedJavascript());
    }

    /** The manifest's receiver hands each SMS's OTP to its waiter: an Aadhaar OTP to ZsaService's, any other to onboarding's. */
    @Test
    public void smsOtpsReachTheAadhaarAndVerificationCodeWaiters() {
        Application context = AppTestRunner.started();
        shadowOf(context).grantPermissions("android.permission.RECEIVE_SMS");
        List<String> codes = new ArrayList<>(), aadhaar = new ArrayList<>();
        OnboardingStore.verificationCodeReceivedEvent.addHandler(collect(codes));
        ZetaApplication.getComponent(context).getZsaService().aadhaarSmsReceived.addHandler(collect(aadhaar));
        for (String text : new String[]{"123456 is the OTP for your Aadhaar XX1234.", "Your OTP for Rs 100.00 is 482913."}) {
            context.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                    .putExtra("pdus", new Object[]{deliverPdu(text)}), "android.permission.RECEIVE_SMS");
        }
        AppTestRunner.settle(100);
        assertEquals(List.of("123456"), aadhaar);
        assertEquals(List.of("482913"), codes);
    }

    private static ResultDispatcher.ResultHandler<String> collect(List<String> into) {
        return new ResultDispatcher.ResultHandler<String>() {
            @Override
            public Executor getExecutor() {
                return Runnable::run;
            }

            @Override
            public void run(String otp) {
                into.add(otp);
            }
        };
    }

    /** A GSM SMS-DELIVER PDU from "1234" with a UCS-2 body, as the radio hands an incoming SMS over. */
    private static byte[] deliverPdu(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.writeBytes(new byte[]{0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08,
                0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00, (byte) body.length});
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }
}
