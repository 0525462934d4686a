/*
 * Sets the six @Inject fields of a SuperCardPlugin from one Provider per dependency. The providers
 * are passed in once, through the constructor or create. injectMembers then pulls a value from
 * each and writes it straight into the plugin's package-private fields, which is why this class
 * sits in the same package. Each static inject method does the same for a single field.
 */
package in.zeta.android.zetabridge;

import dagger.MembersInjector;

import in.zeta.android.SuperCardFloaterController;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class SuperCardPlugin_MembersInjector implements MembersInjector<SuperCardPlugin> {
  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<GeoOtpManager> codeProviderServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null provider is stored and
   * fails only when injectMembers calls get on it.
   */
  public SuperCardPlugin_MembersInjector(Provider<WalletManager> walletServiceProvider, Provider<UserProfileManager> userProfileServiceProvider, Provider<GeoOtpManager> codeProviderServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider, Provider<SuperCardService> superCardServiceProvider) {  
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert codeProviderServiceProvider != null;
    this.codeProviderServiceProvider = codeProviderServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert zetaSupercardFloaterManagerProvider != null;
    this.zetaSupercardFloaterManagerProvider = zetaSupercardFloaterManagerProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
  }

  /**
   * Static factory taking the same arguments in the same order as the constructor: wallet,
   * profile, code provider, payment instrument, floater, super card service.
   */
  public static MembersInjector<SuperCardPlugin> create(Provider<WalletManager> walletServiceProvider, Provider<UserProfileManager> userProfileServiceProvider, Provider<GeoOtpManager> codeProviderServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider, Provider<SuperCardService> superCardServiceProvider) {  
      return new SuperCardPlugin_MembersInjector(walletServiceProvider, userProfileServiceProvider, codeProviderServiceProvider, paymentInstrumentServiceProvider, zetaSupercardFloaterManagerProvider, superCardServiceProvider);
  }

  /**
   * Calls get on every provider on each call, so whether a value is shared or fresh depends on
   * that provider. Fields are set in a fixed order, and a provider that throws leaves the fields
   * after it unset.
   */
  @Override
  public void injectMembers(SuperCardPlugin instance) {
    // Rejects a null target before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.walletService = walletServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    instance.codeProviderService = codeProviderServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.zetaSupercardFloaterManager = zetaSupercardFloaterManagerProvider.get();
    instance.superCardService = superCardServiceProvider.get();
  }

  /**
   * Each static helper sets one field from its provider and leaves the others untouched.
   */
  public static void injectWalletService(SuperCardPlugin instance, Provider<WalletManager> walletServiceProvider) {
    instance.walletService = walletServiceProvider.get();
  }

  public static void injectUserProfileService(SuperCardPlugin instance, Provider<UserProfileManager> userProfileServiceProvider) {
    instance.userProfileService = userProfileServiceProvider.get();
  }

  public static void injectCodeProviderService(SuperCardPlugin instance, Provider<GeoOtpManager> codeProviderServiceProvider) {
    instance.codeProviderService = codeProviderServiceProvider.get();
  }

  public static void injectPaymentInstrumentService(SuperCardPlugin instance, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }

  public static void injectZetaSupercardFloaterManager(SuperCardPlugin instance, Provider<SuperCardFloaterController> zetaSupercardFloaterManagerProvider) {
    instance.zetaSupercardFloaterManager = zetaSupercardFloaterManagerProvider.get();
  }

  public static void injectSuperCardService(SuperCardPlugin instance, Provider<SuperCardService> superCardServiceProvider) {
    instance.superCardService = superCardServiceProvider.get();
  }
}
