/*
 * Card attributes parsed by Gson from the service's JSON, including whether the card may be used.
 */
package in.zeta.android.shadowcard;

public class CardAttributes {
  public static final String CARD_BRAND_TYPE_CREDIT = "CREDIT";

  public String errorDesc;
  public boolean isAllowed;
  public String issuerName;

  public String cardBrandDesc;
  public String cardTypeDesc;
}
