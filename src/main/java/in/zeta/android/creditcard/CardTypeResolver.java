/*
 * Classifies a card number as one CreditCardType by stripping whitespace, then testing prefix
 * rules and two regular expressions in a fixed order, where the first rule that matches wins.
 */
package in.zeta.android.creditcard;

import java.util.regex.Pattern;

public class CardTypeResolver {

    private static final Pattern RUPAY_PATTERN = Pattern.compile(
            "^(6(0[678][0-9]|5((21)|(22)|(31)))|508[5-9])[0-9]{12}$");

    private static final Pattern MAESTRO_PATTERN = Pattern.compile("^(50|5[89]|6[0-2])([0-9]{14}|[0-9]{17})$");

    /**
     * Figure out what type of card it is , given the PAN of the card
     * @param cardNumber CreditCard no String
     * @return CreditCardType
     */
    public static CreditCardType detectCardType(String cardNumber){
        // Whitespace anywhere is removed first, so "4111 1111" is tested as "41111111".
        String cleanFe =cardNumber.replaceAll("\\s","");

        if(cleanFe==null || cleanFe.length()==0 ){
            return CreditCardType.UNKNOWN;
        }else if(cleanFe.startsWith("4")) {
            return CreditCardType.VISA;
        }else if(cleanFe.length() >= "532571".length() && cleanFe.startsWith("532571")) {
            return CreditCardType.ZETA_MASTERCARD;
        }else if(cleanFe.length() >= "508553".length() && (cleanFe.startsWith("508553") || cleanFe.startsWith("508894") || cleanFe.startsWith("508645"))) {
            return CreditCardType.ZETA_RUPAY;
        }else if (cleanFe.length() > 1 && cleanFe.charAt(0) == '5' && (cleanFe.charAt(1) >= '1' && cleanFe.charAt(1) <= '5')) {
            return CreditCardType.MASTERCARD;
        }else if(RUPAY_PATTERN.matcher(cleanFe).find()) {
            return CreditCardType.RUPAY;
        }else if(MAESTRO_PATTERN.matcher(cleanFe).find()) {
            return CreditCardType.MAESTRO;
        }
        return CreditCardType.UNKNOWN;
    }
}
