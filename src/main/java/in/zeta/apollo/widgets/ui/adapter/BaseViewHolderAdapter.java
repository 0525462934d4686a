/*
 * A base ArrayAdapter that inflates each row once and stores a ContextConsumer holder in the row's
 * tag. It rebinds that holder with the context and the position's item on every getView call.
 * Subclasses only create the holder and may vary the layout.
 */
package in.zeta.apollo.widgets.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;

import java.util.List;

public abstract class BaseViewHolderAdapter<T> extends ArrayAdapter<T> {

    private final int itemRes;

    public BaseViewHolderAdapter(Context context, int itemRes, List<T> data) {
        super(context, itemRes, data);
        this.itemRes = itemRes;
    }

    /**
     * Creates the view holder for a newly inflated item view; it is stored as the view's tag.
     */
    protected abstract ContextConsumer<T> createViewHolder(int position, View itemView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a freshly inflated row gets a new holder. A recycled convertView keeps the holder
        // it was tagged with when it was first created.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(getItemLayoutRes(position), parent, false);
            convertView.setTag(createViewHolder(position, convertView));
        }

        ContextConsumer<T> consumer = (ContextConsumer<T>) convertView.getTag();
        consumer.accept(getContext(), getItem(position));

        return convertView;
    }

    /**
     * By default every position uses the constructor's layout. An override returning different
     * layouts also needs matching view types, or a recycled row of the wrong layout can be reused.
     */
    protected int getItemLayoutRes(int position) {
        return itemRes;
    }


}
