/*
 * Keeps each card's shadow card attributes in a local key-value store and uses each service
 * response to decide whether a wallet card stays enabled. Lookups read the store first and can
 * fall back to fetchCardAttributes. That method needs an authenticated session and enough tokens,
 * creates a ShadowCardQuad through the wallet and passes its values to ShadowCardClient. A
 * callback then either persists the attributes or disables the card. The constructor registers the
 * manager as a PIN listener, so each PIN state change re-resolves all wallet cards with fetching
 * allowed.
 */
package in.zeta.android.shadowcard;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.creditcard.ShadowCardQuad;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Card;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.util.concurrent.Executor;

import javax.inject.Named;

public class ShadowCardManager implements PinSecureStore.PinListener {

  private static final String STORE_NAME = "shadow_card_attributes";
  /**
   * Attributes are stored as Gson JSON under this prefix plus the card id. For example, card "42"
   * is stored under "CARD_ATTRS_42".
   */
  private static final String CARD_ATTRIBUTES_KEY_PREFIX = "CARD_ATTRS_";
  /**
   * Marker key in the same store. isAllDeleted checks only that the key exists, not the value
   * stored under it.
   */
  public static final String IS_ALL_DELETED = "isAllDeleted";
  /**
   * fetchCardAttributes compares the wallet's token version for a card against this threshold
   * before calling the service.
   */
  private static final int MIN_TOKEN_COUNT_FOR_FIND_BANK = 5;

  private static final Gson gson = new Gson();

  private ShadowCardClient shadowCardClient;
  private WalletManager walletService;
  private JsonKVStore store;
  @Named("doorAuthenticator")
  private AuthManager doorAuthenticator;
  private PinSecureStore encryptedStoreService;
  private GatekeeperManager gatekeeperService;

  public ShadowCardManager(
    final Context context,
    final String baseUrl,
    final PinSecureStore encryptedStoreService,
    final WalletManager walletService,
    @Named("doorAuthenticator") final AuthManager doorAuthenticator,
    final OkHttpClient okHttpClient,
    final Executor executor,
    final GatekeeperManager gatekeeperService
  ) {
    this.shadowCardClient =
      new ShadowCardClient(baseUrl, okHttpClient, executor);
    this.walletService = walletService;
    this.store = new JsonKVStore(context, STORE_NAME);
    this.doorAuthenticator = doorAuthenticator;
    this.encryptedStoreService = encryptedStoreService;
    this.gatekeeperService = gatekeeperService;
    this.encryptedStoreService.addPinListener(this);
  }

  /**
   * Returns the stored card attributes for given card, fetching them when
   * none are stored and fetching is allowed.
   */
  public ListenableFuture<CardAttributes> resolveCardAttributes(
    final Card card,
    final boolean allowFetch
  ) {
    final ListenableFuture<CardAttributes> resultFuture;

    final String cardId = card.getCardId();
    // An untokenized card resolves to null without touching the store or the network, even when
    // fetching is allowed.
    if (!walletService.isTokenized(card)) {
      timber.log.Timber.d("Unusable shadow card: " + card.getCardId());
      resultFuture = Futures.immediateFuture(null);
    } else {
      // Check if we have card attributes stored.
      final String cardAttributesStr =
        store.getString(CARD_ATTRIBUTES_KEY_PREFIX + cardId);
      // Stored attributes are returned in preference to a fetch. Only cards that pass both checks
      // in the fetch callback are ever stored, so a disabled card finds nothing here and is
      // fetched again when fetching is allowed.
      if (cardAttributesStr != null) {
        CardAttributes cardAttributes =
          gson.fromJson(cardAttributesStr, CardAttributes.class);
        resultFuture = Futures.immediateFuture(cardAttributes);
      } else if (!allowFetch) {
        resultFuture = Futures.immediateFuture(null);
      } else {
        resultFuture = fetchCardAttributes(cardId);
      }
    }

    return resultFuture;
  }

