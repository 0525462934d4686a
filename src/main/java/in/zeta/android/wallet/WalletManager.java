/*
 * Keeps the user's wallet model for the app. It fetches the wallet from one of two server paths,
 * caches it in memory and in a JSON key-value store named "wallet", and keeps the raw server
 * payload beside it so callers can read fields the model lacks. Each successful fetch compares the
 * old and new wallets, tells several listener sets what changed, and then emits the new wallet on
 * walletObservable; a pushed ledger transaction updates a balance in place the same way. Card
 * operations build a request, sign its payload through the signing authority, and then call the
 * wallet API; some then write the result back into the cached wallet. Most card queries join the
 * wallet with instruments from a PaymentInstrumentGateway, which must be set before they run.
 */
package in.zeta.android.wallet;

import android.content.Context;

import com.google.common.base.Charsets;
import com.google.common.base.Function;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dagger.Lazy;

import in.zeta.otp.HotpGenerator;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.crypto.aes.AesCtrCipher;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.JsonMerger;
import in.zeta.android.commons.util.NetworkUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.creditcard.ShadowCardQuad;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.ssc.GetWalletResponse;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.ssc.GetWalletV2Request;
import in.zeta.android.ssc.model.AssociatedItem;
import in.zeta.android.ssc.model.SscProduct;
import in.zeta.android.supercard.SecuritySetting;
import in.zeta.android.supercard.SetSuperCardSettingsRequest;
import in.zeta.android.token.TokenCache;
import in.zeta.android.ledger.PushLedgerTransaction;
import in.zeta.android.wallet.request.AddCardRequest;
import in.zeta.android.wallet.request.AddSuperCardRequestV3;
import in.zeta.android.wallet.request.AddSuperCardRequestV4;
import in.zeta.android.wallet.request.UpdateCardStateRequest;
import in.zeta.android.wallet.request.UpdateCardStatesRequest;
import in.zeta.android.wallet.request.WalletCardRequest;
import in.zeta.android.wallet.response.CardSummary;
import in.zeta.android.wallet.response.CardStateResponse;
import in.zeta.android.wallet.response.WalletResponse;
import in.zeta.android.wallet.model.Card;
import in.zeta.android.wallet.model.Wallet;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.signatory.Signatory;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * One instance is built by injection. Its constructor subscribes it to push messages and to door
 * authentication, so a fetch can start without any caller asking for one. cachedWallet,
 * walletOriginalPayload and fetchWalletFuture are mutable fields read and replaced by both request
 * callbacks and public getters.
 */
@SuppressWarnings("CanBeFinal")
public class WalletManager {
    /**
     * Listener sets are CopyOnWriteArraySet, so a listener may be added or removed while a
     * notification loop runs; the loop sees the snapshot taken when it began.
     */
    private final Set<WalletFetchListener> fetchListeners = new CopyOnWriteArraySet<>();
    private final Set<BalanceChangeListener> balanceListeners = new CopyOnWriteArraySet<>();
    private final Set<NewShadowCardListener> newShadowCardListeners = new CopyOnWriteArraySet<>();
    private final Set<SuperCardSettingsChangeListener> superCardSettingsChangeListeners = new CopyOnWriteArraySet<>();
    private final Set<AssociatedItemsChangeListener> associatedItemsChangeListeners = new CopyOnWriteArraySet<>();
    private final Set<AvailableIfisChangedListener> availableIfisChangedListeners = new CopyOnWriteArraySet<>();
    private final ThreadPoolService threadPoolService;
    /**
     * Single Gson instance used to parse responses and to build the JSON strings that change
     * detection compares for equality.
     */
    private final Gson gson = new Gson();
    private final GatekeeperManager gatekeeperService;
    private final SscRepository sscService;
    /**
     * Holds the latest wallet and replays it to each new subscriber. It is fed only after a fetch
     * or a ledger push has been applied to the cached model, never by getWallet's lazy load from
     * the store.
     */
    public final io.reactivex.subjects.BehaviorSubject<Wallet> walletObservable = io.reactivex.subjects.BehaviorSubject.create();
    @Named("doorAuthenticator")
    protected final AuthManager doorAuthenticator;
    protected final AesCtrCipher aesEncryption;
    private WalletFetchInitiatedListener walletFetchInitiatedListener;
    /**
     * In-memory copy of the stored wallet. It is null until getWallet loads it or saveWallet sets
     * it, and it stays null while the store has no wallet, so each getWallet call then reads the
     * store again.
     */
    private Wallet cachedWallet;
    /**
     * The server request started by the last fetchWallet call. fetchWallet reuses it while it is
     * unfinished, so overlapping calls share one round trip.
     */
    private ListenableFuture<WalletResponse> fetchWalletFuture;
    /**
     * Key-value store named "wallet". It holds the model under "wallet", the raw server payload
     * under "wallet_original_payload", the last sync time, and the auto-auth flag.
     */
    protected JsonKVStore store;
    protected final WalletApi walletServiceClient;
    protected final TokenCache tokenService;
    private final WalletAuth walletAuthService;
    @Named("userAuthManager")
    protected final UserAuthManager userAuthManager;
    @Named("signingAuthority")
    protected final Signatory signingAuthority;
    /**
     * Dagger Lazy: the repository is created on the first get(), which happens in a fetch success
     * callback or in a card-pairing query.
     */
    protected final Lazy<CloudCardProgramRepository> cloudCardService;
    /**
     * Push key for messages that ask for a refresh; the constructor's second push listener answers
     * any such message with fetchWallet.
     */
    public static final String REFRESH_WALLET_ACTION_ITEM_ID = "wallet.RefreshWallet";
    private static final String STORE_NAME = "wallet";
    private static final String WALLET_KEY = "wallet";
    private static final String ATTR_HOTP_ACCESSOR = "hotp.accessor";
    public static final String IS_AUTO_AUTH_SET_UP = "wallet.isAutoAuthSetUp";
    public static final String HOTP_ACCESSOR_ATTR_ADDRESS_ALLOCATOR = "addressAllocator";
    public static final String HOTP_ACCESSOR_ATTR_SUPER_CARD = "superCard";
    public static final String HOTP_ACCESSOR_ATTR_ACS = "acs";
    public static final String HOTP_ACCESSOR_ATTR_ZAPPS = "zapps";
    private static final String SIRIUS_KEY = "sirius";
    /**
     * Criteria key that getCriteria uses as its only entry, to select cards regardless of ID.
     */
    private static final String WALLET_CRITERIA_KEY_FOR_ALL = "*";
    private static final String LAST_SERVER_SYNC_TIME_MS = "lastServerSyncTime";
    private static final String ATTR_HOTP_LENGTH = "hotp.length";
    private static final String ATTR_HOTP_GENERATION_TIME = "hotpGeneration.time";
    private static final String ATTR_HOTP_OTP_HASH = "hotp.hash";
    protected final PinSecureStore encryptedStoreService;
    private ListenableFuture<Boolean> autoAuthInProgressFuture;
    private static final String HOTP_GENERATION_EVENT_NAME = "hotpGenerationEvent";
    private static final String WALLET_ORIGINAL_PAYLOAD = "wallet_original_payload";
    public static final String PRODUCT_TYPE_EXPENSE_RTA = "ExpenseRTA";
    public static final String PRODUCT_TYPE_EXPENSE_REIMBURSEMENT = "ExpenseReimbursement";
    /**
     * Last raw server response for the wallet, as a JSON object. It is loaded lazily from the
     * store and replaced on each successful fetch; getWalletPayload lays the current model over
     * it.
     */
    private JsonObject walletOriginalPayload;
    private Context context;
    /**
     * Set after construction through setPaymentInstrumentGateway. Methods that read the primary
     * instrument or the instrument list dereference it directly, so it must be set before they are
     * called.
     */
    private PaymentInstrumentGateway paymentInstrumentServiceGateway;
    private AnalyticsTracker zetaAnalyticsManager;
    @Named("serverStateManager")
    private final ServerTimeStore serverStateManager;


    /**
     * Told each time fetchWallet is called, before the result is known, including calls that join
     * a request already in flight.
     */
    public interface WalletFetchInitiatedListener {
        void onWalletFetchInitiated();
    }

    /**
     * Told after a fetch has saved the new wallet, and also after a ledger push changes a balance.
     */
    public interface WalletFetchListener {
        void onFetchCompleted();
    }

    /**
     * Receives the card program whose balance a ledger push just changed, after fetch listeners
     * and the observable have run.
     */
    @Deprecated
    public interface BalanceChangeListener {
        void onBalanceChanged(WalletCardProgram cashCard);
    }

