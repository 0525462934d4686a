/*
 * Derives a Boolean flag from a BlockingScreenManager: each get() obtains the manager from its
 * provider and passes it to module.provideSpotlightEnabled, so the flag is recomputed on every
 * call rather than fixed at construction.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.blocker.BlockingScreenManager;

import javax.inject.Provider;

public final class SpotlightEnabledFactory implements Factory<Boolean> {
  private final ApplicationModule module;
  private final Provider<BlockingScreenManager> blockingSpotlightServiceProvider;

  public SpotlightEnabledFactory(
      ApplicationModule module,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider) {
    assert module != null;
    this.module = module;
    assert blockingSpotlightServiceProvider != null;
    this.blockingSpotlightServiceProvider = blockingSpotlightServiceProvider;
  }

  @Override
  public Boolean get() {
    // checkNotNull stops a null here, so a value that reaches a consumer is always TRUE or FALSE
    // and can be unboxed.
    return Preconditions.checkNotNull(
        module.provideSpotlightEnabled(blockingSpotlightServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Boolean> create(
      ApplicationModule module,
      Provider<BlockingScreenManager> blockingSpotlightServiceProvider) {
    return new SpotlightEnabledFactory(module, blockingSpotlightServiceProvider);
  }
}
