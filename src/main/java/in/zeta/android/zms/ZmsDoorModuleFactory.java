/*
 * Dagger factory for the ZmsDoorClient binding. It passes a HandyDoor from the provider to the
 * module's provides method, and it rejects a null result.
 */
package in.zeta.android.zms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class ZmsDoorModuleFactory implements Factory<ZmsDoorClient> {
    private final ZmsDoorModule module;

    private final Provider<HandyDoor> handyDoorProvider;

    public ZmsDoorModuleFactory(ZmsDoorModule module, Provider<HandyDoor> handyDoorProvider) {
        // These null checks run only when Java assertions are enabled.
        assert module != null;
        this.module = module;
        assert handyDoorProvider != null;
        this.handyDoorProvider = handyDoorProvider;
    }

    public ZmsDoorClient createInstance() {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message, so no null client reaches an injection site.
        return Preconditions.checkNotNull(
                module.provideZmsDoorClient(handyDoorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZmsDoorClient> create(ZmsDoorModule module, Provider<HandyDoor> handyDoorProvider) {
        return new ZmsDoorModuleFactory(module, handyDoorProvider);
    }

    @Override
    public ZmsDoorClient get() {
        return createInstance();
    }
}
