/*
 * Dagger subcomponent that injects the webview session logs viewer activity; injectActivity simply
 * delegates to inject.
 */
package in.apollo.android.logging;

import dagger.Subcomponent;

import in.apollo.android.logging.ui.WebviewSessionLogsViewerActivity;

@Subcomponent
public interface LogsViewerSubcomponent {

    void inject(WebviewSessionLogsViewerActivity activity);

    default void injectActivity(WebviewSessionLogsViewerActivity activity) {
        inject(activity);
    }
}
