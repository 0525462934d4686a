/*
 * Renders hidden payment instrument ids as rows that show the issuer name, a masked card number
 * and a network logo, and a click on a row expands or collapses it to show an unhide button. Card
 * data is looked up per id through services read directly from the owning activity's fields.
 * selectedPosition records the last expanded row, and the listener collapses that row when a
 * different row is clicked. The unhide button builds a setPaymentInstrumentState deep link with
 * state VISIBLE, resolves it through the activity's resolver and starts it for result, so the
 * activity can close on confirmation.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import in.zeta.android.R;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.HiddenCardItemBinding;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.supercard.SuperCardConfig;
import in.zeta.android.wallet.WalletSuperCard;

import java.util.List;
import java.util.regex.Pattern;

public class HiddenPaymentInstrumentsAdapter
    extends RecyclerView.Adapter<HiddenPaymentInstrumentsAdapter.ViewHolder> {

  private LayoutInflater layoutInflater;
  private List<String> hiddenPaymentInstrumentIdsList;
  private HiddenPaymentInstrumentsActivity hiddenPaymentInstrumentsActivity;
  /**
   * Layout position of the most recently expanded row; it starts at 0, so the first click on
   * another row also asks the activity to collapse row 0.
   */
  private int selectedPosition;
  private SelectedPositionListener selectedPositionListener;
  /**
   * An issuer name equal to this is displayed as PLUXEE and gets the bundled logo.
   */
  private String SODEXO = "Sodexo";
  private String PLUXEE = "Pluxee";
  private Context context;

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    bindCard(holder, position);
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return createCard(parent, viewType);
  }

  public interface SelectedPositionListener {
    void hideUnhideButton(int position);
  }

  public HiddenPaymentInstrumentsAdapter(
      HiddenPaymentInstrumentsActivity hiddenPaymentInstrumentsActivity,
      List<String> hiddenPaymentInstrumentIdsList,
      SelectedPositionListener selectedPositionListener) {
    this.hiddenPaymentInstrumentsActivity = hiddenPaymentInstrumentsActivity;
    // The activity also serves as the context for Glide loads and deep-link resolution.
    this.context = hiddenPaymentInstrumentsActivity;
    this.selectedPositionListener = selectedPositionListener;
    // Held by reference, so ids the activity appends later appear after it notifies this adapter.
    this.hiddenPaymentInstrumentIdsList = hiddenPaymentInstrumentIdsList;
  }

  public ViewHolder createCard(final ViewGroup parent, final int viewType) {
    // Created once from the first parent's context and reused for later rows.
    if (layoutInflater == null) {
      layoutInflater = LayoutInflater.from(parent.getContext());
    }
    final HiddenCardItemBinding hiddenCardItemBinding =
            DataBindingUtil.inflate(
                    layoutInflater, R.layout.hidden_super_card_item, parent, false);
    return new ViewHolder(hiddenCardItemBinding);
  }

  public void bindCard(final ViewHolder holder, final int position) {
    final String cardId = hiddenPaymentInstrumentIdsList.get(position);
    // Holders are recycled, so a reused holder could still show an expanded row's button and a
    // rotated arrow, because setFillAfter keeps the rotation; both are reset here.
    holder.unhideBtn.setVisibility(View.GONE);
    holder.arrowIcon.clearAnimation();
    final HiddenCardItemBinding adapterBinding = holder.binding;
    adapterBinding.setConfig(hiddenPaymentInstrumentsActivity.config);
    // Bindings run at once so the row reflects the config before the views below are set by hand.
    adapterBinding.executePendingBindings();
    final SuperCard2 superCard2 = hiddenPaymentInstrumentsActivity.superCardService.findSuperCard(cardId);
    final WalletSuperCard walletSuperCard = hiddenPaymentInstrumentsActivity.walletService.getWallet().getSuperCard(cardId);
    // The issuer name comes from the IFI config keyed by the wallet card's IFI value as a string.
    final String ifiCardName = hiddenPaymentInstrumentsActivity.ifiService.getIfiConfig(walletSuperCard.getIfi().toString()).getIfiName();
    final String maskedPan = hiddenPaymentInstrumentsActivity.walletService.getWallet().getSuperCard(cardId).maskedPan;
    // The config is found by PAN and the card's label; when none is found, logoUrl stays null and
    // the bundled logo is used.
    final SuperCardConfig superCardConfig = hiddenPaymentInstrumentsActivity.superCardConfigService.findConfig(superCard2.getPan(),
            hiddenPaymentInstrumentsActivity.walletService.getSuperCardLabel(superCard2.getCardId()));
    String logoUrl = null;
    if (superCardConfig != null) {
      logoUrl = superCardConfig.getCardNetworkLogo();
    }
    // maskedPan needs at least four characters, or substring throws. For "1234XXXXXXXX5678" this
    // gives "5678", the next line gives "1234", and the row shows "1234 XXXX XXXX 5678".
    final String lastFourDigitsMaskedPan = maskedPan.substring(maskedPan.length() - 4);
    final String firstFourDigitsmaskedPan = maskedPan.substring(0, 4);
    // Exact, case-sensitive match: "Sodexo" is shown as "Pluxee", and any other name is shown
    // unchanged.
    if (ifiCardName.equals(SODEXO)) {
      holder.cardName.setText(PLUXEE);
    } else {
      holder.cardName.setText(ifiCardName);
    }
    holder.cardNumber.setText(firstFourDigitsmaskedPan + " XXXX XXXX " + lastFourDigitsMaskedPan);
    // A remote logo is loaded only for a non-blank URL, with the bundled logo as placeholder and
    // on error.
    if (!StringHelper.isBlank(logoUrl)) {
      Glide.with(context)
          .load(logoUrl)
          .placeholder(R.drawable.pluxee_logo)
          .error(R.drawable.pluxee_logo)
          .into(holder.cardLogo);
    }
    // The bundled logo is loaded when the name is Sodexo in any case, the URL is blank, or the URL
    // contains "sodexo" in any case; Pattern.quote makes the match literal. For a URL such as
    // ".../SODEXO_logo.png", this later request into the same ImageView replaces the remote one.
    if (ifiCardName.equalsIgnoreCase(SODEXO)
        || StringHelper.isBlank(logoUrl)
        || Pattern.compile(Pattern.quote(SODEXO), Pattern.CASE_INSENSITIVE)
            .matcher(logoUrl)
            .find()) {
      Glide.with(context)
          .load(Integer.valueOf(R.drawable.pluxee_logo))
          .error(R.drawable.pluxee_logo)
          .into(holder.cardLogo);
    }
    adapterBinding.executePendingBindings();
    holder.container.setOnClickListener(
        v -> {
          // When a different row was expanded, the activity is asked to collapse it before this
          // row toggles.
          if (selectedPosition != holder.getLayoutPosition()) {
            selectedPositionListener.hideUnhideButton(selectedPosition);
          }
          // Expanding rotates the arrow from 0 to 180 degrees and records this row; collapsing
          // rotates it back and leaves selectedPosition pointing at this row.
          if (holder.unhideBtn.getVisibility() == View.VISIBLE) {
            holder.unhideBtn.setVisibility(View.GONE);
            animateArrow(holder.arrowIcon, 180f, 0f);
          } else {
            holder.unhideBtn.setVisibility(View.VISIBLE);
            animateArrow(holder.arrowIcon, 0f, 180f);
            selectedPosition = holder.getLayoutPosition();
          }
        });
    holder.unhideBtn.setOnClickListener(
        v -> {
          final Uri.Builder deeplinkUrl =
              Uri.parse("zeta://setPaymentInstrumentState").buildUpon();
          deeplinkUrl.appendQueryParameter("id", cardId);
          deeplinkUrl.appendQueryParameter("state", "VISIBLE");
          deeplinkUrl.build();
          final Intent intent =
              hiddenPaymentInstrumentsActivity.deepLinkingResolver.resolveDeepLink(
                  context, deeplinkUrl.toString());
          // When the resolver returns no intent, the click does nothing.
          if (intent != null) {
            // Started from the activity, so the activity's onActivityResult receives the confirm
            // result.
            hiddenPaymentInstrumentsActivity.startActivityForResult(intent, PaymentInstrumentVisibilityStateChangeActivity.PAYMENT_INSTRUMENT_STATE_CHANGE_INTENT_REQUEST_CODE);
          }
        });
  }

  private void animateArrow(ImageView imageView, float fromDegrees, float toDegrees) {
    // The arrow rotates about its own centre (0.5 of its width and height).
    RotateAnimation rotateAnimation =
        new RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
    // Runs for 500 ms; setFillAfter keeps the final angle, which is why bindCard clears the
    // animation on rebind.
    rotateAnimation.setDuration(500);
    rotateAnimation.setFillAfter(true);
    imageView.startAnimation(rotateAnimation);
  }

  @Override
  public int getItemCount() {
    // The count comes from the shared id list.
    return hiddenPaymentInstrumentIdsList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.card_logo)
    ImageView cardLogo;
    @BindView(R.id.card_name)
    TextView cardName;
    @BindView(R.id.card_number)
    TextView cardNumber;
    @BindView(R.id.unhide_click)
    TextView unhideBtn;
    @BindView(R.id.hidden_card_item_container)
    RelativeLayout container;
    @BindView(R.id.arrow_view)
    ImageView arrowIcon;
    private final HiddenCardItemBinding binding;

    public ViewHolder(HiddenCardItemBinding hiddenCardItemBinding) {
      super(hiddenCardItemBinding.getRoot());
      this.binding = hiddenCardItemBinding;
      // ButterKnife fills the @BindView fields from the data-bound root, so binding and the fields
      // refer to the same views.
      ButterKnife.bind(this, itemView);
    }

    /**
     * Used by the activity's hideUnhideButton to hide the button of a row that is on screen.
     */
    public TextView getUnhideButton() {
      return unhideBtn;
    }
  }
}
