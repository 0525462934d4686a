package in.zeta.android;

/**
 * The credit address an add-money flow pays into, set when the flow starts
 * (SelectOrAddCashInstrumentFragment) and read by the screen that adds the money
 * (AddCashWebViewActivity). One instance is shared by the app graph.
 */
public class CreditAddressHolder {
    private String creditAddress;

    public String getCreditAddress() {
        return creditAddress;
    }

    public void setCreditAddress(String creditAddress) {
        this.creditAddress = creditAddress;
    }
}
