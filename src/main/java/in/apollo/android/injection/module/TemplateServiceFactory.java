/*
 * Supplies a ZetletInfo from module.provideZetletBindings, fed with the ViewTemplateContext its
 * provider returns on each get(). Nothing is cached here, so every call runs the provider and the
 * module method again.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.impl.ViewTemplateContext;
import in.apollo.android.zetlet.listeners.ZetletInfo;

import javax.inject.Provider;

public final class TemplateServiceFactory implements Factory<ZetletInfo> {
  private final ApplicationModule module;
  /**
   * Held as a Provider so the ViewTemplateContext is resolved only when a ZetletInfo is requested,
   * not when this factory is built.
   */
  private final Provider<ViewTemplateContext> templateContextProviderImplProvider;

  public TemplateServiceFactory(
      ApplicationModule module,
      Provider<ViewTemplateContext> templateContextProviderImplProvider) {
    assert module != null;
    this.module = module;
    assert templateContextProviderImplProvider != null;
    this.templateContextProviderImplProvider = templateContextProviderImplProvider;
  }

  @Override
  public ZetletInfo get() {
    return Preconditions.checkNotNull(
        module.provideZetletBindings(templateContextProviderImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZetletInfo> create(
      ApplicationModule module,
      Provider<ViewTemplateContext> templateContextProviderImplProvider) {
    return new TemplateServiceFactory(module, templateContextProviderImplProvider);
  }
}
