/*
 * Sets a title from the bridge: the setTitle action passes a non-blank primitive argument to the
 * StringCallback given at construction and resolves with null, while other actions and arguments
 * fail.
 */
package in.apollo.android.zetabridge;

import android.support.v4.app.FragmentActivity;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;

import in.apollo.android.StringCallback;
import in.zeta.android.commons.util.StringHelper;

import in.apollo.android.zetabridge.PluginManager.BasePlugin;

import java.io.IOException;
import java.io.InputStream;

public class TitlePlugin extends BasePlugin {
    private final StringCallback titleSetter;
    private static final String SERVICE_NAME = "Title";

    public TitlePlugin(FragmentActivity activity, StringCallback stringCallback) {
        super(SERVICE_NAME, activity);
        this.titleSetter = stringCallback;
    }

    @Override
    public ListenableFuture<JsonElement> ask(String actionType, JsonElement args) {
        if (!actionType.equals("setTitle")) return Futures.immediateFailedFuture(new Exception("Unknown action"));
        try {
            // Any primitive is accepted through its string form, so a number 5 sets the title "5".
            // Objects, arrays, JSON null and blank strings fail.
            if (args.isJsonPrimitive()) {
                String title = args.getAsString();
                if (StringHelper.isBlank(title)) {
                    return Futures.immediateFailedFuture(new Exception("Invalid args"));
                }
                titleSetter.onResult(title);
            } else {
                return Futures.immediateFailedFuture(new Exception("Invalid args"));
            }
        } catch (UnsupportedOperationException e) {
            return Futures.immediateFailedFuture(new Exception("Invalid args"));
        }
        // Resolves only after the callback has run.
        return Futures.immediateFuture(null);
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/title.js");
    }
}
