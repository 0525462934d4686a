/*
 * Holds shared constants for card flows: the PIN, card-number and pin-code lengths, a display time
 * in milliseconds, and Gson list types.
 */
package in.zeta.android.supercard;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SuperCardConstants {
    public static final String SUPER_CARDS_REQUEST_COLLECTION_ID = "supercard.request.address";
    public static final int SUPER_CARD_PIN_SIZE = 4;
    public static final int VALID_SUPER_CARD_NO_LENGTH = 16;
    public static final int STD_PIN_CODE_LENGTH = 6;
    public static final int INCORRECT_STATE_DISPLAY_TIME_MS = 1000;


    /**
     * The anonymous TypeToken subclass keeps the generic element type, letting Gson build typed
     * lists from JSON arrays.
     */
    static final Type TYPE_LIST_SECURED_SUPER_CARD = new TypeToken<List<SuperCard>>() {
    }.getType();
    static final Type TYPE_LIST_SUPER_CARD = new TypeToken<List<SuperCard2>>() {
    }.getType();
}
