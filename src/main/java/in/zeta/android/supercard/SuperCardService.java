/*
 * Keeps the user's super cards on the device and fetches them from the server. fetchSuperCards
 * signs a request that carries a fresh public key, decrypts each returned card with a secret
 * derived from the server's public key, and then storeSuperCards writes the full cards to the
 * PIN-protected store. It also writes a reduced SuperCard2 list and an expired-ID map into the
 * JsonKVStore, each AES-CTR encrypted with the fixed key and IV from CryptoConstants and then
 * base64-encoded. getSuperCards and getExpiredCards read those back through in-memory caches,
 * while getSuperCard reads full cards from the PIN store after a one-time migration. Wallet
 * callbacks copy security flags, sync the physical-request flag and start a fetch when cards are
 * missing.
 */
package in.zeta.android.supercard;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.zeta.android.commons.crypto.CryptoConstants;
import in.zeta.android.commons.crypto.KeyPairWrapper;
import in.zeta.android.commons.crypto.aes.AesCtrCipher;
import in.zeta.android.commons.crypto.aes.EncryptedPayload;
import in.zeta.android.commons.crypto.util.KeyUtils;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.WalletSuperCard;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import javax.inject.Named;

public class SuperCardService implements WalletManager.SuperCardSettingsChangeListener, WalletManager.WalletFetchListener {

  /**
   * Gson type for the expired-card map of card ID to true that is read back from
   * EXPIRED_CARDS_KEY.
   */
  static final Type TYPE_LIST_EXPIRED_CARD = new TypeToken<Map<String, Boolean>>() {
  }.getType();
  public static final String SUPER_CARDS_KEY = "SUPER_CARDS_KEY";
  public static final String EXPIRED_CARDS_KEY = "EXPIRED_CARDS_KEY";
  /**
   * Gson type for the per-card security flags saved under SC_SECURITY_FLAGS_PREFIX plus the card
   * ID.
   */
  private static final Type TYPE_MAP = new TypeToken<HashMap<SecuritySetting, Boolean>>() {
  }.getType();
  private static final String PHYSICAL_SUPER_CARD_REQUESTED = "PHYSICAL_SUPER_CARD_REQUESTED";
  private static final String SUPER_CARD_REQUESTED_TIME = "SUPER_CARD_REQUESTED_TIME";
  private static final String STORE_NAME = "superCardStore";
  private static final String SHOULD_FETCH_SUPER_CARDS = "SHOULD_FETCH_SUPER_CARDS";
  private static final String ENCRYPTED_STORE_MIGRATION_KEY = "ENCRYPTED_STORE_MIGRATION";

  /**
   * Flag keys are this prefix plus the card ID, so card "abc" is stored under
   * "SC_SECURITY_FLAG_abc".
   */
  private static final String SC_SECURITY_FLAGS_PREFIX = "SC_SECURITY_FLAG_";
  private static final boolean SC_SETTINGS_SWIPE_DEFAULT_STATE = false;
  private static final boolean SC_SETTINGS_LOCATION_DEFAULT_STATE = false;
  /**
   * Used only when no flags are stored for a card: a cached virtual card gets SuperOTP on, and any
   * other card gets it off; getDefaultSecurityFlags uses the new-physical value instead.
   */
  private static final boolean EXISTING_VIRTUAL_SC_SETTINGS_SUPER_OTP_DEFAULT_STATE = true;
  private static final boolean EXISTING_PHYSICAL_SC_SETTINGS_SUPER_OTP_DEFAULT_STATE = false;
  private static final boolean NEW_PHYSICAL_SC_SETTINGS_SUPER_OTP_DEFAULT_STATE = true;

  private final SuperCardClient superCardClient;

  @Named("serverStateManager")
  private final ServerTimeStore serverStateManager;

  @Named("userAuthManager")
  private final UserAuthManager userAuthManager;

  @Named("signingAuthority")
  private final Signatory signingAuthority;

  private final WalletManager walletService;

  /**
   * In-memory copy of the reduced list, filled on the first successful read and replaced by
   * storeCards; later reads return this same list object.
   */
  private List<SuperCard2> cachedCards;
  private Map<String, Boolean> cachedExpiredCards;
  private final Gson gson = new Gson();

  private final PinSecureStore encryptedStoreService;

