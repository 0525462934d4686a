package `in`.zeta.android.ui.format

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class TimeFormatter {
    companion object {
        // Returns System.currentTimeMillis
        fun currentTimeMillis(): Long {
             return System.currentTimeMillis()
        }

        // Parses a UTC date string into epoch milliseconds
        fun parseToMillis(time: String): Long {
            // A fresh SimpleDateFormat per call because instances are not thread-safe; month and
            // AM/PM names are read in English.
            val simpleDateFormat = SimpleDateFormat(VAULT_DATE_FORMAT, Locale.ENGLISH)

            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))

            val formattedDate = simpleDateFormat.parse(time)
            return formattedDate.getTime()
        }


        fun formatTimeOfDay(time: Long): String {
            val dateFormatter = SimpleDateFormat(HMAA_FORMAT)
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(time)
            // Uses the device time zone; lowercase markers such as "3:07 pm" become "3:07 PM".
            return dateFormatter.format(calendar.getTime()).uppercase()
        }

        private val VAULT_DATE_FORMAT = "MMM d, yyyy h:mm:ss a"
        private val HMAA_FORMAT = "h:mm aa"
    }
}
