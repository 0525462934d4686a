package in.apollo.android.userdata.apps2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.apollo.android.userdata.device.DeviceInfo;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.uainfo.UAInfoProvider;
import in.zeta.apollo.collections.CollectionManager;
import in.zeta.apollo.i.UserAuthManager;

/**
 * Reports the app's user-agent info and the device (app version, app id) once the user is signed
 * in; it has no gatekeeper.
 */
public class UaInfoSync extends UserDataSync {
    private final DeviceInfo deviceInfo;
    private final String appVersion;
    private final String appId;
    private final UAInfoProvider uaInfoProvider;
    private final Gson gson;

    public UaInfoSync(DeviceInfo deviceInfo, CollectionManager collectionsService, UserAuthManager userAuthManager,
                      String appVersion, String appId, UAInfoProvider uaInfoProvider, Gson gson) {
        super(collectionsService, userAuthManager, null, new ThreadPoolService.BackgroundThreadBuilder("ua-info-sync").build(),
                null, "ua_info");
        this.deviceInfo = deviceInfo;
        this.appVersion = appVersion;
        this.appId = appId;
        this.uaInfoProvider = uaInfoProvider;
        this.gson = gson;
        start();
    }

    @Override
    JsonElement collect() {
        JsonObject report = new JsonObject();
        report.add("uaInfo", gson.toJsonTree(uaInfoProvider.createUAInfo()));
        report.add("device", deviceInfo.toJson());
        report.addProperty("appVersion", appVersion);
        report.addProperty("appId", appId);
        return report;
    }
}
