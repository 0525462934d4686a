/*
 * Lists phone number strings in a RecyclerView, one inflated row per entry, and hands the number
 * of a tapped row to the OnPhoneNumberClickListener given at construction. The RecyclerView
 * overrides only delegate to bindPhoneNumber and createPhoneNumberViewHolder.
 */
package `in`.zeta.apollo.upi.upiregisterflow

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.zeta.apollo.upi.R

class PhoneNumberAdapter (private val phoneNumberList: List<String>,
                          private val listener: OnPhoneNumberClickListener) : RecyclerView.Adapter<PhoneNumberAdapter.PhoneNumberViewHolder>() {

    /**
     * Each time a holder is rebound it gets new text and a new click listener, so a recycled row
     * reports the number at the position it was last bound to.
     */
    fun bindPhoneNumber (holder: PhoneNumberViewHolder, position: Int) {
        holder.getPhoneNumber().text = phoneNumberList.get(position)
        holder.itemView.setOnClickListener {
            listener.onPhoneNumberSelected(phoneNumberList.get(position))
        }
    }

    fun createPhoneNumberViewHolder (parent: ViewGroup, viewType: Int) : PhoneNumberViewHolder {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        val childView = LayoutInflater.from(parent.context).inflate(R.layout.layout_phone_number, parent, false)
        return PhoneNumberViewHolder(childView)
    }

    override fun onBindViewHolder(holder: PhoneNumberViewHolder, position: Int) {
        bindPhoneNumber(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneNumberViewHolder {
        return createPhoneNumberViewHolder(parent, viewType)
    }

    override fun getItemCount(): Int {
        return phoneNumberList.size
    }

    class PhoneNumberViewHolder(view: View) : RecyclerView.ViewHolder (view) {
        private var phoneNumber: TextView
        init {
            phoneNumber = itemView.findViewById(R.id.tvPhoneNumber)
        }
        fun getPhoneNumber () : TextView {
            return phoneNumber
        }
    }

    interface OnPhoneNumberClickListener {
        fun onPhoneNumberSelected (phoneNumber: String)
    }

}
