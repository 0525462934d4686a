/*
 * Holds one IFI's configuration as Gson reads it from stored JSON: feature flags, links, logos,
 * amount limits and branding text. IfiConfigManager parses a stored entry into this class and
 * reads it through the getters, adding its own fallbacks. JSON keys come from @SerializedName
 * where it is present and from the field name otherwise, so renaming an unannotated field changes
 * the key it reads. Absent keys leave primitive flags false and object fields null.
 */
package in.zeta.android.wallet;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class IfiConfig {

    /**
     * IfiConfigManager returns this name when an IFI id has no stored config at all; a config that
     * is present but lacks superCardBrandName gives null instead.
     */
    public static final String DEFAULT_SUPER_CARD_BRAND_NAME = "Super Card";

    @SerializedName("isUPIEnabled")
    private boolean isUPIEnabled;

    @SerializedName("enableManageBeneficiaries")
    private boolean enableManageBeneficiaries;

    @SerializedName("enableTransactionLimits")
    private boolean enableTransactionLimits;

    @SerializedName("isMinKycRequired")
    private boolean isMinKycRequired;

    @SerializedName("enableCloseAccount")
    private boolean enableCloseAccount;

    @SerializedName("grievanceURL")
    private String grievanceUrl;

    @SerializedName("websiteURL")
    private String websiteUrl;

    @SerializedName("tncURL")
    private String tncUrl;

    /**
     * Read from the "ourStoryURL" key despite the field name, and returned by getBlogUrl.
     */
    @SerializedName("ourStoryURL")
    private String blogUrl;

    @SerializedName("aboutUsLogo")
    private String aboutUsLogoUrl;

    /**
     * Amount limits are boxed Long so an absent key stays null. IfiConfigManager then falls back
     * to the caller's default: a config without this key and a default of 500000 gives 500000.
     */
    @SerializedName("maxTransactionAmountInPs")
    private Long maxTransactionAmountInPs;

    /**
     * A nested JSON object holding gray, square and default image URLs; only the gray one has a
     * getter.
     */
    @SerializedName("IFILogo")
    private IfiLogo ifiLogo;

    @SerializedName("IFILargeLogo")
    private String ifiLargeLogo;

    @SerializedName("IFIName")
    private String ifiName;

    /**
     * Fields from here on carry no annotation, so each is read from a JSON key equal to its field
     * name, for example "shouldEnableP2B". An absent key leaves the flag false.
     */
    private boolean shouldEnableP2B;

    private boolean shouldEnableIMPSIN;

    private boolean shouldEnableP2P;

    private boolean shouldEnableNotificationSettings;

    private String merchantDirectoryURL;

    private boolean shouldEnableP2PGift;

    private boolean shouldEnableRetailGifting;

    private String supportPhoneNumber;

    private boolean shouldEnableAddMoneyViaNetBanking;

    boolean shouldEnableMerchantDirectoryV2;

    private boolean shouldEnableClaimCard;

    private boolean shouldEnableReplaceCard;

    private boolean shouldEnablePlasticCardActivation;

    private boolean shouldEnableRequestPlasticCard;

    private boolean shouldEnableZapps;

    private boolean shouldEnableSSKYC;

    private boolean shouldEnableShopPayments;

    private boolean shouldShowClosedCards;

    private boolean shouldEnableAddOnCards;

    private boolean shouldEnableAddMoneyViaUPI;

    /**
     * Null when the key is absent, and getShouldShowEducation passes that null through.
     */
    @SerializedName("shouldShowEducation")
    private Map<String, Boolean> shouldShowEducation;

    private boolean shouldShowActivitiesTabForRnR;

    private boolean shouldShowActivitiesTabForAddon;

    private boolean shouldShowActivitiesTabForClaims;

    private boolean shouldShowActivitiesTabForExpense;

    private boolean shouldShowZetaBranding;

    private String inviteCode;

    private boolean isBank;

    private boolean shouldShowGenericP2BMsgs;

    private boolean disableChatSupport;

    private boolean isBqrEnabled;

    private boolean enableZetaCredit;

    @SerializedName("fundsTransferCoolingPeriodText")
    private String fundsTransferCoolingPeriodText;

    @SerializedName("maxAddFundAmountWithKYCInPs")
    private Long maxAddFundAmountWithKYCInPs;

    @SerializedName("maxAddFundAmountWithoutKYCInPs")
    private Long maxAddFundAmountWithoutKYCInPs;

    /**
     * Read from the unannotated keys maxAddFundAmountInPs and minAddFundAmountInPs, and null when
     * those keys are absent.
     */
    private Long maxAddFundAmountInPs;

    private Long minAddFundAmountInPs;

    private boolean shouldShowBlockedSupercards;

    private boolean shouldEnableOffers;

    private String themeID;

    private boolean shouldShowTrustMerchantPrompt;

    private String superTagLinkUrl;

    private String superTagImageUrl;

    private String superTagTemplateID;

    /**
     * Null when the key is absent. IfiConfigManager uses the default brand name only when no
     * config exists, not when this field is missing.
     */
    private String superCardBrandName;

    public boolean isShouldShowTrustMerchantPrompt() {
        return shouldShowTrustMerchantPrompt;
    }

    public String getIfiName() {
        return ifiName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIfiLegalName() {
        return ifiLegalName;
    }

    public String getAboutUsLogoUrl() {
        return aboutUsLogoUrl;
    }

    public String getSuperCardBrandName(){
        return superCardBrandName;
    }

    public IfiLogo getIfiLogo() {
        return ifiLogo;
    }

    public String getIfiLargeLogo() {
        return ifiLargeLogo;
    }

    /**
     * An ordinary field read from the "displayName" key, although it is declared among the
     * getters; ifiLegalName below comes from "IFILegalName".
     */
    private String displayName;

    @SerializedName("IFILegalName")
    private String ifiLegalName;

    public boolean isShouldEnableP2B() {
        return shouldEnableP2B;
    }

    public boolean isShouldEnableIMPSIN() {
        return shouldEnableIMPSIN;
    }

    public boolean isShouldEnableP2P() {
        return shouldEnableP2P;
    }

    public boolean isShouldEnableP2PGift() {
        return shouldEnableP2PGift;
    }

    public boolean isShouldEnableRetailGifting() {
        return shouldEnableRetailGifting;
    }

    public boolean isShouldEnableAddMoneyViaNetBanking() {
        return shouldEnableAddMoneyViaNetBanking;
    }

    public boolean isShouldEnableZapps() {
        return shouldEnableZapps;
    }

    public String getTncUrl() {
        return tncUrl;
    }

    public String getGrievanceUrl() {
        return grievanceUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getBlogUrl() {
        return blogUrl;
    }

    /**
     * Substitutes an empty immutable list for an absent socialMedia key, so callers can iterate
     * without a null check. When the key is present, the stored list itself is returned, so
     * changes to it alter this config.
     */
    public List<SocialMediaLink> getSocialMedia() {
        return socialMedia == null ? Collections.<SocialMediaLink>emptyList() : socialMedia;
    }

    public boolean isShouldEnableShopPayments() {
        return shouldEnableShopPayments;
    }

    public boolean isShouldEnableAddOnCards() {
        return shouldEnableAddOnCards;
    }

    /**
     * May return null when the JSON had no shouldShowEducation object.
     */
    public Map<String, Boolean> getShouldShowEducation() {
        return shouldShowEducation;
    }

    public boolean isShouldEnableAddMoneyViaUpi() {
        return shouldEnableAddMoneyViaUPI;
    }

    @SerializedName("socialMedia")
    private ArrayList<SocialMediaLink> socialMedia;


    /**
     * The keys "gray", "square" and "default" map to the three URL fields; a missing key leaves
     * its field null.
     */
    public class IfiLogo{

        @SerializedName(value = "gray")
        private String grayURL;

        @SerializedName(value = "square")
        private String squareURL;

        @SerializedName(value = "default")
        private String defaultURL;

        public String getGrayUrl() {
            return grayURL;
        }
    }

    /**
     * One entry of the socialMedia array: an icon URL from "icon" and a target URL from "url".
     */
    public class SocialMediaLink{

        @SerializedName(value = "icon")
        private String iconUrl;

        @SerializedName(value = "url")
        private String actionUrl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getActionUrl() {
            return actionUrl;
        }
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public boolean isBank() {
        return isBank;
    }

    public boolean isShouldShowGenericP2BMsgs() {
        return shouldShowGenericP2BMsgs;
    }

    public String getSupportPhoneNumber() {
        return supportPhoneNumber;
    }

    public boolean isDisableChatSupport() {
        return disableChatSupport;
    }

    public boolean isBqrEnabled() {
        return isBqrEnabled;
    }

    public boolean isUpiEnabled() {
        return isUPIEnabled;
    }

    /**
     * Package-private, so only code in this package, such as IfiConfigManager, reads this flag.
     */
    boolean isEnableZetaCredit() {
        return enableZetaCredit;
    }

    public String getFundsTransferCoolingPeriodText() {
        return fundsTransferCoolingPeriodText;
    }

    /**
     * Null when the key is absent; the manager then uses the caller's default.
     */
    public Long getMaxTransactionAmountInPs() {
        return maxTransactionAmountInPs;
    }

    public Long getMaxAddFundAmountInPs() {
        return maxAddFundAmountInPs;
    }

    public Long getMinAddFundAmountInPs() {
        return minAddFundAmountInPs;
    }

    public boolean isShouldShowBlockedSupercards() {
        return shouldShowBlockedSupercards;
    }

    public boolean isShouldEnableOffers() {
        return shouldEnableOffers;
    }

    public String getThemeId() {
        return themeID;
    }

    public boolean isShouldShowActivitiesTabForClaims() {
        return shouldShowActivitiesTabForClaims;
    }

    public boolean isShouldShowActivitiesTabForRnR() {
        return shouldShowActivitiesTabForRnR;
    }

    public boolean isShouldShowActivitiesTabForAddon() {
        return shouldShowActivitiesTabForAddon;
    }

    public boolean isShouldShowActivitiesTabForExpense() {
        return shouldShowActivitiesTabForExpense;
    }
}
