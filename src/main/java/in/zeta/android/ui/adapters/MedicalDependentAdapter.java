/*
 * Shows Dependent entries as medical_dependent rows, each with the dependent type as text and a
 * radio-style icon. On every bind, the entry's isSelected flag picks the icon background and the
 * text style, so a recycled row never keeps another entry's look.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.bills.Dependent;

import java.util.List;

public class MedicalDependentAdapter extends ArrayAdapter<Dependent> {

    public MedicalDependentAdapter(Context context, int resource, List<Dependent> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.medical_dependent, parent, false);
            // The holder is stored once at inflation, then read back from the tag on every call,
            // including the first.
            convertView.setTag(new DependentViewHolder(convertView));
        }
        DependentViewHolder holder = (DependentViewHolder) convertView.getTag();
        Dependent dependent = getItem(position);
        holder.name.setText(dependent.dependentType);
        if (dependent.isSelected) {
            holder.selected_icon.setBackgroundResource(R.drawable.radio_circle_selected);
            // setTextAppearance(int) exists only from API 23 (M); older releases need the
            // deprecated overload that also takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.name.setTextAppearance(R.style.medical_dependent);
            } else {
                holder.name.setTextAppearance(getContext(), R.style.medical_dependent);
            }
        } else {
            // The unselected branch must also set both icon and style, because a recycled view may
            // still show the selected state.
            holder.selected_icon.setBackgroundResource(R.drawable.circle_outline_dark);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.name.setTextAppearance(R.style.medical_dependent_unselected);
            } else {
                holder.name.setTextAppearance(getContext(), R.style.medical_dependent_unselected);
            }
        }
        return convertView;
    }

    static class DependentViewHolder {

        TextView name;
        ImageView selected_icon;

        public DependentViewHolder(View itemView) {
            // Finds the two child views once per row, so getView avoids repeated findViewById
            // calls.
            name = (TextView) itemView.findViewById(R.id.dependent_type);
            selected_icon = (ImageView) itemView.findViewById(R.id.is_selected);
        }
    }
}
