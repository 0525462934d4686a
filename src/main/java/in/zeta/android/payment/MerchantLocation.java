/*
 * Merchant location whose string form joins the business, store and counter ids, e.g. B1:S2:C3;
 * ifi is left out.
 */
package in.zeta.android.payment;

public class MerchantLocation {

    String businessID;
    String storeID;
    String counterID;

    String ifi;

    @Override
    public String toString() {
        return businessID + ":" + storeID + ":" + counterID;
    }

}
