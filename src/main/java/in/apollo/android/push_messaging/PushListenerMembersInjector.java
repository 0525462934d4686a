/*
 * Dagger members injector that fills the six injected fields of a PushListenerImpl from providers
 * supplied at creation. The constructor and create only keep the providers. Each injectMembers
 * call asks every provider for a value, so whether instances are shared depends on the providers.
 * A null target is rejected with a NullPointerException before any field is set.
 */
package in.apollo.android.push_messaging;

import android.content.Context;

import dagger.MembersInjector;

import in.apollo.android.push_messaging.connector.PushMessagingConnector;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.notification.NotificationDisplayer;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Provider;

public final class PushListenerMembersInjector implements MembersInjector<PushListenerImpl> {

  private final Provider<NotificationDisplayer> notificationServiceProvider;
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;
  private final Provider<AnalyticsTracker> zetaAnalyticsManagerProvider;
  private final Provider<PushMessagingConnector> pushMessagingConnectorProvider;
  private final Provider<String> appSchemeProvider;
  private final Provider<Context> contextProvider;

  public PushListenerMembersInjector(
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<PushMessagingConnector> pushMessagingConnectorProvider,
      Provider<String> appSchemeProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws NullPointerException later when get is called.
    assert notificationServiceProvider != null;
    this.notificationServiceProvider = notificationServiceProvider;
    assert pushMessageHandlerProvider != null;
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    assert zetaAnalyticsManagerProvider != null;
    this.zetaAnalyticsManagerProvider = zetaAnalyticsManagerProvider;
    assert pushMessagingConnectorProvider != null;
    this.pushMessagingConnectorProvider = pushMessagingConnectorProvider;
    assert appSchemeProvider != null;
    this.appSchemeProvider = appSchemeProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Static factory equivalent to the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<PushListenerImpl> create(
      Provider<NotificationDisplayer> notificationServiceProvider,
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<AnalyticsTracker> zetaAnalyticsManagerProvider,
      Provider<PushMessagingConnector> pushMessagingConnectorProvider,
      Provider<String> appSchemeProvider, Provider<Context> contextProvider) {
    return new PushListenerMembersInjector(notificationServiceProvider, pushMessageHandlerProvider,
        zetaAnalyticsManagerProvider, pushMessagingConnectorProvider, appSchemeProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(final PushListenerImpl instance) {
    // Delegates so injectFields can also be called directly.
    injectFields(instance);
  }

  public void injectFields(final PushListenerImpl instance) {
    // Checked first so a null target fails with a clear message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, which works because they are package-private in the same
    // package; order does not matter since no assignment reads another field.
    instance.notificationService = notificationServiceProvider.get();
    instance.pushMessageHandler = pushMessageHandlerProvider.get();
    instance.zetaAnalyticsManager = zetaAnalyticsManagerProvider.get();
    instance.pushMessagingConnector = pushMessagingConnectorProvider.get();
    instance.appScheme = appSchemeProvider.get();
    instance.context = contextProvider.get();
  }
}
