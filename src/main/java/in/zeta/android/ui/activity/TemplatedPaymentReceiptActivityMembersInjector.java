/*
 * Supplies a TemplatedPaymentReceiptActivity with nine services from providers given at
 * construction. The constructor and the static create factory take the providers in one fixed
 * order and store each in the field that feeds the matching activity member. injectMembers rejects
 * a null activity, then calls get() on each provider in declaration order and writes the result
 * into the activity. Nothing is cached, so each injectMembers call asks all nine providers again.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.PaymentService;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.tapandpay.TrustedMerchantRepository;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;

import javax.inject.Provider;

public final class TemplatedPaymentReceiptActivityMembersInjector implements MembersInjector<TemplatedPaymentReceiptActivity> {
  private final Provider<TemplateService> templateServiceProvider;
  private final Provider<ZetletService> zetletServiceProvider;
  private final Provider<PaymentService> paymentServiceProvider;
  private final Provider<UserProfileManager> userProfileServiceProvider;
  private final Provider<RemoteConfigManager> remoteConfigServiceProvider;
  private final Provider<GatekeeperManager> gatekeeperServiceProvider;
  private final Provider<TemplateErrorReporter> templateErrorLoggerProvider;
  private final Provider<TrustedMerchantRepository> tapAndPayClientProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;

  public TemplatedPaymentReceiptActivityMembersInjector(
      Provider<TemplateService> templateServiceProvider, 
      Provider<ZetletService> zetletServiceProvider, 
      Provider<PaymentService> paymentServiceProvider, 
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<RemoteConfigManager> remoteConfigServiceProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider, 
      Provider<TemplateErrorReporter> templateErrorLoggerProvider, 
      Provider<TrustedMerchantRepository> tapAndPayClientProvider, 
      Provider<IfiConfigManager> ifiServiceProvider) {  
    // Every assert here runs only when assertions are enabled. Without them, a null provider is
    // accepted and fails with a NullPointerException the first time injectMembers calls its get().
    assert templateServiceProvider != null;
    this.templateServiceProvider = templateServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert userProfileServiceProvider != null;
    this.userProfileServiceProvider = userProfileServiceProvider;
    assert remoteConfigServiceProvider != null;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    assert gatekeeperServiceProvider != null;
    this.gatekeeperServiceProvider = gatekeeperServiceProvider;
    assert templateErrorLoggerProvider != null;
    this.templateErrorLoggerProvider = templateErrorLoggerProvider;
    assert tapAndPayClientProvider != null;
    this.tapAndPayClientProvider = tapAndPayClientProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
  }

  /**
   * Static factory that mirrors the constructor's parameter order. It returns the instance typed
   * as MembersInjector, so callers do not depend on this class.
   */
  public static MembersInjector<TemplatedPaymentReceiptActivity> create(
      Provider<TemplateService> templateServiceProvider, 
      Provider<ZetletService> zetletServiceProvider, 
      Provider<PaymentService> paymentServiceProvider, 
      Provider<UserProfileManager> userProfileServiceProvider, 
      Provider<RemoteConfigManager> remoteConfigServiceProvider, 
      Provider<GatekeeperManager> gatekeeperServiceProvider, 
      Provider<TemplateErrorReporter> templateErrorLoggerProvider, 
      Provider<TrustedMerchantRepository> tapAndPayClientProvider, 
      Provider<IfiConfigManager> ifiServiceProvider) {  
    return new TemplatedPaymentReceiptActivityMembersInjector(templateServiceProvider, zetletServiceProvider, paymentServiceProvider, userProfileServiceProvider, remoteConfigServiceProvider, gatekeeperServiceProvider, templateErrorLoggerProvider, tapAndPayClientProvider, ifiServiceProvider);
  }

  @Override
  public void injectMembers(TemplatedPaymentReceiptActivity instance) {
    // Throwing before any get() call keeps a null activity from triggering provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments happen in this order. If one provider throws, the fields below it are left unset
    // on the activity.
    instance.templateService = templateServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
    instance.paymentService = paymentServiceProvider.get();
    instance.userProfileService = userProfileServiceProvider.get();
    // remoteConfigService receives a RemoteConfigManager, and gatekeeperService on the next line
    // receives a GatekeeperManager.
    instance.remoteConfigService = remoteConfigServiceProvider.get();
    instance.gatekeeperService = gatekeeperServiceProvider.get();
    instance.templateErrorLogger = templateErrorLoggerProvider.get();
    // The field name and the type differ here: tapAndPayClient holds a TrustedMerchantRepository.
    // ifiService on the next line holds an IfiConfigManager.
    instance.tapAndPayClient = tapAndPayClientProvider.get();
    instance.ifiService = ifiServiceProvider.get();
  }
}
