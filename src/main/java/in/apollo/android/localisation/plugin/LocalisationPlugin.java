/*
 * Gives a JavaScript module loaded from plugins/localisation.js translation lookup, under the
 * service name Localisation. ask handles only the getTranslation action. It parses the JSON
 * arguments into TranslationArgs, asks the injected LocalisationService for that id and language,
 * and wraps the string it gets back in a JsonPrimitive. An unknown action or arguments that cannot
 * be parsed return an already failed future instead of throwing.
 */
package in.apollo.android.localisation.plugin;

import android.support.v4.app.FragmentActivity;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import in.apollo.android.localisation.LocalisationComponent;
import in.apollo.android.localisation.LocalisationService;
import in.apollo.android.zetabridge.PluginManager;
import in.zeta.android.commons.di.DependencyHolder;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import timber.log.Timber;

public class LocalisationPlugin extends PluginManager.BasePlugin {

    private static final String ACTION_GET_TRANSLATION = "getTranslation";
    public static final String SERVICE_NAME = "Localisation";

    @Inject LocalisationService localisationService;

    /**
     * Injection runs inside the constructor, so localisationService is set before ask can be
     * called; the cast needs the global dependency component to be a LocalisationComponent, or it
     * throws.
     */
    public LocalisationPlugin(FragmentActivity activity) {
        super(SERVICE_NAME, activity);
        ((LocalisationComponent) DependencyHolder.getDependencyComponent()).localisationSubcomponent()
                .inject(this);

    }

    @Override
    public ListenableFuture<JsonElement> ask(String action, JsonElement args) {
        ListenableFuture<String> result;
        switch (action) {
            case ACTION_GET_TRANSLATION:
                // A parse error is logged and leaves argsObject null, which leads to the failed
                // future below.
                TranslationArgs argsObject = null;
                try {
                    argsObject = gson.fromJson(args, TranslationArgs.class);
                } catch (JsonParseException e) {
                    Timber.e("unable to parse TranslationArgs", e);
                }
                if (argsObject != null) {
                    result = localisationService.getTranslation(argsObject.getId(), argsObject.getLanguage());
                } else {
                    result = Futures.immediateFailedFuture(new Exception("translations not found"));
                }
                // A failed lookup passes through transform unchanged; only a successful string is
                // converted.
                return Futures.transform(result, new Function<String, JsonElement>() {
                    @Override
                    public JsonElement apply(String input) {
                        return new JsonPrimitive(input);
                    }
                });
            default:
                return Futures.immediateFailedFuture(new Exception("Unknown action"));
        }
    }

    @Override
    public InputStream getJsModuleStream() throws IOException {
        return activity.getAssets().open("plugins/localisation.js");
    }

    public static class TranslationArgs {
        private String id;
        private String language;
        private String text;

        public String getId() {
            return id;
        }

        public String getLanguage() {
            return language;
        }
    }
}
