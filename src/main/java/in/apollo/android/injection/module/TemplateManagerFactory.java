/*
 * Builds a CollectionsSyncer from a CollectionManager, a TemplateService and a Boolean flag. Each
 * get() resolves the three providers left to right and passes their values to
 * module.provideZetletLoader, so the flag is read afresh every time rather than fixed when the
 * factory is created. The result must be non-null and is not kept.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.zetlet.CollectionsSyncer;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

public final class TemplateManagerFactory implements Factory<CollectionsSyncer> {
  private final ApplicationModule module;
  private final Provider<CollectionManager> collectionsServiceProvider;
  private final Provider<TemplateService> templateServiceProvider;
  /**
   * Only a Provider is held; which value it yields, and whether that value changes between calls,
   * is decided by its binding.
   */
  private final Provider<Boolean> shouldClearTemplatesProvider;

  public TemplateManagerFactory(
      ApplicationModule module,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<Boolean> shouldClearTemplatesProvider) {
    assert module != null;
    this.module = module;
    assert collectionsServiceProvider != null;
    this.collectionsServiceProvider = collectionsServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert shouldClearTemplatesProvider != null;
    this.shouldClearTemplatesProvider = shouldClearTemplatesProvider;
  }

  @Override
  public CollectionsSyncer get() {
    return Preconditions.checkNotNull(
        module.provideZetletLoader(
            collectionsServiceProvider.get(),
            templateServiceProvider.get(),
            shouldClearTemplatesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CollectionsSyncer> create(
      ApplicationModule module,
      Provider<CollectionManager> collectionsServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<Boolean> shouldClearTemplatesProvider) {
    return new TemplateManagerFactory(module, collectionsServiceProvider,
        templateServiceProvider, shouldClearTemplatesProvider);
  }
}
