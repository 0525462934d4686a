/*
 * Shows one saved payment card as a compact card view: it inflates its layout into itself, fills
 * the child views from a Card and reports taps to listeners. bindCard stores the card and sets the
 * number, network logo and background. bindCardName then sets the title and bank logo, or falls
 * back to the type name of the stored card. A tap anywhere on the view goes to every
 * CardClickListener, while the delete button's tap goes to the single CardDeleteListener through
 * the binding class's click wiring.
 */
package in.zeta.android.ui.widgets.shadowCard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.zeta.android.R;
import in.zeta.android.CardValidationUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.creditcard.CreditCardType;
import in.zeta.android.creditcard.CreditCardViewType;
import in.zeta.android.wallet.model.Card;

import java.util.concurrent.CopyOnWriteArraySet;

public class ConsizedShadowCardView extends LinearLayout {

  /**
   * The card number is only written to its text view when it is longer than this many characters.
   */
  private static final int CARD_NUMBER_LENGTH_TO_DISPLAY = 4;

  @BindView(R.id.card_name_tv)
  TextView cardNameTv;

  @BindView(R.id.card_number_tv)
  TextView cardNumberTv;

  @BindView(R.id.card_logo_iv)
  ImageView cardLogoIv;

  @BindView(R.id.card_network_name)
  ImageView cardNetworkIv;

  @BindView(R.id.shadow_card_layout)
  RelativeLayout cardLayout;

  @BindView(R.id.delete_card_btn)
  ImageView deleteCardBtn;

  private Card card;
  private CardDeleteListener onCardDeleteClickListener;
  /**
   * Copy-on-write set: adding the same listener twice keeps one entry, and a listener added while
   * a click is being dispatched does not disturb that loop.
   */
  protected CopyOnWriteArraySet<CardClickListener> listeners = new CopyOnWriteArraySet<>();

  public ConsizedShadowCardView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with this view as root attaches the layout's children here, so the bind on the
    // next line can find them by id.
    View view = inflater.inflate(R.layout.consized_shadow_card_layout, this);
    ButterKnife.bind(this, view);
    // A click on the view as a whole goes to each registered click listener in turn.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        for (CardClickListener listener : listeners) {
          listener.onCardClicked();
        }
      }
    });
  }

  public void bindCard(final Card card) {
    this.card = card;
    String cardNumberFormated = card.getCardNumber().toUpperCase();
    // A blank number, or one of four characters or fewer, leaves the text view as it was.
    if (!StringHelper.isBlank(cardNumberFormated) && cardNumberFormated.length() > CARD_NUMBER_LENGTH_TO_DISPLAY) {
      cardNumberTv.setText(cardNumberFormated);
    }
    // A network type outside the four known ones gives resource id 0 from getNetworkIconRes.
    cardNetworkIv.setImageResource(getNetworkIconRes(card.getCreditCardType()));
    cardLayout.setBackgroundResource(getCardBackgroundRes(card.getCardViewType()));
  }

  /**
   * Maps VISA, MASTERCARD, RUPAY and MAESTRO to their logo drawables and any other type to 0.
   */
  private int getNetworkIconRes(CreditCardType creditCardType) {
    return creditCardType.equals(CreditCardType.VISA)
        ? R.drawable.visa_logo
        : creditCardType.equals(CreditCardType.MASTERCARD)
            ? R.drawable.master_card_logo
            : creditCardType.equals(CreditCardType.RUPAY)
                ? R.drawable.rupay_logo
                : creditCardType.equals(CreditCardType.MAESTRO)
                    ? R.drawable.maestro_logo : 0;
  }

  /**
   * With a bank code, the title is the formatted bank name, a space, then cardNetwork, and the
   * bank logo is set. Without one, the title is the enum name of the stored card's type, so
   * bindCard must have run first.
   */
  public void bindCardName(String bankCode, String cardNetwork) {
    if (!StringHelper.isBlank(bankCode)) {
        String cardName = CardValidationUtils.formatBankName(bankCode) + " " + cardNetwork;
        cardNameTv.setText(cardName);
        cardLogoIv.setImageResource(CardValidationUtils.getBankLogoResId(bankCode));
    } else {
      cardNameTv.setText(card.getCreditCardType().name());
    }
  }

  public Card getCard() {
    return card;
  }

  /**
   * Checks six view types in turn. For example, MASTERCARD2 gives master_card_2, while any type
   * not listed, null included, gives default_shadow_card_bg.
   */
  private static int getCardBackgroundRes(CreditCardViewType cardViewType) {
    return cardViewType == CreditCardViewType.VISA1
        ? R.drawable.visa_card_1
        : cardViewType == CreditCardViewType.VISA2
            ? R.drawable.visa_card_2
            : cardViewType == CreditCardViewType.MASTERCARD1
                ? R.drawable.master_card_1
                : cardViewType == CreditCardViewType.MASTERCARD2
                    ? R.drawable.master_card_2
                    : cardViewType == CreditCardViewType.MAESTRO
                        ? R.drawable.maestro
                        : cardViewType == CreditCardViewType.RUPAY ? R.drawable.rupay : R.drawable.default_shadow_card_bg;
  }
  
  public void setOnCardDeleteClickListener(CardDeleteListener onCardDeleteClickListener) {
    this.onCardDeleteClickListener = onCardDeleteClickListener;
  }

  /**
   * Wired to the delete button by the binding class; when no delete listener is set, the tap does
   * nothing.
   */
  @OnClick(R.id.delete_card_btn) protected void onDeleteCardBtnClicked() {
    if (onCardDeleteClickListener != null) {
      onCardDeleteClickListener.onDelete();
    }
  }

  public void addListener(CardClickListener listener) {
    listeners.add(listener);
  }

  public interface CardDeleteListener {
    void onDelete();
  }

  public interface CardClickListener {
    void onCardClicked();
  }
}
