/*
 * Glide bitmap transformation that crops the largest centred square from the image and paints it
 * as an anti-aliased circle, reusing a pooled bitmap when one is available; getId gives Glide a
 * fixed key for caching the results.
 */
package in.zeta.android.commons.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleCropTransformation extends BitmapTransformation {

  public CircleCropTransformation(Context context){
    super(context);
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    if (toTransform == null) {
      return null;
    }

    // Example: a 200x100 image gives size 100, xOff 50 and yOff 0, which cuts out the middle
    // 100x100 square.
    final int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
    final int xOff = (toTransform.getWidth() - size) / 2;
    final int yOff = (toTransform.getHeight() - size) / 2;

    final Bitmap original = Bitmap.createBitmap(toTransform, xOff, yOff, size, size);

    // The pool may hand back nothing or a recycled bitmap, and in either case a fresh ARGB_8888
    // square is made.
    Bitmap bitmap = pool.get(size, size, Bitmap.Config.ARGB_8888);
    if (bitmap == null || bitmap.isRecycled()) {
      bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(bitmap);

    Paint paint = new Paint();
    paint.setShader(new BitmapShader(original, BitmapShader.TileMode.CLAMP,
        BitmapShader.TileMode.CLAMP));
    paint.setAntiAlias(true);
    final float r = size / 2f;
    canvas.drawCircle(r, r, r, paint);
    return bitmap;
  }

  @Override
  public String getId() {
    return CircleCropTransformation.class.getName();
  }
}
