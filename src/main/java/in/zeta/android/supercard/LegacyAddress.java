/*
 * Holds an immutable postal address with a contact name and mobile number, assembled through the
 * nested builder. The private constructor makes build() the only way to create an instance. It
 * copies each builder field once into a public final field, so any setter never called leaves its
 * field null.
 */
package in.zeta.android.supercard;

@Deprecated
public class LegacyAddress {
    public final String name;
    public final String mobileNumber;
    public final String addressLine1;
    public final String addressLine2;
    public final String city;
    public final String pinCode;
    public final String state;

    private LegacyAddress(LegacyAddressBuilder builder) {
        this.name = builder.name;
        this.mobileNumber = builder.mobileNumber;
        this.addressLine1 = builder.addressLine1;
        this.addressLine2 = builder.addressLine2;
        this.city = builder.city;
        this.pinCode = builder.pinCode;
        this.state = builder.state;
    }

    /**
     * Each setter stores its value and returns the same builder so calls can be chained; setting a
     * field twice keeps the last value, and no field is checked or required.
     */
    public static final class LegacyAddressBuilder {
        private String name;
        private String mobileNumber;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String pinCode;
        private String state;

        public LegacyAddressBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public LegacyAddressBuilder setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
            return this;
        }

        public LegacyAddressBuilder setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public LegacyAddressBuilder setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
            return this;
        }

        public LegacyAddressBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public LegacyAddressBuilder setPinCode(String pinCode) {
            this.pinCode = pinCode;
            return this;
        }

        public LegacyAddressBuilder setState(String state) {
            this.state = state;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls change only addresses built
         * afterwards.
         */
        public LegacyAddress build() {
            return new LegacyAddress(this);
        }
    }
}
