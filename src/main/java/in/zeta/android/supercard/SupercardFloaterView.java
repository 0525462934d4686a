/*
 * Floating panel that shows a card's number and name with copy actions and can reveal its CVV and
 * expiry. After inflation the view binds its child views and injects its services. bindData must
 * then run before any click, because it stores the card and the formatted and masked numbers that
 * the handlers use. Revealing the CVV hides the whole panel and fetches the full card by id. On
 * the UI thread it then shows either the CVV, expiry and masked number or a toast, making the
 * panel visible again in both cases.
 */
package in.zeta.android.supercard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.CardValidationUtils;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.floaters.FloaterView;
import in.zeta.apollo.analytics.AnalyticsTracker;

import javax.inject.Inject;

public class SupercardFloaterView extends RelativeLayout implements FloaterView {
  private static final String ANALYTICS_SC_BOT_PAN_COPY = "SC_Bot_Pan_Copy";
  private static final String ANALYTICS_SC_BOT_PAN_SHOW = "SC_Bot_Pan_Show";
  private static final String ANALYTICS_SC_BOT_CVV_EXPIRY_SHOW = "SC_Bot_CVV_Expiry_Show";
  private static final String ANALYTICS_SC_BOT_NAME_COPY = "SC_Bot_Name_Copy";
  public static final String ANALYTICS_TARGET_APP = "TargetApp";

  public static final String ARG_NAME = "ARG_NAME";
  public static final String ARG_MERCHANT_NAME = "ARG_MERCHANT_NAME";
  public static final String ARG_SHOPHOOK_ID = "ARG_SHOPHOOK_ID";
  public static final String ARG_SUPERCARD = "ARG_SUPERCARD";
  public static final String ARG_DISMISSAL_TRIGGER_TYPE = "DismissalTriggerType";
  public static final String ARG_TRIGGER_TYPE = "TriggerType";
  public static final String TRIGGER_TYPE_MANUAL = "Manual";
  public static final String TRIGGER_TYPE_AUTOMATIC = "Automatic";

  @Inject
  SuperCardService superCardService;
  @Inject AnalyticsTracker zetaAnalyticsManager;
  @BindView(R.id.pan) TextView panTV;

  @BindView(R.id.name) TextView nameTV;

  @BindView(R.id.expiry) TextView expiryTV;
  @BindView(R.id.expiry_label) TextView expiryLabelTV;

  @BindView(R.id.cvv) TextView cvvTV;
  @BindView(R.id.cvv_label) TextView cvvLabelTV;

  @BindView(R.id.name_copy) TextView nameCopyTV;

  @BindView(R.id.pan_copy) TextView panCopyTV;

  @BindView(R.id.pan_show) TextView panShowTV;

  @BindView(R.id.show_cvv_expiry) TextView showCvvExpiryTV;

  @BindView(R.id.cvv_expiry_container) RelativeLayout cvvexpirycontainer;

  @BindView(R.id.myview3) View myview3;

  private SuperCard2 superCard;
  /**
   * Set by bindData: pan holds the formatted number, and maskedPan holds the masked form of that
   * formatted string.
   */
  private String pan;
  private String maskedPan;
  private String merchantName;
  private String shophookId;
  private String triggerType;

  public SupercardFloaterView(Context context) {
    super(context);
  }

