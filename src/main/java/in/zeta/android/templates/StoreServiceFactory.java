/*
 * Builds EncryptedStorageZetlet instances for dependency injection from four providers: context,
 * PinSecureStore, SuperCardService and Gson. Each get asks every provider for a value and
 * constructs a new instance, so nothing is shared between builds unless a provider itself returns
 * a shared object.
 */
package in.zeta.android.templates;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.zeta.android.supercard.SuperCardService;
import in.zeta.apollo.auth.PinSecureStore;

import javax.inject.Provider;

public final class StoreServiceFactory implements Factory<EncryptedStorageZetlet> {
    private final Provider<Context> contextProvider;

    /**
     * Despite its name, this provider supplies the PinSecureStore, which goes in as the second
     * constructor argument.
     */
    private final Provider<PinSecureStore> encryptedStoreServiceProvider;

    private final Provider<SuperCardService> superCardServiceProvider;

    private final Provider<Gson> gsonProvider;

    public StoreServiceFactory(Provider<Context> contextProvider, Provider<PinSecureStore> encryptedStoreServiceProvider, Provider<SuperCardService> superCardServiceProvider, Provider<Gson> gsonProvider) {
        // These null checks run only when Java assertions are enabled, so without them a null
        // provider fails only at get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert encryptedStoreServiceProvider != null;
        this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
        assert superCardServiceProvider != null;
        this.superCardServiceProvider = superCardServiceProvider;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
    }

    public EncryptedStorageZetlet createStoreService() {
        // Arguments are passed positionally in the constructor's order: context, PinSecureStore,
        // SuperCardService, Gson.
        return new EncryptedStorageZetlet(contextProvider.get(), encryptedStoreServiceProvider.get(), superCardServiceProvider.get(), gsonProvider.get());
    }

    public static Factory<EncryptedStorageZetlet> create(Provider<Context> contextProvider, Provider<PinSecureStore> encryptedStoreServiceProvider, Provider<SuperCardService> superCardServiceProvider, Provider<Gson> gsonProvider) {
        return new StoreServiceFactory(contextProvider, encryptedStoreServiceProvider, superCardServiceProvider, gsonProvider);
    }

    @Override
    public EncryptedStorageZetlet get() {
        return createStoreService();
    }

}
