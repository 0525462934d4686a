/*
 * Holds an immutable delivery address for a card: name, phone, email and postal fields, plus an
 * ifi id and name. It is built only through the nested AddressBuilder, since the constructor is
 * private. That constructor copies each builder field once, so fields whose setters were never
 * called stay null.
 */
package in.zeta.android.supercard;

public class SuperCardAddress {

    private final String firstName;
    private final String lastName;
    private final String phoneNo;
    private final String addressLine1;
    private final String addressLine2;
    private final String city;
    private final String pinCode;
    private final String state;
    private final String addressType;
    private final String email;
    /**
     * A boxed Long, so it stays null when setIfi is never called.
     */
    private final Long ifi;
    private final String ifiName;
    /**
     * The builder does not apply this default; addressType stays null unless setAddressType is
     * called, so a caller wanting "Home" must pass this constant.
     */
    public static final String DEFAULT_ADDRESS_TYPE = "Home";

    private SuperCardAddress(AddressBuilder builder) {
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.phoneNo = builder.phoneNo;
        this.addressLine1 = builder.addressLine1;
        this.addressLine2 = builder.addressLine2;
        this.city = builder.city;
        this.pinCode = builder.pinCode;
        this.state = builder.state;
        this.addressType = builder.addressType;
        this.email = builder.email;
        this.ifi = builder.ifi;
        this.ifiName = builder.ifiName;
    }

    /**
     * Setters store the value and return this for chaining. None of them validates input, and
     * calling one twice keeps the last value.
     */
    public static final class AddressBuilder {
        private String firstName;
        private String lastName;
        private String phoneNo;
        private String addressLine1;
        private String addressLine2;
        private String city;
        private String pinCode;
        private String state;
        private String addressType;
        private String email;
        private Long ifi;
        private String ifiName;

        public AddressBuilder setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public AddressBuilder setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
            return this;
        }

        public AddressBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public AddressBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public AddressBuilder setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
            return this;
        }

        public AddressBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public AddressBuilder setPinCode(String pinCode) {
            this.pinCode = pinCode;
            return this;
        }

        public AddressBuilder setState(String state) {
            this.state = state;
            return this;
        }

        public AddressBuilder setAddressType(String addressType) {
            this.addressType = addressType;
            return this;
        }

        public AddressBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * Accepts null, which leaves the address without an ifi.
         */
        public AddressBuilder setIfi(Long ifi) {
            this.ifi = ifi;
            return this;
        }

        public AddressBuilder setIfiName(String ifiName) {
            this.ifiName = ifiName;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so one builder can produce
         * several addresses that differ only in the fields changed between calls.
         */
        public SuperCardAddress build() {
            return new SuperCardAddress(this);
        }
    }
}
