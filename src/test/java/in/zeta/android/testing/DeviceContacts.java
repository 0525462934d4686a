package in.zeta.android.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import org.robolectric.Robolectric;

/**
 * The device's address book (the host has none): a contacts provider over a few phone entries, two of them the
 * stand-in's seeded users, that answers a query's own selection as the device's provider does.
 */
public class DeviceContacts extends ContentProvider {
    private SQLiteDatabase phones;

    /** Puts the address book on the device, as the start and the test runner's device have it. */
    public static void install() {
        Robolectric.buildContentProvider(DeviceContacts.class).create(ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        phones = SQLiteDatabase.create(null);
        phones.execSQL("CREATE TABLE phones (contact_id INTEGER, display_name TEXT, data1 TEXT)");
        Object[][] rows = {{1, "Asha Menon", "+91 98000 00001"}, {7, "Ravi Kumar", "+919800000002"}, {9, "Meena Iyer", "98450 12345"}};
        for (Object[] row : rows) phones.execSQL("INSERT INTO phones VALUES (?, ?, ?)", row);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        if ("photo".equals(uri.getLastPathSegment())) return new MatrixCursor(projection);
        return phones.query("phones", projection, selection, args, null, null, sort);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
