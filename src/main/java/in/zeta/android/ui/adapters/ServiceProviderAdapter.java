/*
 * Presents a ProviderList as a two-level expandable list: each provider is a group and each of its
 * location strings is a child. Group rows show the name, a logo and an expand arrow, and child
 * rows show a location name. Selections go to OnServiceSelectListener as a provider index and a
 * location index. A provider with no locations is chosen by tapping its group row and reports -1.
 * Counts and lookups read providersList on every call, so changes to it need the usual adapter
 * notification before the list redraws.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.zeta.android.R;
import in.zeta.android.recharge.model.ProviderInfo;
import in.zeta.android.recharge.model.ProviderList;
import in.zeta.android.commons.util.StringHelper;

public class ServiceProviderAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ProviderList providersList;
    private OnServiceSelectListener serviceProviderSelectListener;

    public ServiceProviderAdapter(Context context, ProviderList providersList, OnServiceSelectListener serviceProviderSelectListener) {
        this.context = context;
        this.providersList = providersList;
        this.serviceProviderSelectListener = serviceProviderSelectListener;
    }

    /**
     * Child objects are the location strings themselves, fetched through getServiceName.
     */
    public Object getChild(int groupPosition, int childPosititon) {
        return this.getServiceName(groupPosition, childPosititon);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.getProvider(groupPosition);
    }

    public String getServiceName(int groupPosition, int childPosititon) {
        return this.getProvider(groupPosition).getLocations().get(childPosititon);
    }

    /**
     * IDs are plain positions; with hasStableIds false the list does not rely on them surviving
     * data changes.
     */
    public long getChildId(int groupPosition, int childPosititon) {
        return childPosititon;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public View getChildView(final int listPosition, final int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the row root's layout_ attributes are not applied
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.bill_circle_list_item, null);
            convertView.setTag(new ServiceProviderAdapter.ChildViewHolder(convertView));
        }
        String expandedListText = getServiceName(listPosition, expandedListPosition);
        ServiceProviderAdapter.ChildViewHolder holder = (ServiceProviderAdapter.ChildViewHolder) convertView.getTag();
        holder.itemNameTV.setText(expandedListText);
        // The click listener is replaced on every bind, so a recycled row reports the positions it
        // now shows rather than old ones.
        holder.itemNameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is reported from this text-view listener, since isChildSelectable
                // returns false for every child.
                if (serviceProviderSelectListener != null)
                    serviceProviderSelectListener.onItemSelected(listPosition, expandedListPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count is the provider's location count; zero makes getGroupView treat that provider
        // as directly selectable.
        return this.getProvider(groupPosition).getLocations().size();
    }

    public ProviderInfo getProvider(int groupPosition) {
        // Throws for an out-of-range group position, as List.get does.
        return this.providersList.getProviders().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.providersList.getProviders().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int listPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.bill_provider_list_item, null);
            convertView.setTag(new ServiceProviderAdapter.ProviderViewHolder(convertView));
        }
        ProviderInfo provider = getProvider(listPosition);
        String listTitle = provider.name;
        ServiceProviderAdapter.ProviderViewHolder holder = (ServiceProviderAdapter.ProviderViewHolder) convertView.getTag();

        // The arrow is set on each bind from the current expansion state, because the row may be
        // recycled from another group.
        if (isExpanded) {
            holder.arrowIV.setImageResource(R.drawable.up_arrow);
        } else {
            holder.arrowIV.setImageResource(R.drawable.arrowdown_configure);
        }

        holder.titleTV.setText(listTitle);

        String logoUrl = this.getProvider(listPosition).logoUrl;
        // A non-blank logo URL is loaded by Glide with the default icon as placeholder and all
        // variants cached on disk; a blank URL shows the default icon directly.
        if(!StringHelper.isBlank(logoUrl)) {
            Glide.with(this.context)
                    .load(logoUrl)
                    .placeholder(R.drawable.appsscreen_mobile_recharge)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.appsscreen_mobile_recharge);
        }

        // For a provider with no locations (getLocations().size() is 0), the arrow is hidden but
        // keeps its space (INVISIBLE), and tapping the whole group row calls
        // onItemSelected(listPosition, -1).
        if (providersList.getProviders().get(listPosition).getLocations().size()==0)
        {
            holder.arrowIV.setVisibility(View.INVISIBLE);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     if (serviceProviderSelectListener != null)
                        serviceProviderSelectListener.onItemSelected(listPosition, -1);
                }
            });
        }else {
            // For a provider with locations, any listener left from a recycled no-location row is
            // cleared. setOnClickListener(null) leaves the view clickable, so setClickable(false)
            // is also needed, or the row would take the touch the list uses to expand the group.
            holder.arrowIV.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }

        return convertView;
    }

    /**
     * Holds the group row's icon, title and arrow, bound once per inflated row by ButterKnife.
     */
    static class ProviderViewHolder {

        @BindView(R.id.icon)
        ImageView imageView;

        @BindView(R.id.title)
        TextView titleTV;

        @BindView(R.id.arrow)
        ImageView arrowIV;

        public ProviderViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds the child row's location text view.
     */
    static class ChildViewHolder {

        @BindView(R.id.item_name)
        TextView itemNameTV;

        public ChildViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * providerIdx is the group position; circleIdx is the child position, or -1 when a provider
     * with no locations was tapped.
     */
    public interface OnServiceSelectListener {
        void onItemSelected(int providerIdx, int circleIdx);
    }
}
