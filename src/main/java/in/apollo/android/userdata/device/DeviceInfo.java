package in.apollo.android.userdata.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;

/**
 * What the device is: maker, model, Android version, screen and network.
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public JsonObject toJson() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        JsonObject device = new JsonObject();
        device.addProperty("manufacturer", Build.MANUFACTURER);
        device.addProperty("model", Build.MODEL);
        device.addProperty("osVersion", Build.VERSION.RELEASE);
        device.addProperty("sdkInt", Build.VERSION.SDK_INT);
        device.addProperty("screenWidthPx", metrics.widthPixels);
        device.addProperty("screenHeightPx", metrics.heightPixels);
        device.addProperty("density", metrics.densityDpi);
        device.addProperty("connected", isConnected(context));
        return device;
    }
}
