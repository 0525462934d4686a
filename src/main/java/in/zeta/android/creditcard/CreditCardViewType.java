/*
 * Lists the card view variants: two each for Visa and MasterCard, one each for RuPay and Maestro,
 * and UNKNOWN as the fallback. Gson reads and writes them as their constant names.
 */
package in.zeta.android.creditcard;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@JsonAdapter(CreditCardViewType.CreditCardViewTypeTypeAdapter.class)
public enum CreditCardViewType {
    VISA1, VISA2, MASTERCARD1, MASTERCARD2, RUPAY, MAESTRO, UNKNOWN;


    /**
     * The lookup ignores case, and null or an unmatched string returns UNKNOWN, so an unexpected
     * name in the JSON parses as UNKNOWN.
     */
    public static CreditCardViewType getValueOf(String creditCardViewType) {

        for (CreditCardViewType cct : CreditCardViewType.values()) {

            if (cct.toString().equalsIgnoreCase(creditCardViewType)) {
                return cct;
            }
        }

        return UNKNOWN;
    }

    class CreditCardViewTypeTypeAdapter extends TypeAdapter<CreditCardViewType> {

        @Override
        public void write(JsonWriter out, CreditCardViewType value) throws IOException {
            writeValue(out, value);
        }

        @Override
        public CreditCardViewType read(JsonReader in) throws IOException {
            return readValue(in);
        }

        public void writeValue(JsonWriter out, CreditCardViewType value) throws IOException {
            out.value(value.toString());
        }

        /**
         * Delegates to getValueOf, so reading shares its case and fallback rules.
         */
        public CreditCardViewType readValue(JsonReader in) throws IOException {
            return CreditCardViewType.getValueOf(in.nextString());
        }
    }

}
