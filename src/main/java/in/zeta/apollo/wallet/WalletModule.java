/*
 * Declares how to build the wallet objects: provideWallet returns an AutoAuthManager typed as
 * WalletAuth, and provideWalletServiceClient wraps a HandyDoor in a WalletServiceClient. Neither
 * method keeps state, so each call makes a new object.
 */
package in.zeta.apollo.wallet;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;

import javax.inject.Named;

@Module
public class WalletModule {

    @Provides
    public WalletAuth provideWallet(Context context,
                                            @Named("signingAuthority") Signatory signingAuthority,
                                            WalletServiceClient walletServiceClient,
                                            PinSecureStore encryptedStoreService,
                                            @Named("serverStateManager")
                                                    ServerTimeStore serverStateManager,
                                            @Named("doorAuthenticator") AuthManager authManager,
                                            @Named("userAuthManager") UserAuthManager userAuthManager,
                                            @Named("bgpool") ThreadPoolService threadPoolService) {
        // Every argument is passed through in its parameter order. Because the signature asks for
        // qualified bindings, the graph must offer each of these types under the name shown on its
        // parameter.
        return new AutoAuthManager(context,
                                signingAuthority, walletServiceClient,
                                encryptedStoreService, serverStateManager,
                                authManager, userAuthManager, threadPoolService);
    }

    @Provides
    public WalletServiceClient provideWalletServiceClient(@Named("handyDoor") HandyDoor door) {
        // Needs the HandyDoor bound under handyDoor; the client receives it at construction.
        return new WalletServiceClient(door);
    }
}
