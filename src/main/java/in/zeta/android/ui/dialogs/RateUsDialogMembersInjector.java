/*
 * Supplies a RateUsDialog with six services: thread pool, Zendesk client, app rating manager, IFI
 * config, analytics tracker and server time store. Providers are stored once at construction. Each
 * injectMembers call pulls a value from all six and assigns them directly to the dialog's fields.
 */
package in.zeta.android.ui.dialogs;

import dagger.MembersInjector;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.zendesk.ZendeskServiceClient;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class RateUsDialogMembersInjector implements MembersInjector<RateUsDialog> {
  /**
   * Names here differ from the provided types. This field provides a ThreadPoolService written to
   * networkThreadPoolService, and serverStateManagerProvider provides a ServerTimeStore.
   */
  private final Provider<ThreadPoolService> networkThreadPoolServiceProvider;
  private final Provider<ZendeskServiceClient> zendeskServiceClientProvider;
  private final Provider<AppRatingManager> appRatingServiceProvider;
  private final Provider<IfiConfigManager> ifiServiceProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<ServerTimeStore> serverStateManagerProvider;

  public RateUsDialogMembersInjector(
      Provider<ThreadPoolService> networkThreadPoolServiceProvider,
      Provider<ZendeskServiceClient> zendeskServiceClientProvider,
      Provider<AppRatingManager> appRatingServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {  
    // The asserts are checked only when assertions are enabled. A null provider otherwise stays
    // stored and throws NullPointerException once injectMembers calls it.
    assert networkThreadPoolServiceProvider != null;
    this.networkThreadPoolServiceProvider = networkThreadPoolServiceProvider;
    assert zendeskServiceClientProvider != null;
    this.zendeskServiceClientProvider = zendeskServiceClientProvider;
    assert appRatingServiceProvider != null;
    this.appRatingServiceProvider = appRatingServiceProvider;
    assert ifiServiceProvider != null;
    this.ifiServiceProvider = ifiServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert serverStateManagerProvider != null;
    this.serverStateManagerProvider = serverStateManagerProvider;
  }

  /**
   * Passes the six providers positionally to the constructor, so the argument order must match the
   * constructor's parameter order.
   */
  public static MembersInjector<RateUsDialog> create(
      Provider<ThreadPoolService> networkThreadPoolServiceProvider,
      Provider<ZendeskServiceClient> zendeskServiceClientProvider,
      Provider<AppRatingManager> appRatingServiceProvider,
      Provider<IfiConfigManager> ifiServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ServerTimeStore> serverStateManagerProvider) {
      return new RateUsDialogMembersInjector(
      networkThreadPoolServiceProvider, zendeskServiceClientProvider, appRatingServiceProvider, ifiServiceProvider, zetaAnalyticsManagerProvider, serverStateManagerProvider);
  }

  @Override
  public void injectMembers(RateUsDialog instance) {
    // A null dialog fails fast here with a clear message, before any service is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in this fixed order. An exception from a later provider leaves the
    // earlier fields set and the later ones unchanged.
    instance.networkThreadPoolService = networkThreadPoolServiceProvider.get();
    instance.zendeskServiceClient = zendeskServiceClientProvider.get();
    instance.appRatingService = appRatingServiceProvider.get();
    instance.ifiService = ifiServiceProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.serverStateManager = serverStateManagerProvider.get();
  }

}
