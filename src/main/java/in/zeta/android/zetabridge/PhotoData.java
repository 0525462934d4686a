/*
 * Holds a photo's url, MIME type and file extension for Gson under the same JSON names. The
 * constructor fills only the extension and type from a path and leaves url unset.
 */
package in.zeta.android.zetabridge;

import android.webkit.MimeTypeMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoData implements Serializable {
    private static final long serialVersionUID = 3700904996838964458L;
    @SuppressWarnings ("unused")
    @SerializedName ("url") public String url;
    @SuppressWarnings ("unused")
    @SerializedName ("mimeType") String mimeType;
    @SuppressWarnings ("unused")
    @SerializedName ("extension") String extension;

    public PhotoData(String currentPhotoPath) {
        getMimeType(currentPhotoPath);
    }

    /**
     * The type is looked up only when an extension was found; otherwise mimeType stays null.
     */
    public void getMimeType(String currentPhotoPath) {
        extension = MimeTypeMap.getFileExtensionFromUrl(currentPhotoPath);
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
    }
}
