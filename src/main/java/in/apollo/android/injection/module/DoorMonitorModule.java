/*
 * Declares two Dagger providers for HandyDoor. The unqualified one wraps the DoorService in
 * HandyDoorImpl. The @Named("mock") one builds a MockHandyDoor that also takes ledger, gatekeeper,
 * wallet, business, quickshop and merchant services. Both open a BasicKVStore from the Context and
 * read the same @Named("shouldEnableDoorMonitor") flag, so a graph using this module must bind
 * that boolean. An injection site gets one or the other depending only on whether it asks for the
 * mock qualifier.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.handy.HandyDoorImpl;
import in.zeta.apollo.door.handy.mock.BusinessService;
import in.zeta.apollo.door.handy.mock.GatekeeperService;
import in.zeta.apollo.door.handy.mock.LedgerService;
import in.zeta.apollo.door.handy.mock.MerchantService;
import in.zeta.apollo.door.handy.mock.MockHandyDoor;
import in.zeta.apollo.door.handy.mock.QuickshopService;
import in.zeta.apollo.door.handy.mock.WalletService;
import in.zeta.apollo.doorauth.AuthManager;

import javax.inject.Named;

@Module
public class DoorMonitorModule {

    /**
     * This is the base store name. The unqualified provider appends "apollo" to get
     * "doorCallsMonitorapollo", while the mock provider uses the bare literal "doorCallsMonitor".
     * The two providers therefore pass different names to BasicKVStore.
     */
    private static final String DOOR_MONITOR_STORE = "doorCallsMonitor";

    @Provides
    public HandyDoor provideDoorMonitor(Context context, DoorService doorService, AuthManager doorAuthenticator,
                                        AnalyticsTracker analyticsTracker, @Named("shouldEnableDoorMonitor") boolean shouldEnableDoorMonitor) {
        BasicKVStore kvStore = new BasicKVStore(context, DOOR_MONITOR_STORE + "apollo");
        return new HandyDoorImpl(kvStore, doorService, doorAuthenticator, shouldEnableDoorMonitor, analyticsTracker);
    }

    @Provides
    @Named("mock")
    public HandyDoor provideMockDoorMonitor(Context context, DoorService doorService, AuthManager doorAuthenticator,
                                            LedgerService ledgerService, GatekeeperService gatekeeperService,
                                            WalletService walletService, BusinessService businessService,
                                            QuickshopService quickshopService, MerchantService merchantService,
                                            AnalyticsTracker analyticsTracker, @Named("shouldEnableDoorMonitor") boolean shouldEnableDoorMonitor) {
        BasicKVStore kvStore = new BasicKVStore(context, "doorCallsMonitor");
        return new MockHandyDoor(kvStore, doorService, doorAuthenticator,
                ledgerService, gatekeeperService, walletService, businessService, quickshopService, merchantService,
                shouldEnableDoorMonitor, analyticsTracker);
    }
}
