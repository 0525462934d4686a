/*
 * ButterKnife binding for SuperCardDetailsEntryView. After the parent binding runs, it assigns the
 * label and logo views and wires the CVV label suffix to the view's onClick through a debouncing
 * listener. unbind undoes this and then calls the parent unbind, and it can succeed only once.
 */
package in.zeta.android.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class SuperCardDetailsEntryView_ViewBinding extends CardDetailsEntryView_ViewBinding {
    private SuperCardDetailsEntryView target;

    private View cvvLabelSuffixView;

    public SuperCardDetailsEntryView_ViewBinding(final SuperCardDetailsEntryView target, final View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain both views.
        target.cardNumLabel = Utils.findRequiredViewAsType(source, R.id.card_number_label, "field 'cardNumLabel'", TextView.class);
        target.cardLogoIv = Utils.findRequiredViewAsType(source, R.id.card_logo_iv, "field 'cardLogoIv'", ImageView.class);
        cvvLabelSuffixView = Utils.findRequiredView(source, R.id.cvv_label_suffix, "method 'onClick'");
        cvvLabelSuffixView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SuperCardDetailsEntryView target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.cardNumLabel = null;
            target.cardLogoIv = null;

            cvvLabelSuffixView.setOnClickListener(null);
            cvvLabelSuffixView = null;

            // The parent's fields are cleared last, after this class's own references.
            super.unbind();
        }
    }
}
