/*
 * Names one card in one wallet as a signable payload with final walletID and cardID fields.
 */
package in.zeta.android.wallet.request;

import in.zeta.apollo.signatory.model.SignablePayload;

public class WalletCardRequest extends SignablePayload {

    public final long walletID;
    public final String cardID;

    public WalletCardRequest(long walletID, String cardID) {
        this.walletID = walletID;
        this.cardID = cardID;
    }
}
