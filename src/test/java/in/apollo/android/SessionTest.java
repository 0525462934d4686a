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
import in.zeta.apollo.door.ReconnectingTransport;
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
     * One sign-in (one page, one public key) gives the app's and the SDK's sessions; both doors authenticate with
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

    /** A door that loses its connection and connects again authenticates again, the app's and the SDK's. */
    @Test
    public void aReconnectedDoorAuthenticatesAgain() throws Exception {
        AppComponent appGraph = SignedIn.as("+919800000001");
        ApolloApplicationComponent sdk = sdk(AppTestRunner.started());
        await(() -> sdk.getAuthManager().isAuthenticated());
        for (ReconnectingTransport door : java.util.List.of(sdk.transportManager(),
                in.zeta.android.testing.Graph.<ReconnectingTransport>provided(appGraph, "provideReconnectingTransportProvider"))) {
            door.disconnect();
            door.connect();
        }
        await(() -> sdk.getAuthManager().isAuthenticated() && appGraph.getDoorAuthenticator().isAuthenticated());
        assertTrue("SDK door authenticated", sdk.getAuthManager().isAuthenticated());
        assertTrue("app door authenticated", appGraph.getDoorAuthenticator().isAuthenticated());
    }

    /** Logging out the current session ends it on the server, then (a second later) signs the SDK's session out. */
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
     * The first screen started brings the app to the foreground (the SDK's door connects); the last one stopped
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

    /**
     * A corporate user's store takes the static PIN as the profile comes, while the super cards fetched at the
     * same time are put on another thread; the put waits for the store's key instead of finding the static mode
     * without one, which the authenticator answers with a logout.
     */
    @Test
    public void aValuePutWhileTheStaticPinIsSetWaitsForTheKey() throws Exception {
        Application app = AppTestRunner.started();
        java.util.concurrent.atomic.AtomicReference<in.zeta.apollo.auth.PinSecureStore> store = new java.util.concurrent.atomic.AtomicReference<>();
        java.util.concurrent.atomic.AtomicBoolean stored = new java.util.concurrent.atomic.AtomicBoolean();
        java.util.concurrent.atomic.AtomicBoolean loggedOut = new java.util.concurrent.atomic.AtomicBoolean();
        in.zeta.apollo.auth.PinSecureStore.ValueListener listener = new in.zeta.apollo.auth.PinSecureStore.ValueListener() {
            @Override public void onValue(String key, byte[] value) { stored.set(true); }
            @Override public void onError(Exception e) { }
            @Override public boolean shouldDeleteAfterRead() { return false; }
        };
        Thread put = new Thread(() -> store.get().putValue("SUPER_CARDS_KEY", new byte[] {1}, listener));
        AuthPreferenceStore mode = new AuthPreferenceStore(app) {
            @Override public void onError(String flow) {
                super.onError(flow);
                if ("STATICPIN".equals(flow)) {
                    put.start();
                    try { put.join(300); } catch (InterruptedException e) { throw new IllegalStateException(e); }
                }
            }
        };
        store.set(new in.zeta.apollo.auth.PinSecureStore(new in.zeta.apollo.auth.store.EncryptedStore(app), app,
                sdk(app).getAuthenticationManager(), mode, sdk(app).getBgPool(), null, false, false));
        store.get().storeInUnrecoverableState.addHandler(new in.zeta.android.commons.dispatch.ResultDispatcher.ResultHandler<Void>() {
            @Override public java.util.concurrent.Executor getExecutor() { return Runnable::run; }
            @Override public void run(Void v) { loggedOut.set(true); }
        });
        store.get().initializeStaticPin();
        put.join(5000);
        assertFalse("logged out", loggedOut.get());
        assertTrue(stored.get());
    }
}
