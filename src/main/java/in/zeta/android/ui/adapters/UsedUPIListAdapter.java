/*
 * Lists UPI ID strings as previously_used_upi_id_item rows, where the marker ADD_NEW_UPI_BUTTON is
 * drawn as an add-new button instead of an ID. Rows reuse a ViewHolder kept in the view tag.
 * getView and getCount both read the list passed to the constructor.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;

import java.util.List;

public class UsedUPIListAdapter extends ArrayAdapter<String>
{
    private Context context;
    private List<String> usedUPIIdList;

    /**
     * Matched case-insensitively in bindItem, so an entry such as add_new_upi_button also shows
     * the add button.
     */
    private static final String ADD_NEW_UPI_BUTTON = "ADD_NEW_UPI_BUTTON";

    public UsedUPIListAdapter(Context context, List<String> usedUPIIdList) {
        // -1 is passed as the resource because getView inflates its own layout and ArrayAdapter's
        // default view is never used.
        super(context, -1, usedUPIIdList);
        this.context = context;
        this.usedUPIIdList = usedUPIIdList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsedUPIListAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.previously_used_upi_id_item, parent, false);
            holder = new UsedUPIListAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UsedUPIListAdapter.ViewHolder) convertView.getTag();
        }
        // Reads from the stored list by position, so the position must be within usedUPIIdList.
        holder.bindItem(usedUPIIdList.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return usedUPIIdList.size();
    }

    static class ViewHolder {

        @BindView(R.id.used_upi_id)
        TextView usedId;

        @BindView(R.id.add_new_upi)
        TextView addNewButton;

        @BindView  (R.id.upi_click_btn)
        ImageView rightArraow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * upi_id must not be null, since equalsIgnoreCase is called on it.
         */
        public void bindItem(String upi_id) {
            // Each branch sets the visibility of all three views, so a recycled row switching
            // between an ID and the button shows only the right parts.
            if (upi_id.equalsIgnoreCase(UsedUPIListAdapter.ADD_NEW_UPI_BUTTON)) {
                usedId.setVisibility(View.GONE);
                rightArraow.setVisibility(View.GONE);
                addNewButton.setVisibility(View.VISIBLE);
            } else {
                usedId.setVisibility(View.VISIBLE);
                rightArraow.setVisibility(View.VISIBLE);
                addNewButton.setVisibility(View.GONE);
                usedId.setText(upi_id);
            }
        }
    }
}
