/*
 * Builds and holds the app's dependency graph and hands out its subcomponents through the many
 * provider interfaces this class implements. initializeComponents parses the configured host and
 * port into door connection parameters and creates the modules. It builds the AppComponent into a
 * static field, creates each subcomponent once and caches it, then registers this object with
 * DependencyHolder. Getters return these cached instances, so they return null until
 * initializeComponents has run. The exception is scenarioSubcomponent, which builds a new one per
 * call.
 */
package in.apollo.android;

import android.app.Application;

import com.google.common.net.HostAndPort;

import logging.core.Logger;
import in.apollo.android.di.AppComponent;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.di.ApolloComponent;
import in.apollo.android.di.SessionModule;
import in.apollo.android.injection.module.ApplicationModule;
import in.apollo.android.injection.module.ApplicationModule2;
import in.apollo.android.injection.module.CollectionsModule;
import in.apollo.android.injection.module.CommonsModule;
import in.apollo.android.injection.module.ConnectorModule;
import in.apollo.android.di.modules.DoorModule;
import in.apollo.android.injection.module.DoorMonitorModule;
import in.apollo.android.localisation.LocalisationComponent;
import in.apollo.android.localisation.LocalisationSubcomponent;
import in.apollo.android.logging.LogsComponent;
import in.apollo.android.logging.LogsViewerSubcomponent;
import in.apollo.android.push_messaging.PushMessagingModule;
import in.apollo.android.push_messaging.PushModule;
import in.apollo.android.push_messaging.a.MessagingComponentProvider;
import in.apollo.android.push_messaging.a.MessagingSubcomponent;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.network.NetworkModule;
import in.zeta.apollo.analytics.AnalyticsModule;
import in.zeta.apollo.apollo_user.ApolloUserModule;
import in.zeta.apollo.apollo_user.ApolloUserSubcomponent;
import in.zeta.apollo.config.di.ApolloModule;
import in.zeta.apollo.auth.AuthModule;
import in.zeta.apollo.door.DoorConnectionParams;
import in.zeta.apollo.door.model.SslConfig;
import in.zeta.apollo.userauth.di.UserAuthModule;
import in.zeta.apollo.workflow.WorkflowModule;
import in.zeta.apollo.k.a.ApolloSubcomponent;
import in.zeta.apollo.notification.NotificationSubcomponent;
import in.zeta.apollo.notification.NotificationSubcomponentProvider;
import in.zeta.apollo.permissions.PermissionsModule;
import in.zeta.apollo.permissions.scenario.b.PermissionRootComponent;
import in.zeta.apollo.permissions.scenario.b.ScenarioSubcomponent;
import in.zeta.apollo.sdkauth.di.SdkAuthModule;
import in.zeta.apollo.sso.di.SignUpSubcomponentProvider;
import in.zeta.apollo.sso.di.SignUpWebViewSubcomponent;
import in.zeta.apollo.sso.di.SsoModule;
import in.zeta.apollo.widgets.KeyPadSubcomponent;
import in.zeta.apollo.widgets.KeyPadSubcomponentProvider;
import in.zeta.apollo.widgets.ViewSubcomponent;
import in.zeta.apollo.widgets.ViewSubcomponentProvider;

