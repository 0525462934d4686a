/*
 * Builds the list of education tour cards for a screen context. Each card is chosen from
 * gatekeeper values, per-IFI education flags, the company's education setting and the wallet's
 * card state. Two contexts are known: the home screen, keyed by HomeFragmentV4's simple class
 * name, and an associated-items context keyed by a fixed string; list order follows the order of
 * the checks. Video cards carry a parsed video Uri. In-app cards carry a deep link built from the
 * injected app endpoint with the showEducation flag set, plus an item id where a specific card is
 * targeted.
 */
package in.zeta.android.education;

import android.net.Uri;

import com.google.common.base.Strings;

import in.zeta.android.R;
import in.zeta.android.education.model.CardType;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.ui.activity.HomeFragmentV4;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DefaultEducationItemProvider implements EducationItemProvider {

    /**
     * Supplies the wallet's card state: whether an inactive physical Supercard exists, whether a
     * given card is active, and the cash card programs.
     */
    private final WalletManager walletService;

    /**
     * Answers the gatekeeper switches, each read with false as its default, so a missing value
     * hides the card.
     */
    private final GatekeeperManager gatekeeperService;

    /**
     * Holds the per-IFI education flag map and resolves the IFI name behind a payment instrument.
     */
    private final IfiConfigManager ifiService;

    /**
     * Its isEducationEnabled switch gates both Supercard cards.
     */
    private final CorpConfigManager corpConfigService;

    /**
     * Gives the current SuperCard2 and the payment instrument id.
     */
    private final PaymentInstrumentService paymentInstrumentService;

    /**
     * Base for every deep link built here. Paths are joined by plain string concatenation, so the
     * base must already end with any separator the paths need.
     */
    private final String zetaEndpoint;

    public static final String ARG_CONTEXT = "context";

    // Query parameter carrying the id of the EducationItem
    public static final String ARG_EDUCATION_ITEM_ID = "itemID";

    // Query parameter carrying a flag whether to show the education
    public static final String ARG_SHOW_EDUCATION = "showEducation";

    /**
     * Tour names stored on each EducationTourItem, one for each card this class can build.
     */
    private static final String SUPERCARD_TOUR = "SUPERCARD_TOUR";
    private static final String CASHCARD_TOUR = "CASHCARD_TOUR";
    private static final String MEALCARD_TOUR = "MEALCARD_TOUR";
    private static final String SUPERCARD_SECURITY_TOUR = "SUPERCARD_SECURITY_TOUR";
    private static final String SEND_MONEY_TOUR = "SEND_MONEY_TOUR";
    private static final String ADD_MONEY_TOUR = "ADD_MONEY_TOUR";
    private static final String EARN_REWARDS_TOUR = "EARN_REWARDS_TOUR";
    private static final String MEAL_ONLY_SUPER_CARD_TOUR = "MEAL_ONLY_SUPER_CARD_TOUR";

    /**
     * Video Uris for the four video cards, each parsed with Uri.parse when its card is built.
     */
    private static final String EARD_REWARDS_TOUR_VIDEO_LINK = "https://www.youtube.com/watch?v=dIkSHLxJb0c&index=3&list=PLSSUqAqe3zPLKJXvt9WFOt65_MNBcFi5q";
    private static final String ADD_MONEY_TOUR_VIDEO_LINK = "https://www.youtube.com/watch?v=iCiue7-dKmA&index=2&list=PLSSUqAqe3zPLKJXvt9WFOt65_MNBcFi5q";
    private static final String SEND_MONEY_TOUR_VIDEO_LINK = "https://www.youtube.com/watch?v=h6_ez58kun4&list=PLSSUqAqe3zPLKJXvt9WFOt65_MNBcFi5q&index=1";
    private static final String SUPERCARD_SECURITY_TOUR_VIDEO_LINK = "https://www.youtube.com/watch?v=sr7h8UcfJa0";

    /**
     * Analytics names for the video cards. The two Supercard cards pass null instead, and the cash
     * and meal cards use CardType.getAnalyticsName.
     */
    private static final String ADD_MONEY_ANALYTICS_NAME = "AddMoney";
    private static final String SEND_MONEY_ANALYTICS_NAME = "SendToPhone";
    private static final String EARN_REWARDS_ANALYTICS_NAME = "EarnRewards";
    private static final String SUPERCARD_SECURITY_ANALYTICS_NAME = "SupercardSecurity";
    public static final String EVENT_ATTR_CARD_TYPE = "CardType";

    @Inject
    public DefaultEducationItemProvider(WalletManager walletService, GatekeeperManager gatekeeperService,
                                        IfiConfigManager ifiService, CorpConfigManager corpConfigService,
                                        PaymentInstrumentService paymentInstrumentService, @Named("appEndpoint") String zetaEndpoint) {
        this.walletService = walletService;
        this.gatekeeperService = gatekeeperService;
        this.ifiService = ifiService;
        this.corpConfigService = corpConfigService;
        this.paymentInstrumentService = paymentInstrumentService;
        this.zetaEndpoint = zetaEndpoint;
    }

    /**
     * Returns null, not an empty list, for any other context, a null one included (a link without
     * one). List order follows the order of the checks below.
     */
    private List<EducationTourItem> buildItems(String context) {

        List<EducationTourItem> items = null;

        // The home list starts with the Supercard or meal-only card from addEducationItems. The
        // send money, add money and security video cards follow, each behind its own IFI flag.
        if(HomeFragmentV4.class.getSimpleName().equals(context)) {
            items = new ArrayList<>();
            this.addEducationItems(items);
            if(isIfiFlagSet(CardType.SENDMONEY)) {
                // The final argument is the item type: this class passes 0 with a video link and
                // watch_now text, and 1 with an in-app deep link.
                items.add(new EducationTourItem(R.string.send_money_tour_title,
                        R.string.send_money_tour_description,
                        R.drawable.illustration_sendtophone,
                        R.string.watch_now,
                        Uri.parse(SEND_MONEY_TOUR_VIDEO_LINK),
                        SEND_MONEY_TOUR,
                        SEND_MONEY_ANALYTICS_NAME,
                        0));

            }
            if(isIfiFlagSet(CardType.ADDMONEY)) {
                items.add(new EducationTourItem(R.string.add_money_tour_title,
                        R.string.add_money_tour_description,
                        R.drawable.illustration_addmoney,
                        R.string.watch_now,
                        Uri.parse(ADD_MONEY_TOUR_VIDEO_LINK),
                        ADD_MONEY_TOUR,
                        ADD_MONEY_ANALYTICS_NAME,
                        0));
            }

            if(isIfiFlagSet(CardType.SUPERCARDSECURITY)) {
                items.add(new EducationTourItem(R.string.education_supercard_security_title,
                        R.string.education_supercard_security_description,
                        R.drawable.illustration_supershield,
                        R.string.watch_now,
                        Uri.parse(SUPERCARD_SECURITY_TOUR_VIDEO_LINK),
                        SUPERCARD_SECURITY_TOUR,
                        SUPERCARD_SECURITY_ANALYTICS_NAME,
                        0));
            }

        } else if("ASSOCIATED_ITEMS_EDUCATION_CONTEXT".equals(context)) {
            // Built once and reused as the base of both card links, so each link carries
            // showEducation=true and they differ only in itemID. For an endpoint E ending in a
            // slash, the cash link reads E + home/accounts?showEducation=true&itemID=<CASHCARD
            // name>.
            Uri associatedItemsEducationUri = Uri.parse(zetaEndpoint + "home/accounts")
                    .buildUpon()
                    .appendQueryParameter(ARG_SHOW_EDUCATION, String.valueOf(true))
                    .build();
            Uri cashCardEducationUri = associatedItemsEducationUri
                    .buildUpon()
                    .appendQueryParameter(ARG_EDUCATION_ITEM_ID, CardType.CASHCARD.getName())
                    .build();
            Uri mealCardEducationUri = associatedItemsEducationUri
                    .buildUpon()
                    .appendQueryParameter(ARG_EDUCATION_ITEM_ID, CardType.MEALCARD.getName())
                    .build();

            items = new ArrayList<>();

            // The cash card needs only its IFI flag, while the meal card below also needs a MEAL
            // program in the wallet.
            if(isIfiFlagSet(CardType.CASHCARD)) {
                items.add(new EducationTourItem(R.string.education_cash_tour_title,
                        R.string.education_cash_tour_description,
                        R.drawable.illustration_cashcard,
                        R.string.view_guide,
                        cashCardEducationUri,
                        CASHCARD_TOUR,
                        CardType.CASHCARD.getAnalyticsName(),
                        1));
            }

            if(hasMealCardInWallet() && isIfiFlagSet(CardType.MEALCARD)) {
                items.add(new EducationTourItem(R.string.education_meal_tour_title,
                        R.string.education_meal_tour_description,
                        R.drawable.meal_illustration,
                        R.string.view_guide,
                        mealCardEducationUri,
                        MEALCARD_TOUR,
                        CardType.MEALCARD.getAnalyticsName(),
                        1));
            }

            // Rewards is the only video card in this context and uses item type 0.
            if(isIfiFlagSet(CardType.REWARDS)) {
                items.add(new EducationTourItem(R.string.education_earn_rewards_title,
                        R.string.education_earn_rewards_description,
                        R.drawable.illustration_rewards,
                        R.string.watch_now,
                        Uri.parse(EARD_REWARDS_TOUR_VIDEO_LINK),
                        EARN_REWARDS_TOUR,
                        EARN_REWARDS_ANALYTICS_NAME,
                        0));
            }
        }

        return items;
    }

    /**
     * Only an explicit Boolean.TRUE under the card's base name counts. A null map, a missing key
     * or false all read as unset, and an unset flag hides the card.
     */
    private boolean isIfiFlagSet(CardType cardType) {
        return ifiService.getEducationFlags() != null && Boolean.TRUE.equals(ifiService.getEducationFlags().get(cardType.getBaseName()));
    }

    private void addEducationItems(List<EducationTourItem> items) {
       // Runs first because its result feeds the condition below, and it also places the meal-only
       // card ahead of the Supercard card. Both cards can appear when the meal-only card was added
       // and an inactive physical Supercard exists.
       boolean isMealOnlySuperCardAdded = addMealOnlySuperCardItem(items);
        // The Supercard item is skipped when the meal-only card item was added, the hide GK is on
        // and there is no inactive physical Supercard
        if(!isMealOnlySuperCardAdded || !gatekeeperService.getGkValue("android_hide_virtual_card_if_meal_card_exists", false) || walletService.hasInactivePhysicalSuperCard()) {
            this.addSupercardItem(items);
        }
    }

    /**
     * Adds the meal-only item only when its GK and IFI flag are on, approval is restricted, and
     * the SuperCard2 from paymentInstrumentService.getCurrentSuperCard() is active. A null SuperCard2 counts as
     * inactive.
     */
    private boolean addMealOnlySuperCardItem(List<EducationTourItem> items) {
        boolean isAdded = false;
        if(gatekeeperService.getGkValue("android_show_meal_only_card_education", false) && isIfiFlagSet(CardType.MEAL_ONLY_SUPER_CARD) && corpConfigService.isEducationEnabled()) {
            SuperCard2 superCardDetailsResponse = paymentInstrumentService.getCurrentSuperCard();
            boolean isActivated = superCardDetailsResponse != null && walletService.isSuperCardActive(superCardDetailsResponse.getCardId());
            if(isActivated) {
                items.add(buildMealOnlySuperCardTourItem());
                isAdded = true;
            }
        }

        return isAdded;
    }

    private boolean addSupercardItem(List<EducationTourItem> items) {
        boolean isAdded = false;
        if(gatekeeperService.getGkValue("android_education_supercard_v3", false) && walletService.hasInactivePhysicalSuperCard() && corpConfigService.isEducationEnabled()) {
            if(isIfiFlagSet(CardType.SUPERCARD)) {
                items.add(buildSupercardTourItem());
            }
            // isAdded becomes true once the gatekeeper, inactive physical card and education
            // checks pass, even when the SUPERCARD IFI flag is off and nothing was added.
            isAdded = true;
        }

        return isAdded;
    }

    private EducationTourItem buildSupercardTourItem() {
        int titleResId;
        int descriptionResId;
        int drawableResId;

        // nullToEmpty turns a missing IFI name into an empty string, because a switch on a null
        // String throws NullPointerException. An empty name falls to the default Supercard
        // resources.
        String ifiType = Strings.nullToEmpty(ifiService.getIfiName(paymentInstrumentService.getPaymentInstrumentId()));
        switch (ifiType) {
            // One IFI name swaps in the benefits-card title, description and image; every other
            // name keeps the default.
            case "EXAMPLEBANK":
                titleResId = R.string.benefits_card_tour_title;
                descriptionResId = R.string.benefits_card_tour_description;
                drawableResId = R.drawable.idfc_benefits_card;
                break;
            default:
                titleResId = R.string.supercard_tour_title;
                descriptionResId = R.string.super_card_tour_description;
                drawableResId = R.drawable.image_supercard;
                break;
        }

        // Deep link to the supercard path with showEducation=true and no itemID.
        Uri supercardDetailsLink = Uri.parse(zetaEndpoint + "supercard")
                .buildUpon()
                .appendQueryParameter(ARG_SHOW_EDUCATION, String.valueOf(true))
                .build();

        // No analytics name is given, and the item type is 1.
        return new EducationTourItem(titleResId,
                descriptionResId,
                drawableResId,
                R.string.know_more, supercardDetailsLink,
                SUPERCARD_TOUR,
                null,
                1);
    }

    private EducationTourItem buildMealOnlySuperCardTourItem() {
        // Same shape as the Supercard link, but on the mealOnlySuperCard path; the card reuses the
        // Supercard image.
        Uri supercardDetailsLink = Uri.parse(zetaEndpoint + "mealOnlySuperCard")
                .buildUpon()
                .appendQueryParameter(ARG_SHOW_EDUCATION, String.valueOf(true))
                .build();

        return new EducationTourItem(R.string.meal_only_super_card_tour_title,
                R.string.meal_only_super_card_tour_description,
                R.drawable.image_supercard,
                R.string.know_more,
                supercardDetailsLink,
                MEAL_ONLY_SUPER_CARD_TOUR,
                null,
                1);
    }

    private boolean hasMealCardInWallet() {

        // Any program whose productType equals MEAL ignoring case counts, so "meal" matches; an
        // empty list gives false.
        List<WalletCardProgram> walletCardPrograms = walletService.getCashCardsList();

        for(WalletCardProgram walletCardProgram : walletCardPrograms) {
            if("MEAL".equalsIgnoreCase(walletCardProgram.productType)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<EducationTourItem> getEducationItems(String context) {
        // The null from buildItems passes straight through, so callers must handle it.
        return buildItems(context);
    }
}
