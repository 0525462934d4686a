/*
 * Holds the static layout and page data for the app tour as JSON strings: one template describing
 * three views, and five payloads that fill those views page by page. The template is parsed into a
 * JsonObject once, when the class is initialized.
 */
package in.zeta.android.tour;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class TourTemplates {

    private static final Gson gson = new Gson();

    public static final String TEMPLATE_ID = "static_app_tour_v2";

    /**
     * Three elements: an image centered at the top, a title placed below the image and a subtitle
     * placed below the title. Each payload's templateData must use the ids bgImage, title and
     * subtitle as its keys.
     */
    public static final String TEMPLATE = "{\"elements\":[{\"id\":\"bgImage\",\"type\":\"image\",\"layout\":{\"centerHorizontal\":true,\"marginTop\":20,\"height\":120,\"width\":121}},{\"id\":\"title\",\"type\":\"text\",\"layout\":{\"alignParentLeft\":true,\"alignParentRight\":true,\"marginLeft\":40,\"marginRight\":40,\"below\":\"bgImage\",\"marginTop\":10},\"style\":{\"align\":\"CENTER\",\"textColor\":\"#221C46\",\"lineSpacingMultiplier\":1.4,\"textSize\":\"20\",\"font\":\"tt_travels_bold.ttf\",\"textStyle\":\"bold\"}},{\"id\":\"subtitle\",\"type\":\"text\",\"layout\":{\"alignParentLeft\":true,\"alignParentRight\":true,\"marginLeft\":40,\"marginRight\":40,\"below\":\"title\",\"marginTop\":16},\"style\":{\"align\":\"CENTER\",\"textColor\":\"#463F5F\",\"lineSpacingMultiplier\":1.4,\"textSize\":\"18\",\"font\":\"tt_travels_regular\"}}]}";

    /**
     * Parsed during class initialization, so malformed JSON in TEMPLATE makes the first use of
     * TourTemplates fail with an initialization error.
     */
    public static final JsonObject template = gson.fromJson(TEMPLATE, JsonObject.class);

    /**
     * Array index and pageIndex agree, running from 0 to 4. The first page sets no subtitle, and
     * the texts match those in OnboardingItemsProvider, so both should be changed together.
     */
    public static final String[] SCREEN_PAYLOADS = new String[]{"{\"templateData\":{\"bgImage\":{\"file\":\"illustration_welcome\"},\"title\":{\"label\":\"Welcome to India’s most trusted employee benefit's app!\"}}, \"pageIndex\": \"0\"}",
            "{\"templateData\":{\"bgImage\":{\"file\":\"illustration_transactions\"},\"title\":{\"label\":\"View Transactions\"},\"subtitle\":{\"label\":\"Track all your spends and credits any time via the app\"}}, \"pageIndex\": \"1\"}",
            "{\"templateData\":{\"bgImage\":{\"file\":\"illustration_superpin\"},\"title\":{\"label\":\"SuperPIN\"},\"subtitle\":{\"label\":\"Generate a dynamic PIN for all your transactions\"}}, \"pageIndex\": \"2\" }",
            "{\"templateData\":{\"bgImage\":{\"file\":\"illustration_notifications\"},\"title\":{\"label\":\"Notifications\"},\"subtitle\":{\"label\":\"Get instant and real time messages for all transactions\"}}, \"pageIndex\": \"3\"}",
            "{\"templateData\":{\"bgImage\":{\"file\":\"illustration_integrated_apps\"},\"title\":{\"label\":\"Integrated Apps\"},\"subtitle\":{\"label\":\"Discover outlets, shop online, pay bills from within the app\"}}, \"pageIndex\": \"4\"}"};

}
