package in.zeta.apollo.themeconfig.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for a theme's fonts object: three font name strings with built-in defaults, filled
 * from the JSON keys fontNormal, fontBold and fontSemibold. A key left out keeps its default,
 * while a JSON null under one of these keys replaces the default with null. The other getters hand
 * out the same three strings under the names bindings use.
 */
public class FontModel {
    /**
     * The JSON key is fontNormal, not the field name; a theme sending fontRegular is ignored by
     * Gson, and the default stays.
     */
    @SerializedName("fontNormal")
    private String fontRegular = "ProximaNova-Regular";

    public String getFontRegular() {
        return fontRegular;
    }

    @SerializedName("fontBold")
    private String fontBold = "ProximaNova-Bold";

    public String getFontBold() {
        return fontBold;
    }

    /**
     * Gson matches keys case-sensitively, so only fontSemibold with a lowercase b fills this
     * field.
     */
    @SerializedName("fontSemibold")
    private String fontSemiBold = "ProximaNova-Semibold";

    public String getFontSemiBold() {
        return fontSemiBold;
    }

    // The names the screens and bindings read these under.
    public String getRegular() {
        return fontRegular;
    }

    public String getBodyFont() {
        return fontRegular;
    }

    public String getBodyRegularFont() {
        return fontRegular;
    }

    public String getContentFont() {
        return fontRegular;
    }

    public String getFontFamily() {
        return fontRegular;
    }

    public String getFontFamilyName() {
        return fontRegular;
    }

    public String getFontName() {
        return fontRegular;
    }

    public String getFontPath() {
        return fontRegular;
    }

    public String getPrimaryFont() {
        return fontRegular;
    }

    public String getSecondaryFont() {
        return fontRegular;
    }

    public String getLabelFont() {
        return fontRegular;
    }

    public String getHeaderRegularFont() {
        return fontRegular;
    }

    public String getBold() {
        return fontBold;
    }

    public String getBoldFont() {
        return fontBold;
    }

    public String getHeaderBoldFont() {
        return fontBold;
    }

    public String getHeaderFont() {
        return fontBold;
    }

    public String getHeadingTypeface() {
        return fontBold;
    }

    public String getToolbarFont() {
        return fontBold;
    }

    public String getSemiBold() {
        return fontSemiBold;
    }

    public String getSemiBoldCharSequence() {
        return fontSemiBold;
    }

    public String getSemiBoldFont() {
        return fontSemiBold;
    }

    public String getFontNameMedium() {
        return fontSemiBold;
    }
}
