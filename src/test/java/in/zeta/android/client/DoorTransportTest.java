package in.zeta.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonParser;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.StandInServer;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * When the first screen brings the app to the foreground, the SDK's door connects to the stand-in server over TLS
 * (with the crypto provider the app installs in the same JVM) and introduces the device in its start packet.
 */
@RunWith(AppTestRunner.class)
public class DoorTransportTest {

    @Test
    public void foregroundConnectsTheDoorAndSendsStart() {
        AppTestRunner.started();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // (in one JVM an earlier test's application may have opened the SDK's door already: it counts the same)
        List<String> clients = StandInServer.doorClients();
        for (int i = 0; i < 50 && clients.isEmpty(); i++) {
            AppTestRunner.settle(200);
            clients = StandInServer.doorClients();
        }
        assertFalse(clients.isEmpty());
        for (String ua : clients) {
            assertEquals("test-device-0001", JsonParser.parseString(ua).getAsJsonObject().get("device-id").getAsString());
        }
    }
}
