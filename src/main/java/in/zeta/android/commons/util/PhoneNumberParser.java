/*
 * Wraps libphonenumber to parse a raw string against a default region, check that the library
 * finds it valid and can map it to a region, and convert it into the app's PhoneNumber value. Each
 * public method runs parse, then isValidWithRegion, and for mobiles also isMobile. It then returns
 * a PhoneNumber or a boolean, or throws the unchecked InvalidPhoneNumberException, which also
 * wraps library parse errors.
 */
package in.zeta.android.commons.util;

public class PhoneNumberParser {
  /**
   * Shared library singleton used by the checks; parseNumber reaches the same instance through
   * getInstance.
   */
  private static final com.google.i18n.phonenumbers.PhoneNumberUtil phoneNumberUtil = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();

  private static com.google.i18n.phonenumbers.Phonenumber.PhoneNumber parseNumber(final String phoneNumberAsString, final String countryCode) throws com.google.i18n.phonenumbers.NumberParseException {
    // countryCode is the library's default region and is used when the input has no leading + and
    // country code, for example "9876543210" with region "IN".
    return com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(phoneNumberAsString, countryCode);
  }

  private static PhoneNumber toPhoneNumber(final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber libPhoneNumber) {
    // The numeric calling code becomes a string, so 44 becomes "44".
    final String countryCode = String.valueOf(libPhoneNumber.getCountryCode());
    String nationalCode;
    // The library keeps the national number as a long, which drops leading zeros; one zero is put
    // back when the italian-leading-zero flag is set.
    if (libPhoneNumber.isItalianLeadingZero()) {
      nationalCode = String.valueOf("0" + libPhoneNumber.getNationalNumber());
    } else {
      nationalCode = String.valueOf(libPhoneNumber.getNationalNumber());
    }
    return new PhoneNumber(countryCode, nationalCode);
  }

  public static PhoneNumber parseMobileNumber(final String mobileNumberAsString, final String countryCode) throws InvalidPhoneNumberException {
    try {
      final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = parseNumber(mobileNumberAsString, countryCode);
      // Both checks must pass, and numbers whose type the library reports as UNKNOWN still pass
      // isMobile.
      if (isValidWithRegion(phoneNumber) && isMobile(phoneNumber)) {
        return toPhoneNumber(phoneNumber);
      } else {
        // This is thrown inside the try but is not caught there, because only NumberParseException
        // is caught.
        throw new InvalidPhoneNumberException("invalid mobile number");
      }
    } catch (com.google.i18n.phonenumbers.NumberParseException e) {
      throw new InvalidPhoneNumberException("invalid mobile number", e);
    }
  }

  public static PhoneNumber parseValidPhoneNumber(final String phoneNumberAsString, final String countryCode) throws InvalidPhoneNumberException {
    try {
      final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = parseNumber(phoneNumberAsString, countryCode);
      if (isValidWithRegion(phoneNumber)) {
        return toPhoneNumber(phoneNumber);
      } else {
        throw new InvalidPhoneNumberException("invalid phone number");
      }
    } catch (com.google.i18n.phonenumbers.NumberParseException e) {
      throw new InvalidPhoneNumberException("invalid phone number", e);
    }
  }

  /**
   * MOBILE, FIXED_LINE_OR_MOBILE and UNKNOWN are accepted; any other type, such as FIXED_LINE, is
   * rejected.
   */
  private static boolean isMobile(final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber) {
    final com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType numberType = phoneNumberUtil.getNumberType(phoneNumber);
    return (numberType == com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.MOBILE
      || numberType == com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
      || numberType == com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType.UNKNOWN);
  }

  public static boolean isValidPhoneNumber(final String phoneNumberAsString, final String countryCode) {
    try {
      final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = parseNumber(phoneNumberAsString, countryCode);
      // Returns false instead of throwing, whether the input fails to parse or fails validation.
      return isValidWithRegion(phoneNumber);
    } catch (com.google.i18n.phonenumbers.NumberParseException e) {
      return false;
    }
  }

  private static boolean isValidWithRegion(com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber) {
    // Requires both library validity and a non-null region code for the number.
    return phoneNumberUtil.isValidNumber(phoneNumber) && phoneNumberUtil.getRegionCodeForNumber(phoneNumber) != null;
  }

  /**
   * The exception is unchecked, so callers are not forced to catch it; the two-argument
   * constructor keeps the library's parse error as the cause.
   */
  public static class InvalidPhoneNumberException extends RuntimeException {
    public InvalidPhoneNumberException(final String message, final Exception e) {
      super(message, e);
    }

    public InvalidPhoneNumberException(final String message) {
      super(message);
    }
  }
}