    /**
     * Receives each card in a freshly fetched wallet whose ID was not in the previous wallet; on
     * the first fetch that is every card.
     */
    public interface NewShadowCardListener {
        void onNewShadowCard(Card newCard);
    }

    /**
     * Told only after the server accepts a modifySuperCardSettings call. It receives the values
     * that were sent, not values read back from the server.
     */
    public interface SuperCardSettingsChangeListener {
        /*
         * @param cardId    ID of affected card
         * @param newValues new security settings for the card
         */
        void onSuperCardSettingsChanged(String cardId, Map<SecuritySetting, Boolean> newValues);
    }

    /**
     * Receives the IDs of card programs that are new, or whose JSON form changed, between two
     * fetches.
     */
    public interface AssociatedItemsChangeListener {
        /*
         * @param cardIds set of IDs of changed paymentInstruments
         */
        void onAssociatedItemsChanged(Set<String> cardIds);
    }

    /**
     * Told when the available IFI map differs from the one in the previous fetch, and always on
     * the first fetch.
     */
    public interface AvailableIfisChangedListener {
        public void onAvailableIfisChanged();
    }

    /**
     * Stores the injected collaborators and opens the store, then registers three triggers. A
     * "Transaction" push updates one balance; a refresh push starts fetchWallet; each door
     * authentication event also starts fetchWallet. The store and fields are assigned before the
     * listeners are added, because their handlers read them.
     */
    @Inject
    public WalletManager(Context context,
                         @Named("userAuthManager") UserAuthManager userAuthService,
                         WalletApi walletServiceClient,
                         WalletAuth walletAuthService,
                         @Named("doorAuthenticator") AuthManager doorAuthService,
                         TokenCache tokenService,
                         AesCtrCipher aesEncryption,
                         @Named("signingAuthority") Signatory signingAuthority,
                         Lazy<CloudCardProgramRepository> cloudCardService,
                         PinSecureStore encryptedStoreService,
                         @Named("pushMessageHandler") PushMessageHandler pushMessageHandler,
                         @Named("bgpool") ThreadPoolService threadPoolService,
                         GatekeeperManager gatekeeperService,
                         SscRepository sscService,
                         AnalyticsTracker zetaAnalyticsManager,
                         @Named("serverStateManager") ServerTimeStore serverStateManager) {
        this.userAuthManager = userAuthService;
        this.walletServiceClient = walletServiceClient;
        this.walletAuthService = walletAuthService;
        this.tokenService = tokenService;
        this.aesEncryption = aesEncryption;
        this.signingAuthority = signingAuthority;
        this.cloudCardService = cloudCardService;
        this.encryptedStoreService = encryptedStoreService;
        this.doorAuthenticator = doorAuthService;
        this.threadPoolService = threadPoolService;
        // The store is opened here rather than injected; every persisted value of this class lives
        // under the name "wallet".
        this.store = new JsonKVStore(context, STORE_NAME);
        this.context = context;
        this.gatekeeperService = gatekeeperService;
        this.sscService = sscService;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        this.serverStateManager = serverStateManager;
        // Push messages keyed "Transaction" carry a new balance for one ledger;
        // onLedgerTransactionPushed applies it without a full fetch.
        pushMessageHandler.addListener(new PushMessageListener<PushLedgerTransaction>(PushLedgerTransaction.class) {
            @Override
            public String getKey() {
                return "Transaction";
            }

            @Override
            protected void onMessage(String id, String via, PushLedgerTransaction pushType, JsonElement providerExtras) {
                onLedgerTransactionPushed(pushType);
            }
        });

        pushMessageHandler.addListener(new PushMessageListener<WalletPushTypes>(WalletPushTypes.class) {
            @Override
            public String getKey() {
                return REFRESH_WALLET_ACTION_ITEM_ID;
            }

            @Override
            protected void onMessage(String id, String via, WalletPushTypes pushType, JsonElement providerExtras) {
                fetchWallet();
            }
        });
        // Whenever the door authenticator reports an authentication event, a wallet fetch starts,
        // so the cached wallet follows the signed-in session.
        doorAuthenticator.addAuthenticationListener(this::fetchWallet);
    }

    public void setWalletFetchInitiatedListener(WalletFetchInitiatedListener walletFetchInitiatedListener) {
        this.walletFetchInitiatedListener = walletFetchInitiatedListener;
    }

    /**
     * Reads the flag stored under IS_AUTO_AUTH_SET_UP; the result for a missing key is whatever
     * JsonKVStore.getBoolean returns.
     */
    public boolean isAutoAuthSetUp() {
        return this.store.getBoolean(IS_AUTO_AUTH_SET_UP);
    }

    /**
     * Chooses a request version. V4 is used when the gatekeeper flag
     * "android_enable_add_super_card_v4" is on (default off) and a productID is given. V3 is used
     * when only productID is given, and the plain AddCardRequest when productID is null. For
     * example, flag off with productID 7 takes the V3 path. Every branch takes the signing payload
     * first, then attaches the signer ID and signature before sending, so the request must not
     * change after getSigningPayload is read.
     */
    public ListenableFuture<CardSummary> addPaymentCard(String cardNo, String cardName, long
            ifiId, Long productID) {

        // The wallet ID comes from the cached or stored wallet, so a wallet must have been fetched
        // or stored before a card can be added.
        long walletId = getWalletId();
        if (gatekeeperService.isEnabled("android_enable_add_super_card_v4", false) && productID != null) {
            final AddSuperCardRequestV4 request = new AddSuperCardRequestV4(walletId, cardNo, cardName, ifiId, productID, false);
            return Futures.transformAsync(signingAuthority.signData(request.getSigningPayload()),
                    signature -> {
                        request.setSignature(userAuthManager.getSignerId(), signature);
                        return walletServiceClient.addSuperCardV4(request);
                    }
            );
        } else if (productID != null) {
            final AddSuperCardRequestV3 request = new AddSuperCardRequestV3(walletId, cardNo, cardName, ifiId, productID, false);
            return Futures.transformAsync(signingAuthority.signData(request.getSigningPayload()),
                    signature -> {
                        request.setSignature(userAuthManager.getSignerId(), signature);
                        return walletServiceClient.addSuperCardV3(request);
                    }
            );
        } else {
            final AddCardRequest request = new AddCardRequest(walletId, cardNo, cardName, ifiId);
            return Futures.transformAsync(signingAuthority.signData(request.getSigningPayload()),
                    signature -> {
                        request.setSignature(userAuthManager.getSignerId(), signature);
                        return walletServiceClient.addSuperCard(request);
                    }
            );
        }
    }

    /**
     * Signs and sends a state change for one card. The response is mapped to null so callers see
     * only success or failure. The cached wallet is left as it is; a later fetch brings the new
     * state.
     */
    private ListenableFuture<Void> updateCardState(String cardId, PaymentInstrumentState state) {
        long walletId = getWalletId();
        final UpdateCardStateRequest request = new UpdateCardStateRequest(String.valueOf(walletId), cardId, state);
        return Futures.transformAsync(signingAuthority.signData(request.getSigningPayload()),
                signature -> {
                    request.setSignature(userAuthManager.getSignerId(), signature);
                    return Futures.transform(walletServiceClient.updateCardState(request), res -> null);
                }
        );
    }

    /**
     * Same flow as updateCardState, but sends a list of card IDs in one bulk request; an empty
     * list is still signed and sent.
     */
    private ListenableFuture<Void> updateCardStates(List<String> cardIds, PaymentInstrumentState state) {
        long walletId = getWalletId();
        final UpdateCardStatesRequest request = new UpdateCardStatesRequest(String.valueOf(walletId), cardIds, state);
        return Futures.transformAsync(signingAuthority.signData(request.getSigningPayload()),
                signature -> {
                    request.setSignature(userAuthManager.getSignerId(), signature);
                    return Futures.transform(walletServiceClient.bulkUpdateCardState(request), res -> null);
                }
        );
    }

    public ListenableFuture<Void> disableCard(String cardId) {
        return updateCardState(cardId, PaymentInstrumentState.DISABLED);
    }

    public ListenableFuture<Void> enableCard(String cardId) {
        return updateCardState(cardId, PaymentInstrumentState.ENABLED);
    }

