/*
 * Keeps secret values in an encrypted store under a 16-byte random intermediate key, and keeps
 * that key in wrapped form only: under a PBKDF2 key derived from the user's PIN and a stored salt,
 * and/or under an AndroidKeyStore AES key (the device lock) with a stored IV. getValue and
 * putValue unwrap or use the in-memory key according to the mode string read from
 * authMode.getFlowName(). When the key is not available, they park the request in a pending map
 * and ask authController to authenticate. The authentication callbacks at the end of the class
 * unlock the key and flush or fail those maps, and a relock task scheduled on the executor drops
 * the unlocked state after the validity period. When isTenantStore is set, most operations are
 * delegated to a TenantStore or ignored.
 */
package in.zeta.apollo.auth;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.util.Base64;
import android.widget.Toast;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import timber.log.Timber;
import in.zeta.android.commons.crypto.CryptoConstants;
import in.zeta.android.commons.crypto.util.HmacUtils;
import in.zeta.android.commons.crypto.util.KeyUtils;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.ByteArrayUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.auth.store.EncryptedStore;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.Security;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Named;

/**
 * Registers itself with the authentication manager in the constructor, so the overridden callbacks
 * below are how this store hears the outcome of the authentication it requests with onStart and
 * onResume.
 */
public class PinSecureStore implements AuthenticationManager.AuthenticationStateListener {

    /**
     * 300 seconds; used both as the keystore key's post-authentication validity window and as the
     * relock delay, so the two expire together.
     */
    public static final int AUTHENTICATION_VALID_DURATION_SECONDS = 5 * 60;

    /**
     * A copy-on-write set lets notifyPinListeners iterate while listeners are added from other
     * threads, and adding an already-registered listener leaves the set unchanged.
     */
    private final Set<PinListener> pinListeners = new CopyOnWriteArraySet<>();

    // reads and writes waiting for the user to authenticate
    private final Map<String, ValueListener> pendingValueGets = new ConcurrentHashMap<>();
    /**
     * PendingValue does not override equals or hashCode, so each queued put is a separate entry
     * even for the same key. Gets are keyed by the key string, so a second queued get for the same
     * key replaces the earlier listener.
     */
    private final Map<PendingValue, ValueListener> pendingValuePuts = new ConcurrentHashMap<>();
    /**
     * Plain key-value file holding the salt, the device-lock IV, the PIN hash and the flags
     * "shouldForceAuthenticate", "deviceLockUseKeyV2" and "shouldClearIntermediateStore".
     */
    private final BasicKVStore passphraseStore;
    private final EncryptedStore encryptedStore;
    private final AuthenticationManager authController;
    private final AuthFlowHost authMode;
    private final ThreadPoolService executor;
    private final Context context;
    private final AuthEventListener eventTracker;
    /**
     * Handle of the currently scheduled relockTask; scheduleRelock cancels it before replacing it.
     */
    private ScheduledFuture relockFuture;
    /**
     * Returned by enableDeviceLock when wrapping must wait for authentication;
     * setUpPendingDeviceLock completes or fails it, and onAuthenticationCancelled fails it.
     */
    private SettableFuture<Void> deviceLockSetupFuture = null;
    /**
     * Returned by setNewPin when the device-lock key needs authentication before a backup PIN can
     * wrap it; completed through setUpPendingBackupPin or failed by onAuthenticationCancelled.
     */
    private SettableFuture<Void> backupPinSetupFuture = null;

    /**
     * Plaintext intermediate key while unlocked. clearIntermediateKey zeroes and nulls it, and
     * isUsable treats an all-zero value as locked in the PIN modes.
     */
    private byte[] intermediateKey;
    /**
     * Reference to the caller's PIN array kept while a backup PIN waits for device-lock
     * authentication; setNewPin overwrites it with 'x' once used.
     */
    private char[] pendingPin = null;
    /**
     * Decides whether the generated keystore key demands user authentication, through
     * createDeviceLockKey.
     */
    private boolean userAuthRequired;
    private final boolean isTenantStore;
    /**
     * While this is null, tenant-mode puts and reads report IllegalStateException to the listener
     * and hasValue returns false.
     */
    private TenantStore tenantStore;

    /**
     * Dispatched when the device-lock key is unusable and no PIN salt exists, so no remaining
     * wrapped copy can recover the intermediate key.
     */
    public ResultDispatcher<Void> storeInUnrecoverableState = new ResultDispatcher<>();

    /**
     * Used only when isTenantStore is true.
     */
    public interface TenantStore {
        void requestValue(String key, ValueRequest callback);

        void storeValue(String key, byte[] value, ValuePutCallback callback);

        boolean hasValue(String key);

        interface ValueRequest {

        }

        interface ValuePutCallback {

        }

    }

    /**
     * For reads onValue receives the decrypted bytes; for puts it receives the value that was
     * written. shouldDeleteAfterRead is consulted only on reads, before onValue is called.
     */
    public interface ValueListener {

        void onValue(String id, byte[] value);

        void onError(Exception e);

        boolean shouldDeleteAfterRead();

    }

    /**
     * Fired on every fireAllListeners call, which follows any unlock or key setup.
     */
    public interface PinListener {

        void onPinStateChanged();

    }

    /**
     * Key and value of a put that is waiting for authentication, held until flushPendingPuts
     * writes or fails it.
     */
    class PendingValue {

        String key;
        byte[] value;

        public PendingValue(String key, byte[] value) {
            super();
            this.key = key;
            this.value = value;
        }

    }

    /**
     * Runs clearAuthState on the executor once the validity period has passed since the last
     * unlock.
     */
    private final Runnable relockTask = this::clearAuthState;

    /**
     * userAuthRequired is unboxed into the primitive field, so a null argument throws a
     * NullPointerException. Migration runs inside the constructor, so the legacy markers are
     * converted before any read or write.
     */
    public PinSecureStore(EncryptedStore encryptedStore, Context context, AuthenticationManager authController,
                          AuthFlowHost authMode, @Named("bgpool") ThreadPoolService executor, AuthEventListener eventTracker, Boolean userAuthRequired, boolean isTenantStore) {
        this.encryptedStore = encryptedStore;
        this.context = context;
        this.passphraseStore = new BasicKVStore(context, "passphraseStore");
        this.authController = authController;
        this.authMode = authMode;
        authController.setAuthenticationStateListener(this);
        this.executor = executor;
        this.userAuthRequired = userAuthRequired;
        this.isTenantStore = isTenantStore;
        migrateLegacyStore(context, authMode);
        this.eventTracker = eventTracker;
    }

