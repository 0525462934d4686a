/*
 * Dagger Factory that builds AppDataPublisher from thirteen javax.inject Providers, one per
 * constructor parameter. The constructor only stores the providers, so nothing is resolved until
 * get or create is called. Each such call invokes get on every provider and constructs a new
 * publisher. Because the AppDataPublisher constructor registers listeners and publishes a full
 * snapshot, every call repeats those side effects on the services it receives. newInstance is a
 * static entry point that wraps a set of providers in a new factory.
 */
package in.zeta.android;

import dagger.internal.Factory;
import in.apollo.android.templating_engine.AppDataStore;
import in.zeta.android.datainjection.DataInjectionStore;
import in.zeta.android.cards2.CloudCardProgramRepository;
import in.zeta.android.education.EducationManager;
import in.zeta.android.shortcuts.ZetaShortcutManager;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Final, and holds no state beyond the providers, so one factory can be called any number of
 * times.
 */
public final class AppDataPublisherFactory implements Factory<AppDataPublisher> {
    /**
     * Shares its name with the publisher's store field, but here it is a Provider that yields the
     * AppDataStore.
     */
    private final Provider<AppDataStore> appDataProvider;

    /**
     * Each field holds a Provider rather than the dependency itself, so the instance is obtained
     * only when create runs.
     */
    private final Provider<WalletManager> walletServiceProvider;

    private final Provider<IfiConfigManager> ifiServiceProvider;

    private final Provider<CorpConfigManager> corpConfigServiceProvider;

    private final Provider<UserProfileManager> userProfileServiceProvider;

    private final Provider<GatekeeperManager> gatekeeperServiceProvider;


    private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

    private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

    private final Provider<CloudCardProgramRepository> cloudCardServiceProvider;

    private final Provider<DataInjectionStore> userTriggerDataInjectionServiceProvider;

    private final Provider<ZetaShortcutManager> zetaShortcutManagerProvider;

    private final Provider<SuperCardService> superCardServiceProvider;

    private final Provider<EducationManager> educationServiceProvider;

    /**
     * Arguments are stored as given. Each assert checks for null only when the JVM runs with
     * assertions enabled (-ea); otherwise a null provider is accepted here and fails later in
     * create with a NullPointerException.
     */
    public AppDataPublisherFactory(Provider<AppDataStore> appDataProvider,
                                   Provider<WalletManager> walletServiceProvider,
                                   Provider<IfiConfigManager> ifiServiceProvider,
                                   Provider<CorpConfigManager> corpConfigServiceProvider,
                                   Provider<UserProfileManager> userProfileServiceProvider,
                                   Provider<GatekeeperManager> gatekeeperServiceProvider,
                                   Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
                                   Provider<SuperCardConfigManager> superCardConfigServiceProvider,
                                   Provider<CloudCardProgramRepository> cloudCardServiceProvider,
                                   Provider<DataInjectionStore> userTriggerDataInjectionServiceProvider,
                                   Provider<ZetaShortcutManager> zetaShortcutManagerProvider,
                                   Provider<SuperCardService> superCardServiceProvider,
                                   Provider<EducationManager> educationServiceProvider) {
        // The assert and the assignment alternate for every provider, so with assertions on, the
        // first null argument stops construction before later fields are set.
        assert appDataProvider != null;
        this.appDataProvider = appDataProvider;
        assert walletServiceProvider != null;
        this.walletServiceProvider = walletServiceProvider;
        assert ifiServiceProvider != null;
        this.ifiServiceProvider = ifiServiceProvider;
        assert corpConfigServiceProvider != null;
        this.corpConfigServiceProvider = corpConfigServiceProvider;
        assert userProfileServiceProvider != null;
        this.userProfileServiceProvider = userProfileServiceProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert paymentInstrumentServiceProvider != null;
        this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
        assert superCardConfigServiceProvider != null;
        this.superCardConfigServiceProvider = superCardConfigServiceProvider;
        assert cloudCardServiceProvider != null;
        this.cloudCardServiceProvider = cloudCardServiceProvider;
        assert userTriggerDataInjectionServiceProvider != null;
        this.userTriggerDataInjectionServiceProvider = userTriggerDataInjectionServiceProvider;
        assert zetaShortcutManagerProvider != null;
        this.zetaShortcutManagerProvider = zetaShortcutManagerProvider;
        assert superCardServiceProvider != null;
        this.superCardServiceProvider = superCardServiceProvider;
        assert educationServiceProvider != null;
        this.educationServiceProvider = educationServiceProvider;
    }

    @Override
    public AppDataPublisher get() {
        return create();
    }

    public AppDataPublisher create() {
        // Arguments are positional and must follow the AppDataPublisher constructor order, which
        // puts ifi before corp config and user profile before gatekeeper. The providers are called
        // left to right, starting with the store, so any side effects of a provider happen in that
        // order.
        return new AppDataPublisher(
                appDataProvider.get(),
                walletServiceProvider.get(),
                ifiServiceProvider.get(),
                corpConfigServiceProvider.get(),
                userProfileServiceProvider.get(),
                gatekeeperServiceProvider.get(),
                paymentInstrumentServiceProvider.get(),
                superCardConfigServiceProvider.get(),
                cloudCardServiceProvider.get(),
                userTriggerDataInjectionServiceProvider.get(),
                zetaShortcutManagerProvider.get(),
                superCardServiceProvider.get(),
                educationServiceProvider.get());
    }

    /**
     * Static alternative to the constructor. It returns the new factory typed as
     * Factory<AppDataPublisher>, so callers see only get, and it resolves no provider.
     */
    public static Factory<AppDataPublisher> newInstance(Provider<AppDataStore> appDataProvider,
                                            Provider<WalletManager> walletServiceProvider,
                                            Provider<IfiConfigManager> ifiServiceProvider,
                                            Provider<CorpConfigManager> corpConfigServiceProvider,
                                            Provider<UserProfileManager> userProfileServiceProvider,
                                            Provider<GatekeeperManager> gatekeeperServiceProvider,
                                            Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
                                            Provider<SuperCardConfigManager> superCardConfigServiceProvider,
                                            Provider<CloudCardProgramRepository> cloudCardServiceProvider,
                                            Provider<DataInjectionStore> userTriggerDataInjectionServiceProvider,
                                            Provider<ZetaShortcutManager> zetaShortcutManagerProvider,
                                            Provider<SuperCardService> superCardServiceProvider,
                                            Provider<EducationManager> educationServiceProvider) {
        // Passes the providers through unchanged, in the constructor's parameter order.
        return new AppDataPublisherFactory(
                appDataProvider,
                walletServiceProvider,
                ifiServiceProvider,
                corpConfigServiceProvider,
                userProfileServiceProvider,
                gatekeeperServiceProvider,
                paymentInstrumentServiceProvider,
                superCardConfigServiceProvider,
                cloudCardServiceProvider,
                userTriggerDataInjectionServiceProvider,
                zetaShortcutManagerProvider,
                superCardServiceProvider,
                educationServiceProvider
        );
    }
}
