/*
 * Holds four raw Gson JsonObject sections (center, left, right and config), each read through a
 * Lombok-generated getter.
 */
package in.apollo.android.n;

import com.google.gson.JsonObject;

import lombok.Getter;

public class ScreenConfig {

    @Getter
    private JsonObject centerScreen;

    @Getter
    private JsonObject leftScreen;

    @Getter
    private JsonObject rightScreen;

    @Getter
    private JsonObject config;

}
