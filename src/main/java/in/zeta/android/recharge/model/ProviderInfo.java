/*
 * Data model for a recharge provider, with public fields for most properties and a readable
 * toString built with the Google Play services Objects helper.
 */
package in.zeta.android.recharge.model;

import com.google.android.gms.common.internal.Objects;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ProviderInfo {
    public String name;
    public String providerId;
    public String logoUrl;
    private List<String> locations;
    public boolean dualPayment;
    public boolean showSpecialRechargeOption;
    public Map<String, String> rechargeTypes;
    public int minBillAmount;

    public List<String> getLocations() {
        // When locations was never set, this returns an empty immutable list so callers need no
        // null check; otherwise it returns the stored list itself.
        if (locations == null) {
            return Collections.emptyList();
        }
        return locations;
    }

    @Override
    public String toString() {
        // Prints the raw locations field, so an unset value shows as null here even though
        // getLocations returns an empty list.
        return Objects.toStringHelper(this)
                .add("name", name)
                .add("providerId", providerId)
                .add("logoUrl", logoUrl)
                .add("locations", locations)
                .add("dualPayment", dualPayment)
                .add("showSpecialRechargeOption", showSpecialRechargeOption)
                .add("rechargeTypes", rechargeTypes)
                .add("minBillAmount", minBillAmount)
                .toString();
    }
}
