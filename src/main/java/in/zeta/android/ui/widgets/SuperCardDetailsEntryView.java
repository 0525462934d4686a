/*
 * Card entry form for a super card, extending CardDetailsEntryView with its own layout, colors,
 * card-number watcher and validity check. initViews inflates the layout, injects the services and
 * binds the views, then sets the card label and a logo that is looked up by BIN again as the
 * number is typed. The supported BIN list from superCardConfigService is passed to both the number
 * watcher and the final validity check.
 */
package in.zeta.android.ui.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.card.CardValidator;
import in.zeta.android.creditcard.CreditCardType;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.ui.util.SuperCardNumberTextWatcher;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Inject;

public class SuperCardDetailsEntryView extends CardDetailsEntryView {
    /**
     * Minimum typed length before the logo lookup runs; shorter input keeps whatever logo is
     * already shown.
     */
    private static final int BIN_LENGTH = 6;

    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    SuperCardConfigManager superCardConfigService;

    @Inject
    WalletManager walletService;

    @BindView(R.id.card_logo_iv)
    ImageView cardLogoIv;
    @BindView(R.id.card_number_label)
    TextView cardNumLabel;

    private String superCardName;

    public SuperCardDetailsEntryView(Context context) {
        super(context);
    }

    public SuperCardDetailsEntryView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperCardDetailsEntryView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The order matters: the layout must be inflated before ButterKnife.bind looks up cardLogoIv
     * and cardNumLabel, and injection must come before the ifiService and superCardConfigService
     * calls below.
     */
    @Override
    void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_super_card_entry_view, this);
        ZetaApplication.getComponent(getContext()).inject(this);

        ButterKnife.bind(this);

        superCardName = ifiService.getSuperCardName();
        cardNumLabel.setText(getContext().getString(R.string.super_card_details_super_card_no, superCardName));

        // Sets a first logo before any digits are typed, using whatever config the service returns
        // for an empty number.
        loadCardLogo("");

        numberET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                final String entryCardNo = UiUtils.getText(numberET);
                // Typing "4111" does nothing; from "411111" on, every further keystroke repeats
                // the lookup with the full text, not only its first six digits.
                if (!StringHelper.isEmpty(entryCardNo) && entryCardNo.length() >= BIN_LENGTH) {
                    loadCardLogo(entryCardNo);
                }
            }
        });
    }

    private void loadCardLogo(final String entryNumber) {
        // A null config and a config with an empty logo URL both lead to the bundled default icon.
        final SuperCardConfig config = superCardConfigService.getConfigForBin(entryNumber, null);
        final String logoUrl = config == null ? "" : config.getLogoUrl();
        if (StringHelper.isEmpty(logoUrl)) {
            Glide.with(getContext())
                    .load(R.drawable.default_activate_super_card_icon)
                    .into(cardLogoIv);
        } else {
            // Remote logos use Glide's ALL disk cache strategy, so a URL fetched once can be
            // served from the disk cache on later lookups.
            Glide.with(getContext())
                    .load(logoUrl)
                    .fallback(R.drawable.default_activate_super_card_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(cardLogoIv);
        }
    }

    @Override
    public int getNormalTextColor() {
        return getResources().getColor(R.color.super_card_details_view_input_text);
    }

    @Override
    public int getErrorTextColor() {
        return getResources().getColor(R.color.super_card_details_error_state);
    }

    @Override
    protected TextWatcher getCardNumberWatcher() {
        // Builds a new watcher on each call, using the current normal and error colors and the
        // current supported BIN list.
        return new SuperCardNumberTextWatcher(getContext(), numberET, invalidCardNoET, expiryET,
                getNormalTextColor(), getErrorTextColor(), superCardConfigService.getSupportedBins());
    }

    @OnClick(R.id.cvv_label_suffix)
    public void onClick() {
    }

    @Override
    public boolean isCardValid() {
        final String cardNumber = UiUtils.getText(numberET);

        // All four checks must pass, and they short-circuit in order: the general card-number
        // check, the supported BIN list, then expiry and CVV with an UNKNOWN card type. A number
        // that fails skips the expiry and CVV checks.
        return CardValidator.isValid(cardNumber)
                && CardValidationUtils.isValidCardNumber(cardNumber, superCardConfigService.getSupportedBins())
                && CardValidationUtils.isValidExpiry(CreditCardType.UNKNOWN, UiUtils.getText(expiryET))
                && CardValidationUtils.isValidCvv(CreditCardType.UNKNOWN, UiUtils.getText(cvvET));
    }
}
