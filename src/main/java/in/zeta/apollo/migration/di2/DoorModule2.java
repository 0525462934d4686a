/*
 * Supplies two HandyDoor bindings under the qualifiers handyDoor and mockHandyDoor, so both can
 * exist in one graph and each consumer picks one by name. Each method opens a BasicKVStore under
 * the same store name. It then hands that store, the door service, the auth manager, the monitor
 * flag and the analytics tracker to its implementation. The mock variant also receives six more
 * service objects. Neither method caches, so each call builds a new store object and a new door.
 */
package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.handy.HandyDoorImpl;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.handy.mock.BusinessService;
import in.zeta.apollo.door.handy.mock.GatekeeperService;
import in.zeta.apollo.door.handy.mock.MockHandyDoor;
import in.zeta.apollo.door.handy.mock.LedgerService;
import in.zeta.apollo.door.handy.mock.MerchantService;
import in.zeta.apollo.door.handy.mock.QuickshopService;
import in.zeta.apollo.door.handy.mock.WalletService;

import javax.inject.Named;

@Module
public class DoorModule2 {
  /**
   * Both provider methods use this name, so the real and the mock door open a store with the same
   * name. Changing it here changes it for both.
   */
  private static final String DOOR_MONITOR_STORE = "doorCallsMonitor";

  @Provides
  @Named("handyDoor")
  public HandyDoor provideHandyDoor(
      Context context,
      @Named("door") DoorService doorService,
      @Named("doorAuthenticator") AuthManager authManager,
      AnalyticsTracker analyticsTracker,
      @Named("shouldEnableDoorMonitor") boolean shouldEnableDoorMonitor) {
    BasicKVStore store = new BasicKVStore(context, DOOR_MONITOR_STORE);
    return
        new HandyDoorImpl(store, doorService, authManager, shouldEnableDoorMonitor, analyticsTracker);
  }

  @Provides
  @Named("mockHandyDoor")
  public HandyDoor provideMockHandyDoor(
      Context context,
      DoorService doorService,
      @Named("doorAuthenticator") AuthManager authManager,
      LedgerService ledgerService,
      GatekeeperService gatekeeperService,
      WalletService walletService,
      BusinessService businessService,
      QuickshopService quickshopService,
      MerchantService merchantService,
      AnalyticsTracker analyticsTracker,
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
