/*
 * Builds AddressAllocationClient instances for dependency injection, taking a HandyDoor from the
 * provider at each build.
 */
package in.zeta.android.address;

import dagger.internal.Factory;

import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class AddressAllocationClientFactory implements Factory<AddressAllocationClient> {
    private final Provider<HandyDoor> handyDoorProvider;

    public AddressAllocationClientFactory(Provider<HandyDoor> handyDoorProvider) {
        // This null check runs only when Java assertions are enabled.
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
    }

    public AddressAllocationClient createInstance() {
        return new AddressAllocationClient(handyDoorProvider.get());
    }

    public static Factory<AddressAllocationClient> create(Provider<HandyDoor> handyDoorProvider) {
        return new AddressAllocationClientFactory(handyDoorProvider);
    }

    @Override
    public AddressAllocationClient get() {
        return createInstance();
    }

}
