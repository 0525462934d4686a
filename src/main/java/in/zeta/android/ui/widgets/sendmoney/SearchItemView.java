/*
 * Shows one payee row in a send-money search list: a title, an optional subtitle, an avatar and,
 * for bank accounts, a bank logo. The constructor inflates the row into itself, binds the child
 * views with ButterKnife and then injects services, so bindItem works only after construction.
 * bindItem sets the text, visibility and dimming by payee type, then setAvatarView chooses the
 * avatar source for the same type. For BANK payees, the server clock and the selected payment
 * instrument decide whether a timing notice appears.
 */
package in.zeta.android.ui.widgets.sendmoney;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.AvatarDrawableFactory;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.money.Payee;
import in.zeta.android.contacts.model.Contact;
import in.zeta.android.ad.merchant.BankAccountPayee;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.ad.merchant.ShopPayee;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.widgets.SendMoneyAvatarView;
import in.zeta.android.util.BusinessTimeUtils;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import javax.inject.Inject;
import javax.inject.Named;

public class SearchItemView extends LinearLayout {

  /**
   * Alpha for the title of a BANK payee shown outside business hours.
   */
  private static final float PRIMARY_TEXT_ALPHA_VAL = 0.3f;
  @Inject
  @Named("serverStateManager")
  ServerTimeStore serverStateManager;

  @Inject
  WalletManager walletService;

  @Inject
  IfiConfigManager ifiService;

  @Inject
  GatekeeperManager gatekeeperService;

  @Inject
  PaymentInstrumentService paymentInstrumentService;

  private Context context;

  @BindView(R.id.avatar_view)
  ImageView avatarView;
  @BindView(R.id.primary_text)
  TextView primaryText;
  @BindView(R.id.secondary_text)
  TextView secondaryText;
  @BindView(R.id.bank_logo_view)
  SendMoneyAvatarView bankLogoView;

  public SearchItemView(Context context) {
    super(context);
    this.context = context;
    setUpViews();
  }

  private void setUpViews() {
    // Inflating with this view as root attaches the row's children directly to this LinearLayout.
    // The view returned and passed to ButterKnife is therefore this view itself.
    LayoutInflater inflater =
        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ButterKnife.bind(this, inflater.inflate(R.layout.suggestion_item_v3, this));
    // Injection follows binding, and bindItem needs both the bound views and the injected
    // services.
    ZetaApplication.getComponent(getContext()).inject(this);
  }

  public void bindItem(Payee payee) {
    // Resetting alpha first stops a view that earlier showed a dimmed BANK entry from staying dim
    // when it is bound to another payee.
    primaryText.setAlpha(1f);
    if (payee.getType() == Payee.PayeeType.DEFAULT) {
      secondaryText.setVisibility(View.GONE);
      bankLogoView.setVisibility(View.GONE);
    } else if (payee.getType() == Payee.PayeeType.CONTACT) {
      secondaryText.setVisibility(View.VISIBLE);
      secondaryText.setText(payee.getSubtitle());
      bankLogoView.setVisibility(View.GONE);
    } else if (payee.getType() == Payee.PayeeType.SHOP) {
      primaryText.setTextColor(Color.BLACK);
      secondaryText.setTextColor(Color.BLACK);
      secondaryText.setVisibility(View.VISIBLE);
      secondaryText.setText(context.getString(R.string.business_zeta_id, payee.getSubtitle()));
      bankLogoView.setVisibility(View.GONE);
    } else if (payee.getType() == Payee.PayeeType.BANK) {
      secondaryText.setVisibility(View.VISIBLE);
      // Instant transfers, and payments from a selected instrument that isIdfcInstrument matches,
      // get no timing notice, so the subtitle is hidden again just after being made visible.
      if (((BankPayee) payee).isInstantTransfer() || isIdfcInstrument()) {
        secondaryText.setVisibility(View.GONE);
      } else {
        // Outside business hours the entry is dimmed and shows the NEFT timing or holiday notice
        long serverTime = serverStateManager.getServerTime();
        // Example: when isWithinBusinessHours is false for the server time, the title drops to 0.3
        // alpha. The subtitle, left visible from above, shows the working-time string on a
        // business day and the holiday string otherwise.
        if (BusinessTimeUtils.isWithinBusinessHours(serverTime)) {
          secondaryText.setVisibility(View.GONE);
        } else {
          primaryText.setAlpha(PRIMARY_TEXT_ALPHA_VAL);
          secondaryText
              .setText(BusinessTimeUtils.isBusinessDayMillis(serverTime) ? R.string.neft_working_time : R.string.neft_bank_holiday);
        }
      }
      bankLogoView.setVisibility(View.GONE);
    } else if (payee.getType() == Payee.PayeeType.BANK_ACCOUNT) {
      secondaryText.setVisibility(View.VISIBLE);
      secondaryText.setText(payee.getSubtitle());
      bankLogoView.setVisibility(View.VISIBLE);
    }
    primaryText.setText(payee.getTitle());
    setAvatarView(payee);
  }

