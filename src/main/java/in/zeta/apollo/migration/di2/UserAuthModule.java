/*
 * Provides the user auth manager together with three bindings around it. These are a marker passed
 * in as its analytics connector, a session store built from the context and the serverStateManager
 * time store, and an AuthStateStore that reads from the finished manager. Qualifier strings tie
 * these together, so userAuthManagerStore, userAuthAnalyticsConnector and userAuthManager must
 * match exactly between the providing method and the consuming parameter. The manager takes no
 * AuthStateStore, so the connector can only be built once the manager exists.
 */
package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.i.UserAuthManagerImpl;
import in.zeta.apollo.i.JsonApolloSession;
import in.zeta.apollo.i.ApolloMarker;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.i.ApolloSession;
import in.zeta.apollo.i.SignatoryClient;

import javax.inject.Named;

@Module
public class UserAuthModule {

  @Provides
  @Named("userAuthAnalyticsConnector")
  ApolloMarker provideUserAuthAnalyticsConnector(AnalyticsTracker analyticsManager) {
    // No-op connector; the analytics manager is not used.
    return new ApolloMarker() {

    };
  }

  /**
   * Each call builds a new session object around the given context and time store.
   */
  @Provides
  @Named("userAuthManagerStore")
  public ApolloSession provideUserAuthManagerStore(Context context,
      @Named("serverStateManager") ServerTimeStore serverTimeStore) {
    return new JsonApolloSession(context, serverTimeStore, "");
  }

  /**
   * The config service must be non-null. Its sdk name and api key are read while the constructor
   * arguments are being evaluated, so a null config throws before UserAuthManagerImpl is created.
   */
  @Provides
  @Named("userAuthManager")
  public UserAuthManager provideUserAuthManager(
      Context context,
      @Named("userAuthManagerStore") ApolloSession userAuthManagerStore,
      @Named("uaInfoGenerator") UAInfoProvider uaInfoProvider,
      @Named("doorAuthenticator") AuthManager authManager,
      @Named("door") DoorService doorService,
      LocationServiceManager locationServiceManager,
      @Named("signingAuthority") Signatory signingAuthority,
      @Named("userAuthAnalyticsConnector") ApolloMarker apolloMarker,
      PinSecureStore encryptedStoreService,
      @Named("serverStateManager") ServerTimeStore serverTimeStore,
      @Named("userServiceClient") Lazy<SignatoryClient> userServiceClient,
      SdkAuthService sdkAuthService,
      AppConfig apolloConfigService,
      @Named("bgpool") ThreadPoolService threadPoolService) {
    // The constructor order differs from the parameter order, with the encrypted store first.
    // userServiceClient stays a Lazy, so it is only created when the manager first asks for it.
    // The sdk name and api key are read once here, at construction.
    return new UserAuthManagerImpl(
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
        apolloConfigService.getSdkName(),
        apolloConfigService.getApiKey(),
        false,
        threadPoolService);
  }

  /**
   * SsoModule consumes this binding under the same userDataConnector qualifier, which gives the
   * sso handler its view of the user's auth state.
   */
  @Provides
  @Named("userDataConnector")
  public AuthStateStore provideUserDataConnector(
      @Named("userAuthManager") final UserAuthManager userAuthManager) {
    // Each method delegates on every call, so the answers track the manager's current state and
    // are never a snapshot taken when this object was built.
    return new AuthStateStore() {

      @Override
      public boolean isLoggedIn() {
        // Inverts isLoggedOut: a manager that reports logged out yields false here, and any other
        // state yields true.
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

      @Override
      public void trackEvent(String event, Long value, String message) {
        // The boxed value is passed through as is, so a null value reaches the manager unchanged.
        userAuthManager.trackEvent(event, value, message);
      }
    };
  }
}