    /**
     * Disables every ENABLED card among the primary instrument's programs except cardId, in one
     * bulk call. For example, with A, B and C enabled and cardId B, the request carries [A, C]
     * with DISABLED. If cardId was not enabled, remove changes nothing and every enabled card is
     * sent.
     */
    public ListenableFuture<Void> removeFromEnabledCards(String cardId) {
        List<String> enabledCardIds = getCardIdsByState(PaymentInstrumentState.ENABLED);
        enabledCardIds.remove(cardId);
        return updateCardStates(enabledCardIds, PaymentInstrumentState.DISABLED);
    }

    /**
     * Compares states with ==, which is exact for enum constants. Only programs linked to the
     * primary payment instrument are considered, so the list is empty when the gateway reports no
     * primary instrument.
     */
    public ArrayList<String> getCardIdsByState(PaymentInstrumentState state) {
        ArrayList<String> cardIdsByState = new ArrayList<>();

        for( WalletCardProgram walletCardProgram : getPaymentInstrumentCards())
        {
            if(state == walletCardProgram.cardState)
            {
                cardIdsByState.add(walletCardProgram.cardID);
            }
        }

        return cardIdsByState;
    }

    /**
     * Signs a WalletCardRequest, sends it, and on success writes ENABLED into the cached and
     * stored wallet through saveCardState. A failure is logged there and also reaches the caller
     * through the returned future. The returned future is the server call itself, and the local
     * save runs in a separate callback.
     */
    public ListenableFuture<CardStateResponse> enableSuperCard(final String cardId) {
        return Futures.transformAsync(signCardRequest(cardId), request -> {
            ListenableFuture<CardStateResponse> future = walletServiceClient.enableSuperCard(request);
            Futures.addCallback(future, new FutureCallback<CardStateResponse>() {
                @Override
                public void onSuccess(CardStateResponse result) {
                    saveCardState(cardId, WalletSuperCard.CardState.ENABLED);
                }

                @Override
                public void onFailure(Throwable thrown) {
                    timber.log.Timber.w(thrown);
                }
            });
            return future;
        });
    }

    /**
     * Same flow as enableSuperCard, but sends the disable call and saves DISABLED on success.
     */
    public ListenableFuture<CardStateResponse> disableSuperCard(final String cardId) {
        return Futures.transformAsync(signCardRequest(cardId), request -> {
            ListenableFuture<CardStateResponse> future = walletServiceClient.disableSuperCard(request);
            Futures.addCallback(future, new FutureCallback<CardStateResponse>() {
                @Override
                public void onSuccess(CardStateResponse result) {
                    saveCardState(cardId, WalletSuperCard.CardState.DISABLED);
                }

                @Override
                public void onFailure(Throwable thrown) {
                    timber.log.Timber.w(thrown);
                }
            });
            return future;
        });
    }

    /**
     * Sets the super card's state by enum name and then persists the whole wallet, so the change
     * survives restarts. When the wallet has no such card, nothing is saved. A wallet is expected
     * to be present when this runs.
     */
    private void saveCardState(String cardId, WalletSuperCard.CardState cardState) {
        Wallet wallet = getWallet();
        if (wallet.hasSuperCard(cardId)) {
            WalletSuperCard superCard = wallet.getSuperCard(cardId);
            if (superCard != null) {
                superCard.setState(cardState.name());
            }
            saveWallet(wallet);
            timber.log.Timber.d("Local wallet super card state updated");
        }
    }

    /**
     * Same flow as enableSuperCard, but saves BLOCKED on success; isSuperCardBlocked and
     * isPermanentlyBlocked read that state back.
     */
    public ListenableFuture<CardStateResponse> blockSuperCard(final String cardId) {
        return Futures.transformAsync(signCardRequest(cardId), request -> {
            ListenableFuture<CardStateResponse> future = walletServiceClient.blockSuperCard(request);
            Futures.addCallback(future, new FutureCallback<CardStateResponse>() {
                @Override
                public void onSuccess(CardStateResponse result) {
                    saveCardState(cardId, WalletSuperCard.CardState.BLOCKED);
                }

                @Override
                public void onFailure(Throwable thrown) {
                    timber.log.Timber.w(thrown);
                }
            });
            return future;
        });
    }

    /**
     * Builds a request for the current wallet ID and card, signs its payload, and resolves to that
     * same request with the signer ID and signature attached. A signing failure fails the returned
     * future.
     */
    public ListenableFuture<WalletCardRequest> signCardRequest(final String cardId) {
        long walletId = getWalletId();
        final WalletCardRequest request = new WalletCardRequest(walletId, cardId);
        return Futures.transform(signingAuthority.signData(request.getSigningPayload()), signature -> {
            request.setSignature(userAuthManager.getSignerId(), signature);
            return request;
        });
    }

    /**
     * Null when no wallet is cached or stored.
     */
    public Long getWalletId() {
        Wallet wallet = getWallet();
        return wallet == null ? null : wallet.getId();
    }

    /**
     * Lazy cache. The first call that finds a stored wallet parses it once; later calls return the
     * same object, so a caller that changes it changes the cached model until saveWallet persists
     * it.
     */
    public Wallet getWallet() {
        if (cachedWallet != null) {
            return cachedWallet;
        }
        cachedWallet = store.getJson(WALLET_KEY, Wallet.class);
        return cachedWallet;
    }

    /**
     * Expects the response shape, with the wallet nested inside a WalletResponse. It returns null
     * when Gson yields null, as it does for a JSON null input.
     */
    public Wallet parseWallet(JsonElement jElement) {
        WalletResponse response = gson.fromJson(jElement, WalletResponse.class);
        return response != null ? response.getWallet() : null;
    }

    /**
     * Lays the current model over the stored raw payload. The model is wrapped in a WalletResponse
     * built from new Wallet(wallet), turned into a JSON tree, and combined with the stored
     * original by JsonMerger.merge, with the model's tree as the second argument. If the payload
     * or the wallet is missing, or the tree is not an object, the stored payload is returned
     * unmodified, which may be null.
     */
    public JsonObject getWalletPayload() {
        JsonObject walletPayload;
        // The raw payload is loaded from the store only on the first need; later calls use the
        // field that fetchWallet keeps current.
        if (walletOriginalPayload == null) {
            walletOriginalPayload = store.getJson(WALLET_ORIGINAL_PAYLOAD, JsonObject.class);
        }
        Wallet wallet = getWallet();

        if (walletOriginalPayload == null || wallet == null) {
            walletPayload = walletOriginalPayload;
        } else {
            WalletResponse walletResponse = new WalletResponse();
            walletResponse.setWallet(new Wallet(wallet));
            JsonElement modifiedWalletPayloadElement = gson.toJsonTree(walletResponse);
            if (!modifiedWalletPayloadElement.isJsonObject()) {
                walletPayload = walletOriginalPayload;
            } else {
                walletPayload = JsonMerger.merge(walletOriginalPayload, modifiedWalletPayloadElement.getAsJsonObject());
            }
        }

        return walletPayload;
    }

    /**
     * Writes to the store and then to the in-memory cache. Every local change to the wallet in
     * this class goes through here, so the two copies stay equal.
     */
    private void saveWallet(Wallet wallet) {
        store.putJson(WALLET_KEY, wallet);
        cachedWallet = wallet;
    }

