/*
 * Declares how to build the user-auth objects: a JSON-backed ApolloSession, a UserAuthManagerImpl
 * wired from many collaborators, and an AuthStateStore view over that manager. The provide methods
 * hold no state and create a new object on every call. The session and the manager both take the
 * String qualified as sdkName. The AuthStateStore depends on the UserAuthManager, so the manager
 * must be buildable before the store can be.
 */
package in.zeta.apollo.userauth.di;

import android.content.Context;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import in.apollo.android.location.LocationServiceManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.ApolloMarker;
import in.zeta.apollo.i.ApolloSession;
import in.zeta.apollo.i.JsonApolloSession;
import in.zeta.apollo.i.SignatoryClient;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.i.UserAuthManagerImpl;
import in.zeta.apollo.sdkauth.SdkAuthService;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Named;

@Module
public class UserAuthModule {

    /**
     * provideUserAuthManager reads the key pair name under this qualifier, so whatever binds that
     * String must use the same name.
     */
    public static final String NAMED_SECURED_KEYPAIR_KEYNAME = "securedKeyPairName";

    @Provides
    public ApolloSession provideUserAuthStore(Context context, ServerTimeStore serverTimeStore,
                                              @Named("sdkName") String sdkName) {

        return new JsonApolloSession(context, serverTimeStore, sdkName);
    }

    @Provides
    public UserAuthManager provideUserAuthManager(Context context,
                                                  ApolloSession userAuthManagerStore,
                                                  UAInfoProvider uaInfoProvider,
                                                  @Named("bgpool")ThreadPoolService threadPoolService,
                                                  AuthManager authManager,
                                                  DoorService door,
                                                  LocationServiceManager locationServiceManager,
                                                  Signatory signatory,
                                                  ApolloMarker apolloMarker,
                                                  PinSecureStore pinSecureStore,
                                                  @Named(NAMED_SECURED_KEYPAIR_KEYNAME) String secureKeyPairName,
                                                  SdkAuthService sdkAuthService,
                                                  Lazy<SignatoryClient> signatoryClientLazy,
                                                  ServerTimeStore serverTimeStore,
                                                  AppConfig appConfig,
                                                  @Named("sdkName") String sdkName,
                                                  @Named("apolloApiKey") String apolloApiKey) {

        // UserAuthManagerImpl takes the arguments in a different order from this method's
        // parameters, starting with the pin store and the key pair name. sdkName and apolloApiKey
        // sit next to each other as Strings, so swapping them compiles without any error. A fixed
        // false is passed just before the bgpool thread pool.
        return new UserAuthManagerImpl(pinSecureStore,
                                   secureKeyPairName,
                                   context,
                                   userAuthManagerStore,
                                   uaInfoProvider,
                                   authManager,
                                   door,
                                   locationServiceManager,
                                   signatory,
                                   apolloMarker,
                                   sdkAuthService,
                                   signatoryClientLazy,
                                   serverTimeStore,
                                   appConfig,
                                   sdkName,
                                   apolloApiKey,
                                   false,
                                   threadPoolService);
    }

    @Provides
    public AuthStateStore provideUserAuthCallback(final UserAuthManager userAuthManager) {
        // The returned store keeps the manager reference and calls it from every method. Its
        // answers therefore follow the manager's current state rather than a snapshot taken here.
        return new AuthStateStore() {
            @Override
            public boolean isLoggedIn() {
                // isLoggedIn reports isSessionReady, not isUserLoggedIn; isEnabled below returns
                // the latter.
                return userAuthManager.isSessionReady();
            }

            @Override
            public boolean isEnabled() {
                return userAuthManager.isUserLoggedIn();
            }

            @Override
            public String getUserId() {
                // getUserId and getToken return the manager's encoded public key and its server
                // public key, respectively.
                return userAuthManager.getEncodedPublicKey();
            }

            @Override
            public String getToken() {
                return userAuthManager.getServerPublicKey();
            }

            @Override
            public void trackEvent(String userId, Long tokenExpiry, String event) {
                // Forwards all three values unchanged to saveUserSession, with event as the third
                // argument.
                userAuthManager.saveUserSession(userId, tokenExpiry, event);
            }
        };
    }
}
