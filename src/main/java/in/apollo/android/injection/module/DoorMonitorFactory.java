/*
 * Produces the unqualified HandyDoor binding by calling DoorMonitorModule.provideDoorMonitor. It
 * passes a Context, DoorService, AuthManager, AnalyticsTracker and a Boolean flag, each resolved
 * from its provider when provide() runs. The module wraps these in a HandyDoorImpl backed by a
 * BasicKVStore built from the Context. This factory calls only that unqualified method, so the
 * @Named("mock") provider in the same module is not reached through it.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.AuthManager;

import javax.inject.Provider;

public final class DoorMonitorFactory implements dagger.internal.Factory<HandyDoor> {
    private final DoorMonitorModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DoorService> doorProvider;
    private final Provider<AuthManager> doorAuthenticatorProvider;
    private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
    /**
     * This field is a Provider<Boolean>, but its value is passed to a primitive boolean parameter.
     * A null from this provider would therefore fail on unboxing inside provide().
     */
    private final Provider<Boolean> shouldEnableDoorMonitorProvider;

    @Override
    public HandyDoor get() {
        return provide();
    }

    public DoorMonitorFactory(DoorMonitorModule module, Provider<Context> contextProvider, Provider<DoorService> doorProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<Boolean> shouldEnableDoorMonitorProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert doorProvider != null;
        this.doorProvider = doorProvider;
        assert doorAuthenticatorProvider != null;
        this.doorAuthenticatorProvider = doorAuthenticatorProvider;
        assert zetaAnalyticsManagerProvider != null;
        this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
        assert shouldEnableDoorMonitorProvider != null;
        this.shouldEnableDoorMonitorProvider = shouldEnableDoorMonitorProvider;
    }

    public HandyDoor provide() {
        // Every call resolves all five providers. Because the module constructs both objects with
        // new, each call also builds a new HandyDoorImpl with its own BasicKVStore instance.
        return dagger.internal.Preconditions.checkNotNull(module.provideDoorMonitor(contextProvider.get(), doorProvider.get(), doorAuthenticatorProvider.get(), zetaAnalyticsManagerProvider.get(), shouldEnableDoorMonitorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<HandyDoor> create(DoorMonitorModule module, Provider<Context> contextProvider, Provider<DoorService> doorProvider, Provider<AuthManager> doorAuthenticatorProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider, Provider<Boolean> shouldEnableDoorMonitorProvider) {
        return new DoorMonitorFactory(module, contextProvider, doorProvider, doorAuthenticatorProvider, zetaAnalyticsManagerProvider, shouldEnableDoorMonitorProvider);
    }
}
