/*
 * Defines payment error codes 0 to 18 and maps a server error, given as a type name, a message and
 * optional JSON attrs, to one of them. getErrorCode checks attrs first, and a recognised errorCode
 * string there wins. Otherwise it matches the type string, and a RuntimeException whose message
 * mentions TagNotPresentException maps to the tag code. Anything unmatched yields -1, which
 * hasErrorCode treats as having no code. getMessage returns this class's own message field rather
 * than the one held by Exception.
 */
package in.zeta.android.paymentattributes;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class PaymentException extends Exception {
    public static final int AUTHORIZATION_EXCEPTION = 0;
    public static final int TIMEOUT = 1;
    public static final int USER_UNRESPONSIVE = 2;
    public static final int INSUFFICIENT_BALANCE = 3;
    public static final int FUNDS_INELIGIBLE = 4;
    public static final int WALLET_SERVICE_EXCEPTION = 5;
    public static final int ILLEGAL_ARGUMENT_EXCEPTION = 6;
    public static final int PARTICIPANT_BLOCKED_EXCEPTION = 7;
    public static final int INVALID_PAYMENT_EXCEPTION = 8;
    public static final int TAG_NOT_PRESENT_EXCEPTION = 9;
    public static final int MAX_SPEND_EXCEEDED_EXCEPTION = 10;
    public static final int UNKNOWN_ADDRESS_EXCEPTION = 11;
    public static final int PAYER_NOT_FOUND_EXCEPTION = 12;
    public static final int INVALID_HMAC_EXCEPTION = 13;
    public static final int PAYMENT_OUTSIDE_TIME_RANGE = 14;
    public static final int INSUFFICIENT_NON_EXPIRED_COUPONS = 15;
    public static final int LEDGER_EXCEPTION = 16;
    public static final int NO_CLOUDCARDS_ELIGIBLE = 17;
    public static final int ALLOWED_TIME_SLICES_VIOLATED = 18;
    /**
     * Key in attrs whose string value is checked before the type name.
     */
    private static final String ERROR_CODE = "errorCode";
    private static final Gson gson = new Gson();
    private String message;
    private String type;
    private JsonObject attrs;

    public static boolean hasErrorCode(String type, String message, JsonObject attrs) {
        return getErrorCode(type, message, attrs) != -1;
    }

    public String getMessage() {
        return message;
    }

    public static int getErrorCode(String type, String message, JsonObject attrs) {
        int errorCodeFromAttrs = getErrorCodeFromAttrs(attrs);
        if (errorCodeFromAttrs != -1) return errorCodeFromAttrs;

        // A switch on a null String throws NullPointerException, so type must be non-null unless
        // attrs already gave a code.
        switch (type) {
            case "PaymentAuthorizationException":
                return AUTHORIZATION_EXCEPTION;
            case "Timeout":
                return TIMEOUT;
            case "UnresponsivePayerException":
                return USER_UNRESPONSIVE;
            case "InsufficientBalanceException":
                return INSUFFICIENT_BALANCE;
            case "FundsIneligibleException":
                return FUNDS_INELIGIBLE;
            case "WalletServiceException":
                return WALLET_SERVICE_EXCEPTION;
            case "IllegalArgumentException":
                return ILLEGAL_ARGUMENT_EXCEPTION;
            case "ParticipantBlockedException":
                return PARTICIPANT_BLOCKED_EXCEPTION;
            case "InvalidPaymentException":
                return INVALID_PAYMENT_EXCEPTION;
            case "TagNotPresentException":
                return TAG_NOT_PRESENT_EXCEPTION;
            case "MaxSpendExceededException":
                return MAX_SPEND_EXCEEDED_EXCEPTION;
            case "UnknownAddressException":
                return UNKNOWN_ADDRESS_EXCEPTION;
            // Both the class-style name and this upper-case name map to INSUFFICIENT_BALANCE (3).
            case "INSUFFICIENT_BALANCE":
                return INSUFFICIENT_BALANCE;
            case "PAYMENT_OUTSIDE_TIME_RANGE":
                return PAYMENT_OUTSIDE_TIME_RANGE;
            case "INSUFFICIENT_NON_EXPIRED_COUPONS":
                return INSUFFICIENT_NON_EXPIRED_COUPONS;
            case "LEDGER_EXCEPTION":
                return LEDGER_EXCEPTION;
            case "NO_CLOUDCARDS_ELIGIBLE":
                return NO_CLOUDCARDS_ELIGIBLE;
            case "ALLOWED_TIME_SLICES_VIOLATED":
                return ALLOWED_TIME_SLICES_VIOLATED;
            case "RuntimeException":
                // Only this case reads message, and a null message here throws
                // NullPointerException. Without the substring, the break falls through to -1.
                if (message.contains("TagNotPresentException"))
                    return TAG_NOT_PRESENT_EXCEPTION;
                break;
        }

        return -1;
    }

    /**
     * PAYER_NOT_FOUND (12) and NFC_INVALID_HMAC (13) can only be reached through attrs. For
     * example, attrs {errorCode: "NFC_INVALID_HMAC"} gives 13 whatever the type is.
     */
    private static int getErrorCodeFromAttrs(JsonObject attrs) {
        if (attrs != null && attrs.get(ERROR_CODE) != null) {
            // An errorCode that is an object, an array or JSON null is not a JsonPrimitive, so
            // this call throws ClassCastException.
            switch (attrs.getAsJsonPrimitive(ERROR_CODE).getAsString()) {
                case "INSUFFICIENT_BALANCE":
                    return INSUFFICIENT_BALANCE;
                case "PAYER_NOT_FOUND":
                    return PAYER_NOT_FOUND_EXCEPTION;
                case "NO_CLOUDCARDS_ELIGIBLE":
                    return NO_CLOUDCARDS_ELIGIBLE;
                case "PAYMENT_OUTSIDE_TIME_RANGE":
                    return PAYMENT_OUTSIDE_TIME_RANGE;
                case "LEDGER_EXCEPTION":
                    return LEDGER_EXCEPTION;
                case "ALLOWED_TIME_SLICES_VIOLATED":
                    return ALLOWED_TIME_SLICES_VIOLATED;
                case "INSUFFICIENT_NON_EXPIRED_COUPONS":
                    return INSUFFICIENT_NON_EXPIRED_COUPONS;
                case "NFC_INVALID_HMAC":
                    return INVALID_HMAC_EXCEPTION;
                default:
                    return -1;
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        return "PaymentException{" +
                "type='" + type + '\'' +
                ", message='" + message + '\'' +
                ", attrs='" + attrs + '\'' +
                '}';
    }
}
