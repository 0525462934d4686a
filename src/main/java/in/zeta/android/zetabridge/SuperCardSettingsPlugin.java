/*
 * Lets the JS side open the settings screen or the PIN-change screen for one super card and get
 * the outcome as a future JSON reply. The constructor attaches a fragment to the activity with
 * container id 0. ask parses the card id, keeps one pending future and passes the request to that
 * fragment through the SuperCardSettingsManager interface. The fragment starts the screen for a
 * result and, in onActivityResult, calls the listener that completes the future.
 */
package in.zeta.android.zetabridge;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.ui.activity.ManageSuperCardActivityV3;
import in.zeta.android.ui.activity.SuperCardPinSetActivity;
import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;

public class SuperCardSettingsPlugin extends PluginManager.Plugin {

    public static final String SERVICE_NAME = "SuperCardSettings";

    private static final String ACTION_OPEN_SETTINGS = "openSettings";
    private static final String ACTION_SET_PIN = "setPin";


    private FragmentActivity activity;
    private SuperCardSettingsManager settingsManager;
    private String superCardId;

    /**
     * Future of the latest request; each new request cancels the previous one, so at most one
     * stays pending.
     */
    private SettableFuture<JsonElement> responseFuture;

    public SuperCardSettingsPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        SuperCardSettingsFragment settingsFragment = new SuperCardSettingsFragment();
        // Container id 0 adds the fragment without a layout slot, and allowing state loss lets the
        // add go through even after the activity saved its state; the fragment stays attached so
        // its onActivityResult receives the screens' results.
        FragmentTransactions.addFragmentAllowingStateLoss(activity.getSupportFragmentManager(), 0, settingsFragment);
        settingsManager = settingsFragment;
    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        if (!ACTION_OPEN_SETTINGS.equalsIgnoreCase(action) && !ACTION_SET_PIN.equalsIgnoreCase(action)) {
            Timber.d("Invalid action requested: " + action);
            return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }

        try {
            // The JSON key is cardID; a missing key leaves superCardId null, while malformed
            // arguments fail the request before any screen opens.
            SuperCardSettingsArgs arguments = gson.fromJson(args, SuperCardSettingsArgs.class);
            superCardId = arguments.cardId;
        } catch (JsonSyntaxException e) {
            Timber.d(e, "Invalid argument passed");
            return Futures.immediateFailedFuture(new IllegalArgumentException("Invalid arguments"));
        }

        if (responseFuture != null) {
            // cancel(false) only marks the earlier future cancelled and does not close its screen;
            // because the fragment then keeps only the newest listener, the earlier future is not
            // completed afterwards.
            responseFuture.cancel(false);
        }
        final SettableFuture<JsonElement> future = SettableFuture.create();
        responseFuture = future;

        // Each branch answers under its own key: isDataUpdated for settings and pinUpdated for the
        // PIN screen.
        if (action.equalsIgnoreCase(ACTION_OPEN_SETTINGS)) {
            settingsManager.openSettings(superCardId, new ManageSuperCardListener() {
                @Override
                public void onSettingsChanged(boolean isDataUpdated) {
                    JsonObject response = new JsonObject();
                    response.addProperty("isDataUpdated", isDataUpdated);
                    future.set(response);
                }
            });
        }

        if (action.equalsIgnoreCase(ACTION_SET_PIN)) {
            settingsManager.setPin(superCardId, new ManageSuperCardListener() {
                @Override
                public void onSettingsChanged(boolean isDataUpdated) {
                    JsonObject response = new JsonObject();
                    response.addProperty("pinUpdated", isDataUpdated);
                    future.set(response);
                }
            });
        }

        return future;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/supercardsettings.js");
    }

    /***
     * Fragment that starts the settings and PIN screens and reports their results.
     */
    public static class SuperCardSettingsFragment extends BaseBindingFragment implements SuperCardSettingsManager {

        /**
         * The request codes let onActivityResult tell the two screens apart; results with any
         * other code are ignored.
         */
        private static final int OPEN_SETTINGS_REQUEST_CODE = 1;
        private static final int SET_PIN_REQUEST_CODE = 2;

        /**
         * Holds only the most recent listener and is not cleared after a result.
         */
        private ManageSuperCardListener listener;

        @Override
        protected String getAnalyticsName() {
            return SuperCardSettingsFragment.class.getSimpleName();
        }

        @Override
        public void openSettings(String superCardId, ManageSuperCardListener manageSuperCardListener) {
            startActivityForResult(ManageSuperCardActivityV3.createIntentForCard(getContext(), superCardId, true), OPEN_SETTINGS_REQUEST_CODE);
            this.listener = manageSuperCardListener;
        }

        @Override
        public void setPin(String superCardId, ManageSuperCardListener manageSuperCardListener) {
            startActivityForResult(SuperCardPinSetActivity.createChangePinIntent(getContext(), superCardId), SET_PIN_REQUEST_CODE);
            this.listener = manageSuperCardListener;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The settings screen always reports true whatever its result code, while the PIN
            // screen reports true only for RESULT_OK, so a cancelled PIN change gives pinUpdated
            // false.
            if (requestCode == OPEN_SETTINGS_REQUEST_CODE) {
                if (listener != null) {
                    listener.onSettingsChanged(true);
                }
            } else if (requestCode == SET_PIN_REQUEST_CODE) {
                if (listener != null) {
                    listener.onSettingsChanged(resultCode == Activity.RESULT_OK);
                }
            }
        }
    }

    /***
     * Interface used by the plugin to communicate requests.
     */
    private interface SuperCardSettingsManager {
        void openSettings(String superCardId, ManageSuperCardListener manageSuperCardListener);
        void setPin(String superCardId, ManageSuperCardListener manageSuperCardListener);
    }

    private interface ManageSuperCardListener {
        void onSettingsChanged(boolean isDataUpdated);
    }

    /**
     * Gson target for the request arguments; only the cardID field is read.
     */
    private class SuperCardSettingsArgs {

        @SerializedName("cardID")
        public String cardId;

        private SuperCardSettingsArgs(String cardId) {
            this.cardId = cardId;
        }
    }
}
