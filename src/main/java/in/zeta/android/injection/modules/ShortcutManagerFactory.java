/*
 * Produces a ZetaShortcutManager by passing a ThreadPoolService and an AnalyticsTracker, both
 * resolved from providers when get() runs, to AppModule.provideShortcutManager. A null manager
 * from the module is turned into a NullPointerException rather than injected.
 */
package in.zeta.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.shortcuts.ZetaShortcutManager;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Provider;

public final class ShortcutManagerFactory implements Factory<ZetaShortcutManager> {
  private final AppModule module;

  private final Provider<ThreadPoolService> threadPoolServiceProvider;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * Only stores the module and the providers; each assert checks only when assertions are enabled,
   * so with them off a null surfaces later in get().
   */
  public ShortcutManagerFactory(
      AppModule module,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    assert module != null;
    this.module = module;
    assert threadPoolServiceProvider != null;
    this.threadPoolServiceProvider = threadPoolServiceProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public ZetaShortcutManager get() {
    // Arguments are evaluated left to right: the ThreadPoolService is fetched first, then the
    // AnalyticsTracker, and an exception from either prevents the module call. Every get() repeats
    // both lookups and the module call.
    return Preconditions.checkNotNull(
        module.provideShortcutManager(
            threadPoolServiceProvider.get(), zetaAnalyticsManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method taking the same arguments, in the same order, as the constructor.
   */
  public static Factory<ZetaShortcutManager> create(
      AppModule module,
      Provider<ThreadPoolService> threadPoolServiceProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {
    return new ShortcutManagerFactory(
        module, threadPoolServiceProvider, zetaAnalyticsManagerProvider);
  }
}