  protected JsonKVStore store;

  /**
   * Copy-on-write lets notifyListeners iterate while other threads call addListener, without a
   * ConcurrentModificationException.
   */
  private List<SuperCardListener> listeners = new CopyOnWriteArrayList<>();

  /**
   * Runs the response decryption in decryptCards, so that work happens off the thread that
   * completes the network future.
   */
  private Executor bgExecutor;

  public SuperCardService(Context context,
      SuperCardClient superCardClient,
      @Named("userAuthManager") UserAuthManager userAuthManager,
      @Named("serverStateManager") ServerTimeStore serverStateManager,
      @Named("signingAuthority") Signatory signingAuthority,
      WalletManager walletService,
      ThreadPoolService threadPoolService,
      PinSecureStore encryptedStoreService) {
    this.superCardClient = superCardClient;
    this.serverStateManager = serverStateManager;
    this.userAuthManager = userAuthManager;
    this.signingAuthority = signingAuthority;
    this.walletService = walletService;
    this.bgExecutor = threadPoolService;
    this.encryptedStoreService = encryptedStoreService;
    // Every plain key in this class, including the flags, the encoded card lists and the security
    // flags, lives in this one named store.
    store = new JsonKVStore(context, STORE_NAME);
    // Registering here means wallet fetches and settings changes reach this instance from
    // construction on.
    walletService.addFetchListener(this);
    walletService.addSuperCardSettingsChangeListener(this);
  }

  /**
   * Returns the cache when set; otherwise it base64-decodes, decrypts and parses the stored list.
   * A missing key or a failed decryption yields a new empty list and leaves the cache null, so the
   * next call reads the store again.
   */
  public List<SuperCard2> getSuperCards() {
    if (cachedCards != null) {
      return cachedCards;
    }

    String base64Cards = store.getString(SUPER_CARDS_KEY);
    if (base64Cards == null) {
      return new ArrayList<>();
    }

    // Guava's base64 decoder throws IllegalArgumentException on malformed text, and nothing here
    // catches it.
    byte[] obfuscatedCardsJson = com.google.common.io.BaseEncoding.base64().decode(base64Cards);
    byte[] cardsJson = AesCtrCipher
        .decrypt(obfuscatedCardsJson, CryptoConstants.OBFUSCATION_KEY, CryptoConstants.CARD_ENCRYPTION_IV);
    if (cardsJson == null) {
      return Lists.newArrayList();
    }

    String json = new String(cardsJson, Charsets.UTF_8);
    cachedCards = gson.fromJson(json, SuperCardConstants.TYPE_LIST_SUPER_CARD);
    // Gson returns null for empty or "null" JSON; the caller then gets an empty list and the cache
    // stays null.
    return (cachedCards == null) ? Lists.<SuperCard2>newArrayList() : cachedCards;
  }

  /**
   * Same read path as getSuperCards, but for the map whose keys are expired card IDs; a card
   * counts as expired when its ID is a key here.
   */
  public Map<String, Boolean> getExpiredCards() {
    if (cachedExpiredCards != null) {
      return cachedExpiredCards;
    }

    String base64Cards = store.getString(EXPIRED_CARDS_KEY);
    if (base64Cards == null) {
      return new HashMap<>();
    }

    byte[] obfuscatedCardsJson = com.google.common.io.BaseEncoding.base64().decode(base64Cards);
    byte[] cardsJson = AesCtrCipher
        .decrypt(obfuscatedCardsJson, CryptoConstants.OBFUSCATION_KEY, CryptoConstants.CARD_ENCRYPTION_IV);
    if (cardsJson == null) {
      return new HashMap<>();
    }

    String json = new String(cardsJson, Charsets.UTF_8);
    cachedExpiredCards = gson.fromJson(json, TYPE_LIST_EXPIRED_CARD);
    return (cachedExpiredCards == null) ? new HashMap<String, Boolean>() : cachedExpiredCards;
  }

