package in.apollo.android.userdata.calllog;

import android.content.Context;
import android.database.Cursor;
import android.provider.CallLog;

import in.apollo.android.userdata.location.RoamingTracker;
import in.zeta.android.commons.util.StringSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's call log (READ_CALL_LOG must be granted): the numbers the user called or was
 * called by most recently, for the send-money suggestions.
 */
public class CallLogReader {

    private final RoamingTracker roamingTracker;
    private final Context context;
    private final StringSupplier countryCodeSupplier;

    public CallLogReader(RoamingTracker roamingTracker, Context context, StringSupplier countryCodeSupplier) {
        this.roamingTracker = roamingTracker;
        this.context = context;
        this.countryCodeSupplier = countryCodeSupplier;
    }

    /**
     * Up to limit distinct numbers, newest call first. A call log that can't be read gives an
     * empty list.
     */
    public List<String> getRecentContactNumbers(int limit) {
        final List<String> numbers = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[]{CallLog.Calls.NUMBER}, null, null, CallLog.Calls.DATE + " DESC")) {
            while (cursor != null && cursor.moveToNext() && numbers.size() < limit) {
                final String number = cursor.getString(0);
                if (number != null && !number.trim().isEmpty() && !numbers.contains(number)) {
                    numbers.add(number);
                }
            }
        } catch (SecurityException e) {
            timber.log.Timber.w(e, "Call log not readable");
        }
        return numbers;
    }
}
