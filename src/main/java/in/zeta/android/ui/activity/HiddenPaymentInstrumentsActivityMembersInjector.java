/*
 * Populates eight fields of a HiddenPaymentInstrumentsActivity: a ThreadPoolService, the super
 * card service and its config, wallet and IFI managers, a deep link resolver, a BindingViewModel
 * and the payment instrument service. The injector keeps one Provider per field from construction.
 * On each injectMembers call it reads every provider once, in field order, and writes the result
 * into the activity. Values are not held here, so repeated injection asks the providers again and
 * gets new or shared instances depending on their binding.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

public final class HiddenPaymentInstrumentsActivityMembersInjector implements MembersInjector<HiddenPaymentInstrumentsActivity> {
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<SuperCardConfigManager> superCardConfigServiceProvider;

  private final Provider<DeepLinkIntentResolver> deepLinkingResolverProvider;

  /**
   * The BindingViewModel provider is named configProvider, and its value goes into the activity
   * field config.
   */
  private final Provider<BindingViewModel> configProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  /**
   * Each provider is stored after an assert that is checked only when assertions are enabled.
   * Otherwise a null provider is kept, and injection fails with a NullPointerException when get is
   * called on it.
   */
  public HiddenPaymentInstrumentsActivityMembersInjector(Provider<ThreadPoolService> threadPoolServiceProvider, Provider<SuperCardService> superCardServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<SuperCardConfigManager> superCardConfigServiceProvider, Provider<DeepLinkIntentResolver> deepLinkingResolverProvider, Provider<BindingViewModel> configProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {  
      assert threadPoolServiceProvider != null;
      this.threadPoolServiceProvider = threadPoolServiceProvider;
      assert superCardServiceProvider != null;
      this.superCardServiceProvider = superCardServiceProvider;
      assert walletServiceProvider != null;
      this.walletServiceProvider = walletServiceProvider;
      assert ifiServiceProvider != null;
      this.ifiServiceProvider = ifiServiceProvider;
      assert superCardConfigServiceProvider != null;
      this.superCardConfigServiceProvider = superCardConfigServiceProvider;
      assert deepLinkingResolverProvider != null;
      this.deepLinkingResolverProvider = deepLinkingResolverProvider;
      assert configProvider != null;
      this.configProvider = configProvider;
      assert paymentInstrumentServiceProvider != null;
      this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
  }

  /**
   * Forwards the eight providers unchanged and in order to the constructor, returning a new
   * injector each time.
   */
  public static MembersInjector<HiddenPaymentInstrumentsActivity> create(Provider<ThreadPoolService> threadPoolServiceProvider, Provider<SuperCardService> superCardServiceProvider, Provider<WalletManager> walletServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<SuperCardConfigManager> superCardConfigServiceProvider, Provider<DeepLinkIntentResolver> deepLinkingResolverProvider, Provider<BindingViewModel> configProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider) {  
      return new HiddenPaymentInstrumentsActivityMembersInjector(threadPoolServiceProvider, superCardServiceProvider, walletServiceProvider, ifiServiceProvider, superCardConfigServiceProvider, deepLinkingResolverProvider, configProvider, paymentInstrumentServiceProvider);
  }

  @Override
  public void injectMembers(HiddenPaymentInstrumentsActivity instance) {  
    // Rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes follow constructor order. An exception from one get leaves the fields after it
    // unassigned, while earlier ones keep their new values.
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.superCardConfigService = superCardConfigServiceProvider.get();
    instance.deepLinkingResolver = deepLinkingResolverProvider.get();
    // config receives the BindingViewModel instance produced by the provider.
    instance.config = configProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
  }
}