  public com.google.common.util.concurrent.ListenableFuture<Object> sendSignedRequest(String location, String superCardName) {
    final CardPinRequest request = new CardPinRequest(location, superCardName);
    // If signing fails, transformAsync fails the returned future and never calls the client.
    return com.google.common.util.concurrent.Futures.transformAsync(signingAuthority.sign(request.getSigningPayload()),
        new com.google.common.util.concurrent.AsyncFunction<String, Object>() {
      @Override
      public com.google.common.util.concurrent.ListenableFuture<Object> apply(String signature) throws Exception {
        return sendRequest(signature);
      }

      public com.google.common.util.concurrent.ListenableFuture<Object> sendRequest(String signature) {
        // The signer ID and signature must be attached before the request is sent, because the
        // client receives this same request object.
        request.setSignature(userAuthManager.getSignerId(), signature);
        return superCardClient.setSuperCardPin(request);
      }
    });
  }

  /**
   * Writes the full cards to the PIN store first; only after that write succeeds are the migration
   * flag, the reduced list and the expired map written to the plain store. On error the future
   * fails and the plain store is left untouched.
   */
  private com.google.common.util.concurrent.ListenableFuture<Void> storeSuperCards(final List<SuperCard> securedSuperCards) {
    final com.google.common.util.concurrent.SettableFuture<Void> future = com.google.common.util.concurrent.SettableFuture.create();
    String json = gson.toJson(securedSuperCards);
    byte[] jsonBytes = json.getBytes(Charsets.UTF_8);

    encryptedStoreService.putValue(SUPER_CARDS_KEY, jsonBytes, new PinSecureStore.ValueListener() {
      @Override
      public void onValue(String key, byte[] val) {
        // Once this flag exists, cachedCardsMigration skips copying the plain list again.
        store.putBoolean(ENCRYPTED_STORE_MIGRATION_KEY, true);
        List<SuperCard2> superCards = new ArrayList<>();
        List<String> expiredCardIdList = new ArrayList<>();
        for (SuperCard securedSuperCard : securedSuperCards) {
          SuperCard2 superCard = new SuperCard2(securedSuperCard);
          superCards.add(superCard);
          // Expiry is judged against server time at the moment of storing, so a card already past
          // its expiry at that moment is recorded as expired.
          if (securedSuperCard.isExpiredAt(serverStateManager.getServerTime())) {
            expiredCardIdList.add(superCard.getCardId());
          }
        }
        storeCards(store, superCards);
        // When no card is expired, the previously stored expired map is kept as it was.
        if (!expiredCardIdList.isEmpty()) {
          storeExpiredCards(store, expiredCardIdList);
        }
        // The future succeeds even if storeCards or storeExpiredCards could not encrypt, because
        // those methods only log and return.
        future.set(null);
        timber.log.Timber.d("Successfully stored " + key);
      }

      @Override
      public void onError(Exception e) {
        future.setException(e);
        timber.log.Timber.e("Unable to store super cards" + e);
      }

      @Override
      public boolean shouldDeleteAfterRead() {
        return false;
      }
    });

    return future;
  }

  /**
   * Replaces the whole stored map with just the IDs passed in this call; the cache changes only
   * after the store write.
   */
  private void storeExpiredCards(JsonKVStore store, List<String> cards) {
    Map<String, Boolean> expiredMap = buildExpiredMap(cards);
    String json = gson.toJson(expiredMap);
    byte[] jsonBytes = json.getBytes(Charsets.UTF_8);

    EncryptedPayload encryptedPayload = AesCtrCipher
        .encrypt(jsonBytes, CryptoConstants.OBFUSCATION_KEY, CryptoConstants.CARD_ENCRYPTION_IV);
    if (encryptedPayload == null) {
      timber.log.Timber.e("Error while obfuscating super cards data");
      return;
    }

    String base64EncodedCards = com.google.common.io.BaseEncoding.base64().encode(encryptedPayload.cipher);
    store.putString(EXPIRED_CARDS_KEY, base64EncodedCards);
    cachedExpiredCards = expiredMap;
  }

  /**
   * For example, ["a", "b"] gives {a=true, b=true}, and a repeated ID collapses into a single
   * entry.
   */
  private Map<String, Boolean> buildExpiredMap(List<String> cards) {
    HashMap<String, Boolean> cardsMap = new HashMap<>();
    for (String id : cards) {
      cardsMap.put(id, true);
    }
    return cardsMap;
  }

