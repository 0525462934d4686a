/*
 * Shows a QR code as a square image. Each setter turns its input into text and has QrCodeEncoder
 * render a one-pixel-per-module bitmap on the calling thread, then posts the drawable to the UI
 * thread.
 */
package in.zeta.android.qrcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.google.zxing.WriterException;

public class QRCodeView extends AppCompatImageView {
  public QRCodeView(Context context) {
    super(context);
  }

  public QRCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The smaller side wins so the code stays square: a view measured at 400 by 600 becomes 400 by
    // 400.
    int dimension = Math.min(getMeasuredHeight(), getMeasuredWidth());
    setMeasuredDimension(dimension, dimension);
  }

  public void setQrCode(QrPayload payload) throws WriterException {
    // ISO-8859-1 maps each byte to exactly one character, so every payload byte survives the
    // conversion to a string.
    final Bitmap qrCodeBitmap =
        QrCodeEncoder.encode(new String(payload.toBytes(), QrPayload.SERIALIZATION_CHARSET));
    post(new Runnable() {
      @Override
      public void run() {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), qrCodeBitmap);
        // The bitmap is tiny and gets scaled up, so filtering is turned off to keep module edges
        // sharp.
        drawable.setFilterBitmap(false);
        QRCodeView.this.setImageDrawable(drawable);
      }
    });
  }

  public void setQrCode(byte[] bytes) throws WriterException {
    // Raw bytes go in as Base64 text instead, so a scanner reads the encoded form, not the bytes
    // themselves.
    final Bitmap qrCodeBitmap =
        QrCodeEncoder.encode(com.google.common.io.BaseEncoding.base64().encode(bytes));
    post(new Runnable() {
      @Override
      public void run() {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), qrCodeBitmap);
        drawable.setFilterBitmap(false);
        QRCodeView.this.setImageDrawable(drawable);
      }
    });
  }
}
