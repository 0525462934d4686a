/*
 * Carries the same request fields as AddSuperCardRequestV3, plus an attributes map that the
 * constructor seeds with source set to android.
 */
package in.zeta.android.wallet.request;

import in.zeta.apollo.door.Identifiable;
import in.zeta.apollo.signatory.model.SignablePayload;

import java.util.HashMap;
import java.util.Map;

public class AddSuperCardRequestV4 extends SignablePayload implements Identifiable {

    private final static String ATTR_SOURCE = "source";
    private final static String ATTR_SOURCE_NAME = "android";

    public final long walletID;
    public final String panHash;
    public final String pin;
    public final long expiresAt;
    public final long ifi;
    public final boolean isAddOn;
    public final Map<String, String> attributes;

    public AddSuperCardRequestV4(long walletID, String panHash, String pin, long expiresAt, long ifi, boolean isAddOn) {
        this.walletID = walletID;
        this.panHash = panHash;
        this.pin = pin;
        this.expiresAt = expiresAt;
        this.ifi = ifi;
        this.isAddOn = isAddOn;
        // The field reference is final, but the HashMap itself can change, so callers may add
        // further attributes after construction; source is always present to begin with.
        this.attributes = new HashMap<>();
        this.attributes.put(ATTR_SOURCE, ATTR_SOURCE_NAME);
    }

    @Override
    public String getId() {
        // The id differs from V3's only in its prefix, so a V3 and a V4 request for the same
        // panHash get distinct ids.
        return "AddSuperCardRequestV4" + panHash;
    }
}
