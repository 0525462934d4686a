/*
 * Describes a shop or merchant payee, built from the public constructor or from a Parcel, with
 * flags recording whether the payment came from a QR scan or a vending machine. getIdentifier
 * picks its label in order of precedence: the shop id first, then a fixed vending-machine text,
 * then a fixed QR-code text, and otherwise an empty string. Parcel writing and reading share one
 * field order, which differs from the constructor's parameter order.
 */
package in.zeta.android.ad.merchant;

import android.os.Parcel;
import android.os.Parcelable;

import in.zeta.android.commons.util.money.Payee;
import in.zeta.android.commons.util.StringHelper;

public class ShopPayee extends Payee {

    /**
     * Fixed labels that getIdentifier returns when the shop id is blank.
     */
    private static final String QR_CODE_SHOP_DESCRIPTION = "Paid via QR Code";
    private static final String VENDING_MACHINE_DESCRIPTION = "Paid to vending machine";
    private String name;
    private String shopId;
    private String associatedPhoneNumber;
    private String imageUrl;
    private String creditAddress;
    private String scannedUri;
    private boolean isVendingMachinePayment;
    private boolean isLaunchedFromQRCode;

    /**
     * Here creditAddress comes before scannedUri, while the Parcel stores scannedUri first.
     */
    public ShopPayee(String name, String shopId, String associatedPhoneNumber, String imageUrl, String creditAddress,
            String scannedUri, boolean isLaunchedFromQRCode, boolean isVendingMachinePayment) {
        this.name = name;
        this.shopId = shopId;
        this.associatedPhoneNumber = associatedPhoneNumber;
        this.imageUrl = imageUrl;
        this.creditAddress = creditAddress;
        this.scannedUri = scannedUri;
        this.isLaunchedFromQRCode = isLaunchedFromQRCode;
        this.isVendingMachinePayment = isVendingMachinePayment;
    }

    public String getShopName() {
        return name;
    }

    public String getShopId() {
        return shopId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Alias of getImageUrl; both return the same stored value.
     */
    public String getAvatarUrl() {
        return getImageUrl();
    }

    public String getAssociatedPhoneNumber() {
        return associatedPhoneNumber;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getCreditAddress() {
        return creditAddress;
    }

    public String getScannedUri() {
        return scannedUri;
    }

    public boolean isVendingMachinePayment() {
        return isVendingMachinePayment;
    }

    @Override
    public String getIdentifier() {
        // A non-blank shopId wins over both flags. For example, a blank shopId with both flags
        // true returns "Paid to vending machine", because the vending check runs before the QR
        // check.
        if (!StringHelper.isBlank(shopId)) {
            return shopId;
        } else if (isVendingMachinePayment) {
            return VENDING_MACHINE_DESCRIPTION;
        } else if (isLaunchedFromQRCode) {
            return QR_CODE_SHOP_DESCRIPTION;
        }
        // Reached when the shop id is blank and neither flag is set, so callers get an empty label
        // rather than a description.
        return "";
    }

    @Override
    public PayeeType getType() {
        return PayeeType.SHOP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the six strings and two flags in the same order writeToParcel writes them.
     */
    private ShopPayee(Parcel parcel) {
        name = parcel.readString();
        shopId = parcel.readString();
        associatedPhoneNumber = parcel.readString();
        imageUrl = parcel.readString();
        scannedUri = parcel.readString();
        creditAddress = parcel.readString();
        // A flag reads true for any non-zero byte, while writeToParcel only writes 1 or 0.
        isLaunchedFromQRCode = parcel.readByte() != 0;
        isVendingMachinePayment = parcel.readByte() != 0;
    }

    /**
     * Writes scannedUri before creditAddress, matching the private Parcel constructor. Changing
     * the order on only one side swaps these two values on restore.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(shopId);
        parcel.writeString(associatedPhoneNumber);
        parcel.writeString(imageUrl);
        parcel.writeString(scannedUri);
        parcel.writeString(creditAddress);
        parcel.writeByte((byte) (isLaunchedFromQRCode ? 1 : 0));
        parcel.writeByte((byte) (isVendingMachinePayment ? 1 : 0));
    }

    public static final Parcelable.Creator<ShopPayee> CREATOR = new Parcelable.Creator<ShopPayee>() {
        public ShopPayee createFromParcel(Parcel in) {
            return new ShopPayee(in);
        }

        public ShopPayee[] newArray(int size) {
            return new ShopPayee[size];
        }
    };
}
