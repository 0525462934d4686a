/*
 * Shrinks, rotates upright and optionally greys large image files, then writes the result back as
 * JPEG over the original path. processImageAsync decides by file size whether to do any work. If
 * so, it runs the steps on the given executor: decodeOriented (a scaled decode through
 * BitmapLoader plus EXIF rotation), then toGrayscale, then saveJpeg. The path is reported through
 * a future.
 */
package in.zeta.android.commons.util.file;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ImageProcessor {
 /**
  * 10 * 1024 * 1024 = 10,485,760 bytes, and only files strictly larger than this are processed.
  */
 public static final int NO_COMPRESS_IMAGE_SIZE_LIMIT = 10 * 1024 * 1024;


  public static ListenableFuture<String> processImageAsync(final String path, final ImageProcessingOptions options, Executor executor) {
    final SettableFuture<String> future = SettableFuture.create();

    // File.length gives 0 for a missing file, so such a path is returned unchanged.
    long fileSizeInBytes = new File(path).length();

    if (fileSizeInBytes > NO_COMPRESS_IMAGE_SIZE_LIMIT) {
      executor.execute(new Runnable() {
        @Override
        public void run() {
          try {
            Bitmap resultBitmap = decodeOriented(path, options);

            if (options.getShouldGrayscale()) {
              resultBitmap = toGrayscale(resultBitmap);
            }

            boolean isSuccessful = saveJpeg(resultBitmap, path, options.getJpegCompressionQuality());
            if (isSuccessful) {
              future.set(path);
            } else {
              future.setException(new Throwable("Process image failed"));
            }
          } catch (Throwable t) {
            // Catching Throwable means runtime errors, such as a null bitmap being dereferenced,
            // also fail the future rather than escaping on the executor's thread.
            future.setException(t);
          }
        }
      });

    } else {
      // Files at or under the limit are left as they are, and the future resolves at once with the
      // same path.
      future.set(path);
    }

    return future;
  }

  private static Bitmap decodeOriented(String imagePath, ImageProcessingOptions options) {
    Bitmap resultBitmap = BitmapLoader.loadScaledBitmap(Uri.fromFile(new File(imagePath)), options.getMaxWidth(), options.getMaxHeight());
    Matrix matrix = new Matrix();
    int rotation = getExifRotation(imagePath);
    // A rotation of 0 keeps the scaled bitmap as it is; otherwise the bitmap is redrawn through
    // the rotation matrix, which swaps width and height for 90 and 270.
    if (rotation != 0) {
      matrix.postRotate(rotation);
      resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), matrix, true);
    }

    return resultBitmap;
  }

  private static boolean saveJpeg(Bitmap bmp, String filePath, int quality) {
    File file = new File(filePath);
    boolean success = false;
    FileOutputStream fos = null;
    if (bmp == null) return false;
    try {
      if (file.exists()) file.delete();
      fos = new FileOutputStream(file);
      boolean compressed = bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
      fos.flush();
      fos.close();
      // success reflects compress's own result, not just the absence of an exception.
      success = compressed;
    } catch (Throwable e) {
      success = false;
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException ignored) {
        }
      }
    }

    return success;
  }

  private static Bitmap toGrayscale(Bitmap bmpOriginal) {
    int width, height;
    height = bmpOriginal.getHeight();
    width = bmpOriginal.getWidth();

    Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bmpGrayscale);
    Paint paint = new Paint();
    ColorMatrix cm = new ColorMatrix();
    // Saturation 0 maps each pixel to its luminance while keeping alpha.
    cm.setSaturation(0.0f);
    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
    paint.setColorFilter(filter);
    canvas.drawBitmap(bmpOriginal, 0, 0, paint);
    return bmpGrayscale;
  }

  private static int getExifRotation(String imagePath) {
    try {
      File imageFile = new File(imagePath);
      ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
      int orientation = exif.getAttributeInt(
          ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);

      // Only the three plain rotations are mapped; mirrored or transposed orientations and
      // unreadable EXIF data fall back to 0.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException e) {
      e.printStackTrace();
      return 0;
    }
  }
}
