package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.serverstate.ServerStateManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UaInfoGenerator;
import in.zeta.apollo.analytics.AnalyticsManager;
import in.zeta.apollo.authenticator.DoorAuthenticator;
import in.zeta.apollo.config.ConfigService;
import in.zeta.apollo.door.Door;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.signatory.SigningAuthority;
import in.zeta.apollo.store.EncryptedStoreService;
import in.zeta.apollo.userauth.DefaultUserAuthManager;
import in.zeta.apollo.userauth.DefaultUserAuthManagerStore;
import in.zeta.apollo.userauth.UserAuthAnalyticsConnector;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.userauth.UserAuthManagerStore;
import in.zeta.apollo.userauth.UserServiceClient;

import javax.inject.Named;

/**
 * Builds the user auth manager and the store and connectors around it. These bindings read
 * "serverStateManager", "door", "doorAuthenticator" and "signingAuthority" from elsewhere in the
 * graph.
 */
@Module
public class UserAuthModule {

  /**
   * The anonymous class overrides nothing, so this compiles only while UserAuthAnalyticsConnector
   * has no abstract methods.
   */
  @Provides
  @Named("userAuthAnalyticsConnector")
  UserAuthAnalyticsConnector provideUserAuthAnalyticsConnector(AnalyticsManager analyticsManager) {
    // No-op connector; the analytics manager is not used.
    return new UserAuthAnalyticsConnector() {

    };
  }

  /**
   * Each call builds a new DefaultUserAuthManagerStore over the given server state manager.
   */
  @Provides
  @Named("userAuthManagerStore")
  public UserAuthManagerStore provideUserAuthManagerStore(Context context,
      @Named("serverStateManager") ServerStateManager serverTimeStore) {
    return new DefaultUserAuthManagerStore(context, serverTimeStore, "");
  }

  @Provides
  @Named("userAuthManager")
  public UserAuthManager provideUserAuthManager(
      Context context,
      @Named("userAuthManagerStore") UserAuthManagerStore userAuthManagerStore,
      @Named("uaInfoGenerator") UaInfoGenerator uaInfoProvider,
      @Named("doorAuthenticator") DoorAuthenticator authManager,
      @Named("door") Door doorService,
      LocationServiceManager locationServiceManager,
      @Named("signingAuthority") SigningAuthority signingAuthority,
      @Named("userAuthAnalyticsConnector") UserAuthAnalyticsConnector apolloMarker,
      EncryptedStoreService encryptedStoreService,
      @Named("serverStateManager") ServerStateManager serverTimeStore,
      @Named("userServiceClient") Lazy<UserServiceClient> userServiceClient,
      SdkAuthService sdkAuthService,
      ConfigService apolloConfigService,
      @Named("bgpool") ThreadPoolService threadPoolService) {
    // The constructor order differs from the parameter order, with the encrypted store first.
    // userServiceClient stays a Lazy, so it is only created when the manager first asks for it.
    // The auth config and options are read once here, at construction.
    return new DefaultUserAuthManager(
        encryptedStoreService,
        null,
        context,
        userAuthManagerStore,
        uaInfoProvider,
        authManager,
        doorService,
        locationServiceManager,
        signingAuthority,
        apolloMarker,
        sdkAuthService,
        userServiceClient,
        serverTimeStore,
        apolloConfigService,
        apolloConfigService.getUserAuthConfig(),
        apolloConfigService.getUserAuthOptions(),
        false,
        threadPoolService);
  }

  /**
   * Wraps the manager instead of copying its state, so every call returns the manager's current
   * values.
   */
  @Provides
  @Named("userDataConnector")
  public AuthStateStore provideUserDataConnector(
      @Named("userAuthManager") final UserAuthManager userAuthManager) {
    return new AuthStateStore() {

      @Override
      public boolean isLoggedIn() {
        // Any state in which the manager is not logged out counts as logged in.
        return !userAuthManager.isLoggedOut();
      }

      @Override
      public boolean isEnabled() {
        return userAuthManager.isEnabled();
      }

      @Override
      public String getUserId() {
        return userAuthManager.getUserId();
      }

      @Override
      public String getToken() {
        return userAuthManager.getToken();
      }

      // The value is a boxed Long and is passed through unchanged, null included.
      @Override
      public void trackEvent(String event, Long value, String message) {
        userAuthManager.trackEvent(event, value, message);
      }
    };
  }
}
