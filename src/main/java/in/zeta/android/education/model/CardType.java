package in.zeta.android.education.model;

import in.zeta.android.commons.util.StringHelper;

public enum CardType {
    SUPERCARD("superCardV365", "Supercard", "supercard"),
    MEAL_ONLY_SUPER_CARD("mealOnlySuperCardV370", "MealOnlySuperCard", "mealonlysupercard"),
    OPTIMA("optimaV350", "Optima", "optima"),
    CASHCARD("cashcardV380", "Cash", "cash"),
    MEALCARD("mealcardV380", "Meal", "meal"),
    IFIPROFILE("ifiProfile", "ifiProfile", "ifiProfile"),
    ADDMONEY("addMoney", "addMoney", "addMoney"),
    SENDMONEY("sendMoney", "sendMoney", "sendMoney"),
    SUPERCARDSECURITY("supercardSecurity", "supercardSecurity", "supercardSecurity"),
    REWARDS("rewards", "rewards", "rewards"),
    UNKNOWN("unknown", "Unknown", "Unknown");

    private String name;

    public String getAnalyticsName() {
        return analyticsName;
    }

    private String analyticsName;
    private String baseName;

    /**
     * The name is what getName returns. The base name is used only for lookup, and the analytics
     * name only for tracking.
     */
    CardType(String cardName, String analyticsName, String baseName) {
        this.name = cardName;
        this.analyticsName = analyticsName;
        this.baseName = baseName;
    }

    /**
     * Substring match, not equality. The constant with the longest base name that occurs in the
     * input wins, ties going to the first in declaration order. For example, "cashcardV380"
     * contains "cash" and gives CASHCARD.
     * Blank input gives UNKNOWN.
     */
    public static CardType getValueOf(String name) {
        if (StringHelper.isBlank(name)) {
            return UNKNOWN;
        }

        CardType match = UNKNOWN;
        for (CardType cardType : CardType.values()) {
            if (name.toLowerCase().contains(cardType.getBaseName().toLowerCase())
                    && (match == UNKNOWN || cardType.getBaseName().length() > match.getBaseName().length())) {
                match = cardType;
            }
        }
        return match;
    }

    public String getName() {
        return name;
    }

    public String getBaseName() {
        return baseName;
    }
}
