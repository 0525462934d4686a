/*
 * Builds an avatar drawable that shows the first non-space character of the given string on a
 * colour that ColorPalette.CONTACTS picks from that string. Text size and icon size are fixed in
 * sp and dp and turned into pixels for the current screen before the builder chain runs.
 */
package in.zeta.android.commons.util;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class AvatarDrawableFactory {
  public Drawable createAvatarDrawable(final String str, final Context context) {
    final int textLength = 18;
    final int imageSize = 40;
    final int color = ColorPalette.CONTACTS.pickColor(str);
    // 18 sp and 40 dp are converted with the device display metrics, so the text follows the
    // user's font scale and the icon follows screen density.
    final float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textLength,
      context.getResources().getDisplayMetrics()
    );
    final int pixelIconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, imageSize,
      context.getResources().getDisplayMetrics()
    );
    // The string must hold at least one non-space character: str.trim().charAt(0) throws on a
    // blank string and fails on null.
    return com.b.a.a_2.a()
      .b()
      .c((int) textSize)
      .a(Typeface.createFromAsset(context.getAssets(), "fonts/ProximaNova-Bold.otf"))
      .a()
      .a(pixelIconSize)
      .b(pixelIconSize)
      .c()
      .d()
      .a(String.valueOf(str.trim().charAt(0)), color);
  }
}