public class FinderApplication implements ActivityComponentProvider, PinComponentProvider, ApolloAppComponent,
        PluginsComponentProvider, ZetletComponentProvider, AppComponentProvider, LocalisationComponent,
        LogsComponent, MessagingComponentProvider, SubcomponentProvider, NotificationSubcomponentProvider,
        PermissionRootComponent, SignUpSubcomponentProvider, KeyPadSubcomponentProvider, ViewSubcomponentProvider {

    /**
     * Created lazily by getInstance; the public constructor can still create other instances.
     */
    private static FinderApplication INSTANCE;
    /**
     * Static, so all instances share the graph, and each initializeComponents call replaces it.
     */
    protected static AppComponent applicationComponent;

    protected ActivitySubcomponent baseUIComponent;
    protected PinComponent pinComponent;
    protected PluginsComponent zappsComponent;

    protected ZetletComponent zetletComponent;
    protected LogoutComponent logoutComponent;
    protected ScenarioSubcomponent permissionComponent;

    protected NotificationSubcomponent notificationComponent;
    protected ViewSubcomponent zappWebViewComponent;
    protected KeyPadSubcomponent widgetsComponent;
    protected LogsViewerSubcomponent loggingComponent;
    protected MessagingSubcomponent pushMessagingComponent;
    protected LocalisationSubcomponent localisationComponent;
    protected SignUpWebViewSubcomponent ssoComponent;
    protected ApolloSubcomponent workFlowManagerComponent;
    protected ApolloUserSubcomponent apolloUserComponent;
    protected SplashComponent splashComponent;

    public FinderApplication() {
    }

    /**
     * Creates the instance on first call only, but logs on every call.
     */
    public static FinderApplication getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FinderApplication();
        }
        Logger.info("[AT] finder application created");
        return INSTANCE;
    }

    public void initializeComponents(ApolloApplicationContext applicationContext) {
        Logger.info("[AT] finder application onCreate entered");
        Application application = applicationContext.getApplication();
        // Joins host and port into "host:port" and lets Guava split it. For example, "h" and 443
        // give host "h" and port 443; a port that is not a valid number makes fromString throw.
        HostAndPort hostPort =
                HostAndPort.fromString(applicationContext.getConfig().getHost() + ":" + applicationContext.getConfig().getPort());
        DoorConnectionParams connectionParams =
                new DoorConnectionParams(hostPort.getHost(), hostPort.getPort(), applicationContext.getConfig().getAuthKey());

        final ApplicationModule applicationModule = new ApplicationModule(applicationContext);
        SslConfig sslConfig = new SslConfig(true, true);
        // Written with its full name because the imported DoorModule is a different class. Both
        // modules are passed to the builder.
        final in.zeta.apollo.door.DoorModule doorModule = new in.zeta.apollo.door.DoorModule(connectionParams, application, sslConfig);
        final DoorMonitorModule doorMonitorModule = new DoorMonitorModule();
        final ConnectorModule connectorModule = new ConnectorModule();
        final ApplicationModule2 applicationModule2 = new ApplicationModule2(application);
        final CommonsModule commonsModule = new CommonsModule(application);
        final AnalyticsModule analyticsModule = new AnalyticsModule();
        final DoorModule appDoorModule = new DoorModule();
        final CollectionsModule collectionsModule = new CollectionsModule();
        final PermissionsModule permissionsModule = new PermissionsModule();
        final RootDetectorModule rootDetectorModule = new RootDetectorModule();
        final AuthModule authModule = new AuthModule();
        final NetworkModule networkModule = new NetworkModule();
        final UserAuthModule userAuthModule = new UserAuthModule();
        final SsoModule ssoModule = new SsoModule();
        final WorkflowModule workflowModule = new WorkflowModule();
        final ApolloUserModule apolloUserModule = new ApolloUserModule();
        final ApolloModule apolloModule = new ApolloModule();
        final SdkAuthModule sdkAuthModule = new SdkAuthModule();
        final PushMessagingModule pushMessagingModule = new PushMessagingModule();
        final SessionModule sessionModule = new SessionModule();
        final PushModule pushModule = new PushModule();

        // The graph is built from all the modules created above; calling initializeComponents
        // again builds a fresh graph.
        applicationComponent = ApolloComponent.builder().module(applicationModule).module(connectorModule)
                .module(applicationModule2).module(commonsModule).module(analyticsModule).module(permissionsModule)
                .module(doorModule).module(appDoorModule).module(doorMonitorModule).module(rootDetectorModule)
                .module(authModule).module(apolloModule).module(networkModule).module(userAuthModule)
                .module(apolloUserModule).module(ssoModule).module(workflowModule).module(sdkAuthModule)
                .module(pushMessagingModule).module(pushModule).module(sessionModule).build();


        // Each subcomponent is created once here and reused by the matching getter.
        baseUIComponent = applicationComponent.newUiComponent();
        zetletComponent = applicationComponent.newZetletComponent();
        pinComponent = applicationComponent.newPinComponent();
        zappsComponent = applicationComponent.newPluginsComponent();
        notificationComponent = applicationComponent.newNotificationComponent();

        zappWebViewComponent = applicationComponent.getWidgetsManager();
        permissionComponent = applicationComponent.newPermissionsScenarioComponent();
        pushMessagingComponent = applicationComponent.newPushComponent();
        widgetsComponent = applicationComponent.newKeyPadComponent();
        loggingComponent = applicationComponent.newWebviewLogsComponent();
        ssoComponent = applicationComponent.newSignUpComponent();
        localisationComponent = applicationComponent.newLocalisationComponent();
        workFlowManagerComponent = applicationComponent.newWorkflowComponent();
        logoutComponent = applicationComponent.newLogoutComponent();
        splashComponent = applicationComponent.newSplashComponent();
        apolloUserComponent = applicationComponent.newApolloUserComponent();
        // Registration comes last so that anything reaching this object through DependencyHolder
        // finds every subcomponent field already set.
        DependencyHolder.setDependencyComponent(this);
        Logger.info("[AT] finder application onCreate exist");
    }

    /**
     * Package-private, and returns the same static graph as getAppComponent.
     */
    AppComponent getApplicationComponent() {
        return applicationComponent;
    }

    @Override
    public SignUpWebViewSubcomponent signUpComponent() {
        return ssoComponent;
    }

    @Override
    public ActivitySubcomponent getActivityComponent() {
        return baseUIComponent;
    }

    /**
     * Returns the same cached activity subcomponent as getActivityComponent.
     */
    @Override
    public ActivitySubcomponent getSubcomponent() {
        return baseUIComponent;
    }

    @Override
    public ZetletComponent getZetletComponent() {
        return zetletComponent;
    }

    @Override
    public PinComponent pinComponent() {
        return pinComponent;
    }


    @Override
    public PluginsComponent getPluginsComponent() {
        return zappsComponent;
    }

    @Override
    public NotificationSubcomponent getNotificationSubcomponent() {
        return notificationComponent;
    }

    @Override
    public ViewSubcomponent viewSubcomponent() {
        return zappWebViewComponent;
    }

    @Override
    public ScenarioSubcomponent scenarioSubcomponent() {
        // Unlike the other getters, this one builds a new scenario subcomponent on each call
        // rather than returning the cached permissionComponent.
        return applicationComponent.newPermissionsScenarioComponent();
    }

    @Override
    public MessagingSubcomponent messagingSubcomponent() {
        return pushMessagingComponent;
    }

    @Override
    public KeyPadSubcomponent keyPadSubcomponent() {
        return widgetsComponent;
    }

    @Override
    public LogsViewerSubcomponent getLogsViewerComponent() {
        return loggingComponent;
    }

    @Override
    public LocalisationSubcomponent localisationSubcomponent() {
        return localisationComponent;
    }

    @Override
    public LogoutComponent getLogoutComponent() {
        return logoutComponent;
    }

    @Override
    public AppComponent getAppComponent() {
        return applicationComponent;
    }

    @Override
    public SplashComponent getSplashComponent() {
        return splashComponent;
    }
}
