/*
 * Keeps webview log messages with their priorities in memory, grouped by WebviewLogKey.
 */
package in.apollo.android.logging;

import android.support.v4.util.Pair;

import com.google.common.collect.Multimap;

import javax.inject.Inject;

public class WebviewLogsStore implements WebviewSessionLogsManager {
    private final Multimap<WebviewLogKey, Pair<Integer,String>> webviewLogsMap = com.google.common.collect.ArrayListMultimap.create();

    @Inject
    public WebviewLogsStore() {
    }

    public void addLog(String sourceId, String shophookId, int priority, String message) {
        // A new key is created on every call, so each log gets its own entry even when the ids
        // repeat.
        webviewLogsMap.put(new WebviewLogKey(sourceId, shophookId), new Pair<>(priority, message));
    }

    @Override
    public Multimap<WebviewLogKey, Pair<Integer,String>> getWebviewLogs() {
        // Returns the live multimap itself, so callers see later additions and can change it.
        return webviewLogsMap;
    }
}
