/*
 * Static helpers that read device facts from Android system services and settings: camera and NFC
 * features, Wi-Fi state and MAC address, screen size, IMEI, carrier name and the Android ID. No
 * state is kept between calls, so each call queries the system again. getImei returns null when
 * there is no telephony service or the permission check fails, while the Wi-Fi, window and carrier
 * helpers call their service directly.
 */
package in.zeta.android.commons.util.uainfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import in.zeta.android.commons.kvstore.JsonKVStore;

import java.util.Arrays;
import java.util.List;

import logging.core.Logger;

public class DeviceInfoHelper {

    private static final String KEY_IMEI_NUMBER = "imeiNumber";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final List<String> POS_DEVICE_MODEL = Arrays.asList("rk3288", "Allwinner-Tablet");

    public static boolean hasFrontCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean hasNfc(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);
    }

    public static boolean isWifiEnabled(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Gives null when the Wi-Fi manager has no connection info to report.
        return wifiInfo != null ? wifiInfo.getMacAddress() : null;
    }

    public static String getScreenResolution(Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Height comes first, so a portrait screen 1080 pixels wide and 1920 tall gives
        // "1920x1080".
        return String.valueOf(height) + 'x' + String.valueOf(width);
    }

    // The model and store are not used; the Android ID serves as the device id.
    public static String getDeviceId(Context context, String model, JsonKVStore store) {
        return DeviceInfoHelper.getAndroidId(context);
    }

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if(telephonyManager == null) {
            return null;
        }

        try {
            // TelephonyManager.getImei exists only from API 26 (O), so older releases fall back to
            // getDeviceId.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return telephonyManager.getImei();
            } else {
                return telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            Logger.logException(e);
            return null;
        }
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Reads the ANDROID_ID value from the secure settings table through the context's content
     * resolver.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
}
