/*
 * Keeps app-tour progress in a JsonKVStore named "appTourStore". Boolean flags are read and
 * written by key through getFlag and setFlag, and a home screen resume counter goes up by one on
 * each incrementResumeCount call.
 */
package in.zeta.android.apptour;

import android.content.Context;

import in.zeta.android.commons.kvstore.JsonKVStore;

import javax.inject.Inject;

public class AppTourStore {
    /**
     * Keys for getFlag and setFlag; the resume counter key below is used only by
     * incrementResumeCount.
     */
    public static final String IS_USER_INFORMED_ABOUT_ZETA_V3 = "isUserInformedAboutZetaV3";
    public static final String IS_USER_TRAINED_ABOUT_V3 = "isUserTrainedAboutZetaV3";
    public static final String IS_USER_TRAINED_ABOUT_HOME_PAGES = "isUserTrainedAboutHomePages";
    public static final String IS_USER_TRAINED_KEY = "isUserTrained";
    public static final String IS_USER_TRAINED_ABOUT_QUICK_BALANCE_VIEW = "isUserTrainedAboutQuickBalanceView";

    public static final String V3_HOME_SCREEN_ON_RESUME_COUNT = "v3HomeScreenOnResumeCount";
    private final JsonKVStore store;
    private static final String STORE_NAME = "appTourStore";

    @Inject
    public AppTourStore(Context context) {
        this.store = new JsonKVStore(context, STORE_NAME);
    }

    public void incrementResumeCount() {
        // Stores the current count plus one, so a stored 4 becomes 5.
        store.putInt(V3_HOME_SCREEN_ON_RESUME_COUNT, store.getInt(V3_HOME_SCREEN_ON_RESUME_COUNT) + 1);
    }

    public boolean getFlag(String key) {
        return store.getBoolean(key);
    }

    public void setFlag(String key, boolean flagValue) {
        store.putBoolean(key, flagValue);
    }
}
