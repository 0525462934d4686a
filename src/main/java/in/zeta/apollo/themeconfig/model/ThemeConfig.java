package in.zeta.apollo.themeconfig.model;

import com.google.gson.JsonElement;

/**
 * Holds a theme's colors and fonts as raw JsonElements, left unparsed so BindingModelHandler can
 * type-check and convert each section separately.
 */
public class ThemeConfig {
    private String themeID;
    private String themeName;
    private JsonElement colors;
    private JsonElement fonts;

    public JsonElement getColors() {
        return colors;
    }

    public JsonElement getFonts() {
        return fonts;
    }

    public void setColors(JsonElement colors) {
        this.colors = colors;
    }
}
