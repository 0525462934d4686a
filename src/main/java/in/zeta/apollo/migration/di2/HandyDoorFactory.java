/*
 * Produces the handyDoor binding. It fetches a context, a door service, an auth manager, an
 * analytics tracker and the monitor flag from providers and passes them to
 * DoorModule2.provideHandyDoor. Each get() repeats the whole chain, so every call yields a new
 * HandyDoorImpl with its own BasicKVStore object. Only the real door method of that module is
 * reached from this class.
 */
package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final class HandyDoorFactory implements Factory<HandyDoor> {
  private final DoorModule2 module;
  private final Provider<Context> contextProvider;
  private final Provider<DoorService> doorProvider;
  private final Provider<AuthManager> doorAuthenticatorProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  /**
   * Boxed because Provider needs a reference type. Its value is unboxed into the module's boolean
   * parameter, so a null from this provider throws a NullPointerException at the call.
   */
  private final Provider<Boolean> shouldEnableDoorMonitorProvider;

  @Override
  public HandyDoor get() {
    return provideHandyDoor();
  }

  public HandyDoorFactory(DoorModule2 module,
                             Provider<Context> contextProvider,
                             Provider<DoorService> doorProvider,
                             Provider<AuthManager> doorAuthenticatorProvider,
                             Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
                             Provider<Boolean> shouldEnableDoorMonitorProvider) {
    // As in the other factories, these null checks run only when assertions are enabled.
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

  public HandyDoor provideHandyDoor() {
    // Arguments follow the module method's parameter order: context, door, authenticator, tracker,
    // flag. Each value comes from a fresh provider call at this moment. A null door from the
    // module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideHandyDoor(
            contextProvider.get(),
            doorProvider.get(),
            doorAuthenticatorProvider.get(),
            zetaAnalyticsManagerProvider.get(),
            shouldEnableDoorMonitorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HandyDoor> create(DoorModule2 module,
      Provider<Context> contextProvider,
      Provider<DoorService> doorProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<Boolean> shouldEnableDoorMonitorProvider) {
    return new HandyDoorFactory(
        module,
        contextProvider,
        doorProvider,
        doorAuthenticatorProvider,
        zetaAnalyticsManagerProvider,
        shouldEnableDoorMonitorProvider);
  }
}
