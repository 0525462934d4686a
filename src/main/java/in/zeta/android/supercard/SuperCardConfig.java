/*
 * Per-card-type display and capability settings read from JSON: a PAN pattern, a plastic code,
 * permission flags, secure-shield toggles and nested visual data. There are no setters and no
 * constructor that takes values. Getters for the nested visual data return null when the data
 * block is absent.
 */
package in.zeta.android.supercard;

import com.google.gson.annotations.SerializedName;

public class SuperCardConfig {

  /**
   * Regular expression that must match the whole PAN for this config to apply, since
   * SuperCardConfigManager tests it with String.matches.
   */
  private String pattern;
  private String androidTemplateId;
  /**
   * Boxed, so it is null rather than 0 when the JSON omits it.
   */
  private Long ifi;

  private String templateId;
  private String description;
  @SerializedName("secureShieldSettings")
  private SecureShieldSettings secureShieldSettings;
  private boolean canBlockCard;
  private boolean canSetPin;
  private boolean canDeleteCard;
  private String prefixPattern;
  private CardData data;
  private boolean shouldShowValidFrom;
  private boolean shouldShowCvv;
  /**
   * Under Gson's default naming the JSON keys are the field names, isDefault and isBqrEnabled
   * included; missing booleans stay false.
   */
  private boolean isDefault;
  private String plasticCode;
  private boolean isBqrEnabled;

  public String getPattern() {
    return pattern;
  }

  public String getAndroidTemplateId() {
    return androidTemplateId;
  }

  public String getCardIcon() {
    return data == null ? null : data.getCardIcon();
  }

  public String getLogoUrl() {
    // Returns the card icon; no separate logo field exists.
    return getCardIcon();
  }

  public String getCardNetworkLogo() {
    return data == null ? null : data.getCardNetworkLogo();
  }

  public String getBrandName() {
    return data == null ? null : data.getBrandName();
  }

  public String getSuperPinBgColor() {
    return data == null ? null : data.getSuperPinBgColor();
  }

  public boolean getCanDeleteCard() {
    return canDeleteCard;
  }

  public boolean getCanSetPin() {
    return canSetPin;
  }

  public boolean getCanBlockCard() {
    return canBlockCard;
  }

  public SecureShieldSettings getSecureShieldSettings() {
    return secureShieldSettings;
  }

  public boolean isDefault() {
    return isDefault;
  }

  public String getPlasticCode() {
    return plasticCode;
  }

  public boolean isBqrEnabled() {
    return isBqrEnabled;
  }

  /**
   * Each flag maps from an upper-case JSON key: SWIPE, SUPER_OTP and LOCATION.
   */
  public static class SecureShieldSettings {
    @SerializedName("SWIPE")
    private boolean swipe2Pay;
    @SerializedName("SUPER_OTP")
    private boolean superPin;
    @SerializedName("LOCATION")
    private boolean locationShield;

    public boolean isSwipe2Pay() {
      return swipe2Pay;
    }

    public boolean isSuperPin() {
      return superPin;
    }

    public boolean isLocationShield() {
      return locationShield;
    }

  }

  public static class CardData {

    private String brandName;
    private String cardNetworkLogo;
    private String cardIcon;
    private String expandedBg;
    private String collapsedBg;
    private String cardIconActive;
    private String superPinBgColor;
    /**
     * JSON keys cardLabel and cardValue, each an object with font and color strings.
     */
    @SerializedName("cardLabel")
    private CardStyle cardLabelStyle;
    @SerializedName("cardValue")
    private CardStyle cardValueStyle;

    public String getCardIcon() {
      return cardIcon;
    }

    public String getBrandName() {
      return brandName;
    }

    public String getSuperPinBgColor() {
      return superPinBgColor;
    }

    public String getCardNetworkLogo() {
      return cardNetworkLogo;
    }

    public static class CardStyle {

      private String font;
      private String color;
    }
  }

}
