/*
 * Supplies an ApolloMarker by resolving an AnalyticsTracker from its Provider and passing it to
 * ApplicationModule.provideApolloMarker. Each get() goes through provide(), which resolves the
 * tracker and calls the module again with no caching.
 */
package in.apollo.android.injection.module;

import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.i.ApolloMarker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAuthFactory implements Factory<ApolloMarker> {
  private final ApplicationModule module;

  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;

  public UserAuthFactory(ApplicationModule module, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {  
    assert module != null;
    this.module = module;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
  }

  @Override
  public ApolloMarker get() {    
    return provide();
  }

  public ApolloMarker provide() {    
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than returning null.
    return Preconditions.checkNotNull(module.provideApolloMarker(zetaAnalyticsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApolloMarker> create(ApplicationModule module, Provider<AnalyticsTracker> zetaAnalyticsManagerProvider) {    
    return new UserAuthFactory(module, zetaAnalyticsManagerProvider);
  }
}
