package in.zeta.apollo.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import in.apollo.android.ApolloApplication;
import in.zeta.android.di.components.AppComponent;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.SignedIn;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The PIN store, the signing keys it guards and the wallet's auto-authorization secret kept in it. */
@RunWith(AppTestRunner.class)
public class SecureStoresTest {

    /** Reads a value from the store; null while the store waits for the user to authenticate. */
    private static byte[] read(PinSecureStore pins, String key) {
        byte[][] got = new byte[1][];
        pins.getValue(key, new PinSecureStore.ValueListener() {
            @Override public void onValue(String id, byte[] value) {
                got[0] = value;
            }

            @Override public void onError(Exception e) {
                throw new AssertionError(e);
            }

            @Override public boolean shouldDeleteAfterRead() {
                return false;
            }
        });
        return got[0];
    }

    /**
     * After sign-in, setting up the store's PIN has the signing authority register a new key
     * (addPublicKey) and keep it in the store, and the wallet set up auto-authorization and keep its secret there.
     */
    @Test
    public void pinSetupRegistersASigningKeyAndKeepsTheWalletSecret() throws Exception {
        AppComponent app = SignedIn.as("+919800000001");
        app.getPaymentFactory(); // builds the wallet's auto-authorization, which listens to the PIN store
        PinSecureStore pins = ApolloApplication.getInstance().getApplicationComponent().getPinSecureStore();
        pins.initializeStaticPin();
        assertTrue(pins.isUsable());
        for (int i = 0; i < 40 && !(app.getSigningAuthority().isEncryptedPrivateKeyStored()
                && pins.hasValue("wallet.authAuthSecret")); i++) {
            AppTestRunner.settle(250);
        }
        assertTrue(app.getSigningAuthority().isEncryptedPrivateKeyStored());
        assertNotNull(app.getSigningAuthority().signData("payload".getBytes()).get(10, TimeUnit.SECONDS));
        assertTrue(pins.hasValue("wallet.authAuthSecret"));
        assertTrue(read(pins, "wallet.authAuthSecret").length > 0);
    }

    /** The static PIN, which the user never chose, keeps the store in the static mode: cleared auth state asks for no PIN. */
    @Test
    public void staticPinKeepsTheStaticMode() {
        AppTestRunner.started();
        PinSecureStore pins = ApolloApplication.getInstance().getApplicationComponent().getPinSecureStore();
        pins.initializeStaticPin();
        assertEquals("STATICPIN", ApolloApplication.getInstance().getApplicationComponent().getAuthFlowHost().getFlowName());
        pins.clearAuthState();
        assertFalse(pins.needsAuthentication());
    }

    /** Values round-trip through the PIN store; cleared auth state locks it (a read in the background is refused) until the PIN is entered. */
    @Test
    public void clearedAuthStateLocksTheStoreUntilThePinIsEntered() {
        AppTestRunner.started();
        PinSecureStore pins = ApolloApplication.getInstance().getApplicationComponent().getPinSecureStore();
        pins.onPinEntered("5781".toCharArray()); // the first PIN sets up the store
        pins.putValue("note", new byte[] {1, 2, 3}, new PinSecureStore.ValueListener() {
            @Override public void onValue(String id, byte[] value) {
            }

            @Override public void onError(Exception e) {
                throw new AssertionError(e);
            }

            @Override public boolean shouldDeleteAfterRead() {
                return false;
            }
        });
        assertArrayEquals(new byte[] {1, 2, 3}, read(pins, "note"));

        pins.clearAuthState();
        assertTrue(pins.needsAuthentication());
        Exception[] refused = new Exception[1];
        pins.getValue("note", new PinSecureStore.ValueListener() {
            @Override public void onValue(String id, byte[] value) {
                throw new AssertionError("read while locked");
            }

            @Override public void onError(Exception e) {
                refused[0] = e;
            }

            @Override public boolean shouldDeleteAfterRead() {
                return false;
            }
        });
        assertTrue(String.valueOf(refused[0]), refused[0] instanceof AuthException); // no screen to ask the PIN on
        pins.onPinEntered("5781".toCharArray());
        assertFalse(pins.needsAuthentication());
        assertArrayEquals(new byte[] {1, 2, 3}, read(pins, "note"));
    }
}
