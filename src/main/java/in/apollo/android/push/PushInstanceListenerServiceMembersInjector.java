/*
 * Fills the registrar field of a PushInstanceListenerService from a provider given at
 * construction. The static create method only forwards to the constructor.
 */
package in.apollo.android.push;

import dagger.MembersInjector;

import in.apollo.android.push_messaging.PushRegistrar;

import javax.inject.Provider;

public final class PushInstanceListenerServiceMembersInjector implements MembersInjector<PushInstanceListenerService> {
  private final Provider<PushRegistrar> pushTokenMediatorServiceProvider;

  public PushInstanceListenerServiceMembersInjector(
      Provider<PushRegistrar> pushTokenMediatorServiceProvider) {
    // This assert runs only when assertions are enabled, so a null provider is otherwise stored
    // and fails on first use.
    assert pushTokenMediatorServiceProvider != null;
    this.pushTokenMediatorServiceProvider = pushTokenMediatorServiceProvider;
  }

  @Override
  public void injectMembers(PushInstanceListenerService instance) {
    // A null target throws at once instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether services share one registrar
    // depends on the provider's scope.
    instance.pushTokenMediatorService = pushTokenMediatorServiceProvider.get();
  }

  public static MembersInjector<PushInstanceListenerService> create(
      Provider<PushRegistrar> pushTokenMediatorServiceProvider) {
    return new PushInstanceListenerServiceMembersInjector(pushTokenMediatorServiceProvider);
  }
}
