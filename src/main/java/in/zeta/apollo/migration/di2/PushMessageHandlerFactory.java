/*
 * Creates a PushMessageHandler by handing a context and a server time store to
 * PushMessageHandlerModule.providePushMessageHandler. That module method has package-private
 * access, and this factory can call it only because both classes share a package. Moving either
 * class out of the package breaks the call.
 */
package in.zeta.apollo.migration.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Provider;

public final class PushMessageHandlerFactory implements Factory<PushMessageHandler> {
  private final PushMessageHandlerModule module;
  private final Provider<Context> contextProvider;
  /**
   * Feeds the parameter qualified serverStateManager. UserAuthModule asks for the same
   * ServerTimeStore qualifier.
   */
  private final Provider<ServerTimeStore> serverStateManagerProvider;

  @Override
  public PushMessageHandler get() {
    return providePushMessageHandler();
  }

  public PushMessageHandlerFactory(PushMessageHandlerModule module,
                             Provider<Context> contextProvider,
                             Provider<ServerTimeStore> serverStateManagerProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
  }

  public PushMessageHandler providePushMessageHandler() {
    // Each get() builds a new handler, because the module constructs one on every call.
    return Preconditions.checkNotNull(
        module.providePushMessageHandler(
            contextProvider.get(),
            serverStateManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushMessageHandler> create(PushMessageHandlerModule module,
      Provider<Context> contextProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
    return new PushMessageHandlerFactory(
        module,
        contextProvider,
        serverStateManagerProvider);
  }
}
