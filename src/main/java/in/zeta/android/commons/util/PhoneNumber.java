/*
 * Immutable value that holds a phone number as a country code string and a national number string,
 * with E.164 output and equality based on both parts.
 */
package in.zeta.android.commons.util;

public final class PhoneNumber {
  final private String countryCode;
  final private String nationalNumber;

  public PhoneNumber(final String countryCode, final String nationalNumber) {
    this.countryCode = countryCode;
    this.nationalNumber = nationalNumber;
  }

  public String toE164() {
    // Parts are joined with no separator or checks, so ("91", "9876543210") gives "+919876543210",
    // and a null part prints as "null".
    return "+" + countryCode + nationalNumber;
  }

  public String getFormattedNumber() {
    // Returns the same unspaced E.164 string; no grouping is applied.
    return toE164();
  }

  /** The number to dial or text, in E.164. */
  public String getNumber() {
    return toE164();
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getNationalNumber() {
    return nationalNumber;
  }

  @Override
  public String toString() {
    return "PhoneNumber{" +
        "countryCode='" + countryCode + '\'' +
        ", nationalNumber='" + nationalNumber + '\'' +
        '}';
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (!(o instanceof PhoneNumber)) return false;

    final PhoneNumber that = (PhoneNumber) o;

    // Guava's Objects.equal treats two nulls as equal, and hashCode below combines the same two
    // fields, so equal numbers hash alike.
    if (!com.google.common.base.Objects.equal(this.countryCode, that.countryCode)) return false;
    if (!com.google.common.base.Objects.equal(this.nationalNumber, that.nationalNumber)) return false;

    return true;
  }
  @Override
  public int hashCode() {
    return com.google.common.base.Objects.hashCode(this.countryCode, this.nationalNumber);
  }
}
