/*
 * A seek bar that lets the user pick a colour along a fixed eight-stop gradient and reports it as
 * a "#RRGGBB" string. Setup waits until the bar has been laid out, then paints the gradient across
 * its measured width and sets the thumb. The range is 7 segments of 256 steps. Each user-driven
 * progress change is turned into a hex string by progressToHex and passed to the registered
 * listener.
 */
package in.zeta.apollo.themeconfig.widgets;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

import in.zeta.apollo.themeconfig.ThemeResources;

public class ColorSeekBar extends AppCompatSeekBar {

  /**
   * Points at this view so the layout listener's anonymous class can reach it.
   */
  private ColorSeekBar colorSeekBar;

  private ColorChangeListener colorSeekBarListener;

  public ColorSeekBar(Context context) {
    super(context);
    initialize(context);
  }

  public ColorSeekBar(final Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }


  private void initialize(final Context context) {
    colorSeekBar = this;
    // Deferred to layout because getMeasuredWidth is 0 before measurement, which would collapse
    // the gradient; the listener removes itself so the drawable is built once.
    getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                colorSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearGradient gradient = new LinearGradient(0, 0,
                    colorSeekBar.getMeasuredWidth(), 0,
                    new int[]{0xFF000000, 0xFF0000FF, 0xFF00FF00, 0xFF00FFFF, 0xFFFF0000,
                        0xFFFF00FF, 0xFFFFFF00, 0xFFFFFFFF},
                    null, Shader.TileMode.CLAMP);

                ShapeDrawable shape = new ShapeDrawable(new RectShape());
                shape.getPaint().setShader(gradient);

                setProgressDrawable(shape);
                setThumb(android.support.v4.content.ContextCompat.getDrawable(context, ThemeResources.Drawable2.hollow_rect));
              }
            });

    // 1791 is the last step of 7 segments of 256, matching the ranges progressToHex handles; at
    // 1791 it yields #FFFFFF.
    setMax(256 * 7 - 1);
    setProgress(0);

    setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic setProgress calls are ignored; for user drags the listener must already be
        // set, since it is called without a null check.
        if(fromUser) {
          String hexColor = progressToHex(progress);
          colorSeekBarListener.onColorChanged(hexColor);
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  @Override public synchronized void setMax(int max) {
    super.setMax(max);
  }

  @Override public synchronized void setProgress(int progress) {
    super.setProgress(progress);
  }

  @Override public void setProgressDrawable(Drawable d) {
    super.setProgressDrawable(d);
  }

  @Override public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
    super.setOnSeekBarChangeListener(l);
  }

  // Maps a position on the black-to-white gradient (7 segments of 256 steps) to "#RRGGBB".
  public String progressToHex(int progress) {
    // Each range fades one gradient stop into the next: black to blue, blue to green, green to
    // cyan, cyan to red, red to magenta, magenta to yellow, yellow to white.
    int r, g, b;

    // For example, 300 falls in the second range: 300 % 256 = 44, so r=0, g=44, b=211, giving
    // "#002CD3".
    if (progress < 256) {
      r = 0;
      g = 0;
      b = progress;
    } else if (progress < 256 * 2) {
      r = 0;
      g = progress % 256;
      b = 255 - (progress % 256);
    } else if (progress < 256 * 3) {
      r = 0;
      g = 255;
      b = progress % 256;
    } else if (progress < 256 * 4) {
      r = progress % 256;
      g = 255 - (progress % 256);
      b = 255 - (progress % 256);
    } else if (progress < 256 * 5) {
      r = 255;
      g = 0;
      b = progress % 256;
    } else if (progress < 256 * 6) {
      r = 255;
      g = progress % 256;
      b = 255 - (progress % 256);
    } else if (progress < 256 * 7) {
      r = 255;
      g = 255;
      b = progress % 256;
    } else {
      // Progress at or beyond 1792 falls back to black.
      r = 0;
      g = 0;
      b = 0;
    }
    // %02X pads each channel to two upper-case hex digits, so 5 becomes "05".
    return String.format("#%02X%02X%02X", Integer.valueOf(r), Integer.valueOf(g), Integer.valueOf(b));
  }

  public interface ColorChangeListener {
    void onColorChanged(String hexColor);
  }

  public void setColorSeekBarListener(ColorChangeListener colorSeekBarListener) {
    this.colorSeekBarListener = colorSeekBarListener;
  }
}
