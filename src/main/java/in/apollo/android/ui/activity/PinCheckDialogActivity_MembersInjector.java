/*
 * Dagger members injector for PinCheckDialogActivity: it keeps one Provider per injected field
 * and, in injectMembers, copies a value from each into the matching field of the given activity.
 * create is a static factory that forwards all eight providers to the constructor in the same
 * order. Because fields are written directly from this class, the activity's fields must be
 * visible within the package.
 */
package in.apollo.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.ActivityCallback;
import in.apollo.android.CertSigningClient;
import in.apollo.android.p.PinStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.auth.AuthFlowHost;
import in.zeta.apollo.auth.AuthenticationManager;
import in.zeta.apollo.auth.PinSecureStore;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Provider;

public final class PinCheckDialogActivity_MembersInjector
    implements MembersInjector<PinCheckDialogActivity> {
  /**
   * Providers are fixed at construction; get is called on every injectMembers call, so whether
   * activities share an instance depends on each provider's scope.
   */
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<PinStore> pinManagerProvider;

  private final Provider<CertSigningClient> pinVerificationServiceProvider;

  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  private final Provider<ActivityCallback> forgotPinConnectorProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<AuthFlowHost> authenticationPreferenceManagerProvider;

  public PinCheckDialogActivity_MembersInjector(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PinStore> pinManagerProvider,
      Provider<CertSigningClient> pinVerificationServiceProvider,
      Provider<ThreadPoolService> bgThreadPoolProvider,
      Provider<ActivityCallback> forgotPinConnectorProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // as a NullPointerException in injectMembers.
    assert authenticationManagerProvider != null;
    this.authenticationManagerProvider = authenticationManagerProvider;
    assert pinManagerProvider != null;
    this.pinManagerProvider = pinManagerProvider;
    assert pinVerificationServiceProvider != null;
    this.pinVerificationServiceProvider = pinVerificationServiceProvider;
    assert bgThreadPoolProvider != null;
    this.bgThreadPoolProvider = bgThreadPoolProvider;
    assert forgotPinConnectorProvider != null;
    this.forgotPinConnectorProvider = forgotPinConnectorProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert encryptedStoreServiceProvider != null;
    this.encryptedStoreServiceProvider = encryptedStoreServiceProvider;
    assert authenticationPreferenceManagerProvider != null;
    this.authenticationPreferenceManagerProvider = authenticationPreferenceManagerProvider;
  }

  public static MembersInjector<PinCheckDialogActivity> create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PinStore> pinManagerProvider,
      Provider<CertSigningClient> pinVerificationServiceProvider,
      Provider<ThreadPoolService> bgThreadPoolProvider,
      Provider<ActivityCallback> forgotPinConnectorProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<PinSecureStore> encryptedStoreServiceProvider,
      Provider<AuthFlowHost> authenticationPreferenceManagerProvider) {
    // Each call builds a new injector around the same providers.
    return new PinCheckDialogActivity_MembersInjector(
        authenticationManagerProvider,
        pinManagerProvider,
        pinVerificationServiceProvider,
        bgThreadPoolProvider,
        forgotPinConnectorProvider,
        gatekeeperServiceProvider,
        encryptedStoreServiceProvider,
        authenticationPreferenceManagerProvider);
  }

  @Override
  public void injectMembers(PinCheckDialogActivity instance) {
    // A null activity fails fast with an explicit message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in this order; if a provider throws, later fields stay unset.
    instance.authenticationManager = authenticationManagerProvider.get();
    instance.pinManager = pinManagerProvider.get();
    instance.pinVerificationService = pinVerificationServiceProvider.get();
    instance.bgThreadPool = bgThreadPoolProvider.get();
    instance.forgotPinConnector = forgotPinConnectorProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.encryptedStoreService = encryptedStoreServiceProvider.get();
    instance.authenticationPreferenceManager = authenticationPreferenceManagerProvider.get();
  }
}
