/*
 * Maps any object to a color from a fixed palette by its hash code, so objects with equal hash
 * codes always get the same color; two preset palettes are provided.
 */
package in.zeta.android.commons.util;

import android.graphics.Color;

import com.google.common.math.IntMath;

import java.util.Arrays;
import java.util.List;

public class ColorPalette {
    public static final ColorPalette ZETA = fromColors(Arrays.asList(
            Color.parseColor("#f39c12"),
            Color.parseColor("#27ae60"),
            Color.parseColor("#16a085"),
            Color.parseColor("#3498db"),
            Color.parseColor("#9b59b6"),
            Color.parseColor("#e74c3c"),
            Color.parseColor("#34495e")
    ));

    // Custom color palette for contacts
    public static final ColorPalette CONTACTS = fromColors(Arrays.asList(
            Color.parseColor("#CF5454"),
            Color.parseColor("#F5A623"),
            Color.parseColor("#7ED321"),
            Color.parseColor("#4A90E2"),
            Color.parseColor("#71D268")
    ));

    private final List<Integer> colors;

    private ColorPalette(List<Integer> colors) {
        this.colors = colors;
    }

    public static ColorPalette fromColors(List<Integer> colors) {
        return new ColorPalette(colors);
    }

    public int pickColor(Object object) {
        // IntMath.mod keeps the index non-negative even for negative hash codes, e.g. hashCode -3
        // with 7 colors gives index 4 where % would give -3; an empty palette makes it throw
        // ArithmeticException.
        return colors.get(IntMath.mod(object.hashCode(), colors.size()));
    }
}