  private void setAvatarView(Payee payee) {
    avatarView.setBackgroundResource(R.drawable.bg_rounded_rect);
    // The contact avatar view is not a ButterKnife field, so it is looked up on each call. For
    // every type handled below, it and avatarView are shown in turn, one VISIBLE and one GONE.
    SendMoneyAvatarView avatarMerchantView = (SendMoneyAvatarView) findViewById(R.id.avatar_view_contact);
    if (payee.getType() == Payee.PayeeType.DEFAULT) {
      avatarMerchantView.setVisibility(View.GONE);
      avatarView.setVisibility(View.VISIBLE);
      // Clearing cancels any Glide request still loading into avatarView, such as a logo from an
      // earlier BANK binding, so it cannot overwrite the icon set below. A title that contains
      // neither string gets no new image.
      Glide.clear(avatarView);
      if (payee.getTitle().contains(getContext().getString(R.string.send_to))) {
        avatarView.setImageResource(R.drawable.send);
      } else if (payee.getTitle().contains(getContext().getString(R.string.recharge))) {
        avatarView.setImageResource(R.drawable.user_circle);
      }
    } else if (payee.getType() == Payee.PayeeType.CONTACT) {
      avatarMerchantView.setVisibility(View.VISIBLE);
      avatarView.setVisibility(View.GONE);
      avatarMerchantView.setAvatar(((Contact) payee));
      avatarMerchantView.setBackgroundResource(0);
    } else if (payee.getType() == Payee.PayeeType.SHOP) {
      avatarMerchantView.setVisibility(View.VISIBLE);
      avatarView.setVisibility(View.GONE);
      ShopPayee shopPayee = (ShopPayee) payee;
      AvatarDrawableFactory avatarDrawableFactory = new AvatarDrawableFactory();
      // A blank avatar URL falls back to the bundled merchant drawable; otherwise the URL is
      // loaded with contact_default as its fallback.
      if (StringHelper.isBlank(shopPayee.getAvatarUrl())) {
        Drawable avatarDrawable = ContextCompat.getDrawable(context, R.drawable.default_merchant_avatar);
        avatarMerchantView.setAvatar(avatarDrawable);
      } else {
        avatarMerchantView.loadAvatarUrl(shopPayee.getAvatarUrl(), R.drawable.contact_default);
      }
      avatarMerchantView.setBackgroundResource(0);
    } else if (payee.getType() == Payee.PayeeType.BANK_ACCOUNT) {
      avatarMerchantView.setVisibility(View.VISIBLE);
      avatarView.setVisibility(View.GONE);
      BankAccountPayee bankAccountPayee = (BankAccountPayee) payee;
      AvatarDrawableFactory avatarDrawableFactory = new AvatarDrawableFactory();
      // The avatar is built from the account name. The bank's logo goes to bankLogoView, which
      // bindItem made visible for this type.
      Drawable avatarDrawable = avatarDrawableFactory.createAvatarDrawable(bankAccountPayee.getAccountName(), getContext());
      avatarMerchantView.setAvatar(avatarDrawable);
      avatarMerchantView.setBackgroundResource(0);
      bankLogoView.loadAvatarUrl(bankAccountPayee.getBankLogoUrl(), R.drawable.bank_default);
    } else if (payee.getType() == Payee.PayeeType.BANK) {
      avatarMerchantView.setVisibility(View.GONE);
      avatarView.setVisibility(View.VISIBLE);
      BankPayee bankPayee = (BankPayee) payee;
      loadAvatar(avatarView, R.drawable.bank_default, bankPayee.getLogoUrl());
    }
  }

  /**
   * Loads a non-blank imgUrl with the fallback as placeholder. A blank URL loads bank_default
   * through Glide, which is also the only fallback value passed here.
   */
  private static void loadAvatar(ImageView avatarView, int fallback, String imgUrl) {
    if (!StringHelper.isBlank(imgUrl)) {
      Glide.with(avatarView.getContext()).load(imgUrl).placeholder(fallback)
          .into(avatarView);
    } else {
      Glide.with(avatarView.getContext()).load(Integer.valueOf(R.drawable.bank_default)).into(avatarView);
    }
  }

  /**
   * True only if an instrument is selected, the instrument-to-IFI map is non-empty and the
   * selected id maps to the fixed code. Calling equals on the literal gives false when the id has
   * no entry. Example: selected id a1 with a map of a1 to that code gives true; a map holding only
   * b2 gives false.
   */
  private boolean isIdfcInstrument() {
    return (paymentInstrumentService.getSelectedInstrumentId() != null &&
        !walletService.getInstrumentIfiMap().isEmpty() &&
        "IDFC".equals(walletService.getInstrumentIfiMap().get(paymentInstrumentService.getSelectedInstrumentId())));
  }
}
