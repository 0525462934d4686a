package in.zeta.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import in.zeta.android.ZetaApplication;
import in.zeta.android.testing.AppTestRunner;
import in.zeta.android.testing.Graph;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.junit.Test;
import org.junit.runner.RunWith;

/** A class of its own: ACRA is set up once per process, by the first application. */
@RunWith(AppTestRunner.class)
public class SendLogsTest {

    /**
     * zeta://sendLogs has ACRA send a silent report; the app's sender zips the log files with the report and,
     * with no signed-in session to upload under, hands the zip to a mail app addressed to the logs mailbox.
     */
    @Test
    public void sendLogsLinkMailsTheZippedLogsWhenNotSignedIn() throws Exception {
        Application app = AppTestRunner.started();
        Graph.await(Graph::crashReporterReady);
        assertTrue(((ZetaApplication) app).getPermissionsComponent().getDeeplinkRouter().resolveIntent(app, "zeta://sendLogs")
                .hasExtra(in.zeta.apollo.workflow.manager.WorkFlowManager.STATE_SUCCESFULLY_COMPLETED));
        Graph.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("android-logs@reports.example", mail.getData().getSchemeSpecificPart());
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(((Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath())) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) entries.add(e.getName());
        }
        assertTrue(entries.toString(), entries.contains("ZetaLogs.log") && entries.contains("meta_data"));
    }
}
