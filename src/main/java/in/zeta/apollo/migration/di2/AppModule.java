package in.zeta.apollo.migration.di2;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;

import javax.inject.Named;

@Module
public class AppModule {

  private final Application application;

  public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Named("serverStateManager")
    ServerTimeStore provideServerStateManager(Context context) {
        return new ServerTimeStore(context, "");
    }

    @Provides
    @Named("uaInfoGenerator")
    UAInfoProvider provideUaInfoGenerator(@Named("authenticationType") String authenticationType,
                                          @Named("appId") String appId,
                                          @Named("appName") String appName) {
      return new UAInfoProvider(application, appName, authenticationType, appId, false, "");
    }
}
