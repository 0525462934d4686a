/*
 * Holds two SSL switches. Pinning counts as enabled only when SSL itself is on, so (false, true)
 * reports pinning off.
 */
package in.zeta.apollo.door.model;

public class SslConfig {

    private final boolean enableSsl;
    private final boolean enableSslPinning;

    public SslConfig(boolean enableSsl, boolean enableSslPinning) {
        this.enableSsl = enableSsl;
        this.enableSslPinning = enableSslPinning;
    }

    public boolean getEnableSsl() {
        return enableSsl;
    }

    public boolean isSslPinningEnabled() {
        return enableSsl && enableSslPinning;
    }
}
