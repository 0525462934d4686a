/*
 * Reply carrying one card's id (JSON key cardID), its card type and its config, and also usable as
 * a PushPayload, with TYPE as the type string.
 */
package in.zeta.android.corpben.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.push.PushPayload;

public class GetUserConfigResponse implements PushPayload {

  public static final String TYPE = "CardConfigUpdate";

  @SerializedName("cardID")
  String cardId;

  String cardType;
  /**
   * Kept as an untyped JsonElement, so its shape is left to the callers of getConfig to interpret.
   */
  JsonElement config;

  public JsonElement getConfig() {
    return config;
  }

  @Override
  public String toString() {
    return "GetUserConfigResponse{" +
        "cardId='" + cardId + '\'' +
        ", cardType='" + cardType + '\'' +
        ", config=" + config +
        '}';
  }
}
