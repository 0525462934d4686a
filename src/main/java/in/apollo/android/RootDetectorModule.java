/*
 * Dagger module that supplies a RootDetector built from the app Context, the "googleApiKey" string
 * and the remote config manager.
 */
package in.apollo.android;

import android.content.Context;

import dagger.Provides;

import in.zeta.apollo.gatekeeper.RemoteConfigManager;

import javax.inject.Named;

@dagger.Module
public class RootDetectorModule {

    @Provides public RootDetector provideRootDetector(
            Context context,
            @Named("googleApiKey") String key,
            RemoteConfigManager remoteConfigService) {
        return new RootDetector(context, key, remoteConfigService);
    }
}
