/*
 * Builds "#" + optional opacity + colour minus its first character: ("80", "#FF0000") gives
 * "#80FF0000".
 */
package in.zeta.apollo.themeconfig;

public class ThemeColorUtils {
    public static String buildHexColor(String opacityInHex, String colorInHex) {
        return "#" + (opacityInHex == null ? "" : opacityInHex) + colorInHex.substring(1);
    }
}
