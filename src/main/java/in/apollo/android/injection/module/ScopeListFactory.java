/*
 * Returns a List<String> from module.provideOfflineCollectionFiles() on every get(), passing the
 * module's list through unchanged.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ScopeListFactory implements Factory<List<String>> {
  private final ApplicationModule module;

  public ScopeListFactory(ApplicationModule module) {
    // Checked only with Java assertions enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public List<String> get() {
    // Null throws NullPointerException; an empty list is returned as is.
    return Preconditions.checkNotNull(
        module.provideOfflineCollectionFiles(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<String>> create(ApplicationModule module) {
    return new ScopeListFactory(module);
  }
}
