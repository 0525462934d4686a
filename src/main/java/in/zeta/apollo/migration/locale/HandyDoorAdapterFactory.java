/*
 * Creates a new LocaleServiceClient around a HandyDoor taken from its provider each time get() is
 * called.
 */
package in.zeta.apollo.migration.locale;

import javax.inject.Provider;

public final class HandyDoorAdapterFactory implements dagger.internal.Factory {
    private final Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider;

    @Override
    public Object get() {
        return createAdapter();
    }

    public HandyDoorAdapterFactory(Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider) {
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
    }

    /**
     * Returns a fresh client per call, and no instance is kept between calls.
     */
    public LocaleServiceClient createAdapter() {
        return new LocaleServiceClient(handyDoorProvider.get());
    }

    public static dagger.internal.Factory<LocaleServiceClient> create(Provider<in.zeta.apollo.door.handy.HandyDoor> handyDoorProvider) {
        return new HandyDoorAdapterFactory(handyDoorProvider);
    }
}
