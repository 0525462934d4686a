package in.apollo.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static in.zeta.android.testing.AppTestRunner.findText;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import in.apollo.android.DrawerHost;
import in.apollo.android.FinderApplication;
import in.apollo.android.di.AppComponent;
import in.apollo.android.impl.AppUiConnector;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Links that screens of part 5 open or act on: external pages, drawer screens and their in-screen actions. */
@RunWith(AppTestRunner.class)
public class ScreenLinksTest {


    /** Whether the screen shows the dialog fragment of this tag with its template's text. */
    private static boolean shows(android.support.v4.app.FragmentActivity screen, String tag, String text) {
        android.support.v4.app.DialogFragment d = (android.support.v4.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        return d != null && d.getDialog() != null && findText(d.getDialog().getWindow().getDecorView(), text) != null;
    }

    private static void addTemplate(AppComponent sdk, String id, String presentation, String dataTemplate) {
        JsonObject item = new JsonObject();
        item.addProperty("presentation", presentation);
        item.addProperty("dataTemplate", dataTemplate);
        sdk.getTemplateService().addTemplateToCollection(id + "_" + sdk.getZetletInfo().getTypeName() + "_"
                + sdk.getZetletInfo().getTitle(), item, "templates.standin");
    }

    /** An external link opens the browser; with no browser, the in-app web page; a non-web scheme, nothing. */
    @Test
    public void externalLinkOpensTheBrowserOrTheInAppPage() {
        AppTestRunner.started();
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AppComponent sdk = FinderApplication.getInstance().getAppComponent();
        assertTrue(sdk.getDeeplinkRouter().resolveIntent(app, "zeta://external?url=" + Uri.encode("https://help.example/faq"))
                .hasExtra(in.zeta.apollo.workflow.manager.WorkFlowManager.STATE_SUCCESFULLY_COMPLETED));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.example/faq", browser.getDataString());
        assertNull(shadowOf(app).getNextStartedActivity()); // the browser opens once

        assertNull(sdk.getDeeplinkRouter().resolveIntent(app, "zeta://external?url=" + Uri.encode("javascript:alert(1)")));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(app.getApplication()).checkActivities(true); // no browser is installed
        Intent page = sdk.getDeeplinkRouter().resolveIntent(app, "zeta://external?url=" + Uri.encode("https://help.example/faq"));
        assertEquals(GenericWebViewActivity.class.getName(), page.getComponent().getClassName());
    }

    /**
     * A drawerZetletScreen link opens the drawer screen with its centre and left templates; the centre's
     * internalZetletAction link toggles the left drawer, and its share link opens the share chooser.
     */
    @Test
    public void drawerScreenRendersItsTemplatesAndItsActionLinksWork() {
        Application app = AppTestRunner.started();
        AppComponent sdk = FinderApplication.getInstance().getAppComponent();
        addTemplate(sdk, "home", "{\"container\":{},\"elements\":[{\"id\":\"title\",\"type\":\"text\",\"layout\":{}},"
                + "{\"id\":\"menu\",\"type\":\"button\",\"layout\":{}},{\"id\":\"share\",\"type\":\"button\",\"layout\":{}}]}",
                "{\"title\":{\"label\":\"Hi <%= name %>\"},\"menu\":{\"label\":\"Menu\",\"actions\":[{\"type\":\"tap\","
                        + "\"url\":\"zeta://internalZetletAction?action=toggleDrawer&type=left\"}]},"
                        + "\"share\":{\"label\":\"Share\",\"actions\":[{\"type\":\"tap\"},{\"type\":\"share\",\"url\":\"zeta://share?message=Join%20me\"}]}}");
        addTemplate(sdk, "menu", "{\"container\":{},\"elements\":[{\"id\":\"item\",\"type\":\"text\",\"layout\":{}}]}",
                "{\"item\":{\"label\":\"Settings\"}}");

        Intent intent = sdk.getDeeplinkRouter().resolveIntent(app, "zeta://drawerZetletScreen?value=" + Uri.encode(
                "{\"centerScreen\":{\"templateID\":\"home\",\"templateData\":{\"name\":\"Asha\"}},"
                        + "\"leftScreen\":{\"templateID\":\"menu\"}}"));
        assertEquals(GenericDrawerLayoutActivity.class.getName(), intent.getComponent().getClassName());
        GenericDrawerLayoutActivity<?> screen = Robolectric.buildActivity(GenericDrawerLayoutActivity.class, intent).setup().get();
        AppTestRunner.settle(1000);
        View root = screen.getWindow().getDecorView(); // the templates run on the template engine's thread
        Graph.await(() -> findText(root, "Hi Asha") != null && findText(screen.findViewById(R.id.left_drawer), "Settings") != null);
        assertTrue(findText(root, "Hi Asha") != null);
        assertTrue(findText(screen.findViewById(R.id.left_drawer), "Settings") != null);

        DrawerLayout drawers = screen.findViewById(R.id.drawer_layout);
        findText(root, "Menu").performClick();
        Graph.await(() -> { // the drawer slides as the screen draws
            drawers.computeScroll();
            return drawers.isDrawerOpen(Gravity.START) || drawers.isDrawerVisible(Gravity.START);
        });
        assertTrue(drawers.isDrawerOpen(Gravity.START) || drawers.isDrawerVisible(Gravity.START));

        findText(root, "Share").performClick();
        AppTestRunner.settle(300); // a template click blocks all template clicks until its posted runnable runs
        Graph.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Join me", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A drawer screen whose centre data is at the server shows what the connector set on the app's UI connector answers. */
    @Test
    public void drawerScreenShowsServerDataFromTheSetConnector() {
        Application app = AppTestRunner.started();
        AppComponent sdk = FinderApplication.getInstance().getAppComponent();
        addTemplate(sdk, "greeting", "{\"container\":{},\"elements\":[{\"id\":\"title\",\"type\":\"text\",\"layout\":{}}]}",
                "{}");
        JsonObject screenData = JsonParser.parseString("{\"payload1\":{\"templateData\":{\"title\":{\"label\":\"Hi Ravi\"}}}}")
                .getAsJsonObject();
        ((AppUiConnector) sdk.getDrawerHost()).setExternalAppBaseUIConnector(new DrawerHost() {
            @Override
            public ListenableFuture<JsonObject> requestJson(String url, String method) {
                return Futures.immediateFuture(screenData);
            }

            @Override
            public FragmentFactory loadWidget(Uri uri) {
                return null;
            }
        });

        Intent intent = sdk.getDeeplinkRouter().resolveIntent(app, "zeta://drawerZetletScreen?value=" + Uri.encode(
                "{\"centerScreen\":{\"templateID\":\"greeting\",\"templateAt\":\"server\",\"source\":\"profile\"}}"));
        GenericDrawerLayoutActivity<?> screen = Robolectric.buildActivity(GenericDrawerLayoutActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        Graph.await(() -> findText(root, "Hi Ravi") != null);
        assertTrue(findText(root, "Hi Ravi") != null);
    }

    /**
     * A permission rationale's requestPermissions link asks for the scenario and goes on once it is granted; the
     * feature explanation's openAppDetails link opens the app's settings page.
     */
    @Test
    public void permissionDialogsFollowTheirLinks() {
        Application app = AppTestRunner.started();
        AppComponent sdk = FinderApplication.getInstance().getAppComponent();
        addTemplate(sdk, "askCamera", "{\"container\":{},\"elements\":[{\"id\":\"ok\",\"type\":\"button\",\"layout\":{}}]}",
                "{\"ok\":{\"label\":\"Allow\",\"actions\":[{\"type\":\"tap\",\"url\":\"zeta://requestPermissions\"}]}}");
        in.zeta.apollo.permissions.scenario.c.PermissionScenario camera = new com.google.gson.Gson().fromJson(
                "{\"name\":\"CAMERA\",\"permissions\":[\"android.permission.CAMERA\"],"
                        + "\"rationale\":{\"templateId\":\"askCamera\",\"templateData\":{}}}",
                in.zeta.apollo.permissions.scenario.c.PermissionScenario.class);

        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class)
                .setup().get();
        boolean[] granted = {false};
        in.apollo.android.ui.permissions.PermissionDialogs.showRationale(host, camera, () -> granted[0] = true, null);
        AppTestRunner.settle(1000);
        Graph.await(() -> shows(host, "rationale_CAMERA", "Allow"));
        android.support.v4.app.DialogFragment rationale = (android.support.v4.app.DialogFragment)
                host.getSupportFragmentManager().findFragmentByTag("rationale_CAMERA");
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        Graph.await(Graph::permissionScenariosLoaded); // else the CAMERA scenario is unknown when Allow asks for it
        findText(rationale.getDialog().getWindow().getDecorView(), "Allow").performClick();
        Graph.await(() -> granted[0]);
        assertTrue(granted[0]);

        // the scanner's scenario as the server gives it: its explanation leads to the settings
        in.zeta.apollo.permissions.scenario.c.PermissionScenario scanner = new com.google.gson.Gson().fromJson(
                com.google.gson.JsonParser.parseString(in.zeta.android.testing.StandInServer.itemIn("app_config", "permission_scenarios"))
                        .getAsJsonObject().get("QR_CODE"), in.zeta.apollo.permissions.scenario.c.PermissionScenario.class);
        assertTrue(scanner.getShouldExplainFeature());
        JsonObject card = com.google.gson.JsonParser.parseString(
                in.zeta.android.testing.StandInServer.itemIn("zetlets", "messageCard_EN_UIVIEW")).getAsJsonObject();
        addTemplate(sdk, "messageCard", card.get("presentation").getAsString(), card.get("dataTemplate").getAsString());
        Intent explain = new Intent(app, PermissionShadowActivity.class).putExtra("permissionScenario",
                new com.google.gson.Gson().toJson(scanner));
        PermissionShadowActivity shadowScreen = Robolectric.buildActivity(PermissionShadowActivity.class, explain).setup().get();
        AppTestRunner.settle(1000);
        Graph.await(() -> shows(shadowScreen, "explanation_QR_CODE", "Open settings"));
        android.support.v4.app.DialogFragment explanation = (android.support.v4.app.DialogFragment)
                shadowScreen.getSupportFragmentManager().findFragmentByTag("explanation_QR_CODE");
        findText(explanation.getDialog().getWindow().getDecorView(), "Open settings").performClick();
        AppTestRunner.settle(500);
        Graph.await(() -> shadowOf(shadowScreen).peekNextStartedActivity() != null);
        Intent settings = shadowOf(shadowScreen).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:in.zeta.android", settings.getDataString());

        // a scenario with no feature explanation: the explanation screen closes at once
        Intent bare = new Intent(app, PermissionShadowActivity.class).putExtra("permissionScenario",
                new com.google.gson.Gson().toJson(camera));
        assertTrue(Robolectric.buildActivity(PermissionShadowActivity.class, bare).setup().get().isFinishing());
    }
}