  public SupercardFloaterView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SupercardFloaterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Views are bound before injection and before bindData can touch them; calling bindData any
    // earlier would hit null views.
    ButterKnife.bind(this);
    ZetaApplication.getComponent(getContext()).inject(this);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @OnClick
  protected void onPanCopyClick() {
    // The event is logged even when no card is bound; only the copy and the toast depend on
    // superCard.
    zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_PAN_COPY, getAnalyticsBundle());
    if (superCard != null) {
      // Copies the card's raw number from superCard, not the formatted text in panTV; the clip's
      // label is panTV's current text.
      copyToClipboard(panTV, superCard.getPan());
      UiUtils.showLongToast(getContext(), R.string.card_number_copied);
    }
  }

  @OnClick
  protected void onNameCopyClick() {
    zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_NAME_COPY, getAnalyticsBundle());
    if (superCard != null) {
      // Copies the displayed name, or an empty string if the view has no text.
      copyToClipboard(nameTV, nameTV.getText() == null ? "" : nameTV.getText().toString());
      UiUtils.showLongToast(getContext(), R.string.name_copied);
    }
  }

  @OnClick
  protected void onPanShowClick() {
    zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_PAN_SHOW, getAnalyticsBundle());
    // Returns to the default layout, which shows the full formatted number with its copy button
    // and hides the CVV and expiry.
    resetToMaskedPan();
  }

  @OnClick
  protected void onShowCvvExpiryClick() {
    zetaAnalyticsManager.logEvent(ANALYTICS_SC_BOT_CVV_EXPIRY_SHOW, getAnalyticsBundle());
    // The panel is hidden while the fetch runs and stays hidden until one of the callbacks posts
    // it visible again.
    setVisibility(GONE);
    final ListenableFuture<SuperCard> future =
        superCardService.getSuperCard(superCard.getCardId());
    Futures.addCallback(
        future,
        new FutureCallback<SuperCard>() {
          @Override
          public void onSuccess(SuperCard superCard) {
            onCardFetched(superCard);
          }

          private void onCardFetched(SuperCard superCard) {
            // A null card throws inside onSuccess before anything is posted, so the panel stays
            // hidden.
            if (superCard == null) {
              throw new RuntimeException("SecuredSuperCard cannot be null.");
            }
            // The future may complete on a background thread, so view changes are posted to the
            // view's UI thread.
            post(
                () -> {
                  showCardDetails(superCard);
                  setVisibility(VISIBLE);
                });
          }

          @Override
          public void onFailure(Throwable t) {
            timber.log.Timber.d(t);
            post(
                () -> {
                  UiUtils.showShortToast(getContext(), R.string.need_to_authenticate_mesage);
                  setVisibility(VISIBLE);
                });
          }
        });
  }

  /**
   * Detail layout: the CVV and expiry are shown, the number switches to maskedPan, and the copy
   * and reveal controls are hidden.
   */
  private void showCardDetails(SuperCard card) {
    cvvLabelTV.setText(R.string.floater_cvv_hint);
    cvvTV.setText(card.cvv);
    cvvTV.setVisibility(VISIBLE);
    expiryLabelTV.setVisibility(VISIBLE);
    expiryTV.setText(CardValidationUtils.formatExpiryDate(card.expiry));
    expiryTV.setVisibility(VISIBLE);
    panShowTV.setVisibility(VISIBLE);
    showCvvExpiryTV.setVisibility(GONE);
    myview3.setVisibility(GONE);
    panCopyTV.setVisibility(GONE);
    panTV.setText(maskedPan);
  }

  private void resetToMaskedPan() {
    cvvLabelTV.setText("CVV & Expiry");
    panTV.setText(pan);
    panCopyTV.setVisibility(VISIBLE);
    showCvvExpiryTV.setVisibility(VISIBLE);
    myview3.setVisibility(VISIBLE);
    cvvTV.setVisibility(GONE);
    expiryLabelTV.setVisibility(GONE);
    expiryTV.setVisibility(GONE);
    panShowTV.setVisibility(GONE);
  }

  private void copyToClipboard(TextView targetTextView, String targetString) {
    ClipboardManager clipboard =
        (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText(targetTextView.getText(), targetString);
    clipboard.setPrimaryClip(clip);
  }

  private Bundle getAnalyticsBundle() {
    Bundle bundle = new Bundle();
    // Without a shophook id the bundle is sent empty.
    if (shophookId != null) bundle.putString("item_name", shophookId);
    return bundle;
  }

  @Override
  public void bindData(Bundle args, FloaterHost floaterHost) {
    superCard = (SuperCard2) args.getParcelable(ARG_SUPERCARD);
    merchantName = (String) (Object) args.getParcelable(ARG_MERCHANT_NAME);
    triggerType = (String) (Object) args.getParcelable(ARG_TRIGGER_TYPE);
    // args must hold a card; a missing card throws a NullPointerException here before any view is
    // set.
    pan = CardValidationUtils.formatCardNumber(superCard.getPan());
    maskedPan = CardValidationUtils.maskCardNumber(pan);
    shophookId = args.getString(ARG_SHOPHOOK_ID);

    nameTV.setText(args.getString(ARG_NAME));
    panTV.setText(pan);
    // resetToMaskedPan also writes pan to panTV, so the panel starts in the default layout showing
    // the full formatted number.
    resetToMaskedPan();
  }
}
