/*
 * Answers questions about the device's connectivity: airplane mode, whether there is an active
 * connection and what type it is, whether mobile data is switched on, and the first non-loopback
 * IP address. getNetworkSettingsIntent combines these checks to choose which settings screen to
 * open. Every method queries system services afresh and keeps no state between calls.
 */
package in.zeta.android.commons.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import timber.log.Timber;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetworkUtils {

    /**
     * Calls the hidden getMobileDataEnabled method of ConnectivityManager by reflection; any
     * failure, such as the method being absent, is logged and yields null, meaning unknown.
     */
    private static Boolean readMobileDataSetting(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Class<?> c = Class.forName(connectivityManager.getClass().getName());
            Method m = c.getDeclaredMethod("getMobileDataEnabled");
            m.setAccessible(true);
            return (Boolean) m.invoke(connectivityManager);
        } catch (Exception e) {
            Timber.w(e, "Could not detect mobile data settings status");
            return null;
        }
    }

    public static boolean isAirplaneModeOn(Context context) {
        // Below API 17 the flag is read from Settings.System, and from then on from
        // Settings.Global; a missing setting defaults to 0, meaning off.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                Settings.System.getInt(context.getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, 0) != 0 :
                Settings.Global.getInt(context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, such as when every radio is off, counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isMobileDataEnabled(Context context) {
        // If unknown then returning true
        Boolean status = readMobileDataSetting(context);
        // An unknown setting is treated as enabled so callers do not report mobile data as off
        // without evidence.
        return (status != null) ? status : true;
    }

    /**
     * Checks run in priority order: airplane mode opens its own screen first, then disabled mobile
     * data opens the general settings, and otherwise the Wi-Fi settings open.
     */
    public static Intent getNetworkSettingsIntent(Context context) {
        if (isAirplaneModeOn(context)) {
            return new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
        }

        if (!isMobileDataEnabled(context)) {
            return new Intent(Settings.ACTION_SETTINGS);
        }

        return new Intent(Settings.ACTION_WIFI_SETTINGS);
    }

    public static NetworkType getConnectionType(Context context) {
        TelephonyManager tm =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork == null) {
            return NetworkType.UNKNOWN;
        }

        // A Wi-Fi connection decides the result; only a non-Wi-Fi active network is classified by
        // the telephony network type below.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        }
        // Groups radio technologies into generations, e.g. HSPAP counts as 4G while HSPA counts as
        // 3G; unlisted types fall to UNKNOWN.
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return NetworkType.TWO_G;

            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NetworkType.THREE_G;

            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NetworkType.FOUR_G;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * Walks every interface and address and returns the first non-loopback address of the
     * requested family; an empty string means none was found or enumeration threw.
     */
    public static String getIpAddress(boolean useIPv4) {
        String result = "";
        try {
            List<NetworkInterface> networkInterfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaces) {
                List<InetAddress> inetAddresses =
                        Collections.list(networkInterface.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String sAddr = inetAddress.getHostAddress();
                        // Textual IPv6 addresses contain a colon and IPv4 ones do not.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                // For example, fe80::1%wlan0 becomes FE80::1.
                                int delim = sAddr.indexOf('%'); // drop ip6 zone suffix
                                return delim < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delim).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
