/*
 * Carries the details of a pending payment, either to a contact's bank account or to a shop,
 * together with how the flow was launched (QR scan, vending machine or shortcut). It is built
 * through Builder: the caller chains setters and then calls build. build passes the builder to the
 * constructor, which copies every field once into final fields. Later changes to the builder do
 * not reach an intent already built, and one builder can produce several independent intents.
 */
package in.zeta.android.ad.merchant;

public class PaymentIntent {
    private final long contactId;
    private final String phoneNumber;
    private final String avatarUri;
    private final String contactName;
    private final int bankId;
    private final String bankName;
    private final String bankDisplayName;
    private final String ifscCode;
    private final String bankAccountNumber;
    private final String timestamp;

    private final String shopId;
    private final String creditAddress;
    private final boolean launchedFromQRCode;
    private final boolean isVendingMachinePayment;
    private final boolean launchedFromShortcut;
    private final String scannedUri;

    /**
     * Reads the builder's private fields directly, which works because Builder is nested in this
     * class. The builder's isLaunchedFromShortcut flag is stored in launchedFromShortcut.
     */
    public PaymentIntent(final Builder builder) {
        this.bankId = builder.bankId;
        this.contactId = builder.contactId;
        this.phoneNumber = builder.phoneNumber;
        this.avatarUri = builder.avatarUri;
        this.timestamp = builder.timestamp;
        this.contactName = builder.contactName;
        this.bankName = builder.bankName;
        bankDisplayName = builder.bankDisplayName;
        this.bankAccountNumber = builder.bankAccountNumber;
        this.ifscCode = builder.ifscCode;
        this.shopId = builder.shopId;
        this.creditAddress = builder.creditAddress;
        this.launchedFromQRCode = builder.launchedFromQRCode;
        this.isVendingMachinePayment = builder.isVendingMachinePayment;
        this.launchedFromShortcut = builder.isLaunchedFromShortcut;
        this.scannedUri = builder.scannedUri;
    }

    /**
     * Returns -1 when setContactId was never called, because that is the builder's default.
     */
    public long getContactId() {
        return contactId;
    }

    /**
     * Returns 0 when setBankId was never called, since the builder leaves the int at its Java
     * default. That 0 cannot be told apart from a real bank id of 0.
     */
    public int getBankId() {
        return bankId;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getContactName() {
        return contactName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankDisplayName() { return bankDisplayName; }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getShopId() {
        return shopId;
    }

    public String getCreditAddress() {
        return creditAddress;
    }

    public String getScannedUri() {
        return scannedUri;
    }

    public boolean isLaunchedFromQRCode() {
        return launchedFromQRCode;
    }

    public boolean isVendingMachinePayment() {
        return isVendingMachinePayment;
    }

    public boolean isLaunchedFromShortcut() {
        return launchedFromShortcut;
    }

    /**
     * Each setter stores its value and returns this, so new
     * Builder().setShopId(id).setLaunchedFromQRCode(true).build() reads as one expression. Strings
     * that are never set stay null, and booleans stay false.
     */
    public static class Builder {
        /**
         * -1 marks that no contact was chosen.
         */
        private long contactId = -1;
        /**
         * Unlike the other strings, phoneNumber has no explicit initializer, but as a field it
         * still starts out null.
         */
        private String phoneNumber;
        private String avatarUri = null;
        private String contactName = null;
        private String bankName = null;
        private String bankDisplayName = null;
        private String ifscCode = null;
        private String bankAccountNumber = null;
        private String timestamp = null;
        private int bankId;
        private String shopId = null;
        private String creditAddress = null;
        private String scannedUri = null;
        private boolean launchedFromQRCode = false;
        private boolean isVendingMachinePayment = false;
        private boolean isLaunchedFromShortcut = false;

        public Builder setPhoneNumber(final String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setAvatarUri(final String avatarUri) {
            this.avatarUri = avatarUri;
            return this;
        }

        public Builder setContactName(final String contactName) {
            this.contactName = contactName;
            return this;
        }

        public Builder setBankName(String bankName) {
            this.bankName = bankName;
            return this;
        }

        public Builder setBankDisplayName(String bankDisplayName) {
            this.bankDisplayName = bankDisplayName;
            return this;
        }

        public Builder setBankAccountNumber(String bankAccountNumber) {
            this.bankAccountNumber = bankAccountNumber;
            return this;
        }

        public Builder setIfscCode(String ifsc) {
            this.ifscCode = ifsc;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setContactId(long contactId) {
            this.contactId = contactId;
            return this;
        }

        public Builder setBankId(int bankId) {
            this.bankId = bankId;
            return this;
        }

        public Builder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setCreditAddress(String creditAddress) {
            this.creditAddress = creditAddress;
            return this;
        }

        public Builder setScannedUri(String scannedUri) {
            this.scannedUri = scannedUri;
            return this;
        }

        public Builder setLaunchedFromQRCode(boolean launchedFromQRCode) {
            this.launchedFromQRCode = launchedFromQRCode;
            return this;
        }

        public Builder setVendingMachinePayment(boolean vendingMachinePayment) {
            this.isVendingMachinePayment = vendingMachinePayment;
            return this;
        }

        public Builder setLaunchedFromShortcut(boolean launchedFromShortcut) {
            this.isLaunchedFromShortcut = launchedFromShortcut;
            return this;
        }

        /**
         * May be called more than once. Each call makes a new PaymentIntent that holds the
         * builder's values at that moment.
         */
        public PaymentIntent build() {
            return new PaymentIntent(this);
        }
    }
}
