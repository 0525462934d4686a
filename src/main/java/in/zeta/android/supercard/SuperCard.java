/*
 * A card with CVV, valid-from and expiry strings on top of the ID, PAN and virtual flag held by
 * SuperCard2, sent between Android components as a Parcelable. It can also check expiry against a
 * given time and hash its PAN and CVV.
 */
package in.zeta.android.supercard;

import android.os.Parcel;
import android.os.Parcelable;

import logging.core.Logger;

import com.google.common.base.Objects;

import in.zeta.android.commons.crypto.util.HashUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SuperCard extends SuperCard2 implements Parcelable {

  public final String cvv;
  public final String validFrom;
  public final String expiry;


  private SuperCard(Parcel in) {
    // Reads must follow writeToParcel's order exactly: card ID, PAN, virtual flag as an int, then
    // CVV, valid-from and expiry. Java evaluates the super arguments left to right.
    super(in.readString(), in.readString(), in.readInt() != 0);
    cvv = in.readString();
    validFrom = in.readString();
    expiry = in.readString();
  }


  public static final Creator<SuperCard> CREATOR = new Creator<SuperCard>() {
    @Override
    public SuperCard createFromParcel(Parcel in) {
      return new SuperCard(in);
    }

    @Override
    public SuperCard[] newArray(int size) {
      return new SuperCard[size];
    }
  };

  public boolean isExpiredAt(long currentTimestamp) {
    // The expiry has a month and a two-digit year but no day, so it parses to midnight on the
    // first of that month in the default time zone.
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMyy", Locale.getDefault());

    final Calendar calendar = Calendar.getInstance();
    long cardExpiryTimestamp = 0;
    long currentMonthTimestamp = 0;

    try {
      final Date parsedDate = simpleDateFormat.parse(this.expiry);
      if (parsedDate != null) {
        calendar.setTime(parsedDate);
        cardExpiryTimestamp = calendar.getTimeInMillis();
      }

      calendar.setTimeInMillis(currentTimestamp);
      // Day 0 rolls back to the last day of the previous month
      calendar.set(Calendar.DAY_OF_MONTH, 0);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      // With expiry month M, any time during M yields the last day of M-1, below the expiry value,
      // so the card is not expired. Any time in M+1 yields the last day of M, above it, so the
      // card is expired.
      currentMonthTimestamp = calendar.getTimeInMillis();

    } catch (ParseException e) {
      // If parsing fails, both values stay 0 and the result is false, so an unreadable expiry
      // counts as not expired.
      Logger.error(e);
    }

    return currentMonthTimestamp > cardExpiryTimestamp;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.getCardId());
    dest.writeString(this.getPan());
    dest.writeInt(this.isVirtual() ? 1 : 0);
    dest.writeString(this.cvv);
    dest.writeString(this.validFrom);
    dest.writeString(this.expiry);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SuperCard superCard = (SuperCard) o;
    return Objects.equal(isVirtual(), superCard.isVirtual()) &&
            Objects.equal(this.getCardId(), superCard.getCardId()) &&
            Objects.equal(this.getPan(), superCard.getPan()) &&
            Objects.equal(cvv, superCard.cvv) &&
            Objects.equal(validFrom, superCard.validFrom) &&
            Objects.equal(expiry, superCard.expiry);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(this.getCardId(), this.getPan(), cvv, validFrom, expiry, isVirtual());
  }

  public String getDigest() {
    // PAN and CVV are joined without a separator before hashing; a null CVV adds the text null.
    return HashUtils.sha256Base64(this.getPan() + cvv);
  }
}
