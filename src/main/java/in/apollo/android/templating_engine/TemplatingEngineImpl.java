/*
 * Exposes template rendering to the rest of the app by passing every render call to one
 * V8DedicatedThread, which runs underscore templates in a V8 runtime off the caller's thread. The
 * constructor starts that thread and then queues the runtime setup, so results always arrive as
 * futures completed on that thread.
 */
package in.apollo.android.templating_engine;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.apollo.android.zetlet.StorageBackend;
import in.zeta.android.helpers.KvStoreHelper;
import in.zeta.android.helpers.KvStoreHelperImpl;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Named;

public class TemplatingEngineImpl implements UnderscoreTemplatingEngine {
    private final KvStoreHelper kvStoreHelper;
    private final V8DedicatedThread v8DedicatedThread;

    @Inject
    public TemplatingEngineImpl(Context context, Gson gson,
                                TemplatingHelper templatingHelper,
                                Console consoleHelper,
                                @Named("v8-dedicated-thread") V8DedicatedThread v8DedicatedThread,
                                AnalyticsTracker analyticsManager) {
        this.v8DedicatedThread = v8DedicatedThread;
        // The same store helper instance goes to initV8, which binds it into the JavaScript
        // runtime; store-backed renders later read it back.
        kvStoreHelper = new KvStoreHelperImpl(gson, context);
        // start must come first because it creates the handler that initV8 posts to.
        v8DedicatedThread.start();
        v8DedicatedThread.initV8(context, consoleHelper, kvStoreHelper, templatingHelper, analyticsManager, gson);
    }

    @Override
    public ListenableFuture<String> render(String dataTemplate, JsonObject data) {
        return v8DedicatedThread.renderTemplate(dataTemplate, data);
    }

    @Override
    public ListenableFuture<String> render(String dataTemplate, JsonObject data, String priority) {
        return v8DedicatedThread.renderTemplateWithPriority(dataTemplate, data, priority);
    }

    @Override
    public ListenableFuture<String> render(String dataTemplate, JsonObject data, StorageBackend storageBackend) {
        return v8DedicatedThread.renderTemplateWithStore(dataTemplate, data, storageBackend);
    }
}