    /**
     * Starts a request only when the last one is null, done or cancelled; otherwise this caller
     * joins the pending request. Each call returns its own SettableFuture and adds its own success
     * callback. When two calls share one request, the save and notify steps in onSuccess therefore
     * run once per call.
     */
    public ListenableFuture<Wallet> fetchWallet() {
        final SettableFuture<Wallet> future = SettableFuture.create();

        if (fetchWalletFuture == null || fetchWalletFuture.isDone() || fetchWalletFuture.isCancelled()) {
            // The gatekeeper flag "app.enable_ssc_getwallet" (default on) sends the request
            // through the repository's getWalletV2. When the flag is off, the wallet API is called
            // directly. Both paths pass the user ID and the criteria from getCriteria.
            if (gatekeeperService.isEnabled("app.enable_ssc_getwallet", true)) {
                fetchWalletFuture = Futures.transform(sscService.getWalletV2(
                        userAuthManager.getUserId(),
                        getCriteria()),
                        new Function<GetWalletResponse, WalletResponse>() {
                            @Override
                            public WalletResponse apply(GetWalletResponse getWalletResponse) {
                                // Serializes the repository response to a JSON tree and reads it
                                // back as WalletResponse, so the two types only need matching JSON
                                // field names.
                                return gson.fromJson(gson.toJsonTree(getWalletResponse), WalletResponse.class);
                            }
                        }
                );
            } else {
                fetchWalletFuture = walletServiceClient.fetchWallet(userAuthManager.getUserId(), getCriteria());
            }
        }

        Futures.addCallback(fetchWalletFuture, new FutureCallback<WalletResponse>() {
            @Override
            public void onSuccess(WalletResponse response) {
                // The old wallet is rebuilt from the previously stored raw payload, not from
                // cachedWallet, so it must be read before the payload field and its store entry
                // are replaced below. On the first fetch there is no payload, the old wallet is
                // null, and listeners treat every card as new.
                Wallet newWallet = response.getWallet();
                timber.log.Timber.v("fetched wallet " + newWallet);
                if (walletOriginalPayload == null) {
                    walletOriginalPayload = store.getJson(WALLET_ORIGINAL_PAYLOAD, JsonObject.class);
                }
                Wallet oldWallet = (walletOriginalPayload != null) ? gson.fromJson(walletOriginalPayload, WalletResponse.class).getWallet()
                        : null;
                // The new model is saved before any listener runs, so a listener that calls
                // getWallet sees the new wallet.
                saveWallet(newWallet);
                // Keeps the raw server JSON, so getWalletPayload and the payload lookups can see
                // fields the model does not map.
                walletOriginalPayload = response.getOriginalPayload().getAsJsonObject();
                store.putJson(WALLET_ORIGINAL_PAYLOAD, walletOriginalPayload);
                // Hands the new card programs to the cloud card repository for refreshing; the
                // card-pairing queries later read programs from that repository.
                cloudCardService.get().refreshChangedPrograms(newWallet.getCardPrograms());
                notifyWalletChanged(oldWallet, newWallet);
                // Records the time reported by ServerTimeStore, not the device clock, as the last
                // sync time; getServerSyncTime reads it back.
                saveServerSyncTime(serverStateManager.getServerTime());
                future.set(newWallet);
            }

            @Override
            public void onFailure(Throwable thrown) {
                // A failed fetch leaves the cached wallet, the payload and the sync time
                // unchanged, and passes the error to this call's future.
                timber.log.Timber.w(thrown, "wallet fetch failed");
                future.setException(thrown);
            }
        });
        // Runs synchronously before the method returns, on every call, whether a new request
        // started or an existing one was joined.
        if (walletFetchInitiatedListener != null) {
            walletFetchInitiatedListener.onWalletFetchInitiated();
        }
        return future;
    }

    /**
     * Runs the notifications in a fixed order: new shadow cards, fetch completion, associated-item
     * changes, and then IFI changes. The observable emits last, once all of them have run.
     */
    private void notifyWalletChanged(Wallet oldWallet, Wallet newWallet) {
        notifyNewShadowCards(oldWallet, newWallet);
        notifyFetchListeners();
        notifyAssociatedItemsChanged(oldWallet, newWallet);
        reportAvailableIfisChange(oldWallet, newWallet);

        // All above changes have been applied to the model
        walletObservable.onNext(newWallet);
    }

    /**
     * Detects a change by comparing the Gson JSON strings of the old and new IFI maps, so the
     * iteration order of each map counts as well as its content. A null old wallet, as on the
     * first fetch, always counts as changed.
     */
    private void reportAvailableIfisChange(Wallet oldWallet, Wallet newWallet) {
        final boolean updated = oldWallet == null ||
                !gson.toJson(oldWallet.getAvailableIFIs()).equals(gson.toJson(newWallet.getAvailableIFIs()));

        if (updated) {
            // Report available wallets to AA
            zetaAnalyticsManager.setUserProperty("availableIFIs", getAvailableIfisString());
            notifyAvailableIfisChanged();
        }
    }

    /**
     * Builds the string from the key set's toString form. For example, keys 101 and 202 give
     * "[101, 202]"; the brackets are then cut off and ", " becomes ",", which yields "101,202". No
     * wallet or an empty map gives null, and the length check also returns null for a
     * two-character "[]".
     */
    public String getAvailableIfisString() {
        String availableIfisStringArray = null;
        if (getIfiMap().size() != 0)
            availableIfisStringArray = String.valueOf(getIfiMap().keySet());
        if (StringHelper.isBlank(availableIfisStringArray) || availableIfisStringArray.length() <= 2)
            return null;
        //Convert eg: [12345, 12394, 12342, 12343] stringArray to 12345,12394,12342,12343 string
        return availableIfisStringArray.substring(1, availableIfisStringArray.length() - 1).replace(", ", ",");
    }

    /**
     * Listener exceptions are not caught here, so one that throws stops the loop and propagates
     * into the fetch success callback.
     */
    private void notifyAvailableIfisChanged() {
        for (AvailableIfisChangedListener listener : availableIfisChangedListeners) {
            listener.onAvailableIfisChanged();
        }
    }

    /**
     * Covers every card program in the wallet, not only those of the primary instrument. Duplicate
     * IDs collapse into one entry, and the set is empty when there is no wallet.
     */
    public Set<String> getWalletCardIds() {
        Set<String> cardIds = new HashSet<>();
        Wallet wallet = getWallet();
        if (wallet != null) {
            for (WalletCardProgram cardProgram : wallet.getCardPrograms()) {
                cardIds.add(cardProgram.cardID);
            }
        }
        return cardIds;
    }

    /**
     * With no old wallet, every current card ID is reported. Otherwise it reports IDs that appear
     * only in the new list, plus IDs whose JSON form changed. IDs found only in the old list are
     * not reported. For example, old {A, B} and new {B changed, C} give {B, C}.
     */
    private void notifyAssociatedItemsChanged(Wallet oldWallet, Wallet newWallet) {
        if (oldWallet == null) {
            notifyAssociatedItemsListeners(getWalletCardIds());
            return;
        }

        List<WalletCardProgram> oldPrograms = oldWallet.getCardPrograms();
        List<WalletCardProgram> newPrograms = newWallet.getCardPrograms();
        boolean exists;
        Set<String> changedCards = new HashSet<>();

        for (WalletCardProgram p: newPrograms) {
            exists = false;
            for (WalletCardProgram oldP: oldPrograms) {
                if (oldP.cardID.equals(p.cardID)) {
                    exists = true;
                    break;
                }
            }
            //Program does not exist in old list
            if (!exists) {
                changedCards.add(p.cardID);
            }
        }

        // Second pass: a program present in both lists counts as changed when its Gson JSON
        // differs. Only the first program in the new list with a matching cardID is compared.
        for (WalletCardProgram oldP: oldPrograms) {
            for (WalletCardProgram p: newPrograms) {
                if (oldP.cardID.equals(p.cardID)) {
                    if (!gson.toJson(oldP).equals(gson.toJson(p))) {
                        changedCards.add(oldP.cardID);
                    }
                    break;
                }
            }
        }
        // Listeners are called even when the set is empty, so they also hear about fetches that
        // changed nothing.
        notifyAssociatedItemsListeners(changedCards);
    }

    /**
     * A card counts as new when there is no old wallet or hasCard reports no card with its ID.
     * Each new card is announced separately, in the order of the new wallet's card list.
     */
    private void notifyNewShadowCards(Wallet oldWallet, Wallet newWallet) {
        for (Card card : newWallet.getCards()) {
            if (oldWallet == null || !oldWallet.hasCard(card.getCardId())) {
                notifyNewShadowCard(card);
            }
        }
    }

    private void notifyNewShadowCard(Card card) {
        // Holds the set's monitor while iterating. A listener that throws is logged and the
        // remaining listeners still run.
        synchronized (newShadowCardListeners) {
            for (NewShadowCardListener listener : newShadowCardListeners) {
                try {
                    listener.onNewShadowCard(card);
                } catch (Throwable t) {
                    timber.log.Timber.w(t, "Exception in new shadow card card listener");
                }
            }
        }
    }

    /**
     * Applies a pushed balance without a full fetch: it finds the program by ledger ID, sets its
     * value amount, saves, and then notifies. A push that arrives before any wallet is cached or
     * stored, or that names an unknown ledger, is dropped.
     */
    private void onLedgerTransactionPushed(PushLedgerTransaction pushType) {
        Wallet wallet = getWallet();
        if (wallet == null) {
            return;
        }
        WalletCardProgram walletCardProgram = wallet.getCardProgramByLedgerId(pushType.getLedgerID());
        if (walletCardProgram != null) {
            // The program belongs to the cached wallet object, so setting it changes the model in
            // memory; saveWallet then persists that change.
            walletCardProgram.setValueAmount(pushType.getNewBalance()); //use valueAmount
            saveWallet(wallet);
            notifyFetchListeners();

            // All above changes have been applied to the model
            walletObservable.onNext(wallet);

            // Balance listeners run last, after fetch listeners and after the observable already
            // holds the updated wallet.
            notifyBalanceListeners(walletCardProgram);
        }
    }

