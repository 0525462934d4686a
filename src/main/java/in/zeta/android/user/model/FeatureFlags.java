/*
 * Holds feature switches as disable flags. The getters for funds addition, P2P and add-on cards
 * invert them into "enabled" answers, while the other getters report the disable flag as it is.
 */
package in.zeta.android.user.model;

public class FeatureFlags {
    /**
     * Boolean fields default to false, so a fresh instance reports every feature as on:
     * isFundsAdditionEnabled gives true and isZappsDisabled gives false.
     */
    private boolean disableFundsAddition;

    private boolean disableP2P;
    private boolean disableAddOnCards;

    private boolean disableP2B;
    private boolean disableP2PGift;

    private boolean disableZapps;

    private boolean disableShopPayments;
    private boolean disableAcceptMoney;
    private boolean disableMerchantDirectory;
    private boolean disableSupercardActivation;
    private boolean disableRequestSupercard;
    private String merchantDirectoryURL;
    private boolean disableAllEducation;
    private String corpName;
    private boolean disableSSKYC;

    public boolean isFundsAdditionEnabled() {
        return !disableFundsAddition;
    }

    public boolean isP2PEnabled() {
        return !disableP2P;
    }

    public boolean isAddOnCardsEnabled() {
        return !disableAddOnCards;
    }

    public boolean isP2BDisabled() {
        return disableP2B;
    }

    public boolean isP2PGiftDisabled() {
        return disableP2PGift;
    }

    public boolean isZappsDisabled() {
        return disableZapps;
    }

    public boolean isShopPaymentsDisabled() {
        return disableShopPayments;
    }

    public boolean isAllEducationDisabled() {
        return disableAllEducation;
    }

}
