/*
 * Dagger factory that builds a ReceiptNotifier from four providers: Context, PushMessageHandler,
 * NotificationDisplayer and Gson. get delegates to newInstance, which takes a value from every
 * provider and passes them to the ReceiptNotifier constructor, so each get call returns a new
 * object.
 */
package in.zeta.android.floatinghead;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Provider;

public final class HeadNotificationHandler_Factory implements Factory<ReceiptNotifier> {
  private final Provider<Context> contextProvider;

  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<NotificationDisplayer> notificationServiceProvider;

  private final Provider<Gson> gsonProvider;

  @Override
  public ReceiptNotifier get() {
    return newInstance();
  }

  public HeadNotificationHandler_Factory(
      Provider<Context> contextProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<Gson> gsonProvider) {
    // These asserts take effect only when assertions are enabled; otherwise a null provider shows
    // up as a NullPointerException in newInstance.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public ReceiptNotifier newInstance() {
    // The argument order has to match the ReceiptNotifier constructor: context, push handler,
    // notification displayer, then Gson.
    return new ReceiptNotifier(
        contextProvider.get(), pushMessageHandlerProvider.get(), notificationServiceProvider.get(), gsonProvider.get());
  }

  public static Factory<ReceiptNotifier> create(
      Provider<Context> contextProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<Gson> gsonProvider) {
    return new HeadNotificationHandler_Factory(contextProvider, pushMessageHandlerProvider, notificationServiceProvider, gsonProvider);
  }
}