    /**
     * Converts older on-disk markers: it infers a mode when none is set, moves the PIN hash out of
     * the older "pinStore" file, and runs a one-time retainKeys pass. Tenant stores skip all of
     * this.
     */
    private void migrateLegacyStore(Context context, AuthFlowHost authMode) {
        if (isTenantStore) {
            Timber.i("Don't need to perform this as using tenant secure store");
        } else {
            // Inference happens only while no flow name has been set, so an existing mode is never
            // overwritten here.
            if (StringHelper.isBlank(authMode.getFlowName())) {
                // The legacy value is handed to authMode.onError unchanged, then removed so it is
                // not applied again on the next start.
                if (passphraseStore.contains("AUTHENTICATION_MECHAINISM")) {
                    authMode.onError(passphraseStore.getString("AUTHENTICATION_MECHAINISM"));
                    passphraseStore.remove("AUTHENTICATION_MECHAINISM");
                } else if (passphraseStore.contains("isInsecureInitialization")) {
                    if (passphraseStore.getBoolean("isInsecureInitialization")) {
                        authMode.onError("STATICPIN");
                    } else {
                        authMode.onError("DYNAMICPIN");
                    }
                    passphraseStore.remove("isInsecureInitialization");
                } else if (passphraseStore.contains("salt") && (encryptedStore.contains(
                        "intermediateKeyUsingPin") || encryptedStore.contains("intermediateKey"))) {
                    // A salt together with either PIN-wrapped key entry means a PIN was set, so
                    // DYNAMICPIN is assumed.
                    authMode.onError("DYNAMICPIN");
                }
            }

            // Copies the PIN hash only when passphraseStore lacks it, and removes it from the old
            // file, so the move happens once.
            if (!passphraseStore.contains("")) {
                BasicKVStore store = new BasicKVStore(context, "pinStore");
                if (store.contains("")) {
                    passphraseStore.putString("", store.getString(""));
                    store.remove("");
                }
            }

            // The flag is written before encryptedStore.retainKeys is called with the three
            // intermediate-key entry names, so this pass runs at most once per install.
            if (!passphraseStore.contains("shouldClearIntermediateStore")) {
                passphraseStore.putBoolean("shouldClearIntermediateStore", true);
                encryptedStore.retainKeys(
                        Arrays.asList("intermediateKey", "intermediateKeyUsingPin",
                                "intermediateKeyUsingDeviceLock"));
            }
        }
    }