  /**
   * Mirror of the read in getSuperCards: JSON, then AES-CTR with the fixed key and IV, then
   * base64. Because the cache is set after putString, the cache and the store stay in step; if
   * encryption returns null, both are left unchanged.
   */
  private void storeCards(JsonKVStore store, List<SuperCard2> cards) {
    String json = gson.toJson(cards);
    byte[] jsonBytes = json.getBytes(Charsets.UTF_8);

    EncryptedPayload encryptedPayload = AesCtrCipher
        .encrypt(jsonBytes, CryptoConstants.OBFUSCATION_KEY, CryptoConstants.CARD_ENCRYPTION_IV);
    if (encryptedPayload == null) {
      timber.log.Timber.e("Error while obfuscating super cards data");
      return;
    }

    String base64EncodedCards = com.google.common.io.BaseEncoding.base64().encode(encryptedPayload.cipher);
    store.putString(SUPER_CARDS_KEY, base64EncodedCards);
    cachedCards = cards;
  }

  /**
   * 1. Generate a new key pair.
   * 2. Form a signed request with the public key along with nonce and server time.
   * 3. Look up the server's public key in the reply.
   * 4. Derive the shared secret from the server's public key and our private key.
   * 5. Use this secret and the IV to decrypt the encrypted data returned by the server for every
   * card.
   * 6. Retrieve each supercard as JSON
   */
  public com.google.common.util.concurrent.ListenableFuture<List<SuperCard>> fetchSuperCards() {
    // Set to true before any work, so an exception or a failed fetch leaves a fetch pending; only
    // a decrypted result clears it.
    store.putBoolean(SHOULD_FETCH_SUPER_CARDS, true);
    try {
      // A fresh key pair is made for each fetch; its private key stays in this call's closures and
      // is used only to decrypt the reply.
      final KeyPair keyPair = KeyUtils.generateKeyPair();
      if (keyPair == null) {
        return com.google.common.util.concurrent.Futures.immediateFailedFuture(new RuntimeException("Couldn't generate key pair"));
      }

      final KeyPairWrapper pair = new KeyPairWrapper(keyPair);
      final long serverState = serverStateManager.getServerTime();
      // The access token is parsed as a long; a non-numeric token throws NumberFormatException,
      // which the catch below turns into a failed future.
      final long nonce = Long.parseLong(userAuthManager.getAccessToken());
      final GetSuperCardsRequest request = new GetSuperCardsRequest(nonce, serverState,
          pair.getPublicKeyBase64());

      return com.google.common.util.concurrent.Futures.transformAsync(signingAuthority.sign(request.getSigningPayload()),
          new com.google.common.util.concurrent.AsyncFunction<String, List<SuperCard>>() {
        @Override
        public com.google.common.util.concurrent.ListenableFuture<List<SuperCard>> apply(String signature) throws Exception {
          return sendRequest(signature);
        }

        public com.google.common.util.concurrent.ListenableFuture<List<SuperCard>> sendRequest(String requestSignature)
            throws Exception {
          request.setSignature(userAuthManager.getSignerId(), requestSignature);
          com.google.common.util.concurrent.ListenableFuture<GetSuperCardsResponse> responseFuture = superCardClient.getSuperCards(request);
          com.google.common.util.concurrent.ListenableFuture<List<SuperCard>> securedSuperCards = decryptCards(responseFuture,
              pair.getPrivateKey());

          // The side effects hang off the decrypted future, but that same future is returned. A
          // caller can therefore see it complete before the cards are stored, while getSuperCards
          // still shows the old list.
          com.google.common.util.concurrent.Futures.addCallback(securedSuperCards, new com.google.common.util.concurrent.FutureCallback<List<SuperCard>>() {
            @Override
            public void onSuccess(List<SuperCard> securedSuperCards) {
              handleFetchedCards(securedSuperCards);
            }

            public void handleFetchedCards(final List<SuperCard> securedSuperCards) {
              if (securedSuperCards != null) {
                // Cleared as soon as a list arrives, before the store write finishes; a later
                // storage failure only logs and does not set the flag again.
                store.putBoolean(SHOULD_FETCH_SUPER_CARDS, false);
                timber.log.Timber.d("Super cards fetched. Count of cards: %s", securedSuperCards.size());
                com.google.common.util.concurrent.Futures.addCallback(storeSuperCards(securedSuperCards), new com.google.common.util.concurrent.FutureCallback<Object>() {
                  @Override
                  public void onSuccess(Object result) {
                    // Listeners hear about new cards only after both the PIN store and the plain
                    // cache have been written.
                    notifyListeners();
                  }

                  @Override
                  public void onFailure(Throwable t) {
                    timber.log.Timber.e("Unable to cache super cards: " + t);
                  }
                });
              }
            }

            @Override
            public void onFailure(Throwable t) {
              timber.log.Timber.w(t, "Super cards fetch failed");
              // Sets the flag again so shouldFetchSuperCards reports a pending fetch after any
              // failure in signing, the request or decryption.
              store.putBoolean(SHOULD_FETCH_SUPER_CARDS, true);
            }
          });
          return securedSuperCards;
        }
      });
    } catch (Exception ex) {
      // Catches failures raised synchronously here, such as key generation or token parsing, and
      // returns a failed future instead of throwing.
      timber.log.Timber.w(ex, "Unable to fetch super cards");
      return com.google.common.util.concurrent.Futures.immediateFailedFuture(new Exception("Super card fetch failed", ex));
    }
  }

