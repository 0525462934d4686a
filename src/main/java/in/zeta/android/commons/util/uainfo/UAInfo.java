/*
 * Holds a snapshot of device and app details and turns it into JSON with Gson, using the
 * @SerializedName values as keys. The first twenty fields are final and set once in the
 * constructor; the last six are public and mutable, so callers can change them after it is built.
 * The nested enums give the device type, OS and network type, and two of them carry display text
 * through toString. Gson's built-in enum adapter writes the constant name, such as "ANDROID", not
 * that text.
 */
package in.zeta.android.commons.util.uainfo;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class UAInfo {

    @SerializedName("device-type")
    public final DeviceType deviceType;
    @SerializedName("os")
    public final OS os;
    @SerializedName("sdkVersion")
    public final int sdkVersion;
    @SerializedName("OSVersion")
    public final String OSVersion;
    @SerializedName("app-name")
    public final String appName;
    @SerializedName("appVersion")
    public final String appVersion;
    @SerializedName("screenResolution")
    public final String screenResolution;
    @SerializedName("operators")
    public final String operators;
    @SerializedName("imei")
    public final String imei;
    @SerializedName("macAddress")
    public final String macAddress;
    @SerializedName("device-id")
    public final String deviceId;
    @SerializedName("hasFrontCamera")
    public final boolean hasFrontCamera;
    @SerializedName("hasNFC")
    public final boolean hasNFC;
    @SerializedName("isLocationEnabled")
    public final boolean isLocationEnabled;
    @SerializedName("isWifiEnabled")
    public final boolean isWifiEnabled;
    @SerializedName("connectionType")
    public final DeviceNetworkType networkType;
    @SerializedName("locale")
    public final Locale locale;
    @SerializedName("deviceManufacturer")
    public final String deviceManufacturer;
    @SerializedName("deviceModel")
    public final String deviceModel;
    @SerializedName("buildNumber")
    public final int buildNumber;
    /**
     * This field and the five after it are not final and can be reassigned after construction.
     */
    @SerializedName("authenticationType")
    public String authenticationType;
    @SerializedName("appID")
    public String appID;
    @SerializedName("androidId")
    public String androidId;
    @SerializedName("apollo-installation-id")
    public String apolloInstallationId;

    @SerializedName("is-apollo-agent")
    public boolean isApolloAgent;

    @SerializedName("sdk-auth-id")
    public String sdkAuthId;

    private static final String UNSAFE_VALUES = "[^0-9a-zA-Z\\.\\-_]";
    private static final String UNSAVE_VERSION_VALUES = "[^0-9\\.]";

    /**
     * Every argument is positional and in the same order as the fields, and many of them are
     * Strings, so two swapped String arguments still compile and land in the wrong JSON keys.
     */
    public UAInfo(DeviceType deviceType, OS os, int sdkVersion, String OSVersion,
                  String appName, String appVersion, String screenResolution,
                  String operators, String imei, String macAddress, String deviceId,
                  boolean hasFrontCamera, boolean hasNFC, boolean isLocationEnabled,
                  boolean isWifiEnabled, DeviceNetworkType networkType,
                  Locale locale, String deviceManufacturer, String deviceModel, int buildNumber,
                  String authenticationType, String appID, String androidId, String apolloInstallationId, boolean isApolloAgent, String sdkAuthId) {

        this.deviceType = deviceType;
        this.os = os;
        this.sdkVersion = sdkVersion;
        this.OSVersion = OSVersion;
        this.appName = appName;
        this.appVersion = appVersion;
        this.screenResolution = screenResolution;
        this.operators = operators;
        this.imei = imei;
        this.macAddress = macAddress;
        this.deviceId = deviceId;
        this.hasFrontCamera = hasFrontCamera;
        this.hasNFC = hasNFC;
        this.isLocationEnabled = isLocationEnabled;
        this.isWifiEnabled = isWifiEnabled;
        this.networkType = networkType;
        this.locale = locale;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.buildNumber = buildNumber;
        this.authenticationType = authenticationType;
        this.appID = appID;
        this.androidId = androidId;
        this.apolloInstallationId = apolloInstallationId;
        this.isApolloAgent = isApolloAgent;
        this.sdkAuthId = sdkAuthId;
    }

    public String toJson() {
        // A plain Gson instance skips null fields, so a null imei or macAddress leaves its key out
        // of the JSON entirely; the Locale field is written by Gson's built-in adapter as a string
        // such as "en_US".
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Only MOBILE is used by the provider in this code.
     */
    public enum DeviceType {MOBILE, DESKTOP, BROWSER, CRX}

    public enum OS {
        ANDROID("Android"),
        IOS("iOS"),
        WINDOWSPHONE("WindowsPhone"),
        WINDOWS("Windows"),
        OSX("OSX"),
        LINUX("Linux"),
        UNKNOWN("Unknown");

        /**
         * Used only by toString; it does not change how Gson writes the constant.
         */
        private final String text;

        OS(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    public enum DeviceNetworkType {
        WIFI("wifi"),
        CELLULAR_4G("cellular-4g"),
        CELLULAR_3G("cellular-3g"),
        CELLULAR("cellular");

        /**
         * Like OS.text, this is returned by toString and not used by Gson's default enum handling.
         */
        private final String text;

        DeviceNetworkType(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
