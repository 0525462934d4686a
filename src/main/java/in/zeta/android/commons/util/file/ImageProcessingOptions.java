/*
 * Immutable set of image-processing settings (size bounds, JPEG quality and a grayscale flag) that
 * can be passed through a Parcel; ImageProcessor reads the bounds, quality and flag from it.
 */
package in.zeta.android.commons.util.file;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageProcessingOptions implements Parcelable {
    private final int maxWidth;
    private final int maxHeight;
    private final int jpegCompressionQuality;
    private final boolean shouldGrayscale;

    public ImageProcessingOptions(int maxWidth, int maxHeight, int jpegCompressionQuality, boolean shouldGrayscale) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.jpegCompressionQuality = jpegCompressionQuality;
        this.shouldGrayscale = shouldGrayscale;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getJpegCompressionQuality() {
        return jpegCompressionQuality;
    }

    public boolean getShouldGrayscale() {
        return shouldGrayscale;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and changing one order
     * without the other scrambles the values.
     */
    protected ImageProcessingOptions(Parcel in) {
        maxWidth = in.readInt();
        maxHeight = in.readInt();
        jpegCompressionQuality = in.readInt();
        // The boolean travels as an int: 1 means true, and any other value reads back as false.
        shouldGrayscale = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxWidth);
        dest.writeInt(maxHeight);
        dest.writeInt(jpegCompressionQuality);
        dest.writeInt(shouldGrayscale ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are flagged.
        return 0;
    }

    /**
     * CREATOR is the static field that Android's Parcelable mechanism looks up to rebuild single
     * instances and arrays.
     */
    public static final Creator<ImageProcessingOptions> CREATOR = new Creator<ImageProcessingOptions>() {
        @Override
        public ImageProcessingOptions createFromParcel(Parcel in) {
            return new ImageProcessingOptions(in);
        }

        @Override
        public ImageProcessingOptions[] newArray(int size) {
            return new ImageProcessingOptions[size];
        }
    };

    @Override
    public String toString() {
        return "ImageProcessingOptions{" +
                "maxWidth=" + maxWidth +
                ", maxHeight=" + maxHeight +
                ", jpegCompressionQuality=" + jpegCompressionQuality +
                ", shouldGrayscale=" + shouldGrayscale +
                '}';
    }
}
