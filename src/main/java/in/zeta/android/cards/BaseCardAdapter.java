/*
 * Lets RecyclerView see only part of the data. While confined, the count is the smaller of the
 * data size and an initial display count. Revealing tells RecyclerView which rows appear.
 * Subclasses supply the list through setItems and switch modes through confineViewSize and
 * revealAllItems.
 */
package in.zeta.android.cards;

import android.support.v7.widget.RecyclerView;

import java.util.List;

public abstract class BaseCardAdapter<T extends RecyclerView.ViewHolder, I> extends RecyclerView.Adapter<T> {
    private final int initialDisplayCount;
    private List<I> items;
    private boolean shouldConfineViewSize;

    BaseCardAdapter(boolean shouldConfineViewSize, int initialDisplayCount, List<I> items) {
        this.initialDisplayCount = initialDisplayCount;
        this.items = items;
        this.shouldConfineViewSize = shouldConfineViewSize;
    }

    @Override
    public int getItemCount() {
        // A negative initial count turns the cap off. For example, with 5 items and a count of 3,
        // the adapter reports 3 while confined.
        if (shouldConfineViewSize && initialDisplayCount > -1) {
            return Math.min(getDataSize(), initialDisplayCount);
        } else {
            return getDataSize();
        }
    }

    void confineViewSize() {
        shouldConfineViewSize = true;
    }

    void revealAllItems() {
        if (!shouldConfineViewSize) return;

        // This is read before the flag is cleared because getItemCount depends on the flag. With 3
        // shown of 5, the result is an insert of 2 rows at position 3.
        final int previousItemCount = getItemCount();
        final int newItemCount = getDataSize();

        shouldConfineViewSize = false;

        if (newItemCount > previousItemCount) {
            notifyItemRangeInserted(previousItemCount, newItemCount - previousItemCount);
        }
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    protected void setItems(List<I> items) {
        this.items = items;
    }
}
