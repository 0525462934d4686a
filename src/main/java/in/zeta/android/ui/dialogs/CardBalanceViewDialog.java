/*
 * Shows a full-screen dialog listing the wallet's cards in three groups: Cash cards first, then
 * ZetaRewards, then all others. onCreateView inflates the layout, injects services, looks up the
 * views and fills the list. onViewCreated sizes the window and starts the slide-in animations.
 * Tapping the close button or the translucent background plays slide-out animations and dismisses
 * the dialog once they finish.
 */
package in.zeta.android.ui.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import in.apollo.android.ui.dialogs.FullScreenBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.cards2.CardProgramPair;
import in.zeta.android.databinding.CardsListBinding;
import in.zeta.android.ui.widgets.CardBriefView;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.android.commons.util.animation.ViewAnimations;

import java.util.List;

import javax.inject.Inject;

public class CardBalanceViewDialog extends FullScreenBindingDialog<CardsListBinding> {

  /**
   * Milliseconds. Serves as the length of both the entry and exit animations, and as the delay
   * before dismissal, so the dialog closes as the exit slides end.
   */
  private static final int CONTENTS_FADE_IN_DURATION = 300;

  @Inject WalletManager walletService;
  @Inject IfiConfigManager ifiService;
  @Inject GatekeeperManager gatekeeperService;

  ImageView closeBtn;
  ImageView bgView;
  LinearLayout cardsContainer;
  ScrollView cardsScrollView;

  /**
   * show throws IllegalStateException once the fragment manager has saved its state. The exception
   * is passed to timber.log.Timber.d and the dialog is simply not shown.
   */
  public static void show(FragmentManager fm) {
    showDialog(fm);
  }

  /**
   * The dialog is tagged with the class's simple name. If show throws IllegalStateException, it is
   * logged at warning level and no dialog appears.
   */
  public static void showDialog(FragmentManager fm) {
    try {
      new CardBalanceViewDialog().show(fm, CardBalanceViewDialog.class.getSimpleName());
    } catch (IllegalStateException e) {
      timber.log.Timber.w(e, "Couldn't show CardBalanceViewDialog");
    }
  }

  @Override
  protected int getBindingVariable() {
    return 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                           Bundle savedInstanceState) {
    View view = bindView(inflater, R.layout.dialog_quick_view_balance, container, false);
    // Injection must happen before populateCards, which reads walletService. bindViews must also
    // run first, because populateCards writes into cardsContainer.
    ZetaApplication.getComponent(getContext()).inject(this);
    bindViews(view);
    populateCards();
    return view;
  }

  private void bindViews(View view) {
    cardsContainer = ((LinearLayout) view.findViewById(R.id.cards));
    cardsScrollView = ((ScrollView) view.findViewById(R.id.list_scroll_view));
    closeBtn = ((ImageView) view.findViewById(R.id.close_btn));
    bgView = ((ImageView) view.findViewById(R.id.translucent_bg_view));

    // Each listener animates the root view passed in here, not the clicked view, so both taps
    // produce the same dismissal.
    closeBtn.setOnClickListener(createCloseListener(view));
    bgView.setOnClickListener(createCloseListener(view));
  }

  private View.OnClickListener createCloseListener(final View view) {
    return new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissWithAnimation(view);
      }
    };
  }

  public void dismissWithAnimation(View view) {
    ViewAnimations.slideDownAndHide(cardsScrollView, R.anim.slide_out_from_top, CONTENTS_FADE_IN_DURATION);
    ViewAnimations.animateChildById(view, R.id.close_btn,
        R.anim.slide_out_from_bottom, CONTENTS_FADE_IN_DURATION);
    // The Handler posts to the calling thread's looper, which is the main thread for a click.
    // dismissAllowingStateLoss still closes the dialog if the host saves its state during the 300
    // ms wait.
    new Handler().postDelayed(() -> dismissAllowingStateLoss(), CONTENTS_FADE_IN_DURATION);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // State is deliberately not saved.
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Sets the window height to WRAP_CONTENT before any animation starts. getDialog() is available
    // at this point for a dialog that is being shown.
    configureWindow();

    // Clearing first drops any animation still attached to these views, so both slide-ins start
    // from the beginning.
    cardsScrollView.clearAnimation();
    closeBtn.clearAnimation();
    ViewAnimations.slideInFromTop(cardsScrollView, R.anim.slide_in_from_top, CONTENTS_FADE_IN_DURATION);
    ViewAnimations.slideInFromBottom(closeBtn, R.anim.slide_in_from_bottom, CONTENTS_FADE_IN_DURATION);
  }

  private void configureWindow() {
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  private void populateCards() {
    // Emptying the container first means a repeated call rebuilds the list instead of appending
    // duplicate views.
    cardsContainer.removeAllViews();
    List<CardProgramPair> cards = walletService.getCardsWithProgram();
    // Together the three passes place every pair with non-null program data exactly once; pairs
    // without program data are skipped. For example, [Other B, Cash A, ZetaRewards C] is shown as
    // A, C, B.
    addCashCards(cards);
    addRewardsCards(cards);
    addOtherCards(cards);
  }

  private void addCashCards(List<CardProgramPair> cards) {
    for (CardProgramPair pair : cards) {
      if (pair.walletCardProgramData != null
              && "Cash".equalsIgnoreCase(pair.walletCardProgramData.productType)) {
        CardBriefView cardBriefView =
                new CardBriefView(getContext(), CardBriefView.CardViewType.CARD_VIEW_TYPE_TRANSPARENT, cards.size() < 2);
        cardBriefView.bindCard(pair);
        cardsContainer.addView(cardBriefView);
      }
    }
  }

  private void addRewardsCards(List<CardProgramPair> cards) {
    for (CardProgramPair pair : cards) {
      if (pair.walletCardProgramData != null
              && "ZetaRewards".equalsIgnoreCase(pair.walletCardProgramData.productType)) {
        CardBriefView cardBriefView =
                new CardBriefView(getContext(), CardBriefView.CardViewType.CARD_VIEW_TYPE_TRANSPARENT, cards.size() < 2);
        cardBriefView.bindCard(pair);
        cardsContainer.addView(cardBriefView);
      }
    }
  }

  private void addOtherCards(List<CardProgramPair> list) {
    for (CardProgramPair pair : list) {
      // This takes every pair with program data whose productType is neither Cash nor ZetaRewards,
      // ignoring case. That includes a null productType.
      if (pair.walletCardProgramData != null
              && !("Cash".equalsIgnoreCase(pair.walletCardProgramData.productType)
              || "ZetaRewards".equalsIgnoreCase(pair.walletCardProgramData.productType))) {
        CardBriefView cardBriefView =
                new CardBriefView(getContext(), CardBriefView.CardViewType.CARD_VIEW_TYPE_TRANSPARENT, list.size() < 2);
        cardBriefView.bindCard(pair);
        cardsContainer.addView(cardBriefView);
      }
    }
  }
}
