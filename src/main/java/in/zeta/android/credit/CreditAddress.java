/*
 * Parses and holds a credit address of three numbers written as business:store:counter, with
 * equality and hashing over those three numbers.
 */
package in.zeta.android.credit;

import com.google.common.base.Preconditions;

public class CreditAddress {

    private final long businessId;
    private final long storeId;
    private final long counterId;

    public CreditAddress(final String creditAddress) throws IllegalArgumentException {
        // For example 12:34:5 gives business 12, store 34 and counter 5, while a string with two
        // or four parts fails the length check.
        String[] arr = creditAddress.split(":");
        Preconditions.checkArgument(arr.length == 3, "Invalid credit address " + creditAddress);
        // A part that is not numeric or is out of range throws NumberFormatException, which is an
        // IllegalArgumentException.
        this.businessId = Long.parseLong(arr[0]);
        this.storeId = Long.parseLong(arr[1]);
        this.counterId = Long.parseLong(arr[2]);
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof CreditAddress) {
            final CreditAddress other = (CreditAddress) o;
            return this.businessId == other.getBusinessId()
                    && this.storeId == other.getStoreId()
                    && this.counterId == other.getCounterId();
        }

        return false;
    }

    public long getBusinessId() {
        return this.businessId;
    }

    public long getStoreId() {
        return this.storeId;
    }

    public long getCounterId() {
        return this.counterId;
    }

    public String asString() {
        return this.toString();
    }

    @Override
    public String toString() {
        // Rebuilt from the parsed numbers, so leading zeros or a plus sign in the input are
        // dropped.
        return businessId + ":" + storeId + ":" + counterId;
    }

    @Override
    public int hashCode() {
        // Hashing the canonical string gives equal addresses equal hashes, which keeps hashCode
        // consistent with equals.
        return this.toString().hashCode();
    }
}
