package in.zeta.android.ui.widgets.cloudcard;

import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.commons.util.StringHelper;

/**
 * Display names for a cloud card program, with a fixed business name as the last fallback.
 */
public class CardNameUtils {
  private static String HARDCODED_BUSINESS_NAME = "Northwind Merchant";

  /**
   * A null program throws NullPointerException here and in both other methods.
   */
  public static String getCardName(CloudCardProgram cloudCardProgram) {
    // return any configured name, if none is given, use business name as fallback
    return !StringHelper.isBlank(cloudCardProgram.cardName) ?
        cloudCardProgram.cardName : getBusinessName(cloudCardProgram);
  }

  public static String getBusinessName(CloudCardProgram cloudCardProgram) {
    String businessName = cloudCardProgram.businessName;

    // return any configured name for businessName, else return HARDCODED_BUSINESS_NAME
    return StringHelper.isBlank(businessName) ? HARDCODED_BUSINESS_NAME : businessName;
  }

  /**
   * Case-insensitive substring test: a card named "Super Rewards" returns true; a name without a
   * card name falls back to the business name.
   */
  public static boolean isRewardsCard(CloudCardProgram cloudCardProgram) {
    return getCardName(cloudCardProgram).toLowerCase().contains("rewards");
  }
}
