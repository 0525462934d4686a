/*
 * Formats epoch milliseconds and Dates into display strings in the device's default zone, UTC or a
 * fixed +05:30 offset, and parses an expiry string and a date string. Most methods build a new
 * SimpleDateFormat per call. The one shared formatter, ISO_DATE_FORMAT, is only used while holding
 * its lock. The public current-date fields are read once when the class is first loaded.
 */
package in.zeta.android.commons.util;

import android.text.format.DateUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormatter {

    private static final long IST_TO_UTC_TIME_DIFFERENCE_IN_MILLIS = 19800000;
    private static final long MILLIS_IN_A_DAY = 86400000;
    private static final long MINIMUM_TWO_DIGIT_INTEGER = 10;
    private static final String TARGET_DATE_TIME_FORMAT = "hh:mma, dd MMM";
    public static final String LONG_TARGET_DATE_TIME_FORMAT = "EEE dd MMM hh:mma";
    public static final String CT_DATE_TIME_FORMAT      = "yyyyMMddHHmm";
    private static final String TIME_SEPARATOR = ":";
    private static final DateFormat ISO_DATE_FORMAT;
    private static final TimeZone UTC_TIME_ZONE;
    public static final String MONTH_AND_YEAR2_FORMAT = "MM/yy";
    /**
     * CAL and the CURRENT_* values are captured when the class is first loaded and are never
     * refreshed, so a process that runs past midnight keeps the earlier date.
     */
    public static final Calendar CAL = Calendar.getInstance();
    public static final int CURRENT_YEAR = CAL.get(Calendar.YEAR);
    public static final int CURRENT_MONTH = CAL.get(Calendar.MONTH);
    public static final int CURRENT_DATE = CAL.get(Calendar.DATE);
    static {
        UTC_TIME_ZONE = TimeZone.getTimeZone("UTC_TIME_ZONE");
        // The pattern writes "Z" as a literal letter, not as a zone offset. SimpleDateFormat is
        // mutable, so currentIsoTimestamp locks this shared instance while using it.
        ISO_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'");
    }

    public static String formatTargetDateTime(long epoch) {
        timber.log.Timber.d("TIMESTAMP: %d", epoch);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epoch);
        // Locale.US fixes the month names and the AM/PM marker. The time is shown in the device's
        // default zone.
        DateFormat targetDateFormat = new SimpleDateFormat(TARGET_DATE_TIME_FORMAT, Locale.US);
        targetDateFormat.setTimeZone(TimeZone.getDefault());
        return targetDateFormat.format(calendar.getTime());
    }

    public static String formatUtcEpoch(long utcEpoch, String targetFormat) {
        timber.log.Timber.d("epoch: %d", utcEpoch);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(utcEpoch);
        DateFormat targetDateFormat = new SimpleDateFormat(targetFormat);
        targetDateFormat.setTimeZone(TimeZone.getTimeZone("UTC_TIME_ZONE"));
        String formattedDate = targetDateFormat.format(calendar.getTime());
        timber.log.Timber.d("utcDate: %s", formattedDate);
        return formattedDate;
    }

    public static String formatIstEpoch(long utcEpoch, String targetFormat) {
        timber.log.Timber.d("epoch: %d", utcEpoch);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(utcEpoch);
        DateFormat targetDateFormat = new SimpleDateFormat(targetFormat);
        // Uses a fixed +05:30 offset whatever the device's zone is.
        targetDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        String formattedDate = targetDateFormat.format(calendar.getTime());
        timber.log.Timber.d("istDate: %s", formattedDate);
        return formattedDate;
    }

    public static String describeTimeDifference(Date dateTime0, Date dateTime1) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime0);
        int year0 = calendar.get(Calendar.YEAR);
        int month0 = calendar.get(Calendar.MONTH);
        int date0 = calendar.get(Calendar.DATE);
        int hour0 = calendar.get(Calendar.HOUR_OF_DAY);
        int minute0 = calendar.get(Calendar.MINUTE);
        calendar.setTime(dateTime1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int date1 = calendar.get(Calendar.DATE);
        int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        int minute1 = calendar.get(Calendar.MINUTE);
        // Fields are compared from years down to minutes, and only the first one that differs is
        // reported, as dateTime0 minus dateTime1 with no borrowing. So 00:10 compared with 23:50
        // of the day before gives "1-days". Seconds are ignored.
        if (year0 != year1) {
            return String.valueOf(year0 - year1) + "-years";
        }
        if (month0 != month1) {
            return String.valueOf(month0 - month1) + "-months";
        }
        if (date0 != date1) {
            return String.valueOf(date0 - date1) + "-days";
        }
        if (hour0 != hour1) {
            return String.valueOf(hour0 - hour1) + "-hours";
        }
        if (minute0 != minute1) {
            return String.valueOf(minute0 - minute1) + "-minutes";
        }
        // Times that fall in the same minute give "0-seconds".
        return "0-seconds";
    }

    public static String formatRelativeTime(long epoch) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epoch);

        // Measured against the current time with one-second resolution and abbreviated units.
        return DateUtils.getRelativeTimeSpanString(
              epoch, Calendar.getInstance().getTimeInMillis(),
              DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL
        ).toString();
    }

    public static long addToTimestamp(long timestamp, int field, int quantity) {
        Calendar tillTime = new GregorianCalendar();
        tillTime.setTimeInMillis(timestamp);
        // Calendar.add carries into larger fields in the default zone, so adding one DATE across a
        // daylight-saving change moves the time by 23 or 25 hours.
        tillTime.add(field, quantity);
        return tillTime.getTimeInMillis();
    }

    public static long parseExpiryDate(String expiryDate) {
        // Gives midnight on the first day of the month in the default zone. A two-digit year is
        // read within the 80 years before and 20 years after the current date, and because parsing
        // is lenient, month 13 rolls into January of the next year. Unparseable text gives 0.
        SimpleDateFormat sdf = new SimpleDateFormat(MONTH_AND_YEAR2_FORMAT);
        long milis = 0;
        try {
            milis = sdf.parse(expiryDate).getTime();
        } catch (ParseException e) {
            timber.log.Timber.e("Couldn't parse expiry date");
        }
        return milis;
    }

    public static String reformatDate(String yyyy_Mm_Dd) throws ParseException {
        SimpleDateFormat parseFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = parseFormat.parse(yyyy_Mm_Dd);
        SimpleDateFormat formatFormat = new SimpleDateFormat("MMM dd yyyy");
        // Month names follow the default locale, and a string that can't be parsed throws
        // ParseException to the caller.
        return formatFormat.format(parsed);
    }

    public static String currentIsoTimestamp() {
        // Setting the zone and formatting happen under the same lock, so concurrent callers can't
        // interleave on the shared formatter.
        synchronized (ISO_DATE_FORMAT) {
            ISO_DATE_FORMAT.setTimeZone(UTC_TIME_ZONE);
            return ISO_DATE_FORMAT.format(new Date());
        }
    }

    public static String formatHourOfDay(int hourOfDay) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
        cal.set(Calendar.MINUTE, 0);
        Date date = cal.getTime();
        // Twelve-hour output with the minutes zeroed: hour 0 gives "12:00 AM" and hour 13 gives
        // "01:00 PM", with the marker spelled by the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
        return sdf.format(date);
    }

}
