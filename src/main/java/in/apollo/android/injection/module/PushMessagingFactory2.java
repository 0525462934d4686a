/*
 * Supplies a PushRegistrar.TokenProvider by calling ApplicationModule.provideTokenProvider, which
 * takes no inputs, again on each get().
 */
package in.apollo.android.injection.module;

import in.apollo.android.push_messaging.PushRegistrar.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushMessagingFactory2 implements Factory<TokenProvider> {
  private final ApplicationModule module;

  public PushMessagingFactory2(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TokenProvider get() {
    return provide();
  }

  public TokenProvider provide() {
    // A null from the module is not passed on: checkNotNull throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(module.provideTokenProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TokenProvider> create(ApplicationModule module) {
    return new PushMessagingFactory2(module);
  }
}
