/*
 * Dagger factory that produces a PinSecureStore on demand. It holds the module and one provider
 * for each argument of provideAuthManager. Each get() pulls a value from every provider and passes
 * them, in the same order, to that module method. create() is the static entry point that builds
 * the factory from the same arguments.
 */
package in.zeta.apollo.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.auth.store.EncryptedStore;

import javax.inject.Provider;

public final class AuthModuleFactory implements Factory<PinSecureStore> {

    private final AuthModule module;

    private final Provider<EncryptedStore> encryptedStoreProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AuthenticationManager> authenticationManagerProvider;

    private final Provider<AuthFlowHost> authFlowHostProvider;

    private final Provider<ThreadPoolService> threadPoolProvider;

    private final Provider<AuthEventListener> authEventListenerProvider;

    /**
     * Both Boolean providers are unboxed to boolean in get(), so a provider that yields null
     * throws NullPointerException there.
     */
    private final Provider<Boolean> enableOnDemandUserAuthV2Provider;

    private final Provider<Boolean> useSecuredStoreProvider;

    public AuthModuleFactory(
            AuthModule module,
            Provider<EncryptedStore> encryptedStoreProvider,
            Provider<Context> contextProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<AuthFlowHost> authFlowHostProvider,
            Provider<ThreadPoolService> threadPoolProvider,
            Provider<AuthEventListener> authEventListenerProvider,
            Provider<Boolean> enableOnDemandUserAuthV2Provider,
            Provider<Boolean> useSecuredStoreProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and the failure shows up later, in get().
        assert module != null;
        this.module = module;
        assert encryptedStoreProvider != null;
        this.encryptedStoreProvider = encryptedStoreProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert authenticationManagerProvider != null;
        this.authenticationManagerProvider = authenticationManagerProvider;
        assert authFlowHostProvider != null;
        this.authFlowHostProvider = authFlowHostProvider;
        assert threadPoolProvider != null;
        this.threadPoolProvider = threadPoolProvider;
        assert authEventListenerProvider != null;
        this.authEventListenerProvider = authEventListenerProvider;
        assert enableOnDemandUserAuthV2Provider != null;
        this.enableOnDemandUserAuthV2Provider = enableOnDemandUserAuthV2Provider;
        assert useSecuredStoreProvider != null;
        this.useSecuredStoreProvider = useSecuredStoreProvider;
    }

    @Override
    public PinSecureStore get() {
        // A null return from provideAuthManager becomes a NullPointerException with this message
        // instead of reaching the caller.
        return Preconditions.checkNotNull(
                module.provideAuthManager(
                        encryptedStoreProvider.get(),
                        contextProvider.get(),
                        authenticationManagerProvider.get(),
                        authFlowHostProvider.get(),
                        threadPoolProvider.get(),
                        authEventListenerProvider.get(),
                        enableOnDemandUserAuthV2Provider.get(),
                        useSecuredStoreProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor. The argument order must match, because swapping the two
     * Boolean providers still compiles.
     */
    public static Factory<PinSecureStore> create(
            AuthModule module,
            Provider<EncryptedStore> encryptedStoreProvider,
            Provider<Context> contextProvider,
            Provider<AuthenticationManager> authenticationManagerProvider,
            Provider<AuthFlowHost> authFlowHostProvider,
            Provider<ThreadPoolService> threadPoolProvider,
            Provider<AuthEventListener> authEventListenerProvider,
            Provider<Boolean> enableOnDemandUserAuthV2Provider,
            Provider<Boolean> useSecuredStoreProvider) {
        return new AuthModuleFactory(
                module,
                encryptedStoreProvider,
                contextProvider,
                authenticationManagerProvider,
                authFlowHostProvider,
                threadPoolProvider,
                authEventListenerProvider,
                enableOnDemandUserAuthV2Provider,
                useSecuredStoreProvider);
    }
}
