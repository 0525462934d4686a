/*
 * Dagger factory for HomeDataInjector: it stores four providers and, on every get, pulls one value
 * from each and passes them to a new HomeDataInjector. The providers decide whether those values
 * are shared between calls; this class does not.
 */
package in.zeta.android.templates;

import android.content.Context;

import dagger.internal.Factory;

import in.apollo.android.registry.ConnectorRegistry;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;

import javax.inject.Provider;

public final  class HomeDataInjectorFactory implements Factory<HomeDataInjector> {
  private final Provider<Context> contextProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<UserProfileManager> userProfileServiceProvider;

  private final Provider<ConnectorRegistry> baseAppManagerProvider;

  public HomeDataInjectorFactory(Provider<Context> contextProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<ConnectorRegistry> baseAppManagerProvider) {
    // These asserts run only with assertions enabled; without them a null provider fails later,
    // when get calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert baseAppManagerProvider != null;
    this.baseAppManagerProvider = baseAppManagerProvider;
  }

  @Override
  public HomeDataInjector get() {
    // Arguments follow the constructor order Context, PaymentInstrumentService,
    // UserProfileManager, ConnectorRegistry; the four types differ, so a swapped pair fails to
    // compile.
    return new HomeDataInjector(contextProvider.get(), paymentInstrumentServiceProvider.get(), userProfileServiceProvider.get(), baseAppManagerProvider.get());  }

  public static Factory<HomeDataInjector> create(Provider<Context> contextProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<UserProfileManager> userProfileServiceProvider,
      Provider<ConnectorRegistry> baseAppManagerProvider) {
    // Static entry point equivalent to calling the constructor with the same four providers.
    return new HomeDataInjectorFactory(contextProvider, paymentInstrumentServiceProvider, userProfileServiceProvider, baseAppManagerProvider);
  }
}
