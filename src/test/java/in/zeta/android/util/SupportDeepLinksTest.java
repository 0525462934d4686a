package in.zeta.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** zeta://call and zeta://emailUs open the dialer and the mail composer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportDeepLinksTest {

    @Test
    public void callLinkDialsTheGivenNumberOrTheSupportNumber() {
        Uri link = Uri.parse("zeta://call?number=%2B919876543210");
        assertTrue(CallDeepLinkHelper.isCallDeepLink(link));
        Intent dial = CallDeepLinkHelper.createCallIntent(link);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919876543210", dial.getData().toString());
        assertEquals("tel:+910000000000",
                CallDeepLinkHelper.createCallIntent(Uri.parse("zeta://call")).getData().toString());
        assertFalse(CallDeepLinkHelper.isCallDeepLink(Uri.parse("zeta://emailUs")));
    }

    @Test
    public void emailLinkOpensAMailChooserAddressedAsAsked() {
        Uri link = Uri.parse("zeta://emailUs?emailID=help@acme.example&subject=Card");
        assertTrue(EmailDeepLinkHelper.isEmailUsDeepLink(link));
        Intent chooser = EmailDeepLinkHelper.createEmailIntent(link);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getData().toString().startsWith("mailto:help@acme.example?subject=Card"));
    }
}
