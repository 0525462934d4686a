/*
 * Fills the seven injected fields of a PinCheckActivity from seven providers kept by the
 * constructor. create only forwards its arguments to the constructor, and injectMembers casts its
 * argument and delegates to injectDependencies, which asks each provider once per call. The
 * qualifier on the activity's bgThreadPool field is not visible here; whatever provider is passed
 * as bgThreadPoolProvider is used.
 */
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

public final class PinCheckActivityMembersInjector implements MembersInjector {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<ThreadPoolService> bgThreadPoolProvider;

  private final Provider<ActivityCallback> forgotPinConnectorProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  private final Provider<PinSecureStore> encryptedStoreServiceProvider;

  private final Provider<PinStore> pinManagerProvider;

  private final Provider<CertSigningClient> pinVerificationServiceProvider;

  /**
   * A non-PinCheckActivity argument fails at this cast with ClassCastException before any field is
   * touched.
   */
  @Override
  public void injectMembers(Object instance) {
    injectDependencies((PinCheckActivity) instance);
  }

  /**
   * Parameter order differs from the field declarations; the distinct type argument of each
   * provider lets the compiler catch a swapped pair, and create must keep the same order.
   */
  public PinCheckActivityMembersInjector(Provider<AuthenticationManager> authenticationManagerProvider, Provider<PinStore> pinManagerProvider, Provider<CertSigningClient> pinVerificationServiceProvider, Provider<ThreadPoolService> bgThreadPoolProvider, Provider<ActivityCallback> forgotPinConnectorProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<PinSecureStore> encryptedStoreServiceProvider) {
    // These asserts only run with JVM assertions enabled; otherwise a null provider is stored and
    // fails with NullPointerException at its first get().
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
  }

  public static MembersInjector<PinCheckActivity> create(Provider<AuthenticationManager> authenticationManagerProvider, Provider<PinStore> pinManagerProvider, Provider<CertSigningClient> pinVerificationServiceProvider, Provider<ThreadPoolService> bgThreadPoolProvider, Provider<ActivityCallback> forgotPinConnectorProvider, Provider<GatekeeperManager> gatekeeperServiceProvider, Provider<PinSecureStore> encryptedStoreServiceProvider) {
    return new PinCheckActivityMembersInjector(authenticationManagerProvider, pinManagerProvider, pinVerificationServiceProvider, bgThreadPoolProvider, forgotPinConnectorProvider, gatekeeperServiceProvider, encryptedStoreServiceProvider);
  }

  public void injectDependencies(PinCheckActivity instance) {
    if (instance != null) {
      // Fields are filled in constructor order; a throwing provider leaves earlier fields set and
      // later ones null.
      instance.authenticationManager = this.authenticationManagerProvider.get();
      instance.pinManager = this.pinManagerProvider.get();
      instance.pinVerificationService = this.pinVerificationServiceProvider.get();
      instance.bgThreadPool = this.bgThreadPoolProvider.get();
      instance.forgotPinConnector = this.forgotPinConnectorProvider.get();
      instance.gatekeeperService = this.gatekeeperServiceProvider.get();
      instance.encryptedStoreService = this.encryptedStoreServiceProvider.get();
      return;
    }
    // Reached only for a null instance, before any provider is asked.
    throw new NullPointerException("Cannot inject members into a null reference");
  }
}
