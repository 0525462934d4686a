/*
 * Static helpers for a card entry form: they format typed card numbers and expiry dates for
 * display, check those layouts while text is edited, validate expiry, CVV and number patterns,
 * mask numbers, and map numbers and bank names to logos and network labels. The formatters and the
 * layout checks share one layout: a slash at index 2 of an expiry, and a space after each group of
 * four card digits. maskCardNumber runs formatCardNumber before masking, and the isValid methods
 * only delegate. Nothing is stored between calls; even the bank logo map is rebuilt on each
 * lookup.
 */
package in.zeta.android;

import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.creditcard.CardTypeResolver;
import in.zeta.android.creditcard.CreditCardType;
import in.zeta.android.paymentattributes.AppResources;

import java.util.HashMap;
import java.util.List;

public class CardValidationUtils {

    public static final String UNKNOWN_BANK_NAME = "UNKNOWN_BANK";
    public static final String CREDIT_CARD_IDENTIFIER = "CREDIT";
    public static final String DEBIT_CARD_IDENTIFIER = "DEBIT";
    public static final String PREPAID_CARD_IDENTIFIER = "PREPAID";
    public static final int MONTH_IN_YEAR = 12;
    /**
     * Nineteen is 16 digits plus the 3 spaces formatCardNumber inserts; known 16-digit numbers are
     * cut back to this length.
     */
    public static final int VALID_COMMON_CARD_NO_WITH_SPACES_LENGTH = 19;
    public static final int VALID_SUPER_CARD_NO_WITH_SPACES_LENGTH = 19;
    public static final int VALID_ZETA_CARD_NO_LENGTH = 16;
    /**
     * Five characters is the MM/yy layout with its slash; formatExpiryDate stops at this count and
     * isExpiryDateValid requires it.
     */
    public static final int VALID_EXPIRY_DATE_WITH_SPACES_LENGTH = 5;
    public static final int CVV_MIN_LENGTH = 3;
    public static final int CVV_KNOWN_CARDS_LENGTH = 3;
    public static final int CVV_MAX_LENGTH = 4;
    /**
     * Twenty-three is 19 digits plus the 4 spaces between five groups, the count at which
     * formatCardNumber stops reading input.
     */
    public static final int VALID_CARD_NO_WITH_SPACES_MAX_LENGTH = 23;
    private static final String SLASH = "/";
    private static final char ASTERISK = 'X';
    private static final String SPACE = " ";

