/*
 * Supplies RecyclerView item offsets so grid cells get the full configured spacing on the outer
 * edges and half of it between neighbours. getItemOffsets finds each item's span index and size,
 * either from GridLayoutManager params or, for other layouts, from position modulo spanCount. It
 * then sets left and right, adds top space only to items in the first lane, and always adds bottom
 * space. The end position of the first lane is cached in a field that persists across calls.
 */
package in.apollo.android.zetlet;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int rightSpace;
    private int topSpace;
    private int bottomSpace;
    private int spanCount;   // number of items displayed per horizontal lane
    /**
     * Stays -1 until an item is seen whose span ends exactly at spanCount; after that, only
     * positions up to this one get top space.
     */
    private int lastItemInFirstLane = -1;   // position of last item in first horizontal lane

    public GridSpacingDecoration(int left, int rightSpace, int topSpace, int bottomSpace) {
        this(left, rightSpace, topSpace, bottomSpace, 1);
    }

    public GridSpacingDecoration(int left, int rightSpace, int topSpace, int bottomSpace, int spanCount) {
        // Negative spacings are clamped to 0, while spanCount is stored as given; the
        // four-argument constructor passes 1.
        this.leftSpace = left >= 0 ? left : 0;
        this.rightSpace = rightSpace >= 0 ? rightSpace : 0;
        this.topSpace = topSpace >= 0 ? topSpace : 0;
        this.bottomSpace = bottomSpace >= 0 ? bottomSpace : 0;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        int position = params.getViewPosition();

        int spanSize;
        int spanIndex;
        if (params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gridParams = (GridLayoutManager.LayoutParams) params;
            spanSize = gridParams.getSpanSize();
            spanIndex = gridParams.getSpanIndex();
        } else {
            // Without grid params, every item is treated as taking one span.
            spanIndex = position % spanCount;
            spanSize = 1;
        }

        // A negative span index means the grid has not assigned a span yet, so such items get no
        // offsets at all.
        if (spanSize < 1 || spanIndex < 0) {
            return;
        }

        if (spanSize == spanCount) {
            outRect.left = leftSpace;
            outRect.right = rightSpace;
        } else {
            // With spanCount 3 and left and right both 10, span 0 gets left 10 and right 5, span 1
            // gets 5 and 5, and span 2 gets 5 and 10.
            if (spanIndex == 0) {
                outRect.left = leftSpace;
            }
            if (spanIndex == spanCount - 1) {
                outRect.right = rightSpace;
            }
            if (outRect.left == 0) {
                outRect.left = leftSpace / 2;
            }
            if (outRect.right == 0) {
                outRect.right = rightSpace / 2;
            }
        }

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean inFirstGroup = !(layoutManager instanceof GridLayoutManager)
                || ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanGroupIndex(position,
                        ((GridLayoutManager) layoutManager).getSpanCount()) == 0;
        // For spanCount 2 with single-span items, position 0 gets top space and leaves the cache
        // at -1. Position 1 ends at 2, so it is cached as 1, and from then on positions 0 and 1
        // get top space.
        if (inFirstGroup && position < spanCount && spanSize <= spanCount) {
            if (lastItemInFirstLane < 0) {
                lastItemInFirstLane = position + spanSize == spanCount ? position : lastItemInFirstLane;
                outRect.top = topSpace;
            } else if (position <= lastItemInFirstLane) {
                outRect.top = topSpace;
            }
        }
        outRect.bottom = bottomSpace;
    }
}
