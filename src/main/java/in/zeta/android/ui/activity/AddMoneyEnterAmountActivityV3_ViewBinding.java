/*
 * Connects the amount screen's views to the activity. It fills coolingPeriodTv, gives each of the
 * three quick-amount buttons a debouncing click listener that calls onQuickSelectButtonTouch with
 * the tapped view, and adds a TextWatcher whose onTextChanged calls the activity's onTextChanged.
 * The required-view lookups fail if an id is missing from the inflated view. unbind removes the
 * listeners and clears the references, so a second call throws.
 */
package in.zeta.android.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class AddMoneyEnterAmountActivityV3_ViewBinding implements Unbinder {
    private AddMoneyEnterAmountActivityV3 target;

    private View amount200View;
    private View amount500View;
    private View amount1000View;
    private View etAmountView;
    /**
     * Kept so that unbind can remove this exact watcher from the amount field.
     */
    private TextWatcher etAmountTextWatcher;

    public AddMoneyEnterAmountActivityV3_ViewBinding(AddMoneyEnterAmountActivityV3 target, View view) {
        this.target = target;

        target.coolingPeriodTv = Utils.findRequiredViewAsType(view, R.id.cooling_period_msg, "field 'coolingPeriodTv'", TextView.class);
        View found = Utils.findRequiredView(view, R.id.amount_200, "method 'onQuickSelectButtonTouch'");
        amount200View = found;
        // The debouncing listener can drop taps that arrive in very quick succession, so one tap
        // adds the tag amount once.
        found.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _v) {
                target.onQuickSelectButtonTouch(_v);
            }
        });
        found = Utils.findRequiredView(view, R.id.amount_500, "method 'onQuickSelectButtonTouch'");
        amount500View = found;
        found.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _v) {
                target.onQuickSelectButtonTouch(_v);
            }
        });
        found = Utils.findRequiredView(view, R.id.amount_1000, "method 'onQuickSelectButtonTouch'");
        amount1000View = found;
        found.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View _v) {
                target.onQuickSelectButtonTouch(_v);
            }
        });
        found = Utils.findRequiredView(view, R.id.et_amount, "method 'onTextChanged'");
        etAmountView = found;
        // Only the during-change callback forwards to the activity; the before and after callbacks
        // do nothing.
        etAmountTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) found).addTextChangedListener(etAmountTextWatcher);
    }

    @Override
    public void unbind() {
        AddMoneyEnterAmountActivityV3 target = this.target;
        // Clearing target first marks the bindings as released, so any later unbind call hits this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.coolingPeriodTv = null;

        amount200View.setOnClickListener(null);
        amount200View = null;
        amount500View.setOnClickListener(null);
        amount500View = null;
        amount1000View.setOnClickListener(null);
        amount1000View = null;
        ((TextView) etAmountView).removeTextChangedListener(etAmountTextWatcher);
        etAmountTextWatcher = null;
        etAmountView = null;
    }
}