    /**
     * The slash is checked only when endPosition is at or past the end of the text; with the
     * position inside the text the result is false. Text shorter than three characters passes if
     * it has no slash, so "12" and empty text both give true.
     */
    public static boolean isExpiryFormatValid(String text, int endPosition) {
        int textLength = text.length();
        if (endPosition >= textLength) {
            for (int i = 0; i < textLength; i++) {
                char lookingFor = SLASH.charAt(0);
                char character = text.charAt(i);
                final boolean textCharMatches = character == lookingFor;
                // The slash must sit at index 2 and nowhere else
                if (i == 2 ? !textCharMatches : textCharMatches) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Drops any slashes the input has and re-inserts one after the first two characters. For
     * "1225": '1', then '2' with a slash added (count 3), then '2' (4), then '5' (5) and the loop
     * stops, giving "12/25".
     */
    public static String formatExpiryDate(String date) {
        int dateLength = date.length();
        String formattedDate = "";
        char slashChar = SLASH.charAt(0);
        int validChars = 0;
        for (int i = 0; i < dateLength; i++) {

            char character = date.charAt(i);
            if (character != slashChar) {
                formattedDate += character;
                validChars++;
            }
            // The count includes the inserted slash, so five means MM/yy is full and any further
            // input is dropped.
            if (validChars == VALID_EXPIRY_DATE_WITH_SPACES_LENGTH) {
                break;
            }
            // The slash is added as soon as two characters are in, even with no more input, so
            // "12" becomes "12/".
            if (validChars == 2) {
                formattedDate += SLASH;
                validChars++;
            }

        }
        return formattedDate;
    }

    public static boolean isCardNumberSpacingValid(String text, int position) {
        int textLength = text.length();
        // Spacing is checked only if the position is at or past the end or the length is not four
        // more than a multiple of five; otherwise the result is false, so a length of 4 with
        // position 2 fails.
        if (position >= textLength || textLength % 5 != 4) {
            for (int i = 0; i < textLength; i++) {
                char lookingFor = SPACE.charAt(0);
                final boolean textCharMatches = text.charAt(i) == lookingFor;
                // A space must sit at every fifth position and nowhere else
                if (i % 5 == 4 ? !textCharMatches : textCharMatches) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Strips spaces and rebuilds the groups, counting inserted spaces in validChars.
     * "4111111111111111" gets a space after digits 4, 8 and 12, ending as 19 characters.
     */
    public static String formatCardNumber(String cardNumber) {
        int textLength = cardNumber.length();
        String formattedCardNumber = "";
        int validChars = 0;
        char spaceChar = SPACE.charAt(0);
        for (int i = 0; i < textLength; i++) {
            char character = cardNumber.charAt(i);
            if (character != spaceChar) {
                formattedCardNumber += character;
                validChars++;
            }
            if (validChars == VALID_CARD_NO_WITH_SPACES_MAX_LENGTH) {
                break;
            }
            // The i + 1 check keeps a space off the end: "4111" stays "4111" while "41111" becomes
            // "4111 1".
            if ((i + 1 < textLength) && validChars % 5 == 4) {
                formattedCardNumber += SPACE;
                validChars++;
            }
        }

        // The length test is on the raw input, spaces counted, so the cut to 19 happens only when
        // more than 19 characters came in.
        if (cardNumber.length() > VALID_COMMON_CARD_NO_WITH_SPACES_LENGTH &&
                CreditCardType.isAKnown16DigitCardNo(cardNumber)) {

            formattedCardNumber = formattedCardNumber.substring(0, VALID_COMMON_CARD_NO_WITH_SPACES_LENGTH);
        }
        return formattedCardNumber;

    }

    /**
     * Keeps the first four and last four characters of the formatted number and every space; other
     * characters become 'X', so "4111111111111234" gives "4111 XXXX XXXX 1234".
     */
    public static String maskCardNumber(String cardNo) {
        cardNo = formatCardNumber(cardNo);
        int length = cardNo.length();
        String maskedText = "";
        for (int i = 0; i < length; i++) {
            if (i > 3 &&
                    i < (length - 4) && !(cardNo.charAt(i) == SPACE.charAt(0))) {
                maskedText += ASTERISK;
            } else {
                maskedText += cardNo.charAt(i);
            }
        }
        return maskedText;
    }

    /**
     * MAESTRO passes without any check; any other type needs a five-character date no earlier than
     * the current month.
     */
    public static boolean isExpiryDateValid(CreditCardType cardType, String expiryDate) {
        if (cardType == CreditCardType.MAESTRO) {
            return true;
        }
        if (expiryDate.length() == VALID_EXPIRY_DATE_WITH_SPACES_LENGTH) {
            String date = TimeFormatter.formatIstEpoch(System.currentTimeMillis(), "MM/yy");
            try {
                int month = 0;
                int year = 0;
                // If the current date does not come back as five characters, month and year stay 0
                // and only the month range check can reject.
                if (date.length() == VALID_EXPIRY_DATE_WITH_SPACES_LENGTH) {
                    month = Integer.parseInt(date.substring(0, 2));
                    year = Integer.parseInt(date.substring(3));
                }
                // The character at index 2 is not checked, and years are compared as two-digit
                // numbers.
                int expiryMonth = Integer.parseInt(expiryDate.substring(0, 2));
                int expiryYear = Integer.parseInt(expiryDate.substring(3));

                // With the current date "06/25", "05/25" fails here, while "13/30" passes this
                // step and fails the range check below.
                if (expiryYear < year) {
                    return false;
                } else if (expiryYear == year && expiryMonth < month) {
                    return false;
                }

                if (expiryMonth > MONTH_IN_YEAR || expiryMonth <= 0) {
                    return false;
                }
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isCvvLengthValid(CreditCardType cardType, String cvv) {


        // Any type other than MAESTRO, null included, needs 3 or 4 characters; the characters
        // themselves are not checked.
        if (cardType != CreditCardType.MAESTRO) {

            if (cvv.length() < CVV_MIN_LENGTH || cvv.length() > CVV_MAX_LENGTH) {
                return false;
            }

        }
        return true;
    }


    // The names the super card entry form checks its fields under.
    public static boolean isValidCardNumber(String formattedCardNumber, List<String> cardPatterns) {
        return matchesCardPattern(formattedCardNumber, cardPatterns);
    }

    public static boolean isValidExpiry(CreditCardType cardType, String expiryDate) {
        return isExpiryDateValid(cardType, expiryDate);
    }

    public static boolean isValidCvv(CreditCardType cardType, String cvv) {
        return isCvvLengthValid(cardType, cvv);
    }

    public static String formatBankName(String bankName) {
        // Null or the unknown marker give an empty string; otherwise "STATE_BANK_OF_INDIA" becomes
        // "STATE BANK OF INDIA".
        if (bankName != null && !bankName.equals(UNKNOWN_BANK_NAME)) {

            return bankName.replace("_", " ");
        }
        return "";
    }

    /**
     * @return True if the number has fewer than 16 digits or matches a non-blank pattern, False otherwise.
     */
    public static boolean matchesCardPattern(String formattedCardNumber,
            List<String> cardPatterns) {

        // All whitespace is removed first, so grouped and ungrouped input are treated alike.
        formattedCardNumber = formattedCardNumber.replaceAll("\\s", "");
        if (formattedCardNumber.length() < 16) {
            return true;
        } else {
            for (String cardPattern : cardPatterns) {
                // String.matches must match the whole string, so a pattern has to cover every
                // digit; with an empty list, 16 or more digits give false.
                if (!StringHelper.isBlank(cardPattern) && formattedCardNumber.matches(cardPattern)) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * Types other than the four listed, UNKNOWN included, give -1.
     */
    public static int getCardLogoResId(String formattedCardNumber) {

        CreditCardType cardType = CardTypeResolver.detectCardType(formattedCardNumber);

        if (cardType == CreditCardType.MASTERCARD) {
            return AppResources.DrawableRes.master_card_logo;
        } else if (cardType == CreditCardType.VISA) {
            return AppResources.DrawableRes.visa_logo;
        } else if (cardType == CreditCardType.MAESTRO) {
            return AppResources.DrawableRes.maestro_logo;
        } else if (cardType == CreditCardType.RUPAY) {
            return AppResources.DrawableRes.rupay_logo;
        }

        return -1;
    }

    public static boolean isCardTypeKnown(String formattedCardNumber) {
        // Input shorter than three characters counts as known, so a number is not flagged before
        // the resolver has enough digits.
        return formattedCardNumber.length() < CVV_MIN_LENGTH || CardTypeResolver.detectCardType(formattedCardNumber) != CreditCardType.UNKNOWN;
    }


    public static int getBankLogoResId(String bankName) {
        // Keys are the underscore names, so this takes a raw bank name and not the output of
        // formatBankName; a null name falls through to the fallback.
        HashMap<String, Integer> bankNameLogoMap = createBankLogoMap();
        if (bankNameLogoMap.containsKey(bankName)) {
            return bankNameLogoMap.get(bankName);
        }
        // Names not in the map get the fixed value 0xff888888.
        return 0xff888888;
    }

    private static HashMap<String, Integer> createBankLogoMap() {
        HashMap<String, Integer> bankNameLogoMap = new HashMap<>();
        bankNameLogoMap.put("STATE_BANK_OF_INDIA", AppResources.DrawableRes.sbi);
        bankNameLogoMap.put("UNION_BANK", AppResources.DrawableRes.ubi);
        bankNameLogoMap.put("BANK_OF_INDIA", AppResources.DrawableRes.boi);
        bankNameLogoMap.put("CANARA_BANK", AppResources.DrawableRes.canarabank);
        bankNameLogoMap.put("AXIS_BANK", AppResources.DrawableRes.axisbank);
        bankNameLogoMap.put("ANDHRA_BANK", AppResources.DrawableRes.andhrabank);
        bankNameLogoMap.put("CENTRAL_BANK_OF_INDIA", AppResources.DrawableRes.centralbank);
        bankNameLogoMap.put("HDFC_BANK", AppResources.DrawableRes.hdfc);
        bankNameLogoMap.put("ICICI_BANK", AppResources.DrawableRes.icici);
        bankNameLogoMap.put("PUNJAB_NATIONAL_BANK", AppResources.DrawableRes.pnb);
        bankNameLogoMap.put("CITI_BANK", AppResources.DrawableRes.citi);
        bankNameLogoMap.put("INDIAN_BANK", AppResources.DrawableRes.indianbank);
        bankNameLogoMap.put("BANK_OF_MAHARASHTRA", AppResources.DrawableRes.maharashtrabank);
        return bankNameLogoMap;
    }

    public static String getNetworkType(String formattedCardNumber) {

        if (StringHelper.isBlank(formattedCardNumber)) {
            return "NETWORK_TYPE_UNKNOWKN";
        }
        // Branches are tried in order and the first match wins: a number starting 6060 matches the
        // Maestro branch, so only prefixes such as 6521 or 6531 reach the RuPay branch.
        if (formattedCardNumber.matches("^(5[1-5]).*")) {
            return "NETWORK_TYPE_MASTERCARD";
        } else if (formattedCardNumber.matches("^4.*")) {
            return "NETWORK_TYPE_VISA";
        } else if (formattedCardNumber.matches("^(50|5[89]|6[0-2]).*")) {
            return "NETWORK_TYPE_MAESTRO";
        } else if (formattedCardNumber.matches("^(6(0[678][0-9]|5((21)|(22)|(31)))|508[5-9]).*")) {
            return "NETWORK_TYPE_RUPAY";
        } else {
            return "NETWORK_TYPE_UNKNOWKN";
        }

    }


}
