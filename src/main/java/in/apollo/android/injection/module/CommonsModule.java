/*
 * Declares Dagger bindings for shared utilities: a ServerTimeStore and a CurrencyStore built from
 * an injected Context, and a NetworkProvider built from the "http" thread pool and the Application
 * passed to the constructor.
 */
package in.apollo.android.injection.module;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.appstate.CurrencyStore;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.network.NetworkProvider;

import javax.inject.Named;

@Module
public class CommonsModule {
  /**
   * Set once when the module is constructed and reused for every NetworkProvider this module
   * creates.
   */
  private final Application application;

  public CommonsModule(Application application) {
    this.application = application;
  }

  @Provides
  ServerTimeStore provideCommonsGateway(Context context) {
    return new ServerTimeStore(context, "apollo");
  }

  @Provides
  CurrencyStore provideCommonsAnalytics(Context context) {
    return new CurrencyStore(context);
  }

  @Provides
  public NetworkProvider provideHttpUtil(
      @Named("http") ThreadPoolService threadPoolService) {
    return new NetworkProvider(threadPoolService, application);
  }
}
