/*
 * Supplies a List<String> from module.provideSortedTemplateCollection() on each get(); the list is
 * returned as is, with no copy or sort here.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ProductListFactory implements Factory<List<String>> {
  private final ApplicationModule module;

  public ProductListFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public List<String> get() {
    // A null list throws NullPointerException; an empty list passes.
    return Preconditions.checkNotNull(
        module.provideSortedTemplateCollection(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<String>> create(ApplicationModule module) {
    return new ProductListFactory(module);
  }
}
