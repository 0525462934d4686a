/*
 * Loads an image into an ImageView with Glide. A non-blank path is center-cropped and then
 * circle-cropped, and the fallback drawable is shown while it loads; a blank path loads the
 * fallback drawable without transforms.
 */
package in.zeta.android.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import in.zeta.android.commons.util.file.CircleCropTransformation;

/**
 * {@link com.bumptech.glide.Glide} related utils.
 *
 */
public class ImageLoaders {

  public static void loadImage(ImageView imageView, String path, @DrawableRes int fallbackImageResId) {
    Context context = imageView.getContext();
    if (context != null) {
      Activity activity = getActivity(context);
      // Nothing is loaded when the view's context doesn't lead to an Activity or that Activity is
      // finishing.
      if (activity == null || activity.isFinishing()) {
        return;
      }
      if (!StringHelper.isBlank(path)) {
        Glide.with(context)
            .load(path)
            .transform(new CenterCrop(context), new CircleCropTransformation(context))
            .placeholder(fallbackImageResId)
            .into(imageView);
      } else {
        Glide.with(context)
            .load(Integer.valueOf(fallbackImageResId))
            .into(imageView);
      }
    }
  }

  /**
   * Get Activity from context if possible, else it returns null.
   */
  @Nullable
  private static Activity getActivity(Context context) {
    // Unwraps nested ContextWrappers until an Activity is found. An application context ends at a
    // base context that isn't a wrapper, so it gives null.
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }

    return null;
  }
}
