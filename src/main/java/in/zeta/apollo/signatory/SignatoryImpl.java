/*
 * Signs data with an EC key on the PRIME_256_V1 curve and returns Base64 of curve id, key
 * fingerprint and ECDSA signature. Two key sets can coexist: a plain PKCS#8 pair in SecureStore,
 * created by getPublicKey, and a PIN-protected key whose private scalar lives in PinSecureStore.
 * When the PIN store reports a state change and no protected key exists, a new pair is registered
 * with the user service, persisted whole, then its fingerprint and scalar are stored and key
 * listeners are notified. signData uses the protected key when it is available and the plain one
 * otherwise.
 */
package in.zeta.apollo.signatory;

import android.util.Base64;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import timber.log.Timber;

import in.zeta.android.commons.crypto.EcCurve;
import in.zeta.android.commons.crypto.util.KeyFingerprint;
import in.zeta.android.commons.util.Base64Utils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.signatory.store.SecureStore;
import in.zeta.apollo.signatory.model.Certificate;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.TimeUnit;

public class SignatoryImpl implements Signatory, PinSecureStore.PinListener {

    /**
     * The constructor appends the phone number to these names, so each phone gets its own entries;
     * the two encrypted prefixes are also suffixed with the curve id where used.
     */
    private String PLAIN_PRIVATE_KEY = "private_key_v1";
    private String PLAIN_PUBLIC_KEY = "public_key_v2";
    private String ENCRYPTED_PUB_KEY_ID_PREFIX = "encryptedPKIPrefix_v2_";

    private String ENCRYPTED_PRIVATE_KEY_PREFIX = "encryptedKeyPrefix_v2_";
    private final UserServiceConnector userServiceConnector;
    protected SecureStore store;
    protected PinSecureStore encryptedStoreService;
    private final String keyPairKeyName;

    private Set<KeyListener> encryptedPrivateKeyListeners = new CopyOnWriteArraySet<>(); //use a thread-safe iterable implementation

    /** True while a PIN-stored key is being generated and stored. */
    private final AtomicBoolean keyGenerationInProgress = new AtomicBoolean(false);

    public SignatoryImpl(String phone, SecureStore store, PinSecureStore encryptedStoreService,
                         UserServiceConnector userServiceConnector, String keyPairKeyName) {

        PLAIN_PRIVATE_KEY = PLAIN_PRIVATE_KEY + phone;
        PLAIN_PUBLIC_KEY = PLAIN_PUBLIC_KEY + phone;
        ENCRYPTED_PUB_KEY_ID_PREFIX = ENCRYPTED_PUB_KEY_ID_PREFIX + phone;
        ENCRYPTED_PRIVATE_KEY_PREFIX = ENCRYPTED_PRIVATE_KEY_PREFIX + phone;

        this.store = store;
        this.encryptedStoreService = encryptedStoreService;
        // Subscribes this instance so that PIN state changes reach onPinStateChanged, which starts
        // key generation.
        this.encryptedStoreService.addPinListener(this);
        this.userServiceConnector = userServiceConnector;
        this.keyPairKeyName = keyPairKeyName;
    }


    @Override
    public String getPublicKey() {
        // Both branches return Base64 of the same encoded public key, so a later call returns the
        // pair that the first call generated.
        if (store.contains(PLAIN_PUBLIC_KEY)) {
            //Case 1 : plain pub-key exists
            return Base64Utils.encodeToBase64(store.get(PLAIN_PUBLIC_KEY));
        } else {
            //Case 2 : generate if necessary
            KeyPair keyPair = in.zeta.android.commons.crypto.util.KeyUtils.generateKeyPair();

            // On failure nothing is stored, so the next call tries generation again.
            if (keyPair == null) {
                Timber.w(new IllegalStateException("KeyPair is null"));
                return null;
            }

            storePlainKeyPair(keyPair);

            return Base64Utils.encodeToBase64(keyPair.getPublic().getEncoded());
        }
    }

    @Override
    public boolean isPublicKeyStored() {
        return store.contains(PLAIN_PUBLIC_KEY);
    }

    @Override
    public void addEncryptedKeyListener(KeyListener keyListener) {
        encryptedPrivateKeyListeners.add(keyListener);
    }

