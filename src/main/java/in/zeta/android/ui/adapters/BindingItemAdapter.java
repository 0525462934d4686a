/*
 * Supplies list rows for FieldItem entries, each drawn by a BharatQrFieldView built with the
 * adapter's binding variable, view model and lifecycle owner. A row is created only when the list
 * has no recycled view to offer, then bindField rebinds it to the item at the requested position.
 */
package in.zeta.android.ui.adapters;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.zeta.android.ui.widgets.BharatQrFieldView;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import java.util.List;

public class BindingItemAdapter extends ArrayAdapter<FieldItem> {

    private static final int ADAPTER_COMMON_ITEM_TYPE = 0;
    private static final int ADAPTER_TYPES_COUNT = 1;

    private final int bindingVariable;
    private final BindingViewModel bindingViewModel;
    private final LifecycleOwner lifecycleOwner;

    public BindingItemAdapter(Context context, List<FieldItem> objects, int bindingVariable, BindingViewModel bindingViewModel, LifecycleOwner lifecycleOwner) {
        // Resource id 0 is passed because getView builds its own row view in code and never
        // inflates an ArrayAdapter layout.
        super(context, 0, objects);
        this.bindingVariable = bindingVariable;
        this.bindingViewModel = bindingViewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public int getViewTypeCount() {
        return ADAPTER_TYPES_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return ADAPTER_COMMON_ITEM_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The stored binding variable, view model and lifecycle owner reach a row only here; a
        // recycled row keeps the ones it was built with.
        if (convertView == null) {
            convertView = new BharatQrFieldView(getContext(), bindingVariable, bindingViewModel, lifecycleOwner);
        }

        BharatQrFieldView itemView = (BharatQrFieldView) convertView;
        itemView.bindField(getItem(position));

        Log.e("BQRTEST", "Get view for " + position);

        return convertView;
    }
}
