/*
 * Builds FallbackStorageZetlet instances for dependency injection from a context provider and a
 * Gson provider. Each get calls both providers and constructs a new store; nothing is cached.
 */
package in.zeta.android.templates;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<FallbackStorageZetlet> {
    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public LocalStoreFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        // These null checks run only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public FallbackStorageZetlet createLocalStore() {
        // The argument order matches FallbackStorageZetlet's constructor: context first, then
        // Gson.
        return new FallbackStorageZetlet(contextProvider.get(), gsonProvider.get());
    }

    public static Factory<FallbackStorageZetlet> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        return new LocalStoreFactory(contextProvider, gsonProvider);
    }

    @Override
    public FallbackStorageZetlet get() {
        return createLocalStore();
    }

}