  /**
   * Synchronous lookup that never fetches. It returns null for untokenized cards and for cards
   * with nothing stored.
   */
  public CardAttributes getCachedCardAttributes(final Card card) {
    CardAttributes cardAttributes = null;

    final String cardId = card.getCardId();
    if (!walletService.isTokenized(card)) {
      timber.log.Timber.d("Unusable shadow card: " + card.getCardId());
    } else {
      // Check if we have card attributes stored.
      final String cardAttributesStr =
        store.getString(CARD_ATTRIBUTES_KEY_PREFIX + cardId);
      if (cardAttributesStr != null) {
        cardAttributes =
          gson.fromJson(cardAttributesStr, CardAttributes.class);
      }
    }

    return cardAttributes;
  }

  public ListenableFuture<CardAttributes> fetchCardAttributes(
    final String cardId
  ) {
    final ListenableFuture<CardAttributes> future;

    // Skip the fetch while not authenticated.
    if (!doorAuthenticator.isAuthenticated()) {
      future = Futures.immediateFuture(null);
    } else if (walletService.getTokenVersion(cardId) < MIN_TOKEN_COUNT_FOR_FIND_BANK) {
      // Fetch more tokens in this case.
      walletService.deleteToken(cardId);
      future = Futures.immediateFailedFuture(new Exception(
        "Insufficient tokens for getCardAttr call"));
    } else {
      final ListenableFuture<ShadowCardQuad> quadFuture =
        walletService.createCreditCardToken(cardId);
      // The future returned is the client's own, so callers get the attributes even when the
      // callback below disables the card. If token creation fails, this future fails and no
      // service call is made.
      future = Futures.transformAsync(quadFuture, new AsyncFunction<ShadowCardQuad,
        CardAttributes>() {
        @Override
        public ListenableFuture apply(final ShadowCardQuad shadowCardQuad)
          throws Exception {
          final ListenableFuture<CardAttributes>
            cardAttributesListenableFuture =
            shadowCardClient.getCardAttributes(shadowCardQuad.getCipher(),
              shadowCardQuad.getToken(), shadowCardQuad.getCipherId(),
              shadowCardQuad.getTokenId());

          Futures.addCallback(cardAttributesListenableFuture,
            new FutureCallback<CardAttributes>() {

              @Override
              public void onSuccess(final CardAttributes cardAttributes) {
                handleResponse(cardAttributes);
              }

              @Override
              public void onFailure(Throwable t) {
                timber.log.Timber.w(t, "Bank name couldn't be fetched");
              }

              public void handleResponse(final CardAttributes cardAttributes) {
                if (cardAttributes != null) {
                  // The checks run in order. A disallowed card is disabled first. An allowed
                  // credit card is disabled while the android_enable_credit_card_payment gate is
                  // off, which it defaults to. Only the remaining cards are persisted.
                  if (!cardAttributes.isAllowed) {
                    timber.log.Timber.d("Shadow card disabled: %s",
                      cardAttributes.errorDesc);
                    walletService.disableCard(cardId);
                  } else if (!gatekeeperService
                    .getGkValue("android_enable_credit_card_payment", false) &&
                    CardAttributes.CARD_BRAND_TYPE_CREDIT
                      .equalsIgnoreCase(cardAttributes.cardTypeDesc)) {
                    timber.log.Timber.d("Credit card addition not allowed. " +
                      "Disabling the credit card in wallet.");
                    walletService.disableCard(cardId);
                  } else {
                    final String cardAttributesStr =
                      gson.toJson(cardAttributes);
                    store.putString(
                      CARD_ATTRIBUTES_KEY_PREFIX + cardId,
                      cardAttributesStr
                    );
                  }
                } else {
                  timber.log.Timber.e("Card details were not saved: %s",
                    "GetCardAttr response is null");
                }
              }
            });
          return cardAttributesListenableFuture;
        }
      });
    }

    return future;
  }

  @Override
  public void onPinStateChanged() {
    refreshAllCardAttributes();
  }

  /**
   * The returned futures are ignored. Cards with stored attributes are not refetched, so this
   * fetches only for tokenized cards that have nothing stored.
   */
  public void refreshAllCardAttributes() {
    for (Card card : walletService.getCards()) {
      resolveCardAttributes(card, true);
    }
  }

  public void clearStore() {
    store.clearAll();
  }

  public void markAllDeleted() {
    store.putJson(IS_ALL_DELETED, true);
  }

  public boolean isAllDeleted() {
    return store.contains(IS_ALL_DELETED);
  }
}
