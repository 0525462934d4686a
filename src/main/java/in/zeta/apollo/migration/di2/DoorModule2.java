package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.apollo.analytics.AnalyticsManager;
import in.zeta.apollo.authenticator.DoorAuthenticator;
import in.zeta.apollo.door.Door;
import in.zeta.apollo.door.handy.DefaultHandyDoor;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.handy.mock.MockBusinessService;
import in.zeta.apollo.door.handy.mock.MockGatekeeperService;
import in.zeta.apollo.door.handy.mock.MockHandyDoor;
import in.zeta.apollo.door.handy.mock.MockLedgerService;
import in.zeta.apollo.door.handy.mock.MockMerchantService;
import in.zeta.apollo.door.handy.mock.MockQuickshopService;
import in.zeta.apollo.door.handy.mock.MockWalletService;

import javax.inject.Named;

/**
 * Binds the real and mock HandyDoor under separate names, "handyDoor" and "mockHandyDoor", so
 * consumers choose one by qualifier.
 */
@Module
public class DoorModule2 {
  /**
   * Both providers open a store under this one name, so the real and mock doors read and write the
   * same monitor data.
   */
  private static final String DOOR_MONITOR_STORE = "doorCallsMonitor";

  @Provides
  @Named("handyDoor")
  public HandyDoor provideHandyDoor(
      Context context,
      @Named("door") Door doorService,
      @Named("doorAuthenticator") DoorAuthenticator authManager,
      AnalyticsManager analyticsTracker,
      @Named("shouldEnableDoorMonitor") boolean shouldEnableDoorMonitor) {
    // A new BasicKVStore is built on each call, because the method has no scope annotation.
    BasicKVStore store = new BasicKVStore(context, DOOR_MONITOR_STORE);
    return
        new DefaultHandyDoor(store, doorService, authManager, shouldEnableDoorMonitor, analyticsTracker);
  }

  @Provides
  @Named("mockHandyDoor")
  public HandyDoor provideMockHandyDoor(
      Context context,
      Door doorService,
      @Named("doorAuthenticator") DoorAuthenticator authManager,
      MockLedgerService ledgerService,
      MockGatekeeperService gatekeeperService,
      MockWalletService walletService,
      MockBusinessService businessService,
      MockQuickshopService quickshopService,
      MockMerchantService merchantService,
      AnalyticsManager analyticsTracker,
      @Named("shouldEnableDoorMonitor") boolean shouldEnableDoorMonitor) {
    BasicKVStore store = new BasicKVStore(context, DOOR_MONITOR_STORE);
    return
        new MockHandyDoor(
            store,
            doorService,
            authManager,
            ledgerService,
            gatekeeperService,
            walletService,
            businessService,
            quickshopService,
            merchantService,
            shouldEnableDoorMonitor,
            analyticsTracker);
  }
}
