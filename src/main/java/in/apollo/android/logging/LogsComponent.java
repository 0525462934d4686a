/*
 * Exposes the logs viewer subcomponent for injecting the webview logs activity.
 */
package in.apollo.android.logging;

public interface LogsComponent {
    LogsViewerSubcomponent getLogsViewerComponent();
}
