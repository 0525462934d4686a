/*
 * Reports from system settings whether location is on and whether it is off or sensor-only. From
 * KitKat it reads the location mode setting; on older versions it reads the list of allowed
 * providers.
 */
package in.zeta.android.commons.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

public class LocationUtils {
    @SuppressWarnings("deprecation")
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Starts at 0, which equals LOCATION_MODE_OFF, so a missing setting reads as disabled.
            int mode = 0;
            try {
                mode = Settings.Secure.getInt(
                        context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                timber.log.Timber.w(e, "Could not fetch location settings");
            }
            return mode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            timber.log.Timber.d("LocationProviderName : %s", locationProviders);
            // On older versions only the GPS provider counts, so a list holding only the network
            // provider reads as disabled.
            return locationProviders.contains(LocationManager.GPS_PROVIDER);
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isLocationLimited(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Starts at -1, which matches neither checked mode, so a missing setting reads as not
            // limited.
            int mode = -1;
            try {
                 mode = Settings.Secure.getInt(
                        context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                timber.log.Timber.w(e,"Couldn't detect location accuracy mode");
            }
            timber.log.Timber.d("location mode %s", mode);
            return mode == Settings.Secure.LOCATION_MODE_OFF ||
                    mode == Settings.Secure.LOCATION_MODE_SENSORS_ONLY;
        } else {
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            timber.log.Timber.d("location providers %s", locationProviders);
            // TextUtils.isEmpty treats null as empty, so having no providers string reads as
            // limited.
            return TextUtils.isEmpty(locationProviders);
        }
    }
}
