/*
 * Dagger factory that builds a BankSyncService from six providers. get delegates to newInstance,
 * which pulls one instance from each provider and calls the constructor, so each get returns a new
 * BankSyncService. create is a static shorthand for the constructor.
 */
package in.zeta.android.payments;

import android.content.Context;

import dagger.internal.Factory;
import in.zeta.android.sendmoney.storage.BankAccountTable;
import in.zeta.android.sendmoney.storage.BankTable;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class BankSyncServiceFactory
        implements Factory<BankSyncService> {
    /**
     * Supplies the Context that BankSyncService uses to read screen density when choosing bank
     * images.
     */
    private final Provider<Context> contextProvider;

    private final Provider<BankTable> bankTableProvider;

    private final Provider<BankAccountTable> bankAccountsTableProvider;

    private final Provider<RecentTxnService> recentTxnServiceProvider;

    private final Provider<GatekeeperManager> gatekeeperServiceProvider;

    private final Provider<CollectionManager> collectionsServiceProvider;

    /**
     * Delegates to newInstance so that get and newInstance always build the same way.
     */
    @Override
    public BankSyncService get() {
        return newInstance();
    }

    public BankSyncServiceFactory(Provider<Context> contextProvider,
                                  Provider<BankTable> bankTableProvider,
                                  Provider<BankAccountTable> bankAccountsTableProvider,
                                  Provider<RecentTxnService> recentTxnServiceProvider,
                                  Provider<GatekeeperManager> gatekeeperServiceProvider,
                                  Provider<CollectionManager> collectionsServiceProvider) {
        // These checks run only when Java assertions are enabled. Otherwise a null provider is
        // stored and fails later, on the first newInstance call.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert bankTableProvider != null;
        this.bankTableProvider = bankTableProvider;
        assert bankAccountsTableProvider != null;
        this.bankAccountsTableProvider = bankAccountsTableProvider;
        assert recentTxnServiceProvider != null;
        this.recentTxnServiceProvider = recentTxnServiceProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
    }

    /**
     * Each provider is asked once per call, in constructor parameter order, and no instance is
     * cached here.
     */
    public BankSyncService newInstance() {
        return new BankSyncService(
                contextProvider.get(),
                bankTableProvider.get(),
                bankAccountsTableProvider.get(),
                recentTxnServiceProvider.get(),
                gatekeeperServiceProvider.get(),
                collectionsServiceProvider.get()
        );
    }

    /**
     * Returns the same factory the constructor would, typed as Factory so callers depend only on
     * the interface.
     */
    public static Factory<BankSyncService> create(
            Provider<Context> contextProvider,
            Provider<BankTable> bankTableProvider,
            Provider<BankAccountTable> bankAccountsTableProvider,
            Provider<RecentTxnService> recentTxnServiceProvider,
            Provider<GatekeeperManager> gatekeeperServiceProvider,
            Provider<CollectionManager> collectionsServiceProvider) {
        return new BankSyncServiceFactory(contextProvider,
                bankTableProvider, bankAccountsTableProvider,
                recentTxnServiceProvider, gatekeeperServiceProvider,
                collectionsServiceProvider);
    }
}
