/*
 * Produces the list of offline collection ids by fetching two strings from their providers and
 * handing both to the module's provideOfflineCollectionIds. The constructor only stores the module
 * and providers, and provide() resolves them on each call, so nothing is cached here.
 */
package in.zeta.android.injection.modules;

import java.util.List;

import javax.inject.Provider;

public final class CollectionIdListFactory implements dagger.internal.Factory {
  private final AppModule module;
  private final Provider<String> superCardCollectionIdProvider;
  private final Provider<String> corpConfigCollectionIdProvider;

  @Override
  public Object get() {
    return provide();
  }

  public CollectionIdListFactory(AppModule module, Provider<String> superCardCollectionIdProvider,
      Provider<String> corpConfigCollectionIdProvider) {
    assert module != null;
    this.module = module;
    assert superCardCollectionIdProvider != null;
    this.superCardCollectionIdProvider = superCardCollectionIdProvider;
    assert corpConfigCollectionIdProvider != null;
    this.corpConfigCollectionIdProvider = corpConfigCollectionIdProvider;
  }

  public List<String> provide() {
    // The super card id is fetched before the corp config id, which matches the module method's
    // parameter order. A null list fails checkNotNull with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNull(module.provideOfflineCollectionIds(superCardCollectionIdProvider.get(), corpConfigCollectionIdProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<List<String>> create(AppModule module,
      Provider<String> superCardCollectionIdProvider,
      Provider<String> corpConfigCollectionIdProvider) {
    return new CollectionIdListFactory(module, superCardCollectionIdProvider, corpConfigCollectionIdProvider);
  }
}
