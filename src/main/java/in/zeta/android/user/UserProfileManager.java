/*
 * Keeps the signed-in user's profile and KYC data in UserProfileStore and fetches both through
 * UserApi. fetchProfile and fetchKycInfo reuse a pending request, and on success they save the
 * result and notify their listeners; saving a profile also dispatches userProfileUpdatedEvent. As
 * an authentication listener, onAuthenticated fetches whatever is not yet stored. A push listener
 * registered in the constructor writes verified email addresses into the stored profile. Read
 * methods query the store on every call and keep no copy in fields.
 */
package in.zeta.android.user;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.onboarding.model.Email;
import in.zeta.android.user.api.UserApi;
import in.zeta.android.user.api.UserApi.KycInfo;
import in.zeta.android.user.api.UserApi.KycResponse;
import in.zeta.android.user.api.UserApi.ShopIdResponse;
import in.zeta.android.user.model.UserProfile;
import in.zeta.android.user.store.UserProfileStore;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.doorauth.AuthManager.AuthenticationListener;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.push.PushMessageListener;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.i.UserAuthManager;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

public class UserProfileManager implements AuthenticationListener {

  private static final Gson gson = new Gson();
  public static final String GET_PROFILE_ITEM_ID = "zetauser.getProfile";
  public static final String GET_KYC_ITEM_ID = "zetauser.getKyc";
  /**
   * hasVerifiedCorpEmail compares this suffix with lowercased addresses, so the suffix itself must
   * stay lowercase to match.
   */
  public static final String USER_PROFILE_CISCO_EMAIL_SUFFIX = "@corp.example";
  /**
   * Compared ignoring case with ifiKycMap values only; isMinimalKycStatus uses its own prefix
   * literal instead.
   */
  private final String MINIMAL_KYC_STATUS = "minimal";
  private final UserProfileStore userProfileStore;
  private final UserApi doorClient;
  @Named("signingAuthority")
  private final Signatory signingAuthority;
  private final GatekeeperManager gatekeeperService;

  /**
   * Last profile request, kept so that callers arriving while it is pending share it instead of
   * starting another.
   */
  private ListenableFuture<UserProfile> fetchProfileFuture;
  /**
   * Static, so it is shared by every instance; each saveProfile call dispatches the saved profile
   * to it.
   */
  public static final ResultDispatcher<UserProfile> userProfileUpdatedEvent = new ResultDispatcher<UserProfile>();


  /**
   * A copy-on-write set lets listeners be added while a notification loop runs; adding the same
   * listener twice has no effect.
   */
  private final Set<UserProfileFetchListener> userProfileFetchListeners =
      new CopyOnWriteArraySet<UserProfileFetchListener>();

  public interface UserProfileFetchListener {

    void onProfileFetched(UserProfile userProfile);
  }

  private Set<KycInfoUpdateListener> kycInfoUpdateListeners =
      new CopyOnWriteArraySet<KycInfoUpdateListener>();

  public interface KycInfoUpdateListener {

    void onKycInfoUpdated();
  }

  @Named("userAuthManager")
  private final UserAuthManager userAuthManager;
  private ListenableFuture<KycResponse> kycInfoFuture = null;

  @Inject
  public UserProfileManager(UserProfileStore userProfileStore,
      UserApi doorClient, GatekeeperManager gatekeeperService,
      @Named("pushMessageHandler") PushMessageHandler pushMessageHandler,
      @Named("doorAuthenticator") AuthManager doorAuthenticator,
      @Named("signingAuthority") Signatory authority,
      @Named("userAuthManager") UserAuthManager userAuthManager) {
    this.userProfileStore = userProfileStore;
    this.doorClient = doorClient;
    this.userAuthManager = userAuthManager;
    this.signingAuthority = authority;
    this.gatekeeperService = gatekeeperService;
    // Registering here means onAuthenticated can be called as soon as construction finishes.
    doorAuthenticator.addAuthenticationListener(this);

    pushMessageHandler.addListener(new PushMessageListener<EmailVerificationPayload>(
                    EmailVerificationPayload.class) {
                  @Override
                  public String getKey() {
                    return EmailVerificationPayload.EMAIL_VERIFICATION_PUSH_MSG_TYPE;
                  }

                  @Override protected void onMessage(String pushContext, String pushId,
                                                   EmailVerificationPayload message,
                                                   JsonElement json) {
                    // Messages with isVerified false are ignored, so only verified addresses are
                    // written.
                    if (message.isVerified())
                      updateProfileField(message.getEmail());
                  }
    });
  }

