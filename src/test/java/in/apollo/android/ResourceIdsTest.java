package in.apollo.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource pipeline keeps the ids that the code's literal tables hold (res/values/public.xml). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void literalIdsFromTheCodeResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("abc_action_bar_home_description",
                res.getResourceEntryName(AndroidResourceIds.StringIds.abc_action_bar_home_description));
        assertEquals("Navigate home", res.getString(AndroidResourceIds.StringIds.abc_action_bar_home_description));
        assertEquals(in.zeta.android.R.id.zxing_viewfinder_view, 0x7f0a057e);
    }
}
