/*
 * Dagger module whose single provider builds a PinSecureStore from the encrypted store, context,
 * authentication manager, flow host and event listener, plus the thread pool qualified as bgpool
 * and two named boolean flags, all passed through unchanged.
 */
package in.zeta.apollo.auth;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.auth.store.EncryptedStore;

import javax.inject.Named;

@Module
public class AuthModule {

    @Provides
    public PinSecureStore provideAuthManager(EncryptedStore encryptedStore, Context applicationContext,
            AuthenticationManager authenticationManager, AuthFlowHost authFlowHost,
            @Named("bgpool") ThreadPoolService threadPool,
            AuthEventListener authEventListener,
            @Named("app.enable_on_demand_user_auth_v2") boolean enableOnDemandUserAuthV2,
            @Named("NAMED_USE_SECURED_STORE") boolean useSecuredStore) {
        // The method carries no scope annotation, so each call builds a new instance.
        return new PinSecureStore(encryptedStore, applicationContext, authenticationManager,
                authFlowHost, threadPool, authEventListener, enableOnDemandUserAuthV2, useSecuredStore);
    }
}