  private void notifyListeners() {
    for (SuperCardListener l : listeners) {
      l.onSuperCardsUpdated();
    }
  }

  public boolean shouldFetchSuperCards() {
    // True on a fresh store, where the key was never written, or whenever the last fetch left the
    // flag set.
    return !store.contains(SHOULD_FETCH_SUPER_CARDS) || store.getBoolean(SHOULD_FETCH_SUPER_CARDS);
  }

  /**
   * Scans the cached list in order and returns the first non-null card whose ID matches exactly,
   * case-sensitively. It returns null for an empty list, a blank ID or no match; note that
   * fetchIfCardsMissing compares IDs ignoring case.
   */
  public SuperCard2 findSuperCard(String superCardId) {
    List<SuperCard2> cards = getSuperCards();
    if (cards.size() != 0 && (!StringHelper.isBlank(superCardId))) {
      SuperCard2 card;
      Iterator superCardsIterator = cards.iterator();

      do {
        // An exhausted iterator means no card matched.
        if (!superCardsIterator.hasNext()) {
          return null;
        }

        card = (SuperCard2) superCardsIterator.next();
      } while (null == card || !card.getCardId().equals(superCardId));

      return card;
    }
    return null;
  }

  /**
   * The first active wallet super card whose details are cached, or null.
   */
  public SuperCard2 getCurrentCard() {
    // When several active wallet cards are cached, the order of getActiveSuperCards decides which
    // one is returned.
    for (WalletSuperCard walletSuperCard : walletService.getActiveSuperCards()) {
      SuperCard2 card = findSuperCard(walletSuperCard.cardID);
      if (card != null) {
        return card;
      }
    }
    return null;
  }

  public SuperCard2 getActiveSuperCard() {
    return getCurrentCard();
  }

  public com.google.common.util.concurrent.ListenableFuture<SuperCard> getSecuredSuperCard(String superCardId) {
    return getSuperCard(superCardId);
  }

  public com.google.common.util.concurrent.ListenableFuture<SuperCard> getCachedSuperCardById(String superCardId) {
    return getSuperCard(superCardId);
  }

  /**
   * Runs cachedCardsMigration first, so full cards are read from the PIN store only after any
   * older plain list has been copied there. The future fails if the migration fails, the stored
   * value is null, the list is empty, the ID is blank or no card matches exactly.
   */
  public com.google.common.util.concurrent.ListenableFuture<SuperCard> getSuperCard(final String superCardId) {
    final com.google.common.util.concurrent.SettableFuture<SuperCard> future = com.google.common.util.concurrent.SettableFuture.create();
    com.google.common.util.concurrent.Futures.addCallback(cachedCardsMigration(), new com.google.common.util.concurrent.FutureCallback<Object>() {
      @Override
      public void onSuccess(Object result) {
        encryptedStoreService.getValue(SUPER_CARDS_KEY, new PinSecureStore.ValueListener() {
          @Override
          public void onValue(String key, byte[] val) {
            // A null value means nothing has been stored under the key in the PIN store.
            if (val == null) {
              future.setException(new NullPointerException("SuperCards list is null for : " + superCardId));
              return;
            }

            String storedCards = new String(val, Charsets.UTF_8);

            List<SuperCard> securedSuperCards = gson
                .fromJson(storedCards, SuperCardConstants.TYPE_LIST_SECURED_SUPER_CARD);
            if (null == securedSuperCards || securedSuperCards.size() == 0 || StringHelper
                .isBlank(superCardId)) {
              future.setException(new Exception("SuperCards list is null or empty or superCardId is invalid. SuperCardId: " + superCardId));
              return;
            }

            for (SuperCard card : securedSuperCards) {
              if (null == card) {
                continue;
              }

              if (card.getCardId().equals(superCardId)) {
                future.set(card);
                return;
              }
            }

            future.setException(new Exception("Card not found for SuperCardId: " + superCardId));
          }

          @Override
          public void onError(Exception e) {
            future.setException(e);
          }

          @Override
          public boolean shouldDeleteAfterRead() {
            return false;
          }
        });
      }

      @Override
      public void onFailure(Throwable t) {
        future.setException(t);
      }
    });

    return future;
  }

