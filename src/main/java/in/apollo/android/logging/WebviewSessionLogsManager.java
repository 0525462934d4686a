package in.apollo.android.logging;

import android.support.v4.util.Pair;

import com.google.common.collect.Multimap;

/**
 * The web-view console logs of this session, as the log viewer reads them.
 */
public interface WebviewSessionLogsManager {
    Multimap<WebviewLogKey, Pair<Integer, String>> getWebviewLogs();
}
