package in.zeta.apollo.themeconfig.model;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

/**
 * Holds theme colors as ARGB ints for data binding, filled by Gson from the object
 * BindingModelHandler builds after converting each hex string with Color.parseColor. Field
 * initializers give the defaults for keys the theme leaves out; the last four fields have none, so
 * an absent key leaves them 0, fully transparent. Every getter returns one of the stored fields,
 * many of them under extra names, so one theme key can drive several bindings.
 */
public class ColorModel {
    /**
     * Each SerializedName repeats its field name, so a field can be renamed without changing the
     * JSON key the theme uses.
     */
    @SerializedName("primaryTop")
    private int primaryTop = Color.parseColor("#633EA5");

    @SerializedName("primaryBottom")
    private int primaryBottom = Color.parseColor("#38235C");

    @SerializedName("accentColor")
    private int accentColor = Color.parseColor("#CFBEEF");

    @SerializedName("secondaryColor")
    private int secondaryColor = Color.parseColor("#FFBC00");

    @SerializedName("positiveColor")
    private int positiveColor = Color.parseColor("#00B898");

    @SerializedName("negativeColor")
    private int negativeColor = Color.parseColor("#D94A49");

    @SerializedName("neutralColor")
    private int neutralColor = Color.parseColor("#FFBC00");

    @SerializedName("textColorLight")
    private int textColorLight = Color.parseColor("#FFFFFF");

    @SerializedName("textColorDark")
    private int textColorDark = Color.parseColor("#000000");

    @SerializedName("toolbarColor")
    private int toolbarColor = Color.parseColor("#633EA5");

    @SerializedName("bottomToolbarColor")
    private int bottomToolbarColor = Color.parseColor("#38235C");

    @SerializedName("backgroundTop")
    private int backgroundTop = Color.parseColor("#633EA5");

    @SerializedName("backgroundBottom")
    private int backgroundBottom = Color.parseColor("#38235C");

    @SerializedName("textColorOnPrimary")
    private int textColorOnPrimary = Color.parseColor("#FFFFFF");

    @SerializedName("textColorOnToolbar")
    private int textColorOnToolbar = Color.parseColor("#FFFFFF");

    @SerializedName("textColorOnBackground")
    private int textColorOnBackground = Color.parseColor("#000000");

    @SerializedName("textColorOnSecondary")
    private int textColorOnSecondary = Color.parseColor("#FFFFFF");

    /**
     * A value of 0 is 0x00000000, so views bound to getColor1 draw nothing visible unless the
     * theme supplies complementaryColor1.
     */
    @SerializedName("complementaryColor1")
    private int complementaryColor1;

    @SerializedName("complementaryColor2")
    private int complementaryColor2;

    @SerializedName("complementaryColor3")
    private int complementaryColor3;

    /**
     * linkColor is read through getColor5 and is likewise 0 when absent.
     */
    @SerializedName("linkColor")
    private int linkColor;


    public int getPrimaryTop() {
        return primaryTop;
    }

    public int getPrimaryBottom() {
        return primaryBottom;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public int getNegativeColor() {
        return negativeColor;
    }

    public int getTextColorLight() {
        return textColorLight;
    }

    public int getTextColorDark() {
        return textColorDark;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getBottomToolbarColor() {
        return bottomToolbarColor;
    }

    public int getBackgroundTop() {
        return backgroundTop;
    }

    public int getBackgroundBottom() {
        return backgroundBottom;
    }

    public int getTextColorOnBackground() {
        return textColorOnBackground;
    }

    // The names the screens and bindings read these under.
    public int getPrimary() {
        // This getter and the next four return primaryTop, so a theme's primaryTop recolors every
        // binding read under these names.
        return primaryTop;
    }

    public int getPrimaryColor() {
        return primaryTop;
    }

    public int getColorPrimary() {
        return primaryTop;
    }

    public int getColor() {
        return primaryTop;
    }

    public int getNormalColor() {
        return primaryTop;
    }

    /**
     * primaryBottom also backs the status bar and pressed-state getters below.
     */
    public int getPrimaryDark() {
        return primaryBottom;
    }

    public int getStatusBarColor() {
        return primaryBottom;
    }

    public int getPressedColor() {
        return primaryBottom;
    }

    public int getBackgroundColor() {
        // Returns only the top of the background gradient; a flat background bound here ignores
        // backgroundBottom.
        return backgroundTop;
    }

    public int getButtonColor() {
        return secondaryColor;
    }

    public int getButtonBackgroundColor() {
        return secondaryColor;
    }

    /** The colour of a dialog's action button. */
    public int getDialogStyle() {
        // Shares secondaryColor with the button getters, so dialogs and buttons always match.
        return secondaryColor;
    }

    public int getDialogTheme() {
        return secondaryColor;
    }

    public int getButtonTextColor() {
        // Button text uses textColorOnSecondary, the partner of the secondaryColor that
        // getButtonColor returns.
        return textColorOnSecondary;
    }

    public int getTextColor() {
        // textColorOnBackground, black by default, backs this getter and the next eight text
        // getters.
        return textColorOnBackground;
    }

    public int getColorText() {
        return textColorOnBackground;
    }

    public int getColorFg() {
        return textColorOnBackground;
    }

    public int getColorTextTitle() {
        return textColorOnBackground;
    }

    public int getTitleColor() {
        return textColorOnBackground;
    }

    public int getTitleTextColor() {
        return textColorOnBackground;
    }

    public int getPrimaryTextColor() {
        return textColorOnBackground;
    }

    public int getContentTextColor() {
        return textColorOnBackground;
    }

    public int getDarkTextColor() {
        return textColorOnBackground;
    }

    public int getSecondaryTextColor() {
        // Returns textColorDark rather than textColorOnBackground; both default to black, but a
        // theme can set them apart.
        return textColorDark;
    }

    public int getLabel1() {
        return textColorDark;
    }

    public int getTextColorTop() {
        // textColorOnPrimary, white by default, also serves getWhite.
        return textColorOnPrimary;
    }

    public int getWhite() {
        return textColorOnPrimary;
    }

    public int getToolbarTextColor() {
        return textColorOnToolbar;
    }

    public int getToolbarTitleColor() {
        return textColorOnToolbar;
    }

    public int getToolbarIconColor() {
        return textColorOnToolbar;
    }

    public int getHighlightTextColor() {
        return accentColor;
    }

    public int getColor1() {
        return complementaryColor1;
    }

    public int getColor5() {
        return linkColor;
    }

    public int getNavigationBarColor() {
        // Shares bottomToolbarColor with getToolbarEndColor.
        return bottomToolbarColor;
    }

    public int getBackgroundStartColor() {
        return backgroundTop;
    }

    public int getBackgroundEndColor() {
        return backgroundBottom;
    }

    public int getToolbarStartColor() {
        // The toolbar pair spans toolbarColor to bottomToolbarColor, whose defaults equal
        // primaryTop and primaryBottom.
        return toolbarColor;
    }

    public int getToolbarEndColor() {
        return bottomToolbarColor;
    }
}
