/*
 * Connects AddCreditCardDialog to its layout. The constructor fills cardView, saveBtn and keypad
 * and sends save and close taps to onSaveClick and onCloseClick. It also makes each of the three
 * card fields call onCardDetailsChanged on every text change. Each tapped view and each watcher is
 * kept in a field, so unbind can detach exactly what was attached and then clear the dialog's view
 * fields.
 */
package in.zeta.android.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;
import in.zeta.android.ui.widgets.CreditCardView;
import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

@SuppressWarnings("ALL")
public class AddCreditCardDialog_ViewBinding implements Unbinder {
  private AddCreditCardDialog target;

  /**
   * The tapped views are kept only so unbind can remove their click listeners.
   */
  private View view2131362727;

  private View view2131362059;

  /**
   * The watcher is stored with its view because removeTextChangedListener needs that same object
   * to remove it.
   */
  private TextWatcher view2131362006TextWatcher;

  private View view2131362006;

  private TextWatcher view2131362259TextWatcher;

  private View view2131362259;

  private TextWatcher view2131362126TextWatcher;

  private View view2131362126;

  @UiThread
  public AddCreditCardDialog_ViewBinding(final AddCreditCardDialog target, View source) {
    this.target = target;

    View view;
    target.cardView = Utils.findRequiredViewAsType(source, R.id.credit_card_view, "field 'cardView'", CreditCardView.class);
    // One lookup serves both the saveBtn field and its click handler, and castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, R.id.save_credit_card_btn, "field 'saveBtn' and method 'onSaveClick'");
    target.saveBtn = Utils.castView(view, R.id.save_credit_card_btn, "field 'saveBtn'", Button.class);
    view2131362727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    target.keypad = Utils.findRequiredViewAsType(source, R.id.keypad, "field 'keypad'", ZetaWhiteKeyPad.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onCloseClick'");
    view2131362059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    // These three lookups only attach watchers; the dialog gets no field for them.
    view = Utils.findRequiredView(source, R.id.card_number_et, "method 'onCardDetailsChanged'");
    view2131362006 = view;
    view2131362006TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Called from onTextChanged, so the check sees the new text before any afterTextChanged
        // runs. The before and after callbacks are left empty.
        target.onCardDetailsChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362006TextWatcher);
    view = Utils.findRequiredView(source, R.id.expiry_et, "method 'onCardDetailsChanged'");
    view2131362259 = view;
    view2131362259TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardDetailsChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362259TextWatcher);
    view = Utils.findRequiredView(source, R.id.cvv_et, "method 'onCardDetailsChanged'");
    view2131362126 = view;
    view2131362126TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCardDetailsChanged();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362126TextWatcher);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddCreditCardDialog target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the dialog must not touch cardView, saveBtn or keypad.
    target.cardView = null;
    target.saveBtn = null;
    target.keypad = null;

    // Click listeners and watchers are removed so the views no longer hold references to the
    // dialog.
    view2131362727.setOnClickListener(null);
    view2131362727 = null;
    view2131362059.setOnClickListener(null);
    view2131362059 = null;
    ((TextView) view2131362006).removeTextChangedListener(view2131362006TextWatcher);
    view2131362006TextWatcher = null;
    view2131362006 = null;
    ((TextView) view2131362259).removeTextChangedListener(view2131362259TextWatcher);
    view2131362259TextWatcher = null;
    view2131362259 = null;
    ((TextView) view2131362126).removeTextChangedListener(view2131362126TextWatcher);
    view2131362126TextWatcher = null;
    view2131362126 = null;
  }
}
