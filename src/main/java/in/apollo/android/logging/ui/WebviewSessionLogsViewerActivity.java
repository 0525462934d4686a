/*
 * Shows the webview console logs held by the injected manager as a vertical scrolling list. It
 * also offers static helpers for launching this screen and for recognising its deep link.
 */
package in.apollo.android.logging.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import in.apollo.android.logging.LoggingResources.LayoutResources;
import in.apollo.android.logging.LoggingResources.ViewIdResources;
import in.apollo.android.logging.LogsComponent;
import in.apollo.android.logging.WebviewSessionLogsManager;
import in.apollo.android.logging.ui.adapter.WebviewLogsAdapter;
import in.zeta.android.commons.di.DependencyHolder;

import javax.inject.Inject;

public class WebviewSessionLogsViewerActivity extends AppCompatActivity {

    /**
     * Set by the injection call in onCreate and null before that call, so it must not be read
     * earlier.
     */
    @Inject
    WebviewSessionLogsManager webviewSessionLogsManager;

    private static final String DEEPLINKING_AUTHORITY = "showWebviewLogs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LogsComponent) DependencyHolder.getDependencyComponent())
                .getLogsViewerComponent().injectActivity(this);
        setContentView(LayoutResources.activity_webview_session_logs_viewer);
        RecyclerView recyclerView = (RecyclerView)findViewById(ViewIdResources.recyclerView);
        // The adapter copies the log entries once here, so entries added later do not appear until
        // the activity is created again.
        WebviewLogsAdapter webviewLogsAdapter = new WebviewLogsAdapter(webviewSessionLogsManager.getWebviewLogs());
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(webviewLogsAdapter);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, WebviewSessionLogsViewerActivity.class);
    }

    /**
     * Matches only the URI authority, ignoring case, so a URI whose authority is SHOWWEBVIEWLOGS
     * with any scheme or path qualifies. A URI with no authority gives false.
     */
    public static boolean isWebviewLogsUri(Uri uri) {
        return DEEPLINKING_AUTHORITY.equalsIgnoreCase(uri.getAuthority());
    }
}
