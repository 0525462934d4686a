/*
 * Dagger factory whose get() resolves the shophooks collection id from its Provider and passes it
 * to AppModule.provideReinitCollectionIds. That method returns the empty fixed-size list, and a
 * null result would raise a NullPointerException.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final  class ProvideShophooksCollectionIdsFactory implements Factory<List<String>> {
  private final AppModule module;

  private final Provider<String> zappsShophooksCollectionIdProvider;

  public ProvideShophooksCollectionIdsFactory(
      AppModule module, Provider<String> zappsShophooksCollectionIdProvider) {
    assert module != null;
    this.module = module;
    assert zappsShophooksCollectionIdProvider != null;
    this.zappsShophooksCollectionIdProvider = zappsShophooksCollectionIdProvider;
  }

  @Override public List<String> get() {
    return createInstance();
  }

  /**
   * The id Provider is queried on every call, even though the resulting list is empty.
   */
  public List<String> createInstance() {
    return Preconditions.checkNotNull(
        module.provideReinitCollectionIds(zappsShophooksCollectionIdProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<List<String>> create(
      AppModule module, Provider<String> zappsShophooksCollectionIdProvider) {
    return new ProvideShophooksCollectionIdsFactory(module, zappsShophooksCollectionIdProvider);
  }
}
