/*
 * Supplies a TokensActivity with five services from providers stored when the injector is built.
 * create delegates to the constructor, which keeps one provider per target field. injectMembers
 * checks the activity for null, then calls get() on each provider in declaration order and assigns
 * the results. Repeating injectMembers repeats every get() call.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.optima_partner.TokenManager;
import in.zeta.android.ssc.SscRepository;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;

import javax.inject.Provider;

public final class TokensActivityMembersInjector implements MembersInjector<TokensActivity> {
  private final Provider<TokenManager> tokenClientProvider;
  private final Provider<WalletManager> walletServiceProvider;
  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;
  private final Provider<SuperCardService> superCardServiceProvider;
  private final Provider<SscRepository> sscServiceProvider;

  public TokensActivityMembersInjector(
      Provider<TokenManager> tokenClientProvider, 
      Provider<WalletManager> walletServiceProvider, 
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, 
      Provider<SuperCardService> superCardServiceProvider, 
      Provider<SscRepository> sscServiceProvider) {  
    // These asserts only act when assertions are enabled. With them off, a null provider is stored
    // and the failure shows up at injection time instead of construction.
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
  }

  public static MembersInjector<TokensActivity> create(
      Provider<TokenManager> tokenClientProvider, 
      Provider<WalletManager> walletServiceProvider, 
      Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, 
      Provider<SuperCardService> superCardServiceProvider, 
      Provider<SscRepository> sscServiceProvider) {  
    return new TokensActivityMembersInjector(tokenClientProvider, walletServiceProvider, paymentInstrumentServiceProvider, superCardServiceProvider, sscServiceProvider);
  }

  @Override
  public void injectMembers(TokensActivity instance) {
    // Null is rejected before any provider is asked for a value, so no field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Field names differ from their types: tokenClient holds a TokenManager and sscService holds
    // an SscRepository. If any get() throws, the fields after it stay unset.
    instance.tokenClient = tokenClientProvider.get();
    instance.walletService = walletServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.superCardService = superCardServiceProvider.get();
    instance.sscService = sscServiceProvider.get();
  }
}
