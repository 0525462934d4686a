/*
 * Attaches the search-contacts screen's views to its activity's fields. The search field's text
 * changes are forwarded to `getSuggestions`, and its touch events go to `clearSearchEditText`.
 * `unbind` nulls the fields and detaches both listeners. The constructor must run first, and
 * `unbind` may run only once.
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

public class SendMoneySearchContactsActivity_ViewBinding implements Unbinder {

  /**
   * Stays non-null until `unbind`; a second `unbind` finds it null and throws.
   */
  private SendMoneySearchContactsActivity target;

  /**
   * Kept separately so `unbind` can still reach the view after it has nulled
   * `target.searchContactsEditText`.
   */
  private View searchEditTextView;

  private TextWatcher searchTextWatcher;

  @SuppressLint("ClickableViewAccessibility")
  public SendMoneySearchContactsActivity_ViewBinding(SendMoneySearchContactsActivity target,
      View view) {
    this.target = target;

    target.suggestionsList =
        Utils.findRequiredViewAsType(
            view, R.id.suggestions_list, "field 'suggestionsList'", ListView.class);
    // One lookup serves the field and both listeners. The description string names what depends on
    // the view if the lookup fails.
    View view2 =
        Utils.findRequiredView(
            view,
            R.id.et_search,
            "field 'searchContactsEditText', method 'getSuggestions', and method"
                + " 'clearSearchEditText'");
    target.searchContactsEditText =
        Utils.castView(
            view2, R.id.et_search, "field 'searchContactsEditText'", EditText.class);
    searchEditTextView = view2;
    // Only `onTextChanged` does work: every edit passes the whole current text `s`, not just the
    // changed span, to `getSuggestions`.
    searchTextWatcher =
        new TextWatcher() {
          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            target.getSuggestions(s);
          }

          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void afterTextChanged(Editable s) {}
        };
    ((TextView) view2).addTextChangedListener(searchTextWatcher);
    // Whatever `clearSearchEditText` returns is the `onTouch` result, so returning true consumes
    // the touch before the `EditText` sees it.
    view2.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            return target.clearSearchEditText(motionEvent);
          }
        });
    target.toolbarTitle =
        Utils.findRequiredViewAsType(
            view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be cleared after `this.target` is
    // nulled.
    SendMoneySearchContactsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestionsList = null;
    target.searchContactsEditText = null;
    target.toolbarTitle = null;

    ((TextView) searchEditTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditTextView.setOnTouchListener(null);
    searchEditTextView = null;
  }
}