    /**
     * In the PIN modes, usable means the intermediate key is in memory. In DEVICELOCK mode on M
     * and later it means a trial unwrap succeeds; below M it stays false. Tenant stores report
     * true.
     */
    public boolean isUsable() {
        boolean usable = false;
        if (isTenantStore) {
            Timber.i("Assuming the tenant will always give us an operational secured store");
            usable = true;
        } else {
            if (!"DEVICELOCK".equalsIgnoreCase(authMode.getFlowName())) {
                usable = !ByteArrayUtils.isAllZero(intermediateKey);
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // canUseDeviceLockKey returns false only for the forced-authentication
                        // flag; every other problem arrives as an exception.
                        usable = canUseDeviceLockKey();
                    }
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // UserNotAuthenticatedException only means the keystore validity window
                        // lapsed, so usable stays false and nothing is cleared. Any other
                        // exception, including a missing keystore entry, is treated as an
                        // invalidated device lock.
                        if (!(e instanceof UserNotAuthenticatedException)) {
                            Timber.w(e, "device lock invalidated");
                            clearDeviceLockKey();
                            // A salt means a PIN-wrapped copy of the intermediate key still
                            // exists, so the mode falls back to DYNAMICPIN instead of the store
                            // becoming unrecoverable.
                            if (passphraseStore.contains("salt")) {
                                authMode.onError("DYNAMICPIN");
                            } else {
                                storeInUnrecoverableState.dispatch(null);
                            }
                        }
                    }
                }
            }
        }
        return usable;
    }

    public void addPinListener(PinListener pinListener) {
        if (!pinListeners.contains(pinListener)) {
            pinListeners.add(pinListener);
        }
    }

    /**
     * Each listener's exception is logged and swallowed, so one failing listener does not stop the
     * rest from being notified.
     */
    private void notifyPinListeners() {
        synchronized (pinListeners) {
            for (PinListener listener : pinListeners) {
                try {
                    listener.onPinStateChanged();
                } catch (Exception e) {
                    Timber.w(e, "exception while firing pin listener");

                }
            }
        }
    }

    /**
     * Runs under the store's lock, as putValue and getValue do: between the mode and its key being
     * set, a value put or read on another thread would find the static mode without a key, which
     * the authenticator answers with a logout.
     */
    public synchronized void initializeStaticPin() {
        if (isTenantStore) {
            Timber.i("initializeSecureStoreUsingStaticPin:: Ignoring this.");
        } else {
            authMode.onError("STATICPIN");
            // On a fresh install there is no salt, so deriveAndUnlock goes to setNewPin, which
            // keeps the STATICPIN mode because of its mode check and wraps a new random key under
            // this PIN.
            final char[] staticPin = new char[] {'5', '7', '8', '1'};
            deriveAndUnlock(staticPin, false);
        }
    }

    /**
     * Chooses how to obtain the intermediate key before wrapping it with a new device-lock key.
     * The returned future is immediate when that can happen now, and deviceLockSetupFuture when
     * authentication must come first.
     */
    private ListenableFuture<Void> initializeIntermediateKey() {
        ListenableFuture<Void> onEnableDeviceLockComplete;
        try {
            if ("DYNAMICPIN".equalsIgnoreCase(authMode.getFlowName())) {
                // In DYNAMICPIN with the key locked, there is nothing to wrap yet. The future
                // waits until a PIN unlock reaches deriveAndUnlock, which calls
                // setUpPendingDeviceLock.
                if (ByteArrayUtils.isAllZero(intermediateKey)) {
                    deviceLockSetupFuture = SettableFuture.create();
                    authController.onStart();
                    onEnableDeviceLockComplete = deviceLockSetupFuture;
                } else {
                    setUpDeviceLock();
                    fireAllListeners();
                    onEnableDeviceLockComplete = Futures.immediateFuture(null);
                }
            } else {
                if ("DEVICELOCK".equalsIgnoreCase(authMode.getFlowName())) {
                    // device lock is already enabled
                    intermediateKey = readDeviceLockKey();
                } else {
                    // In any mode other than DYNAMICPIN or DEVICELOCK, a new random key is
                    // created. The encrypted store is cleared because entries written under any
                    // earlier key could not be decrypted with it.
                    intermediateKey = KeyUtils.randomBytes(16);
                    encryptedStore.clearAll();
                }
                setUpDeviceLock();
                fireAllListeners();
                onEnableDeviceLockComplete = Futures.immediateFuture(null);
            }
        } catch (Exception e) {
            Timber.w(e);
            // The keystore window lapsed during the unwrap or wrap. onResume asks for
            // authentication, and onDeviceLockAuthenticated then completes the returned future
            // through setUpPendingDeviceLock.
            if (e instanceof UserNotAuthenticatedException) {
                deviceLockSetupFuture = SettableFuture.create();
                authController.onResume();
                onEnableDeviceLockComplete = deviceLockSetupFuture;
            } else {
                onEnableDeviceLockComplete = Futures.immediateFailedFuture(e);
            }
        }
        return onEnableDeviceLockComplete;
    }

    @Override
    public void initializeKeys() throws Exception {
        try {
            intermediateKey = KeyUtils.randomBytes(16);
            encryptedStore.clearAll();
            setUpDeviceLock();
            fireAllListeners();
        } catch (Exception e) {
            Timber.w(e);
            if (e instanceof UserNotAuthenticatedException) {
                deviceLockSetupFuture = SettableFuture.create();
            }
            throw e;
        }
    }

    /**
     * Always generates under the "ZetaKeyV2" alias; setUpDeviceLock then sets deviceLockUseKeyV2
     * so deviceLockKeyAlias picks this alias for later reads.
     */
    private SecretKey createDeviceLockKey() throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException {
        // The key requires user authentication exactly when userAuthRequired is true, and once
        // authenticated it stays usable for 300 seconds.
        Boolean shouldSkipUserAuth = !userAuthRequired;
        KeyGenerator gen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        gen.init(new KeyGenParameterSpec.Builder("ZetaKeyV2",
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes("CBC")
                .setUserAuthenticationRequired(!shouldSkipUserAuth)
                .setUserAuthenticationValidityDurationSeconds(AUTHENTICATION_VALID_DURATION_SECONDS)
                .setEncryptionPaddings("PKCS7Padding").setRandomizedEncryptionRequired(false).build());
        return gen.generateKey();
    }

    /**
     * Trial-decrypts the wrapped intermediate key and discards the result. Success proves the
     * keystore key, the IV and the ciphertext still match.
     */
    private boolean canUseDeviceLockKey() throws IllegalStateException, KeyStoreException, CertificateException,
            NoSuchAlgorithmException, IOException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException,
            UnrecoverableEntryException {
        // device lock has already been set up
        if (passphraseStore.getBoolean("shouldForceAuthenticate")) {
            return false;
        }
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // An AndroidKeyStore instance must be loaded before its entries can be read; null means no
        // load parameters.
        keyStore.load(null);
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(deviceLockKeyAlias(), null);
        SecretKey secretKey = secretKeyEntry.getSecretKey();
        Cipher cipher = newAesCipher();
        byte[] ivBytes = BaseEncoding.base64().decode(passphraseStore.getString("ivForIntermediateKey"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
        cipher.doFinal(encryptedStore.getEncodedBytes("intermediateKeyUsingDeviceLock"));
        return true;
    }

    /**
     * Returns the plaintext intermediate key. The forced-authentication flag set by clearAuthState
     * becomes the same UserNotAuthenticatedException the keystore throws when its window lapses,
     * so callers take one re-authentication path for both.
     */
    private byte[] readDeviceLockKey() throws InvalidKeyException, IOException, CertificateException,
            NoSuchAlgorithmException, UnrecoverableEntryException, InvalidAlgorithmParameterException,
            NoSuchPaddingException, BadPaddingException, KeyStoreException, IllegalBlockSizeException {
        // device lock has already been set up

        if (passphraseStore.getBoolean("shouldForceAuthenticate")) {
            throw new UserNotAuthenticatedException();
        }

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) keyStore.getEntry(deviceLockKeyAlias(), null);
        // Callers treat this like any non-authentication failure: the device lock is cleared and
        // the mode falls back to the PIN when a salt exists.
        if (secretKeyEntry == null) {
            throw new IllegalStateException("trying to use device lock when it's not initialized");
        }
        SecretKey secretKey = secretKeyEntry.getSecretKey();
        Cipher cipher = newAesCipher();
        byte[] ivBytes = BaseEncoding.base64().decode(passphraseStore.getString("ivForIntermediateKey"));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes));
        return cipher.doFinal(encryptedStore.getEncodedBytes("intermediateKeyUsingDeviceLock"));
    }

    /**
     * Installs whose wrapped key was written before deviceLockUseKeyV2 existed keep reading under
     * the older alias until setUpDeviceLock rewraps the key.
     */
    private String deviceLockKeyAlias() {
        if (passphraseStore.contains("deviceLockUseKeyV2")) {
            Timber.i("device lock: using new key");
            return "ZetaKeyV2";
        } else {
            Timber.i("device lock: using old key");
            return "ZetaKey";
        }
    }

    /**
     * The transformation matches the key spec (CBC, PKCS7 padding). When the named provider is
     * absent, the default provider is used and its name is reported through eventTracker.
     */
    private Cipher newAesCipher() throws IllegalStateException, NoSuchPaddingException, NoSuchAlgorithmException {
        Cipher cipher;
        Provider provider = Security.getProvider("AndroidKeyStoreBCWorkaround");
        if (provider != null) {
            Timber.v("%s provider is present, using that", provider.getName());
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding", provider);
        } else {
            Timber.v("%s provider is not present, going with default",
                    "AndroidKeyStoreBCWorkaround");
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            Bundle bundle = new Bundle();
            bundle.putString("item_name", cipher.getProvider().getName());
            eventTracker.onAuthEvent("KeystoreProviderNotFound", bundle);
        }
        return cipher;
    }

    private ListenableFuture<Void> unlockWithPin(char[] pin, boolean deviceLockEnabled) {
        return deriveAndUnlock(pin, deviceLockEnabled);
    }

    /**
     * With no salt stored, this is a first PIN setup and goes to setNewPin. Otherwise, with
     * deviceLock false, it unwraps the intermediate key with the PIN-derived key; with deviceLock
     * true it skips the unwrap.
     */
    private ListenableFuture<Void> deriveAndUnlock(char[] pin, boolean deviceLock) {
        ListenableFuture<Void> unlockWithPinAndUnLock = null;
        if (!passphraseStore.contains("salt")) {
            // no salt yet, so this is a first time flow
            unlockWithPinAndUnLock = setNewPin(pin);
        } else {
            if (!deviceLock) {
                byte[] salt = BaseEncoding.base64().decode(passphraseStore.getString("salt"));
                byte[] keyFromPin = deriveKeyFromPin(pin, salt);
                // Prefers the current entry name and falls back to the older "intermediateKey"
                // entry written by earlier versions of the store.
                if (encryptedStore.contains("intermediateKeyUsingPin")) {
                    intermediateKey = encryptedStore.getDecrypted("intermediateKeyUsingPin",
                            keyFromPin);
                } else {
                    intermediateKey = encryptedStore.getDecrypted("intermediateKey", keyFromPin);
                }
                // clear the PIN key because we don't want it in memory anymore
                Arrays.fill(keyFromPin, (byte) 0);
            }
            // Queued reads and writes are flushed with the just-unwrapped key before the PIN array
            // is overwritten.
            fireAllListeners();

            // clear the entered PIN from memory
            Arrays.fill(pin, 'x');
            if (!deviceLock) {
                // Only a PIN unlock restarts the relock timer here. A pending device-lock enable
                // waiting for this PIN is completed next, while the key is in memory.
                scheduleRelock();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setUpPendingDeviceLock();
                }
            }
            unlockWithPinAndUnLock = Futures.immediateFuture(null);
        }
        return unlockWithPinAndUnLock;
    }

    /**
     * Keeps at most one relock pending; each call moves the deadline to 300 seconds from now.
     */
    private void scheduleRelock() {
        // cancel any previously scheduled relock task
        if (relockFuture != null && !relockFuture.isDone() && !relockFuture.isCancelled()) {
            relockFuture.cancel(true);
        }

        // schedule this relocking task to execute after the relocking interval
        relockFuture = executor.schedule(relockTask, AUTHENTICATION_VALID_DURATION_SECONDS, TimeUnit.SECONDS);
    }

    /**
     * On failure, every queued put gets an AuthException. On success, each queued value is
     * encrypted with the intermediate key, its listener is told, and it is removed from the queue.
     * In DEVICELOCK mode the key is unwrapped first and zeroed afterwards.
     */
    private void flushPendingPuts(boolean authenticationSuccessful) {

        // if the authentication failed, fail the pending callbacks
        if(!authenticationSuccessful) {
            // ConcurrentHashMap iterators tolerate removal of the current entry during the loop.
            for(Map.Entry<PendingValue, ValueListener> iterator : pendingValuePuts.entrySet()) {
                iterator.getValue().onError(new AuthException());
                pendingValuePuts.remove(iterator.getKey());
            }
            return;
        }
        // if device lock is enabled, need to refresh the intermediate key
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "DEVICELOCK".equalsIgnoreCase(
                authMode.getFlowName())) {
            try {
                // setUpDeviceLock and the gets flush zero the in-memory key in DEVICELOCK mode, so
                // it is unwrapped again here.
                intermediateKey = readDeviceLockKey();
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (e instanceof UserNotAuthenticatedException) {
                        // The queue is left intact and authentication is requested again, so the
                        // puts run on the next successful unlock.
                        Timber.w(new IllegalStateException(
                                "Shouldn't have reached here, need to auth user again to put pending encrypted values"));
                        authController.onStart();
                        return;
                    }
                }
                Timber.w(e, "device lock invalidated");
                clearDeviceLockKey();
                // After clearing the broken device lock, queued puts stay queued and a PIN prompt
                // is started when a salt exists. Without a salt they stay queued while the store
                // reports it is unrecoverable.
                if (passphraseStore.contains("salt")) {
                    authMode.onError("DYNAMICPIN");
                    authController.onStart();
                } else {
                    storeInUnrecoverableState.dispatch(null);
                }
                return;
            }
        }
        // Reached when a flush runs in a PIN mode without an unlocked key; every queued put fails
        // with the same exception.
        if (intermediateKey == null) {
            IllegalStateException e = new IllegalStateException(
                    "something is wrong. intermediate key is null even after authentication");
            Timber.w(e);
            for(Map.Entry<PendingValue, ValueListener> iterator : pendingValuePuts.entrySet()) {
                iterator.getValue().onError(e);
                pendingValuePuts.remove(iterator.getKey());
            }
        } else {
            for (Map.Entry<PendingValue, ValueListener> pendingValuePut : pendingValuePuts.entrySet()) {
                String key = pendingValuePut.getKey().key;
                encryptedStore.putEncrypted(key, pendingValuePut.getKey().value, intermediateKey);
                pendingValuePut.getValue().onValue(key, pendingValuePut.getKey().value);
                pendingValuePuts.remove(pendingValuePut.getKey());
            }
            // if device lock is enabled, clear the intermediate key
            if ("DEVICELOCK".equalsIgnoreCase(authMode.getFlowName())) {
                clearIntermediateKey();
            }
        }
    }

    /**
     * Mirrors flushPendingPuts for reads. fireAllListeners runs it first, and in DEVICELOCK mode
     * it zeroes the key at the end, which is why the puts flush unwraps it again.
     */
    private void flushPendingGets(boolean authenticationSuccessful) {

        // if the authentication failed, fail the pending callbacks
        if(!authenticationSuccessful) {
            for(Map.Entry<String, ValueListener> pendingValueGet : pendingValueGets.entrySet()) {
                pendingValueGet.getValue().onError(new AuthException());
                pendingValueGets.remove(pendingValueGet.getKey());
            }
            return;
        }

        // if device lock is enabled, need to refresh the intermediate key
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && "DEVICELOCK".equalsIgnoreCase(
                authMode.getFlowName())) {
            try {
                intermediateKey = readDeviceLockKey();
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (e instanceof UserNotAuthenticatedException) {
                        Timber.w(new IllegalStateException(
                                "Shouldn't have reached here, need to auth user again to fire encrypted value listeners"));
                        authController.onStart();
                        return;
                    }
                }
                Timber.w(e, "device lock invalidated");
                clearDeviceLockKey();
                if (passphraseStore.contains("salt")) {
                    authMode.onError("DYNAMICPIN");
                    authController.onStart();
                } else {
                    storeInUnrecoverableState.dispatch(null);
                }
                return;
            }
        }
        if (intermediateKey == null) {
            IllegalStateException e = new IllegalStateException(
                    "something is wrong. intermediate key is null even after authentication");
            Timber.w(e);
            for(Map.Entry<String, ValueListener> pendingGets : pendingValueGets.entrySet()) {
                pendingGets.getValue().onError(e);
                pendingValueGets.remove(pendingGets.getKey());
            }
        } else {
            for (Map.Entry<String, ValueListener> pendingValueGet : pendingValueGets.entrySet()) {
                String key = pendingValueGet.getKey();
                byte[] decrypted = encryptedStore.getDecrypted(key, intermediateKey);
                // Deletion happens before the listener is called, so a listener that throws has
                // still consumed the value.
                if (pendingValueGet.getValue().shouldDeleteAfterRead()) {
                    encryptedStore.remove(key);
                }
                pendingValueGet.getValue().onValue(key, decrypted);
                pendingValueGets.remove(pendingValueGet.getKey());
            }
            // if device lock is enabled, clear the intermediate key
            if ("DEVICELOCK".equalsIgnoreCase(authMode.getFlowName())) {
                clearIntermediateKey();
            }
        }
    }

    /**
     * Synchronized with getValue and initializeStaticPin so a mode change and its key setup are
     * not observed half-done. Writes go through the device-lock key, the in-memory PIN key or the
     * pending queue according to the mode.
     */
    public synchronized void putValue(String key, byte[] value, ValueListener listener) {
        if (isTenantStore) {
            if (tenantStore != null) {
                tenantStore.storeValue(key, value, new ResultCallbackBinding(listener, key, value));
            } else {
                listener.onError(new IllegalStateException("Tenant secure store access not available"));
            }
        } else {
            String mode = authMode.getFlowName();
            // On a device below M, a DEVICELOCK mode matches neither of the first two branches and
            // the put is queued by the last one.
            if ("DEVICELOCK".equalsIgnoreCase(mode) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // The unwrapped key is used only for this write and is not stored in the
                    // intermediateKey field.
                    byte[] deviceLockKey = readDeviceLockKey();
                    encryptedStore.putEncrypted(key, value, deviceLockKey);
                    listener.onValue(key, value);
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (e instanceof UserNotAuthenticatedException) {
                            Timber.i("Need to authenticate before putting value: %s", key);
                            pendingValuePuts.put(new PendingValue(key, value), listener);
                            authController.onStart();
                            return;
                        }
                    }
                    // something isn't working with the device lock key
                    // force the user to login again and reset the device lock key
                    Timber.w(e, "device lock invalidated");
                    clearDeviceLockKey();
                    if (passphraseStore.contains("salt")) {
                        authMode.onError("DYNAMICPIN");
                        // Queued so the write completes through fireAllListeners after the user
                        // authenticates with the PIN.
                        pendingValuePuts.put(new PendingValue(key, value), listener);
                        authController.onStart();
                    } else {
                        storeInUnrecoverableState.dispatch(null);
                    }
                }
            } else if ("STATICPIN".equalsIgnoreCase(mode) || "DYNAMICPIN".equalsIgnoreCase(mode)) {

                // check if auth manager is able to use the intermediate key
                if (!isUsable()) {
                    pendingValuePuts.put(new PendingValue(key, value), listener);
                    authController.onStart();
                    return;
                }

                encryptedStore.putEncrypted(key, value, intermediateKey);
                listener.onValue(key, value);
            } else {
                // With no mode set, the put is queued without requesting authentication; it is
                // flushed by the next fireAllListeners call.
                pendingValuePuts.put(new PendingValue(key, value), listener);
            }
        }
    }

    /**
     * Asks the authentication manager to start its flow even if the store is already unlocked.
     */
    public void forceAuthenticate() {
        if (isTenantStore) {
            Timber.d("forceAuthenticate:: Ignoring this for the tenant's store");
        } else {
            authController.onStart();
        }
    }

    /**
     * Same mode routing as putValue. A read that needs authentication is queued under its key and
     * answered when flushPendingGets runs.
     */
    public synchronized void getValue(String key, ValueListener listener) {
        if (isTenantStore) {
            if (tenantStore != null) {
                tenantStore.requestValue(key, new TenantStore.ValueRequest() {

                });
            } else {
                listener.onError(new IllegalStateException("Tenant secure store access not available"));
            }
        } else {
            if ("DEVICELOCK".equalsIgnoreCase(authMode.getFlowName())
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    byte[] deviceLockKey = readDeviceLockKey();
                    byte[] decrypted = encryptedStore.getDecrypted(key, deviceLockKey);
                    if (listener.shouldDeleteAfterRead()) {
                        encryptedStore.remove(key);
                    }
                    listener.onValue(key, decrypted);
                    return;
                } catch (Exception e) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (e instanceof UserNotAuthenticatedException) {
                            Timber.i("Need to authenticate before getting value: %s", key);
                            pendingValueGets.put(key, listener);
                            authController.onStart();
                            return;
                        }
                    }
                    // something isn't working with the device lock key
                    // force the user to login again and reset the device lock key
                    Timber.w(e, "device lock invalidated");
                    clearDeviceLockKey();
                    if (passphraseStore.contains("salt")) {
                        this.authMode.onError("DYNAMICPIN");
                        pendingValueGets.put(key, listener);
                        authController.onStart();
                    } else {
                        storeInUnrecoverableState.dispatch(null);
                    }
                    return;
                }
            }

            // check if auth manager is able to use the intermediate key
            if (!isUsable()) {
                pendingValueGets.put(key, listener);
                authController.onStart();
                return;
            }

            byte[] decrypted = encryptedStore.getDecrypted(key, intermediateKey);
            if (listener.shouldDeleteAfterRead()) {
                encryptedStore.remove(key);
            }
            listener.onValue(key, decrypted);
        }
    }

    /**
     * Exposes getValue as a Single that succeeds once the value is available, possibly after a
     * queued authentication. It never deletes the value after reading.
     */
    public Single<byte[]> readValueSingle(String key) {
        return isTenantStore
                ? Single.error(new IllegalStateException(
                "Not supported for tenant store. Use getValue(String id, EncryptedValueListener listener) instead."))
                : Single.create((SingleOnSubscribe<byte[]>) emitter -> readValueInto(key, emitter));
    }

    private void readValueInto(String key, SingleEmitter emitter) throws Exception {
        getValue(key, new ValueListener() {
            @Override
            public void onValue(String id, byte[] value) {
                emitter.onSuccess(value);
            }

            @Override
            public void onError(Exception e) {
                emitter.onError(e);
            }

            @Override
            public boolean shouldDeleteAfterRead() {
                return false;
            }
        });
    }

    /**
     * Removes the entry without needing the intermediate key; for tenant stores it does nothing.
     */
    public void removeValue(String key) {
        if (!this.isTenantStore) {
            encryptedStore.remove(key);
        }
    }

    /**
     * Checks presence only, without decrypting, so it answers correctly while the store is locked.
     */
    public boolean hasValue(String key) {
        boolean valueExists = false;
        if (this.isTenantStore) {
            if (tenantStore != null) {
                valueExists = tenantStore.hasValue(key);
            } else {
                Timber.e("Secure store acccess is null");
            }
        } else {
            valueExists = encryptedStore.contains(key);
        }
        return valueExists;
    }

    /**
     * The array is zeroed in place before the reference is dropped, so the key bytes do not stay
     * in the heap.
     */
    private void clearIntermediateKey() {
        if (intermediateKey != null) {
            Arrays.fill(intermediateKey, (byte) 0);
            intermediateKey = null;
        }
    }

    /**
     * Without a device lock, the whole encrypted store is wiped. With one, only the salt and the
     * PIN-wrapped copies are removed, so values stay readable through the device-lock key. Either
     * way, with the salt gone the following unlock takes the setNewPin path.
     */
    private void resetPinState(boolean deviceLockEnabled) {
        if (!deviceLockEnabled) {
            encryptedStore.clearAll();
        } else {
            passphraseStore.remove("salt");
            encryptedStore.remove("intermediateKeyUsingPin");
            encryptedStore.remove("intermediateKey");
            clearIntermediateKey();
        }
    }

    /**
     * Picks the intermediate key to wrap under the new PIN: the existing device-lock key when
     * device lock is in use, so the PIN acts as a backup, or otherwise a new random key. It then
     * stores the key wrapped under a PBKDF2 key with a fresh salt.
     */
    private ListenableFuture<Void> setNewPin(char[] pin) {
        if ("DEVICELOCK".equalsIgnoreCase(authMode.getFlowName())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // device lock has already been set up. use it as the intermediate key
            try {
                intermediateKey = readDeviceLockKey();
            } catch (Exception e) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (e instanceof UserNotAuthenticatedException) {
                        Timber.w(e, "Need to authenticate device lock before setting pin");
                        // Only one backup-PIN setup may wait for authentication. A second request
                        // while one is waiting fails that waiting future and returns it.
                        if (backupPinSetupFuture == null || backupPinSetupFuture.isCancelled()
                                || backupPinSetupFuture.isDone()) {
                            backupPinSetupFuture = SettableFuture.create();
                            // The caller's array is kept by reference, not copied, so the caller
                            // must not overwrite it before setUpPendingBackupPin runs.
                            this.pendingPin = pin;
                            authController.onResume();
                        } else {
                            // a backup pin setup is already waiting for authentication
                            IllegalStateException illegalStateException = new IllegalStateException(
                                    "Asking for authentication repeatedly, aborting", e);
                            Timber.w(illegalStateException);
                            backupPinSetupFuture.setException(illegalStateException);
                        }
                        return backupPinSetupFuture;
                    }
                }
                // something went wrong with the existing device lock key
                // clear the device lock, and generate new keys
                // initialize with new PIN
                Timber.w(e, "Device lock not usable, generating new intermediate key");
                // The broken wrapped copy is discarded and a new random key is wrapped under the
                // PIN.
                clearDeviceLockKey();
                intermediateKey = KeyUtils.randomBytes(16);
            }
        } else {
            intermediateKey = KeyUtils.randomBytes(16);
        }
        if (intermediateKey == null) {
            if (pendingPin != null) {
                Arrays.fill(pendingPin, 'x');
            }
            throw new IllegalStateException("Can't set pin, problem with deriving intermediate key");
        }
        // A new 16-byte salt is generated for every PIN set. isPinSet and deriveAndUnlock key off
        // its presence.
        byte[] salt = KeyUtils.randomBytes(16);
        byte[] keyFromPin = deriveKeyFromPin(pin, salt);
        encryptedStore.putEncrypted("intermediateKeyUsingPin", intermediateKey, keyFromPin);

        // clear pin from memory as we don't need it anymore
        Arrays.fill(pin, 'x');
        if (pendingPin != null) {
            Arrays.fill(pendingPin, 'x');
        }
        // The derived key is zeroed once the wrapped copy is written; only the salt is kept.
        Arrays.fill(keyFromPin, (byte) 0);
        passphraseStore.putString("salt", BaseEncoding.base64().encode(salt));

        // the static PIN keeps its mode, and a backup PIN keeps a usable device lock's mode
        if (!"STATICPIN".equalsIgnoreCase(authMode.getFlowName())
                && !encryptedStore.contains("intermediateKeyUsingDeviceLock")) {
            authMode.onError("DYNAMICPIN");
        }

        // The new PIN unlocks the store immediately: the relock timer is started and queued work
        // is flushed.
        scheduleRelock();
        authController.notifySetupSuccess();
        fireAllListeners();
        return Futures.immediateFuture(null);
    }

    /**
     * Removes the IV and the wrapped copy but leaves the keystore key in place; a later
     * setUpDeviceLock generates a new key under the V2 alias.
     */
    private void clearDeviceLockKey() {
        passphraseStore.remove("ivForIntermediateKey");
        encryptedStore.remove("intermediateKeyUsingDeviceLock");
    }

    /**
     * The same salt and PIN always derive the same 128-bit key, which is how deriveAndUnlock
     * reproduces the key that setNewPin used for wrapping.
     */
    private byte[] deriveKeyFromPin(char[] pin, byte[] salt) {
        return KeyUtils.pbkdf2(pin, salt, CryptoConstants.PBKDF2_ITERATION_COUNT, CryptoConstants.KEY_SIZE_128);
    }

    /**
     * Base64 HMAC-SHA256 of the PIN string without line breaks; if the HMAC cannot be computed,
     * the result is an empty string.
     */
    private String hashPin(char[] pin) {
        String hashedPin;
        try {
            hashedPin = Base64.encodeToString(
                    HmacUtils.hmacSha256(String.valueOf(pin), "".getBytes(Charsets.UTF_8)),
                    Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Timber.w(e, "Exception while computig hmac");
            hashedPin = "";
        }
        return hashedPin;
    }

    /**
     * Compares the hash of the entered PIN with the stored hash. nullToEmpty on both sides keeps a
     * missing stored hash from throwing.
     */
    public boolean verifyPin(char[] pin) {
        boolean verifyPinSuccess = false;
        if (isTenantStore) {
            Timber.d("verifyPin: Not supported for tenant's secure store");
        } else {
            verifyPinSuccess = com.google.common.base.Strings.nullToEmpty(hashPin(pin))
                    .equals(com.google.common.base.Strings.nullToEmpty(passphraseStore.getString("")));
        }
        return verifyPinSuccess;
    }

    public boolean isModeSet() {
        return isTenantStore || !StringHelper.isBlank(authMode.getFlowName());
    }

    /**
     * Called by relockTask. STATICPIN is never relocked. DEVICELOCK sets the flag that makes
     * readDeviceLockKey and canUseDeviceLockKey refuse until onDeviceLockAuthenticated clears it.
     * DYNAMICPIN zeroes the in-memory key.
     */
    public void clearAuthState() {
        if (this.isTenantStore) {
            Timber.d("This is not supported for the tenant's secured store");
        } else {
            String mode = authMode.getFlowName();
            if (!"STATICPIN".equalsIgnoreCase(mode)) {
                if ("DEVICELOCK".equalsIgnoreCase(mode)) {
                    passphraseStore.putBoolean("shouldForceAuthenticate", true);
                } else if ("DYNAMICPIN".equalsIgnoreCase(mode)) {
                    clearIntermediateKey();
                }
            }
        }
    }

    /**
     * STATICPIN never needs authentication. In DEVICELOCK mode the call to isUsable can itself
     * clear an invalidated device lock and switch the mode.
     */
    public boolean needsAuthentication() {
        boolean needsAuthentication = false;
        if (isTenantStore) {
            Timber.d(
                    "isAuthenticationNeeded::Bypassing this for the tenant's secured store. It will handle accordingly");
        } else {
            if (isModeSet() && (!"STATICPIN".equalsIgnoreCase(authMode.getFlowName()) && !isUsable())) {
                needsAuthentication = true;
            }
        }
        return needsAuthentication;
    }

    /**
     * Requires both the salt and the PIN hash; storePin writes the hash first, and setNewPin
     * writes the salt.
     */
    public boolean isPinSet() {
        return !isTenantStore && passphraseStore.contains("salt") && passphraseStore.contains(
                "");
    }

    @Override
    public ListenableFuture<Void> storePin(char[] pin, boolean deviceLockEnabled) {
        ListenableFuture<Void> storePinKeys = null;
        if (isTenantStore) {
            storePinKeys = Futures.immediateFailedFuture(
                    new IllegalStateException("Not supported for tenant's secured store"));
        } else {
            passphraseStore.putString("", hashPin(pin));
            if (!deviceLockEnabled) {
                authMode.onError("DYNAMICPIN");
            }
            resetPinState(deviceLockEnabled);
            storePinKeys = unlockWithPin(pin, deviceLockEnabled);
        }
        return storePinKeys;
    }

    @Override
    public void onDeviceLockAuthenticated() {
        if (isTenantStore) {
            Timber.d("This is not supported for the tenant's secured store");
        } else {
            Timber.v("user authenticated through device lock, firing listeners");
            passphraseStore.putBoolean("shouldForceAuthenticate", false);
            setUpPendingDeviceLock();

            // the pending backup pin is set up before the pin listeners are fired
            if (!authMode.isFlowInProgress()) {
                setUpPendingBackupPin();
                fireAllListeners();
                scheduleRelock();
            }
        }
    }

    /**
     * Reruns setNewPin with the saved PIN and relays its outcome to backupPinSetupFuture. If
     * authentication is needed again, setNewPin fails that same future itself.
     */
    private void setUpPendingBackupPin() {
        if (backupPinSetupFuture != null && !backupPinSetupFuture.isDone() && !backupPinSetupFuture.isCancelled()) {
            Timber.v("Setting up pending backup pin");
            Futures.addCallback(setNewPin(pendingPin), new FutureCallback<Void>() {

                @Override
                public void onSuccess(Void v) {
                    backupPinSetupFuture.set(v);
                }

                @Override
                public void onFailure(Throwable t) {
                    backupPinSetupFuture.setException(t);
                }
            });
        }
    }

    /**
     * Pin listeners are notified first, then queued reads are flushed, then queued writes.
     */
    private void fireAllListeners() {
        notifyPinListeners();
        flushPendingGets(true);
        flushPendingPuts(true);
    }

    /**
     * Acts only when an enableDeviceLock or initializeKeys call is waiting.
     */
    private void setUpPendingDeviceLock() {
        if (deviceLockSetupFuture != null && !deviceLockSetupFuture.isDone() && !deviceLockSetupFuture.isCancelled()) {
            try {
                Timber.v("Setting up pending device lock");
                if ("DEVICELOCK".equalsIgnoreCase(authMode.getFlowName())) {
                    // read the current intermediate key so a new device lock key can wrap it
                    Timber.v("reinitializing device lock");
                    // In DEVICELOCK mode the in-memory key was zeroed after the last wrap, so it
                    // is unwrapped again. In DYNAMICPIN mode deriveAndUnlock has just put it in
                    // memory.
                    intermediateKey = readDeviceLockKey();
                }
                setUpDeviceLock();
                deviceLockSetupFuture.set(null);
            } catch (Exception e) {
                if (e instanceof UserNotAuthenticatedException) {
                    // ask for authentication again unless the user has just authenticated;
                    // in that case the device lock is treated as broken
                    if (!authController.isAuthenticationFresh()) {
                        authController.onResume();
                    } else {
                        authMode.resetFlow();
                        if ("DYNAMICPIN".equals(authMode.getFlowName())) {
                            showMessageAsync(AppResources.StringResources.unable_to_set_device_lock);
                        } else {
                            Timber.e("Device Lock in invalidated state. Falling back to set App Pin");
                            showMessageAsync(AppResources.StringResources.set_app_pin_due_to_device_lock_invalidation);
                            authController.onDeviceLockChanged();
                        }
                    }
                } else {
                    // some other error happened
                    Timber.w(e);
                    // Any other failure is passed to whoever holds the future returned by
                    // enableDeviceLock.
                    deviceLockSetupFuture.setException(e);
                }
            }
        }
    }

    /**
     * Precondition: intermediateKey holds the plaintext key. The provider chooses the IV at
     * encrypt init, and it is stored before the ciphertext. The mode then switches to DEVICELOCK,
     * the V2 marker is set, and the plaintext key is zeroed.
     */
    private void setUpDeviceLock() throws NoSuchAlgorithmException, NoSuchProviderException,
            InvalidAlgorithmParameterException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        Timber.i("Trying to set up device lock");
        SecretKey secretKey = createDeviceLockKey();
        Cipher cipher = newAesCipher();
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] iv = cipher.getIV();
        passphraseStore.putString("ivForIntermediateKey", BaseEncoding.base64().encode(iv));
        byte[] encodedBytes = cipher.doFinal(intermediateKey);
        encryptedStore.putEncodedBytes("intermediateKeyUsingDeviceLock", encodedBytes);
        authMode.onError("DEVICELOCK");
        passphraseStore.putBoolean("deviceLockUseKeyV2", true);
        // From here the key is available in DEVICELOCK mode only by unwrapping it through
        // readDeviceLockKey.
        clearIntermediateKey();
        Timber.i("device lock was successfully set");
        scheduleRelock();
        authController.notifySetupSuccess();
    }

    @Override
    public ListenableFuture<Void> enableDeviceLock() {
        return isTenantStore ? Futures.immediateFailedFuture(
                new IllegalStateException("Not supported for tenant's secured store")) : initializeIntermediateKey();
    }

    @Override
    public void onDeviceLockRemoved(boolean authenticate) {
        if (isTenantStore) {
            Timber.d("onDeviceLockRemoved: Not applicable in case of tenant's secured store");
        } else {
            clearDeviceLockKey();
            if (passphraseStore.contains("salt")) {
                if (authMode.isFlowInProgress()) {
                    showMessageAsync(AppResources.StringResources.device_lock_invalidated_message);
                }
                authMode.onError("DYNAMICPIN");
                if (authenticate) {
                    authController.onStart();
                }
            } else {
                Timber.e("device lock invalidated");
                showMessageAsync(AppResources.StringResources.log_out_for_security_reasons);
                storeInUnrecoverableState.dispatch(null);
            }
        }
    }

    /**
     * Posts to the UI executor so the Toast is created on the main thread, whichever thread
     * detected the condition.
     */
    private void showMessageAsync(int string_id) {
        ExecutorProvider.uiExecutor().execute(() -> showMessage(string_id));
    }

    private void showMessage(int string_id) {
        Toast.makeText(context, context.getResources().getString(string_id), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUnrecoverableState() {
        storeInUnrecoverableState.dispatch(null);
    }

    @Override
    public void onPinEntered(char[] userProvidedPin) {
        if (isTenantStore) {
            Timber.d("onCorrectPinEntered: Not applicable in case of tenant's secured store");
        } else {
            unlockWithPin(userProvidedPin, false);
        }
    }

    @Override
    public void onAuthenticationCancelled() {
        if (isTenantStore) {
            Timber.d("onUserNotAuthenticated: Not applicable in case of tenant's secured store");
        } else {
            Timber.d("User cancelled authentication");

            if (deviceLockSetupFuture != null && !deviceLockSetupFuture.isDone()
                        && !deviceLockSetupFuture.isCancelled()) {
                deviceLockSetupFuture.setException(new Exception("User cancelled setting up device lock"));
            } else if (backupPinSetupFuture != null && !backupPinSetupFuture.isDone()
                           && !backupPinSetupFuture.isCancelled()) {
                backupPinSetupFuture.setException(new Exception("User didn't authenticate when setting backup pin"));
            } else {
                // user cancelled the authentication, fire pending listener error methods
                flushPendingGets(false);
                flushPendingPuts(false);
            }
        }
    }
}
