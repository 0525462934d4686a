/*
 * Backs the app name String binding; get() just forwards to provide(), which holds both the module
 * call and the null check.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies module.provideAppName() on each get(), uncached. A null String throws
 * NullPointerException.
 */
public final class AppNameFactory implements Factory<String> {
  private final ApplicationModule module;

  public AppNameFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

    @Override
    public String get() {
        return provide();
    }

    /**
     * Public, so code holding this factory can take the checked value directly; get() and
     * provide() run the same module call.
     */
    public String provide() {
        return dagger.internal.Preconditions.checkNotNull(module.provideAppName(), "Cannot return null from a non-@Nullable @Provides method");
    }

  public static Factory<String> create(ApplicationModule module) {
    return new AppNameFactory(module);
  }
}
