/*
 * Static helpers that apply theme values to Android views. Font names are matched
 * case-insensitively to a bundled asset path and loaded as a Typeface. Colors are passed to
 * toolbars, tab strips and text views, with an optional hex alpha for text. No state is kept
 * beyond the constant font table, and each setFont call loads the Typeface from assets again.
 */
package in.zeta.apollo.themeconfig.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;

import in.zeta.android.commons.util.StringHelper;

import java.util.HashMap;
import java.util.Map;

public class ViewStyler {

    private static final String PROXIMA_NOVA_REGULAR_FONT_PATH = "fonts/ProximaNova-Regular.otf";
    private static final String PROXIMA_NOVA_SEMI_BOLD_FONT_PATH = "fonts/ProximaNova-Semibold.otf";
    private static final String PROXIMA_NOVA_BOLD_FONT_PATH = "fonts/ProximaNova-Bold.otf";
    private static final String OCRA_EXT_FONT_PATH = "fonts/ocraextended.ttf";
    private static final String ALTE_DIN_EXT_FONT_PATH = "fonts/AlteDin.ttf";
    private static final String ROBOTO_REGULAR_EXT_FONT_PATH = "fonts/Roboto-Regular.ttf";
    private static final String ABALC_FONT_PATH = "fonts/Abalc.ttf";

    private static final String IBMPLEXSANS_REGULAR_FONT_PATH = "fonts/ibmplexsans_regular.otf";
    private static final String IBMPLEXSANS_MEDIUM_FONT_PATH = "fonts/ibmplexsans_medium.otf";
    private static final String IBMPLEXSANS_SEMIBOLD_FONT_PATH = "fonts/ibmplexsans_semibold.otf";
    private static final String IBMPLEXSANS_BOLD_FONT_PATH = "fonts/ibmplexsans_bold.otf";

    /**
     * Keys are lowercased names and getFontPath lowercases its input, so "IBMPlexSans-Bold" and
     * "ibmplexsans-bold" find the same file. The static block fills the table once, and it is only
     * read afterward.
     */
    private final static Map<String, String> fontMap = new HashMap<>();

    static {
        fontMap.put("ProximaNova-Regular".toLowerCase(), PROXIMA_NOVA_REGULAR_FONT_PATH);
        fontMap.put("ProximaNova-Semibold".toLowerCase(), PROXIMA_NOVA_SEMI_BOLD_FONT_PATH);
        fontMap.put("ProximaNova-Bold".toLowerCase(), PROXIMA_NOVA_BOLD_FONT_PATH);
        fontMap.put("OCRAExtFont".toLowerCase(), OCRA_EXT_FONT_PATH);
        fontMap.put("AlteDin".toLowerCase(), ALTE_DIN_EXT_FONT_PATH);
        fontMap.put("Roboto-Regular".toLowerCase(), ROBOTO_REGULAR_EXT_FONT_PATH);
        fontMap.put("Abalc".toLowerCase(), ABALC_FONT_PATH);
        fontMap.put("IBMPlexSans-Regular".toLowerCase(), IBMPLEXSANS_REGULAR_FONT_PATH);
        fontMap.put("IBMPlexSans-Medium".toLowerCase(), IBMPLEXSANS_MEDIUM_FONT_PATH);
        fontMap.put("IBMPlexSans-Semibold".toLowerCase(), IBMPLEXSANS_SEMIBOLD_FONT_PATH);
        fontMap.put("IBMPlexSans-Bold".toLowerCase(), IBMPLEXSANS_BOLD_FONT_PATH);
    }

    // Unknown or blank font names fall back to ProximaNova Regular
    private static String getFontPath(String fontName) {
        String fontPath;
        if (StringHelper.isBlank(fontName))
            fontPath = PROXIMA_NOVA_REGULAR_FONT_PATH;
        else {
            String fontKey = fontName.toLowerCase();
            // Example: "Roboto-Regular" becomes "roboto-regular" and maps to its file, while
            // "Helvetica" has no entry and gets the ProximaNova regular path.
            fontPath = (StringHelper.isBlank(fontMap.get(fontKey))) ? PROXIMA_NOVA_REGULAR_FONT_PATH : fontMap.get(fontKey);
        }

        return fontPath;
    }

    public static void setFont(TextView textView, String fontName) {
        // The path must exist in the app's assets; Typeface.createFromAsset throws if it does not.
        Typeface font = Typeface.createFromAsset(textView.getContext().getAssets(), getFontPath(fontName));
        textView.setTypeface(font);
    }

    public static void setFont(Button button, String fontName) {
        Typeface font = Typeface.createFromAsset(button.getContext().getAssets(), getFontPath(fontName));
        button.setTypeface(font);
    }

    /**
     * Title and subtitle always get the same color; setToolbarTitleAndSubtitleColor has the
     * identical effect.
     */
    public static void setToolbarTextColor(Toolbar toolbar, int color) {
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
    }

    // alpha is a hex string; when present it replaces the color's own alpha
    public static void setTextColorWithAlpha(TextView view, int color, String alpha) {
        // A color of 0 leaves the text color unchanged, so fully transparent black cannot be set
        // here. Example: alpha "80" parses to 128 and keeps the color's red, green and blue. A
        // non-hex alpha makes parseInt throw NumberFormatException.
        if (color != 0) {
            view.setTextColor(alpha != null && !alpha.isEmpty() ? Color.argb(Integer.parseInt(alpha, 16), Color.red(color), Color.green(color), Color.blue(color)) : color);
        }
    }

    public static void setTabIndicatorColor(PagerSlidingTabStrip view, int color) {
        view.setIndicatorColor(color);
    }

    public static void setTabTextColor(PagerSlidingTabStrip view, int color) {
        view.setTextColor(color);
    }

    public static void setToolbarTitleAndSubtitleColor(Toolbar toolbar, int color) {
        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
    }

    public static void setColorAndFont(TextView view, int color, String font) {
        // A null alpha applies the color as given. The font is still set when the color is 0 and
        // the color step is skipped.
        setTextColorWithAlpha(view, color, null);
        setFont(view, font);
    }
}
