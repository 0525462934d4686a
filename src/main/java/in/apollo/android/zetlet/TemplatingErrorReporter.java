/*
 * Logs a templating failure and sends an analytics event named after the template id, carrying
 * that id and the throwable's message.
 */
package in.apollo.android.zetlet;

import android.os.Bundle;

import logging.core.Logger;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Inject;

public class TemplatingErrorReporter {
    private final AnalyticsTracker zetaAnalyticsManager;

    @Inject
    public TemplatingErrorReporter(AnalyticsTracker zetaAnalyticsManager) {
        this.zetaAnalyticsManager = zetaAnalyticsManager;
    }

    public void reportTemplatingError(String templateId, Throwable throwable) {
        Logger.d(throwable,"Encountered templating error for templateID: " + templateId);

        Bundle bundle = new Bundle();
        bundle.putString("templateID", templateId);
        // getMessage can return null, in which case the bundle stores a null error value.
        bundle.putString("error", throwable.getMessage());
        zetaAnalyticsManager.logEvent(templateId, bundle);
    }
}
