/*
 * Supplies a DoorService each time get() or createClient() is called. It takes one instance from
 * each of its three providers and passes them to DoorModule.provideDoorClient. A null result is
 * rejected, so callers never receive null. Because the providers are called again on every
 * request, whether two services share a ReconnectingTransport depends only on how that provider is
 * scoped.
 */
package in.zeta.apollo.door;

import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.push.PushMessageHandler;

import javax.inject.Provider;

public final class ClientProviderFactory implements dagger.internal.Factory<DoorService> {
    private final DoorModule module;

    private final Provider<ReconnectingTransport> reconnectingTransportProvider;

    private final Provider<PushMessageHandler> pushMessageHandlerProvider;

    private final Provider<UAInfoProvider> uaInfoGeneratorProvider;

    public ClientProviderFactory(DoorModule module,
                                 Provider<ReconnectingTransport> reconnectingTransportProvider,
                                 Provider<PushMessageHandler> pushMessageHandlerProvider,
                                 Provider<UAInfoProvider> uaInfoGeneratorProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, at the first get().
        assert module != null;
        this.module = module;
        assert reconnectingTransportProvider != null;
        this.reconnectingTransportProvider = reconnectingTransportProvider;
        assert pushMessageHandlerProvider != null;
        this.pushMessageHandlerProvider = pushMessageHandlerProvider;
        assert uaInfoGeneratorProvider != null;
        this.uaInfoGeneratorProvider = uaInfoGeneratorProvider;
    }

    @Override
    public DoorService get() {
        return createClient();
    }

    /**
     * The providers are called in the order transport, push handler, user-agent info, and each
     * value goes straight into the module call.
     */
    public DoorService createClient() {
        // dagger's checkNotNull throws NullPointerException with this message if provideDoorClient
        // returns null.
        return dagger.internal.Preconditions.checkNotNull(
                module.provideDoorClient(
                        reconnectingTransportProvider.get(),
                        pushMessageHandlerProvider.get(),
                        uaInfoGeneratorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<DoorService> create(DoorModule module,
                                                   Provider<ReconnectingTransport> reconnectingTransportProvider,
                                                   Provider<PushMessageHandler> pushMessageHandlerProvider,
                                                   Provider<UAInfoProvider> uaInfoGeneratorProvider) {
        return new ClientProviderFactory(module, reconnectingTransportProvider, pushMessageHandlerProvider, uaInfoGeneratorProvider);
    }
}
