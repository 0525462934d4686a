package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;

/**
 * View that keeps a fixed aspect ratio.
 */
public class AspectRatioView extends com.airbnb.lottie.LottieAnimationView {
  /**
   * This is width divided by height. 0 keeps the superclass's own measurement.
   */
  private double aspectRatio = 0.0;

  public AspectRatioView(final Context context) {
    super(context);
  }

  public void setAspectRatio(final double aspectRatio) {
    this.aspectRatio = aspectRatio;
  }

  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    if (aspectRatio == 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else {
      // read the available dimensions
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);

      // Get the ratio for the view
      double viewRatio = height != 0 ? (double) width / height : 0;

      // Set dimensions based on the ratios
      if (viewRatio > aspectRatio) {
        // limited by height; restrict width
        width = (int) (height * aspectRatio);
      } else {
        // limited by width; restrict height
        height = (int) (width / aspectRatio);
      }
      super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
  }
}
