/*
 * Makes sure a push token is stored and sent, delegating storage and sync to a PushService and
 * token creation to a TokenProvider.
 */
package in.apollo.android.push_messaging;

import timber.log.Timber;

import in.zeta.android.commons.util.StringHelper;

public class PushRegistrar {

  private final PushService pushService;
  private final TokenProvider pushTokenProvider;

  public PushRegistrar(final PushService pushService, final TokenProvider pushTokenProvider) {
    this.pushService = pushService;
    this.pushTokenProvider = pushTokenProvider;
  }

  public void reset() {
    pushService.registerToken();
  }

  /**
   * Does nothing once a token is stored. A failed generation is logged and a blank token skipped;
   * otherwise the token is saved and a sync is started without waiting on its future.
   */
  public void registerLocalToken() {
    if (!pushService.isTokenStored()) {
      String token = null;
      try {
        token = pushTokenProvider.generateToken();
      } catch (final Exception exception) {
        Timber.w(exception, "Local registration id generation failed");
      }
      if (!StringHelper.isBlank(token)) {
        pushService.storeToken(token);
        pushService.getRegistrationFuture();
      }
    }
  }

  public interface TokenProvider {

    String generateToken();
  }
}
