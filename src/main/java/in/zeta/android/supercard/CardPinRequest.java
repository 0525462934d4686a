/*
 * Signable payload carrying a card's PAN hash and PIN, both fixed at construction.
 */
package in.zeta.android.supercard;

import in.zeta.apollo.signatory.model.SignablePayload;

public class CardPinRequest extends SignablePayload {
  public final String panHash;
  public final String pin;

  public CardPinRequest(String panHash, String pin) {
    this.panHash = panHash;
    this.pin = pin;
  }
}
