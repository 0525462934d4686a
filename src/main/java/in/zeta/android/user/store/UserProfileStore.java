/*
 * Persists the user profile and the latest KYC response as JSON in a JsonKVStore named
 * "userProfileStore", one key each, and reads them back as the same types.
 */
package in.zeta.android.user.store;

import android.content.Context;

import com.google.gson.JsonElement;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.user.api.UserApi;
import in.zeta.android.user.model.UserProfile;

import javax.inject.Inject;

public class UserProfileStore {
    private static final String STORE_NAME = "userProfileStore";
    private static final String PROFILE_KEY = "userProfile";
    private static final String KYC_INFOS_KEY = "kycInfos";

    private final JsonKVStore store;

    @Inject
    public UserProfileStore(Context context) {
        store = new JsonKVStore(context, STORE_NAME);
    }

    public UserProfile getUserProfile() {
        return store.getJson(PROFILE_KEY, UserProfile.class);
    }

    public void saveUserProfile(final UserProfile profile) {
        store.putJson(PROFILE_KEY, profile);
    }

    public UserApi.KycResponse getKycInfo() {
        return store.getJson(KYC_INFOS_KEY, UserApi.KycResponse.class);
    }

    public void saveKycInfo(final UserApi.KycResponse kycInfo) {
        store.putJson(KYC_INFOS_KEY, kycInfo);
    }

    public JsonElement getKycPayload() {
        // Returns null when no KYC response can be read; otherwise returns that response's raw
        // payload, which may itself be null.
        UserApi.KycResponse kycInfo = getKycInfo();
        if (kycInfo == null) return null;
        return kycInfo.getOriginalPayload();
    }
}
