/*
 * Reports a templating error to a debug log and to analytics.
 */
package in.zeta.android.templates;

import android.os.Bundle;

import timber.log.Timber;

import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Inject;

public class TemplateErrorReporter {

    private final AnalyticsTracker zetaAnalyticsManager;

    @Inject
    public TemplateErrorReporter(AnalyticsTracker zetaAnalyticsManager) {
        this.zetaAnalyticsManager = zetaAnalyticsManager;
    }

    public void reportError(String templateId, Throwable throwable) {
        Timber.d(throwable, "Encountered templating error for templateID: " + templateId);
        Bundle bundle = new Bundle();
        bundle.putString("templateID", templateId);
        bundle.putString("error", throwable.getMessage());
        // The event name is the template id itself, so each template gets its own event; the
        // bundle repeats the id and carries the throwable's message, which may be null.
        zetaAnalyticsManager.logEvent(templateId, bundle);
    }

}