  /**
   * Decryption runs on bgExecutor. If the server key cannot be decoded, an IllegalStateException
   * fails the whole future; cards that fail to decrypt one by one are dropped, so the result can
   * be shorter than the response data.
   */
  private com.google.common.util.concurrent.ListenableFuture<List<SuperCard>> decryptCards(
      com.google.common.util.concurrent.ListenableFuture<GetSuperCardsResponse> responseFuture,
      final PrivateKey privateKey) {
    timber.log.Timber.d("Inside get cards from the response: %s", responseFuture);
    return com.google.common.util.concurrent.Futures.transform(responseFuture,
        new com.google.common.base.Function<GetSuperCardsResponse, List<SuperCard>>() {
      @Override
      public List<SuperCard> apply(GetSuperCardsResponse response) {
        return parseResponse(response);
      }

      public List<SuperCard> parseResponse(GetSuperCardsResponse response) {
        List<SuperCardResponseData> superCardResponseData = response.getData();
        String base64ServerPubKey = response.getServerPubKey();

        byte[] serverPubKeyBytes = com.google.common.io.BaseEncoding.base64().decode(base64ServerPubKey);
        PublicKey serverKey;
        List<SuperCard> securedSuperCards = Lists.newArrayList();
        try {
          serverKey = KeyUtils.publicKeyFromBytes(serverPubKeyBytes);
          for (SuperCardResponseData data : superCardResponseData) {
            timber.log.Timber.d("Super card response data: %s", data);
            SuperCard card = decryptCard(data, privateKey, serverKey);
            if (card != null) {
              securedSuperCards.add(card);
            }
          }
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
          timber.log.Timber.w(e, "Error resolving server public key");
          throw new IllegalStateException("Error resolving server public key", e);
        }
        return securedSuperCards;
      }
    }, bgExecutor);
  }

  /**
   * Derives the shared secret from the server's public key and our private key, turns it into key
   * bytes and decrypts this card's data with AES-CTR and its own IV. It returns null on any
   * failure, and the secret is derived again for each card.
   */
  private SuperCard decryptCard(SuperCardResponseData data, PrivateKey privateKey,
      PublicKey publicKey) {
    SuperCard superCard = null;
    try {
      byte[] encryptedData = com.google.common.io.BaseEncoding.base64().decode(data.getCardData());
      byte[] iv = com.google.common.io.BaseEncoding.base64().decode(data.getIv());
      byte[] secretKey = KeyUtils.deriveKeyBytes(KeyUtils.deriveSharedSecret(publicKey, privateKey));
      if (secretKey == null) {
        return null;
      }

      byte[] json = AesCtrCipher.decrypt(encryptedData, secretKey, iv);
      if (json == null) {
        return null;
      }

      String userJson = new String(json, Charsets.UTF_8);
      superCard = gson.fromJson(userJson, SuperCard.class);
    } catch (NoSuchAlgorithmException | InvalidKeyException e) {
      timber.log.Timber.e("Error decoding super card");
    }
    return superCard;
  }

  public void onSuperCardsUpdated() {

  }

  public void setPhysicalRequested(boolean status) {
    store.putBoolean(PHYSICAL_SUPER_CARD_REQUESTED, status);
  }

  public void setRequestedTime(long time) {
    store.putLong(SUPER_CARD_REQUESTED_TIME, time);
  }

