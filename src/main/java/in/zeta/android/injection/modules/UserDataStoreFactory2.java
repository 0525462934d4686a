/*
 * Builds a CallLogSync for Dagger by fetching a Context, CallLogReader, CollectionManager,
 * UserAuthManager, GatekeeperManager and ThreadPoolService from their providers and passing them
 * to AppModule.provideUserDataSync. The CallLogReader can come from SimRoamingFactory, whose
 * output type matches that provider, so one request here may build a reader through that factory
 * first. No instance is stored, so every get() reaches the module again.
 */
package in.zeta.android.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import in.apollo.android.userdata.calllog.CallLogReader;
import in.apollo.android.userdata.apps2.CallLogSync;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.android.commons.executor.ThreadPoolService;

import javax.inject.Provider;

public final class UserDataStoreFactory2 implements dagger.internal.Factory<CallLogSync> {
    private final AppModule module;
    private final Provider<Context> contextProvider;
    /**
     * Resolved on each provide() call, so if the provider behind it builds a new reader every
     * time, each CallLogSync gets its own CallLogReader.
     */
    private final Provider<CallLogReader> callLogsClientProvider;
    private final Provider<CollectionManager> collectionsServiceProvider;
    private final Provider<UserAuthManager> userAuthManagerProvider;
    private final Provider<GatekeeperManager> gatekeeperServiceProvider;
    private final Provider<ThreadPoolService> threadPoolServiceProvider;

    public UserDataStoreFactory2(AppModule module, Provider<Context> contextProvider, Provider<CallLogReader> callLogsClientProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        // Like the other constructors, these null checks take effect only when assertions are
        // enabled; otherwise a null provider surfaces in provide().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert callLogsClientProvider != null;
        this.callLogsClientProvider = callLogsClientProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
        assert userAuthManagerProvider != null;
        this.userAuthManagerProvider = userAuthManagerProvider;
        assert gatekeeperServiceProvider != null;
        this.gatekeeperServiceProvider = gatekeeperServiceProvider;
        assert threadPoolServiceProvider != null;
        this.threadPoolServiceProvider = threadPoolServiceProvider;
    }

    @Override
    public CallLogSync get() {
        return provide();
    }

    public CallLogSync provide() {
        // Arguments are evaluated left to right, so the Context is fetched first and the thread
        // pool last; an exception from any provider skips the rest, and a null CallLogSync becomes
        // a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideUserDataSync(contextProvider.get(), callLogsClientProvider.get(), collectionsServiceProvider.get(), userAuthManagerProvider.get(), gatekeeperServiceProvider.get(), threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Takes the same seven arguments in the same order as the constructor and returns the new
     * factory through its Dagger Factory interface.
     */
    public static dagger.internal.Factory<CallLogSync> create(AppModule module, Provider<Context> contextProvider, Provider<CallLogReader> callLogsClientProvider, Provider<CollectionManager> collectionsServiceProvider, Provider<UserAuthManager> userAuthManagerProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<ThreadPoolService> threadPoolServiceProvider) {
        return new UserDataStoreFactory2(module, contextProvider, callLogsClientProvider, collectionsServiceProvider, userAuthManagerProvider, gatekeeperServiceProvider, threadPoolServiceProvider);
    }
}
