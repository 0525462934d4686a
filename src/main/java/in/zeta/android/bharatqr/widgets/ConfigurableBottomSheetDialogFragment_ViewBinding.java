/*
 * Binds a bottom-sheet fragment's title, description and two button views from a source view, and
 * routes button clicks to the fragment's handlers. The constructor fills the fragment's fields and
 * keeps its own references to the two clickable views. unbind later nulls the fragment's fields
 * and detaches the click listeners, and it can run only once per binding.
 */
package in.zeta.android.bharatqr.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class ConfigurableBottomSheetDialogFragment_ViewBinding implements Unbinder {
    private ConfigurableBottomSheetDialogFragment target;

    private View negativeBtnView;

    private View positiveBtnView;

    public ConfigurableBottomSheetDialogFragment_ViewBinding(final ConfigurableBottomSheetDialogFragment target,
                                                             View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or of the wrong type, and the quoted
        // text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        View view;
        // The view is looked up once and then used both for the field cast and for the click
        // listener.
        view = Utils.findRequiredView(source, R.id.negative_btn, "field 'negativeBtn' and method 'onNegativeButtonClick'");
        target.negativeBtn = Utils.castView(view, R.id.negative_btn, "field 'negativeBtn'", TextView.class);
        negativeBtnView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so rapid taps call the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNegativeButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.positive_btn, "field 'positiveButton' and method 'onPositiveButtonClick'");
        target.positiveButton = Utils.castView(view, R.id.positive_btn, "field 'positiveButton'", TextView.class);
        positiveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPositiveButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so a second unbind throws instead of touching freed views.
        ConfigurableBottomSheetDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvDescription = null;
        target.negativeBtn = null;
        target.positiveButton = null;

        // The binding keeps its own references because the fragment's button fields were already
        // nulled above, and these are what allow the listeners to be removed.
        negativeBtnView.setOnClickListener(null);
        negativeBtnView = null;
        positiveBtnView.setOnClickListener(null);
        positiveBtnView = null;
    }
}
