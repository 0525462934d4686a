/*
 * Binds the bank-selection activity's list, search box and toolbar title from a source view. It
 * also wires the search box so that every text change calls the activity's filterSuggestions with
 * the new text, and every touch goes to clearSearchEditText, whose boolean decides whether the
 * touch is consumed. The constructor does all lookups and keeps the search view and its watcher in
 * fields, so that unbind can detach exactly those listeners. unbind may run once only: it clears
 * the target first and throws on any later call.
 */
package in.zeta.android.ui.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class NetBankingSelectBankActivity_ViewBinding implements Unbinder {
  private NetBankingSelectBankActivity target;

  private View view2131362246;

  /**
   * The watcher instance is kept because removeTextChangedListener in unbind needs the same object
   * that was added here.
   */
  private TextWatcher view2131362246TextWatcher;

  @SuppressLint("ClickableViewAccessibility")
  public NetBankingSelectBankActivity_ViewBinding(NetBankingSelectBankActivity target,
      View source) {
    this.target = target;

    View view;
    target.banksSuggestionsList = Utils.findRequiredViewAsType(source, R.id.all_banks_list, "field 'banksSuggestionsList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchBanksEditText', method 'filterSuggestions', and method 'clearSearchEditText'");
    target.searchBanksEditText = Utils.castView(view, R.id.et_search, "field 'searchBanksEditText'", EditText.class);
    view2131362246 = view;
    view2131362246TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
      }

      @Override
      public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
        target.filterSuggestions(p1);
      }

      @Override
      public void afterTextChanged(Editable p1) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131362246TextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p1, MotionEvent event) {
        return target.clearSearchEditText(event);
      }
    });
    target.toolbarTitleTV = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NetBankingSelectBankActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banksSuggestionsList = null;
    target.searchBanksEditText = null;
    target.toolbarTitleTV = null;

    ((TextView) view2131362246).removeTextChangedListener(view2131362246TextWatcher);
    view2131362246TextWatcher = null;
    view2131362246.setOnTouchListener(null);
    view2131362246 = null;
  }
}
