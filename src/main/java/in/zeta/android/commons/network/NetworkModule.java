/*
 * Dagger module that supplies a new NetworkStateReceiver each time it is asked.
 */
package in.zeta.android.commons.network;

import dagger.Provides;

@dagger.Module
public class NetworkModule {

    @Provides
    public NetworkStateReceiver provideNetworkStateReceiver() {
        return new NetworkStateReceiver();
    }

}
