/*
 * Wraps an AssociatedItem as a RenderableCard, passing the item's uniquingId and type up as the
 * card's id and type. Equality is extended so two cards match only when the base card state and
 * the wrapped item are both equal.
 */
package `in`.zeta.android.cards

import com.google.gson.JsonObject
import `in`.apollo.android.zetlet.StorageBackend
import `in`.apollo.android.zetlet.TemplateData
import `in`.zeta.android.ssc.model.AssociatedItem

class AssociatedItemCard(val associatedItem: AssociatedItem,
                         templateData: TemplateData?,
                         jsonObject: JsonObject?,
                         expandable: Boolean,
                         kvStore: StorageBackend) : RenderableCard(
        templateData,
        jsonObject,
        associatedItem.uniquingId,
        expandable,
        associatedItem.type,
        kvStore) {

    /**
     * The home screen's name for the associated item's type.
     */
    fun getItemType(): String? = associatedItem.type

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as AssociatedItemCard
        if (associatedItem != other.associatedItem) return false
        return true
    }

    /**
     * Folds the item's hash into the base hash with the usual 31 multiplier, so cards equal under
     * equals also hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + associatedItem.hashCode()
        return result
    }
}
