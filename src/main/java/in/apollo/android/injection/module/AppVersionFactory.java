/*
 * Provides a String app version from ApplicationModule.provideAppVersion, which receives the
 * injected Context. The Context is taken from its provider and the module is invoked on every
 * get(). A null version throws NullPointerException rather than reaching the injection site.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import javax.inject.Provider;

public final class AppVersionFactory implements dagger.internal.Factory<String> {
    private final ApplicationModule module;
    private final Provider<Context> contextProvider;

    @Override
    public String get() {
        return provide();
    }

    public AppVersionFactory(ApplicationModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public String provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppVersion(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create(ApplicationModule module, Provider<Context> contextProvider) {
        return new AppVersionFactory(module, contextProvider);
    }
}
