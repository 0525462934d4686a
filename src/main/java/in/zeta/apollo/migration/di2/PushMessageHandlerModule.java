/*
 * Declares how a PushMessageHandler is built under the pushMessageHandler qualifier, from the
 * injected Context and the serverStateManager ServerTimeStore.
 */
package in.zeta.apollo.migration.di2;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Named;

@Module
public class PushMessageHandlerModule {
  private final Application application;

  /**
   * The class has no no-argument constructor, so Dagger cannot create it itself. An instance must
   * be built with the Application and handed to the component.
   */
  public PushMessageHandlerModule(Application application) {
    this.application = application;
  }

  @Provides
  @Named("pushMessageHandler")
  PushMessageHandler providePushMessageHandler(Context context,
                                  @Named("serverStateManager") ServerTimeStore serverTimeStore) {
    return new PushMessageHandler(context, serverTimeStore, "");
  }
}
