package in.zeta.apollo.config.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import in.zeta.apollo.config.AppConfig;
import in.zeta.apollo.config.AppConfigReader;
import in.zeta.apollo.config.ConfigDataLoader;

import javax.inject.Named;

/**
 * The SDK's identity (tenant, app, project, auth ids) read from its config asset.
 */
@Module
public class ApolloModule {

    @Provides
    public AppConfig provideAppConfig(Context context, Gson gson,
                                      @Named("apollo_config_file_name") String configFileName) {
        return new AppConfigReader(new ConfigDataLoader(context, gson, configFileName));
    }

    @Provides
    @Named("sdkName")
    public String provideSdkName(AppConfig appConfig) {
        return appConfig.getSdkName();
    }

    @Provides
    @Named("apolloApiKey")
    public String provideApolloApiKey(AppConfig appConfig) {
        return appConfig.getApiKey();
    }
}
