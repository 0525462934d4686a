package in.zeta.apollo.notification;

import android.app.NotificationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that wraps the provided NotificationManager in a new NotificationHelper on every
 * get call.
 */
public final class NotificationManagerFactory implements Factory {
  private final Provider<NotificationManager> arg0Provider;

  public NotificationManagerFactory(Provider<NotificationManager> arg0Provider) {  
    // This check runs only when assertions are enabled.
    assert arg0Provider != null;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public Object get() {  
    return getNotificationHelper();
  }

  public NotificationHelper getNotificationHelper() {  
    return new NotificationHelper(arg0Provider.get());
  }

  public static Factory<NotificationHelper> create(Provider<NotificationManager> provider) {  
    return new NotificationManagerFactory(provider);
  }
}
