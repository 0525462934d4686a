/*
 * Keeps the app's list of payment instruments and the one currently selected, both cached in a
 * JSON key-value store. The list is built from the wallet's super cards and tags until a fetched
 * payload has been stored, and from that payload afterwards. refreshInstruments fetches the
 * payload, stores the raw JSON, rebuilds the map, re-checks the selection, then notifies fetch
 * listeners, data-change listeners and the observable. The map is guarded by its own monitor and
 * the selection by a separate lock; when both are held, the map's comes first. Wallet, IFI and
 * super card services call back into this class through the interfaces it registers for in the
 * constructor.
 */
package in.zeta.android.ui.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.JsonComparator;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.ssc.GetAllHiddenPaymentInstrumentsResponse;
import in.zeta.android.ssc.GetPaymentInstrumentsResponse;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.ssc.model.AssociatedItem;
import in.zeta.android.ssc.model.SscProduct;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.PaymentInstrumentSource;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.WalletSuperCard;
import in.zeta.android.wallet.WalletTag;
import in.zeta.android.wallet.model.Wallet;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import timber.log.Timber;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * One instance acts as the wallet's instrument gateway and the IFI service's instrument source,
 * and listens for super card, IFI config and wallet-fetch events.
 */
public class PaymentInstrumentService implements SuperCardService.SuperCardListener, PaymentInstrumentSource,
    WalletManager.PaymentInstrumentGateway, WalletManager.WalletFetchInitiatedListener, IfiConfigManager.IfiConfigUpdateListener {

  public static final String KEY_SUPERCARD_ID = "super-card.card-id";
  public static final String KEY_SUPERTAG_BIN = "super-tag.bin";
  public static final String PAYMENT_INSTRUMENT_ID = "id";
  public static final String PAYMENT_INSTRUMENT_STATE = "state";
  public static final String PAYMENT_INSTRUMENT_VISIBLE_STATE = "VISIBLE";
  public static final String PAYMENT_INSTRUMENT_HIDDEN_STATE = "HIDDEN";

  /**
   * Fallback template ids used by resolveTemplate when neither the instrument nor its super card
   * config names one.
   */
  private static final String DEFAULT_SUPERCARD_TEMPLATE_ID = "androidSuperCard_EN_UIVIEW";
  private static final String DEFAULT_SUPER_TAG_TEMPLATE_ID = "androidSuperTagDefaultView_EN_UIVIEW";
  /**
   * Name of the key-value store that holds all the keys below.
   */
  private static final String STORE_NAME = "paymentInstrument";
  private static final String KEY_SUPERCARD = "superCard";
  /**
   * Holds the selected instrument serialized whole as a WalletInstrument, not just its id;
   * extractInstrumentId pulls the id back out of it.
   */
  private static final String KEY_CURRENT_PAYMENT_INSTRUMENT = "currentPaymentInstrument";
  /**
   * Normalized type of the selected instrument, or an empty string when nothing is selected.
   */
  private static final String KEY_CURRENT_PAYMENT_INSTRUMENT_TYPE = "currentPaymentInstrumentType";
  /**
   * extractInstrumentId reads this field, and KEY_SUPERCARD, from a stored selection that lacks
   * paymentInstrumentItem.
   */
  private static final String KEY_TAG_ID = "tagID";
  // Holds the original payment instruments payload as fetched
  private static final String KEY_PAYMENT_INSTRUMENT_ORIGINAL_PAYLOAD = "paymentInstrumentOriginalPayload";
  /**
   * Gson type token used by parseInstrumentList to turn the stored payload back into a response
   * object.
   */
  private static final Type TYPE_SSC_GET_PAYMENT_INTRUMENT_RESPONSE = new TypeToken<GetPaymentInstrumentsResponse>() {}.getType();

  private final SuperCardService superCardService;
  private final WalletManager walletService;
  private final IfiConfigManager ifiService;
  private final Gson gson;
  private final JsonKVStore store;
  /**
   * The copy-on-write sets used for listeners let one be added or removed while a notification
   * loop is iterating.
   */
  private final Set<InstrumentsFetchListener> paymentInstrumentsFetchListeners = new CopyOnWriteArraySet<>();
  private final CorpConfigManager corpConfigService;
  private final GatekeeperManager gatekeeperService;
  private final ThreadPoolService threadPoolService;
  private final UiConfigStore uiConfigService;
  /**
   * Instruments keyed by uniquing id, in insertion order; that order decides which instrument
   * pickFallbackInstrument takes first. Outside the constructor, every access synchronizes on the
   * map itself.
   */
  private final Map<String, WalletInstrument> paymentInstrumentWrapperMap = new LinkedHashMap<>();
  /**
   * Serializes writes and reads of the stored selection. No code that holds this lock takes the
   * map's monitor.
   */
  private final Object currentPaymentInstrumentLock = new Object();
  private final SuperCardConfigManager superCardConfigService;
  private final Set<PaymentInstrumentSelectionListener> paymentInstrumentDataChangeListeners = new CopyOnWriteArraySet<>();
  private final Set<PaymentInstrumentListener> currentPaymentInstrumentUpdateListeners = new CopyOnWriteArraySet<>();
  private final SscRepository sscService;
  /**
   * The BehaviorSubject replays the latest fetched list to each new subscriber. It stays empty
   * until the first successful fetch.
   */
  public final io.reactivex.subjects.BehaviorSubject<List<SscProduct>> paymentInstrumentsObservable = io.reactivex.subjects.BehaviorSubject.create();

  /**
   * The fetch in flight, or the last one to finish. refreshInstruments starts a new fetch only
   * when this is null or done, and fetchInstruments returns a view of it.
   */
  private ListenableFuture<GetPaymentInstrumentsResponse> fetchPaymentInstumentsFuture;

  @Inject
  public PaymentInstrumentService(final Context context, WalletManager walletService,
                                  IfiConfigManager ifiService, CorpConfigManager corpConfigService,
                                  SuperCardService superCardService, GatekeeperManager gatekeeperService,
                                  SuperCardConfigManager superCardConfigService, UiConfigStore uiConfigService,
                                  @Named("bgpool") ThreadPoolService threadPoolService, SscRepository sscService,
                                  Gson gson) {
    // The store is opened first because the restore calls below read from it.
    this.store = new JsonKVStore(context, STORE_NAME);
    this.walletService = walletService;
    this.ifiService = ifiService;
    this.corpConfigService = corpConfigService;
    this.superCardService = superCardService;
    this.gatekeeperService = gatekeeperService;
    this.threadPoolService = threadPoolService;
    this.superCardConfigService = superCardConfigService;
    this.sscService = sscService;
    // These registrations let the wallet, IFI and super card services call back into this instance
    // before construction finishes.
    this.walletService.setPaymentInstrumentGateway(this);
    this.ifiService.addIfiConfigUpdateListener(this);
    this.ifiService.setPaymentInstrumentSource(this);
    this.superCardService.addListener(this);
    this.walletService.setWalletFetchInitiatedListener(this);

    // Without a stored payload, the list is built from the wallet's super cards and tags and the
    // saved selection is picked again. With one, the payload alone defines the list and
    // replaceInstruments picks the selection again.
    if(!hasOriginalPayload()) {
      rebuildWrapperMap();
      restoreCurrentInstrument();
    } else {
      restoreFromOriginalPayload();
    }

    // uiConfigService must be set before migrateLegacyInstruments runs, because the migration
    // reads its flag from it.
    this.uiConfigService = uiConfigService;
    this.gson = gson;

    migrateLegacyInstruments(paymentInstrumentWrapperMap.values());
  }

  /**
   * One-time migration: it removes the config stored under each instrument's uniquing id, then sets the
   * flag so later starts skip it. The flag is set even when there are no instruments.
   */
  private void migrateLegacyInstruments(Collection<WalletInstrument> instruments) {
    // Only the presence of the flag key counts, whatever value it holds.
    if(!uiConfigService.hasConfig("payment_instrument_secure_migration")) {
      for(WalletInstrument instrument: instruments) {
        String uniquingId = instrument.getUniquingId();
        uiConfigService.removeConfig(uniquingId);
      }
      uiConfigService.putBooleanConfig("payment_instrument_secure_migration", true);
    }
  }

  /**
   * Returns the first object element whose searchKey holds a string equal to searchValue, ignoring
   * case, or null. Non-object elements are skipped, and each object element is expected to contain
   * searchKey.
   */
  private static JsonElement findJsonItemByKey(JsonArray jsonParsedPayloadItems, String searchKey, String searchValue) {
    final Iterator<JsonElement> iterator = jsonParsedPayloadItems.iterator();
    JsonElement jsonElement;
    while (iterator.hasNext()) {
      jsonElement = iterator.next();
      if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().get(searchKey).isJsonPrimitive() &&
          jsonElement.getAsJsonObject().get(searchKey).getAsJsonPrimitive().isString() &&
          jsonElement.getAsJsonObject().get(searchKey).getAsString().equalsIgnoreCase(searchValue)) {
        return jsonElement;
      }

    }
    return null;
  }

  /**
   * Rebuilds the map from the stored payload. A missing, null or empty list leaves both the map
   * and the selection untouched.
   */
  private void restoreFromOriginalPayload() {
    GetPaymentInstrumentsResponse response = store.getJson(
        KEY_PAYMENT_INSTRUMENT_ORIGINAL_PAYLOAD, GetPaymentInstrumentsResponse.class);
    if (response != null && response.getPaymentInstruments() != null
          && !response.getPaymentInstruments().isEmpty()) {
      replaceInstruments(response.getPaymentInstruments());
    }
  }

  /**
   * Keeps the saved instrument only if its id is still in the map. A missing record, an id
   * extractInstrumentId cannot find, or an id no longer in the map falls back to
   * selectDefaultInstrument. Selecting the saved id again also rewrites the stored copy from the
   * current map entry.
   */
  private void restoreCurrentInstrument() {
    JsonObject instrumentJson = store.getJson(KEY_CURRENT_PAYMENT_INSTRUMENT, JsonObject.class);
    if (instrumentJson == null) {
      selectDefaultInstrument();
    } else {
      final String instrumentId = extractInstrumentId(instrumentJson);
      if (instrumentId == null || paymentInstrumentWrapperMap.get(instrumentId) == null) {
        selectDefaultInstrument();
      } else {
        setCurrentInstrument(instrumentId);
      }
    }
  }

  /**
   * With an empty map nothing is selected, and any previously stored selection stays as it was.
   */
  private void selectDefaultInstrument() {
    if (!paymentInstrumentWrapperMap.isEmpty()) {
      final WalletInstrument fallbackInstrument = pickFallbackInstrument();
      if (fallbackInstrument != null) {
        setCurrentInstrument(fallbackInstrument.getUniquingId());
      }
    }
  }

  /**
   * Keeps the stored selection if it is still in the list, otherwise takes the first instrument in
   * map order. Callers check that the map is non-empty, so get(0) always has an element. Example:
   * a stored id B with the map [A, C] returns A.
   */
  private WalletInstrument pickFallbackInstrument() {
    List<WalletInstrument> paymentInstrumentList = getPaymentInstruments();
    for (WalletInstrument walletInstrument : paymentInstrumentList) {
      if ((getCurrentInstrument() != null) && getCurrentInstrument().getUniquingId().equals(walletInstrument.getUniquingId())) {
        return walletInstrument;
      }
    }
    return paymentInstrumentList.get(0);
  }

  /**
   * Looks for the id in this order: paymentInstrumentItem.uniquingID, then tagID, then
   * superCard.cardID. Returns null when none is present. Example: {"tagID":"T1"} gives "T1".
   */
  public String extractInstrumentId(JsonObject instrumentJson) {
    String instrumentId = null;
    if (instrumentJson.has("paymentInstrumentItem")) {
      JsonObject productJson = instrumentJson.getAsJsonObject("paymentInstrumentItem");
      instrumentId = productJson.getAsJsonPrimitive("uniquingID").getAsString();
    } else {
      if (instrumentJson.has(KEY_TAG_ID)) {
        instrumentId = instrumentJson.getAsJsonPrimitive(KEY_TAG_ID).getAsString();
      }
      if (instrumentId == null) {
        if (instrumentJson.has(KEY_SUPERCARD) && instrumentJson.get(KEY_SUPERCARD).isJsonObject()) {
          instrumentId = instrumentJson.getAsJsonObject(KEY_SUPERCARD).getAsJsonPrimitive("cardID")
              .getAsString();
        }
      }
    }
    return instrumentId;
  }

  /**
   * True when the wallet's primary IFI equals the payment instrument id of some instrument in the
   * map; a wallet without a primary IFI gives false. When this is false, handleInstruments asks
   * the wallet to set a primary instrument.
   */
  private boolean isCurrentInstrumentLinked() {
    final Long linkedInstrumentId = getWalletCardId();
    if (linkedInstrumentId != null) {
      for (WalletInstrument instrument : getPaymentInstruments()) {
        if (linkedInstrumentId.equals(instrument.getPaymentInstrumentId())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Only the constructor calls this, and it does not take the map's monitor. Each IFI-side super
   * card is paired with the wallet super card that has the same id. Blocked cards are kept only
   * when both the gatekeeper flag and the card's IFI allow them. Super cards are inserted before
   * visible tags, so cards come first in fallback order.
   */
  private void rebuildWrapperMap() {
    paymentInstrumentWrapperMap.clear();
    List<SuperCard2> superCards = superCardService.getSuperCards();
    List<WalletSuperCard> walletSuperCards = walletService.getSuperCards();
    List<WalletTag> walletSuperTags = walletService.getSuperTags();
    boolean showBlockedSuperCards = gatekeeperService.getGkValue("app.enable_blocked_supercards", false);
    for (SuperCard2 superCard : superCards) {
      for (WalletSuperCard walletSuperCard : walletSuperCards) {
        if (superCard.getCardId().equals(walletSuperCard.cardID)) {
          if (!walletService.isSuperCardBlocked(walletSuperCard.cardID)
              || (showBlockedSuperCards && ifiService.isBlockedSupercardsShown(String
              .valueOf(walletSuperCard.getIfi()), false))) {
            // Each allowed cloud card template becomes a CloudCard associated item.
            List<AssociatedItem> associatedItems = new ArrayList<>();
            for (String templateId : walletSuperCard.getAllowedCloudCards()) {
              associatedItems.add(new AssociatedItem(templateId, "CloudCard", null, null));
            }
            SscProduct paymentInstrumentItem = new SscProduct("SuperCard",
                walletSuperCard.cardID, walletSuperCard.getIfi(), associatedItems,
                walletSuperCard.getProductType(), walletSuperCard.getState().toString(), null, walletSuperCard.getCrn(), null, null);
            WalletInstrument instrument = new WalletInstrument(superCardService.findSuperCard(walletSuperCard.cardID),
                walletSuperCard, paymentInstrumentItem, null);
            paymentInstrumentWrapperMap.put(paymentInstrumentItem.getUniquingId(), instrument);
          }
        }
      }
    }
    // Tags that are not visible are left out entirely.
    for (WalletTag walletSuperTag : walletSuperTags) {
      if (walletSuperTag.isVisible()) {
        List<AssociatedItem> associatedItems = new ArrayList<>();
        for (String templateId : walletSuperTag.getAllowedCloudCards()) {
          associatedItems.add(new AssociatedItem(templateId, "CloudCard", null, null));
        }
        SscProduct paymentInstrumentItem = new SscProduct("SuperTag",
            walletSuperTag.getTagId(), walletSuperTag.getIfi(), associatedItems,
            walletSuperTag.getTagName(), walletSuperTag.getState().toString(), null, null, null, null);
        WalletInstrument instrument = new WalletInstrument(null, null, paymentInstrumentItem, walletSuperTag);
        paymentInstrumentWrapperMap.put(paymentInstrumentItem.getUniquingId(), instrument);
      }
    }
  }

  /**
   * True when any of four sections is enabled: add-on cards, claims, expense centre or Rnr. Each
   * section needs its gatekeeper flag, which defaults to on except SIRIUS_ENABLED, plus the
   * matching IFI tab setting. The expense centre also needs the current instrument to be usable.
   */
  public boolean hasManagementEntries() {
    final boolean showAddOnCard = gatekeeperService.getGkValue("android_show_manage_add_on_cards", true)
        && ifiService.isCurrentAddOnCardsEnabled()
        && walletService.hasCashCard() && corpConfigService.isAddOnCardsEnabled() &&
        ifiService.isActivitiesTabForAddonEnabled();

    final boolean showClaims = gatekeeperService.getGkValue("android_show_claim_centre", true)
        && walletService.hasEnabledExpenseCard()
        && ifiService.isActivitiesTabForClaimsEnabled();

    final boolean showExpenseCentre = isCurrentInstrumentUsable() &&
        gatekeeperService.getGkValue("app.enable_expense_in_activities", true)
        && ifiService.isActivitiesTabForExpenseEnabled();

    final boolean showRnr = gatekeeperService.getGkValue("SIRIUS_ENABLED", false)
        && ifiService.isActivitiesTabForRnREnabled();

    return showAddOnCard || showClaims || showExpenseCentre || showRnr;
  }

  public boolean canUseSuperCards() {
    // Both the IFI setting, which defaults to true, and the corporate config must enable Zapps.
    return ifiService.isZappsEnabled(true) && corpConfigService.isZappsEnabled();
  }

  /**
   * False when nothing is selected. Otherwise returns the IFI's offers flag for the selected
   * instrument's id, which defaults to true.
   */
  public boolean isCurrentInstrumentActive() {
    final WalletInstrument current = getCurrentInstrument();
    return (current != null ?
        ifiService.isOffersEnabled(current.getPaymentInstrumentId(), true) : false);
  }

  /**
   * Returns a snapshot copy, so callers can iterate it without holding the monitor while the map
   * is being replaced.
   */
  public List<WalletInstrument> getPaymentInstruments() {
    synchronized (paymentInstrumentWrapperMap) {
      return new ArrayList<>(paymentInstrumentWrapperMap.values());
    }
  }

  public JsonElement getOriginalPayload() {
    return store.getJson(KEY_PAYMENT_INSTRUMENT_ORIGINAL_PAYLOAD, JsonElement.class);
  }

  /**
   * Without a stored payload the wallet builds the JSON. With one, the matching raw item is
   * returned, or null if the payload has no item with that uniquing id.
   */
  public JsonElement getPaymentInstrumentPayload(SscProduct instrument) {
    if (instrument == null) {
      return null;
    }
    if (!hasOriginalPayload()) {
      return walletService.getInstrumentPayload(instrument);
    } else {
      return findPayloadItem(instrument.getUniquingId());
    }
  }

  /**
   * Returns null when nothing has been stored, and also when the stored payload lacks a
   * paymentInstruments array or a matching item; the last two cases are logged.
   */
  private JsonElement findPayloadItem(String paymentInstrumentId) {
    final JsonElement originalPayload = getOriginalPayload();
    if (originalPayload != null) {
      final JsonElement paymentInstruments = originalPayload.getAsJsonObject().get("paymentInstruments");
      if (paymentInstruments != null && paymentInstruments.isJsonArray()) {
        final JsonElement identifiedPayload = findJsonItemByKey(paymentInstruments.getAsJsonArray(),
            "uniquingID", paymentInstrumentId);
        if (identifiedPayload != null) {
          return identifiedPayload;
        } else {
          Timber.w("No matching item found for paymentInstrumentId = %s of group %s in payment instruments payload",
              "uniquingID", paymentInstrumentId);
        }
      } else {
        Timber.w("payment instruments not found");
      }
    }
    return null;
  }

  /**
   * Register listener to get update current payment instrument
   *
   * @param listener {@link PaymentInstrumentListener}
   */
  public void addCurrentInstrumentListener(PaymentInstrumentListener listener) {
    currentPaymentInstrumentUpdateListeners.add(listener);
  }

  /**
   * Remove registered {@link PaymentInstrumentListener}
   *
   * @param listener {@link PaymentInstrumentListener}
   */
  public void removeCurrentInstrumentListener(PaymentInstrumentListener listener) {
    currentPaymentInstrumentUpdateListeners.remove(listener);
  }

  /**
   * Stores the current instrument and notifies the listeners in the background.
   */
  public void setCurrentInstrument(String uniquingId) {
    // A blank or unknown id stores null and notifies listeners with null. Listeners run on the
    // pool after the lock is released, so they may see a later selection already stored.
    // Looked up outside the selection's lock: replaceInstruments takes that lock inside the map's.
    final WalletInstrument instrument = getWrapperById(uniquingId);
    // Writing the instrument and its type under one lock keeps the pair from mixing two different
    // selections.
    synchronized (currentPaymentInstrumentLock) {
      store.putJson(KEY_CURRENT_PAYMENT_INSTRUMENT, instrument);
      final String type = instrument != null && instrument.getPaymentInstrumentItem() != null
          ? instrument.getPaymentInstrumentItem().getNormalizedType() : "";
      // An empty string is stored when nothing is selected.
      store.putString(KEY_CURRENT_PAYMENT_INSTRUMENT_TYPE, type.toString());

      // Listeners run on the pool, so none of them blocks the caller, which may be holding the
      // map's monitor.
      threadPoolService.runAsync(() -> {
        for (PaymentInstrumentListener listener : currentPaymentInstrumentUpdateListeners) {
          listener.onCurrentInstrumentChanged(instrument);
        }
      });
    }
  }

  /**
   * Deserializes the stored payload with Gson and returns null when nothing has been stored.
   */
  public List<SscProduct> parseInstrumentList() {
    final GetPaymentInstrumentsResponse getPaymentInstrumentsResponse = gson.fromJson(getOriginalPayload(),
        TYPE_SSC_GET_PAYMENT_INTRUMENT_RESPONSE);
    return getPaymentInstrumentsResponse != null ? getPaymentInstrumentsResponse.getPaymentInstruments() : null;
  }

  /**
   * Whether the current instrument has an expense card among its associated items.
   */
  private boolean isCurrentInstrumentUsable() {
    return isWalletLinked(getCurrentInstrument());
  }

  /**
   * An instrument counts as linked when some associated item's id is an expense card in the
   * wallet. A null instrument, a null item or no associated items gives false.
   */
  private boolean isWalletLinked(final WalletInstrument instrument) {
    if (instrument == null || instrument.getPaymentInstrumentItem() == null
        || instrument.getPaymentInstrumentItem().getAssociatedItems().isEmpty()) {
      return false;
    }
    for (AssociatedItem associatedItem :
        instrument.getPaymentInstrumentItem().getAssociatedItems()) {
      if (walletService.isExpenseCard(associatedItem.getUniquingId())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Synchronized on the service so that two callers cannot both see no fetch running and each
   * start one.
   */
  public synchronized void refreshInstruments() {
    // Don't start another fetch while one is still running
    if (fetchPaymentInstumentsFuture == null || fetchPaymentInstumentsFuture.isDone()) {
      fetchPaymentInstumentsFuture = sscService.getPaymentInstruments();

      Futures.addCallback(fetchPaymentInstumentsFuture, new FutureCallback<GetPaymentInstrumentsResponse>() {
        @Override
        public void onSuccess(GetPaymentInstrumentsResponse result) {
          handleInstruments(result);
        }

        public void handleInstruments(GetPaymentInstrumentsResponse response) {
          // The previous payload is read before it is overwritten. The new payload is stored
          // before replaceInstruments, so anything that reads the payload during replacement sees
          // the fresh data.
          final JsonElement newPaymentInstrumentsPayload = response.getOriginalPayload();
          final JsonElement previousPaymentInstrumentPayload = store.getJson(
              KEY_PAYMENT_INSTRUMENT_ORIGINAL_PAYLOAD, JsonElement.class);
          store.putJson(KEY_PAYMENT_INSTRUMENT_ORIGINAL_PAYLOAD, newPaymentInstrumentsPayload);
          // The map and selection are replaced first, then fetch listeners are queued, then the
          // observable emits, so all of these see the new map.
          replaceInstruments(response.getPaymentInstruments());
          notifyFetchListeners(previousPaymentInstrumentPayload, newPaymentInstrumentsPayload);
          publishInstruments(response.getPaymentInstruments());
          // Note: getPaymentInstruments uses paymentInstrumentWrapperMap which would have been constructed by now.
          if (!isCurrentInstrumentLinked()) {
            // The wallet's primary card matches no instrument
            PaymentInstrumentService.this.walletService.setPrimaryInstrument();
          }
        }

        @Override
        public void onFailure(Throwable t) {
          // On failure the stored payload, map and selection stay as they were.
          Timber.e("Unable to fetch Payment Instruments", t);
        }
      });
    }
  }

  /**
   * Only sends the state change; nothing local changes until a later refresh replaces the
   * instruments.
   */
  public ListenableFuture<Void> updateInstrument(final String uniquingId, final String state) {
    return sscService.setPaymentInstrumentState(uniquingId, state);
  }

  public ListenableFuture<GetAllHiddenPaymentInstrumentsResponse> fetchSscStatus() {
    return sscService.getAllHiddenPaymentInstruments();
  }

  /**
   * Nothing is sent when the fetched payload is null. Otherwise each listener goes to the pool as
   * its own task.
   */
  private void notifyFetchListeners(JsonElement previousPaymentInstrument, JsonElement newPaymentInstrument) {
    if (newPaymentInstrument != null) {
      for (InstrumentsFetchListener listener : paymentInstrumentsFetchListeners) {
        threadPoolService.execute(PaymentInstrumentsCallbackRunnable.of(listener));
      }
    }
  }

  private void publishInstruments(List<SscProduct> paymentInstrumentsList) {
    // Emits even an empty list, which replaces the value the subject replays.
    paymentInstrumentsObservable.onNext(paymentInstrumentsList);
  }

  /**
   * Holds the map's monitor through the clear, the rebuild, the reselection and the diff, so
   * getPaymentInstruments never returns a half-built list. An empty list clears the map, but
   * because selectDefaultInstrument then finds nothing, the stored selection is left unchanged.
   */
  private void replaceInstruments(List<SscProduct> paymentInstruments) {
    synchronized (paymentInstrumentWrapperMap) {
      if (paymentInstruments.isEmpty()) {
        Timber.w("Payment Instruments List is empty");
      }
      // Cloning pre-update payment instruments to perform data change checks
      Collection<WalletInstrument> instrumentsBeforeUpdate = new ArrayList<>();
      // The old wrappers are kept by reference, and each rebuilt entry is a new object, so the old
      // ones stay as they were for the comparison.
      for (Map.Entry<String, WalletInstrument> entry : paymentInstrumentWrapperMap.entrySet()) {
        instrumentsBeforeUpdate.add(entry.getValue());
      }
      // Clear and actual replacement of Payment Instruments
      paymentInstrumentWrapperMap.clear();
      for (SscProduct paymentInstrumentItem : paymentInstruments) {
        final WalletInstrument instrument = createWalletInstrument(paymentInstrumentItem);
        // For a duplicate uniquing id, the last item's wrapper is kept at the first item's
        // position in map order.
        paymentInstrumentWrapperMap.put(paymentInstrumentItem.getUniquingId(), instrument);
      }
      // Selects again after the rebuild, so the stored selection is refreshed from the new
      // wrapper, or moves to the fallback if its id has disappeared.
      restoreCurrentInstrument();
      findChangedInstruments(instrumentsBeforeUpdate);
    }
  }

  /**
   * Wallet and IFI-side objects are attached only for the SuperCard and SuperTag types. Other
   * types, and a null item, get a wrapper with those fields null.
   */
  private WalletInstrument createWalletInstrument(SscProduct paymentInstrumentItem) {
    SuperCard2 superCard = null;
    WalletSuperCard walletSuperCard = null;
    WalletTag walletTag = null;
    if (paymentInstrumentItem != null) {
      if ("SuperCard".equals(paymentInstrumentItem.getNormalizedType())) {
        walletSuperCard = walletService.getSuperCard(paymentInstrumentItem.getUniquingId());
        superCard = superCardService.findSuperCard(paymentInstrumentItem.getUniquingId());
      }
      if ("SuperTag".equals(paymentInstrumentItem.getNormalizedType())) {
        walletTag = walletService.getSuperTag(paymentInstrumentItem.getUniquingId());
      }
    }
    return new WalletInstrument(superCard, walletSuperCard, paymentInstrumentItem, walletTag);
  }

  /**
   * Collects the keys of old instruments whose JSON differs from the entry now stored under their
   * uniquing id. Listeners are called synchronously on this thread while the map lock is held.
   */
  private void findChangedInstruments(Collection<WalletInstrument> oldInstruments) {
    // Reentrant here, because replaceInstruments already holds this monitor.
    synchronized (paymentInstrumentWrapperMap) {
      final Set<String> instrumentsChanged = new HashSet<>();
      // An old id that is missing from the new map is compared against null, so removals count as
      // changes.
      for (WalletInstrument oldInstrument : oldInstruments) {
        if (!JsonComparator.equalsByJson(oldInstrument,
            paymentInstrumentWrapperMap.get(oldInstrument.getUniquingId()))) {
          instrumentsChanged.add(oldInstrument.getUniquingId());
        }
      }
      // New ids are searched for only when the map grew. Example: old [A] and new [A, C] with A
      // unchanged gives {C}.
      if (oldInstruments.size() < paymentInstrumentWrapperMap.size()) {
        for (WalletInstrument newInstrument : paymentInstrumentWrapperMap.values()) {
          boolean elementFound = false;
          for (WalletInstrument oldInstrument : oldInstruments) {
            if (newInstrument.getUniquingId().equals(oldInstrument.getUniquingId())) {
              elementFound = true;
              break;
            }
          }
          if (!elementFound) {
            instrumentsChanged.add(newInstrument.getUniquingId());
          }
        }
      }
      // Listeners are not called when nothing changed.
      if (!instrumentsChanged.isEmpty()) {
        notifyDataChanged(instrumentsChanged);
      }
    }
  }

  /**
   * Calls each listener on the calling thread.
   */
  private void notifyDataChanged(Set<String> instrumentsChanged) {
    for (PaymentInstrumentSelectionListener listener : paymentInstrumentDataChangeListeners) {
      listener.onPaymentInstrumentsChanged(instrumentsChanged);
    }
  }

  public void addDataChangeListener(PaymentInstrumentSelectionListener listener) {
    paymentInstrumentDataChangeListeners.add(listener);
  }

  public void removeDataChangeListener(PaymentInstrumentSelectionListener listener) {
    paymentInstrumentDataChangeListeners.remove(listener);
  }

  public boolean hasOriginalPayload() {
    // The presence of this key decides the source: the stored payload, or wallet data.
    return store.contains(KEY_PAYMENT_INSTRUMENT_ORIGINAL_PAYLOAD);
  }

  /**
   * Falls back to the default super card template when the card is unknown, or when its config has
   * no Android template id.
   */
  private String resolveTemplateId(WalletInstrument instrument) {
    SuperCard2 superCard = superCardService.findSuperCard(instrument.getUniquingId());
    if (superCard == null) {
      return DEFAULT_SUPERCARD_TEMPLATE_ID;
    }

    final SuperCardConfig configForCard = superCardConfigService.findConfig(superCard.getPan(),
        walletService.getSuperCardLabel(superCard.getCardId()));
    if (configForCard == null || StringHelper.isBlank(configForCard.getAndroidTemplateId())) {
      return DEFAULT_SUPERCARD_TEMPLATE_ID;
    } else {
      return configForCard.getAndroidTemplateId();
    }
  }

  /**
   * The instrument's own template id wins. Otherwise super cards consult their config and every
   * other type uses the tag default. Example: a SuperCard with a blank template and no config
   * resolves to DEFAULT_SUPERCARD_TEMPLATE_ID.
   */
  public String resolveTemplate(WalletInstrument instrument) {
    String template;
    switch (instrument.getNormalizedType()) {
      case "SuperCard":
        if (!StringHelper.isBlank(instrument.getTemplateId())) {
          template = instrument.getTemplateId();
        } else {
          template = resolveTemplateId(instrument);
        }
        break;
      default:
        if (!StringHelper.isBlank(instrument.getTemplateId())) {
          template = instrument.getTemplateId();
        } else {
          template = DEFAULT_SUPER_TAG_TEMPLATE_ID;
        }
        break;
    }
    return template;
  }

  /**
   * templateId must be non-null, and matching is exact and case-sensitive. Resolving templates may
   * call the super card and config services while the map's monitor is held.
   */
  public List<WalletInstrument> findInstrumentsByTemplate(String templateId) {
    synchronized (paymentInstrumentWrapperMap) {
      List<WalletInstrument> filteredInstruments = new ArrayList<>();
      for (WalletInstrument instrument : getPaymentInstruments()) {
        if (templateId.equals(resolveTemplate(instrument))) {
          filteredInstruments.add(instrument);
        }
      }
      return filteredInstruments;
    }
  }

  /**
   * Deserializes the stored selection on every call, so the result reflects the store, not the
   * live map entry.
   */
  public WalletInstrument getCurrentInstrument() {
    synchronized (currentPaymentInstrumentLock) {
      return store.getJson(KEY_CURRENT_PAYMENT_INSTRUMENT, WalletInstrument.class);
    }
  }

  @Override
  public SscProduct getPrimaryPaymentInstrument() {
    return getCurrentInstrument() == null ? null : getCurrentInstrument().getPaymentInstrumentItem();
  }

  public WalletInstrument getWrapperById(final String uniquingId) {
    // Blank ids return null without touching the map.
    if (StringHelper.isBlank(uniquingId)) {
      return null;
    }
    synchronized (paymentInstrumentWrapperMap) {
      return paymentInstrumentWrapperMap.get(uniquingId);
    }
  }

  @Override
  public Long getPaymentInstrumentId() {
    // Logs an error and returns null when nothing is selected.
    final WalletInstrument instrument = getCurrentInstrument();
    if (instrument != null) {
      return instrument.getPaymentInstrumentId();
    } else {
      Timber.e("Current Payment Instrument is null. This case should never happen");
      return null;
    }
  }

  public String getCurrentCardIdString() {
    final Long cardId = getPaymentInstrumentId();
    // A null id stays null instead of becoming the string "null".
    return (cardId != null) ? String.valueOf(cardId) : null;
  }

  public ListenableFuture<Object> requestWalletRefresh() {
    // Asks the wallet to pick its primary instrument, the same call handleInstruments makes when
    // the primary card is not in the list.
    return walletService.setPrimaryInstrument();
  }

  /**
   * Returns the wallet's primary IFI, which isCurrentInstrumentLinked compares with instrument
   * ids. Null when there is no wallet or no primary IFI.
   */
  private Long getWalletCardId() {
    final Wallet wallet = walletService.getWallet();
    if (wallet != null && wallet.getPrimaryIFI() != null) {
      return wallet.getPrimaryIFI();
    }
    return null;
  }

  /**
   * Returns the super cards in map order, copied under the monitor.
   */
  public List<WalletInstrument> getSuperCardInstruments() {
    List<WalletInstrument> superCardInstruments = new ArrayList<>();
    synchronized (paymentInstrumentWrapperMap) {
      if (paymentInstrumentWrapperMap.size() != 0) {
        for (Map.Entry<String, WalletInstrument> entry : paymentInstrumentWrapperMap.entrySet()) {
          if ("SuperCard".equals(entry.getValue().getNormalizedType())) {
            superCardInstruments.add((entry.getValue()));
          }
        }
      }
    }
    return superCardInstruments;
  }

  public SuperCard2 getCurrentSuperCard() {
    WalletInstrument currentInstrument = getCurrentInstrument();
    return currentInstrument == null ? null : currentInstrument.getSuperCard();
  }

  @Override
  public List<SscProduct> getPaymentInstruments2() {
    final  List<SscProduct> paymentInstrumentsList = new ArrayList<>();
    for(WalletInstrument walletInstrument: getPaymentInstruments()) {
      if (walletInstrument.getPaymentInstrumentItem() != null) {
        paymentInstrumentsList.add(walletInstrument.getPaymentInstrumentItem());
      }
    }
    return paymentInstrumentsList;
  }

  @Override
  public void onWalletFetchInitiated() {
    // Each wallet fetch starts an instrument fetch, unless one is already running.
    refreshInstruments();
  }

  /** The instruments' templates and labels come from the IFI config: rebuild them when it changes. */
  @Override
  public void onIfiConfigUpdated() {
    restoreFromOriginalPayload();
  }

  @Override
  public void onSuperCardsUpdated() {
    // Rebuilds the wrappers so they pick up the updated super card objects. Without a stored
    // payload, nothing happens.
    restoreFromOriginalPayload();
  }


  // The instrument calls above under the names the app's screens, plugins and publishers use.

  public WalletInstrument getSelectedInstrument() { return getCurrentInstrument(); }

  public WalletInstrument getCurrentPaymentInstrument() { return getCurrentInstrument(); }

  public WalletInstrument getCurrentWalletInstrument() { return getCurrentInstrument(); }

  public WalletInstrument getActivePaymentInstrument() { return getCurrentInstrument(); }

  public WalletInstrument getDefaultInstrument() { return getCurrentInstrument(); }

  public SscProduct getSelectedCard() { return getPrimaryPaymentInstrument(); }

  public SuperCard2 getDefaultSuperCard() { return getCurrentSuperCard(); }

  /**
   * This and the following Long getters all return the selected instrument's payment instrument
   * id, or null when nothing is selected.
   */
  public Long getPrimaryIfi() { return getPaymentInstrumentId(); }

  public Long getPrimaryIfiId() { return getPaymentInstrumentId(); }

  public Long getIfi() { return getPaymentInstrumentId(); }

  public Long getIfiId() { return getPaymentInstrumentId(); }

  public Long getCurrentInstrumentId() { return getPaymentInstrumentId(); }

  public Long getSelectedPaymentInstrumentId() { return getPaymentInstrumentId(); }

  public Long getSelectedInstrumentId() { return getPaymentInstrumentId(); }

  public Long getInstrumentId() { return getPaymentInstrumentId(); }

  public void selectInstrument(String uniquingId) { setCurrentInstrument(uniquingId); }

  public ListenableFuture<Object> setPrimaryIfi() { return requestWalletRefresh(); }

  public void refreshPaymentInstruments() { refreshInstruments(); }

  /** Starts a fetch (or joins the one running); done when the instruments are replaced. */
  public ListenableFuture<Object> fetchInstruments() {
    // refreshInstruments runs first, so fetchPaymentInstumentsFuture is set. The returned future
    // completes with the fetch's response; this code does not fix its order relative to the
    // callback that replaces the instruments.
    refreshInstruments();
    return Futures.transform(fetchPaymentInstumentsFuture, response -> (Object) response, MoreExecutors.directExecutor());
  }

  public void addSelectionListener(PaymentInstrumentSelectionListener listener) { addDataChangeListener(listener); }

  public void removeSelectionListener(PaymentInstrumentSelectionListener listener) { removeDataChangeListener(listener); }

  public void addPaymentInstrumentListener(PaymentInstrumentListener listener) { addCurrentInstrumentListener(listener); }

  public WalletInstrument getPaymentInstrumentById(String uniquingId) { return getWrapperById(uniquingId); }

  public WalletInstrument getPaymentInstrument(String uniquingId) { return getWrapperById(uniquingId); }

  public List<WalletInstrument> getInstruments() { return getPaymentInstruments(); }

  /**
   * Returns every instrument in the map, with no filtering by state.
   */
  public List<WalletInstrument> getVisiblePaymentInstruments() { return getPaymentInstruments(); }

  public List<SscProduct> getSscProducts() { return getPaymentInstruments2(); }

  public List<WalletInstrument> getSuperCards() { return getSuperCardInstruments(); }

  public String getPaymentInstrumentTemplateId(WalletInstrument instrument) { return resolveTemplate(instrument); }

  public List<WalletInstrument> getPaymentInstrumentsByTemplateId(String templateId) { return findInstrumentsByTemplate(templateId); }

  public JsonElement toJson(SscProduct instrument) { return getPaymentInstrumentPayload(instrument); }

  /**
   * Null for an unknown id; otherwise does the same payload lookup as toJson.
   */
  public JsonElement getWalletEntry(String uniquingId) {
    WalletInstrument instrument = getWrapperById(uniquingId);
    return instrument == null ? null : getPaymentInstrumentPayload(instrument.getPaymentInstrumentItem());
  }

  public ListenableFuture<Void> updateState(String uniquingId, String state) { return updateInstrument(uniquingId, state); }

  /**
   * Called on the thread pool with the new selection, which may be null.
   */
  public interface PaymentInstrumentListener {

    void onCurrentInstrumentChanged(WalletInstrument instrument);
  }

  /**
   * Called on the thread pool after each fetch that returned a non-null payload, whether or not
   * anything changed.
   */
  public interface InstrumentsFetchListener {

    void onInstrumentsFetched();
  }

  /**
   * Receives the ids that were added, removed or changed. It is called on the thread that replaced
   * the instruments, while that thread holds the map's monitor.
   */
  public interface PaymentInstrumentSelectionListener {

    void onPaymentInstrumentsChanged(Set<String> currentInstrumentsIds);
  }

}
