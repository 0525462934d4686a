/*
 * Supplies a StringListCallback built by module.provideUiHelperProvider from an Android Context.
 * The context is fetched from its provider on each get(), and the result is checked for null and
 * not stored.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.StringListCallback;

import javax.inject.Provider;

public final class StorageUtilFactory implements Factory<StringListCallback> {
  private final ApplicationModule module;
  /**
   * Resolved per get(), so the Context passed in is whatever the provider yields at that moment.
   */
  private final Provider<Context> contextProvider;

  public StorageUtilFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public StringListCallback get() {
    return Preconditions.checkNotNull(
        module.provideUiHelperProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StringListCallback> create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new StorageUtilFactory(module, contextProvider);
  }
}
