/*
 * Describes a bank as a payee choice, carrying its id, names, default IFSC code, avatar and
 * capability flags such as IMPS send and net banking. Instances come from the full constructor or
 * from a Parcel. writeToParcel writes the same ten values in the order the Parcel constructor
 * reads them, storing each boolean as a single byte of 1 or 0. As a Payee, it reports the display
 * name as its name, a null identifier and the BANK type.
 */
package in.zeta.android.ad.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import in.zeta.android.commons.util.money.Payee;

public class BankPayee extends Payee implements Parcelable {

    /**
     * Parcelable creator that the Android framework uses to rebuild single instances and arrays
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<BankPayee> CREATOR = new Parcelable.Creator<BankPayee>() {
        public BankPayee createFromParcel(Parcel in) {
            return new BankPayee(in);
        }

        public BankPayee[] newArray(int size) {
            return new BankPayee[size];
        }
    };
    private final boolean isImpsSendEnabled;
    private final String avatarUri;
    private final boolean isSuggestion;
    private final int bankId;
    private final String bankName;
    private final String defaultIfscCode;
    private final String serverBankDisplayName;
    private final boolean isNetBankingEnabled;
    private final boolean isNetBankingSuggestion;
    private final String instrumentTypeCode;

    public BankPayee(int bankId, String bankName, String defaultIfscCode, String avatarUri,
            boolean isSuggestion, boolean isImpsSendEnabled, String displayName, boolean isNetBankingEnabled, boolean isNetBankingSuggestion, String instrumentTypeCode) {
        this.bankId = bankId;
        this.bankName = bankName;
        this.defaultIfscCode = defaultIfscCode;
        this.avatarUri = avatarUri;
        this.isSuggestion = isSuggestion;
        this.isImpsSendEnabled = isImpsSendEnabled;
        this.serverBankDisplayName = displayName;
        this.isNetBankingEnabled = isNetBankingEnabled;
        this.isNetBankingSuggestion = isNetBankingSuggestion;
        this.instrumentTypeCode = instrumentTypeCode;
    }

    /**
     * The read order must match writeToParcel field by field. Each boolean is true only when its
     * byte reads exactly 1.
     */
    public BankPayee(Parcel parcel) {
        bankId = parcel.readInt();
        bankName = parcel.readString();
        defaultIfscCode = parcel.readString();
        avatarUri = parcel.readString();
        isSuggestion = parcel.readByte() == 1;
        isImpsSendEnabled = parcel.readByte() == 1;
        serverBankDisplayName = parcel.readString();
        isNetBankingEnabled = parcel.readByte() == 1;
        isNetBankingSuggestion = parcel.readByte() == 1;
        instrumentTypeCode = parcel.readString();
    }

    public int getBankId() {
        return bankId;
    }

    public String getDisplayName() {
        // Prefers the server-supplied display name and falls back to the raw bank name only when
        // it is null. An empty display name is still returned as it is.
        return serverBankDisplayName == null ? bankName : serverBankDisplayName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDefaultIfscCode() {
        return defaultIfscCode;
    }

    public String getAvatarUri() {
        return avatarUri;
    }

    public String getLogoUrl() {
        return getAvatarUri();
    }

    public boolean isSuggestion() {
        return isSuggestion;
    }

    public boolean isImpsSendEnabled() {
        return isImpsSendEnabled;
    }

    /** Instant (IMPS) transfers skip the NEFT business-hours notice. */
    public boolean isInstantTransfer() {
        // Returns the same field as isImpsSendEnabled, so the two methods cannot disagree.
        return isImpsSendEnabled;
    }

    public boolean isNetBankingEnabled() {
        return isNetBankingEnabled;
    }

    public boolean isNetBankingSuggestion() {
        return isNetBankingSuggestion;
    }

    public String getInstrumentTypeCode() {
        return instrumentTypeCode;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(bankId);
        parcel.writeString(bankName);
        parcel.writeString(defaultIfscCode);
        parcel.writeString(avatarUri);
        parcel.writeByte((byte) (isSuggestion ? 1 : 0));
        parcel.writeByte((byte) (isImpsSendEnabled ? 1 : 0));
        parcel.writeString(serverBankDisplayName);
        parcel.writeByte((byte) (isNetBankingEnabled ? 1 : 0));
        parcel.writeByte((byte) (isNetBankingSuggestion ? 1 : 0));
        parcel.writeString(instrumentTypeCode);
    }

    @Override public String getName() {
        return getDisplayName();
    }

    @Override public String getIdentifier() {
        // Always null for a bank, unlike BankAccountPayee, which builds an identifier from the
        // masked account number. Callers that show the identifier must handle null.
        return null;
    }

    @Override public PayeeType getType() {
        return PayeeType.BANK;
    }

    @Override
    public String toString() {
        // Returns the raw bank name, not the display name, so toString text can differ from
        // getName.
        return bankName;
    }
}
