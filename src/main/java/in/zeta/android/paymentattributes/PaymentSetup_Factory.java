/*
 * Dagger factory that builds a new PaymentAttributesFactory on each get(), pulling one value from
 * each of eight providers in the order of that class's constructor. The app version and device ID
 * both arrive as Provider<String>, so only their position in the constructor call keeps them
 * apart. Swapping those two arguments would still compile but pass the version as the device ID.
 * Providers are stored as given and read only at get(), so each construction sees whatever they
 * return at that moment.
 */
package in.zeta.android.paymentattributes;

import android.content.Context;

import dagger.internal.Factory;

import in.zeta.android.commons.util.StringSupplier;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;
import in.zeta.apollo.i.UserAuthManager;

import javax.inject.Provider;

public final class PaymentSetup_Factory implements Factory<PaymentAttributesFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAuthManager> userAuthManagerProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  private final Provider<UserProfileManager> userprofileServiceProvider;

  private final Provider<String> appVersionProvider;

  private final Provider<String> deviceIDProvider;

  private final Provider<StringSupplier> countryCodeProvider;

  @Override
  public PaymentAttributesFactory get() {
    return newInstance();
  }

  public PaymentSetup_Factory(
      Provider<Context> contextProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<UserProfileManager> userprofileServiceProvider,
      Provider<String> appVersionProvider,
      Provider<String> deviceIDProvider,
      Provider<StringSupplier> countryCodeProvider) {
    // Asserts run only with JVM assertions on; otherwise a null provider surfaces as
    // NullPointerException at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userAuthManagerProvider != null;
    this.userAuthManagerProvider = userAuthManagerProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert userprofileServiceProvider != null;
    this.userprofileServiceProvider = userprofileServiceProvider;
    assert appVersionProvider != null;
    this.appVersionProvider = appVersionProvider;
    assert deviceIDProvider != null;
    this.deviceIDProvider = deviceIDProvider;
    assert countryCodeProvider != null;
    this.countryCodeProvider = countryCodeProvider;
  }

  public PaymentAttributesFactory newInstance() {
    // No instance is cached, so every get() returns a separate PaymentAttributesFactory.
    return new PaymentAttributesFactory(
        contextProvider.get(),
        userAuthManagerProvider.get(),
        paymentInstrumentServiceProvider.get(),
        superCardServiceProvider.get(),
        userprofileServiceProvider.get(),
        appVersionProvider.get(),
        deviceIDProvider.get(),
        countryCodeProvider.get());
  }

  public static Factory<PaymentAttributesFactory> create(
      Provider<Context> contextProvider,
      Provider<UserAuthManager> userAuthManagerProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<UserProfileManager> userprofileServiceProvider,
      Provider<String> appVersionProvider,
      Provider<String> deviceIDProvider,
      Provider<StringSupplier> countryCodeProvider) {
    // Forwards to the constructor with the same assertions; the factory it returns builds a fresh
    // instance on each get().
    return new PaymentSetup_Factory(
        contextProvider,
        userAuthManagerProvider,
        paymentInstrumentServiceProvider,
        superCardServiceProvider,
        userprofileServiceProvider,
        appVersionProvider,
        deviceIDProvider,
        countryCodeProvider);
  }
}
