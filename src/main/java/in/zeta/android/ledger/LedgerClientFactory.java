/*
 * Builds LedgerApiClient instances for dependency injection. Each call to get or newInstance takes
 * a HandyDoor from the provider and constructs a new client, so nothing is cached between calls.
 * create wraps a provider in a new factory.
 */
package in.zeta.android.ledger;

import dagger.internal.Factory;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class LedgerClientFactory implements Factory<LedgerApiClient> {

    private final Provider<HandyDoor> handyDoorProvider;

    public LedgerClientFactory(Provider<HandyDoor> handyDoorProvider) {
        // This null check runs only when Java assertions are enabled; otherwise a null provider
        // fails later, in newInstance.
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
    }

    @Override
    public LedgerApiClient get() {
        return newInstance();
    }

    public LedgerApiClient newInstance() {
        return new LedgerApiClient(handyDoorProvider.get());
    }

    public static Factory<LedgerApiClient> create(Provider<HandyDoor> handyDoorProvider) {
        return new LedgerClientFactory(handyDoorProvider);
    }
}
