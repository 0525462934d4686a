/*
 * Reads onboarding state from a JSON key-value store named onBoardingStore: the saved user, a
 * certificate, a logged-out flag and a signup-completed flag. Most readers check whether a key
 * exists before reading it, so a missing key carries its own meaning. The only write in this class
 * is resetSignupCompleted.
 */
package in.zeta.android.onboarding;

import android.annotation.SuppressLint;
import android.content.Context;

import in.zeta.android.onboarding.model.User2;
import in.zeta.android.commons.dispatch.ResultDispatcher;
import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.apollo.signatory.model.Certificate;

import javax.inject.Inject;

public class OnboardingStore {

    private static final String USER_KEY = "zetaUser";
    private static final String FIRST_FACTOR_AUTH_CERT = "FIRST_FACTOR_AUTH_CERT";
    private static final String HAS_USER_LOGGED_OUT_KEY = "hasUserLoggedOut";
    private static final String STORE_NAME = "onBoardingStore";
    private static final String SIGNUP_COMPLETED = "signupCompleted";
    public static final String ARG_SOFT_LOGIN = "softLogin";
    /**
     * Static, so every OnboardingStore instance and every other caller share this one String
     * dispatcher.
     */
    public static final ResultDispatcher<String> verificationCodeReceivedEvent
            = new ResultDispatcher<>();

    private JsonKVStore store;

    @Inject
    public OnboardingStore(Context context) {
        initStore(context);
    }

    private void initStore(Context context) {
        this.store = new JsonKVStore(context, STORE_NAME);
    }

    @Deprecated
    @SuppressLint("KotlinPropertyAccess")
    public boolean hasLoggedOut() {
        // True only when the flag exists and is true; a missing key returns false without calling
        // getBoolean.
        return store.contains(HAS_USER_LOGGED_OUT_KEY)
                && store.getBoolean(HAS_USER_LOGGED_OUT_KEY);
    }

    /**
     * Reports only that the flag was ever written, so it is true even when the stored value is
     * false.
     */
    public boolean hasLogoutRecord() {
        return store.contains(HAS_USER_LOGGED_OUT_KEY);
    }

    public User2 getUser() {
        // There is no contains check here, so the result for a missing user depends on
        // JsonKVStore.getJson.
        return store.getJson(USER_KEY, User2.class);
    }

    @Deprecated
    public Certificate getFirstFactorAuthCert() {
        // Returns null when the key is absent, without calling getJson.
        return store.contains(FIRST_FACTOR_AUTH_CERT)
                ? store.getJson(FIRST_FACTOR_AUTH_CERT, Certificate.class)
                : null;
    }

    public boolean isSignupIncomplete() {
        // A missing key counts as incomplete: no key gives true, stored false gives true, stored
        // true gives false.
        return !store.contains(SIGNUP_COMPLETED) || !store.getBoolean(SIGNUP_COMPLETED);
    }

    public void resetSignupCompleted() {
        // Writes false instead of removing the key; isSignupIncomplete reads both states as
        // incomplete.
        store.putBoolean(SIGNUP_COMPLETED, false);
    }
}
