/*
 * Plain data model that Gson fills from card program JSON, matching JSON keys to these public
 * field names. Typed nested classes hold the card design, cash back, voucher, reimbursement,
 * spend, currency, close and issuance settings. The JsonElement fields keep parts of the JSON
 * whose shape is not modelled. isReimbursementAllowed gives null-safe access to the reimbursement
 * channel flag.
 */
package in.zeta.android.cards2;

import com.google.gson.JsonElement;

import java.util.List;

/**
 * Data model for a card program. This is used whenever data is fetched from the
 * collection service or stored in local cache
 */
public class CloudCardProgram {

    public String cardProgramID;
    public boolean active;
    public CardDesign cardDesign;
    public CashBackProgram cashBackProgram;
    public VoucherProgram voucherProgram;
    public ReimbursementProgram reimbursementProgram;
    public SpendConfiguration spendConfiguration;
    public Currency currency;
    public long businessID;
    public String businessName;
    public String cardName;
    /**
     * These JsonElement fields keep their JSON untouched. Callers must inspect the structure
     * themselves, and a field stays null when its key is absent.
     */
    public JsonElement businessDetails;
    public JsonElement assetConfiguration;
    public JsonElement extraCardProgramConfig;
    public String productType;
    public String androidTemplateID;
    public CloseCardConfiguration closeCardConfiguration;
    public IssuanceConfiguration issuanceConfiguration;

    /**
     * A nested object missing from the JSON leaves its field null on the outer program, so callers
     * must null-check before reading it.
     */
    public static class CashBackProgram {
        public double maxCashBackProportion;
        public String couponDesign;
    }

    public static class CardDesign {
        public String bg;
        public String textColor;
        public String logo;
        public String footerText;
        public String bgColor;
        public String bgExpanded;
        public String offerColor;
    }

    public static class VoucherProgram {
        public String voucherName;
        public String voucherRules;
        public String voucherValidity;
    }

    /**
     * Merchant lists stay null when absent from the JSON, and reading them does not distinguish an
     * empty list from a missing one.
     */
    public class SpendConfiguration {
        public List<String> allowedMerchants;
        public List<String> disallowedMerchants;
        public SpendChannels channels;
    }

    /**
     * A boolean absent from the JSON keeps the Java default of false.
     */
    public static class SpendChannels {
        public boolean allowZetaApp;
        public boolean allowSuperCard;
        public boolean allowReimbursement;
    }

    public class ReimbursementProgram {
        public String approval;
        public String userDeclarationText;
        public boolean printedBillRequired;
        public boolean mandatorySpendThroughZeta;
        /**
         * Whole-number limits are read into longs. A fractional value in the JSON would not fit
         * these fields.
         */
        public long maxValuePerBill;
        public long maxValuePerMonth;
        public JsonElement extraReimbursementProgramConfig;
        public String lastClaimUploadDate;
        public String lastClaimProcessDate;
    }

    public class Currency {
        public String currencyCode;
    }

    public class CloseCardConfiguration {
        public String closeCardDate;
    }

    public class IssuanceConfiguration {
        public String lastIssuanceDate;
        public JsonElement extraIssuanceConfig;
    }

    /**
     * Returns false whenever spendConfiguration or its channels object is null. For example, a
     * program with spendConfiguration present but channels missing gives false, with no exception
     * thrown.
     */
    public boolean isReimbursementAllowed() {
        return spendConfiguration != null && spendConfiguration.channels != null &&
                spendConfiguration.channels.allowReimbursement;
    }

    @Override
    public String toString() {
        // Nested objects print with the default Object.toString, because none of the nested
        // classes override it.
        return "CloudCardProgram{" +
                "cardProgramID='" + cardProgramID + '\'' +
                ", active=" + active +
                ", cardDesign=" + cardDesign +
                ", cashBackProgram=" + cashBackProgram +
                ", voucherProgram=" + voucherProgram +
                ", reimbursementProgram=" + reimbursementProgram +
                ", spendConfiguration=" + spendConfiguration +
                ", currency=" + currency +
                ", businessID=" + businessID +
                ", businessName='" + businessName + '\'' +
                ", cardName='" + cardName + '\'' +
                ", businessDetails=" + businessDetails +
                ", assetConfiguration=" + assetConfiguration +
                ", extraCardProgramConfig=" + extraCardProgramConfig +
                ", productType='" + productType + '\'' +
                ", androidTemplateID='" + androidTemplateID + '\'' +
                ", closeCardConfiguration=" + closeCardConfiguration +
                ", issuanceConfiguration=" + issuanceConfiguration +
                '}';
    }
}
