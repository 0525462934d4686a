package in.zeta.android.payment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import in.zeta.apollo.signatory.model.SignablePayload;

/**
 * A signed authorization and its type ("CARD_PROGRAM", "ZETA_CARD"), as listed in a payment's or
 * a bill upload's authorizations.
 */
public class Authorization {

  private final String type;
  private final JsonElement authorization;

  public Authorization(String type, SignablePayload signedPayload) {
    this.type = type;
    this.authorization = new Gson().toJsonTree(signedPayload);
  }
}
