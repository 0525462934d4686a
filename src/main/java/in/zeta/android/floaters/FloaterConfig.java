/*
 * Holds a floater's package name, display name, initial delay and respawn window, fixed at
 * construction.
 */
package in.zeta.android.floaters;

import com.google.common.base.Strings;

public class FloaterConfig {
    private final String packageName;
    private final String displayName;
    private final long initialDelay;
    private final long respawnWindow;
    private long wakingTime;

    public FloaterConfig(String packageName, String displayName, long initialDelay, long
            respawnWindow) {
        this.packageName = packageName;
        this.displayName = displayName;
        this.initialDelay = initialDelay;
        this.respawnWindow = respawnWindow;
        this.wakingTime = 0;
    }

    /**
     * Null names passed to the constructor come back as empty strings, so neither name getter ever
     * returns null.
     */
    public String getPackageName() {
        return Strings.nullToEmpty(packageName);
    }

    public String getDisplayName() {
        return Strings.nullToEmpty(displayName);
    }

    public long getRespawnWindow() {
        return respawnWindow;
    }

    public long getInitialDelay() {
        return initialDelay;
    }
}
