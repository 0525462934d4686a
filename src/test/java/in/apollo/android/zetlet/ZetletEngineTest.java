package in.apollo.android.zetlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static in.zeta.android.testing.AppTestRunner.findText;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import in.apollo.android.FinderApplication;
import in.apollo.android.di.AppComponent;
import in.apollo.android.templating_engine.helpers.AnalyticsReporterImpl;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.ui.activity.GenericZetletScreenActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A server template, stored as the collection syncer stores it (base_type_style id), opened by a
 * zetletScreen link: the data template runs on the template engine (underscore), the views show its result and a
 * tapped button follows its action link.
 */
@RunWith(AppTestRunner.class)
public class ZetletEngineTest {

    private static final String PRESENTATION = "{\"container\":{},\"elements\":["
            + "{\"id\":\"title\",\"type\":\"text\",\"layout\":{}},{\"id\":\"go\",\"type\":\"button\",\"layout\":{}}]}";
    private static final String DATA_TEMPLATE = "{\"title\":{\"label\":\"Hello <%= name %>, <%= _.size(items) %> items\"},"
            + "\"go\":{\"label\":\"Open\",\"actions\":[{\"type\":\"tap\",\"url\":\"zeta://external?url=https%3A%2F%2Fshop.example%2F\"}]}}";


    @Test
    public void zetletScreenLinkRendersTheServerTemplateAndItsButtonFollowsItsLink() {
        Application app = AppTestRunner.started();
        AppComponent sdk = FinderApplication.getInstance().getAppComponent();
        JsonObject item = new JsonObject();
        item.addProperty("presentation", PRESENTATION);
        item.addProperty("dataTemplate", DATA_TEMPLATE);
        sdk.getTemplateService().addTemplateToCollection("greeting_" + sdk.getZetletInfo().getTypeName() + "_"
                + sdk.getZetletInfo().getTitle(), item, "templates.standin");

        Intent intent = sdk.getDeeplinkRouter().resolveIntent(app, "zeta://zetletScreen?type=template&value="
                + Uri.encode("{\"templateID\":\"greeting\",\"templateData\":{\"name\":\"Asha\",\"items\":[1,2]}}"));
        assertEquals(GenericZetletScreenActivity.class.getName(), intent.getComponent().getClassName());
        GenericZetletScreenActivity screen = Robolectric.buildActivity(GenericZetletScreenActivity.class, intent).setup().get();
        AppTestRunner.settle(1000);
        View root = screen.getWindow().getDecorView();
        Graph.await(() -> findText(root, "Hello Asha, 2 items") != null); // the template engine runs on its own thread
        assertFalse(screen.isFinishing());
        assertNotNull(findText(root, "Hello Asha, 2 items"));

        findText(root, "Open").performClick();
        AppTestRunner.settle(300);
        Graph.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://shop.example/", browser.getDataString());
    }

    /** A template's analytics event keeps a nested parameter as its JSON text. */
    @Test
    public void templateAnalyticsEventKeepsANestedParameterAsItsJson() {
        Bundle params = new AnalyticsReporterImpl(null).getEventParamsBundle("{\"screen\":\"home\",\"card\":{\"id\":\"c1\"}}");
        assertEquals("home", params.getString("screen"));
        assertEquals("{\"id\":\"c1\"}", params.getString("card"));
    }
}
