/*
 * Gives out a Gson instance from module.provideGson() on each get(). Any sharing across injections
 * comes from the module, since nothing is cached here.
 */
package in.apollo.android.injection.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final ApplicationModule module;

  public GsonFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // A null Gson throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule module) {
    return new GsonFactory(module);
  }
}
