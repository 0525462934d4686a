/*
 * Supplies an EducationItemProvider by fetching a WalletManager, GatekeeperManager,
 * IfiConfigManager, CorpConfigManager, PaymentInstrumentService and a String from their providers
 * and handing all six to AppModule.provideEducationService. The providers are stored at
 * construction and resolved only inside provide(). get() and provide() return the same thing, and
 * no instance is kept, so every call reaches the module again.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Preconditions;

import in.zeta.android.education.EducationItemProvider;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class EducationSessionFactory implements dagger.internal.Factory<EducationItemProvider> {
    private final AppModule module;
    private final Provider<WalletManager> walletServiceProvider;
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;
    private final Provider<IfiConfigManager> ifiServiceProvider;
    private final Provider<CorpConfigManager> corpConfigServiceProvider;
    private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
    /**
     * Typed only as Provider<String>, so the type does not say which string it carries; the
     * provider handed to create at this position is the one whose value reaches
     * provideEducationService as its last argument.
     */
    private final Provider<String> zetaEndpointProvider;

    /**
     * The asserts check each provider for null only when Java assertions are enabled.
     */
    public EducationSessionFactory(AppModule module, Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<String> zetaEndpointProvider) {
        assert module != null;
        this.module = module;
        assert walletServiceProvider != null;
        this.walletServiceProvider = walletServiceProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert ifiServiceProvider != null;
        this.ifiServiceProvider = ifiServiceProvider;
        assert corpConfigServiceProvider != null;
        this.corpConfigServiceProvider = corpConfigServiceProvider;
        assert paymentInstrumentServiceProvider != null;
        this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
        assert zetaEndpointProvider != null;
        this.zetaEndpointProvider = zetaEndpointProvider;
    }

    @Override
    public EducationItemProvider get() {
        return provide();
    }

    public EducationItemProvider provide() {
        // The six providers are asked in argument order on every call; an exception from any one
        // stops the rest, and a null result from the module fails checkNotNull with this message.
        return Preconditions.checkNotNull(module.provideEducationService(walletServiceProvider.get(), gatekeeperServiceProvider.get(), ifiServiceProvider.get(), corpConfigServiceProvider.get(), paymentInstrumentServiceProvider.get(), zetaEndpointProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Argument order matches the constructor exactly; passing a different Provider<String> here
     * would compile and quietly change the string the module receives.
     */
    public static dagger.internal.Factory<EducationItemProvider> create(AppModule module, Provider<WalletManager> walletServiceProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<CorpConfigManager> corpConfigServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<String> zetaEndpointProvider) {
        return new EducationSessionFactory(module, walletServiceProvider, gatekeeperServiceProvider, ifiServiceProvider, corpConfigServiceProvider, paymentInstrumentServiceProvider, zetaEndpointProvider);
    }
}
