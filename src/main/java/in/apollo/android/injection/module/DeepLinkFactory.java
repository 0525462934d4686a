/*
 * Produces a BlockingStatusUpdateListener by calling module.provideHookRegistry() on each get();
 * the factory holds only the module and never a built listener.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.blocker.BlockingStatusUpdateListener;

public final class DeepLinkFactory implements Factory<BlockingStatusUpdateListener> {
  private final ApplicationModule module;

  public DeepLinkFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BlockingStatusUpdateListener get() {
    // A null listener throws NullPointerException, so anything injected through this factory is
    // never null.
    return Preconditions.checkNotNull(
        module.provideHookRegistry(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BlockingStatusUpdateListener> create(ApplicationModule module) {
    return new DeepLinkFactory(module);
  }
}
