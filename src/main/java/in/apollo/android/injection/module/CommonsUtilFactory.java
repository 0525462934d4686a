/*
 * Supplies a GzipUtils for injection from module.provideUtilityHelper(); this factory keeps no
 * instance, so whether callers share one depends on the module method alone.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.GzipUtils;

public final class CommonsUtilFactory implements Factory<GzipUtils> {
  private final ApplicationModule module;

  public CommonsUtilFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GzipUtils get() {
    // Null becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideUtilityHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GzipUtils> create(ApplicationModule module) {
    return new CommonsUtilFactory(module);
  }
}
