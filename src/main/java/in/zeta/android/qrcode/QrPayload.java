package in.zeta.android.qrcode;

import java.nio.charset.Charset;

public interface QrPayload {
  /**
   * ISO-8859-1 maps every byte 0–255 to one char, so bytes survive the String round trip.
   */
  Charset SERIALIZATION_CHARSET = Charset.forName("ISO-8859-1");

  /**
   * @return The byte array payload to serialize to QR code.
   */
  byte[] toBytes();
}
