/*
 * Supplies a String for injection: each get() calls module.provideEnvironment() afresh and returns
 * it unchanged unless it is null.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiHostFactory implements Factory<String> {
  private final ApplicationModule module;

  public ApiHostFactory(ApplicationModule module) {
    // Runs only when Java assertions are enabled; otherwise a null module is stored and fails
    // later, at get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideEnvironment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(ApplicationModule module) {
    return new ApiHostFactory(module);
  }
}
