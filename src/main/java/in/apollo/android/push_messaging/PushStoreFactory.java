/*
 * Dagger factory that builds a PushStore by passing the current context and the suffix string from
 * its providers to PushMessagingModule.providePushStore. Each get creates a new store and rejects
 * a null result. The create method forwards to the constructor.
 */
package in.apollo.android.push_messaging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushStoreFactory implements Factory<PushStore> {
  private final PushMessagingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<String> pushStoreNameSuffixProvider;

  public PushStoreFactory(
      PushMessagingModule module,
      Provider<Context> contextProvider,
      Provider<String> pushStoreNameSuffixProvider) {
    // These asserts take effect only with assertions enabled. Otherwise a null argument surfaces
    // when provideStore first uses it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pushStoreNameSuffixProvider != null;
    this.pushStoreNameSuffixProvider = pushStoreNameSuffixProvider;
  }

  @Override
  public PushStore get() {
    return provideStore();
  }

  public PushStore provideStore() {
    // Both providers are queried on every call, and a null store from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePushStore(contextProvider.get(), pushStoreNameSuffixProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushStore> create(
      PushMessagingModule module,
      Provider<Context> contextProvider,
      Provider<String> pushStoreNameSuffixProvider) {
    return new PushStoreFactory(module, contextProvider, pushStoreNameSuffixProvider);
  }
}
