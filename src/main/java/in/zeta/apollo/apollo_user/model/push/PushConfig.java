/*
 * Holds push settings for one installation, including the push token and an untyped JSON config.
 */
package in.zeta.apollo.apollo_user.model.push;

import com.google.gson.JsonObject;

public class PushConfig {
    private String appID;
    private JsonObject config;
    private String installationID;
    private String pushToken;
    private JsonObject uaInfo;
}
