/*
 * Keeps a rendered TemplateBundle for each wallet payment instrument. It resolves the instrument's
 * template and builds a JSON input from the instrument, its card-expiry flag and any
 * caller-supplied extra data. The Zetlet evaluator renders that input, and the output is parsed
 * into a bundle. Bundles are cached in memory by instrument id, seeded at construction from JSON
 * stored in UiConfigStore, and a per-instrument DataUpdateListener is told when a bundle is
 * replaced. Data and config changes share one debounced redraw of all visible instruments, while
 * template and selection changes redraw the affected instruments at once on the background pool.
 * Rendering is asynchronous through FutureTimeouts, and the cache and listeners change only in the
 * success callback.
 */
package in.zeta.android.ui.services;

import android.content.Context;
import android.os.Bundle;

import com.google.common.base.Function;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import logging.core.Logger;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.StorageBackend;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.JsonMerger;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.model.TemplateBundle;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.util.UiConfigStore;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Builds and caches the rendered template data of each {@link WalletInstrument} from the
 * user's wallet.
 *
 * It uses the Apollo templating to render. Refer {@link TemplateService}.
 * @see TemplateService
 * @see UiConfigStore
 * @see PaymentInstrumentService
 */
public class PaymentInstrumentManager implements AppDataStore.DataListener, TemplateService.TemplateUpdateListener,
        SuperCardConfigManager.ConfigChangeListener, PaymentInstrumentService.PaymentInstrumentSelectionListener {

    /**
     * Key of the template data value which indicates if the card is expired or not.
     */
    public static final String IS_EXPIRED = "isExpired";

    /**
     * Delay in seconds for each debounced refresh after the first load, which schedules with zero
     * delay. Example: after the first load, onDataChanged at second 0 schedules a redraw for
     * second 5, and calls at seconds 1 to 4 are ignored because the pending flag is still cleared.
     */
    private static final int PAYMENT_INSTRUMENT_REFRESH_DEBOUNCE_SECONDS = 5;

    /**
     * Bundles keyed by instrument id. They are written at construction by populateRenderableCache
     * and later by any render that counts as a change, and read by getRenderablePaymentInstrument
     * and isTemplateChanged.
     */
    private final Map<String, TemplateBundle> renderablePaymentInstrumentCache =
            new ConcurrentHashMap<>();

    /**
     * Holds at most one listener per instrument id; registering again for the same id replaces the
     * earlier listener.
     */
    private final Map<String, DataUpdateListener> renderablePaymentInstrumentDataUpdateListeners =
            new ConcurrentHashMap<>();

    /**
     * Every template id seen while seeding or building bundles; entries are only added, never
     * removed. onTemplateChanged scans it to find the instruments that use a changed template.
     */
    private final Set<String> paymentInstrumentTemplateIds = new CopyOnWriteArraySet<>();

    /**
     * Caller-supplied JSON per instrument id, merged into the template input on the next render. A
     * non-empty entry also keeps that render's output out of UiConfigStore.
     */
    private final Map<String, JsonObject> paymentInstrumentExtraDataMap =
            new ConcurrentHashMap<>();

    /**
     * To decide whether variable debounce delay should be set or not.
     * {@link #refreshPaymentInstrumentViews(boolean)}
     */
    private boolean isFirstLoad = true;

    // Debounces refresh requests while a scheduled refresh is pending.
    private boolean enablePaymentInstrumentViewRefresh = true;

    /**
     * Guards isFirstLoad and enablePaymentInstrumentViewRefresh, which are cleared on the calling
     * thread and set back by the pool task.
     */
    private final Object lock = new Object();

    private final AppDataStore appDataProvider;

    private final PaymentInstrumentService paymentInstrumentService;

    private final UiConfigStore uiConfigService;

    private final TemplateService templateService;

    /**
     * Runs the debounced refresh and the redraws started by template and selection changes.
     */
    private final @Named("bgpool") ThreadPoolService threadPoolService;

    private final AnalyticsTracker zetaAnalyticsManager;

    private final Gson gson;

    /**
     * Passed to each ScopedKeyValueStore created for a bundle.
     */
    private Context context;

    private final ZetletService zetletService;

    private final SuperCardService superCardService;


    @Inject
    public PaymentInstrumentManager(
            SuperCardConfigManager superCardConfigManager,
            AppDataStore appDataProvider,
            PaymentInstrumentService paymentInstrumentService,
            TemplateService templateService,
            UiConfigStore uiConfigService,
            @Named("bgpool") ThreadPoolService threadPoolService,
            AnalyticsTracker zetaAnalyticsManager,
            Gson gson,
            Context context,
            ZetletService zetletService,
            SuperCardService superCardService) {
        this.appDataProvider = appDataProvider;
        this.paymentInstrumentService = paymentInstrumentService;
        this.uiConfigService = uiConfigService;
        this.templateService = templateService;
        this.threadPoolService = threadPoolService;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        this.gson = gson;
        this.context = context;
        this.zetletService = zetletService;
        this.superCardService = superCardService;

        superCardConfigManager.addConfigChangeListener(this);
        templateService.addTemplateUpdateListener(this);
        paymentInstrumentService.addSelectionListener(this);
        appDataProvider.addDataListener(this, false);

        // Seeding synchronously lets getRenderablePaymentInstrument return stored bundles before
        // any asynchronous render completes. The refresh that follows re-renders every visible
        // instrument with zero delay, because isFirstLoad is still true.
        populateRenderableCache();
        refreshPaymentInstrumentViews(false);
    }

    /**
     * Fills the cache for each visible instrument from the template data stored in
     * {@link UiConfigStore}.
     */
    private void populateRenderableCache() {
        for (WalletInstrument walletInstrument :
                paymentInstrumentService.getVisiblePaymentInstruments()) {
            String templateId =
                    paymentInstrumentService.getPaymentInstrumentTemplateId(walletInstrument);

            // Instruments without a template id get no cache entry and no recorded id.
            if (templateId == null) {
                continue;
            }

            // Recorded before the template lookup, so a later onTemplateChanged for this id still
            // finds the instrument even when no bundle is cached here.
            paymentInstrumentTemplateIds.add(templateId);

            TemplateData templateData = templateService.findTemplate(templateId);
            if (templateData == null) {
                continue;
            }

            // This JSON is what bindTemplate in this class stored under the instrument id after an
            // earlier render. Without it the instrument has nothing to show until the first
            // refresh renders it.
            JsonObject data = uiConfigService.getJsonObjectConfig(walletInstrument.getId());
            if (data == null) {
                continue;
            }

            StorageBackend storage = new ScopedKeyValueStore(gson, context);

            TemplateBundle bundle =
                    new TemplateBundle(templateData, data, templateId, storage);

            renderablePaymentInstrumentCache.put(walletInstrument.getId(), bundle);
        }
    }


    /**
     * Debounced redraw of all visible instruments. A call made while a redraw is scheduled but not
     * finished is ignored, since the pending task covers it. The flag is cleared under the lock
     * and set back by the task once it has redrawn.
     */
    private void refreshPaymentInstrumentViews(final boolean reDrawTemplateRootView) {
        synchronized (lock) {
            if (enablePaymentInstrumentViewRefresh) {

                enablePaymentInstrumentViewRefresh = false;

                // The instrument collection is fetched when the task is scheduled, not when it
                // runs.
                final Collection<WalletInstrument> walletInstruments =
                       paymentInstrumentService.getVisiblePaymentInstruments();

                threadPoolService.schedule(
                        (() -> {
                            redrawPaymentInstruments(walletInstruments, reDrawTemplateRootView);
                            synchronized (lock) {
                                // The first completed run switches every later refresh from zero
                                // delay to the five-second debounce.
                                isFirstLoad = false;
                                enablePaymentInstrumentViewRefresh = true;
                            }
                        }),
                        isFirstLoad ? 0 : PAYMENT_INSTRUMENT_REFRESH_DEBOUNCE_SECONDS,
                        TimeUnit.SECONDS
                );
            }
        }
    }

    /**
     * Renders the given payment instruments one after another.
     *
     * @param walletInstruments collection of wallet payment instruments.
     */
    private synchronized void redrawPaymentInstruments(
            final Collection<WalletInstrument> walletInstruments,
            boolean reDrawTemplateRootView) {
        // The method is synchronized on the instance, which orders loops started by separate pool
        // tasks. Each render completes in its own callback, so only the starting of renders is
        // serialized.
        for (WalletInstrument walletInstrument : walletInstruments) {
            renderPaymentInstrument(walletInstrument, reDrawTemplateRootView);
        }
    }


    /**
     * Renders the template data corresponding to a specific {@link WalletInstrument}.
     *
     * @param paymentInstrument wallet payment instruments.
     */
    public void renderPaymentInstrument(
            final WalletInstrument paymentInstrument,
            boolean reDrawTemplateRootView) {
        try {
            // Computed before the new bundle is built. A forced root redraw skips the check;
            // otherwise a missing cache entry or a different template id counts as a change.
            // Example: the cached bundle has template id A and the service now reports B, so this
            // is true and the listener later receives a template update.
            boolean didTemplateIdChange = !reDrawTemplateRootView &&
                    isTemplateChanged(
                    paymentInstrument,
                    renderablePaymentInstrumentCache.get(paymentInstrument.getId())
            );

            // Read before buildTemplateBundle starts, because bindTemplate may store the new
            // render under the same id; reading afterwards could compare the new data with itself.
            final JsonObject cachedTemplatedData =
                    uiConfigService.getJsonObjectConfig(paymentInstrument.getId());

            FutureTimeouts.addCallback(
                    buildTemplateBundle(paymentInstrument),
                    new FutureCallback() {

                        @Override
                        public void onSuccess(Object input) {
                            onTemplateBundleReady((TemplateBundle) input);
                        }

                        public void onTemplateBundleReady(TemplateBundle templateBundle) {

                            // A null bundle comes from bindTemplate when no JSON was produced; the
                            // cache keeps its previous bundle.
                            if (templateBundle == null) {
                                Logger.e("Unable to render template for Payment" +
                                        " Instrument id " + paymentInstrument.getId());
                                return;
                            }

                            // JsonObject equality compares members, so an identical render changes
                            // nothing. When nothing was stored, the comparison with null is false
                            // and the data counts as changed.
                            boolean didDataChange = !templateBundle.getData().equals(cachedTemplatedData);

                            // A render with no forced redraw, no template change and equal data is
                            // discarded without touching the cache or the listener.
                            if (reDrawTemplateRootView || didTemplateIdChange || didDataChange) {
                                renderablePaymentInstrumentCache.put(paymentInstrument.getId(),
                                        templateBundle);
                                DataUpdateListener listener =
                                        renderablePaymentInstrumentDataUpdateListeners.get(paymentInstrument.getId());
                                if (listener != null) {
                                    // True tells the tile that the template changed or a root
                                    // redraw was forced; false means only the data differs.
                                    listener.onDataUpdated(reDrawTemplateRootView | didTemplateIdChange);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Asynchronous failures are only logged; the cached bundle stays as it
                            // was and no analytics event is sent.
                            Logger.d(e,"Unable to render template for Payment" +
                                    " Instrument id " + paymentInstrument.getId());

                        }
                    }
            );
        } catch (ZetletException e) {
            // Catches ZetletException thrown while the build is being started, such as a null
            // template id or a template the service cannot find; only these are also reported to
            // analytics.
            logTemplateError(paymentInstrument, e);
            Logger.d(e,"Unable to render template for Payment Instrument id "
                    + paymentInstrument.getId());
        }
    }

    /**
     * Returns true when there is no cached bundle, or when its template id differs from the id the
     * service now reports. Example: cached A and reported A gives false; cached A and a null
     * reported id gives true.
     */
    private boolean isTemplateChanged(WalletInstrument paymentInstrument,
                                      TemplateBundle templateBundle) {
        return templateBundle == null ||
                !templateBundle.getTemplateId()
                        .equals(paymentInstrumentService.getPaymentInstrumentTemplateId(paymentInstrument));
    }

    /**
     * Sends a Templating_Error event with the instrument id and the exception text cut to 100
     * characters. A 150-character text is sent as its first 100 characters; shorter text is sent
     * unchanged.
     */
    private void logTemplateError(WalletInstrument paymentInstrument, ZetletException e) {
        final String errorString = e.toString();
        String errorMessage = errorString.length() > 100
                ?
                errorString.substring(0, 100)
                :
                errorString;
        Bundle cta = new Bundle();
        cta.putString("PaymentIntrumentId", paymentInstrument.getId());
        cta.putString("error", errorMessage);
        zetaAnalyticsManager.logEvent("Templating_Error", cta);
    }


    /**
     * Resolves the template, renders it with the input from buildTemplateData, and maps the parsed
     * JSON to a TemplateBundle. The returned future yields null when the render produced no JSON.
     */
    private ListenableFuture<TemplateBundle> buildTemplateBundle(WalletInstrument paymentInstrument)
            throws ZetletException {
        final String paymentInstrumentTemplateId =
                paymentInstrumentService.getPaymentInstrumentTemplateId(paymentInstrument);

        if (paymentInstrumentTemplateId == null) {
            throw new ZetletException("Null Template Id");
        }

        // Recorded before the lookup, so onTemplateChanged can match this instrument even if the
        // lookup below throws.
        paymentInstrumentTemplateIds.add(paymentInstrumentTemplateId);

        final TemplateData templateWrapper =
                templateService.findTemplate(paymentInstrumentTemplateId);
        if (templateWrapper == null) {
            throw new ZetletException("Template having templateID " +
                    paymentInstrumentTemplateId + " not found");
        }
        // Read once. The same reference is merged into the input and checked in bindTemplate, so a
        // putExtraData call made during this render does not affect it.
        final JsonObject additionalPaymentInstrumentData = paymentInstrumentExtraDataMap.get(paymentInstrument.getId());

        // A new key-value store is created for every bundle built.
        final StorageBackend kvStoreForPaymentInstrument =
                new ScopedKeyValueStore(gson, context);

        return FutureTimeouts.transform(
                renderTemplate(
                        templateWrapper.getDataTemplate(),
                        buildTemplateData(paymentInstrument, additionalPaymentInstrumentData)
                ),
                new Function() {
                    public TemplateBundle bindTemplate(JsonObject data) {
                        if (data == null) {
                            Logger.e("Unable to bind template with data having templateID "
                                    + paymentInstrumentTemplateId);
                            return null;
                        }

                        // Only renders made without extra data are stored in UiConfigStore. The
                        // stored JSON that populateRenderableCache seeds from, and that
                        // renderPaymentInstrument compares against, therefore reflects only the
                        // base input. Renders that include extra data live only in the in-memory
                        // cache.
                        if (additionalPaymentInstrumentData == null ||
                                additionalPaymentInstrumentData.size() == 0) {
                            uiConfigService.putJsonConfig(paymentInstrument.getId(), data);
                        }

                        return new TemplateBundle(templateWrapper,
                                data,
                                paymentInstrumentTemplateId,
                                kvStoreForPaymentInstrument);
                    }

                    @Override
                    public Object apply(Object input) {
                        return bindTemplate((JsonObject) input);
                    }
                }
        );
    }

    /**
     * Passes the input through JsonMerger.deepCopy to the evaluator and parses the resulting
     * string into a JsonObject with Gson. Gson returns null for a null string, and bindTemplate
     * treats that as a failed render.
     */
    private ListenableFuture<JsonObject> renderTemplate(final String template,
                                                        JsonObject templateData) {
        return FutureTimeouts.transform(
                zetletService.evaluateTemplate(template, JsonMerger.deepCopy(templateData)),
                new Function() {

                    public JsonObject parseJson(String data) {
                        return gson.fromJson(data, JsonObject.class);
                    }

                    @Override
                    public Object apply(Object data) {
                        return parseJson((String) data);
                    }
                });
    }

    /**
     * Builds the data to be passed to the template.
     *
     * @param paymentInstrument {@link WalletInstrument}
     * @param additionalPaymentInstrumentData {@link JsonObject}
     * @return data to be passed to the template.
     */
    private JsonObject buildTemplateData(
            WalletInstrument paymentInstrument,
            JsonObject additionalPaymentInstrumentData) {
        final JsonObject templateData = new JsonObject();

        if (additionalPaymentInstrumentData != null) {
            for (Map.Entry<String, JsonElement> additionalDataEntry :
                    additionalPaymentInstrumentData.entrySet()) {
                // The fixed keys added below take precedence over additional data
                templateData.add(additionalDataEntry.getKey(), additionalDataEntry.getValue());
            }
        }


        templateData.add("isAuthRequiredForSecuredData", new JsonPrimitive(true));
        templateData.add("paymentInstrumentWrapper", gson.toJsonTree(paymentInstrument));

        Map<String, Boolean> expiredCards = superCardService.getExpiredCards();
        // isExpired takes the map's value for the card's id; an instrument with no card, or a card
        // absent from the map, gets false. Example: a card whose id maps to true renders with
        // isExpired true.
        if (paymentInstrument.getCard() != null && expiredCards.get(paymentInstrument.getCard().getCardId()) != null) {
            templateData.add(IS_EXPIRED, new JsonPrimitive(expiredCards.get(paymentInstrument.getCard().getCardId())));
        } else {
            templateData.add(IS_EXPIRED, new JsonPrimitive(false));
        }

        return templateData;
    }

    /**
     * Unknown ids are ignored; a known instrument is rendered at once, outside the debounce.
     */
    public void refreshPaymentInstrument(String paymentInstrumentId, boolean reDrawTemplateRootView) {
        WalletInstrument paymentInstrument =  paymentInstrumentService.getPaymentInstrumentById(paymentInstrumentId);
        if (paymentInstrument != null) {
            renderPaymentInstrument(paymentInstrument, reDrawTemplateRootView);
        }
    }

    /**
     * Returns null until the instrument has been seeded from stored JSON or rendered with a
     * change.
     */
    public TemplateBundle getRenderablePaymentInstrument(String paymentInstrumentId) {
        return renderablePaymentInstrumentCache.get(paymentInstrumentId);
    }

    // The calls of the instrument tile under the names it uses.
    public void registerListener(String paymentInstrumentId, DataUpdateListener dataUpdateListener) {
        addDataUpdateListener(paymentInstrumentId, dataUpdateListener);
    }

    public void unregisterListener(String paymentInstrumentId) {
        removeDataUpdateListener(paymentInstrumentId);
    }

    /**
     * Renders directly, skipping both the id lookup and the debounce.
     */
    public void refreshPaymentInstrument(WalletInstrument paymentInstrument, boolean reDrawTemplateRootView) {
        renderPaymentInstrument(paymentInstrument, reDrawTemplateRootView);
    }

    /**
     * The manager's refresh debounce is one for all tiles (refreshPaymentInstrumentViews), so a
     * tile has no pending flag of its own here to set or clear.
     */
    public void setRefreshPending(String paymentInstrumentId, boolean pending) {
    }

    /** A detached tile drops the extra data it put. */
    public void onViewDetached(String paymentInstrumentId) {
        removeExtraData(paymentInstrumentId);
    }

    /**
     * Replaces any listener already registered for the id; the listener is called from the
     * render's success callback.
     */
    public void addDataUpdateListener(String paymentInstrumentId, DataUpdateListener dataUpdateListener) {
        renderablePaymentInstrumentDataUpdateListeners.put(paymentInstrumentId, dataUpdateListener);
    }

    public void removeDataUpdateListener(String paymentInstrumentId) {
        renderablePaymentInstrumentDataUpdateListeners.remove(paymentInstrumentId);
    }

    @Override
    public void onTemplateChanged(String templateId) {
        // A matching template forces a root redraw of every instrument using it, bypassing the
        // debounce. The service names the template by its resolved id (superCard_EN_UIVIEW for
        // an instrument's superCard).
        for (String instrumentTemplateId : paymentInstrumentTemplateIds) {
            // The recorded id is resolved through the template service before comparing. Each
            // match starts its own pool task with a forced root redraw.
            if (!templateId.equals(templateService.getTemplateId(instrumentTemplateId))) continue;
            List<WalletInstrument> paymentInstrumentsByTemplateId =
                    paymentInstrumentService.getPaymentInstrumentsByTemplateId(instrumentTemplateId);
            threadPoolService.execute(() -> redrawPaymentInstruments(paymentInstrumentsByTemplateId,true));
        }
    }

    @Override
    public void onPaymentInstrumentsChanged(Set<String> ids) {
        // Ids the service no longer knows are dropped. The rest are redrawn on a single pool task,
        // outside the debounce and without a forced root redraw; an empty set still schedules an
        // empty task.
        List<WalletInstrument> walletInstruments = new ArrayList<>();

        for (String entry : ids) {
            WalletInstrument paymentInstrument =
                    paymentInstrumentService.getPaymentInstrumentById(entry);
            if (paymentInstrument != null) {
                walletInstruments.add(paymentInstrument);
            }
        }

        threadPoolService.execute(() ->
                redrawPaymentInstruments(walletInstruments, false));
    }

    @Override
    public void onConfigChanged() {
        // Config and data changes share the debounced path, so a burst of either collapses into
        // one redraw of all visible instruments.
        refreshPaymentInstrumentViews(false);
    }

    /**
     * Takes effect on this instrument's next render and does not start one.
     */
    public void putExtraData(String paymentInstrumentId, JsonObject data) {
        paymentInstrumentExtraDataMap.put(paymentInstrumentId, data);
    }

    public void removeExtraData(String paymentInstrumentId) {
        paymentInstrumentExtraDataMap.remove(paymentInstrumentId);
    }

    public JsonObject getExtraData(String paymentInstrumentId) {
        return paymentInstrumentExtraDataMap.get(paymentInstrumentId);
    }
    @Override
    public void onDataChanged() {
        refreshPaymentInstrumentViews(false);
    }

    @Override
    public void onDataError(String error) {
    }

    /**
     * Called from the render callback when the bundle for the registered id is replaced.
     * isTemplateUpdate is true for a forced root redraw or a changed template id, and false for a
     * data-only change.
     */
    public interface DataUpdateListener {
        void onDataUpdated(boolean isTemplateUpdate);
    }
}
