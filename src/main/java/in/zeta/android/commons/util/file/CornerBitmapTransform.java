package in.zeta.android.commons.util.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds the corners of an image. The radius and the margin around the image are in dp.
 */
public class CornerBitmapTransform extends BitmapTransformation {
  private final float radius;
  private final float margin;

  public CornerBitmapTransform(Context context, int radiusDp, int marginDp) {
    super(context);
    float density = context.getResources().getDisplayMetrics().density;
    this.radius = radiusDp * density;
    this.margin = marginDp * density;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    int width = toTransform.getWidth();
    int height = toTransform.getHeight();
    Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
    if (bitmap == null) {
      bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
    Paint paint = new Paint();
    paint.setAntiAlias(true);
    paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
    new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
    return bitmap;
  }

  @Override
  public String getId() {
    return CornerBitmapTransform.class.getName() + radius + "/" + margin;
  }
}
