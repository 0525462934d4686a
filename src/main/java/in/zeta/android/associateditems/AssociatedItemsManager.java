package in.zeta.android.associateditems;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.zetlet.CollectionsSyncer;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.cards.AssociatedItemCard;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.ssc.model.AssociatedItem;
import in.zeta.android.ssc.model.SscProduct;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.apollo.blocker.BlockingStatusUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * The cards each payment instrument carries (its associated items), grouped by instrument and by
 * the state of the card in the wallet, rebuilt whenever the instruments or the wallet change.
 */
public class AssociatedItemsManager implements WalletManager.WalletFetchListener {

    private final Context context;
    private final PaymentInstrumentService paymentInstrumentService;
    private final WalletManager walletService;
    private final TemplateService templateService;
    private final Gson gson;
    private final UnderscoreTemplatingEngine templatingEngine;
    private final BehaviorSubject<Map<AssociatedItemsKey, List<AssociatedItemCard>>> associatedItemsObservable =
            BehaviorSubject.create();

    public AssociatedItemsManager(Context context, AppDataStore appDataStore, PaymentInstrumentService paymentInstrumentService,
                                  WalletManager walletService, TemplateService templateService, Gson gson,
                                  UnderscoreTemplatingEngine templatingEngine,
                                  BlockingStatusUpdateListener blockingStatusUpdateListener,
                                  CollectionsSyncer templateCollectionsListener) {
        this.context = context;
        this.paymentInstrumentService = paymentInstrumentService;
        this.walletService = walletService;
        this.templateService = templateService;
        this.gson = gson;
        this.templatingEngine = templatingEngine;
        walletService.addFetchListener(this);
        paymentInstrumentService.paymentInstrumentsObservable.subscribe(instruments -> rebuild(instruments));
    }

    public Observable<Map<AssociatedItemsKey, List<AssociatedItemCard>>> getAssociatedItemsObservable() {
        return associatedItemsObservable;
    }

    @Override
    public void onFetchCompleted() {
        rebuild(paymentInstrumentService.getPaymentInstruments2());
    }

    private synchronized void rebuild(List<SscProduct> instruments) {
        Map<AssociatedItemsKey, List<AssociatedItemCard>> associatedItems = new HashMap<>();
        for (SscProduct instrument : instruments) {
            for (AssociatedItem item : instrument.getAssociatedItems()) {
                WalletCardProgram cardProgram = walletService.getWalletCard(item.getUniquingId());
                PaymentInstrumentState state = cardProgram == null || cardProgram.cardState == null
                        ? PaymentInstrumentState.ENABLED : cardProgram.cardState;
                JsonObject model = item.getTemplateData().deepCopy();
                if (cardProgram != null) {
                    for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(cardProgram).getAsJsonObject().entrySet()) {
                        model.add(entry.getKey(), entry.getValue());
                    }
                }
                AssociatedItemsKey key = new AssociatedItemsKey(instrument.getUniquingId(), state);
                List<AssociatedItemCard> cards = associatedItems.get(key);
                if (cards == null) {
                    cards = new ArrayList<>();
                    associatedItems.put(key, cards);
                }
                TemplateData template = templateService.findTemplate(item.getTemplateId());
                cards.add(new AssociatedItemCard(item, template, render(template, model), false,
                        new ScopedKeyValueStore(gson, context)));
            }
        }
        associatedItemsObservable.onNext(associatedItems);
    }

    /**
     * The card's view data: the template's data template rendered with the item's data and its wallet card, or
     * that data as it is when the template has none or the render fails.
     */
    private JsonObject render(TemplateData template, JsonObject model) {
        if (template == null || StringHelper.isBlank(template.getDataTemplate())) return model;
        try {
            return gson.fromJson(templatingEngine.render(template.getDataTemplate(), model).get(), JsonObject.class);
        } catch (Exception e) {
            Timber.w(e, "Could not render the data template of " + template.getTemplateId());
            return model;
        }
    }

    /**
     * A payment instrument and a card state.
     */
    public static class AssociatedItemsKey {
        private final String instrumentId;
        private final PaymentInstrumentState state;

        public AssociatedItemsKey(String instrumentId, PaymentInstrumentState state) {
            this.instrumentId = instrumentId;
            this.state = state;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AssociatedItemsKey that = (AssociatedItemsKey) o;
            return Objects.equals(instrumentId, that.instrumentId) && state == that.state;
        }

        @Override
        public int hashCode() {
            return Objects.hash(instrumentId, state);
        }
    }
}
