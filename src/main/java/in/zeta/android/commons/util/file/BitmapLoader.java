package in.zeta.android.commons.util.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class BitmapLoader {
  /**
   * Decodes twice: bounds only, then at a power-of-two subsample. scaleBitmap then shrinks the
   * result to fit inside maxWidth by maxHeight, keeping the aspect ratio.
   */
  public static Bitmap loadScaledBitmap(Uri fileUri, int maxWidth, int maxHeight) {
    // First decode with inJustDecodeBounds=true to check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(fileUri.getPath(), options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, maxWidth, maxHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    // RGB_565 takes 2 bytes per pixel instead of 4 but has no alpha, so transparency is lost.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    options.inDither = true;

    // If the file cannot be decoded this is null, and null is returned.
    Bitmap resultBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
    if (resultBitmap == null) {
      return null;
    }
    resultBitmap = scaleBitmap(resultBitmap, maxWidth, maxHeight);
    return resultBitmap;
  }

  private static int calculateInSampleSize(BitmapFactory.Options options,
                                           int maxWidth, int maxHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // Example: 4000x3000 into 1000x1000 halves to 2000x1500. Both halves exceed the limits at 1,
    // so the size doubles to 2; at 2 the height is 750, so the loop stops and decoding yields
    // 2000x1500.
    if (height > maxHeight || width > maxWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      // Calculate the largest inSampleSize value that is a power of 2 and keeps both
      // height and width larger than the requested height and width.
      while ((halfHeight / inSampleSize) > maxHeight
              && (halfWidth / inSampleSize) > maxWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  private static Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
    int width = bm.getWidth();
    int height = bm.getHeight();

    float yScale = ((float) height) / maxHeight;
    float xScale = ((float) width) / maxWidth;
    float scale = 1f;

    // Dividing by the larger ratio makes both sides fit: 2000x1500 into 1000x1000 gives scale 2
    // and 1000x750. Images already inside the bounds are never enlarged.
    if (yScale > 1 || xScale > 1) {
      scale = Math.max(yScale, xScale);
    }

    if (scale > 1) {
      width = (int) (width / scale);
      height = (int) (height / scale);
    }

    bm = Bitmap.createScaledBitmap(bm, width, height, true);
    return bm;
  }
}
