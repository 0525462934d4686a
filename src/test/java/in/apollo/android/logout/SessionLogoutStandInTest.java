package in.apollo.android.logout;

import static org.junit.Assert.assertTrue;

import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Logout through the app graph's LogoutManager and its sessions client against the stand-in server. */
@RunWith(in.zeta.android.testing.AppTestRunner.class)
public class SessionLogoutStandInTest {

    /** logout: the server ends this session, then the app logs the user out. */
    @Test
    public void logsOutTheCurrentSession() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        app.getLogoutService().logoutCurrentSession().get(10, TimeUnit.SECONDS);
        assertTrue(Graph.await(() -> app.getUserAuthManager().isUserLoggedOut()));
    }

    /** terminate{userJid}: the server ends the session named by the app's session token, then the app logs out. */
    @Test
    public void terminatesAllSessions() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        app.getLogoutService().logoutAllSessions().get(10, TimeUnit.SECONDS);
        assertTrue(Graph.await(() -> app.getUserAuthManager().isUserLoggedOut()));
    }
}
