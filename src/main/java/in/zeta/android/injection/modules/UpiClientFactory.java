/*
 * Supplies a UpiAnalyticsTracker by handing the AnalyticsTracker from analyticsManagerProvider to
 * AppModule.provideUpiAnalytics. The provider is read only inside get(), once per call, and the
 * module is asked for a new result each time.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.upi.UpiAnalyticsTracker;

import javax.inject.Provider;

public final class UpiClientFactory implements Factory<UpiAnalyticsTracker> {
  private final AppModule module;

  private final Provider<AnalyticsTracker> analyticsManagerProvider;

  public UpiClientFactory(AppModule module,
      Provider<AnalyticsTracker> analyticsManagerProvider) {
    assert module != null;
    this.module = module;
    assert analyticsManagerProvider != null;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public UpiAnalyticsTracker get() {
    return provideUpiClient();
  }

  public UpiAnalyticsTracker provideUpiClient() {
    // A null tracker from the module triggers a NullPointerException with the message below rather
    // than being returned.
    return Preconditions.checkNotNull(module.provideUpiAnalytics(analyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpiAnalyticsTracker> create(AppModule module,
      Provider<AnalyticsTracker> analyticsManagerProvider) {
    return new UpiClientFactory(module, analyticsManagerProvider);
  }
}
