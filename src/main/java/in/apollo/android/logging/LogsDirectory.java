/*
 * Builds the path of the logs folder inside the app's internal files directory; get is an alias.
 */
package in.apollo.android.logging;

import android.content.Context;

public final class LogsDirectory {

    private LogsDirectory() {
        //private
    }

    static public String getLogsDirectory (Context context) {
        return context.getFilesDir()+"/logs";
    }

    static public String get(Context context) {
        return getLogsDirectory(context);
    }
}
