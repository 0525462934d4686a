/*
 * Dagger module that builds the Door client and its transport from the connection params and SSL
 * config it is given. provideTransport chooses the socket factory from the pinning flag and wraps
 * it in a new ReconnectingTransport. provideDoorClient combines that transport with the push
 * handler and user-agent info.
 */
package in.zeta.apollo.door;

import android.app.Application;
import android.net.SSLCertificateSocketFactory;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.model.SslConfig;
import in.zeta.apollo.push.PushMessageHandler;

import javax.net.ssl.SSLSocketFactory;

@Module
public class DoorModule {

    private final DoorConnectionParams endpoint;

    private final SslConfig doorConfig;

    public DoorModule(DoorConnectionParams endpoint,
                      Application application,
                      SslConfig doorConfig) {
        this.endpoint = endpoint;
        this.application = application;
        // Throws NullPointerException at construction because provideTransport reads doorConfig
        // later; endpoint and application are stored unchecked.
        dagger.internal.Preconditions.checkNotNull(doorConfig);
        this.doorConfig = doorConfig;
    }

    private final Application application;

    @Provides
    public DoorService provideDoorClient(ReconnectingTransport reconnectingTransport,
                                         PushMessageHandler pushMessageHandler,
                                         UAInfoProvider uaInfoProvider) {
        return new DoorServiceImpl(reconnectingTransport, pushMessageHandler, uaInfoProvider);
    }

    @Provides
    public ReconnectingTransport provideTransport() {
        SSLSocketFactory socketFactory;
        // With pinning on, sockets come from TrustKit's factory for endpoint.tlsHost, so
        // certificate checks follow TrustKit's setup for that host.
        if (doorConfig.isSslPinningEnabled()) {
            socketFactory = com.datatheorem.android.trustkit.TrustKit.getInstance()
                    .getSSLSocketFactory(endpoint.tlsHost);
        } else {
            // Handshake timeout 0 means no timeout, and a null cache means TLS sessions are not
            // cached.
            socketFactory = (SSLSocketFactory) SSLCertificateSocketFactory.getDefault(0, null);
        }
        // Has no scope annotation, so each injection gets a separate transport.
        return new ReconnectingTransport(endpoint, socketFactory, "ApolloDoor");
    }
}
