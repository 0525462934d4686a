/*
 * Represents a bank-account payee that is rebuilt only from a Parcel, through CREATOR, and saved
 * again by writeToParcel in the same field order. Its display name falls back from the server
 * display name to the bank name. Its identifier joins that name with the account number masked to
 * its last four characters.
 */
package in.zeta.android.ad.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import in.zeta.android.commons.util.money.Payee;

public class BankAccountPayee extends Payee {

    private int bankId;
    private String bankName;
    private String serverBankDisplayName;
    private String accountNumber;
    private String ifscCode;
    private String bankAvatarUri;
    private String recipientName;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, then six strings.
     * Reordering either side shifts every later value into the wrong field.
     */
    protected BankAccountPayee(Parcel in) {
        this.bankId = in.readInt();
        this.bankName = in.readString();
        this.serverBankDisplayName = in.readString();
        this.accountNumber = in.readString();
        this.ifscCode = in.readString();
        this.bankAvatarUri = in.readString();
        this.recipientName = in.readString();
    }

    public int getBankId() {
        return bankId;
    }

    public String getBankName() { return bankName; }

    public String getDisplayName() { return serverBankDisplayName == null ? bankName : serverBankDisplayName; }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public String getBankAvatarUri() {
        return bankAvatarUri;
    }

    public String getAccountName() {
        return getRecipientName();
    }

    public String getBankLogoUrl() {
        return getBankAvatarUri();
    }

    public String getRecipientName() {
        return recipientName;
    }

    /**
     * Builds a key from the account number and IFSC code. For example, account 1234 with IFSC
     * IFSC1 gives "ba:1234/IFSC1". A null part becomes the text "null" through string
     * concatenation.
     */
    public String getPayeeKey() {
        return "ba:" + accountNumber + "/" + ifscCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bankId);
        dest.writeString(this.bankName);
        dest.writeString(this.serverBankDisplayName);
        dest.writeString(this.accountNumber);
        dest.writeString(this.ifscCode);
        dest.writeString(this.bankAvatarUri);
        dest.writeString(this.recipientName);
    }

    public static final Parcelable.Creator<BankAccountPayee> CREATOR
            = new Parcelable.Creator<BankAccountPayee>() {
        @Override
        public BankAccountPayee createFromParcel(Parcel source) {
            return new BankAccountPayee(source);
        }

        @Override
        public BankAccountPayee[] newArray(int size) {
            return new BankAccountPayee[size];
        }
    };

    @Override
    public String getName() {
        return recipientName;
    }

    @Override
    public String getIdentifier() {
        // Joins the display name and the masked number with a space. For example, display name
        // Bank A with account 9876543210 gives "Bank A AC XX3210".
        return getDisplayName() + " " + getMaskedAccountNumber();
    }

    @Override
    public PayeeType getType() {
        return PayeeType.BANK_ACCOUNT;
    }

    public String getMaskedAccountNumber() {
        // Numbers of four characters or fewer are shown whole, so "1234" gives "AC 1234" rather
        // than a masked form.
        if (accountNumber.length() <= 4) {
            return "AC " + accountNumber;
        }
        String lastFourDigits = accountNumber.substring(accountNumber.length() - 4);
        return "AC XX" + lastFourDigits;

    }
}
