/*
 * Builds a NotificationDisplayer from a Context and a NotificationHelper. On each get() the
 * context provider runs first, then the helper provider, and both results go to
 * module.provideNotificationScheduler. The checked result is returned without being kept.
 */
package in.apollo.android.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.notification.NotificationHelper;

import javax.inject.Provider;

public final class NotificationDispatcherFactory implements Factory<NotificationDisplayer> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;
  /**
   * Asked for an instance on every get(); its own scope decides whether the helper is shared.
   */
  private final Provider<NotificationHelper> notificationManagerProvider;

  public NotificationDispatcherFactory(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NotificationHelper> notificationManagerProvider) {
    // Checked only under enabled Java assertions.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationDisplayer get() {
    // A null displayer throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideNotificationScheduler(contextProvider.get(), notificationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationDisplayer> create(ApplicationModule module,
      Provider<Context> contextProvider, Provider<NotificationHelper> notificationManagerProvider) {
    return new NotificationDispatcherFactory(module, contextProvider, notificationManagerProvider);
  }
}
