package in.apollo.android.zetabridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonObject;
import in.apollo.android.FinderApplication;
import in.apollo.android.di.AppComponent;
import in.apollo.android.ui.dialogs.TemplateDialog;
import in.apollo.android.w.JsBridgeApi;
import in.zeta.android.R;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import in.zeta.android.ui.activity.ZetletWebViewActivity;
import in.zeta.apollo.widgets.ui.widgets.webview.ZetaWebViewLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** A page's UIHooks.showTemplate opens the server template as a dialog over it; hideTemplate closes it. */
@RunWith(AppTestRunner.class)
public class UIHooksTemplateDialogTest {

    private static boolean showsText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (showsText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static DialogFragment dialog(ZetletWebViewActivity page) {
        DialogFragment dialog = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof TemplateDialog && ((DialogFragment) f).getDialog() != null) dialog = (DialogFragment) f;
        }
        return dialog;
    }

    @Test
    public void showTemplateOpensTheTemplateDialogAndHideTemplateClosesIt() {
        Application app = AppTestRunner.started();
        AppComponent sdk = FinderApplication.getInstance().getAppComponent();
        JsonObject item = new JsonObject();
        item.addProperty("presentation", "{\"container\":{},\"elements\":[{\"id\":\"msg\",\"type\":\"text\",\"layout\":{}}]}");
        item.addProperty("dataTemplate", "{\"msg\":{\"label\":\"Paying <%= amount %>\"}}");
        sdk.getTemplateService().addTemplateToCollection("loader_" + sdk.getZetletInfo().getTypeName() + "_"
                + sdk.getZetletInfo().getTitle(), item, "templates.standin");
        ZetletWebViewActivity page = Robolectric.buildActivity(ZetletWebViewActivity.class,
                ZetletWebViewActivity.createIntent(app, "https://pages.example/pay", false)).setup().get();
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(((ZetaWebViewLayout) page.findViewById(R.id.zeta_web_view_layout))
                .getZetaWebView()).getJavascriptInterface("_zetaNative");

        bridge.exec("UIHooks", "showTemplate", "{\"templateID\":\"loader\",\"templateData\":{\"amount\":\"Rs 50\"}}", "u1");
        AppTestRunner.settle(1000);
        Graph.await(() -> dialog(page) != null && showsText(dialog(page).getDialog().getWindow().getDecorView(), "Paying Rs 50"));
        DialogFragment dialog = dialog(page);
        assertTrue(dialog.getDialog().isShowing());
        assertTrue(showsText(dialog.getDialog().getWindow().getDecorView(), "Paying Rs 50"));

        bridge.exec("UIHooks", "hideTemplate", "{\"templateID\":\"loader\"}", "u2");
        Graph.await(() -> !(dialog.getDialog() != null && dialog.getDialog().isShowing()));
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }
}
