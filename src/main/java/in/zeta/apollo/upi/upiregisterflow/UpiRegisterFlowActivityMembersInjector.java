/*
 * Fills the four dependency fields of a UpiRegisterFlowActivity: remote UPI service, push handler,
 * data connector and analytics tracker. Providers are stored once when the injector is built. Each
 * injectMembers call copies one value from every provider into the activity's same-named field.
 * The same injector can serve any number of activity instances.
 */
package in.zeta.apollo.upi.upiregisterflow;

import dagger.MembersInjector;

import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.upi.UpiAnalyticsTracker;
import in.zeta.apollo.upi.data.DataConnector;
import in.zeta.apollo.upi.upiservice.UpiRemoteService;

import javax.inject.Provider;

public final class UpiRegisterFlowActivityMembersInjector
        implements MembersInjector<UpiRegisterFlowActivity> {
    private final Provider<UpiRemoteService> upiRemoteServiceProvider;

    private final Provider<PushMessageHandler> pushMessageHandlerProvider;

    private final Provider<DataConnector> dataConnectorProvider;

    private final Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider;

    public UpiRegisterFlowActivityMembersInjector(Provider<UpiRemoteService> upiRemoteServiceProvider,
            Provider<PushMessageHandler> pushMessageHandlerProvider,
            Provider<DataConnector> dataConnectorProvider,
            Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {
        // These are asserts, so a null provider is only caught when assertions are enabled.
        // Otherwise it fails at the first injectMembers call.
        assert upiRemoteServiceProvider != null;
        this.upiRemoteServiceProvider = upiRemoteServiceProvider;
        assert pushMessageHandlerProvider != null;
        this.pushMessageHandlerProvider = pushMessageHandlerProvider;
        assert dataConnectorProvider != null;
        this.dataConnectorProvider = dataConnectorProvider;
        assert upiAnalyticsConnectorProvider != null;
        this.upiAnalyticsConnectorProvider = upiAnalyticsConnectorProvider;
    }

    public static MembersInjector<UpiRegisterFlowActivity> create(
            Provider<UpiRemoteService> upiRemoteServiceProvider,
            Provider<PushMessageHandler> pushMessageHandlerProvider,
            Provider<DataConnector> dataConnectorProvider,
            Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {
        return new UpiRegisterFlowActivityMembersInjector(upiRemoteServiceProvider,
                pushMessageHandlerProvider,
                dataConnectorProvider,
                upiAnalyticsConnectorProvider);
    }

    @Override
    public void injectMembers(UpiRegisterFlowActivity instance) {
        // A null activity throws before any provider is asked, so nothing is half-injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field receives whatever its provider returns on this call. Whether that object is
        // shared depends on the binding's scope. The fields must remain visible to this package.
        instance.upiRemoteService = upiRemoteServiceProvider.get();
        instance.pushMessageHandler = pushMessageHandlerProvider.get();
        instance.dataConnector = dataConnectorProvider.get();
        instance.upiAnalyticsConnector = upiAnalyticsConnectorProvider.get();
    }
}