  public ListenableFuture<UserProfile> getProfileOrFetch() {
    UserProfile profile = userProfileStore.getUserProfile();
    // A stored profile is returned at once with no network call; only its absence triggers
    // fetchProfile.
    if (profile != null) return Futures.immediateFuture(profile);
    return fetchProfile();
  }

  public ListenableFuture<UserProfile> fetchProfile() {
    // Without a ready session or with a blank client session ID, no request is made; the error is
    // returned as a failed future, not thrown.
    if (!userAuthManager.isSessionReady() || StringHelper
        .isBlank(userAuthManager.getClientSessionId())) {
      return Futures.immediateFailedFuture(new NullPointerException("User or UserSessionJid is null"));
    }
    // A new request starts only when there is none or the last one has finished or been cancelled.
    if (fetchProfileFuture == null || fetchProfileFuture.isDone()
        || fetchProfileFuture.isCancelled()) {
      fetchProfileFuture = doorClient.fetchProfile(userAuthManager.getClientSessionId());
    }

    // Each call adds its own transform, so two callers sharing one pending request each run
    // handleFetchedProfile, which saves and notifies listeners twice.
    return Futures.transformAsync(fetchProfileFuture, new AsyncFunction<UserProfile, UserProfile>() {
      @Override public ListenableFuture<UserProfile> apply(UserProfile userProfile)
          throws Exception {
        return handleFetchedProfile(userProfile);
      }

      public ListenableFuture<UserProfile> handleFetchedProfile(UserProfile fetchedProfile) {
        timber.log.Timber.d("fetched user profile " + fetchedProfile);
        // A null response becomes a failed future, and nothing is saved or notified.
        if (fetchedProfile == null) {
          return Futures.immediateFailedFuture(new RuntimeException("user profile is null"));
        }
        // The profile is saved before listeners are notified, so a listener that reads the store
        // sees the new profile.
        saveProfile(fetchedProfile);
        notifyProfileFetchListeners(fetchedProfile);
        return Futures.immediateFuture(fetchedProfile);
      }
    });
  }

  private void notifyProfileFetchListeners(UserProfile userProfile) {

    for (UserProfileFetchListener userProfileFetchListener : userProfileFetchListeners) {
      userProfileFetchListener.onProfileFetched(userProfile);
    }
  }

  /**
   * The user ID returned here is the stored profile's corp ID; it is null when no profile is
   * stored, and CorpConfigManager treats that as blank.
   */
  public String getUserId() {
    UserProfile p = getStoredProfile();
    return p == null ? null : p.getCorpId();
  }

  public UserProfile getStoredProfile() {
    return userProfileStore.getUserProfile();
  }

  /**
   * getCurrentUser, getMyProfile and getCachedProfile all read the store exactly as
   * getStoredProfile does.
   */
  public UserProfile getCurrentUser() {
    return getStoredProfile();
  }

  public UserProfile getMyProfile() {
    return getStoredProfile();
  }

  public UserProfile getCachedProfile() {
    return getStoredProfile();
  }

  /**
   * Same result as hasVerifiedCorpEmail.
   */
  public boolean hasCiscoEmail() {
    return hasVerifiedCorpEmail();
  }

  /**
   * Corp users, whom the device lock setup lets through (DeepLinkIntentResolver), unlock the
   * secure store with the static PIN.
   */
  public boolean shouldUseStaticPin() {
    return hasVerifiedCorpEmail();
  }