  /**
   * Can only clear the physical-requested flag, never set it. For example, with active cards A,
   * which is virtual, and B, which is physical, and newDebitCardID B, only A is checked; A is
   * virtual, so the flag becomes false.
   */
  public void updatePhysicalRequest(String newDebitCardID) {
    boolean isPhysicalNotRequested = true;
    for (WalletSuperCard walletSuperCard : walletService.getActiveSuperCards()) {
      if (!walletSuperCard.cardID.equals(newDebitCardID)) {
        SuperCard2 retrievedSuperCard = findSuperCard(walletSuperCard.cardID);
        if (null != retrievedSuperCard && !retrievedSuperCard.isVirtual()) {
          isPhysicalNotRequested = false;
          break;
        }
      }
    }
    if (isPhysicalNotRequested) {
      setPhysicalRequested(false);
    }
  }

  /**
   * Can only set the flag to true, when any active wallet card with a non-null ID matches a cached
   * physical card; it never clears the flag.
   */
  private void syncPhysicalRequest() {
    List<WalletSuperCard> activeCards = walletService.getActiveSuperCards();
    for (WalletSuperCard card : activeCards) {
      String digest = card.cardID;
      if (digest == null) continue;
      SuperCard2 superCard = findSuperCard(digest);
      if (null != superCard && !superCard.isVirtual()) {
        setPhysicalRequested(true);
      }
    }
  }

  /**
   * Returns the stored flags when present; otherwise it builds defaults that are not saved. A card
   * missing from the cache is treated like a physical card, so it gets SuperOTP off.
   */
  public Map<SecuritySetting, Boolean> getSecurityFlags(String superCardName) {
    Map<SecuritySetting, Boolean> superCardSecuritySetting;
    String settings = store.getString(SC_SECURITY_FLAGS_PREFIX + superCardName);
    if (StringHelper.isBlank(settings)) {
      superCardSecuritySetting =
          new HashMap<>();
      superCardSecuritySetting.put(SecuritySetting.SWIPE, SC_SETTINGS_SWIPE_DEFAULT_STATE);
      SuperCard2 card = findSuperCard(superCardName);
      // For legacy Virtual card, sync SuperOTP as ON for unmapped supercard id
      if (card != null && card.isVirtual()) {
        superCardSecuritySetting
            .put(SecuritySetting.SUPER_OTP, EXISTING_VIRTUAL_SC_SETTINGS_SUPER_OTP_DEFAULT_STATE);
      } else {
        // For legacy Physical cards, sync SuperOTP as OFF
        superCardSecuritySetting
            .put(SecuritySetting.SUPER_OTP, EXISTING_PHYSICAL_SC_SETTINGS_SUPER_OTP_DEFAULT_STATE);
      }
      superCardSecuritySetting
          .put(SecuritySetting.LOCATION, SC_SETTINGS_LOCATION_DEFAULT_STATE);
    } else {
      superCardSecuritySetting = gson.fromJson(settings, TYPE_MAP);
    }
    return superCardSecuritySetting;
  }

  /**
   * Unlike the fallback in getSecurityFlags, SuperOTP is on here regardless of card type.
   */
  public Map<SecuritySetting, Boolean> getDefaultSecurityFlags() {
    Map<SecuritySetting, Boolean> defaultSuperCardSecuritySetting = new HashMap<>();
    defaultSuperCardSecuritySetting.put(SecuritySetting.SWIPE, SC_SETTINGS_SWIPE_DEFAULT_STATE);
    defaultSuperCardSecuritySetting.put(SecuritySetting.SUPER_OTP, NEW_PHYSICAL_SC_SETTINGS_SUPER_OTP_DEFAULT_STATE);
    defaultSuperCardSecuritySetting.put(SecuritySetting.LOCATION, SC_SETTINGS_LOCATION_DEFAULT_STATE);
    return defaultSuperCardSecuritySetting;
  }

  public void addListener(SuperCardListener listener) {
    this.listeners.add(listener);
  }

  public interface SuperCardListener {

    void onSuperCardsUpdated();

  }


  @Override
  public void onFetchCompleted() {
    // The order matters: flags come from the new wallet data first, physical status is synced
    // against the cached cards, and only then may a fetch refresh those cards.
    cacheWalletSecurity();
    syncPhysicalRequest();
    fetchIfCardsMissing();
  }

