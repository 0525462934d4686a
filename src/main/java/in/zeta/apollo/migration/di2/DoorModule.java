package in.zeta.apollo.migration.di2;

import android.app.Application;
import android.net.SSLCertificateSocketFactory;

import dagger.Module;
import dagger.Provides;
import dagger.internal.Preconditions;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.door.DoorConnectionParams;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.door.DoorServiceImpl;
import in.zeta.apollo.door.ReconnectingTransport;
import in.zeta.apollo.door.model.SslConfig;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Named;
import javax.net.ssl.SSLSocketFactory;

@Module
public class DoorModule {

    private final DoorConnectionParams endpoint;
    private final Application application;
    private final SslConfig doorConfig;

    public DoorModule(DoorConnectionParams endpoint, Application application, SslConfig doorConfig) {
        this.endpoint = endpoint;
        this.application = application;
        this.doorConfig = Preconditions.checkNotNull(doorConfig);
    }

    @Provides
    @Named("door")
    public DoorService provideDoor(@Named("transport") ReconnectingTransport transport,
                                   @Named("pushMessageHandler") PushMessageHandler pushMessageHandler,
                                   @Named("uaInfoGenerator") UAInfoProvider uaInfoProvider) {
        return new DoorServiceImpl(transport, pushMessageHandler, uaInfoProvider);
    }

    @Provides
    @Named("transport")
    public ReconnectingTransport provideTransport() {
        final SSLSocketFactory socketFactory;
        final int version = 0;

        // Pinned factory when pinning is on, else the default one
        if (doorConfig.isSslPinningEnabled()) {
            socketFactory = com.datatheorem.android.trustkit.TrustKit.getInstance()
                    .getSSLSocketFactory(endpoint.tlsHost);
        } else if (doorConfig.getEnableSsl()) {
            socketFactory = SSLCertificateSocketFactory.getDefault(version, null);
        } else {
            socketFactory = SSLCertificateSocketFactory.getDefault(version, null);
        }

        return new ReconnectingTransport(endpoint, socketFactory, "");
    }
}
