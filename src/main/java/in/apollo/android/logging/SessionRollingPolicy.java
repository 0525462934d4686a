/*
 * Fixed-window log rolling that also counts how many rollovers this policy instance has completed.
 */
package in.apollo.android.logging;

import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RolloverFailure;

public class SessionRollingPolicy  extends FixedWindowRollingPolicy {

    public int currentSessionRollOverCount;

    @Override
    public void rollover() throws RolloverFailure {
        super.rollover();
        // Counted only after super.rollover() returns, so a RolloverFailure leaves the count
        // unchanged.
        currentSessionRollOverCount++;
    }
}
