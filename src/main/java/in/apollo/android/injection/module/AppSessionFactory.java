/*
 * Wires a LogoutManager into the ActivityCallback binding: the logout provider is asked for its
 * instance before the module method runs, so any failure there happens first.
 */
package in.apollo.android.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.apollo.android.ActivityCallback;
import in.apollo.android.logout.LogoutManager;

import javax.inject.Provider;

/**
 * Builds an ActivityCallback from module.provideActivityCallback on every get(), with no caching here.
 */
public final class AppSessionFactory implements Factory<ActivityCallback> {
  private final ApplicationModule module;
  /**
   * Held as a Provider rather than an instance, so a LogoutManager is obtained at each get(),
   * under whatever scope that provider applies.
   */
  private final Provider<LogoutManager> logoutServiceProvider;

  public AppSessionFactory(
      ApplicationModule module, Provider<LogoutManager> logoutServiceProvider) {
    assert module != null;
    this.module = module;
    assert logoutServiceProvider != null;
    this.logoutServiceProvider = logoutServiceProvider;
  }

  @Override
  public ActivityCallback get() {
    // A null callback throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideActivityCallback(logoutServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityCallback> create(
      ApplicationModule module, Provider<LogoutManager> logoutServiceProvider) {
    return new AppSessionFactory(module, logoutServiceProvider);
  }
}
