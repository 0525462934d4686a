/*
 * Shows one selectable row per string in the list, with at most one row checked and a switch that
 * turns selection on or off. Binding checks the row whose position equals selectedIndex and labels
 * it with its 1-based position and its string. Tapping a row's clickable area stores that position
 * and rebinds every row, which moves the check mark. setButtonsEnabled also rebinds all rows, so
 * the enabled state and the tap listeners are applied again together.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import `in`.zeta.apollo.upi.AppResources

class SimSlotAdapter(private val subInfoList: List<String>) : RecyclerView.Adapter<SimSlotAdapter.SimSlotViewHolder>() {

    /**
     * Starts at 0, so the first row is checked before any tap; with an empty list it points at no
     * row.
     */
    var selectedIndex: Int = 0
        private set
    private var areButtonsEnabled = true

    override fun getItemCount(): Int {
        return subInfoList.size
    }
    override fun onBindViewHolder(holder: SimSlotViewHolder, position: Int) {
        holder.radioButton.isEnabled = areButtonsEnabled
        // Rows are recycled, so the checked state is set on every bind; with selectedIndex 2, rows
        // 0 and 1 bind unchecked and row 2 binds checked.
        holder.radioButton.isChecked = (selectedIndex == position)
        // Position 0 with string "X" is passed as the arguments 1 and "X" to the format string.
        holder.slotName.text = holder.slotName.context.getString(AppResources.StringRes.upi_reg_1_sim_slot_name,
                position + 1, subInfoList[position])

        if (areButtonsEnabled) {
            holder.clickableView.setOnClickListener({
                selectedIndex = position
                // Rebinding every row is what unchecks the previously selected row, since no row
                // clears its own state.
                notifyDataSetChanged()
            })
        } else {
            // A recycled holder would otherwise keep the listener from an earlier bind and still
            // accept taps while disabled.
            holder.clickableView.setOnClickListener(null)
        }
        // The radio button gets no tap handling of its own, so selection changes only through
        // clickableView.
        holder.radioButton.setOnClickListener(null)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimSlotViewHolder {
        return SimSlotViewHolder(LayoutInflater.from(parent.context).inflate(
            AppResources.LayoutRes.layout_sim_selection_elem, parent, false))
    }
    /**
     * selectedIndex is kept when disabling, so the current choice stays checked while rows cannot
     * be tapped.
     */
    fun setButtonsEnabled(enabled: Boolean) {
        areButtonsEnabled = enabled
        notifyDataSetChanged()
    }

    inner class SimSlotViewHolder (view: View) : RecyclerView.ViewHolder(view) {
        lateinit var radioButton: RadioButton
        lateinit var slotName: TextView
        lateinit var clickableView: View
        init {
            if (view != null) {
                radioButton = view.findViewById(AppResources.IdRes.rbSelection)
                radioButton.setOnClickListener(null)
                slotName = view.findViewById(AppResources.IdRes.simSlotName)
                clickableView = view.findViewById(AppResources.IdRes.vClickable)
            }
        }
    }
}
