/*
 * Supplies an AboutUsConnector by handing the PaymentDetailsProvider from its provider to
 * AppModule.provideAppUiDelegate, and turns a null result into a NullPointerException instead of
 * returning it.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.about.PaymentDetailsProvider;
import in.zeta.android.ui.AboutUsConnector;

import javax.inject.Provider;

public final class AboutUsUiFactory implements Factory<AboutUsConnector> {
  private final AppModule module;

  /**
   * Consulted only inside get(), never at construction, so the PaymentDetailsProvider is looked up
   * again on every call.
   */
  private final Provider<PaymentDetailsProvider> aboutUsConnectorImplProvider;

  public AboutUsUiFactory(
      AppModule module, Provider<PaymentDetailsProvider> aboutUsConnectorImplProvider) {
    // The assert checks only when assertions are enabled; with them off, a null module is stored
    // and fails at the first get().
    assert module != null;
    this.module = module;
    assert aboutUsConnectorImplProvider != null;
    this.aboutUsConnectorImplProvider = aboutUsConnectorImplProvider;
  }

  @Override
  public AboutUsConnector get() {
    return Preconditions.checkNotNull(
        module.provideAppUiDelegate(aboutUsConnectorImplProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AboutUsConnector> create(
      AppModule module, Provider<PaymentDetailsProvider> aboutUsConnectorImplProvider) {
    return new AboutUsUiFactory(module, aboutUsConnectorImplProvider);
  }
}