  /**
   * Does nothing when no profile is stored. Re-saving also dispatches userProfileUpdatedEvent.
   */
  public void updateProfileField(String verifieldEmail) {
    UserProfile profile = getStoredProfile();
    if (profile == null) return;
    profile.setEmail(verifieldEmail);
    saveProfile(profile);
  }

  public ListenableFuture<ShopIdResponse> fetchAddressByLocation(double latitude,
      double longitude) {
    // Passes straight to the API; the response is not stored here.
    return doorClient.assignShop(latitude, longitude);
  }

  /**
   * Store first, then dispatch, so event handlers that read the store get the saved profile.
   */
  private void saveProfile(UserProfile userProfile) {
    userProfileStore.saveUserProfile(userProfile);
    userProfileUpdatedEvent.dispatch(userProfile);
  }

  /**
   * Case-insensitive prefix test: "Minimal_Pending" counts as minimal, while a blank state does
   * not.
   */
  private boolean isMinimalKycStatus(String kycState) {
    return !StringHelper.isBlank(kycState) &&
        kycState.toLowerCase().startsWith("MINIMAL".toLowerCase());
  }

  /**
   * For example, "minimal" gives false, "SHORTFALL_DOCS" and "Expired_X" give false by prefix, and
   * "FULL" gives true unless it is listed in INVALID_KYC_STATES.
   */
  private boolean isKycStatusValid(String kycState) {
    if (isMinimalKycStatus(kycState)) return false;

    for (String invalidState : KycResponse.INVALID_KYC_STATES) {
      if (invalidState.equalsIgnoreCase(kycState)) return false;
    }
    return !kycState.toLowerCase()
        .startsWith("SHORTFALL".toLowerCase()) &&
        !kycState.toLowerCase().startsWith("EXPIRED".toLowerCase());
  }

  /**
   * Uses the first non-null source in this order: effective states map, IFI map, KYC info list. A
   * later source is never consulted once an earlier one exists, even when that earlier one is
   * empty. Map keys must parse as longs, otherwise Long.parseLong throws NumberFormatException.
   */
  public boolean isKycCompletedForIfi(Long ifiId) {
    if (ifiId == null) return false;

    KycResponse kycInfo = userProfileStore.getKycInfo();
    if (kycInfo == null) {
      return false;
    }

    if (kycInfo.getEffectiveKycStatesMap() != null) {
      if (kycInfo.getEffectiveKycStatesMap().size() > 0) {
        for (Map.Entry<String, String> entry : kycInfo.getEffectiveKycStatesMap().entrySet()) {
          // parseLong returns a primitive long, so the boxed ifiId is unboxed and the two are
          // compared by value.
          if (ifiId == Long.parseLong(entry.getKey()) && isKycStatusValid(entry.getValue())) {
            return true;
          }
        }
      }
    } else if (kycInfo.getIfiKycMap() != null) {
      if (kycInfo.getIfiKycMap().size() > 0) {
        for (Map.Entry<String, String> entry : kycInfo.getIfiKycMap().entrySet()) {
          // In this map any state other than "minimal" counts as done: "full" gives true and
          // "MINIMAL" gives false. Prefixes, shortfall, expiry and INVALID_KYC_STATES are not
          // checked here.
          if (ifiId == Long.parseLong(entry.getKey()) &&
              !MINIMAL_KYC_STATUS.equalsIgnoreCase(entry.getValue())) {
            return true;
          }
        }
      }
      return false;
    } else if (kycInfo.getKycInfoList() != null) {
      if (kycInfo.getKycInfoList().size() > 0) {
        for (KycInfo info : kycInfo.getKycInfoList()) {
          if (ifiId == info.ifiId) {
            // The first entry with a matching ifiId decides, returning its kycDone flag even when
            // that is false.
            return info.kycDone;
          }
        }
      }
      return false;
    } else {
      return false;
    }
    // Reached when the effective states map exists but none of its entries both matches the ID and
    // is valid.
    return false;
  }


