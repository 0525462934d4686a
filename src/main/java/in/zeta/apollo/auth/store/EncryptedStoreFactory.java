/*
 * Dagger factory for EncryptedStore that reads the context from its provider on each get().
 */
package in.zeta.apollo.auth.store;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedStoreFactory implements Factory<EncryptedStore> {

    private final Provider<Context> contextProvider;

    public EncryptedStoreFactory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public EncryptedStore get() {
        // Each call builds a new EncryptedStore, and no instance is kept here.
        return new EncryptedStore(contextProvider.get());
    }

    public static Factory<EncryptedStore> create(Provider<Context> contextProvider) {
        return new EncryptedStoreFactory(contextProvider);
    }
}
