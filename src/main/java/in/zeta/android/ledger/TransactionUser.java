/*
 * Holds the name and image URL of a transaction's other party, as built by
 * LedgerTransaction.getOtherLegUser. getDisplayName and getProfilePicUrl return the same two
 * values as getName and getImageURL, and both are fixed at construction.
 */
package in.zeta.android.ledger;

public class TransactionUser {

    private final String name;
    private final String imageURL;

    public TransactionUser(String name, String imageURL) {
        this.name = name;
        this.imageURL = imageURL;
    }

    public String getName() {
        return name;
    }

    public String getImageURL() {
        return imageURL;
    }

    // The names the cash history rows read the name and picture under.
    public String getDisplayName() {
        return name;
    }

    public String getProfilePicUrl() {
        return imageURL;
    }

    @Override
    public String toString() {
        return "TransactionUser{" +
                "name='" + name + '\'' +
                ", imageURL='" + imageURL + '\'' +
                '}';
    }

}
