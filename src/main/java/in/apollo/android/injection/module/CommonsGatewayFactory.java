/*
 * Provides ServerTimeStore objects to Dagger: each get() takes a Context from the provider and
 * calls CommonsModule.provideCommonsGateway, returning a new store per call.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.time.ServerTimeStore;

import javax.inject.Provider;

public final class CommonsGatewayFactory implements Factory<ServerTimeStore> {

  private final CommonsModule module;

  private final Provider<Context> contextProvider;

  public CommonsGatewayFactory(CommonsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerTimeStore get() {
    return provideCommonsGateway();
  }

  public ServerTimeStore provideCommonsGateway() {
    // The module method is package-private, so this call compiles only from the same package; a
    // null return is turned into a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideCommonsGateway(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServerTimeStore> create(
      CommonsModule module, Provider<Context> contextProvider) {
    return new CommonsGatewayFactory(module, contextProvider);
  }
}
