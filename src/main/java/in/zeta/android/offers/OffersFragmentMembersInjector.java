/*
 * Fills the injected fields of OffersFragment from Dagger providers. Callers obtain an instance
 * through create, which takes one provider per field, and the constructor keeps each provider.
 * injectMembers then calls get() on each of them and assigns the results straight to the
 * fragment's package-private fields, which is possible because this class lives in the same
 * package.
 */
package in.zeta.android.offers;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

public final class OffersFragmentMembersInjector implements MembersInjector<OffersFragment> {
  private final Provider<OffersManager> offerServiceProvider;

  private final Provider<TemplateService> templateServiceProvider;

  private final Provider<GatekeeperManager> gatekeeperServiceProvider;

  /**
   * Supplies the executor bound under the "bgpool" name that the fragment's field asks for.
   */
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  /**
   * A plain String provider, so whoever builds this injector must pass the one bound to the
   * "offersCellId" name.
   */
  private final Provider<String> offersCellIdProvider;

  private final Provider<BindingViewModel> bindingViewModelProvider;

  public OffersFragmentMembersInjector(
      Provider<OffersManager> offerServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<String> offersCellIdProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {
    // Java assertions are off unless enabled at run time, so a null provider can be stored here
    // and fail only when injectFields calls get() on it.
    assert offerServiceProvider != null;
    this.offerServiceProvider = offerServiceProvider;
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert offersCellIdProvider != null;
    this.offersCellIdProvider = offersCellIdProvider;
    assert bindingViewModelProvider != null;
    this.bindingViewModelProvider = bindingViewModelProvider;
  }

  /**
   * Only forwards its arguments to the constructor in the same order, returning the result as the
   * MembersInjector interface.
   */
  public static MembersInjector<OffersFragment> create(
      Provider<OffersManager> offerServiceProvider,
      Provider<TemplateService> templateServiceProvider,
      Provider<GatekeeperManager> gatekeeperServiceProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<ZetletService> zetletServiceProvider,
      Provider<String> offersCellIdProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {
    return new OffersFragmentMembersInjector(
        offerServiceProvider,
        templateServiceProvider,
        gatekeeperServiceProvider,
        threadPoolServiceProvider,
        ifiServiceProvider,
        walletServiceProvider,
        zetletServiceProvider,
        offersCellIdProvider,
        bindingViewModelProvider
    );
  }

  @Override
  public void injectMembers(OffersFragment instance) {
    injectFields(instance);
  }

  public void injectFields(OffersFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection calls get() again, so whether the fragment shares an instance with others
    // depends on how each provider is scoped.
    instance.offerService = offerServiceProvider.get();
    instance.templateService = templateServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    // The cell id is copied once; a different value from the provider later does not reach an
    // already injected fragment.
    instance.offersCellId = offersCellIdProvider.get();
    instance.bindingViewModel = bindingViewModelProvider.get();
  }
}
