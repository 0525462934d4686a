/*
 * Supplies an AuthEventListener by passing one AnalyticsTracker, taken from a stored Provider, to
 * ApplicationModule.provideAuthEventListener. Every get() forwards to provide(), which asks the
 * Provider and the module again and keeps no cached instance, so repeated calls return whatever
 * the module returns each time.
 */
package in.apollo.android.injection.module;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.auth.AuthEventListener;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsManagerFactory implements Factory<AuthEventListener> {
  private final ApplicationModule module;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  /**
   * Both arguments are checked only by assert statements, which run only when the JVM has
   * assertions enabled; otherwise a null is stored and the failure appears on the first get().
   */
  public AnalyticsManagerFactory(ApplicationModule module, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    assert module != null;
    this.module = module;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public AuthEventListener get() {    
    return provide();
  }

  public AuthEventListener provide() {    
    // If the module returns null, checkNotNull throws a NullPointerException carrying the message
    // instead of handing null to the caller.
    return Preconditions.checkNotNull(module.provideAuthEventListener(zetaAnalyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthEventListener> create(ApplicationModule module, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {    
    return new AnalyticsManagerFactory(module, zetaAnalyticsManagerProvider);
  }
}
