/*
 * Builds a UAInfo snapshot from DeviceInfoHelper, NetworkUtils, LocationUtils and the app's
 * package info, and adds the identity values given at construction. The Apollo installation id is
 * kept in a JsonKVStore named "uaInfoStore": the constructor loads it, setApolloInstallationId
 * updates both the field and the store, and each later createUAInfo uses the current value.
 * createUAInfo queries the system on every call and logs the resulting JSON.
 */
package in.zeta.android.commons.util.uainfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.commons.util.LocationUtils;
import in.zeta.android.commons.util.NetworkType;
import in.zeta.android.commons.util.NetworkUtils;
import in.zeta.android.commons.util.StringHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Named;

import logging.core.Logger;

public class UAInfoProvider {

    public static final String UA_INFO_STORE_NAME = "uaInfoStore";
    public static final String APOLLO_INSTALLATION_ID = "apolloInstallationId";

    private final JsonKVStore store;
    private final Context context;
    private final String appName;
    private final String appId;
    private final boolean isApolloAgent;
    private final String sdkAuthId;
    private String authenticationType;
    private String apolloInstallationId;

    /**
     * TWO_G and UNKNOWN both map to plain CELLULAR, so the payload cannot tell them apart.
     */
    public static final Map<NetworkType, UAInfo.DeviceNetworkType> NETWORK_TYPE_MAPPING = new HashMap<>();

    static {
        NETWORK_TYPE_MAPPING.put(NetworkType.TWO_G, UAInfo.DeviceNetworkType.CELLULAR);
        NETWORK_TYPE_MAPPING.put(NetworkType.THREE_G, UAInfo.DeviceNetworkType.CELLULAR_3G);
        NETWORK_TYPE_MAPPING.put(NetworkType.FOUR_G, UAInfo.DeviceNetworkType.CELLULAR_4G);
        NETWORK_TYPE_MAPPING.put(NetworkType.WIFI, UAInfo.DeviceNetworkType.WIFI);
        NETWORK_TYPE_MAPPING.put(NetworkType.UNKNOWN, UAInfo.DeviceNetworkType.CELLULAR);
    }

    public UAInfoProvider(Context context, String appName, String authenticationType,
                          @Named("appId") String appId, boolean isApolloAgent, String sdkAuthId) {

        this.context = context;
        this.appName = appName;
        this.authenticationType = authenticationType;
        this.appId = appId;
        this.store = new JsonKVStore(context, UA_INFO_STORE_NAME);
        this.isApolloAgent = isApolloAgent;
        this.sdkAuthId = sdkAuthId;
        // Read once here; later changes reach this instance only through setApolloInstallationId.
        this.apolloInstallationId = this.store.getString(APOLLO_INSTALLATION_ID);
    }

    public UAInfo createUAInfo() {

        UAInfo.DeviceNetworkType deviceNetworkType = null;
        try {
            NetworkType connectionType = NetworkUtils.getConnectionType(context);
            deviceNetworkType = NETWORK_TYPE_MAPPING.get(connectionType);
        } catch (SecurityException e) {
            Logger.logException(e);
        }

        // Covers both a SecurityException above and a connection type missing from the map,
        // including null; either way the snapshot reports CELLULAR.
        if(deviceNetworkType == null) {
            deviceNetworkType = UAInfo.DeviceNetworkType.CELLULAR;
        }

        Locale locale = context.getResources().getConfiguration().locale;
        String deviceManufacturer = Build.MANUFACTURER;
        // Build.DEVICE, not Build.MODEL, is what goes into the deviceModel field.
        String deviceModel = Build.DEVICE;
        // These defaults stay in place if the package lookup below fails, so the snapshot then has
        // build number 0 and a null app version.
        int buildNumber = 0;
        String appVersionName = null;
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            buildNumber = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e, "Could not fetch package name and version");
        }

        // The field itself is overwritten, so once it is blank it stays "NA" for every later call
        // on this instance.
        if(StringHelper.isBlank(this.authenticationType)){
            this.authenticationType = "NA";
        }

        // Arguments must follow UAInfo's positional constructor order; the Android ID is passed
        // twice, once as deviceId through getDeviceId and once as androidId.
        UAInfo info = new UAInfo(UAInfo.DeviceType.MOBILE, UAInfo.OS.ANDROID, Build.VERSION.SDK_INT, Build.VERSION.RELEASE, appName, appVersionName,
                DeviceInfoHelper.getScreenResolution(context), DeviceInfoHelper.getNetworkOperator(context),
                DeviceInfoHelper.getImei(context), DeviceInfoHelper.getMacAddress(context), DeviceInfoHelper.getDeviceId(context, deviceModel, store),
                DeviceInfoHelper.hasFrontCamera(context), DeviceInfoHelper.hasNfc(context),LocationUtils.isLocationEnabled(context),
                DeviceInfoHelper.isWifiEnabled(context), deviceNetworkType, locale,deviceManufacturer, deviceModel,
                buildNumber, this.authenticationType, this.appId ,DeviceInfoHelper.getAndroidId(context),apolloInstallationId, isApolloAgent, sdkAuthId);

        Logger.logMessage("UAInfo : %s", info.toJson());
        return info;
    }

    /**
     * Saving it to the store lets a provider built later load the same id in its constructor.
     */
    public void setApolloInstallationId(String apolloInstallationId) {
        this.apolloInstallationId = apolloInstallationId;
        this.store.putString(APOLLO_INSTALLATION_ID, apolloInstallationId);
    }
}
