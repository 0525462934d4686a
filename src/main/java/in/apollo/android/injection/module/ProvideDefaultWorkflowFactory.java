/*
 * Dagger factory for the default workflow string; the check never fails on a missing workflow,
 * because AppModule already maps a null workflow to "".
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final  class ProvideDefaultWorkflowFactory implements Factory<String> {
  private final AppModule module;

  public ProvideDefaultWorkflowFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override public String get() {
    return createInstance();
  }

  public String createInstance() {
    return Preconditions.checkNotNull(
        module.provideDefaultWorkflow(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new ProvideDefaultWorkflowFactory(module);
  }
}