  public void refreshKycInfoIfLoggedIn() {
    //Only get KYC info if the user is already logged in.
    if (userAuthManager.isSessionReady()) {
      // The returned future is discarded; callers learn the result only through
      // KycInfoUpdateListener.
      fetchKycInfo();
    }
  }

  public ListenableFuture<KycResponse> fetchKycInfo() {
    // The callback is attached only when a new request starts, so each request stores its result
    // once however many callers share it.
    if (kycInfoFuture == null || kycInfoFuture.isDone() || kycInfoFuture.isCancelled()) {
      // The gatekeeper value defaults to true, selecting getKycV2 when unset.
      if (gatekeeperService.getGkValue("app.enable_get_kyc_info_v2", true)) {
        kycInfoFuture = doorClient.getKycV2();
      } else {
        kycInfoFuture = doorClient.getKyc();
      }
      FutureCallback<KycResponse> kycCallback = new FutureCallback<KycResponse>() {
        @Override public void onSuccess(KycResponse kycResponse) {
          storeKycInfo(kycResponse);
        }

        public void storeKycInfo(KycResponse kycResponse) {
          // Saved before listeners are notified, so onKycInfoUpdated can read the new data from
          // the store.
          userProfileStore.saveKycInfo(kycResponse);
          notifyKycInfoUpdated();
        }

        @Override public void onFailure(Throwable t) {
          timber.log.Timber.d("Unable to fetch KYC info: %s", t.toString());
        }
      };
      // The 15-second timeout applies only to the callback: if it expires, onFailure logs and
      // nothing is stored. Callers still get the request future without the timeout.
      Futures.addCallback(FutureTimeouts.withTimeout(kycInfoFuture, 15, TimeUnit.SECONDS),
          kycCallback);
    }
    return kycInfoFuture;
  }

  public JsonElement getStoredKycPayload() {
    return userProfileStore.getKycPayload();
  }

  public boolean hasVerifiedCorpEmail() {
    UserProfile userProfile = userProfileStore.getUserProfile();
    // Only the stored profile is checked; no fetch is started when it is absent.
    if (userProfile == null || userProfile.getEmailList().isEmpty())
      return false;
    for (Email userEmail : userProfile.getEmailList()) {
      if (userEmail.isVerified && userEmail.email.toLowerCase().endsWith(USER_PROFILE_CISCO_EMAIL_SUFFIX))
        return true;
    }
    return false;
  }

  public void addUserProfileFetchListener(UserProfileFetchListener userProfileFetchListener) {
    userProfileFetchListeners.add(userProfileFetchListener);
  }

  public void addKycInfoUpdateListener(KycInfoUpdateListener kycInfoUpdateListener) {
    kycInfoUpdateListeners.add(kycInfoUpdateListener);
  }

  private void notifyKycInfoUpdated() {
    for (KycInfoUpdateListener kycInfoUpdateListener : kycInfoUpdateListeners) {
      kycInfoUpdateListener.onKycInfoUpdated();
    }
  }

  @Override public void onAuthenticated() {
    UserProfile userProfile = getStoredProfile();
    // A stored profile without an original payload is fetched again, so getProfileJson can later
    // return the server's JSON.
    if (userProfile == null || userProfile.getOriginalPayload() == null) {
      fetchProfile();
    }
    // KYC is refreshed only when none is stored, and refreshKycInfoIfLoggedIn skips it when the
    // session is not ready. Failures of either request are not reported here.
    if (userProfileStore.getKycInfo() == null) {
      refreshKycInfoIfLoggedIn();
    }
  }

  public JsonElement getProfileJson() {
    UserProfile userProfile = getStoredProfile();
    // Prefers the raw server payload; otherwise the stored object is serialized with Gson. Returns
    // null when no profile is stored.
    if (userProfile != null)
      return userProfile.getOriginalPayload() != null ? userProfile.getOriginalPayload()
          : gson.toJsonTree(userProfile, UserProfile.class);
    return null;
  }
}
