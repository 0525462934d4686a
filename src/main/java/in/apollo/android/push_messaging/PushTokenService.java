/*
 * Keeps the device's push token registered with the user service, tracking success per app version
 * name and SDK level. The constructor starts a sync when the synced flag for the current version
 * key is not set, and getRegistrationFuture starts one on demand. A sync fails its future at once
 * when no token or session id is available. Otherwise it builds and sends a registration request
 * on the background pool. The outcome sets the synced flag in PushStore and completes the shared
 * pushTokenSyncFuture that callers observe.
 */
package in.apollo.android.push_messaging;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonObject;

import timber.log.Timber;

import in.apollo.android.push_messaging.c.PushMessagingException;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.uainfo.UAInfo;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.apollo_user.ApolloUserService;
import in.zeta.apollo.apollo_user.model.user.UserRegistrationRequest;
import in.zeta.apollo.apollo_user.model.push.PushConfig;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.config.AppConfig;

public class PushTokenService implements PushService {

  private static final String KEY_USER_JID = "userJid";
  private static final String KEY_REGISTRATION_ID = "registrationId";
  private static final String KEY_TIME_STAMP = "timeStamp";
  private static final String KEY_DEDUP_SUPPORTED = "dedupSupported";
  private static final String KEY_FCM_SUPPORTED = "fcmSupported";
  private static final String ATTR_KEY_APP_TYPE = "appType";
  private static final String ATTR_KEY_MERCURY_SCOPE_ID = "scopeID";
  private static final String ATTR_KEY_MERCURY_PLATFORM_ID = "platformID";
  private static final String ATTR_KEY_MERCURY_SCOPE_NAME = "scopeName";
  private final PushStore pushStore;
  private final ApolloUserService apolloUserService;
  private final UAInfoProvider uaInfoGenerator;
  private final UserAuthManager userAuthManager;
  private final Context context;
  private final ThreadPoolService bgThreadPool;
  private final ServerTimeStore serverStateManager;
  private final AnalyticsTracker zetaAnalyticsManager;
  private final String currentVersionName;
  private final String appType;
  private final String mercuryScopeId;
  private final String mercuryPlatformId;
  private final String mercuryScopeName;
  private final AppConfig apolloConfigService;

  /**
   * Shared by all sync attempts and replaced only when absent or already completed; completed by
   * syncPushToken or by the registration callback.
   */
  private SettableFuture<Boolean> pushTokenSyncFuture;

  public PushTokenService(final Context context, final PushStore pushStore,
      final ApolloUserService apolloUserService, final ThreadPoolService bgThreadPool,
      final ServerTimeStore serverStateManager,
      final AnalyticsTracker zetaAnalyticsManager,
      final UserAuthManager userAuthManager, final UAInfoProvider uaInfoGenerator,
      final AppConfig apolloConfigService,
      final String currentVersionName, final String appType,
      final String mercuryScopeId, final String mercuryScopeName,
      final String mercuryPlatformId) {
    this.context = context;
    this.apolloUserService = apolloUserService;
    this.bgThreadPool = bgThreadPool;
    this.pushStore = pushStore;
    this.serverStateManager = serverStateManager;
    this.zetaAnalyticsManager = zetaAnalyticsManager;
    this.currentVersionName = currentVersionName;
    this.appType = appType;
    this.mercuryScopeId = mercuryScopeId;
    this.mercuryScopeName = mercuryScopeName;
    this.mercuryPlatformId = mercuryPlatformId;
    this.userAuthManager = userAuthManager;
    this.uaInfoGenerator = uaInfoGenerator;
    this.apolloConfigService = apolloConfigService;

    // sync token if it is not already synced for this version.
    if (!pushStore.isSynced(getVersionKey())) {
      syncPushToken();
    }
  }

  // starts a push token sync, failing the future early if the token or user id is missing
  private void syncPushToken() {
    // A pending future is kept and reused. Later set or setException calls on a completed one are
    // ignored by SettableFuture, so a null, completed or cancelled future is replaced.
    if (pushTokenSyncFuture == null || pushTokenSyncFuture.isDone()) {
      pushTokenSyncFuture = SettableFuture.create();
    }

    // The token is checked before the session id, so with both missing the future fails with the
    // token message.
    if (StringHelper.isBlank(getRegistrationId())) {
      pushTokenSyncFuture.setException(new PushMessagingException("Push Token Not Refreshed Yet"));
    } else if (StringHelper.isBlank(userAuthManager.getClientSessionId())) {
      pushTokenSyncFuture.setException(new PushMessagingException("User Jid not found"));
    } else {
      // The request is built and sent off the calling thread, and the future completes later from
      // the callback.
      bgThreadPool.execute(this::registerPushToken);
    }
  }

