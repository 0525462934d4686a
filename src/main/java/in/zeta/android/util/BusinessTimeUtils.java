/*
 * Answers whether a moment falls in an hour range, in business hours or on a business day, reading
 * the Calendar fields with the device's default time zone and locale.
 */
package in.zeta.android.util;

import java.util.Calendar;

public class BusinessTimeUtils {

    public static boolean isHourInRange(long timeMillis, int startHourInclusive, int endHourExclusive) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // The end is exclusive: with 9 and 17, 16:59 is in range and 17:00 is not.
        return hour >= startHourInclusive && hour < endHourExclusive;
    }

    public static boolean isWithinBusinessHours(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        if (!isBusinessDay(calendar)) {
            return false;
        }

        int hour   = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Business hours run from 08:00 through 18:30 on business days: 18:30 passes because
        // minute 30 is not over 30, while 18:31 and 07:59 both fail.
        if (hour == 18 && minute > 30) {
            return false;
        }
        return hour >= 8 && hour <= 18;
    }

    private static boolean isBusinessDay(Calendar calendar) {
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (dayOfWeek == Calendar.SUNDAY) {
            return false;
        } else if (dayOfWeek == Calendar.SATURDAY) {
            // Saturdays count only in odd weeks of the month; WEEK_OF_MONTH depends on the
            // locale's first day of the week, so the same date can give a different result in
            // another locale.
            int week = calendar.get(Calendar.WEEK_OF_MONTH);
            if (week % 2 == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public static boolean isBusinessDayMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return isBusinessDay(calendar);
    }
}
