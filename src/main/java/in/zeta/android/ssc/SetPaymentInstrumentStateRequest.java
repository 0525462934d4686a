/*
 * Request body that Gson sends as JSON under the keys appID, userID, paymentInstrumentID and
 * state. The constructor leaves appId null, so it is filled only by setAppId, and getId returns
 * the same fixed string for every instance.
 */
package in.zeta.android.ssc;

import com.google.gson.annotations.SerializedName;

import in.zeta.apollo.door.Identifiable;

public class SetPaymentInstrumentStateRequest implements Identifiable {

  @SerializedName("appID")
  String appId;

  @SerializedName("userID")
  String userId;

  @SerializedName("paymentInstrumentID")
  String paymentInstrumentId;

  @SerializedName("state")
  String state;

  public SetPaymentInstrumentStateRequest(String userId, String paymentInstrumentId, String state) {
    this.userId = userId;
    this.paymentInstrumentId = paymentInstrumentId;
    this.state = state;
  }

  @Override
  public String getId() {
    return "SscSetPaymentInstrumentStateRequest";
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }
}
