/*
 * Parcelable card value holding an id, a PAN and a virtual flag, built from fields, a SuperCard or
 * a Parcel. Equality and hashing use all three fields, while toString and maskedPan keep the full
 * PAN out of their output.
 */
package `in`.zeta.android.supercard

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class SuperCard2(
        @SerializedName("cardID")
        val cardId: String,
        val pan: String,
        val isVirtual: Boolean) : Parcelable {

    /**
     * Reads the fields in the same order writeToParcel writes them, and a null string fails here.
     */
    internal constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte())

    internal constructor(securedSuperCard: SuperCard) : this(
            securedSuperCard.cardId,
            securedSuperCard.pan,
            securedSuperCard.isVirtual)

    /**
     * Keeps the first eight and last four characters around xxxx, so 1234567812345678 gives
     * 12345678xxxx5678.
     */
    val maskedPan : String get() {
        return pan.take(8)+"xxxx"+pan.takeLast(4)
    }

    /**
     * The card screens' names for the card id and the card number.
     */
    val id: String get() = cardId

    val cardNumber: String get() = pan

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeString(pan)
        parcel.writeByte(if (isVirtual) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact class match, so an instance of a subclass never equals a SuperCard2.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as SuperCard2

        return cardId == other.cardId &&
                pan == other.pan &&
                isVirtual == other.isVirtual
    }

    /**
     * Uses the same three fields as equals, so equal cards get the same hash.
     */
    override fun hashCode(): Int {
        return ((cardId.hashCode() * 31) + pan.hashCode()) * 31 + isVirtual.hashCode()
    }

    override fun toString(): String {
        return "SuperCard(cardId='$cardId', isVirtual=$isVirtual)"
    }

    /**
     * Named CREATOR so Android finds the static CREATOR field it uses to rebuild cards from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SuperCard2> {

        override fun newArray(size: Int): Array<SuperCard2?> = arrayOfNulls(size)

        override fun createFromParcel(source: Parcel): SuperCard2 {
            return SuperCard2(source)
        }
    }
}
