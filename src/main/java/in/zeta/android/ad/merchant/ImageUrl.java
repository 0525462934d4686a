/*
 * Gson maps JSON keys that are screen-density scale factors (1, 1.5, 2, 3, 4) to one image URL per
 * Android density bucket, from mdpi up to xxxhdpi. toString prints all five.
 */
package in.zeta.android.ad.merchant;

import com.google.gson.annotations.SerializedName;

public class ImageUrl {
    @SerializedName("1") public String mdpi;
    @SerializedName("1.5") public String hdpi;
    @SerializedName("2") public String xhdpi;
    @SerializedName("3") public String xxhdpi;
    @SerializedName("4") public String xxxhdpi;

    @Override
    public String toString() {
        return "ImageUrl{" +
                "mdpi=" + mdpi +
                ", hdpi=" + hdpi +
                ", xhdpi=" + xhdpi +
                ", xxhdpi=" + xxhdpi +
                ", xxxhdpi=" + xxxhdpi +
                '}';
    }
}
