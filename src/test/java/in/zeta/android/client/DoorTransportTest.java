package in.zeta.android.client;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;
import in.apollo.android.ApolloApplication;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.StandInServer;
import in.zeta.apollo.door.ReconnectingTransport;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * G1: when the first screen brings the app to the foreground, the SDK's door connects to the stand-in server over TLS
 * (with the crypto provider the app installs in the same JVM) and introduces the device in its start packet.
 */
@RunWith(AppTestRunner.class)
public class DoorTransportTest {

    @Test
    public void foregroundConnectsTheDoorAndSendsStart() {
        AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        List<String> clients = null;
        for (int i = 0; i < 25 && (clients == null || clients.isEmpty()); i++) {
            AppTestRunner.settle(200);
            clients = StandInServer.doorClients();
        }
        boolean started = false; // earlier tests' applications may still hold their doors open
        for (String ua : clients) started |= "test-device-0001".equals(JsonParser.parseString(ua).getAsJsonObject().get("device-id").getAsString());
        assertTrue(clients.toString(), started);
        ReconnectingTransport transport = ApolloApplication.getInstance().getApplicationComponent().transportManager();
        assertTrue(transport.getState() == ReconnectingTransport.ConnectionState.CONNECTED);
    }
}
