// Stand-in for android.arch.paging (Paging 1.x is not served by any registry): a RecyclerView
// adapter over a PagedList. A new list is diffed against the shown one with the item callback,
// and pages appended to the shown list are announced as insertions.
package android.arch.paging;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PagedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> itemCallback;
    private PagedList<T> list;
    private int shownCount;
    private final Runnable onAppend = this::announceAppended;

    protected PagedListAdapter(DiffUtil.ItemCallback<T> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void submitList(final PagedList<T> newList) {
        if (newList == list) {
            return;
        }
        final List<T> oldItems = list == null ? Collections.<T>emptyList() : new ArrayList<>(list);
        if (list != null) {
            list.removeAppendListener(onAppend);
        }
        list = newList;
        shownCount = newList == null ? 0 : newList.size();
        if (newList != null) {
            newList.addAppendListener(onAppend);
        }
        final List<T> newItems = newList == null ? Collections.<T>emptyList() : new ArrayList<>(newList);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return itemCallback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return itemCallback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    public PagedList<T> getCurrentList() {
        return list;
    }

    protected T getItem(int position) {
        list.loadAround(position);
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return shownCount;
    }

    private void announceAppended() {
        int before = shownCount;
        shownCount = list.size();
        if (shownCount > before) {
            notifyItemRangeInserted(before, shownCount - before);
        }
    }
}
