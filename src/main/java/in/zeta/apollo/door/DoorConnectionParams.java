/*
 * Immutable holder for a TLS host, port and compression flag, all fixed at construction.
 */
package in.zeta.apollo.door;

public final class DoorConnectionParams {

    public final String tlsHost;
    public final int tlsPort;
    public final boolean isCompressed;

    public DoorConnectionParams(String tlsHost, int tlsPort, boolean isCompressed) {
        this.tlsHost = tlsHost;
        this.tlsPort = tlsPort;
        this.isCompressed = isCompressed;
    }
}
