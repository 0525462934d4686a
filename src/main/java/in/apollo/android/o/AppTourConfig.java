/*
 * Injectable holder with no dependencies that defines the app tour table name and one Gson
 * instance shared by all objects.
 */
package in.apollo.android.o;

import com.google.gson.Gson;

import javax.inject.Inject;

public class AppTourConfig {

    public static final String APP_TOUR_TABLE_NAME = "APP_TOUR_TABLE";
    private static final Gson gson = new Gson();

    @Inject
    public AppTourConfig() {
    }

}
