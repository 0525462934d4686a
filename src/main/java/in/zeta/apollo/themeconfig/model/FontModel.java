package in.zeta.apollo.themeconfig.model;

import com.google.gson.annotations.SerializedName;

public class FontModel {
    /**
     * The JSON key fontNormal maps to fontRegular. Each initializer stands when its key is absent
     * from the config.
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

    @SerializedName("fontSemibold")
    private String fontSemiBold = "ProximaNova-Semibold";

    public String getFontSemiBold() {
        return fontSemiBold;
    }
}
