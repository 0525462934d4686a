/*
 * Shows one title and value row from a FieldItem inside a data-bound layout, and rewrites the
 * shown text for a few known titles. The constructor inflates the layout, binds the given view
 * model under the given variable id and lifecycle owner, and caches the title, value and logo
 * views. bindField then writes a field's text and sets the logo's visibility, so it relies on
 * those cached views and can run only after construction.
 */
package in.zeta.android.ui.widgets;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ui.adapters.FieldItem;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public class BharatQrFieldView extends LinearLayout {
    private TextView tvFieldTitle;
    private TextView tvFieldValue;
    private ImageView ivBharatQRLogo;

    /**
     * bindField compares titles against these ignoring case; MASKED_PAN is also written back as
     * the shown title for both masked variants.
     */
    public static final String MERCHANT_LOCATION = "Merchant Location";
    public static final String MASKED_CARD = "Masked Card";
    public static final String MASKED_PAN = "Masked Pan";

    public BharatQrFieldView(final Context context, int variableId, final BindingViewModel viewModel, final LifecycleOwner lifecycleOwner) {
        super(context);
        inflateBinding(variableId, viewModel, lifecycleOwner);
    }

    private void inflateBinding(int variableId, BindingViewModel viewModel, LifecycleOwner lifecycleOwner) {
        // Inflating with attachToRoot true adds the layout as a child of this LinearLayout, and
        // the views cached below are looked up under the binding root.
        final ViewDataBinding binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.bharat_qr_static_field_view, this, true);
        binding.setVariable(variableId, viewModel);
        binding.setLifecycleOwner(lifecycleOwner);
        // Flushes the bindings at once, so the view model's values are in place before the views
        // are cached and used.
        binding.executePendingBindings();

        tvFieldTitle = (TextView) binding.getRoot().findViewById(R.id.key);
        tvFieldValue = (TextView) binding.getRoot().findViewById(R.id.value);
        ivBharatQRLogo = (ImageView) binding.getRoot().findViewById(R.id.qr_logo);
    }

    public void bindField(final FieldItem field) {
        tvFieldTitle.setText(field.getFieldTitle());
        tvFieldValue.setText(field.getFieldValue());

        // A location such as "NEW DELHI" is shown as "New delhi", because only the first character
        // is upper-cased and the rest are lower-cased. The isEmpty check keeps substring(0, 1)
        // from running on an empty value.
        if (field.getFieldTitle().equalsIgnoreCase(MERCHANT_LOCATION) && !field.getFieldValue().isEmpty()) {
            tvFieldValue.setText(field.getFieldValue().substring(0, 1).toUpperCase() + field.getFieldValue()
                    .substring(1).toLowerCase());
        }
        if (field.getFieldTitle().equalsIgnoreCase(MASKED_CARD) || field.getFieldTitle().equalsIgnoreCase(MASKED_PAN)) {
            tvFieldTitle.setText(MASKED_PAN);
            // For "4111222233334444", base is "4111" and last4 is "4444", shown as "4111 XXXX XXXX
            // 4444". A value shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            String last4 = field.getFieldValue().substring(field.getFieldValue().length() - 4);
            String base = field.getFieldValue().substring(0, 4);
            tvFieldValue.setText(base + " " + "XXXX XXXX " + last4);
        }

        // Tests the shown title, not the field title, so the logo appears for both masked-card and
        // masked-pan fields, since both were relabelled above; every other title hides it with
        // GONE.
        if (tvFieldTitle.getText().equals(MASKED_PAN)) {
            ivBharatQRLogo.setVisibility(View.VISIBLE);

        } else {
            ivBharatQRLogo.setVisibility(View.GONE);
        }
    }
}
