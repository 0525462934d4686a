/*
 * Fills the dependency fields of a UpiRegisterFlowFragment through Dagger's MembersInjector
 * contract. Five providers are captured once at construction: remote UPI service, permission
 * scenario manager, push message handler, data connector and analytics tracker. Each injectMembers
 * call reads one value from every provider and assigns it to the fragment's field of the same
 * name. The fragment's fields stay null until this has run.
 */
package in.zeta.apollo.upi.upiregisterflow;

import dagger.MembersInjector;

import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.upi.UpiAnalyticsTracker;
import in.zeta.apollo.upi.data.DataConnector;
import in.zeta.apollo.upi.upiservice.UpiRemoteService;

import javax.inject.Provider;

public final class PermissionUpiRegisterFlowActivityMembersInjector implements MembersInjector<UpiRegisterFlowFragment> {
    private final Provider<UpiRemoteService> upiRemoteServiceProvider;

    private final Provider<PermissionScenarioManager> permissionManagerProvider;

    private final Provider<PushMessageHandler> pushMessageHandlerProvider;

    private final Provider<DataConnector> dataConnectorProvider;

    private final Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider;

    public PermissionUpiRegisterFlowActivityMembersInjector(Provider<UpiRemoteService> upiRemoteServiceProvider,
                                                            Provider<PermissionScenarioManager> permissionManagerProvider,
                                                            Provider<PushMessageHandler> pushMessageHandlerProvider,
                                                            Provider<DataConnector> dataConnectorProvider,
                                                            Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {
        // These checks are asserts, so they take effect only when assertions are enabled.
        // Otherwise a null provider surfaces later as a NullPointerException from get inside
        // injectMembers.
        assert upiRemoteServiceProvider != null;
        this.upiRemoteServiceProvider = upiRemoteServiceProvider;
        assert permissionManagerProvider != null;
        this.permissionManagerProvider = permissionManagerProvider;
        assert pushMessageHandlerProvider != null;
        this.pushMessageHandlerProvider = pushMessageHandlerProvider;
        assert dataConnectorProvider != null;
        this.dataConnectorProvider = dataConnectorProvider;
        assert upiAnalyticsConnectorProvider != null;
        this.upiAnalyticsConnectorProvider = upiAnalyticsConnectorProvider;
    }

    /**
     * This static factory forwards its arguments unchanged to the constructor. The argument order
     * must match the constructor's, because the types alone do not reorder them.
     */
    public static MembersInjector<UpiRegisterFlowFragment> create(
            Provider<UpiRemoteService> upiRemoteServiceProvider,
            Provider<PermissionScenarioManager> permissionManagerProvider,
            Provider<PushMessageHandler> pushMessageHandlerProvider,
            Provider<DataConnector> dataConnectorProvider,
            Provider<UpiAnalyticsTracker> upiAnalyticsConnectorProvider) {
        return new PermissionUpiRegisterFlowActivityMembersInjector(upiRemoteServiceProvider,
                permissionManagerProvider,
                pushMessageHandlerProvider,
                dataConnectorProvider,
                upiAnalyticsConnectorProvider);
    }

    @Override
    public void injectMembers(UpiRegisterFlowFragment instance) {
        // A null fragment is rejected before any provider is touched, so no partial injection
        // happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call reads every provider once, so scoping of each binding decides whether
        // instances are shared across fragments. The fragment's fields must stay non-private,
        // since they are assigned directly from this package.
        instance.upiRemoteService = upiRemoteServiceProvider.get();
        instance.permissionManager = permissionManagerProvider.get();
        instance.pushMessageHandler = pushMessageHandlerProvider.get();
        instance.dataConnector = dataConnectorProvider.get();
        instance.upiAnalyticsConnector = upiAnalyticsConnectorProvider.get();
    }
}
