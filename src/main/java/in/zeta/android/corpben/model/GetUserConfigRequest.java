/*
 * Request body naming one card, sent with the JSON key cardID. Its id joins a fixed prefix to the
 * card id, so card 42 yields GetUserConfig_42.
 */
package in.zeta.android.corpben.model;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.Identifiable;

public class GetUserConfigRequest implements Identifiable {

  @SerializedName("cardID")
  final String cardId;

  public GetUserConfigRequest(String cardId) {
    this.cardId = cardId;
  }

  @Override
  public String toString() {
    return "GetUserConfigRequest{" +
        "cardId='" + cardId + '\'' +
        '}';
  }

  @Override
  public String getId() {
    return "GetUserConfig_" + cardId;
  }
}
