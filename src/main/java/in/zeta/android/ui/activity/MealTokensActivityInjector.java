/*
 * Populates six dependency fields of a MealTokensActivity from Providers captured at construction.
 * injectMembers delegates to injectFields, which first rejects a null activity. It then calls
 * get() on each provider in turn and assigns the result to the activity field of the matching
 * name. The injector keeps no state other than these final providers, so it can be reused for any
 * number of activity instances.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.optima_partner.TokenManager;
import in.zeta.android.optima_partner.MealTokenRepository;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.supercard.SuperCardService;

import javax.inject.Provider;

public final class MealTokensActivityInjector implements MembersInjector<MealTokensActivity> {
  /**
   * Field names follow the activity's field names (tokenClient, walletService and so on) rather
   * than the provided types, and injectFields relies on that pairing.
   */
  private final Provider<TokenManager> tokenClientProvider;

  private final Provider<WalletManager> walletServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<SuperCardService> superCardServiceProvider;

  private final Provider<SscRepository> sscServiceProvider;

  private final Provider<MealTokenRepository> mealTokenClientProvider;

  @Override
  public void injectMembers(MealTokensActivity instance) {
    injectFields(instance);
  }

  public MealTokensActivityInjector(Provider<TokenManager> tokenClientProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<SscRepository> sscServiceProvider,
      Provider<MealTokenRepository> mealTokenClientProvider) {
    // Each assert guards one provider, but only when assertions are enabled; otherwise a null
    // slips through until injectFields calls get() on it.
    assert tokenClientProvider != null;
    this.tokenClientProvider = tokenClientProvider;
    assert walletServiceProvider != null;
    this.walletServiceProvider = walletServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert superCardServiceProvider != null;
    this.superCardServiceProvider = superCardServiceProvider;
    assert sscServiceProvider != null;
    this.sscServiceProvider = sscServiceProvider;
    assert mealTokenClientProvider != null;
    this.mealTokenClientProvider = mealTokenClientProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, and returns the interface so
   * callers need not know the concrete injector.
   */
  public static MembersInjector<MealTokensActivity> create(
      Provider<TokenManager> tokenClientProvider,
      Provider<WalletManager> walletServiceProvider,
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider,
      Provider<SuperCardService> superCardServiceProvider,
      Provider<SscRepository> sscServiceProvider,
      Provider<MealTokenRepository> mealTokenClientProvider) {
    return new MealTokensActivityInjector(tokenClientProvider, walletServiceProvider, paymentInstrumentServiceProvider, superCardServiceProvider, sscServiceProvider, mealTokenClientProvider);
  }

  public void injectFields(MealTokensActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignment order matters only on failure: an exception from one get() leaves the earlier
    // fields set and the later ones unchanged.
    instance.tokenClient = tokenClientProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.sscService = sscServiceProvider.get();
    instance.mealTokenClient = mealTokenClientProvider.get();
  }
}
