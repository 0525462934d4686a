/*
 * Builds the wallet's shadow cards. After each wallet fetch, every wallet card becomes a JSON
 * model enriched with profile, gatekeeper, issuer, education, corp and IFI data, paired with a
 * fixed template and passed to the template renderer. The result is a list of pending cards whose
 * models are futures of parsed JSON. Rebuilds run on a background pool under a lock. The newest
 * list is kept in a volatile field, written to a JSON key-value store, and announced to update
 * listeners when it is non-empty.
 */
package in.zeta.android.cards;

import android.content.Context;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.templating_engine.CardTemplateRenderer;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.education.EducationManager;
import in.zeta.android.shadowcard.CardAttributes;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.Card;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class ShadowCardManager implements WalletManager.WalletFetchListener {
    private static final String STORE_NAME = "wallet_cards_store";
    private static final int STORE_VERSION = 1;
    private static final String KEY_SHADOW_CARDS = "KEY_SHADOW_CARDS";
    private static final String SHADOW_CARD_TEMPLATE_ID = "shadowCardExpandable_EN_UIVIEW";

    private final WalletManager walletService;
    private final GatekeeperManager gkService;
    private final Context context;
    private final in.zeta.android.shadowcard.ShadowCardManager shadowCardService;
    private final UserProfileManager userProfileService;
    private final TemplateService templateService;
    private final CardTemplateRenderer shadowCardsTemplatingService;
    private final JsonKVStore store;
    private final EducationManager educationService;
    private final IfiConfigManager ifiService;
    private final CorpConfigManager corpConfigService;
    private final ThreadPoolService threadPoolService;
    private final Gson gson;
    private final String appVersion;
    /**
     * Copy-on-write lets listeners be added or removed while notifyListeners iterates over them.
     */
    private final List<ShadowCardUpdateListener> shadowCardUpdateListeners = new CopyOnWriteArrayList<>();
    /**
     * Makes rebuilds run one at a time, so their card lists and store writes do not interleave.
     */
    private final Object lock = new Object();

    /**
     * Volatile so that readers on other threads see the list the last rebuild assigned without
     * taking the lock.
     */
    private volatile List<PendingCard> shadowCards = new ArrayList<>();

    @Inject
    ShadowCardManager(Context context,
                      WalletManager walletService,
                      GatekeeperManager gkService,
                      in.zeta.android.shadowcard.ShadowCardManager shadowCardService,
                      UserProfileManager userProfileService,
                      CardTemplateRenderer engine,
                      TemplateService templateService,
                      EducationManager educationService,
                      IfiConfigManager ifiService,
                      CorpConfigManager corpConfigService,
                      @Named("appVersion") String appVersion,
                      @Named("bgpool") ThreadPoolService threadPoolService,
                      Gson gson) {
        this.context = context;
        this.walletService = walletService;
        this.gkService = gkService;
        this.shadowCardService = shadowCardService;
        this.userProfileService = userProfileService;
        this.templateService = templateService;
        this.shadowCardsTemplatingService = engine;
        this.store = new JsonKVStore(context, STORE_NAME, STORE_VERSION, true);
        this.educationService = educationService;
        this.ifiService = ifiService;
        this.corpConfigService = corpConfigService;
        this.appVersion = appVersion;
        this.threadPoolService = threadPoolService;
        this.gson = gson;

        // Registers in the constructor, so rebuilds begin with the first fetch that completes
        // after construction.
        walletService.addFetchListener(this);
    }

    private void notifyListeners() {
        for (ShadowCardUpdateListener listener : shadowCardUpdateListeners) {
            // Runs on the pool thread that did the rebuild, while the lock is still held.
            listener.onShadowCardsUpdated();
        }
    }

    @Override
    public void onFetchCompleted() {
        // Moves the rebuild off the caller's thread and onto the background pool.
        threadPoolService.execute(this::rebuildShadowCards);
    }

    private void rebuildShadowCards() {
        synchronized (lock) {
            List<CardData> cardDataList = new ArrayList<>();

            for (final Card card : walletService.getCards()) {
                // The card is serialized with Gson, then extended in place with the issuer name
                // and the attributes below.
                JsonObject cardJson = gson.toJsonTree(card).getAsJsonObject();
                addIssuerName(card, cardJson);
                CardData data = new CardData(card.getCardId(),
                        card.getCardType2().name(),
                        cardJson,
                        new ScopedKeyValueStore(gson, context));
                populateAttributes(data);
                // Every wallet card uses the same shadow card template.
                data.setTemplateId(SHADOW_CARD_TEMPLATE_ID);

                cardDataList.add(data);
            }

            shadowCards = buildCardsFromTemplates(cardDataList);
            // The list is stored after every rebuild, even when it is empty.
            store.putJson(KEY_SHADOW_CARDS, shadowCards);

            // Listeners are told only when at least one card was built, so a rebuild that yields
            // none stays silent.
            if (shadowCards != null && !shadowCards.isEmpty()) {
                notifyListeners();
            }
        }
    }

    private void addIssuerName(Card card, JsonObject cardJson) {
        // The card attribute gatekeeper defaults to enabled. When it is off, no issuerName key is
        // added at all.
        boolean enbled = gkService.getGkValue("android_enable_card_attrs_fetch", true);

        if (!enbled) return;

        CardAttributes cachedCardAttributes = shadowCardService.getCachedCardAttributes(card);

        // Without cached attributes, the issuer name is an empty string.
        String bankName = cachedCardAttributes != null ? CardValidationUtils.formatBankName(cachedCardAttributes.issuerName) : "";

        cardJson.addProperty("issuerName", bankName);
    }


    private List<PendingCard> buildCardsFromTemplates(List<CardData> cardData) {
        // Both maps are keyed by the card's index in the input list, so each rendered future can
        // be matched back to its card data.
        Map<Integer, CardTemplateRenderer.TemplateCard> templateCards = new HashMap<>();
        Map<Integer, CardData> index_cardData = new HashMap<>();

        for (int i = 0; i < cardData.size(); i++) {

            CardData data = cardData.get(i);
            // Null entries, and cards whose template cannot be found, are skipped, so the indices
            // in the maps can have gaps.
            if (data == null) continue;

            try {
                TemplateData templateData = templateService.findTemplate(data.getTemplateId());

                if (templateData == null) {
                    timber.log.Timber.w("Could not find template: %s, skipping this card: %s",
                            data.getTemplateId(),
                            data.getCardId());
                    continue;
                }

                templateCards.put(i, new CardTemplateRenderer.TemplateCard(
                        data.getTemplateId(),
                        data.getCardId(),
                        templateData.getDataTemplate(),
                        data.getData(),
                        data.getKvStore()));

                index_cardData.put(i, data);
            } catch (Exception e) {
                // A failure on one card is logged, and only that card is left out.
                timber.log.Timber.w(e, "Couldn't process templateIDAndModel");
            }
        }

        // Renders every collected card in one call. Its keys are looked up in index_cardData, so
        // they must be indices collected above.
        Map<Integer, ListenableFuture<String>> futureMap = shadowCardsTemplatingService.renderAll(templateCards);

        List<PendingCard> pendingCards = new ArrayList<>();

        for (Map.Entry<Integer, ListenableFuture<String>> entry : futureMap.entrySet()) {
            Integer index = entry.getKey();
            ListenableFuture<String> future = entry.getValue();

            String templateId = index_cardData.get(index).getTemplateId();
            try {
                pendingCards.add(new PendingCard(
                        templateService.findTemplate(templateId),
                        FutureTimeouts.transformFuture(future, new Function<String, JsonObject>() {
                            @Override
                            public JsonObject apply(String input) {
                                return toJsonObject(input);
                            }

                            public JsonObject toJsonObject(String input) {
                                return gson.fromJson(input, JsonObject.class);
                            }
                        })));
            } catch (JsonSyntaxException e) {
                timber.log.Timber.w(e, "Couldn't create card with templateId: " + templateId + "and templateData: " + future);
            }
        }

        // The order of the result follows the renderer map's iteration, not the input list.
        return pendingCards;

    }

    private void populateAttributes(CardData data) {
        // A missing stored profile or gatekeeper map becomes an empty object, so these keys are
        // always present.
        data.getData().add("userProfile", userProfileService.getStoredProfile() == null
                ? new JsonObject()
                : gson.toJsonTree(userProfileService.getStoredProfile()).getAsJsonObject());
        data.getData().add("gatekeepers", gkService.getGkValues() == null
                ? new JsonObject()
                : gson.toJsonTree(gkService.getGkValues()));
        // userConfig, accountBalance and gatekeeper are always empty objects here.
        data.getData().add("userConfig", new JsonObject());

        Long ifiId = walletService.getIfiOfCard(data.getCardId());

        JsonElement ifiConfigJson = new JsonObject();

        // A card without an IFI keeps an empty ifiConfig object.
        if (ifiId != null) {
            ifiConfigJson = ifiService.getIfiConfigJson(ifiId.toString());
        }

        data.getData().add("ifiConfig", ifiConfigJson);

        data.getData().add("accountBalance", new JsonObject());
        data.getData().add("gatekeeper", new JsonObject());

        //populating education states
        data.getData().add("educationItems", gson.toJsonTree(educationService.getCompletionMap()).getAsJsonObject());
        data.getData().add("corpConfig", corpConfigService.getCorpConfigJson());
        data.getData().add("kycInfo", userProfileService.getStoredKycPayload());

        boolean isMealOnlyCardPresent = walletService.hasActivePrimarySuperCard();
        JsonObject attrs = new JsonObject();
        attrs.addProperty("isMealOnlyCardPresentForIfiOfCurrentPaymentInstrument", isMealOnlyCardPresent);
        attrs.addProperty("kycDone", userProfileService.isKycCompletedForIfi(ifiId));
        attrs.addProperty("hasAtleastOneCashCard", walletService.hasCashCard());
        // appVersion must be a decimal integer string. Otherwise Integer.parseInt throws
        // NumberFormatException, and the rebuild for this fetch stops.
        attrs.addProperty("appVersion", Integer.parseInt(appVersion));
        data.getData().add("attrs", attrs);
    }

    public ListenableFuture<List<PendingCard>> getShadowCardsFuture() {
        // Returns an already-completed future holding the list the last rebuild assigned, which is
        // empty until the first rebuild finishes.
        return Futures.immediateFuture(shadowCards);
    }

    public void addUpdateListener(ShadowCardUpdateListener listener) {
        shadowCardUpdateListeners.add(listener);
    }

    public void removeUpdateListener(ShadowCardUpdateListener listener) {
        shadowCardUpdateListeners.remove(listener);
    }

    public void reset() {
    }

    public interface ShadowCardUpdateListener {
        void onShadowCardsUpdated();
    }

}