    @Override
    public boolean isEncryptedPrivateKeyStored() {
        // Checks presence only; it neither reads nor decrypts the stored value.
        EcCurve curve = getCurve();
        String pvtKeyID = ENCRYPTED_PRIVATE_KEY_PREFIX + curve.getId();
        return encryptedStoreService.hasValue(pvtKeyID);
    }

    /**
     * Runs only after onPinStateChanged won the flag. The chain registers the public key (30
     * second timeout), persists the serialized pair under keyPairKeyName, then stores fingerprint
     * and scalar; a null pair, a failed registration or persist, and both store outcomes clear the
     * flag, so a later PIN change can retry.
     */
    private void generateKeyPair() {
        final KeyPair keyPair = in.zeta.android.commons.crypto.util.KeyUtils.generateKeyPair();

        if (keyPair == null) {
            keyGenerationInProgress.set(false);
            return;
        }
        String pub = com.google.common.io.BaseEncoding.base64().encode(keyPair.getPublic().getEncoded());
        FutureCallback<Boolean> futureCallback = new FutureCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                onPersisted(result);
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.w(t, "Exception in persisting the public keypair");
                keyGenerationInProgress.set(false);
            }

            // The certificate and the Boolean are unused; reaching here only means registration
            // and persisting both succeeded.
            public void onPersisted(Boolean result) {
                storeEncryptedKeys(keyPair.getPublic().getEncoded(), keyPair.getPrivate(), getCurve());
            }
        };
        // A timeout or failed registration skips persistKeyPair and goes straight to onFailure.
        Futures.addCallback(Futures.transformAsync(FutureTimeouts.withTimeout(userServiceConnector.registerPublicKey(pub), 30L, TimeUnit.SECONDS), new AsyncFunction<Certificate, Boolean>() {
            @Override
            public ListenableFuture<Boolean> apply(Certificate certificate) throws Exception {
                return persistKeyPair(keyPair, getCurve());
            }
        }), futureCallback);
    }

    /**
     * Stores raw encodings, not Base64; getPublicKey encodes when reading.
     */
    private void storePlainKeyPair(KeyPair keyPair) {
        store.put(PLAIN_PRIVATE_KEY, keyPair.getPrivate().getEncoded());
        store.put(PLAIN_PUBLIC_KEY, keyPair.getPublic().getEncoded());
    }

    /**
     * Requires the plain pair to be in store as PKCS#8 bytes. The plain entries are left in place,
     * and signData keeps using them until the PIN mode is set.
     */
    public void migrateToEncrypted(EcCurve curve) throws NoSuchAlgorithmException, InvalidKeySpecException {
        KeyFactory kf = KeyFactory.getInstance("EC");
        PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(store.get(PLAIN_PRIVATE_KEY));
        PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);

        storeEncryptedKeys(store.get(PLAIN_PUBLIC_KEY), privateKey, curve);
    }

    /** The app's name for {@link #migrateToEncrypted}: ports the plain pair into the encrypted store. */
    public void portKeys(EcCurve curve) throws NoSuchAlgorithmException, InvalidKeySpecException {
        migrateToEncrypted(curve);
    }

    /**
     * Completes with true once the PIN store confirms the write, or with the serialization or
     * store error; it never completes with false.
     */
    private ListenableFuture<Boolean> persistKeyPair(final KeyPair keyPair, final EcCurve curve) {

        final SettableFuture<Boolean> settableFuture = SettableFuture.create();

        byte[] keyPairBytes;
        try {
            keyPairBytes = KeyUtils.serializeKeyPair(keyPair);

            encryptedStoreService.putValue(keyPairKeyName, keyPairBytes, new PinSecureStore.ValueListener() {
                @Override
                public void onValue(String key, byte[] value) {
                    settableFuture.set(true);
                }

                @Override
                public void onError(Exception e) {
                    settableFuture.setException(e);
                }

                @Override
                public boolean shouldDeleteAfterRead() {
                    return false;
                }
            });
        } catch (IOException e) {
            Timber.w(e, "Unable to serialize the encrypted KeyPair");
            settableFuture.setException(e);
        }

        return settableFuture;
    }

    /**
     * Only the private scalar goes to the PIN store; the fingerprint used as key id goes to the
     * plain store, so reading the key id needs no PIN.
     */
    private void storeEncryptedKeys(byte[] publicKeyBytes, PrivateKey privateKey, EcCurve curve) {
        // Store the public key
        String pubKeyID = ENCRYPTED_PUB_KEY_ID_PREFIX + curve.getId();
        byte[] fingerPrint = KeyFingerprint.fingerprint(publicKeyBytes);
        store.put(pubKeyID, fingerPrint);

        // Store the private key
        String pvtKeyID = ENCRYPTED_PRIVATE_KEY_PREFIX + curve.getId();

        // Convert the key to bytes so it can be stored in the encrypted store
        BigInteger s = KeyUtils.getPrivateScalar(privateKey);
        // Two's complement may add a leading zero byte, so a 32-byte scalar with its top bit set
        // becomes 33 bytes; KeyUtils.privateKeyFromBytes reads it as unsigned, so the value
        // round-trips.
        byte[] pvt = s.toByteArray();

        PinSecureStore.ValueListener pvtKeyStoreListener = new PinSecureStore.ValueListener() {
            @Override
            public void onValue(String key, byte[] value) {
                Timber.i("Successfully added private key to encrypted store");
                // Listeners are notified only after a successful store; onError clears the flag
                // without notifying them.
                keyGenerationInProgress.set(false);
                notifyKeyListeners();
            }

            @Override
            public void onError(Exception error) {
                Timber.w(error, "Can't put private key in encrypted store. Will be tried again next time when store opens/initialized");
                keyGenerationInProgress.set(false);
            }

            @Override
            public boolean shouldDeleteAfterRead() {
                return false;
            }
        };

        encryptedStoreService.putValue(pvtKeyID, pvt, pvtKeyStoreListener);
    }

    private void notifyKeyListeners() {
        for (KeyListener l : encryptedPrivateKeyListeners) {
            l.onKeyStored();
        }
    }

    /**
     * Fingerprints the plain public key on each call; returns null when no plain key is stored.
     */
    private byte[] getPlainPublicKeyBytes() {
        byte[] pub = null;
        if (store.contains(PLAIN_PUBLIC_KEY)) {
            pub = store.get(PLAIN_PUBLIC_KEY);
            pub = KeyFingerprint.fingerprint(pub);
        }
        return pub;
    }

    /**
     * Returns the fingerprint that storeEncryptedKeys already computed, or null when it is absent.
     */
    private byte[] getEncryptedPublicKeyBytes() {
        byte[] pub = null;

        String pubKeyID = ENCRYPTED_PUB_KEY_ID_PREFIX + getCurve().getId();
        if (store.contains(pubKeyID)) {
            pub = store.get(pubKeyID);
        }
        return pub;
    }

    @Override
    public ListenableFuture<String> signData(final byte[] bytes) {
        // Needs both the PIN mode and the stored scalar; otherwise it uses the plain key, which
        // fails if getPublicKey never created one.
        if (encryptedStoreService.isModeSet() && isEncryptedPrivateKeyStored()) {
            return signWithEncryptedKey(getCurve(), bytes);
        } else {
            Timber.e("EncryptedStore not initialized, falling back to unSecureKey %s", Thread.currentThread().getStackTrace());
            return signWithPlainKey(bytes);
        }
    }

    /**
     * The key id is the plain key's fingerprint, matching the key that signs.
     */
    private ListenableFuture<String> signWithPlainKey(final byte[] raw) {
        return Futures.transform(loadSigningKey(false), new Function<SigningKey, String>() {
            @Override
            public String apply(final SigningKey key) {
                return buildPayloadWith(key);
            }

            public String buildPayloadWith(final SigningKey key) {
                return buildPayload(getCurve(), raw, getPlainPublicKeyBytes(), key);
            }
        });
    }

    private ListenableFuture<String> signWithEncryptedKey(final EcCurve curve, final byte[] raw) {
        return Futures.transform(loadSigningKey(true), new Function<SigningKey, String>() {
            @Override
            public String apply(final SigningKey key) {
                return buildPayloadWith(key);
            }

            public String buildPayloadWith(final SigningKey key) {
                return buildPayload(getCurve(), raw, getEncryptedPublicKeyBytes(), key);
            }
        });
    }

    /**
     * The buffer is 5 plus the signature length and holds a 2-byte curve id, keyID and the
     * signature, so keyID must be exactly 3 bytes: a 71-byte signature gives 76 = 2 + 3 + 71. A
     * longer keyID overflows, a shorter one leaves zero bytes at the end, and a null one throws.
     */
    private String buildPayload(EcCurve curve, byte[] raw, byte[] keyID, SigningKey key) {
        byte[] signature = signBytes(raw, key);
        ByteBuffer out = ByteBuffer.allocate(5 + signature.length);
        out.putShort(curve.getId());
        out.put(keyID);
        out.put(signature);
        return Base64.encodeToString(out.array(), Base64.NO_WRAP);
    }

    private byte[] signBytes(final byte[] bytes, final SigningKey signingKey) {
        try {
            Signature ecdsaSign = Signature.getInstance("SHA256withECDSA");
            // A fresh SecureRandom supplies the per-signature ECDSA randomness, so signing the
            // same bytes twice gives different signatures.
            ecdsaSign.initSign(signingKey.getKey(), new SecureRandom());
            ecdsaSign.update(bytes);
            return ecdsaSign.sign();
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
            throw new IllegalStateException("Unable to sign data", e);
        }
    }

    private ListenableFuture<SigningKey> loadSigningKey(boolean encryptedStore) {
        return encryptedStore ? loadEncryptedSigningKey() : loadPlainSigningKey();
    }

    /**
     * Returns an already completed future; failures are reported through the future, not thrown.
     */
    private ListenableFuture<SigningKey> loadPlainSigningKey() {
        if (!store.contains(PLAIN_PRIVATE_KEY)) {
            return Futures.immediateFailedFuture(new RuntimeException("plain private key not found in store"));
        }

        byte[] pkcs8Bytes = store.get(PLAIN_PRIVATE_KEY);

        try {
            KeyFactory kf = KeyFactory.getInstance("EC");
            PKCS8EncodedKeySpec keySpecPKCS8 = new PKCS8EncodedKeySpec(pkcs8Bytes);
            PrivateKey privateKey = kf.generatePrivate(keySpecPKCS8);
            return Futures.immediateFuture(new SigningKey(privateKey));
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            return Futures.immediateFailedFuture(e);
        }
    }

    @Override
    public ListenableFuture<PrivateKey> getPrivateKey() {
        // Always returns the plain key, even when a PIN-protected key exists.
        return Futures.transform(loadPlainSigningKey(), new Function<SigningKey, PrivateKey>(){
            @Override
            public PrivateKey apply(final SigningKey key) {
                return extractPrivateKey(key);
            }

            public PrivateKey extractPrivateKey(final SigningKey key) {
                return key.getKey();
            }
        });
    }

    /**
     * Checking hasValue first makes a missing entry fail at once instead of waiting on a callback.
     */
    private ListenableFuture<SigningKey> loadEncryptedSigningKey() {
        String pvtKeyID = ENCRYPTED_PRIVATE_KEY_PREFIX + getCurve().getId();
        if (!encryptedStoreService.hasValue(pvtKeyID)) {
            return Futures.immediateFailedFuture(new RuntimeException("encrypted private key id not found in store"));
        }

        final SettableFuture<SigningKey> future = SettableFuture.create();
        encryptedStoreService.getValue(pvtKeyID, new PinSecureStore.ValueListener() {
            @Override
            public void onValue(String key, byte[] raw) {
                // privateKeyFromBytes returns null on KeyFactory failure, so this can succeed with
                // a SigningKey holding null, and the error appears only when that key is used.
                future.set(new SigningKey(KeyUtils.privateKeyFromBytes(raw, getCurve().getCurveName())));
            }

            @Override
            public void onError(Exception error) {
                future.setException(error);
            }

            @Override
            public boolean shouldDeleteAfterRead() {
                return false;
            }
        });

        return future;
    }

    /**
     * The curve is fixed, so every key id carries the same curve id suffix.
     */
    private EcCurve getCurve() {
        return EcCurve.PRIME_256_V1;
    }

    @Override
    public void onPinStateChanged() {
        // compareAndSet lets one caller start generation while the others return until the flag is
        // cleared; nothing happens once a protected key is stored.
        if (!isEncryptedPrivateKeyStored() && keyGenerationInProgress.compareAndSet(false, true))
            generateKeyPair();
    }
}
