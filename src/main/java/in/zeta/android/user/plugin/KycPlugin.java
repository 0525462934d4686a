/*
 * Answers the "getKyc" bridge action with the KYC payload held by the profile manager, and fails
 * every other action. Unlike the address and profile plugins, ask does not fetch anything, so
 * listeners attached by callers run as soon as they are added. The constructor keeps its own
 * reference to the activity for loading the script asset. It also triggers field injection of the
 * profile manager through the application's user component.
 */
package in.zeta.android.user.plugin;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.user.UserComponentProvider;
import in.zeta.android.user.UserProfileManager;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class KycPlugin extends PluginManager.Plugin {
    public static final String SERVICE_NAME = "Kyc";
    private static final String ACTION_GET_KYC = "getKyc";

    private FragmentActivity activity;

    @Inject
    UserProfileManager userProfileService;

    public KycPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        this.activity = activity;
        ((UserComponentProvider) activity.getApplicationContext())
                .getUserComponent().inject(this);
    }

    @Override
    public ListenableFuture<JsonElement> ask(final String action, final JsonElement args) {
        ListenableFuture<JsonElement> jsonElementListenableFuture;

        switch (action) {
            case ACTION_GET_KYC:
                // The stored KYC payload is read at call time and wrapped in an already completed
                // future.
                jsonElementListenableFuture = Futures.immediateFuture(userProfileService.getStoredKycPayload());
                break;
            default:
                // Any other action, including a misspelled one, gives a failed future whose
                // message speaks of KYC details rather than of an unknown action.
                jsonElementListenableFuture = Futures.immediateFailedFuture(
                        new Exception("Unable to fetch KYC details"));
        }

        return jsonElementListenableFuture;
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/kyc.js");
    }
}
