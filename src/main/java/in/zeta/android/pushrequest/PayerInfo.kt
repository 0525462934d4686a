/*
 * Holds fourteen nullable string fields about a payer and lets them travel in an Android Parcel.
 * writeToParcel writes the fields in constructor order, and PayerInfoCreator reads them back in
 * that same order. The two lists must change together, or values land in the wrong fields.
 */
package `in`.zeta.android.pushrequest

import android.os.Parcel
import android.os.Parcelable

data class PayerInfo(val resourceID: String?, val corpID: String?, val city: String?, val mobileNumber: String?, val resourceProductID: String?, val type: String?, val userID: String?, val emails: String?, val formFactorURI: String?, val imageURL: String?, val name: String?, val targetURI: String?, val shopID: String?, val isKYCed: String?) : Parcelable {
    /**
     * Zero, since no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceID)
        parcel.writeString(corpID)
        parcel.writeString(city)
        parcel.writeString(mobileNumber)
        parcel.writeString(resourceProductID)
        parcel.writeString(type)
        parcel.writeString(userID)
        parcel.writeString(emails)
        parcel.writeString(formFactorURI)
        parcel.writeString(imageURL)
        parcel.writeString(name)
        parcel.writeString(targetURI)
        parcel.writeString(shopID)
        parcel.writeString(isKYCed)
    }

    class PayerInfoCreator : Parcelable.Creator<PayerInfo> {
        /**
         * Each readString fills the next constructor parameter, matching the write order exactly.
         */
        override fun createFromParcel(`in`: Parcel): PayerInfo {
            return PayerInfo(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<PayerInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayerInfo> = PayerInfoCreator()
    }
}
