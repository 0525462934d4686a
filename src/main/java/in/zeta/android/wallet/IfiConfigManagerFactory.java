/*
 * Supplies IfiConfigManager instances to Dagger. The six providers are stored in constructor
 * order, and each get or newInstance call pulls one value from each and builds a new manager.
 */
package in.zeta.android.wallet;

import android.content.Context;

import dagger.internal.Factory;
import in.zeta.android.ssc.SscRepository;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.doorauth.AuthManager;

import javax.inject.Provider;

public final class IfiConfigManagerFactory implements Factory<IfiConfigManager> {
  private final Provider<Context> arg0Provider;

  private final Provider<CollectionManager> arg1Provider;

  private final Provider<WalletManager> arg2Provider;

  private final Provider<AuthManager> arg3Provider;

  private final Provider<SscRepository> arg4Provider;

  private final Provider<String> arg5Provider;

  @Override
  public IfiConfigManager get() {
    return newInstance();
  }

  public IfiConfigManagerFactory(Provider<Context> arg0Provider, Provider<CollectionManager> arg1Provider, Provider<WalletManager> arg2Provider, Provider<AuthManager> arg3Provider, Provider<SscRepository> arg4Provider, Provider<String> arg5Provider) {  
    // These null checks run only when assertions are enabled.
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
    assert arg1Provider != null;
    this.arg1Provider = arg1Provider;
    assert arg2Provider != null;
    this.arg2Provider = arg2Provider;
    assert arg3Provider != null;
    this.arg3Provider = arg3Provider;
    assert arg4Provider != null;
    this.arg4Provider = arg4Provider;
    assert arg5Provider != null;
    this.arg5Provider = arg5Provider;
  }

  /**
   * Arguments go by position: context, collection manager, wallet manager, auth manager, SSC
   * repository, then the config collection id string. Each call builds a new manager, and its
   * constructor registers it with the auth, wallet and collection services, so two calls leave two
   * registered managers.
   */
  public IfiConfigManager newInstance() {
    return new IfiConfigManager(arg0Provider.get(), arg1Provider.get(), arg2Provider.get(), arg3Provider.get(), arg4Provider.get(), arg5Provider.get());
  }

  public static Factory<IfiConfigManager> create(javax.inject.Provider<Context> arg0Provider, javax.inject.Provider<CollectionManager> arg1Provider, javax.inject.Provider<WalletManager> arg2Provider, javax.inject.Provider<AuthManager> arg3Provider, javax.inject.Provider<SscRepository> arg4Provider, javax.inject.Provider<String> arg5Provider) {  
    return new IfiConfigManagerFactory(arg0Provider, arg1Provider, arg2Provider, arg3Provider, arg4Provider, arg5Provider);
  }
}