    private void notifyBalanceListeners(WalletCardProgram cashCard) {
        synchronized (balanceListeners) {
            for (BalanceChangeListener listener : balanceListeners) {
                try {
                    listener.onBalanceChanged(cashCard);
                } catch (Throwable t) {
                    timber.log.Timber.w(t, "Exception in balance update listener");
                }
            }
        }
    }

    /**
     * Called after a fetch and after a ledger balance change. A listener that throws is logged
     * without stopping the others.
     */
    private void notifyFetchListeners() {
        synchronized (fetchListeners) {
            for (WalletFetchListener listener : fetchListeners) {
                try {
                    listener.onFetchCompleted();
                } catch (Throwable t) {
                    timber.log.Timber.w(t, "Exception in wallet fetch listener");
                }
            }
        }
    }

    /**
     * Adding the same listener twice keeps one entry, because the set ignores duplicates.
     */
    public void addFetchListener(WalletFetchListener listener) {
        fetchListeners.add(listener);
    }

    public void addBalanceListener(BalanceChangeListener listener) {
        balanceListeners.add(listener);
    }

    public void addSuperCardSettingsChangeListener(SuperCardSettingsChangeListener listener) {
        superCardSettingsChangeListeners.add(listener);
    }

    public void removeBalanceListener(BalanceChangeListener listener) {
        balanceListeners.remove(listener);
    }

    public void addNewShadowCardListener(NewShadowCardListener listener) {
        newShadowCardListeners.add(listener);
    }

    public void removeNewShadowCardListener(NewShadowCardListener listener) {
        newShadowCardListeners.remove(listener);
    }

    public void addAvailableIfisChangedListener(AvailableIfisChangedListener listener) {
        availableIfisChangedListeners.add(listener);
    }


    /**
     * Returns the first "Cash" program among the primary instrument's programs, in the gateway's
     * associated-item order, or null when there is none.
     */
    private WalletCardProgram getCashCard() {
        final List<WalletCardProgram> cashCards = getCardsByProductType("Cash");
        return cashCards.isEmpty() ? null : cashCards.get(0);
    }

    /**
     * Matches productType ignoring case. A program with a null productType never matches, because
     * equalsIgnoreCase returns false for null.
     */
    private List<WalletCardProgram> getCardsByProductType(String productType) {
        final List<WalletCardProgram> cardProgramsList = new ArrayList<>();
        List<WalletCardProgram> walletCardPrograms = getPaymentInstrumentCards();

        for (WalletCardProgram walletCardProgram : walletCardPrograms) {
            if (productType.equalsIgnoreCase(walletCardProgram.productType)) {
                cardProgramsList.add(walletCardProgram);
            }
        }

        return cardProgramsList;
    }

    /**
     * Joins the gateway's primary instrument with the wallet. For each associated item, in order,
     * it adds every wallet program whose cardID equals the item's uniquing ID. For example, items
     * [X, Y] and programs Y and X give [X, Y]. With no primary instrument, no associated items, or
     * no wallet, the list is empty.
     */
    private List<WalletCardProgram> getPaymentInstrumentCards() {
        final List<WalletCardProgram> walletCardPrograms = Lists.newArrayList();
        SscProduct primaryPaymentInstrument = paymentInstrumentServiceGateway.getPrimaryPaymentInstrument();

        if (primaryPaymentInstrument == null || primaryPaymentInstrument.getAssociatedItems().isEmpty()) {
            return walletCardPrograms;
        }

        Wallet wallet = getWallet();

        if (wallet != null) {
            for (AssociatedItem associatedItem : primaryPaymentInstrument.getAssociatedItems()) {
                for (WalletCardProgram walletCardProgram : wallet.getCardPrograms()) {
                    if (walletCardProgram.cardID.equals(associatedItem.getUniquingId())) {
                        walletCardPrograms.add(walletCardProgram);
                    }
                }
            }
        }
        return walletCardPrograms;
    }

    /**
     * Returns every card program in the wallet, unfiltered, or an immutable empty list when there
     * is no wallet.
     */
    public List<WalletCardProgram> getCashCardsList() {
        Wallet wallet = getWallet();
        return wallet == null ? Collections.<WalletCardProgram>emptyList() : wallet.getCardPrograms();
    }

    /**
     * Pairs each of the primary instrument's programs with its cloud program from the repository.
     * Programs whose cloud program lookup returns null are left out.
     */
    public List<CardProgramPair> getCardsWithProgram() {
        final List<CardProgramPair> cardProgramPair = new ArrayList<>();
        final List<WalletCardProgram> walletCardPrograms = getPaymentInstrumentCards();

        for (WalletCardProgram walletCardProgram : walletCardPrograms) {
            CloudCardProgram cardProgram = cloudCardService.get().getCardProgram(walletCardProgram.cardProgramID);
            if (cardProgram != null) {
                CardProgramPair cardProgramPairObject = new CardProgramPair(walletCardProgram, cardProgram);
                cardProgramPair.add(cardProgramPairObject);
            }
        }

        return cardProgramPair;
    }
    /**
     * Same pairing as getCardsWithProgram, but over all wallet programs rather than only the
     * primary instrument's; findCloudCard searches this list.
     */
    public List<CardProgramPair> getWalletCardsWithProgram() {
        final List<CardProgramPair> cardProgramPair = new ArrayList<>();
        final List<WalletCardProgram> walletCardPrograms = getCashCardsList();

        for (WalletCardProgram walletCardProgram : walletCardPrograms) {
            CloudCardProgram cardProgram = cloudCardService.get().getCardProgram(walletCardProgram.cardProgramID);
            if (cardProgram != null) {
                CardProgramPair cardProgramPairObject = new CardProgramPair(walletCardProgram, cardProgram);
                cardProgramPair.add(cardProgramPairObject);
            }
        }

        return cardProgramPair;
    }

    /**
     * Calls getWallet only so that cachedWallet is loaded, then looks the card up in the cached
     * model.
     */
    public WalletCardProgram getWalletCard(String cardID) {
        getWallet();
        return cachedWallet == null ? null : cachedWallet.getCardProgramByCardId(cardID);
    }

    /**
     * Keyed by IFI ID. Returns an immutable empty map when there is no wallet.
     */
    public Map<Long, String> getIfiMap() {
        Wallet wallet = getWallet();
        return wallet == null ? Collections.<Long, String>emptyMap() : wallet.getAvailableIFIs();
    }

    /**
     * Finds a primary-instrument program whose cardID matches ignoring case and returns it paired
     * with its cloud program. A match with no cloud program is skipped, and the search continues.
     */
    public CardProgramPair getCardWithProgram(String cardId) {

        List<WalletCardProgram> walletCardPrograms = getPaymentInstrumentCards();

        for (WalletCardProgram walletCardProgram : walletCardPrograms) {
            if (walletCardProgram.cardID.equalsIgnoreCase(cardId)) {
                CloudCardProgram cardProgram = cloudCardService.get().getCardProgram(walletCardProgram.cardProgramID);
                if (cardProgram != null) {
                    return new CardProgramPair(walletCardProgram, cardProgram);
                }
            }
        }

        return null;
    }

    /**
     * Fails at once when no secret is set up. Otherwise the message is the rounded time, then the
     * session token, then the rounded time again. The returned future completes only when the
     * secret listener registered below is called, either with a code or with an error. Only
     * length, time and step shape the code here.
     */
    public ListenableFuture<String> generateHotp(int length, long time, long step, String message) {
        if (!walletAuthService.hasSecret()) {
            timber.log.Timber.e("Either pin or wallet auto up set up is not completed");
            return Futures.immediateFailedFuture(new IllegalStateException("can't get hotp, Either pin or wallet auto up set up is not completed"));
        }

        String hotpTime = formatHotpTime(time, step);
        timber.log.Timber.d("Time being used for HOTP: %s", hotpTime);
        // Example: rounded time 990 and token T give the message "990T990", which is encoded as
        // UTF-8 for the generator.
        final String finalMessage = hotpTime + userAuthManager.getUserSessionToken() + hotpTime;
        final SettableFuture<String> resultFuture = SettableFuture.create();

        // The secret arrives through this listener rather than as a return value.
        // shouldDeleteAfterRead returns false, so the secret is not marked for deletion after this
        // read.
        walletAuthService.setSecretListener(new PinSecureStore.ValueListener() {
            @Override
            public void onValue(String key, byte[] result) {
                try {
                    long hotp = HotpGenerator.generate(result, finalMessage.getBytes(Charsets.UTF_8));
                    // Keeps the last length decimal digits, then pads on the left with zeros. For
                    // example, length 6 and a value of 1234567 give "234567", and a value of 42
                    // gives "000042". 10 to the power length must fit in an int, which holds for
                    // lengths up to 9.
                    long hotpGenerated = hotp % com.google.common.math.IntMath.pow(10, length);
                    String formattedGeneratedHtop = com.google.common.base.Strings.padStart(String.valueOf(hotpGenerated), length, '0');
                    resultFuture.set(formattedGeneratedHtop);
                } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalStateException e) {
                    timber.log.Timber.w(e, "couldn't generate hotp");
                    resultFuture.setException(e);
                }
            }

            @Override
            public void onError(Exception e) {
                resultFuture.setException(e);
            }

            @Override
            public boolean shouldDeleteAfterRead() {
                return false;
            }
        });

