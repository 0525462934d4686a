/*
 * Turns a list of HamburgerItem objects into drawer rows. Each row shows the title, an icon when
 * showIcon is set, and for expandable items an arrow that points up when expanded and down
 * otherwise. The adapter keeps the caller's list, not a copy, so getCount and getView read
 * whatever that list holds when they are called.
 */
package in.zeta.android.ui.widgets.hamburger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;

import java.util.ArrayList;

public class HamburgerListAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<HamburgerItem> hamburgerItems;

    public HamburgerListAdapter(Context context, ArrayList<HamburgerItem> hamburgerItems) {
        this.mContext = context;
        this.hamburgerItems = hamburgerItems;
    }

    @Override
    public int getCount() {
        return hamburgerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return hamburgerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row is not attached here; the returned view is
            // handed back to the list.
            row = inflater.inflate(R.layout.drawer_item, null);
            holder = new ViewHolder(row);
        } else {
            row = convertView;
            // No holder is stored on the view, so a recycled row gets a fresh ViewHolder and bind
            // looks up the three children again on every call.
            holder = new ViewHolder(row);
        }

        holder.titleView.setText(hamburgerItems.get(position).getItemTitle());

        if (hamburgerItems.get(position).isShowIcon()) {
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setImageResource(hamburgerItems.get(position).getItemIcon());
        } else {
            // INVISIBLE keeps the icon's space in the layout, whereas a non-expandable row's arrow
            // is set GONE below and takes no space.
            holder.iconView.setVisibility(View.INVISIBLE);
        }

        if (hamburgerItems.get(position).isExpandable()) {
            holder.expandArrow.setVisibility(View.VISIBLE);
            if (hamburgerItems.get(position).isExpanded()) {
                holder.expandArrow.setImageResource(R.drawable.arrow_up);
            } else {
                holder.expandArrow.setImageResource(R.drawable.arrowdown_configure);
            }
        } else {
            holder.expandArrow.setVisibility(View.GONE);
        }
        return row;
    }

    /**
     * Holds the title, icon and arrow views of one row, bound from that row in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.title)
        TextView titleView;
        @BindView(R.id.icon)
        ImageView iconView;
        @BindView(R.id.expand_arrow)
        ImageView expandArrow;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }
}
