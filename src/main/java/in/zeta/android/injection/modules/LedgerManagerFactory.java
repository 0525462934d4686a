/*
 * Builds a TransactionHistoryFetcher from a LedgerApiClient and a UserDatabaseManager, both pulled
 * from their providers at call time and passed to AppModule.provideTransactionHistoryFetcher. A
 * null result becomes a NullPointerException carrying the message below.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.database.UserDatabaseManager;
import in.zeta.android.ledger.LedgerApiClient;
import in.zeta.android.ledger.TransactionHistoryFetcher;

import javax.inject.Provider;

public final class LedgerManagerFactory implements Factory<TransactionHistoryFetcher> {
  private final AppModule module;

  private final Provider<LedgerApiClient> ledgerClientProvider;

  /**
   * This is the UserDatabaseManager from in.zeta.android.database, a different type from the
   * DatabaseManager that UserDataStoreFactory supplies.
   */
  private final Provider<UserDatabaseManager> databaseManagerProvider;

  public LedgerManagerFactory(
      AppModule module,
      Provider<LedgerApiClient> ledgerClientProvider,
      Provider<UserDatabaseManager> databaseManagerProvider) {
    // These asserts check only with assertions enabled; otherwise nulls are stored and fail inside
    // get().
    assert module != null;
    this.module = module;
    assert ledgerClientProvider != null;
    this.ledgerClientProvider = ledgerClientProvider;
    assert databaseManagerProvider != null;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public TransactionHistoryFetcher get() {
    // The ledger client is resolved before the database manager; if either provider throws, the
    // module method is never called.
    return Preconditions.checkNotNull(
        module.provideTransactionHistoryFetcher(ledgerClientProvider.get(), databaseManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TransactionHistoryFetcher> create(
      AppModule module,
      Provider<LedgerApiClient> ledgerClientProvider,
      Provider<UserDatabaseManager> databaseManagerProvider) {
    return new LedgerManagerFactory(module, ledgerClientProvider, databaseManagerProvider);
  }
}
