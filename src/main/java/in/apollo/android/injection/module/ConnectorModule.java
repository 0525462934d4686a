/*
 * Declares Dagger bindings for the gatekeeper: a GatekeeperClient built from a HandyDoor and a
 * UAInfoProvider, and a GatekeeperManager that takes that client along with the Context, the
 * "appId" string, the "bgpool" thread pool and the AuthManager.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperClient;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Named;

@Module
public class ConnectorModule {
  @Provides
  GatekeeperClient provideApolloConnector(HandyDoor handyDoor, UAInfoProvider uaInfoProvider) {
    return new GatekeeperClient(handyDoor, uaInfoProvider);
  }

  @Provides
  GatekeeperManager provideApolloConnectorService(
      Context context,
      @Named("appId") String appId,
      GatekeeperClient gatekeeperClient,
      @Named("bgpool") ThreadPoolService threadPoolService,
      AuthManager authManager) {
    // The same appId value fills both the second and the fourth constructor arguments.
    return new GatekeeperManager(
        context,
        appId,
        gatekeeperClient,
        appId,
        threadPoolService,
        authManager);
  }
}
