/*
 * Fills AboutUsFragment's two @Inject fields from providers held since construction. Each
 * injectMembers call reads both providers again, so what the fragment receives depends on each
 * provider's get.
 */
package in.zeta.android.ui;

import dagger.MembersInjector;

import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import javax.inject.Provider;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<AboutUsConnector> aboutUsConnectorProvider;

  private final Provider<BindingViewModel> bindingViewModelProvider;

  public AboutUsFragment_MembersInjector(
      Provider<AboutUsConnector> aboutUsConnectorProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {
    // These asserts check only when the JVM runs with assertions enabled. Otherwise a null
    // provider is stored and fails later, inside injectMembers.
    assert aboutUsConnectorProvider != null;
    this.aboutUsConnectorProvider = aboutUsConnectorProvider;
    assert bindingViewModelProvider != null;
    this.bindingViewModelProvider = bindingViewModelProvider;
  }

  public static MembersInjector<AboutUsFragment> create(
      Provider<AboutUsConnector> aboutUsConnectorProvider,
      Provider<BindingViewModel> bindingViewModelProvider) {
    return new AboutUsFragment_MembersInjector(
        aboutUsConnectorProvider, bindingViewModelProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    // A null target fails with NullPointerException before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.aboutUsConnector = aboutUsConnectorProvider.get();
    instance.bindingViewModel = bindingViewModelProvider.get();
  }
}
