/*
 * Contract for a host that shows messages through a drawer activity, requests JSON from a URL with
 * a given method as a future, and resolves a URI to a widget fragment factory.
 */
package in.apollo.android;

import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;

import in.apollo.android.ui.activity.GenericDrawerLayoutActivity;
import in.zeta.apollo.widgets.fragment.FragmentFactory;

public interface DrawerHost {
    /**
     * By default the message is handed to the activity's toggleDrawer.
     */
    default void showMessage(GenericDrawerLayoutActivity context, String message) {
        context.toggleDrawer(message);
    }

    ListenableFuture<JsonObject> requestJson(String url, String method);

    FragmentFactory loadWidget(Uri uri);
}
