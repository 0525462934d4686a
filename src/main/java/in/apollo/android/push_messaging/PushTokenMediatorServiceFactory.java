/*
 * Dagger factory that produces a PushRegistrar by handing a PushService and a
 * PushRegistrar.TokenProvider from its providers to
 * PushMessagingModule.providePushTokenMediatorService. Both providers are queried on each get.
 * When the PushService provider is an unscoped PushServiceFactory, every new registrar therefore
 * brings a newly built PushService with it.
 */
package in.apollo.android.push_messaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushTokenMediatorServiceFactory implements Factory<PushRegistrar> {
  private final PushMessagingModule module;

  private final Provider<PushService> pushServiceProvider;

  private final Provider<PushRegistrar.TokenProvider> pushTokenProvider;

  public PushTokenMediatorServiceFactory(
      PushMessagingModule module,
      Provider<PushService> pushServiceProvider,
      Provider<PushRegistrar.TokenProvider> pushTokenProvider) {
    // These asserts only run with assertions enabled, so null providers otherwise fail on first
    // get.
    assert module != null;
    this.module = module;
    assert pushServiceProvider != null;
    this.pushServiceProvider = pushServiceProvider;
    assert pushTokenProvider != null;
    this.pushTokenProvider = pushTokenProvider;
  }

  @Override
  public PushRegistrar get() {
    return provideTokenMediator();
  }

  public PushRegistrar provideTokenMediator() {
    // If the module returns null, the call throws a NullPointerException with this message instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.providePushTokenMediatorService(pushServiceProvider.get(), pushTokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRegistrar> create(
      PushMessagingModule module,
      Provider<PushService> pushServiceProvider,
      Provider<PushRegistrar.TokenProvider> pushTokenProvider) {
    return new PushTokenMediatorServiceFactory(module, pushServiceProvider, pushTokenProvider);
  }
}
