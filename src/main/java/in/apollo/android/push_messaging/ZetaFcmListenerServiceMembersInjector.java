/*
 * Dagger members injector that sets the pushListenerService field of a ZetaFcmListenerService from
 * a PushListener provider, rejecting a null target before assigning.
 */
package in.apollo.android.push_messaging;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZetaFcmListenerServiceMembersInjector implements
    MembersInjector<ZetaFcmListenerService> {

  private final Provider<PushListener> pushListenerServiceProvider;

  public ZetaFcmListenerServiceMembersInjector(
      Provider<PushListener> pushListenerServiceProvider) {
    // Checked only when assertions are enabled.
    assert pushListenerServiceProvider != null;
    this.pushListenerServiceProvider = pushListenerServiceProvider;
  }

  public static MembersInjector<ZetaFcmListenerService> create(
      Provider<PushListener> pushListenerServiceProvider) {
    return new ZetaFcmListenerServiceMembersInjector(pushListenerServiceProvider);
  }

  @Override
  public void injectMembers(ZetaFcmListenerService instance) {
    injectFields(instance);
  }

  public void injectFields(ZetaFcmListenerService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every injection, so each service instance gets whatever the
    // provider returns at that time.
    instance.pushListenerService = pushListenerServiceProvider.get();
  }
}
