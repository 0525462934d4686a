package in.zeta.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.apollo.android.ApolloApplication;
import in.apollo.android.injection.ApolloApplicationComponent;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.ui.activity.SplashScreenActivity;
import in.zeta.android.commons.util.ClearDataActivity;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.apollo.collections.models.CollectionChange;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The application builds the app graph, creates its start singletons and wires them to one another. */
@RunWith(AppTestRunner.class)
public class AppGraphTest {

    private static ZetaApplication start() {
        Application app = AppTestRunner.started();
        return (ZetaApplication) app;
    }

    private static AppDataStore appData() {
        return ((ApolloApplicationComponent) ApolloApplication.getInstance().getApplicationComponent()).getAppDataStore();
    }

    @Test
    public void applicationServesTheGraphAndItsSubcomponents() {
        ZetaApplication app = start();
        assertNotNull(ZetaApplication.getComponent(app));
        // Every subcomponent the screens, plugins and services are injected from is there.
        Object[] subcomponents = {app.getSubcomponent(), app.getZetletComponent(), app.pinComponent(),
                app.getPluginsComponent(), app.getFloatersComponent(), app.getEducationComponent(),
                app.getNotificationSubcomponent(), app.viewSubcomponent(), app.scenarioSubcomponent(),
                app.messagingSubcomponent(), app.keyPadSubcomponent(), app.getLogsViewerComponent(),
                app.cardProgramSubcomponent(), app.fundsAdderSubcomponent(), app.localisationSubcomponent(),
                app.getUserComponent(), app.getSplashComponent(), app.getLogoutComponent(),
                app.pluginsSubcomponent(), app.signUpComponent(), app.upiSubcomponent(),
                app.inboxSubcomponent(), app.createSubcomponent(), app.blockingScreenSubcomponent()};
        for (int i = 0; i < subcomponents.length; i++) {
            assertNotNull("subcomponent " + i, subcomponents[i]);
        }
    }

    @Test
    public void startInjectsTheAppSingletonsAndPublishesAppData() {
        ZetaApplication app = start();
        // The graph injects the start singletons into the application.
        assertNotNull(app.zetaLifecycleManager);
        assertNotNull(app.baseAppDataProvider);
        assertNotNull(app.userAuthManager);
        assertNotNull(app.templateContextProviderImpl);
        // The publisher has seeded the templates' app data.
        JsonObject data = appData().getAllData();
        for (String key : new String[] {"IFIConfigs", "corpConfig", "shortcuts", "paymentInstruments",
                "superCardConfigs", "supercards", "educationItems"}) {
            assertTrue(key + " in " + data.keySet(), data.has(key));
        }
    }

    @Test
    public void loginStateRestartsTheSplashOrClearsTheData() {
        ZetaApplication app = start();
        app.userAuthManager.observeLoginState().dispatch(true);
        AppTestRunner.settle(200);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        app.userAuthManager.observeLoginState().dispatch(false);
        AppTestRunner.settle(200);
        assertEquals(ClearDataActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void userTriggersReachTheirHandlers() {
        ZetaApplication app = start();
        AppTriggerHandler triggers = ZetaApplication.getComponent(app).getSupercardRepository();
        // app.injectData: stored, and published to the templates' app data.
        triggers.onItemChanged("user_triggers.u1", JsonParser.parseString(
                "{\"actionType\":\"app.injectData\",\"payload\":{\"banner\":\"Diwali\"}}"), change("inj-1", false));
        AppTestRunner.settle(200);
        JsonObject injected = appData().getAllData().getAsJsonObject("userTriggersInjectedData");
        assertEquals("Diwali", injected.getAsJsonObject("inj-1").get("banner").getAsString());
        // A deleted item is ignored.
        triggers.onItemChanged("user_triggers.u1", JsonParser.parseString(
                "{\"actionType\":\"app.injectData\",\"payload\":{\"banner\":\"Holi\"}}"), change("inj-2", true));
        AppTestRunner.settle(200);
        assertTrue(!appData().getAllData().getAsJsonObject("userTriggersInjectedData").has("inj-2"));
    }

    private static CollectionChange change(String itemId, boolean deleted) {
        return new com.google.gson.Gson().fromJson(
                "{\"itemID\":\"" + itemId + "\",\"isDeleted\":" + deleted + "}", CollectionChange.class);
    }
}
