/*
 * Builds a CloudCardProgramRepository from four Providers. Context, WalletManager and
 * ThreadPoolService are resolved at construction. The CollectionManager Provider is wrapped in a
 * Lazy, so it is not resolved until the repository first fetches. Every get returns a new
 * repository.
 */
package in.zeta.android.cards2;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.collections.CollectionManager;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link CloudCardProgramRepository}.
 */
public final class CloudCardProgramRepositoryFactory implements Factory<CloudCardProgramRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<WalletManager> walletManagerProvider;
  /**
   * This Provider is not called when the repository is built. It is wrapped so the
   * CollectionManager is created on first use.
   */
  private final Provider<CollectionManager> collectionManagerProvider;
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  public CloudCardProgramRepositoryFactory(Provider<Context> contextProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<CollectionManager> collectionManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // These checks run only with Java assertions enabled. Without them, a null Provider fails with
    // NullPointerException in createRepository.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert walletManagerProvider != null;
    this.walletManagerProvider = walletManagerProvider;
    assert collectionManagerProvider != null;
    this.collectionManagerProvider = collectionManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
  }

  @Override
  public CloudCardProgramRepository get() {
    return createRepository();
  }

  public CloudCardProgramRepository createRepository() {
    // DoubleCheck.lazy memoizes the Provider. The first collectionsService.get() in
    // fetchCardPrograms creates the CollectionManager, and later calls on the same repository
    // reuse it.
    return new CloudCardProgramRepository(contextProvider.get(), walletManagerProvider.get(), dagger.internal.DoubleCheck.lazy(collectionManagerProvider), threadPoolServiceProvider.get());
  }

  public static Factory<CloudCardProgramRepository> create(Provider<Context> contextProvider,
      Provider<WalletManager> walletManagerProvider,
      Provider<CollectionManager> collectionManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider) {
    // Static entry point that returns the new factory as the Factory interface type.
    return new CloudCardProgramRepositoryFactory(contextProvider, walletManagerProvider, collectionManagerProvider, threadPoolServiceProvider);
  }
}
