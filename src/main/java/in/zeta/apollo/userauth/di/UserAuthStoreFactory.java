/*
 * Supplies an ApolloSession by taking a Context, a ServerTimeStore and the sdkName String from
 * providers and passing them to UserAuthModule.provideUserAuthStore. The module and the three
 * providers are the only state held; get() and the static create are the entry points.
 */
package in.zeta.apollo.userauth.di;

public final class UserAuthStoreFactory implements dagger.internal.Factory<in.zeta.apollo.i.ApolloSession> {
    private final in.zeta.apollo.userauth.di.UserAuthModule module;

    private final javax.inject.Provider<android.content.Context> contextProvider;

    private final javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider;

    private final javax.inject.Provider<java.lang.String> sdkNameProvider;

    public UserAuthStoreFactory(in.zeta.apollo.userauth.di.UserAuthModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
            javax.inject.Provider<java.lang.String> sdkNameProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert serverStateManagerProvider != null;
        this.serverStateManagerProvider = serverStateManagerProvider;
        assert sdkNameProvider != null;
        this.sdkNameProvider = sdkNameProvider;
    }

    @Override
    public in.zeta.apollo.i.ApolloSession get() {
        // Same object creation as provideUserAuthStore; nothing is cached between calls.
        return provideUserAuthStore();
    }

    public in.zeta.apollo.i.ApolloSession provideUserAuthStore() {
        // The module constructs a new JsonApolloSession each time, so every call here returns a
        // different session object. The providers are read in the module's parameter order, and a
        // null result throws NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(module.provideUserAuthStore(contextProvider.get(), serverStateManagerProvider.get(), sdkNameProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<in.zeta.apollo.i.ApolloSession> create(
            in.zeta.apollo.userauth.di.UserAuthModule module,
            javax.inject.Provider<android.content.Context> contextProvider,
            javax.inject.Provider<in.zeta.android.commons.time.ServerTimeStore> serverStateManagerProvider,
            javax.inject.Provider<java.lang.String> sdkNameProvider) {
        // Arguments must follow the constructor's order, with the String provider last.
        return new UserAuthStoreFactory(module, contextProvider, serverStateManagerProvider, sdkNameProvider);
    }
}
