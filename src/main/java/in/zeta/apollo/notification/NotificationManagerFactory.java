/*
 * Dagger factory that wraps the provided NotificationManager in a new NotificationHelper on every
 * get() call, so the helper is not shared between calls; create builds such a factory from a
 * provider.
 */
package in.zeta.apollo.notification;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Factory {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationManagerFactory(Provider<NotificationManager> notificationManagerProvider) {  
    // Checked only when JVM assertions are enabled.
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public Object get() {  
    return getNotificationHelper();
  }

  public NotificationHelper getNotificationHelper() {  
    return new NotificationHelper(notificationManagerProvider.get());
  }

  public static Factory<NotificationHelper> create(Provider<NotificationManager> provider) {  
    return new NotificationManagerFactory(provider);
  }
}
