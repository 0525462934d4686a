/*
 * Builds CashCardService instances for Dagger, taking a CloudCardClient from the stored provider
 * on every get or newInstance call.
 */
package in.zeta.android.wallet;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CashCardServiceFactory implements Factory<CashCardService> {
  private final Provider<CloudCardClient> walletCloudCardClientProvider;

  @Override
  public CashCardService get() {
    return newInstance();
  }

  public CashCardServiceFactory(javax.inject.Provider<CloudCardClient> walletCloudCardClientProvider) {  
    // This null check runs only when assertions are enabled.
    assert walletCloudCardClientProvider != null;
    this.walletCloudCardClientProvider = walletCloudCardClientProvider;
  }

  public CashCardService newInstance() {
    // Each call builds a new service around whatever client the provider returns at that moment.
    return new CashCardService(walletCloudCardClientProvider.get());
  }

  public static Factory<CashCardService> create(javax.inject.Provider<CloudCardClient> walletCloudCardClientProvider) {  
    return new CashCardServiceFactory(walletCloudCardClientProvider);
  }
}
