package in.zeta.android.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Logging out clears the app's data except the stores that outlive a session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataCleanerTest {

    @Test
    public void clearsFilesAndPreferencesButKeepsTheIgnoredStores() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("uaInfoStore", Context.MODE_PRIVATE).edit().putString("id", "device-1").commit();
        context.getSharedPreferences("userProfileStore", Context.MODE_PRIVATE).edit().putString("name", "Asha").commit();
        File file = new File(context.getFilesDir(), "receipt.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("{}".getBytes("UTF-8"));
        }

        AppDataCleaner.clearAppData(context, Collections.singletonList("uaInfoStore"));

        assertEquals("device-1", context.getSharedPreferences("uaInfoStore", Context.MODE_PRIVATE).getString("id", null));
        assertNull(context.getSharedPreferences("userProfileStore", Context.MODE_PRIVATE).getString("name", null));
        assertFalse(file.exists());
    }

    @Test
    public void copyLinkPutsItsTextOnTheClipboardAndABlankOneCopiesNothing() {
        Context context = RuntimeEnvironment.getApplication();
        android.content.ClipboardManager clipboard =
                (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(ClipboardUtils.isCopyUri(android.net.Uri.parse("zeta://copyToClipboard?text=ZETA50")));
        ClipboardUtils.copyFromUri(context, android.net.Uri.parse("zeta://copyToClipboard?text=ZETA50"));
        assertEquals("ZETA50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ClipboardUtils.copyFromUri(context, android.net.Uri.parse("zeta://copyToClipboard?text=%20"));
        assertEquals("ZETA50", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
