/*
 * Renders an underscore template string with JSON data and returns the text as a future. The three
 * overloads differ only in an optional third argument, either a StorageBackend or a card id, and
 * CardTemplateRenderer uses the two-argument form.
 */
package in.apollo.android.templating_engine;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;

import in.apollo.android.zetlet.StorageBackend;

public interface UnderscoreTemplatingEngine {
    ListenableFuture<String> render(String templateString,
                                    JsonObject data,
                                    StorageBackend store);

    ListenableFuture<String> render(String templateString,
                                    JsonObject model,
                                    String cardId);

    ListenableFuture<String> render(String templateString,
                                    JsonObject data);
}
