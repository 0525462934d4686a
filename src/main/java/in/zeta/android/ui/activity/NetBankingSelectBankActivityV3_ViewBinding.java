/*
 * Connects NetBankingSelectBankActivityV3 to its layout. The constructor looks up the list, search
 * field and toolbar title by id into the activity's fields. It forwards each text change to
 * filterSuggestions and each touch on the search field to clearSearchEditText. unbind reverses
 * this by nulling the fields and detaching both listeners, and it can run only once.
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

public class NetBankingSelectBankActivityV3_ViewBinding implements Unbinder {
  private NetBankingSelectBankActivityV3 target;

  private View searchBanksView;

  private TextWatcher searchBanksTextWatcher;

  @SuppressLint("ClickableViewAccessibility")
  public NetBankingSelectBankActivityV3_ViewBinding(
      final NetBankingSelectBankActivityV3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    target.banksSuggestionsList = Utils.findRequiredViewAsType(source, R.id.all_banks_list, "field 'banksSuggestionsList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchBanksEditText', method 'filterSuggestions', and method 'clearSearchEditText'");
    target.searchBanksEditText = Utils.castView(view, R.id.et_search, "field 'searchBanksEditText'", EditText.class);
    searchBanksView = view;
    // Only onTextChanged forwards, so filterSuggestions also runs when clearSearchEditText sets
    // empty text from code.
    searchBanksTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.filterSuggestions(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchBanksTextWatcher);
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value decides whether the touch is consumed.
        return target.clearSearchEditText(p1);
      }
    });
    target.toolbarTitleTV = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    NetBankingSelectBankActivityV3 target = this.target;
    // Nulling target first makes a second unbind throw rather than detach the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banksSuggestionsList = null;
    target.searchBanksEditText = null;
    target.toolbarTitleTV = null;

    ((TextView) searchBanksView).removeTextChangedListener(searchBanksTextWatcher);
    searchBanksTextWatcher = null;
    searchBanksView.setOnTouchListener(null);
    searchBanksView = null;
  }
}
