/*
 * Holds the fields needed to add a card to a wallet (wallet id, PAN hash, PIN and expiry time) as
 * a SignablePayload whose fields are final and set once in the constructor.
 */
package in.zeta.android.wallet.request;

import in.zeta.apollo.signatory.model.SignablePayload;

public class AddCardRequest extends SignablePayload {

    public final long walletID;
    public final String panHash;
    public final String pin;
    public final long expiresAt;

    public AddCardRequest(long walletID, String panHash, String pin, long expiresAt) {
        this.walletID = walletID;
        this.panHash = panHash;
        this.pin = pin;
        this.expiresAt = expiresAt;
    }
}