        return resultFuture;
    }

    /**
     * Rounds time down to a multiple of step. For example, time 1000 and step 30 give 1000 - 10 =
     * 990, so every time from 990 to 1019 yields the same message and code. A step of zero throws
     * ArithmeticException.
     */
    private String formatHotpTime(long time, long step) {
        return String.valueOf(time - time % step);
    }

    /**
     * Removes shadow cards that have no tokens through the list's own iterator, so the list passed
     * in is itself changed. Other card types pass through untouched.
     */
    private List<Card> filterShadowCards(List<Card> cards) {
        final ListIterator<Card> iterator = cards.listIterator();

        while (iterator.hasNext()) {
            Card card = iterator.next();

            if (card.getCardType2() == Card.CardType.SHADOW && !isTokenized(card)) {
                iterator.remove();
            }
        }

        return cards;
    }

    /**
     * Returns a new empty list when there is no wallet; otherwise it returns the wallet's card
     * list after filterShadowCards.
     */
    public List<Card> getCards() {
        return getWallet() == null ? Lists.newArrayList() : filterShadowCards(getWallet().getCards());
    }

    /**
     * Searches the filtered list with an exact ID match, so a shadow card without tokens is not
     * found here.
     */
    public Card getCardById(String id) {
        for (Card card : getCards()) {
            if (card.getCardId().equals(id)) {
                return card;
            }
        }

        return null;
    }

    public String getCashCardId() {
        final WalletCardProgram cashCard = getCashCard();
        return cashCard == null ? null : cashCard.cardID;
    }

    /**
     * Looks the card up among all wallet programs with a cloud program; a blank ID or no match
     * gives false.
     */
    public boolean isExpenseCard(String cardId) {
        if (StringHelper.isBlank(cardId))
            return false;
        CardProgramPair cardProgramPair = findCloudCard(cardId);
        if (cardProgramPair == null)
            return false;
        return isExpenseProgram(cardProgramPair);
    }

    /**
     * A program counts as an expense program when the cloud program's product type is ExpenseRTA
     * or ExpenseReimbursement, compared ignoring case.
     */
    private boolean isExpenseProgram(CardProgramPair cardProgramPair) {
        return cardProgramPair.cloudCardProgram != null &&
                (WalletManager.PRODUCT_TYPE_EXPENSE_RTA.equalsIgnoreCase(cardProgramPair.cloudCardProgram.productType) ||
                        WalletManager.PRODUCT_TYPE_EXPENSE_REIMBURSEMENT.equalsIgnoreCase(cardProgramPair.cloudCardProgram.productType));
    }


    /**
     * True when any primary-instrument pair allows reimbursement and its wallet program is
     * ENABLED; only programs with a cloud program appear in that list.
     */
    public boolean hasEnabledExpenseCard() {
        for (CardProgramPair cardPair : getCardsWithProgram()) {
            if (cardPair.cloudCardProgram != null && cardPair.cloudCardProgram.isReimbursementAllowed() &&
                    cardPair.walletCardProgramData != null &&
                    PaymentInstrumentState.ENABLED.equals(cardPair.walletCardProgramData.cardState)) {
                return true;
            }
        }
        return false;
    }

    public boolean isTokenized(Card card) {
        return tokenService.hasTokens(card.getCardId());
    }

    /**
     * Reads the amount field of the first cash program and returns 0 when there is none, so a zero
     * balance and a missing cash card give the same result.
     */
    public long getCashBalance() {
        final WalletCardProgram cashCard = getCashCard();
        return cashCard == null ? 0 : cashCard.amount;
    }

    /**
     * Delegates to tokenService.replenishTokens for this card and returns its future.
     */
    public ListenableFuture<Void> deleteToken(String cardId) {
        return tokenService.replenishTokens(cardId);
    }

    /**
     * Returns the number of tokens the token cache holds for the card.
     */
    public int getTokenVersion(String cardId) {
        return tokenService.countTokens(cardId);
    }

    /**
     * Pops a token ID synchronously before the cipher lookup starts, so that token is taken even
     * if a later step fails. It then fetches the client cipher and the client token in sequence
     * and builds a ShadowCardQuad with the cipher encoded as Base64. A null cipher fails the
     * future with IllegalStateException.
     */
    public ListenableFuture<ShadowCardQuad> createCreditCardToken(final String cardId) {
        final String tokenId = tokenService.popTokenId(cardId);
        return Futures.transformAsync(tokenService.getClientCipher(cardId), new AsyncFunction<byte[], ShadowCardQuad>() {
            @Override
            public ListenableFuture<ShadowCardQuad> apply(final byte[] clientCipher) {
                if (clientCipher == null) {
                    timber.log.Timber.e("Client cipher is null");
                    return Futures.immediateFailedFuture(new IllegalStateException("Client cipher is null"));
                }
                return Futures.transform(tokenService.getClientToken(tokenId),
                        new Function<String, ShadowCardQuad>() {
                            @Override
                            public ShadowCardQuad apply(String clientToken) {
                                final com.google.common.io.BaseEncoding enc = com.google.common.io.BaseEncoding.base64();
                                return new ShadowCardQuad(tokenId, clientToken, cardId, enc.encode(clientCipher));
                            }
                        }
                );
            }
        });
    }

    /**
     * Asks the server to disable the card. On success the card's tokens are removed locally, and
     * in both outcomes the wallet is fetched again so the cached model follows the server. The
     * caller gets the server call's future, so its result does not wait for that refetch.
     */
    public ListenableFuture<Void> deleteCard(final String cardId) {
        final ListenableFuture<Void> future = walletServiceClient.disableCard(cardId);
        Futures.addCallback(future, new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                tokenService.removeTokens(cardId);
                fetchWallet();
            }

            @Override
            public void onFailure(Throwable thrown) {
                fetchWallet();
            }
        });
        return future;
    }

    /**
     * Writes the new primary IFI into the cached wallet and persists it. It is called only after
     * the server has accepted the change, and it expects a wallet to be present.
     */
    private void setPrimaryIfi(Long ifiId) {
        Wallet wallet = getWallet();
        wallet.setPrimaryIFI(ifiId);
        saveWallet(wallet);
    }

    public ListenableFuture<Object> setPrimaryInstrument() {
        return updatePrimaryInstrument();
    }

    /**
     * Runs its checks in order: the gateway has a primary instrument, a wallet exists, the IFI
     * actually changes, and the network is connected. Each failing check returns an already failed
     * future, except an unchanged IFI, which returns a successful future carrying a message
     * string. Only when all checks pass is the server called, and the local primary IFI is saved
     * on success.
     */
    private ListenableFuture<Object> updatePrimaryInstrument() {
        final SscProduct paymentInstrumentItem = paymentInstrumentServiceGateway.getPrimaryPaymentInstrument();
        ListenableFuture<Object> returnFuture;
        if (paymentInstrumentItem == null) {
            returnFuture = Futures.immediateFailedFuture(new IllegalStateException("Primary Ifi is null"));
        } else {
            final Wallet wallet = getWallet();
            if (wallet == null) {
                returnFuture = Futures.immediateFailedFuture(new IllegalStateException("Wallet is null"));
            } else if (paymentInstrumentItem.getIfi().equals(wallet.getPrimaryIFI())) {
                returnFuture = Futures.immediateFuture("Illegal State Exception : new Primary Ifi is same as the old primary ifi");
            } else {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    returnFuture = Futures.immediateFailedFuture(new IllegalStateException("Not Connected to Internet"));
                } else {
                    returnFuture = walletServiceClient.setPrimaryIfi(wallet.getId(), paymentInstrumentItem.getIfi());
                    FutureTimeouts.addCallback(returnFuture, new FutureCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            setPrimaryIfi(paymentInstrumentItem.getIfi());
                        }

                        @Override
                        public void onFailure(Throwable thrown) {
                            timber.log.Timber.w(thrown, "Setting of primaryIFI failed");
                        }
                    });
                }
            }
        }

        return returnFuture;
    }

    /**
     * Listener exceptions are not caught here, so one that throws stops the loop and propagates
     * into the fetch success callback.
     */
    private void notifyAssociatedItemsListeners(Set<String> cardIds) {
        for (AssociatedItemsChangeListener listener : associatedItemsChangeListeners) {
            listener.onAssociatedItemsChanged(cardIds);
        }
    }

    /**
     * Sends the new security settings for one super card. On success, listeners receive the same
     * map that was sent; the cached wallet is not changed here.
     */
    public ListenableFuture<Object> modifySuperCardSettings(final String superCardId, final long ifi, final Map<SecuritySetting, Boolean> newValues) {
        SetSuperCardSettingsRequest superCardSettingsRequest = new SetSuperCardSettingsRequest(newValues, superCardId, ifi);
        final ListenableFuture<Object> future = walletServiceClient.modifySuperCardSecurity(superCardSettingsRequest);
        Futures.addCallback(future, new FutureCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                notifySuperCardSettingsChanged(superCardId, newValues);
            }

            @Override
            public void onFailure(Throwable throwable) {
                timber.log.Timber.w(throwable, "Couldn't modify super card settings");
            }
        });

        return future;
    }

    /**
     * Listener exceptions are not caught, so one that throws stops the rest and surfaces in the
     * request's success callback.
     */
    private void notifySuperCardSettingsChanged(String cardId, Map<SecuritySetting, Boolean> newValues) {
        for (SuperCardSettingsChangeListener listener : superCardSettingsChangeListeners) {
            listener.onSuperCardSettingsChanged(cardId, newValues);
        }
    }

    /**
     * Stored as a long under LAST_SERVER_SYNC_TIME_MS; only a successful fetch writes it.
     */
    private void saveServerSyncTime(long currentTime) {
        store.putLong(LAST_SERVER_SYNC_TIME_MS, currentTime);
    }

    public long getServerSyncTime() {
        return store.getLong(LAST_SERVER_SYNC_TIME_MS);
    }

    /**
     * Returns an immutable empty list when there is no wallet; otherwise it returns the wallet's
     * super card list as given.
     */
    public List<WalletSuperCard> getSuperCards() {
        Wallet wallet = getWallet();
        return wallet == null ? Collections.<WalletSuperCard>emptyList() : wallet.getSuperCardList();
    }

    /**
     * Walks the gateway's instrument list and keeps the instruments of normalized type "SuperCard"
     * that the wallet also holds, in the gateway's order. Instruments without a matching wallet
     * super card are skipped.
     */
    public List<WalletSuperCard> getActiveSuperCards() {
        List<WalletSuperCard> activeSuperCards = new ArrayList<>();

        Wallet wallet = getWallet();
        if (wallet != null) {
            List<SscProduct> paymentInstruments = paymentInstrumentServiceGateway.getPaymentInstruments2();
            for (SscProduct p: paymentInstruments) {
                if ("SuperCard".equals(p.getNormalizedType())) {
                    WalletSuperCard walletSuperCard = wallet.getSuperCard(p.getUniquingId());
                    if (walletSuperCard != null) {
                        activeSuperCards.add(walletSuperCard);
                    }
                }
            }

        }
        return activeSuperCards;
    }

    /**
     * Same as getActiveSuperCards, but it also requires the instrument's IFI to equal the primary
     * instrument's IFI. With no primary instrument, the list is empty. The gateway is read even
     * when there is no wallet.
     */
    public List<WalletSuperCard> getPrimarySuperCards() {
        List<WalletSuperCard> primarySuperCards = new ArrayList<>();

        Wallet wallet = getWallet();

        SscProduct paymentInstrument = paymentInstrumentServiceGateway.getPrimaryPaymentInstrument();
        Long primaryInstrumentIfi = paymentInstrument == null ? null : paymentInstrument.getIfi();

        if (wallet != null) {
            List<SscProduct> paymentInstruments = paymentInstrumentServiceGateway.getPaymentInstruments2();

            for (SscProduct p : paymentInstruments) {
                if ("SuperCard".equals(p.getNormalizedType()) && primaryInstrumentIfi != null && primaryInstrumentIfi.equals(p.getIfi())) {
                    WalletSuperCard walletSuperCard = wallet.getSuperCard(p.getUniquingId());
                    if (walletSuperCard != null) {
                        primarySuperCards.add(walletSuperCard);
                    }
                }
            }
        }

        return primarySuperCards;
    }

    public List<WalletTag> getSuperTags() {
        Wallet wallet = getWallet();
        return wallet == null ? Collections.<WalletTag>emptyList() : wallet.getTags();
    }

    /**
     * Each of these state checks returns false when the card is absent, so "not blocked" can also
     * mean "unknown card".
     */
    public boolean isSuperCardBlocked(String cardId) {
        WalletSuperCard superCard = getSuperCard(cardId);
        return superCard != null && superCard.getState() == WalletSuperCard.CardState.BLOCKED;
    }

    public boolean isSuperCardPinBlocked(String cardId) {
        WalletSuperCard superCard = getSuperCard(cardId);
        return superCard != null && superCard.getState() == WalletSuperCard.CardState.PIN_BLOCKED;
    }

    public boolean isSuperCardEnabled(String cardId) {
        WalletSuperCard superCard = getSuperCard(cardId);
        return superCard != null && superCard.getState() == WalletSuperCard.CardState.ENABLED;
    }

    public boolean isSuperCardDisabled(String cardId) {
        WalletSuperCard superCard = getSuperCard(cardId);
        return superCard != null && superCard.getState() == WalletSuperCard.CardState.DISABLED;
    }

    /**
     * Exact, case-sensitive match on cardID over all wallet programs that have a cloud program.
     * Returns null for a blank ID or when nothing matches.
     */
    public CardProgramPair findCloudCard(String cardId) {
        if (StringHelper.isBlank(cardId)) {
            return null;
        }
        List<CardProgramPair> pairs = getWalletCardsWithProgram();
        for (CardProgramPair pair : pairs) {
            if (cardId.equals(pair.walletCardProgramData.cardID)) {
                return pair;
            }
        }
        return null;
    }

    public WalletSuperCard getSuperCard(String superCardId) {
        Wallet wallet = getWallet();
        return wallet == null ? null : wallet.getSuperCard(superCardId);
    }

    public WalletTag getSuperTag(String superTagId) {
        Wallet wallet = getWallet();
        return wallet == null ? null : wallet.getTag(superTagId);
    }

    public String getSuperCardLabel(String superCardId) {
        WalletSuperCard superCard = getSuperCard(superCardId);
        return superCard != null ? superCard.getPlasticCode() : null;
    }

    /**
     * Builds a new map on each call with one entry: key "*" with the states ENABLED, CLOSED,
     * DISABLED and BLOCKED, and true as the first CardCriteria argument. Both fetch paths send
     * this map.
     */
    public Map<String, GetWalletV2Request.CardCriteria> getCriteria() {
        Map<String, GetWalletV2Request.CardCriteria> criteriaMap = new ConcurrentHashMap<>();
        Set<PaymentInstrumentState> cardStates;

        //[START] Adding all cards [enabled, closed, disabled, blocked] [id : *]
        cardStates = new CopyOnWriteArraySet<>();
        cardStates.add(PaymentInstrumentState.ENABLED);
        cardStates.add(PaymentInstrumentState.CLOSED);
        cardStates.add(PaymentInstrumentState.DISABLED);
        cardStates.add(PaymentInstrumentState.BLOCKED);
        criteriaMap.put(WALLET_CRITERIA_KEY_FOR_ALL, new GetWalletV2Request.CardCriteria(true, cardStates));
        //[END] Adding all cards [enabled, closed, disabled, blocked] [id : *]

        return criteriaMap;
    }

    /**
     * Checks super cards only, so a card that exists only as a card program is reported as absent.
     */
    public boolean isCardInWallet(String cardId) {
        Wallet wallet = getWallet();
        return wallet != null && wallet.hasSuperCard(cardId);
    }

    /**
     * Returns true only when the super card exists and its isMeal() returns true.
     * hasActivePrimarySuperCard and hasInactivePhysicalSuperCard both rely on this test.
     */
    public boolean isSuperCardActive(String superCardId) {
        Wallet wallet = getWallet();
        return wallet != null && wallet.getSuperCard(superCardId) != null && wallet.getSuperCard(superCardId).isMeal();
    }

    /**
     * Returns the IFI of a wallet program that has a cloud program, or null when findCloudCard
     * finds no match.
     */
    public Long getIfiOfCard(String cardId) {
        CardProgramPair cardProgramPair = findCloudCard(cardId);
        return cardProgramPair == null ? null : cardProgramPair.walletCardProgramData.ifi;
    }

    /**
     * True when any primary super card passes the isSuperCardActive test; false for an empty list.
     */
    public boolean hasActivePrimarySuperCard() {
        return Iterables.any(getPrimarySuperCards(), card -> isSuperCardActive(card.cardID));
    }

    /**
     * True when any primary super card is physical and fails the isSuperCardActive test.
     */
    public boolean hasInactivePhysicalSuperCard() {
        return Iterables.any(getPrimarySuperCards(), card -> card.isPhysical && !isSuperCardActive(card.cardID));
    }

    public boolean hasCashCard() {
        return getCashCard() != null;
    }

    /**
     * Returns the first object in the array whose named property is a JSON string equal to
     * propertyValue, ignoring case. Elements that are not objects are skipped.
     */
    private static JsonElement findJsonItem(JsonArray array,
                                            String propertyName, String propertyValue) {
        for (JsonElement element : array) {
            if (!element.isJsonObject()) {
                continue;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement property = object.get(propertyName);
            if (property.isJsonPrimitive() &&
                    property.getAsJsonPrimitive().isString() &&
                    property.getAsString().equalsIgnoreCase(propertyValue)) {
                return element;
            }
        }
        return null; // No matching property found
    }

    /**
     * Takes the member named "wallet" from the merged payload. Returns null when there is no
     * payload, or when that member is missing or not an object.
     */
    private JsonObject getWalletJsonObject() {
        JsonObject walletPayload = getWalletPayload();

        if (walletPayload == null || !walletPayload.has(WALLET_KEY) || !walletPayload.get(WALLET_KEY).isJsonObject()) {
            return null;
        }

        return walletPayload.get(WALLET_KEY).getAsJsonObject();
    }

    /**
     * Maps the instrument's normalized type to a payload group: SuperCard is looked up in
     * superCardList by cardID, and SuperTag in superTags by tagID. Other types and a null
     * instrument give null.
     */
    public JsonElement getPaymentInstrumentElement(SscProduct paymentInstrument) {
        JsonElement paymentInstrumentElement = null;
        if (paymentInstrument != null) {
            if ("SuperCard".equals(paymentInstrument.getNormalizedType())) {
                paymentInstrumentElement = getJsonGroupItem("superCardList", "cardID", paymentInstrument.getUniquingId());
            } else if ("SuperTag".equals(paymentInstrument.getNormalizedType())) {
                paymentInstrumentElement = getJsonGroupItem("superTags", "tagID", paymentInstrument.getUniquingId());
            }
        }
        return paymentInstrumentElement;

    }

    /**
     * Rebuilds the merged payload on each call, so results include local model changes. A missing
     * group or a missing item is logged and yields null.
     */
    private JsonElement getJsonGroupItem(String groupName, String memberName, String groupItemName) {
        JsonElement paymentInstrumentElement = null;
        JsonObject walletSectionObject = getWalletJsonObject();
        if (walletSectionObject == null) {
            return null;
        }
        JsonElement groupElement = walletSectionObject.get(groupName);
        if (groupElement == null || !groupElement.isJsonArray()) {
            timber.log.Timber.w("%s not found in wallet payload", groupName);
            return null;
        }

        paymentInstrumentElement = findJsonItem(groupElement.getAsJsonArray(), memberName, groupItemName);

        if (paymentInstrumentElement != null) {
            return paymentInstrumentElement;
        }
        timber.log.Timber.w("No matching item found for paymentInstrumentId = %s of group %s in wallet payload", memberName, groupItemName);
        return null;
    }

    /**
     * Same as fetchWallet, including sharing any request already in flight.
     */
    public ListenableFuture<Wallet> refreshWallet() {
        return fetchWallet();
    }

    public Wallet getCurrentWallet() {
        return getWallet();
    }

    public JsonObject getWalletJson() {
        return getWalletJsonObject();
    }

    public JsonElement getInstrumentPayload(SscProduct paymentInstrument) {
        return getPaymentInstrumentElement(paymentInstrument);
    }

    /**
     * The wallet payload entry of a super card (by cardID) or else of a super tag (by tagID).
     */
    public JsonElement getWalletEntry(String paymentInstrumentId) {
        JsonElement entry = getJsonGroupItem("superCardList", "cardID", paymentInstrumentId);
        // Each lookup rebuilds the merged payload, so a miss in superCardList leads to a second
        // merge for the superTags lookup.
        return entry != null ? entry : getJsonGroupItem("superTags", "tagID", paymentInstrumentId);
    }

    /**
     * Payment instrument id to the name of its IFI, for the instruments the gateway lists.
     */
    public Map<String, String> getInstrumentIfiMap() {
        // Instruments whose IFI is null or absent from getIfiMap are left out. When two
        // instruments share a uniquing ID, the later one's IFI name is kept.
        Map<String, String> instrumentIfiMap = new HashMap<>();
        Map<Long, String> ifiMap = getIfiMap();
        for (SscProduct instrument : paymentInstrumentServiceGateway.getPaymentInstruments2()) {
            if (instrument.getIfi() != null && ifiMap.containsKey(instrument.getIfi())) {
                instrumentIfiMap.put(instrument.getUniquingId(), ifiMap.get(instrument.getIfi()));
            }
        }
        return instrumentIfiMap;
    }

    public List<CardProgramPair> getCardProgramPairs() {
        return getCardsWithProgram();
    }

    public boolean isAddOnCardEligible() {
        return hasEnabledExpenseCard();
    }

    public boolean isPermanentlyBlocked(String cardId) {
        return isSuperCardBlocked(cardId);
    }

    /**
     * False for a null ID, or when the primary instrument is missing or is not a SuperCard.
     */
    public boolean isPrimaryCard(String cardId) {
        return cardId != null && cardId.equals(getPrimarySuperCardId());
    }

    public ListenableFuture<CardSummary> addSuperCard(String cardNo, String cardName, long ifiId, Long productID) {
        return addPaymentCard(cardNo, cardName, ifiId, productID);
    }

    public ListenableFuture<Void> deleteSuperCard(String cardId) {
        return deleteCard(cardId);
    }

    /**
     * Delegates to modifySuperCardSettings with the same arguments, in order.
     */
    public ListenableFuture<Object> updateSuperCardSettings(String superCardId, long walletId, Map<SecuritySetting, Boolean> newValues) {
        return modifySuperCardSettings(superCardId, walletId, newValues);
    }

    public ListenableFuture<Object> updateSecuritySettings(String superCardId, long walletId, Map<SecuritySetting, Boolean> newValues) {
        return modifySuperCardSettings(superCardId, walletId, newValues);
    }

    public ListenableFuture<ShadowCardQuad> getShadowCard(String cardId) {
        return createCreditCardToken(cardId);
    }

    /**
     * Must be called before any method that reads instruments; no other code in this class sets
     * the gateway.
     */
    public void setPaymentInstrumentGateway(PaymentInstrumentGateway paymentInstrumentServiceGateway) {
        this.paymentInstrumentServiceGateway = paymentInstrumentServiceGateway;
    }

    /**
     * Returns the primary instrument's uniquing ID when its normalized type is SuperCard; null for
     * any other type or when there is no primary instrument.
     */
    public String getPrimarySuperCardId() {
        SscProduct primaryInstrument = paymentInstrumentServiceGateway.getPrimaryPaymentInstrument();
        return primaryInstrument != null && "SuperCard".equals(primaryInstrument.getNormalizedType()) ? primaryInstrument.getUniquingId() : null;
    }

    /**
     * Supplies the instruments this class joins with the wallet: the primary instrument and the
     * full instrument list.
     */
    public interface PaymentInstrumentGateway {
        SscProduct getPrimaryPaymentInstrument();

        List<SscProduct> getPaymentInstruments2();
    }
}
