/*
 * Dagger factory that builds a new ReferralConfigStore on each get() from three providers: an
 * Android Context, an AuthManager and a CollectionManager. Each build asks all three providers
 * again, and the returned store is not yet subscribed, so subscribe() must still be called on it
 * before collection changes arrive.
 */
package in.zeta.android;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class ReferralConfigStoreFactory implements Factory<ReferralConfigStore> {
    private final Provider<Context> contextProvider;

    private final Provider<AuthManager> doorAuthenticatorProvider;

    private final Provider<CollectionManager> collectionsServiceProvider;

    public ReferralConfigStoreFactory(Provider<Context> contextProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<CollectionManager> collectionsServiceProvider) {  
        // These asserts check for null only when assertions are enabled; a null provider otherwise
        // gets stored and fails at the first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
        assert collectionsServiceProvider != null;
        this.collectionsServiceProvider = collectionsServiceProvider;
    }

    @Override
    public ReferralConfigStore get() {  
        return newReferralConfigStore();
    }

    /**
     * Arguments go in the order the ReferralConfigStore constructor declares them: context, door
     * authenticator, collections service.
     */
    public ReferralConfigStore newReferralConfigStore() {
        return new ReferralConfigStore(
            contextProvider.get(), 
        doorAuthenticatorProvider.get(), 
        collectionsServiceProvider.get()
        );
    }

    /**
     * Returns the factory typed as Factory<ReferralConfigStore>; it behaves the same as calling
     * the constructor.
     */
    public static Factory<ReferralConfigStore> create(Provider<Context> contextProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<CollectionManager> collectionsServiceProvider) {
        return new ReferralConfigStoreFactory(contextProvider, doorAuthenticatorProvider, collectionsServiceProvider);
    }
}
