/*
 * Shows ObjectWrapper entries as NetbankingItemView rows, each built in code with the adapter's
 * isZetaV3Enabled flag and rebound to the item at its position. A single declared view type lets
 * any recycled row serve any position.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.zeta.android.ui.widgets.netbanking.NetbankingItemView;

import java.util.List;

public class ZetaV3ItemAdapter extends ArrayAdapter<ObjectWrapper> {

    private static final int ADAPTER_COMMON_ITEM_TYPE = 0;
    private static final int ADAPTER_TYPES_COUNT = 1;
    private boolean isZetaV3Enabled;

    public ZetaV3ItemAdapter(Context context, List<ObjectWrapper> objects, boolean isZetaV3Enabled) {
        // Resource 0 is passed because rows are constructed in code, not inflated.
        super(context, 0, objects);
        this.isZetaV3Enabled = isZetaV3Enabled;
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
        // The flag reaches a row only when it is constructed; a recycled row keeps the value it
        // was built with.
        if (convertView == null) {
            convertView = new NetbankingItemView(getContext(), isZetaV3Enabled);
        }

        NetbankingItemView itemView = (NetbankingItemView) convertView;
        itemView.bindItem(getItem(position));

        return convertView;
    }
}
