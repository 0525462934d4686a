/*
 * Static file helpers that place copies and new temp files in the app's cache directory, copy
 * content URIs to paths, read a URI's extension or display name, and ask the media scanner to
 * index a path. getExternalCacheDir is the shared base directory for copyToCache, createImageFile
 * and createPdfFile. copyFileAsync works on a caller-supplied executor and reports through a Guava
 * future, while the other methods run on the calling thread.
 */
package in.zeta.android.commons.util.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.io.Files;

import timber.log.Timber;
import in.zeta.android.commons.util.StringHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Executor;

public class FileUtils {
  private static final String PDF_MIME_TYPE_EXTENSION = "pdf";
  private static final String CONTENT_SCHEME = "content";
  private static final String FILE_SCHEME = "file";

  public static void scanMediaFile(Context context, String filePath) {
    try {
      // getContentTypeFor returns a MIME type guessed from the path's suffix, not an extension,
      // and that value is passed as the scan's MIME type.
      String extension = URLConnection.getFileNameMap().getContentTypeFor(filePath);
      MediaScannerConnection.scanFile(context, new String[]{filePath}, new String[]{extension}, null);
    } catch (StringIndexOutOfBoundsException e) {
      Timber.d("Could not find mimetype for " + filePath);
    }
  }

  /**
   * tag is not used, so every caller gets the same directory. getExternalCacheDir returns null
   * when external storage is unavailable, and the internal cache dir is used then.
   */
  public static File getExternalCacheDir(Context context, String tag) {
    File cacheDir = context.getExternalCacheDir();
    if (cacheDir == null) {
      cacheDir = context.getCacheDir();
    }
    if (!cacheDir.exists()) {
      cacheDir.mkdirs();
    }
    return cacheDir;
  }

  public static ListenableFuture<String> copyToCache(
      Context context,
      String filePath,
      String tag,
      String fileName,
      Executor executor) {
    // With no name given, the suffix from the last slash is used: /sdcard/a/b.jpg gives /b.jpg,
    // which File(dir, child) resolves to b.jpg inside the cache directory. filePath must then
    // contain a slash, because lastIndexOf returns -1 otherwise and substring throws.
    if (Strings.isNullOrEmpty(fileName)) {
      fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
    }

    File cacheFile = new File(getExternalCacheDir(context, tag), fileName);
    File originalFile = new File(filePath);
    return copyFileAsync(originalFile, cacheFile, executor);
  }

  public static ListenableFuture<String> copyFileAsync(
      final File originalFile,
      final File cacheFile,
      Executor executor) {

    final SettableFuture<String> future = SettableFuture.create();

    // The copy runs on the executor, and the future resolves to the copy's absolute path or fails
    // with the IOException, which is also logged.
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          Files.copy(originalFile, cacheFile);
          future.set(cacheFile.getAbsolutePath());
        } catch (IOException e) {
          Timber.d(e, "Creating copy failed");
          future.setException(e);
        }
      }
    });

    return future;
  }

  public static File createImageFile(Context context, String tag) {
    return createTempFile(context, tag, "IMG_", ".jpeg");
  }

  public static File createPdfFile(Context context, String tag) {
    return createTempPdfFile(context, tag, "PDF_");
  }

  private static File createTempFile(Context context, String tag, String prefix, String extension) {
    File storageDir = getExternalCacheDir(context, tag);
    // Names carry a millisecond timestamp, as IMG_ plus yyyyMMdd_HHmmss.SSS plus .jpeg, so two
    // calls in the same millisecond map to the same file; createNewFile then returns false without
    // throwing.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS").format(new Date());
    Timber.d(tag+": " + prefix + timeStamp + extension);
    File file = new File(storageDir, prefix + timeStamp + extension);
    try {
      file.createNewFile();
    } catch (IOException e) {
      Timber.d(e, "unable to create temp media file");
      // Returning null signals that the file could not be created, so callers of createImageFile
      // must check for it.
      file = null;
    }

    return file;
  }

  public static File createTempPdfFile(Context context, String tag, String prefix) {
    File storageDir = getExternalCacheDir(context, tag);
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss.SSS").format(new Date());
    Timber.d(tag+": " + prefix + timeStamp);
    // Unlike createTempFile, no extension is appended, and the file is returned even when creating
    // it failed.
    File file = new File(storageDir, prefix + timeStamp);
    try {
      file.createNewFile();
    } catch (IOException e) {
      Timber.d(e, "Creating temp pdf file failed");
    }

    return file;
  }

  public static File copyUriToFile(ContentResolver resolver, Uri fromUri, String toPath) throws FileCreationException {
    InputStream in = null;
    OutputStream out = null;

    try {
      in = resolver.openInputStream(fromUri);
      out = new FileOutputStream(new File(toPath));
      // Copies in 1 KiB chunks until read returns -1 at the end of the stream.
      byte[] buf = new byte[1024];
      int len;
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
    } catch (IOException e) {
      // Any read or write failure is rethrown as the checked FileCreationException, with the
      // IOException kept as its cause.
      throw new FileCreationException("Creating file failed", e);
    } finally {
      // Streams are closed here on success and failure alike, and an IOException while closing is
      // only logged, not thrown.
      try {
        if (in != null) {
          in.close();
        }

        if (out != null) {
          out.close();
        }
      } catch (IOException e) {
        Timber.d(e, "Closing streams failed.");
      }
    }

    return new File(toPath);
  }

  public static class FileCreationException extends Exception {
    private String message;
    private Throwable cause;

    public FileCreationException(String message, Throwable cause) {
      super(message, cause);
      this.message = message;
      this.cause = cause;
    }
  }

  public static String getFileExtension(Context context, Uri fileUri) {
    String extension;

    // The URI must have a scheme, since the result of getScheme is dereferenced. For content URIs
    // the extension is looked up from the resolver's MIME type; for any other scheme it is read
    // from the path's suffix.
    if (fileUri.getScheme().equals(CONTENT_SCHEME)) {
      extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(fileUri));
    } else {
      extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(fileUri.getPath())).toString());
    }

    return extension;
  }

  public static String getFileName(ContentResolver resolver, Uri fileUri) {
    String fileName = null;
    // file URIs use the last path segment and content URIs use the DISPLAY_NAME column of the
    // first row; other schemes, an empty cursor or a missing column give null.
    if (fileUri.getScheme().equals(FILE_SCHEME)) {
      fileName = fileUri.getLastPathSegment();
    } else if (fileUri.getScheme().equals(CONTENT_SCHEME)) {
      Cursor returnCursor = resolver.query(fileUri, null, null, null, null);
      if (returnCursor != null) {
        try {
          if (returnCursor.moveToFirst()) {
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            if (nameIndex >= 0) {
              fileName = returnCursor.getString(nameIndex);
            }
          }
        } finally {
          returnCursor.close();
        }
      }
    }
    return fileName;
  }

  /**
   * resolver is not used. The comparison ignores case, so an upper-case "PDF" suffix from a
   * file path also matches.
   */
  public static boolean isPdf(Context context, ContentResolver resolver, Uri fileUri) {
    String extension = getFileExtension(context, fileUri);
    if (StringHelper.isBlank(extension)) {
      return false;
    }

    return PDF_MIME_TYPE_EXTENSION.equalsIgnoreCase(extension);
  }
}
