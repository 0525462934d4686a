/*
 * Connects an UpdateCardStateDialog to its inflated layout. The constructor looks up two
 * background views and stores them in the dialog. It also wires six clickable views in two groups
 * of three: icon, title and subtitle of the pause-card row all call onChangeStateClicked, and
 * those of the pause-other-cards row all call onChangeOtherCardStatesClicked. unbind undoes all of
 * this once, clearing the dialog's fields and every listener.
 */
package in.zeta.android.ui.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class UpdateCardStateDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks bindings that have already
   * been cleared.
   */
  private UpdateCardStateDialog target;

  /**
   * Each clicked view is kept only so unbind can remove its listener; the dialog itself never
   * receives these views.
   */
  private View pauseCardIconView;

  private View pauseCardTitleView;

  private View pauseCardSubtitleView;

  private View pauseOtherCardsIconView;

  private View pauseOtherCardsTitleView;

  private View pauseOtherCardsSubtitleView;

  public UpdateCardStateDialog_ViewBinding(UpdateCardStateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the description string if the id is
    // absent from the layout, so a layout missing either background view fails at bind time.
    target.dialogbg = Utils.findRequiredView(source, R.id.dialogbg, "field 'dialogbg'");
    target.dialog_bg_on_popup = Utils.findRequiredView(source, R.id.dialog_bg_on_popup, "field 'dialog_bg_on_popup'");
    // The three pause-card views share one handler, so tapping the icon, title or subtitle all
    // have the same effect.
    view = Utils.findRequiredView(source, R.id.pause_card_icon, "method 'onChangeStateClicked'");
    pauseCardIconView = view;
    // DebouncingOnClickListener drops clicks that arrive before the current one has finished its
    // frame, so rapid taps across any of these views trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_card_title, "method 'onChangeStateClicked'");
    pauseCardTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeStateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_card_subtitle, "method 'onChangeStateClicked'");
    pauseCardSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeStateClicked();
      }
    });
    // The second group of three views drives onChangeOtherCardStatesClicked in the same way.
    view = Utils.findRequiredView(source, R.id.pause_other_cards_icon, "method 'onChangeOtherCardStatesClicked'");
    pauseOtherCardsIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeOtherCardStatesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_other_cards_title, "method 'onChangeOtherCardStatesClicked'");
    pauseOtherCardsTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeOtherCardStatesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.pause_other_cards_subtitle, "method 'onChangeOtherCardStatesClicked'");
    pauseOtherCardsSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChangeOtherCardStatesClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateCardStateDialog target = this.target;
    // A second unbind call hits this check, because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so even if a later step throws, the binding already
    // counts as unbound.
    this.target = null;

    // Nulling the dialog's view fields drops its references to the layout so the views can be
    // collected after the dialog is gone.
    target.dialogbg = null;
    target.dialog_bg_on_popup = null;

    // Removing each listener breaks the link from the view back to the dialog that the anonymous
    // listener held.
    pauseCardIconView.setOnClickListener(null);
    pauseCardIconView = null;
    pauseCardTitleView.setOnClickListener(null);
    pauseCardTitleView = null;
    pauseCardSubtitleView.setOnClickListener(null);
    pauseCardSubtitleView = null;
    pauseOtherCardsIconView.setOnClickListener(null);
    pauseOtherCardsIconView = null;
    pauseOtherCardsTitleView.setOnClickListener(null);
    pauseOtherCardsTitleView = null;
    pauseOtherCardsSubtitleView.setOnClickListener(null);
    pauseOtherCardsSubtitleView = null;
  }
}
