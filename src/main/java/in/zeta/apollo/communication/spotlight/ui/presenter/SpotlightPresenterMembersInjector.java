/*
 * Fills the three field-injected dependencies of SpotlightPresenter (the analytics tracker, the
 * thread pool and the zetlet service) from their providers. SpotlightPresenterFactory calls it
 * right after constructing each presenter. injectMembers delegates to injectFields, and create is
 * the static entry point used for wiring.
 */
package in.zeta.apollo.communication.spotlight.ui.presenter;

import dagger.MembersInjector;

import in.apollo.android.zetlet.ZetletService;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class SpotlightPresenterMembersInjector implements MembersInjector<SpotlightPresenter> {
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<ZetletService> zetletServiceProvider;

  public SpotlightPresenterMembersInjector(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {
    // These asserts guard against null providers only when assertions are enabled.
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert zetletServiceProvider != null;
    this.zetletServiceProvider = zetletServiceProvider;
  }

  @Override
  public void injectMembers(SpotlightPresenter instance) {
    injectFields(instance);
  }

  public static MembersInjector<SpotlightPresenter> create(
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<ZetletService> zetletServiceProvider) {
    return new SpotlightPresenterMembersInjector(
        zetaAnalyticsManagerProvider, threadPoolServiceProvider, zetletServiceProvider);
  }

  public void injectFields(SpotlightPresenter instance) {
    // A null instance fails fast with a descriptive NullPointerException instead of failing at the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried on every injection, so the tracker, pool and service may be new or
    // shared objects, depending on their bindings.
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.threadPoolService = threadPoolServiceProvider.get();
    instance.zetletService = zetletServiceProvider.get();
  }
}
