/*
 * Parcelable pair of a currency code and a whole-number amount, with the amount kept internally as
 * the decimal string of a long.
 */
package in.zeta.android.commons.util.money;

import android.os.Parcel;
import android.os.Parcelable;

import in.zeta.android.commons.util.StringHelper;

public class Money implements Parcelable {

  public static final Creator<Money> CREATOR = new Creator<Money>() {
    @Override
    public Money createFromParcel(Parcel in) {
      return new Money(in);
    }

    @Override
    public Money[] newArray(int size) {
      return new Money[size];
    }
  };

  private final String currency;
  private final String amount;

  public Money(String currency, long amount) {
    this.currency = currency;
    // Example: an amount of 1250 is stored as "1250", and getAmount parses it back to 1250.
    this.amount = String.valueOf(amount);
  }

  protected Money(Parcel in) {
    currency = in.readString();
    amount = in.readString();
  }

  public long getAmount() {
    // A blank string, as may arrive from a parcel, reads as 0, while a non-numeric one makes
    // parseLong throw NumberFormatException.
    return StringHelper.isBlank(amount) ? 0L : Long.parseLong(amount);
  }

  public String getCurrency() {
    return currency;
  }

  /**
   * Returns the same value as getCurrency.
   */
  public String getCurrencyCode() {
    return currency;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes currency and then amount, the order in which the Parcel constructor reads them.
    dest.writeString(currency);
    dest.writeString(amount);
  }

  @Override
  public String toString() {
    return "Money{" +
            "currency='" + currency + '\'' +
            ", amount='" + amount + '\'' +
            '}';
  }
}
