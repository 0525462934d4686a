/*
 * Sets five fields of a PaymentInstrumentVisibilityStateChangeActivity from providers held by a
 * Dagger MembersInjector: a thread pool, an SscRepository, the payment instrument service, an
 * IfiConfigManager and an analytics tracker. The constructor, reached directly or through create,
 * stores the providers. injectActivity then calls get() on each one for every activity it injects.
 */
package in.zeta.android.ui.activity;

import dagger.MembersInjector;

import in.zeta.android.ssc.SscRepository;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

/**
 * Raw MembersInjector, so only the cast in injectMembers enforces the activity type.
 */
public final class PaymentInstrumentVisibilityStateChangeActivityInjector implements MembersInjector {
  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  /**
   * The activity's sscService field receives the SscRepository this provider returns.
   */
  private final Provider<SscRepository> sscServiceProvider;

  private final Provider<PaymentInstrumentService> paymentInstrumentServiceProvider;

  private final Provider<IfiConfigManager> ifiServiceProvider;

  /**
   * The AnalyticsTracker returned here goes into the activity's zetaAnalyticsManager field.
   */
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  @Override
  public void injectMembers(Object instance) {
    // A null instance fails later in injectActivity with NullPointerException. A wrong class fails
    // here with ClassCastException.
    injectActivity((PaymentInstrumentVisibilityStateChangeActivity) instance);
  }

  public  PaymentInstrumentVisibilityStateChangeActivityInjector(Provider<ThreadPoolService> threadPoolServiceProvider, Provider<SscRepository> sscServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    // Checked only with assertions enabled. Otherwise a null provider fails later at get().
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert sscServiceProvider != null;
    this.sscServiceProvider = sscServiceProvider;
    assert paymentInstrumentServiceProvider != null;
    this.paymentInstrumentServiceProvider = paymentInstrumentServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  public static MembersInjector<PaymentInstrumentVisibilityStateChangeActivity> create(Provider<ThreadPoolService> threadPoolServiceProvider, Provider<SscRepository> sscServiceProvider, Provider<PaymentInstrumentService> paymentInstrumentServiceProvider, Provider<IfiConfigManager> ifiServiceProvider, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new PaymentInstrumentVisibilityStateChangeActivityInjector(threadPoolServiceProvider, sscServiceProvider, paymentInstrumentServiceProvider, ifiServiceProvider, zetaAnalyticsManagerProvider);
  }

  public  void injectActivity(PaymentInstrumentVisibilityStateChangeActivity instance) {
    // Rejects null first. The five fields are then set in constructor order, and a throwing get()
    // leaves the fields after it unchanged.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.sscService = sscServiceProvider.get();
    instance.paymentInstrumentService = paymentInstrumentServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
  }
}
