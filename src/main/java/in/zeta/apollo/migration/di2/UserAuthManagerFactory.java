/*
 * Assembles the UserAuthManager by fetching fourteen dependencies from providers and passing them
 * to UserAuthModule.provideUserAuthManager. That method reorders them into the UserAuthManagerImpl
 * constructor. Thirteen values are fetched eagerly each time provideUserAuthManager runs. The
 * signatory client is the exception and is passed as a Lazy wrapper. Nothing is cached between
 * calls, so each get() resolves the whole set again and returns whatever new manager the module
 * builds.
 */
package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.i.ApolloMarker;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.i.ApolloSession;
import in.zeta.apollo.i.SignatoryClient;

import javax.inject.Provider;

public final class UserAuthManagerFactory implements Factory<UserAuthManager> {
  private final UserAuthModule module;
  private final Provider<Context> contextProvider;
  /**
   * Feeds the parameter qualified userAuthManagerStore. UserAuthModule itself provides that store
   * from the context and the serverStateManager time store.
   */
  private final Provider<ApolloSession> userAuthManagerStoreProvider;
  private final Provider<UAInfoProvider> uaInfoGeneratorProvider;
  /**
   * Feeds the doorAuthenticator qualifier, the same qualifier both HandyDoor methods in
   * DoorModule2 ask for.
   */
  private final Provider<AuthManager> doorAuthenticatorProvider;
  /**
   * Feeds the door qualifier, the same DoorService qualifier that DoorModule2.provideHandyDoor
   * asks for.
   */
  private final Provider<DoorService> doorProvider;
  private final Provider<LocationServiceManager> locationServiceManagerProvider;
  private final Provider<Signatory> signingAuthorityProvider;
  /**
   * Feeds the parameter qualified userAuthAnalyticsConnector. The marker type alone is not the
   * binding key; the qualifier is part of it.
   */
  private final Provider<ApolloMarker> analyticsConnectorProvider;
  private final Provider<PinSecureStore> encryptedStoreServiceProvider;
  /**
   * Feeds the serverStateManager qualifier. The push message handler and the session store in
   * UserAuthModule ask for the same qualifier.
   */
  private final Provider<ServerTimeStore> serverStateManagerProvider;
  /**
   * Held as a Provider and not a resolved value, so provideUserAuthManager can wrap it in a Lazy
   * instead of calling get() up front.
   */
  private final Provider<SignatoryClient> userServiceClientProvider;
  private final Provider<SdkAuthService> sdkAuthServiceProvider;
  /**
   * Besides being passed as a dependency, this config is read by the module for the sdk name and
   * api key, so a null from it fails inside the module method.
   */
  private final Provider<AppConfig> apolloConfigServiceProvider;
  /**
   * Feeds the bgpool qualifier on the module's thread pool parameter.
   */
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  @Override
  public UserAuthManager get() {
    return provideUserAuthManager();
  }

  public UserAuthManagerFactory(UserAuthModule module,
                             Provider<Context> contextProvider,
                             Provider<ApolloSession> userAuthManagerStoreProvider,
                             Provider<UAInfoProvider> uaInfoGeneratorProvider,
                             Provider<AuthManager> doorAuthenticatorProvider,
                             Provider<DoorService> doorProvider,
                             Provider<LocationServiceManager> locationServiceManagerProvider,
                             Provider<Signatory> signingAuthorityProvider,
                             Provider<ApolloMarker> analyticsConnectorProvider,
                             Provider<PinSecureStore> encryptedStoreServiceProvider,
                             Provider<ServerTimeStore> serverStateManagerProvider,
                             Provider<SignatoryClient> userServiceClientProvider,
                             Provider<SdkAuthService> sdkAuthServiceProvider,
                             Provider<AppConfig> apolloConfigServiceProvider,
                             Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These null checks run only when assertions are enabled. A null provider otherwise fails with
    // a NullPointerException when provideUserAuthManager first calls it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userAuthManagerStoreProvider != null;
    this.userAuthManagerStoreProvider = userAuthManagerStoreProvider;
    assert uaInfoGeneratorProvider != null;
    this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
    assert doorAuthenticatorProvider != null;
    this.doorAuthenticatorProvider = doorAuthenticatorProvider;
    assert doorProvider != null;
    this.doorProvider = doorProvider;
    assert locationServiceManagerProvider != null;
    this.locationServiceManagerProvider = locationServiceManagerProvider;
    assert signingAuthorityProvider != null;
    this.signingAuthorityProvider = signingAuthorityProvider;
    assert analyticsConnectorProvider != null;
    this.analyticsConnectorProvider = analyticsConnectorProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
    assert userServiceClientProvider != null;
    this.userServiceClientProvider = userServiceClientProvider;
    assert sdkAuthServiceProvider != null;
    this.sdkAuthServiceProvider = sdkAuthServiceProvider;
    assert apolloConfigServiceProvider != null;
    this.apolloConfigServiceProvider = apolloConfigServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  /**
   * Arguments follow the module's parameter order, not the constructor order the module then uses.
   * The Lazy sits eleventh, matching the Lazy parameter. Adding or moving a dependency means
   * changing the field, the constructor, create and this call together.
   */
  public UserAuthManager provideUserAuthManager() {
    // DoubleCheck.lazy wraps the signatory client provider. Its get() then runs at most once, on
    // the first Lazy.get(), and that value is reused after that. A new Lazy is built on every call
    // here, so two managers do not share a cached client through this wrapper. A null manager from
    // the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUserAuthManager(
            contextProvider.get(),
            userAuthManagerStoreProvider.get(),
            uaInfoGeneratorProvider.get(),
            doorAuthenticatorProvider.get(),
            doorProvider.get(),
            locationServiceManagerProvider.get(),
            signingAuthorityProvider.get(),
            analyticsConnectorProvider.get(),
            encryptedStoreServiceProvider.get(),
            serverStateManagerProvider.get(),
            DoubleCheck.lazy(userServiceClientProvider),
            sdkAuthServiceProvider.get(),
            apolloConfigServiceProvider.get(),
            threadPoolServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same fourteen providers in the same order as the constructor and passes them through
   * unchanged. Any reordering must be mirrored in both places, because several neighbouring
   * parameters would still compile if swapped.
   */
  public static Factory<UserAuthManager> create(UserAuthModule module,
      Provider<Context> contextProvider,
      Provider<ApolloSession> userAuthManagerStoreProvider,
      Provider<UAInfoProvider> uaInfoGeneratorProvider,
      Provider<AuthManager> doorAuthenticatorProvider,
      Provider<DoorService> doorProvider,
      Provider<LocationServiceManager> locationServiceManagerProvider,
      Provider<Signatory> signingAuthorityProvider,
      Provider<ApolloMarker> analyticsConnectorProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<ServerTimeStore> serverStateManagerProvider,
      Provider<SignatoryClient> userServiceClientProvider,
      Provider<SdkAuthService> sdkAuthServiceProvider,
      Provider<AppConfig> apolloConfigServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    return new UserAuthManagerFactory(
        module,
        contextProvider,
        userAuthManagerStoreProvider,
        uaInfoGeneratorProvider,
        doorAuthenticatorProvider,
        doorProvider,
        locationServiceManagerProvider,
        signingAuthorityProvider,
        analyticsConnectorProvider,
        encryptedStoreServiceProvider,
        serverStateManagerProvider,
        userServiceClientProvider,
        sdkAuthServiceProvider,
        apolloConfigServiceProvider,
        threadPoolServiceProvider);
  }
}
