/*
 * Tells DiffUtil how two card lists differ. Cards are the same item when their uniquing ids match.
 * Their contents count as unchanged only when both serialize to identical Gson JSON, so a change
 * to any serialized field causes a rebind.
 */
package in.zeta.android.cards;

import android.support.v7.util.DiffUtil;

import com.google.gson.Gson;

import java.util.List;

public class CardDiffCallback extends DiffUtil.Callback {
    private static final Gson GSON = new Gson();
    private List<AssociatedItemCard> oldList;
    private List<AssociatedItemCard> newList;


    public CardDiffCallback(List<AssociatedItemCard> oldList, List<AssociatedItemCard> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AssociatedItemCard oldCard = oldList.get(oldItemPosition);
        AssociatedItemCard newCard = newList.get(newItemPosition);

        if (oldCard == null && newCard == null) {
            return true;
        } else if (oldCard == null) {
            return false;
        }

        return oldCard.getUniquingId().equals(newCard.getUniquingId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Gson leaves out transient fields, so a card's key-value store takes no part in this
        // comparison.
        String oldCard = GSON.toJson(oldList.get(oldItemPosition));
        String newCard = GSON.toJson(newList.get(newItemPosition));

        if (oldCard == null && newCard == null) {
            return true;
        } else if (oldCard == null) {
            return false;
        }

        return oldCard.equals(newCard);
    }
}