  /**
   * Concatenates version name and SDK level with no separator; for example, "2.1" and 33 give
   * "2.133". An app update or OS upgrade yields a new key under which no id or synced flag has
   * been saved yet.
   */
  private String getVersionKey() {
    return currentVersionName + Build.VERSION.SDK_INT;
  }

  /**
   * Registration id and version key are captured once here, so the callback marks the key that was
   * current when the request was built.
   */
  private void registerPushToken() {
    final String pushTokenKeySuffix = getVersionKey();
    final String registrationId = getRegistrationId();
    // Declares to the server that this client supports dedup and FCM.
    final JsonObject capabilities = new JsonObject();
    capabilities.addProperty(KEY_DEDUP_SUPPORTED, true);
    capabilities.addProperty(KEY_FCM_SUPPORTED, true);

    final JsonObject scopeAttributes = new JsonObject();
    scopeAttributes.addProperty(ATTR_KEY_MERCURY_SCOPE_ID, mercuryScopeId);
    scopeAttributes.addProperty(ATTR_KEY_MERCURY_PLATFORM_ID, mercuryPlatformId);
    scopeAttributes.addProperty(ATTR_KEY_MERCURY_SCOPE_NAME, mercuryScopeName);
    scopeAttributes.addProperty(ATTR_KEY_APP_TYPE, appType);

    final UAInfo uaInfo = uaInfoGenerator.createUAInfo();
    // The client session id is sent as the user identifier, and the device id comes from the same
    // UAInfo that is also attached whole.
    final UserRegistrationRequest userRegistrationRequest = new UserRegistrationRequest(
        userAuthManager.getClientSessionId(), uaInfo.deviceId, registrationId,
        uaInfo, apolloConfigService.getAppId(), capabilities, scopeAttributes,
        apolloConfigService.getTenantId(), apolloConfigService.getAuthId());

    Futures.addCallback(apolloUserService.sendRequest(userRegistrationRequest),
        new FutureCallback() {

          @Override
          public void onSuccess(final Object response) {
            // The response is cast to PushConfig before use; its contents are not read.
            onRegistered((PushConfig) response);
          }

          public void onRegistered(final PushConfig response) {
            // Marking the key synced stops the constructor from starting another sync for this
            // version, and makes isTokenStored report true.
            pushStore.setSynced(pushTokenKeySuffix, true);
            final Long serverTime = serverStateManager.getServerTime();
            Timber.i("Push token registered: " + registrationId + " date :" + serverTime);
            final Bundle bundle = new Bundle();
            bundle.putString(KEY_REGISTRATION_ID, registrationId);
            bundle.putLong(KEY_TIME_STAMP, serverTime);
            // The future is completed before analytics logging, so a failure in logEvent cannot
            // leave waiters hanging.
            pushTokenSyncFuture.set(true);
            zetaAnalyticsManager.logEvent("Push_Token_Registered", bundle);
          }

          @Override
          public void onFailure(final Throwable throwable) {
            Timber.w(throwable, "Push token registration failed");
            pushTokenSyncFuture.setException(throwable);
            // Resets the flag so the next construction or registration check retries.
            pushStore.setSynced(pushTokenKeySuffix, false);
          }
        });
  }

  @Override
  public void registerToken() {
    // Clears every stored id and synced flag for all version keys, not only the current one.
    pushStore.clear();
  }

  @Override
  public void storeToken(final String token) {
    // Saving resets the synced flag for the current key, so the token must be registered again.
    pushStore.saveRegistrationId(getVersionKey(), token);
  }

  @Override
  public boolean isTokenStored() {
    // A token counts as stored only when it is present and has been registered for the current
    // version key.
    return !StringHelper.isBlank(getRegistrationId()) && pushStore.isSynced(getVersionKey());
  }

  public String getRegistrationId() {
    return pushStore.getRegistrationId(getVersionKey());
  }

  @Override
  public synchronized ListenableFuture<Boolean> getRegistrationFuture() {
    syncPushToken();
    return pushTokenSyncFuture;
  }
}
