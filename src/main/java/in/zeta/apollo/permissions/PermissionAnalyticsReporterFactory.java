/*
 * Supplies a PermissionAnalytics by asking the tracker provider for an AnalyticsTracker and
 * passing it to the module's providePermissionAnalyticsReporter, which must not return null; get()
 * and the static create() both lead to that path.
 */
package in.zeta.apollo.permissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.permissions.scenario.analytics.PermissionAnalytics;

import javax.inject.Provider;

public final class PermissionAnalyticsReporterFactory
    implements Factory {

  private final PermissionsModule module;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  @Override
  public Object get() {
    return providePermissionAnalyticsReporter();
  }

  public PermissionAnalyticsReporterFactory(PermissionsModule module,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    // These asserts only check when assertions are enabled; otherwise a null is stored and fails
    // at the first provide call.
    assert module != null;
    this.module = module;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  public PermissionAnalytics providePermissionAnalyticsReporter() {
    // The provider is asked again on every call, and a null from the module makes checkNotNull
    // throw NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePermissionAnalyticsReporter(
            zetaAnalyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionAnalytics> create(PermissionsModule module,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new PermissionAnalyticsReporterFactory(module, zetaAnalyticsManagerProvider);
  }
}
