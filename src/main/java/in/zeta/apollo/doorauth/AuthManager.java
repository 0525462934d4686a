/*
 * Authenticates the door connection, tracks whether it is authenticated, and retries failed
 * attempts after a growing delay. DoorService connection events drive the flow: on connect it
 * authenticates if the auth state store is enabled and the user is logged in, then requests a time
 * sync; on disconnect it clears the flag, resets the persisted retry count and notifies listeners.
 * Each attempt increments a retry counter kept in DoorAuthStore and sends an AuthInfo built from
 * the user ID, token, installation ID and location params. Success marks the state authenticated
 * and notifies listeners on the thread pool, while five named server error types end the session
 * instead of retrying.
 */
package in.zeta.apollo.doorauth;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.Lazy;

import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.AuthStateStore;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.DoorServerException;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.model.AuthInfo;
import in.zeta.apollo.door.model.ServerError;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Named;

import logging.core.Logger;

public class AuthManager {
    /**
     * onUnauthenticated defaults to doing nothing, so a listener may implement only
     * onAuthenticated.
     */
    public interface AuthenticationListener {
        void onAuthenticated();
        default void onUnauthenticated() {

        }
    }

    /**
     * Called when the server rejects auth with a session-ending error type; needLogout is false
     * only for BackingSessionExpiredException.
     */
    public interface SessionInvalidationListener {
        void onSessionInvalidated(boolean needLogout, String reason);
    }

    /**
     * Attempts stop once the persisted retry count reaches this value; the counter is reset only
     * on disconnect, so the limit covers every attempt made within one connection.
     */
    private static final int MAX_AUTH_RETRY_COUNT = 15;
    /**
     * Base step of the retry delay, multiplied by the current retry count: when the fourth attempt
     * fails, the next is scheduled 4 * 5000 = 20000 ms later.
     */
    private static final int DELAY_AUTH_RETRY_MILLIS = 5000;
    private final DoorService door;
    private final DoorAuthStore doorAuthStore;
    private final UAInfoProvider uaInfoGenerator;
    private final ThreadPoolService threadPoolService;
    private Lazy<AuthStateStore> userDataConnector;
    private ConfigParamsProvider locationProvider;
    /**
     * Volatile because it is written in connection and future callbacks and read on the retry
     * Timer's thread.
     */
    private volatile boolean isAuthenticated = false;
    /**
     * Copy-on-write sets let the notify loops iterate while listeners are added or removed, and
     * they hold each listener at most once.
     */
    private final Set<AuthenticationListener> authenticationListeners = new CopyOnWriteArraySet<>();
    private final Set<SessionInvalidationListener> sessionInvalidationListeners = new CopyOnWriteArraySet<>();

    public AuthManager(DoorService door,
                       DoorAuthStore doorAuthStore,
                       UAInfoProvider uaInfoGenerator,
                       @Named("bgpool") ThreadPoolService threadPoolService,
                       Lazy<AuthStateStore> userDataConnector,
                       ServerTimeStore serverStateManager) {
        this.door = door;
        this.doorAuthStore = doorAuthStore;
        this.uaInfoGenerator = uaInfoGenerator;
        this.threadPoolService = threadPoolService;
        this.userDataConnector = userDataConnector;

        this.door.addConnectionListener(new DoorService.ConnectionListener() {
            @Override
            public void onConnected() {
                Logger.debug("DoorAuthenticator onConnect");
                // tryAuthenticate(true) also skips when the user is logged out; connectDoor runs
                // either way, so time sync happens on every connect.
                if(AuthManager.this.userDataConnector.get().isEnabled()) {
                    tryAuthenticate(true);
                }
                connectDoor();
            }

            @Override
            public void onDisconnected() {
                isAuthenticated = false;
                // Resetting the counter here gives each new connection the full budget of
                // attempts.
                doorAuthStore.resetAuthRetryCount();
                notifyUnauthenticated();
            }
        });

        // Seeds the server time store with the offset saved by an earlier sync, so it has a value
        // before a new sync arrives.
        serverStateManager.setTimeOffset(doorAuthStore.getServerClientTimeOffset());

        this.door.setTimeSyncListener(new DoorService.TimeSyncListener() {
            @Override
            public void onTimeSynced(long serverTimeInMillis) {
                // Persists the offset so the next AuthManager can seed the server time store at
                // construction.
                doorAuthStore.saveServerClientTimeOffset(serverTimeInMillis);
                serverStateManager.updateServerTime(serverTimeInMillis);
            }
        });
    }

