package in.apollo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.apollo.android.logging.ui.WebviewSessionLogsViewerActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.testing.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Part 4a: debug aids, as the app opens them. */
@RunWith(AppTestRunner.class)
public class DebugAidsTest {

    /** zeta://showWebviewLogs opens the viewer of the zapps' console lines, which the zapp hosts log to one store. */
    @Test
    public void webviewLogsLinkShowsTheZappsConsoleLines() {
        Application app = AppTestRunner.started();
        ((ZetaApplication) app).getPermissionsComponent().getLogger().addLog("https://zapp.example/", "signupFlow", 12, "ready");

        Intent intent = ((ZetaApplication) app).getPermissionsComponent().getDeeplinkRouter()
                .resolveIntent(app, "zeta://showWebviewLogs");
        assertEquals(WebviewSessionLogsViewerActivity.class.getName(), intent.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(WebviewSessionLogsViewerActivity.class, intent).setup().get();
        RecyclerView list = viewer.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(1, list.getAdapter().getItemCount());
        TextView line = list.getChildAt(0).findViewById(R.id.console_log);
        assertTrue(line.getText().toString(), line.getText().toString().endsWith("12  ready"));
    }
}