  /**
   * Checks every wallet super card, not only active ones, against the cached IDs ignoring case,
   * and starts one fetch at the first card missing. An empty wallet never fetches, and the fetch
   * future is not kept.
   */
  public void fetchIfCardsMissing() {
    boolean isAtLeastOneMissing = false;
    List<SuperCard2> superCards = getSuperCards();
    for (WalletSuperCard walletSuperCard : walletService.getSuperCards()) {
      boolean found = false;
      for (SuperCard2 superCard : superCards) {
        if (superCard.getCardId().equalsIgnoreCase(walletSuperCard.cardID)) {
          found = true;
          break;
        }
      }
      if (!found) {
        isAtLeastOneMissing = true;
        break;
      }
    }
    if (isAtLeastOneMissing) {
      fetchSuperCards();
    }
  }

  /**
   * For each active card that carries non-empty settings, the stored flags are overwritten; cards
   * without settings keep whatever was saved before.
   */
  private void cacheWalletSecurity() {
    List<WalletSuperCard> superCards = walletService.getActiveSuperCards();
    if (superCards.isEmpty()) {
      timber.log.Timber.d("No super cards found in wallet response");
    } else {
      for (WalletSuperCard superCard : superCards) {
        if (superCard.securitySettings != null && superCard.securitySettings.size() > 0) {
          Map<SecuritySetting, Boolean> securityFlags =
              convertSecuritySettings(superCard.securitySettings);
          saveSecurityFlags(superCard.cardID, securityFlags);
        }
      }
    }
  }

  private Map<SecuritySetting, Boolean> convertSecuritySettings(
      Map<String, Boolean> securitySettings) {
    Map<SecuritySetting, Boolean> securitySettingsEnum = new ConcurrentHashMap<>();
    for (Map.Entry<String, Boolean> entry : securitySettings.entrySet()) {
      // Entries with null values are skipped because ConcurrentHashMap rejects null values.
      if (entry.getValue() != null) {
        securitySettingsEnum.put(
            SecuritySetting.getSecuritySettings(entry.getKey()),
            entry.getValue());
      }
    }
    return securitySettingsEnum;
  }

  private void saveSecurityFlags(String superCardId, Map<SecuritySetting, Boolean> flags) {
    store.putString(SC_SECURITY_FLAGS_PREFIX + superCardId, gson.toJson(flags));
  }

  /**
   * When the plain store has a card list but no migration flag, it decrypts that list, parses it
   * as full cards and writes it through storeSuperCards, returning that future. Otherwise it
   * succeeds at once; a failed decryption or parse yields the failed future created below.
   */
  private com.google.common.util.concurrent.ListenableFuture<Void> cachedCardsMigration() {
    com.google.common.util.concurrent.ListenableFuture<Void> migrationFuture = com.google.common.util.concurrent.Futures.immediateFailedFuture(new Exception("Couldn't migrate super " +
        "card to secured storage"));

    if (store.contains(SUPER_CARDS_KEY) && !store.contains(ENCRYPTED_STORE_MIGRATION_KEY)) {
      String base64Cards = store.getString(SUPER_CARDS_KEY);
      byte[] obfuscatedCardsJson = com.google.common.io.BaseEncoding.base64().decode(base64Cards);
      byte[] cardsJson = AesCtrCipher
          .decrypt(obfuscatedCardsJson, CryptoConstants.OBFUSCATION_KEY,
              CryptoConstants.CARD_ENCRYPTION_IV);
      if (cardsJson == null) {
        return migrationFuture;
      }

      String json = new String(cardsJson, Charsets.UTF_8);
      List<SuperCard> superCards = gson
          .fromJson(json, SuperCardConstants.TYPE_LIST_SECURED_SUPER_CARD);
      if (null == superCards) {
        return migrationFuture;
      }
      migrationFuture = storeSuperCards(superCards);
    } else {
      return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }
    return migrationFuture;
  }

  @Override
  public void onSuperCardSettingsChanged(String superCardId, Map<SecuritySetting, Boolean> flags) {
    // Settings pushed by the wallet replace the stored flags for that card as they are, with no
    // merge.
    saveSecurityFlags(superCardId, flags);
  }
}
