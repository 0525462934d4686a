/*
 * Renders text as a black-and-white QR bitmap with no quiet zone, one pixel per module.
 */
package in.zeta.android.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;
import java.util.Map;

public class QrCodeEncoder {
  public static final int MODULE_COUNT = 57;

  public static Bitmap encode(String contents) throws WriterException {
    Map<EncodeHintType, Object> hints =
        Collections.singletonMap(EncodeHintType.MARGIN, 0);
    MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
    BitMatrix bitMatrix =
        qrCodeWriter.encode(contents, BarcodeFormat.QR_CODE, 0, 0, hints);
    Bitmap bitmap =
        Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.RGB_565);

    // Dark modules become opaque black and light ones white; get and setPixel both take the column
    // first.
    for (int y = 0; y < bitMatrix.getWidth(); y++) {
      for (int x = 0; x < bitMatrix.getHeight(); x++) {
        bitmap.setPixel(y, x, bitMatrix.get(y, x) ? 0xff000000 : 0xffffffff);
      }
    }
    return bitmap;
  }
}
