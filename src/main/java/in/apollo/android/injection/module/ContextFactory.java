/*
 * Supplies the Android Context returned by ApplicationModule.provideContext and throws
 * NullPointerException if it is null. Several factories in this package, such as AppVersionFactory
 * and AuthTokenListenerFactory, take a Provider<Context> that a graph can back with this one.
 */
package in.apollo.android.injection.module;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
    private final ApplicationModule module;

    @Override
    public Context get() {
        return provide();
    }

    public ContextFactory(ApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    public Context provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Context> create(ApplicationModule module) {
        return new ContextFactory(module);
    }
}
