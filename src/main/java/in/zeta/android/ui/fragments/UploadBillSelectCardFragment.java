/*
 * Lists the wallet's card-program pairs that accept a reimbursement bill upload and, when one is
 * tapped, routes to the matching upload flow. onCreateView inflates and binds the layout, injects
 * services, reads an optional product-type filter from the arguments and builds one card view per
 * eligible card. isIneligibleCard decides eligibility for both the card loop and the
 * single-versus-multiple count, and it reads productType, so loadProductType must run before
 * populateCards. A tap either warns that the claim deadline has passed, opens a configured upload
 * URL, opens the LTA claim zapp, or starts PayAndClaimActivity.
 */
package in.zeta.android.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.apollo.android.ui.base.BaseBindingFragment;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.cards2.CloudCardProgram;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.databinding.CardListBinding;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.ui.activity.PayAndClaimActivity;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import java.text.ParseException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import timber.log.Timber;

public class UploadBillSelectCardFragment extends BaseBindingFragment<CardListBinding> {
    @BindView(R.id.cards)
    LinearLayout cardsContainer;
    @Inject IfiConfigManager ifiService;
    @Inject @Named("userAuthManager") UserAuthManager userAuthManager;
    @Inject
    WalletManager walletService;
    public final static String ARG_CARD_ID = "cardID";
    public final static String ARG_CARD_PROGRAM_ID = "cardProgramID";
    public final static String ARG_PARAMS_TYPE = "paramsType";
    public final static String ARG_USER_ID = "userID";
    public final static String QUERY = "query";
    public final static String LTA_TYPE = "LTA";
    public final static String ARG_PRODUCT_TYPE = "productType";
    /**
     * Empty means no product-type filter; loadProductType replaces it only when the arguments
     * carry the key.
     */
    private String productType = "";

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = bindView(inflater, R.layout.dialog_upload_bill_options, container, false);
        ButterKnife.bind(this, rootView);
        // Injection has to happen before populateCards, which reads walletService.
        ZetaApplication.getComponent(getContext()).inject(this);
        loadProductType();
        populateCards();
        return rootView;
    }

    /**
     * Stores productType under ARG_PRODUCT_TYPE; an empty string shows every eligible card.
     */
    public static UploadBillSelectCardFragment newInstance(String productType) {
        UploadBillSelectCardFragment fragment = new UploadBillSelectCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_TYPE, productType);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadProductType() {
        if (getArguments() != null && getArguments().containsKey(ARG_PRODUCT_TYPE)) {
            productType =  getArguments().getString(ARG_PRODUCT_TYPE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Clears the container first so repeated calls do not stack duplicate card views, then adds
     * one CardBriefView per eligible pair in list order.
     */
    private void populateCards() {
        cardsContainer.removeAllViews();
        List<CardProgramPair> cardProgramPairs = walletService.getCardProgramPairs();
        // Counted before the loop so each view knows whether it is alone; the constructor receives
        // true when at most one card qualifies.
        boolean hasMultiple = hasMultipleEligibleCards(cardProgramPairs);
        for (final CardProgramPair zetaCloudCard : cardProgramPairs) {
            if (isIneligibleCard(zetaCloudCard)) continue;

            final CardBriefView cardBriefView = new CardBriefView(getContext(),
                    CardBriefView.CardViewType.CARD_VIEW_TYPE_WHITE, !hasMultiple);
            cardBriefView.bindCard(zetaCloudCard);
            cardBriefView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Branches are tried in order and only the first match acts, so a passed claim
                    // deadline blocks the upload URL, the LTA zapp and PayAndClaimActivity alike.
                    CloudCardProgram.ReimbursementProgram reimbursementProgram = zetaCloudCard
                            .cloudCardProgram.reimbursementProgram;
                    // The deadline counts as passed when the current ISO timestamp sorts after
                    // lastClaimUploadDate as plain strings; the length check guarantees the ten
                    // characters the substring below needs.
                    if (reimbursementProgram != null &&
                            !StringHelper.isBlank(reimbursementProgram.lastClaimUploadDate) &&
                            TimeFormatter.currentIsoTimestamp().compareTo
                                    (reimbursementProgram.lastClaimUploadDate) > 0 &&
                            reimbursementProgram.lastClaimUploadDate.length() > 9){
                        // Keeps the first ten characters, which in an ISO timestamp of the
                        // YYYY-MM-DDThh:mm:ss form are the year-month-day part.
                        String date = reimbursementProgram.lastClaimUploadDate
                                .substring(0, 10);
                        // If reformatting fails, the raw ten-character date is logged and still
                        // shown in the dialog.
                        try {
                            date = TimeFormatter.reformatDate(date);
                        } catch (ParseException e) {
                            Timber.w(e, "Couldn't parse date " + date);
                        }
                        showLastDateDialog(date);
                    } else if (reimbursementProgram != null &&
                            reimbursementProgram.extraReimbursementProgramConfig != null &&
                            reimbursementProgram.extraReimbursementProgramConfig.isJsonObject() &&
                            reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject()
                                    .has("uploadBillURL") &&
                            reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject()
                                    .get("uploadBillURL").isJsonPrimitive() &&
                            !StringHelper.isBlank
                                    (reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject()
                                            .getAsJsonPrimitive("uploadBillURL").getAsString())) {
                        // Reached only when extraReimbursementProgramConfig is a JSON object whose
                        // uploadBillURL is a non-blank primitive. That URL gets paramsType=query,
                        // the card ID, the card program ID, the access token under userID and the
                        // program's product type appended as query parameters.
                        Uri intentUri = Uri.parse
                                (reimbursementProgram.extraReimbursementProgramConfig.getAsJsonObject()
                                        .getAsJsonPrimitive("uploadBillURL").getAsString())
                                .buildUpon().appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_PARAMS_TYPE,
                                                UploadBillSelectCardFragment.QUERY)
                                .appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_CARD_ID, zetaCloudCard.walletCardProgramData.cardID)
                                .appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_CARD_PROGRAM_ID, zetaCloudCard.walletCardProgramData.cardProgramID)
                                .appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_USER_ID, userAuthManager.getAccessToken())
                                .appendQueryParameter
                                        (ARG_PRODUCT_TYPE, zetaCloudCard.cloudCardProgram.productType)
                                .build();

                        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                        startActivity(intent);
                        // Finishing the hosting activity after the hand-off means going back does
                        // not return to this card list.
                        getActivity().finish();
                    } else if (UploadBillSelectCardFragment.LTA_TYPE.equals(zetaCloudCard.cloudCardProgram.productType)) {
                        Uri intentUri = Uri.parse("zeta://zapp?zappID=claimLTA")
                                .buildUpon().appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_PARAMS_TYPE,
                                                UploadBillSelectCardFragment.QUERY)
                                .appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_CARD_ID, zetaCloudCard.walletCardProgramData.cardID)
                                .appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_CARD_PROGRAM_ID, zetaCloudCard.walletCardProgramData.cardProgramID)
                                .appendQueryParameter
                                        (UploadBillSelectCardFragment.ARG_USER_ID, userAuthManager.getAccessToken())
                                .build();

                        Intent intent = new Intent(Intent.ACTION_VIEW, intentUri);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        // Fallback when no reimbursement rule applies; unlike the other branches
                        // it leaves the current activity running.
                        PayAndClaimActivity.startWithCard(getContext(), zetaCloudCard.walletCardProgramData.cardID);
                    }
                }
            });

            cardsContainer.addView(cardBriefView);
        }
    }

    /**
     * Stops at the second eligible card. For example, eligible, ineligible, eligible returns true
     * on the third element, while a single eligible card returns false.
     */
    private boolean hasMultipleEligibleCards(List<CardProgramPair> cardProgramPairs) {
        int count = 0;
        for (final CardProgramPair zetaCloudCard : cardProgramPairs) {
            if (isIneligibleCard(zetaCloudCard)) continue;
            count++;
            if (count == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the formatted date into the last_date_for_bill_was string and tints the dialog with the
     * binding view model's accent color. The dialog is attached to the child fragment manager,
     * tagged with the ConfigurableDialog class name.
     */
    private void showLastDateDialog(String formattedDate) {
        ConfigurableDialog newFragment = ConfigurableDialog.newInstanceWithIcon(
                getResources().getString(R.string.last_date_for_bill_was, formattedDate),
                getResources().getString(R.string.can_spend_but_cant_upload_bill),
                getResources().getString(R.string.ok),
                R.drawable.yellow_warning_icon,
                null,
                false,
                bindingViewModel.getColorModel().getAccentColor());

        FragmentTransactions.addFragmentWithTagAllowingStateLoss(getChildFragmentManager(), newFragment,
                ConfigurableDialog.class.getSimpleName());
    }

    /**
     * A card is skipped when either half of the pair is missing, reimbursement is not allowed, a
     * non-blank productType filter differs from the wallet data's product type ignoring case, or
     * the card state is not ENABLED. For example, the filter lta keeps a card of type LTA, while
     * an empty filter keeps every type.
     */
    private boolean isIneligibleCard(CardProgramPair zetaCloudCard) {
        return zetaCloudCard.cloudCardProgram == null ||
                zetaCloudCard.walletCardProgramData == null ||
                !zetaCloudCard.cloudCardProgram.isReimbursementAllowed() ||
                (!StringHelper.isBlank(productType) && zetaCloudCard.walletCardProgramData != null &&
                        !productType.equalsIgnoreCase(zetaCloudCard.walletCardProgramData.productType)) ||
                (zetaCloudCard.walletCardProgramData != null &&
                        PaymentInstrumentState.ENABLED != zetaCloudCard.walletCardProgramData.cardState);
    }

    @Override
    protected String getAnalyticsName() {
        return UploadBillSelectCardFragment.class.getSimpleName();
    }
}
