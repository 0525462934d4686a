/*
 * Dagger factory that builds a RecentTxnService from providers for the transaction table and the
 * background pool. Each get calls newInstance and so returns a new service.
 */
package in.zeta.android.payments;

import javax.inject.Provider;

import dagger.internal.Factory;
import in.zeta.android.sendmoney.storage.RecentTransactionTable;
import in.zeta.android.commons.executor.ThreadPoolService;

public final class RecentTxnServiceFactory
        implements Factory<RecentTxnService> {
    private final Provider<RecentTransactionTable> recentTxnTableProvider;

    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    @Override
    public RecentTxnService get() {
        return newInstance();
    }

    public RecentTxnServiceFactory(Provider<RecentTransactionTable> recentTxnTableProvider,
                                   Provider<ThreadPoolService> threadPoolServiceProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider fails
        // on the first newInstance call.
        assert recentTxnTableProvider != null;
        this.recentTxnTableProvider = recentTxnTableProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    public RecentTxnService newInstance() {
        // Can reach the package-private constructor because this factory lives in the same
        // package.
        return new RecentTxnService(recentTxnTableProvider.get(),
                threadPoolServiceProvider.get());
    }

    /**
     * Static shorthand for the constructor.
     */
    public static Factory<RecentTxnService> create(
            Provider<RecentTransactionTable> recentTxnTableProvider,
            Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new RecentTxnServiceFactory(recentTxnTableProvider,
                threadPoolServiceProvider);
    }
}
