/*
 * Carries bridge calls through JavaScript prompt dialogs on Android versions before API 17. Page
 * script puts a prefixed command in the prompt's default value. The inner handler parses it, calls
 * the JsBridgeApi given at construction, and the client confirms the prompt with the handler's
 * reply. Prompts that are not bridge commands, and every prompt on newer versions, go to the
 * console-logging parent client.
 */
package in.apollo.android.w;

import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import in.zeta.apollo.widgets.ui.widgets.webview.ConsoleLogChromeClient;

public class PromptBridgeChromeClient extends ConsoleLogChromeClient {

    private final JsPromptHandler promptJsApiAdapter;

    public PromptBridgeChromeClient(JsBridgeApi jsApi) {
        promptJsApiAdapter = new JsPromptHandler(jsApi);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        // The prompt channel is used only below API 17; from that level on, every prompt goes
        // straight to the parent client.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String returnValue = promptJsApiAdapter.handlePrompt(message, defaultValue);
            // A null reply means the prompt was not a bridge command, so it is left for the parent
            // to show or handle.
            if (returnValue != null) {
                result.confirm(returnValue);
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * Turns one prompt into a bridge call and returns the text to confirm it with, or null when
     * the default value has neither prefix.
     */
    private static class JsPromptHandler {

        public static final String EXEC_PREFIX = "zeta:";
        /**
         * The two prefixes first differ at their fifth character, a colon against an underscore,
         * so a poll command never matches the exec check.
         */
        public static final String POLL_PREFIX = "zeta_poll:";

        private final JsBridgeApi jsApi;
        private final Gson gson = new Gson();

        JsPromptHandler(final JsBridgeApi jsApi) {
            this.jsApi = jsApi;
        }

        String handlePrompt(String message, String defaultValue) {
            String returnValue = null;
            // Example: a default value of zeta:["Geo","get","cb7"] with message {"x":1} calls
            // exec("Geo", "get", "{\"x\":1}", "cb7"); the prompt message itself carries the
            // argument JSON.
            if (defaultValue != null && defaultValue.startsWith(EXEC_PREFIX)) {
                JsonArray array =
                        gson.fromJson(defaultValue.substring(EXEC_PREFIX.length()),
                                JsonArray.class);
                String service = array.get(0).getAsString();
                String action = array.get(1).getAsString();
                String callbackId = array.get(2).getAsString();
                jsApi.exec(service, action, message, callbackId);
                // An empty string rather than null, so the prompt is confirmed here and not passed
                // on to the parent.
                returnValue = "";
            } else if (defaultValue != null && defaultValue.startsWith(POLL_PREFIX)) {
                // The poll reply is the drained callback JSON, which reaches the page as the
                // prompt's return value.
                returnValue = jsApi.retrieveJsMessages();
            }
            return returnValue;
        }
    }
}
