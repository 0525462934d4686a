package in.apollo.android.connector;

import in.apollo.android.registry.IdFormatter;

/**
 * What the host app uses to take part in theming: its own theme id source, and a signal that the
 * theme changed.
 */
public interface ThemeConfigConnector {
    void setExternalThemeUpdateProvider(IdFormatter externalThemeUpdateProvider);

    void notifyThemeChanged();
}
