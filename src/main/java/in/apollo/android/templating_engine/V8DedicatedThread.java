/*
 * Runs underscore templates in one V8 JavaScript runtime that is confined to a single Android
 * looper thread. start creates the handler, and initV8 then queues creation of the runtime and the
 * loading of its scripts. Each render method builds a script string and posts a task that
 * evaluates it and completes a future. Because every use of the runtime goes through one handler,
 * scripts run one at a time in queue order, unless a render uses the immediate priority, which
 * jumps ahead.
 */
package in.apollo.android.templating_engine;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.LogPrinter;

import com.eclipsesource.v8.V8;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.apollo.android.js.V8Bridge;
import in.apollo.android.zetlet.StorageBackend;
import in.zeta.android.helpers.KvStoreHelper;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.lang.reflect.Type;
import java.util.Map;

import timber.log.Timber;

public class V8DedicatedThread extends HandlerThread {
    private static final String QUEUE_POSTING_FAILURE_MESSAGE = "V8DedicatedThread: Task failed to be added to message queue.";

    private static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    private static final Gson JS_STRING_ENCODER = new Gson();

    private AnalyticsTracker zetaAnalyticsManager;
    private Gson gson;
    private KvStoreHelper kvStoreHelper;
    /**
     * Created and used only inside tasks posted to v8Handler, so it stays null until the init task
     * has run.
     */
    private V8 v8;
    private Handler v8Handler;

    public V8DedicatedThread(String name) {
        super(name);
    }

    @Override
    public synchronized void start() {
        super.start();

        // Set priority of thread to max.
        setPriority(MAX_PRIORITY);

        // getLooper blocks until this thread has prepared its looper, so the handler below is
        // always bound to this thread's queue.
        Looper looper = getLooper();

        v8Handler = new Handler(looper);

        //Debug logs for v8 handler and thread looper.
        v8Handler.dump(new LogPrinter(Log.DEBUG, "V8Handler"), "");
        looper.setMessageLogging(new LogPrinter(Log.DEBUG, "V8Looper"));

        Timber.d("V8DedicatedThread: V8 thread started.");
    }

    synchronized void initV8(Context context, Console console, KvStoreHelper kvStoreHelper, TemplatingHelper templatingHelper, AnalyticsTracker analyticsManager, Gson gson) {
        this.zetaAnalyticsManager = analyticsManager;
        this.gson = gson;
        this.kvStoreHelper = kvStoreHelper;
        // Handler.post returns false when the looper is exiting; the setup is then dropped and the
        // runtime is never created, with only a log line and an analytics event to record it.
        if (!v8Handler.post(() -> {
            v8 = V8.createV8Runtime(null, context.getApplicationInfo().dataDir);
            V8Bridge.bind("consoleHelper", console, v8);
            V8Bridge.bind("kvStoreHelper", kvStoreHelper, v8);

            // The underscore library must load before any render, because every render script
            // calls _.template.
            v8.executeScript(templatingHelper.getUnderScoreMinV2());
            v8.executeScript(templatingHelper.getKvStore());
            v8.executeScript(templatingHelper.getConsole());
        })) {
            analyticsManager.logEvent("V8DedicatedThread: failed to add message to looper.");
            Timber.e("V8DedicatedThread: V8 object initialization failed.");
        }
    }

    synchronized ListenableFuture<String> renderTemplate(String dataTemplate, JsonObject data) {
        return renderTemplateWithPriority(dataTemplate, data, "normal");
    }

    synchronized ListenableFuture<String> renderTemplateWithPriority(
            String dataTemplate,
            JsonObject data,
            String priority) {

        ListenableFuture<String> res;
        if (dataTemplate == null) {
            res = Futures.immediateFailedFuture(new Throwable("Data template is null"));
            return res;
        }

        SettableFuture<String> future = SettableFuture.create();
        res = future;

        try {
            Runnable task = createRenderTask(future, dataTemplate, data);
            // If posting throws, a failed future replaces the SettableFuture, which is then never
            // completed.
            postTask(task, priority);
        } catch (Exception e) {
            res = Futures.immediateFailedFuture(e);
        }

        return res;
    }

    synchronized ListenableFuture<String> renderTemplateWithStore(
            String dataTemplate,
            JsonObject data,
            StorageBackend storageState) {

        ListenableFuture<String> res;
        if (dataTemplate == null) {
            res = Futures.immediateFailedFuture(new Throwable("Data template is null"));
            return res;
        }
        SettableFuture<String> future = SettableFuture.create();
        res = future;

        //Execute String Script sets the declared value in the global scope
        StringBuilder script = new StringBuilder();

        // The store is serialised before the task is queued, so the script sees the store as it
        // was at call time, not as it is when the task runs.
        String privateStoreString = gson.toJson(storageState.getStore());

        script.append("privateStore=")
                .append(privateStoreString)
                .append(";");

        // The template call is the script's last statement, so its string value becomes the
        // script's result; with data {"a":1} the script ends compiledTemplate({"a":1});.
        script.append("var compiledTemplate = _.template(")
                .append(toJsStringLiteral(" ".concat(dataTemplate)))
                .append(");")
                .append("compiledTemplate(")
                .append(data)
                .append(");");

        Runnable task = () -> {
            try {
                String result = v8.executeStringScript(script.toString());
                // Reads back the private map held by the store helper that was bound into the
                // runtime as kvStoreHelper.
                String privateMapString = kvStoreHelper.getStoredPrivateMap();

                Map<String, String> privateStore = gson.fromJson(privateMapString, MAP_TYPE);

                // The caller's store is replaced, not merged; if the stored map parses to null,
                // the store ends up empty.
                storageState.getStore().clear();
                if (privateStore != null) {
                    storageState.getStore().putAll(privateStore);
                }

                future.set(result);
            } catch (Exception e) {
                future.setException(e);
            }
        };

        try {
            postTask(task, "normal");
        } catch (Exception e) {
            res = Futures.immediateFailedFuture(e);
        }

        return res;
    }

    private void postTask(Runnable task, String priority) throws Exception {
        boolean successfullyAdded;

        // The match ignores case, so IMMEDIATE also jumps ahead; any other value, including null
        // or normal, goes to the back of the queue.
        if ("immediate".equalsIgnoreCase(priority)) {
            successfullyAdded = v8Handler.postAtFrontOfQueue(task);
        } else {
            successfullyAdded = v8Handler.post(task);
        }

        if (!successfullyAdded) {
            zetaAnalyticsManager.logEvent("V8DedicatedThread: failed to add message to looper.");
            Timber.e(QUEUE_POSTING_FAILURE_MESSAGE);
            throw new Exception(QUEUE_POSTING_FAILURE_MESSAGE);
        }
    }

    /**
     * Unlike the store-backed path, a script error here is only logged, and the future completes
     * with null instead of failing.
     */
    private Runnable createRenderTask(SettableFuture<String> future, String dataTemplate, JsonObject data) {
        return () -> {
            try {
                StringBuilder res = new StringBuilder();
                res.append("var compiledTemplate = _.template(").append(toJsStringLiteral(dataTemplate)).append(");")
                        .append("compiledTemplate(").append(String.valueOf(data)).append(");");
                String template = res.toString();
                String resp = v8.executeStringScript(template);
                future.set(resp);
            } catch (Exception e) {
                Timber.w(e);
                future.set(null);
            }
        };
    }

    /**
     * Gson writes a string as a quoted JSON string, which is also a valid JavaScript literal; for
     * example, He said "hi" becomes "He said \"hi\"", quotes included.
     */
    private static String toJsStringLiteral(String value) {
        return JS_STRING_ENCODER.toJson(value);
    }
}
