/*
 * Lists the card networks the app tells apart, maps each to a display label, and serializes
 * through Gson as the constant name. Reading goes through getValueOf, so any text that names no
 * constant becomes UNKNOWN instead of failing.
 */
package in.zeta.android.creditcard;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@JsonAdapter(CreditCardType.CreditCardTypeTypeAdapter.class)
public enum CreditCardType {
    MASTERCARD, VISA, MAESTRO, RUPAY, ZETA_MASTERCARD, ZETA_RUPAY, UNKNOWN;
    /**
     * Filled once in the static block below; UNKNOWN maps to an empty label.
     */
    private static final Map<CreditCardType, String> userFriendlyCardTypeNames = new HashMap<>();

    static {
        userFriendlyCardTypeNames.put(MAESTRO, "Maestro");
        userFriendlyCardTypeNames.put(VISA, "Visa");
        userFriendlyCardTypeNames.put(MASTERCARD, "MasterCard");
        userFriendlyCardTypeNames.put(ZETA_MASTERCARD, "ExampleMasterCard");
        userFriendlyCardTypeNames.put(ZETA_RUPAY, "ExampleRuPay");
        userFriendlyCardTypeNames.put(RUPAY, "RuPay");
        userFriendlyCardTypeNames.put(UNKNOWN, "");
    }

    /**
     * Compares against each constant name ignoring case, so "visa" gives VISA, while null or
     * "AMEX" give UNKNOWN.
     */
    public static CreditCardType getValueOf(String type) {

        for(CreditCardType cardType : CreditCardType.values()) {
            if(cardType.toString().equalsIgnoreCase(type)) {
                return cardType;
            }
        }
        return UNKNOWN;
    }

    /**
     * True for VISA, MASTERCARD, RUPAY and both prefix-specific types; false for MAESTRO and
     * UNKNOWN. VISA and MASTERCARD are chosen by prefix alone, so a short "4111" still counts.
     */
    public static boolean isAKnown16DigitCardNo(String panNo){
        CreditCardType creditCardType = CardTypeResolver.detectCardType(panNo);
        return creditCardType.equals(VISA) || creditCardType.equals(MASTERCARD) || creditCardType.equals(RUPAY)|| creditCardType.equals(ZETA_MASTERCARD) || creditCardType.equals(ZETA_RUPAY);
    }

    public static String getUserFriendlyNameforCardType(CreditCardType cardType) {
        return userFriendlyCardTypeNames.get(cardType);
    }

    class CreditCardTypeTypeAdapter extends TypeAdapter<CreditCardType>{

        @Override
        public void write(JsonWriter out, CreditCardType value) throws IOException {
            writeValue(out, value);
        }

        @Override
        public CreditCardType read(JsonReader in) throws IOException {
            return readValue(in);
        }

        /**
         * Writes the constant name, which readValue parses back without regard to case.
         */
        public void writeValue(JsonWriter out, CreditCardType value) throws IOException {
            out.value(value.toString());
        }

        public CreditCardType readValue(JsonReader in) throws IOException {
            return CreditCardType.getValueOf(in.nextString());
        }
    }
}
