package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.ActivityCallback;
import in.apollo.android.CertSigningClient;
import in.apollo.android.p.PinStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

/**
 * Sets all seven injected fields of PinCheckActivity.
 */
public final class PinCheckActivityMembersInjector implements MembersInjector {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  private final Provider<ActivityCallback> forgotPinConnectorProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<PinStore> pinManagerProvider;

  private final Provider<CertSigningClient> pinVerificationServiceProvider;

  @Override
  public void injectMembers(Object instance) {
    // Any other type fails the cast with ClassCastException.
    injectDependencies((PinCheckActivity) instance);
  }

  /**
   * The parameter order differs from the field order: auth manager, PIN store, signing client,
   * thread pool, activity callback, gatekeeper, secure store. create() forwards them in this
   * order, and swapping two of the same type would go unnoticed.
   */
  public PinCheckActivityMembersInjector(Provider<AuthenticationManager> paramProvider, Provider<PinStore> paramProvider1, Provider<CertSigningClient> paramProvider2, Provider<ThreadPoolService> paramProvider3, Provider<ActivityCallback> paramProvider4, Provider<GatekeeperManager> paramProvider5, Provider<PinSecureStore> paramProvider6) {
    assert paramProvider != null;
    this.authenticationManagerProvider = paramProvider;
    assert paramProvider1 != null;
    this.pinManagerProvider = paramProvider1;
    assert paramProvider2 != null;
    this.pinVerificationServiceProvider = paramProvider2;
    assert paramProvider3 != null;
    this.bgThreadPoolProvider = paramProvider3;
    assert paramProvider4 != null;
    this.forgotPinConnectorProvider = paramProvider4;
    assert paramProvider5 != null;
    this.gatekeeperServiceProvider = paramProvider5;
    assert paramProvider6 != null;
    this.encryptedStoreServiceProvider = paramProvider6;
  }

  public static MembersInjector<PinCheckActivity> create(Provider<AuthenticationManager> paramProvider, Provider<PinStore> paramProvider1, Provider<CertSigningClient> paramProvider2, Provider<ThreadPoolService> paramProvider3, Provider<ActivityCallback> paramProvider4, Provider<GatekeeperManager> paramProvider5, Provider<PinSecureStore> paramProvider6) {
    return new PinCheckActivityMembersInjector(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6);
  }

  public void injectDependencies(PinCheckActivity paramPinCheckActivity) {
    // Every provider is queried on each call, in constructor order. A new instance per call
    // depends on each provider's scope.
    if (paramPinCheckActivity != null) {
      paramPinCheckActivity.authenticationManager = this.authenticationManagerProvider.get();
      paramPinCheckActivity.pinManager = this.pinManagerProvider.get();
      paramPinCheckActivity.pinVerificationService = this.pinVerificationServiceProvider.get();
      paramPinCheckActivity.bgThreadPool = this.bgThreadPoolProvider.get();
      paramPinCheckActivity.forgotPinConnector = this.forgotPinConnectorProvider.get();
      paramPinCheckActivity.gatekeeperService = this.gatekeeperServiceProvider.get();
      paramPinCheckActivity.encryptedStoreService = this.encryptedStoreServiceProvider.get();
      return;
    }
    // Reached only for a null target, before any provider has been queried.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
