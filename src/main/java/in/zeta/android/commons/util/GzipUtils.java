/*
 * Inflates a whole gzip stream into memory in chunks of BUFFER_SIZE bytes and decodes the result
 * as UTF-8 text. If any IOException occurs, it logs the error and returns null.
 */
package in.zeta.android.commons.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
  private static final int BUFFER_SIZE = 8192;

  public String decompressGzip(InputStream is) {
    String result = null;
    GZIPInputStream gzipStream = null;
    try {
      gzipStream = new GZIPInputStream(is, BUFFER_SIZE);
      ByteArrayOutputStream stringDataStream = new ByteArrayOutputStream();
      byte[] data = new byte[BUFFER_SIZE];
      while (true) {
        int bytesRead = gzipStream.read(data, 0, data.length);
        // With a non-empty buffer, read returns at least one byte or -1, so only -1, which marks
        // the end of the stream, stops the loop.
        if (bytesRead < 0) {
          break;
        }
        stringDataStream.write(data, 0, bytesRead);
      }
      gzipStream.close();
      stringDataStream.close();
      // The caller's stream is closed along with the gzip stream once that has been opened.
      is.close();
      result = new String(stringDataStream.toByteArray(), "UTF-8");
    } catch (IOException e) {
      timber.log.Timber.w(e, "Unable to decompress file");
    } finally {
      // After a failure this closes the gzip stream and, through it, the caller's stream. After
      // success it repeats a close that has already been done.
      if (gzipStream != null) {
        try {
          gzipStream.close();
        } catch (IOException ignored) {
          // Already reported or nothing more to do.
        }
      }
    }

    return result;
  }
}
