/*
 * Lists InviteInfo entries as rows of layout_ifi_selector_row, each showing a logo loaded from the
 * entry's URL plus a radio image. A ViewHolder is made once per inflated row and stored in the
 * view's tag, so a recycled view is rebound through its existing holder.
 */
package in.zeta.android.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import in.zeta.android.R;
import in.zeta.android.ui.model.InviteInfo;

import java.util.List;

public class IfiAdapter extends ArrayAdapter<InviteInfo>
{
    private Context context;

    public IfiAdapter(Context context, int resource, List<InviteInfo> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final IfiAdapter.ViewHolder holder;
        if (convertView == null) {
            // The Context given to the constructor must be an Activity, since its layout inflater
            // is used here; any other Context fails the cast.
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_ifi_selector_row, parent, false);
            holder = new IfiAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (IfiAdapter.ViewHolder) convertView.getTag();
        }

        holder.bindItem(getItem(position));

        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.ifi_logo_iv)
        ImageView ifiLogoIv;

        @BindView(R.id.ifi_selector_iv)
        ImageView ifiSelectorIv;

        public ViewHolder(View itemView) {
            // ButterKnife fills the two @BindView image fields from the row view.
            ButterKnife.bind(this,itemView);
        }

        public void bindItem(InviteInfo model) {
            // Glide loads the logo asynchronously, scaled with centerCrop, into the row's logo
            // view.
            Glide.with(ifiLogoIv.getContext())
                    .load(model.getIfiLogoUrl())
                    .centerCrop()
                    .into(ifiLogoIv);

            // Every bind resets the radio image to unselected, so a recycled row never keeps a
            // selected look.
            ifiSelectorIv.setImageResource(R.drawable.radio_unselected);
        }
    }
}
