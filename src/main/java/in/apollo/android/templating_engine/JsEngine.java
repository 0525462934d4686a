/*
 * Sets up a Duktape JavaScript context at construction and keeps it for the object's lifetime.
 * createDuktape exposes three Java objects to scripts as the globals helper, console and
 * analyticsReporter. It then installs a module resolver and loads the underscore and kvstore
 * modules into the globals _ and kvStore. The context is native and owned by this object, so close
 * must be called once the engine is no longer needed.
 */
package in.apollo.android.templating_engine;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.duktape.Duktape;

import in.apollo.android.templating_engine.helpers.AnalyticsReporter;
import in.apollo.android.templating_engine.helpers.Console;
import in.apollo.android.templating_engine.helpers.TemplatingHelper;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.helpers.KvStoreHelper;
import in.zeta.android.helpers.KvStoreHelperImpl;
import in.zeta.apollo.analytics.AnalyticsTracker;

import java.lang.reflect.Type;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class JsEngine {
    private static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {
    }.getType();

    private final Gson gson = new Gson();
    private final Duktape duktape;

    private final TemplatingHelper templatingHelper;
    private final Console console;
    private final ThreadPoolService threadPoolService;
    private final AnalyticsReporter analyticsReporter;
    private final AnalyticsTracker zetaAnalyticsManager;
    private final KvStoreHelper kvStoreHelper;
    private final AppDataStore appDataProvider;

    @Inject
    public JsEngine(TemplatingHelper templatingHelper,
                    Console console,
                    @Named("bgpool") ThreadPoolService threadPoolService,
                    AnalyticsReporter analyticsReporter,
                    AnalyticsTracker zetaAnalyticsManager,
                    AppDataStore appDataProvider,
                    Context context, Gson gson) {

        this.templatingHelper = templatingHelper;
        this.console = console;
        this.threadPoolService = threadPoolService;
        this.analyticsReporter = analyticsReporter;
        this.zetaAnalyticsManager = zetaAnalyticsManager;
        // Built here from the injected Context and Gson; the gson field above is a separate
        // instance.
        this.kvStoreHelper = new KvStoreHelperImpl(gson, context);
        this.appDataProvider = appDataProvider;

        // Must stay last: createDuktape reads templatingHelper, console and analyticsReporter,
        // which would still be null if it ran before they were assigned.
        this.duktape = createDuktape();
    }

    private Duktape createDuktape() {
        Duktape duktape = Duktape.create();
        // Each set call exposes the object to scripts under the given global name through the
        // given type, so scripts reach it only through that type's methods.
        duktape.set("helper", TemplatingHelper.class, templatingHelper);
        duktape.set("console", Console.class, console);
        duktape.set("analyticsReporter", AnalyticsReporter.class, analyticsReporter);

        // module resolver for require(): serves underscore and kvstore through the bound helper
        String bootStrapJs =
                "Duktape.modSearch = function (id) {\n" +
                        "  if (id == \"underscore\") { " +
                        "  return helper.getUnderScoreMin();" +
                        "  }" +
                        "   if (id == \"kvstore\") { " +
                        "  return helper.getKvStore();" +
                        "  }" +
                        "    throw new Error('cannot find module: ' + id);" +
                        "  };";

        // Appended to the same script so the resolver is defined before these require calls run.
        // Each require executes the text the helper returns as module source, then takes the _ or
        // kvStore export from it.
        bootStrapJs += "var _ = require('underscore')._; " +
                "var kvStore = require('kvstore').kvStore; ";
        try {
            duktape.evaluate(bootStrapJs);
        } catch (RuntimeException e) {
            // Releases the native context before rethrowing, because the constructor then fails
            // and no caller ever gets an object to close.
            duktape.close();
            throw e;
        }
        return duktape;
    }

    /**
     * Releases the native Duktape context. The engine must not be used after this call.
     */
    public void close() {
        duktape.close();
    }
}
