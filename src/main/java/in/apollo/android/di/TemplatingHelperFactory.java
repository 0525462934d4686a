/*
 * Supplies TemplatingHelper by fetching a TemplatingHelperImpl from its provider and passing it to
 * TemplatingModule.provideTemplatingHelper, which returns the same object as the interface type.
 * Nothing is cached here, so sharing across get() calls follows the scope of the
 * TemplatingHelperImpl provider alone.
 */
package in.apollo.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.apollo.android.templating_engine.helpers.TemplatingHelperImpl;

import javax.inject.Provider;

public final class TemplatingHelperFactory implements Factory<TemplatingHelper> {
  private final TemplatingModule module;

  private final Provider<TemplatingHelperImpl> templatingHelperImplProvider;

  public TemplatingHelperFactory(
      TemplatingModule module, Provider<TemplatingHelperImpl> templatingHelperImplProvider) {
    assert module != null;
    this.module = module;
    assert templatingHelperImplProvider != null;
    this.templatingHelperImplProvider = templatingHelperImplProvider;
  }

  @Override
  public TemplatingHelper get() {
    // A null helper is rejected with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideTemplatingHelper(templatingHelperImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TemplatingHelper> create(
      TemplatingModule module, Provider<TemplatingHelperImpl> templatingHelperImplProvider) {
    return new TemplatingHelperFactory(module, templatingHelperImplProvider);
  }
}