    public void setLocationProvider(ConfigParamsProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    private void notifyUnauthenticated() {
        for (AuthenticationListener listener : authenticationListeners) {
            threadPoolService.execute(UnauthenticatedTask.of(listener));
        }
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    /**
     * Unlike the connect and retry paths, this skips the logged-in check; when the door is not
     * connected, it only logs.
     */
    public void authenticate() {
        if(door.isConnected()) {
            tryAuthenticate(false);
        } else {
            Logger.warn("Door not connected to send auth packet");
        }
    }

    private void tryAuthenticate(boolean checkIfLoggedIn) {
        if(checkIfLoggedIn && !userDataConnector.get().isLoggedIn()) {
            Logger.info("Skipping door auth, user is in logged out state");
            return;
        }

        AuthInfo authInfo;

        // The limit is checked before incrementing, so counts 0 through 14 go ahead and 15 stops,
        // giving at most 15 attempts per connection.
        if(doorAuthStore.getAuthRetryCount() >= MAX_AUTH_RETRY_COUNT) {
            Logger.error("Auth has failed %d times. The max retry count is %d. Will not retry auth again", doorAuthStore.getAuthRetryCount(), MAX_AUTH_RETRY_COUNT);
            return;
        }

        // The count rises before sending, so an attempt that then fails to send, or finds the door
        // disconnected, still uses up one retry.
        doorAuthStore.incrementAuthRetryCount();

        Logger.debug("Trying door auth. Try count %d", doorAuthStore.getAuthRetryCount());
        // A fresh UA info is created on each attempt just to read the installation ID.
        String installationId = uaInfoGenerator.createUAInfo().apolloInstallationId;
        HashMap<String, String> locationMap = getLocationMap();
        authInfo = new AuthInfo(userDataConnector.get().getUserId(), userDataConnector.get().getToken(), installationId, locationMap);

        // If the door dropped since the caller checked, or was not checked at all, the attempt is
        // counted but nothing is sent and no retry is scheduled.
        if(door.isConnected()) {
            ListenableFuture future;
            try {
                future = door.sendAuthRequest(authInfo, authInfo.toString());
            } catch (IllegalStateException e) {
                Logger.warn(e,"Failed to send authInfo over door");
                return;
            }

            Futures.addCallback(future, new FutureCallback() {
                @Override
                public void onSuccess(Object o) {
                    AuthInfo authInfo = (AuthInfo) o;
                    handleAuthInfo(authInfo);
                }

                // Sets the flag before notifying, so listeners that call isAuthenticated see true;
                // each listener then runs as its own task on the pool.
                public void handleAuthInfo(AuthInfo authInfo) {
                    Logger.debug("Door was successfully authenticated");
                    isAuthenticated = true;
                    // Hands the returned token, expiry and client session ID to the auth state
                    // store.
                    userDataConnector.get().trackEvent(authInfo.authToken,
                            authInfo.validTill,
                            authInfo.clientSessionId);
                    for (AuthenticationListener listener : authenticationListeners) {
                        threadPoolService.execute(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAuthenticated();
                            }
                        });
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Logger.warn(t,"Door was not authenticated");
                    // Only a DoorServerException carries a typed server error; every other failure
                    // falls through to the retry path.
                    if (t instanceof DoorServerException) {
                        boolean loggedOut = true;
                        ServerError serverError = ((DoorServerException) t).serverError;
                        if ("BackingSessionExpiredException".equalsIgnoreCase(serverError.type) ||
                                "InvalidAuthDataException".equalsIgnoreCase(serverError.type) ||
                                "InvalidAuthTokenException".equalsIgnoreCase(serverError.type) ||
                                "InvalidNonceException".equalsIgnoreCase(serverError.type) ||
                                "InvalidUserException".equalsIgnoreCase(serverError.type)) {
                            // Passes needLogout as false for an expired backing session and true
                            // for the other four types; these errors return without scheduling a
                            // retry.
                            notifySessionInvalidated("BackingSessionExpiredException".equalsIgnoreCase(serverError.type) ? false : loggedOut, serverError.type);
                            notifyUnauthenticated();
                            return;
                        }
                    }

                    Logger.error("Current retry count: %d, Next scheduled after %d millis", doorAuthStore.getAuthRetryCount(), doorAuthStore.getAuthRetryCount()*DELAY_AUTH_RETRY_MILLIS);
                    notifyUnauthenticated();
                    // A new Timer is made per failure; the task cancels its own timer first, so
                    // the timer thread ends after this single run.
                    final Timer retryTimer = new Timer();
                    retryTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            retryTimer.cancel();
                            if(door.isConnected()) {
                                // Skips the retry if another path authenticated during the delay.
                                if(!isAuthenticated()) {
                                    Logger.debug("Trying authentication again");
                                    // The retry repeats the onConnected sequence: authenticate
                                    // only when enabled and logged in, then request a time sync.
                                    if(userDataConnector.get().isEnabled()) {
                                        tryAuthenticate(true);
                                    }
                                    connectDoor();
                                } else {
                                    Logger.warn("Door is already authenticated!");
                                }
                            } else {
                                Logger.warn("Door not connected to send auth packet");
                            }
                        }
                    }, doorAuthStore.getAuthRetryCount()*DELAY_AUTH_RETRY_MILLIS);
                }
            });
        }
    }

    /**
     * Calls listeners directly on the failure callback's thread, unlike authentication listeners,
     * which go through the pool; null entries are skipped.
     */
    private void notifySessionInvalidated(boolean loggedOut, String errorType) {
        for (SessionInvalidationListener listener : sessionInvalidationListeners) {
            if (listener != null) {
                listener.onSessionInvalidated(loggedOut, errorType);
            }
        }
    }

    /**
     * Reports the current state at once on the caller's thread, so a new listener learns the state
     * without waiting for the next change.
     */
    public void addAuthenticationListener(AuthenticationListener listener) {
        authenticationListeners.add(listener);
        if (isAuthenticated) {
            listener.onAuthenticated();
        } else {
            listener.onUnauthenticated();
        }
    }

    public void removeAuthenticationListener(AuthenticationListener listener) {
        authenticationListeners.remove(listener);
    }

    /**
     * Only requests a time sync; the server time comes back through the TimeSyncListener
     * registered in the constructor.
     */
    public void connectDoor() {
        door.syncTime();
    }

    public long getServerClientTimeOffset() {
        return doorAuthStore.getServerClientTimeOffset();
    }

    private HashMap<String, String> getLocationMap() {
        // With no provider set, an empty map is sent rather than null.
        return locationProvider != null ? locationProvider.getParams() : new HashMap<>();
    }

    public byte[] getSharedSecret() {
        return doorAuthStore.getSharedSecret();
    }

    public String getClientSessionId() {
        return doorAuthStore.getClientSessionId();
    }

    public void addSessionInvalidationListener(SessionInvalidationListener listener) {
        sessionInvalidationListeners.add(listener);
    }

    public long getSessionCounter() {
        return doorAuthStore.getSessionCounter();
    }
}
