/*
 * Holds the fields needed to add a super card to a wallet under a given IFI, optionally as an
 * add-on, as a SignablePayload that is also Identifiable.
 */
package in.zeta.android.wallet.request;

import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.signatory.model.SignablePayload;

public class AddSuperCardRequestV3 extends SignablePayload implements Identifiable {

    public final long walletID;
    public final String panHash;
    public final String pin;
    public final long expiresAt;
    public final long ifi;
    public final boolean isAddOn;

    public AddSuperCardRequestV3(long walletID, String panHash, String pin, long expiresAt, long ifi, boolean isAddOn) {
        this.walletID = walletID;
        this.panHash = panHash;
        this.pin = pin;
        this.expiresAt = expiresAt;
        this.ifi = ifi;
        this.isAddOn = isAddOn;
    }

    @Override
    public String getId() {
        // The id depends only on panHash, so two requests with the same PAN hash get the same id,
        // whatever wallet, ifi or isAddOn they carry.
        return "AddSuperCardRequestV3" + panHash;
    }

}
