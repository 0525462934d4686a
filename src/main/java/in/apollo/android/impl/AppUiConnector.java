/*
 * Connects apollo UI requests to the host app. Widget lookups resolve the Uri's string form
 * through the DeeplinkRouter. JSON requests go to an external DrawerHost when one is set. Without
 * that host, requestJson still returns a future, which is completed with null on the background
 * pool. The external host can be set or replaced at any time, and each request reads its current
 * value.
 */
package in.apollo.android.impl;

import android.content.Context;
import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.DrawerHost;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.apollo.widgets.fragment.FragmentFactory;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * UI Connector for entry of data outside apollo.
 */
public class AppUiConnector implements DrawerHost {

    private final Context context;
    private final DeeplinkRouter apolloDeepLinkResolver;
    private final ThreadPoolService bgThreadPool;
    private final Gson gson;
    private DrawerHost externalAppBaseUIConnector;

    @Inject
    public AppUiConnector(Context context, DeeplinkRouter apolloDeepLinkResolver, @Named("bgpool") ThreadPoolService bgThreadPool, Gson gson) {
        this.context = context;
        this.apolloDeepLinkResolver = apolloDeepLinkResolver;
        this.bgThreadPool = bgThreadPool;
        this.gson = gson;
    }

    /**
     * Optional. Until it is set, requestJson completes with null.
     */
    public void setExternalAppBaseUIConnector(DrawerHost externalAppBaseUIConnector) {
        this.externalAppBaseUIConnector = externalAppBaseUIConnector;
    }

    @Override
    public FragmentFactory loadWidget(Uri uri) {
        // The router receives the full string form of the Uri, including any query.
        return apolloDeepLinkResolver.resolveWidget(uri.toString());
    }

    /**
     * Delegates to the external connector if one is set, otherwise completes with null.
     */
    @Override
    public ListenableFuture<JsonObject> requestJson(String moduleId, String containerId) {
        ListenableFuture<JsonObject> future;
        // The field is read once per call, so a host set after this point affects only later
        // requests.
        if (externalAppBaseUIConnector != null) {
            future = externalAppBaseUIConnector.requestJson(moduleId, containerId);
        } else {
            final SettableFuture<JsonObject> pending = SettableFuture.create();
            future = pending;
            // The element is a JsonNull, so isJsonNull() holds and the future is set to null;
            // callers get null rather than a failed future.
            bgThreadPool.execute(() -> {
                JsonElement result = new JsonNull();
                if (result.isJsonNull()) {
                    pending.set(null);
                } else {
                    pending.set(result.getAsJsonObject());
                }
            });
        }
        return future;
    }
}
