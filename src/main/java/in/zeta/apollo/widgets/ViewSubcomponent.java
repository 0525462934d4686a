/*
 * A Dagger subcomponent exposing an AnalyticsTracker and a UriRewriter to widgets.
 */
package in.zeta.apollo.widgets;

import dagger.Subcomponent;

import in.zeta.apollo.analytics.AnalyticsTracker;

@Subcomponent
public interface ViewSubcomponent {
    AnalyticsTracker analyticsTracker();

    UriRewriter uriRewriter();
}
