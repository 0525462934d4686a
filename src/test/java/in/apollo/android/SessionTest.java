package in.apollo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import in.apollo.android.injection.ApolloApplicationComponent;
import in.zeta.android.ZetaApplication;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.SignedIn;
import in.zeta.apollo.door.ReconnectingTransport.ConnectionState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Part 4a: the SDK's session, its door and the app's foreground state, as the app wires them. */
@RunWith(AppTestRunner.class)
public class SessionTest {

    private static ApolloApplicationComponent sdk(Application app) {
        return ((ZetaApplication) app).getPermissionsComponent();
    }

    private static void await(java.util.function.BooleanSupplier done) {
        in.zeta.android.testing.Graph.await(done);
    }

    /**
     * A8: one sign-in (one page, one public key) gives the app's and the SDK's sessions; both doors authenticate with
     * the session, so the SDK's collections (zapps) come through its door.
     */
    @Test
    public void oneSignInAuthenticatesTheAppAndTheSdkDoors() throws Exception {
        AppComponent appGraph = SignedIn.as("+919800000001");
        ApolloApplicationComponent sdk = sdk(AppTestRunner.started());
        await(() -> sdk.getAuthManager().isAuthenticated());
        assertTrue("SDK door authenticated", sdk.getAuthManager().isAuthenticated());
        assertTrue(appGraph.getDoorAuthenticator().isAuthenticated());
        String session = sdk.getUserAuthManager().getUserSessionJid();
        assertNotNull(session);
        assertEquals(appGraph.getUserAuthManager().getUserSessionJid(), session);
    }

    /** A10: logging out the current session ends it on the server, then (a second later) signs the SDK's session out. */
    @Test
    public void logoutEndsTheSessionThenSignsOut() throws Exception {
        SignedIn.as("+919800000001");
        ApolloApplicationComponent sdk = sdk(AppTestRunner.started());
        await(() -> sdk.getAuthManager().isAuthenticated());
        java.util.concurrent.Future<Object> done = sdk.getLogoutManager().logoutCurrentSession();
        await(done::isDone);
        assertTrue(done.isDone());
        done.get();
        assertFalse(sdk.getUserAuthManager().isLoggedOut());
        await(() -> sdk.getUserAuthManager().isLoggedOut()); // posted a second (of the looper's clock) later
        assertTrue(sdk.getUserAuthManager().isLoggedOut());
    }

    /**
     * A4: the first screen started brings the app to the foreground (the SDK's door connects); the last one stopped
     * puts it in the background, with the door kept for the two minutes the app may come back in.
     */
    @Test
    public void firstScreenConnectsTheDoorAndTheLastOneLeavingMarksBackground() {
        ApolloApplicationComponent sdk = sdk(AppTestRunner.started());
        assertFalse(ApolloApplication.getInstance().hasActivities());
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        await(() -> sdk.transportManager().getState() == ConnectionState.CONNECTED);
        assertEquals(ConnectionState.CONNECTED, sdk.transportManager().getState());
        assertFalse(sdk.appStateListener().isAppInBackground());

        screen.pause().stop();
        AppTestRunner.settle(300);
        assertFalse(ApolloApplication.getInstance().hasActivities());
        assertTrue(sdk.appStateListener().isAppInBackground());
        assertEquals(ConnectionState.CONNECTED, sdk.transportManager().getState());
    }
}
