package in.apollo.android.userdata;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import in.apollo.android.FinderApplication;
import in.zeta.android.testing.Graph;
import in.zeta.android.testing.SignedIn;
import in.zeta.android.testing.StandInServer;
import in.zeta.android.ui.activity.HomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

/** Device-data reports to the user's collection. */
@RunWith(in.zeta.android.testing.AppTestRunner.class)
public class DeviceDataTest {

    /** A device provider (contacts, call log) that holds the given rows, whatever the query. */
    public static class Rows extends ContentProvider {
        private final String[][] rows;

        Rows(String[]... rows) {
            this.rows = rows;
        }

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return null;
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * For a user whose gatekeepers allow it, the home screen's reporters send the phone's contacts (numbers
     * with the country code) and recent calls to the user's user_data collection on the server.
     */
    @Test
    public void homeReportsContactsAndCallLog() throws Exception {
        SignedIn.as("+919800000002", Activity.class);
        SignedIn.intoSdk("+919800000002"); // the SDK's door fetches the gatekeepers
        assertTrue(Graph.await(() -> FinderApplication.getInstance().getAppComponent().getGatekeeperManager()
                .getGkValue("android_sync_call_log", false)));
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Rows(new String[]{"98450 12345", "Meena Iyer"}));
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, new Rows(new String[]{"+919811122233"}));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(Graph.await(() -> StandInServer.itemIn("user_data.", "contacts") != null
                && StandInServer.itemIn("user_data.", "call_log") != null));
        String contacts = StandInServer.itemIn("user_data.", "contacts");
        assertTrue(contacts, contacts.contains("\"+919845012345\":\"Meena Iyer\""));
        assertTrue(StandInServer.itemIn("user_data.", "call_log").contains("+919811122233"));
    }
}
