/*
 * Builds AssociatedItemsManager instances for dependency injection by holding one Provider per
 * constructor argument and resolving all nine when an instance is asked for. The injection
 * framework reaches it through the static create method or the constructor, then calls get, which
 * delegates to createTourPresenter. Each get call asks every provider for a value and passes the
 * nine results, in fixed order, to a new AssociatedItemsManager. Whether those dependencies are
 * shared between managers is decided by the providers, not here. The providers are stored once and
 * never replaced.
 */
package in.zeta.android.associateditems;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.templating_engine.UnderscoreTemplatingEngine;
import in.apollo.android.zetlet.CollectionsSyncer;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.blocker.BlockingStatusUpdateListener;

import javax.inject.Provider;

public final class TourPresenterFactory implements Factory<AssociatedItemsManager>
{
    /**
     * Providers are kept instead of resolved values, so nothing is created until get is called;
     * their order matches the AssociatedItemsManager constructor parameters.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AppDataStore> appDataProvider;
    private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
    private final Provider<WalletManager> walletServiceProvider;
    private final Provider<TemplateService> templateServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<UnderscoreTemplatingEngine> templatingEngineProvider;
    private final Provider<BlockingStatusUpdateListener> onBlockingStatusUpdateListenerProvider;
    private final Provider<CollectionsSyncer> templateCollectionsListenerProvider;

    @Override
    public AssociatedItemsManager get() {
        // Returns a newly constructed manager on every call; this factory does no caching of its
        // own.
        return createTourPresenter();
    }

    public TourPresenterFactory(Provider<Context> contextProvider, Provider<AppDataStore> appDataProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<Gson> gsonProvider, Provider<UnderscoreTemplatingEngine> templatingEngineProvider, Provider<BlockingStatusUpdateListener> onBlockingStatusUpdateListenerProvider, Provider<CollectionsSyncer> templateCollectionsListenerProvider) {
        // These assert checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and first fails with a NullPointerException when createTourPresenter calls get
        // on it.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appDataProvider != null;
        this.appDataProvider = appDataProvider;
        assert paymentInstrumentServiceProvider != null;
        this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
        assert walletServiceProvider != null;
        this.walletServiceProvider = walletServiceProvider;
        assert templateServiceProvider != null;
        this.templateServiceProvider = templateServiceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert templatingEngineProvider != null;
        this.templatingEngineProvider = templatingEngineProvider;
        assert onBlockingStatusUpdateListenerProvider != null;
        this.onBlockingStatusUpdateListenerProvider = onBlockingStatusUpdateListenerProvider;
        assert templateCollectionsListenerProvider != null;
        this.templateCollectionsListenerProvider = templateCollectionsListenerProvider;
    }

    public AssociatedItemsManager createTourPresenter() {
        // Each provider's get is called in the listed order at construction time, and the results
        // are passed by position to the AssociatedItemsManager constructor.
        return new AssociatedItemsManager(this.contextProvider.get(),
                this.appDataProvider.get(),
                this.paymentInstrumentServiceProvider.get(),
                this.walletServiceProvider.get(),
                this.templateServiceProvider.get(),
                this.gsonProvider.get(),
                this.templatingEngineProvider.get(),
                this.onBlockingStatusUpdateListenerProvider.get(),
                this.templateCollectionsListenerProvider.get());
    }

    /**
     * Static entry point returning the factory typed as the Factory interface, taking the same
     * nine providers in the same order as the constructor.
     */
    public static Factory<AssociatedItemsManager> create(Provider<Context> contextProvider, Provider<AppDataStore> appDataProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<TemplateService> templateServiceProvider, Provider<Gson> gsonProvider, Provider<UnderscoreTemplatingEngine> templatingEngineProvider, Provider<BlockingStatusUpdateListener> onBlockingStatusUpdateListenerProvider, Provider<CollectionsSyncer> templateCollectionsListenerProvider) {
        return new TourPresenterFactory(contextProvider, appDataProvider, paymentInstrumentServiceProvider, walletServiceProvider, templateServiceProvider, gsonProvider, templatingEngineProvider, onBlockingStatusUpdateListenerProvider, templateCollectionsListenerProvider);
    }
}
