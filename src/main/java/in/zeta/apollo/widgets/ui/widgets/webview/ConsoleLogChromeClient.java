package in.zeta.apollo.widgets.ui.widgets.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import timber.log.Timber;

/**
 * Chrome client that shows the page's console messages in the Android log, at their level.
 */
public class ConsoleLogChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String logMessage = "Message from page javascript: [" + consoleMessage.sourceId() + ": "
                + consoleMessage.lineNumber() + "]" + consoleMessage.message();
        switch (consoleMessage.messageLevel()) {
            case ERROR:
                Timber.e(logMessage);
                break;
            case WARNING:
                Timber.w(logMessage);
                break;
            default:
                Timber.d(logMessage);
        }
        return true;
    }
}
