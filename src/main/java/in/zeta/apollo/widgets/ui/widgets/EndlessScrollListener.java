package in.zeta.apollo.widgets.ui.widgets;

import android.widget.AbsListView;

/**
 * Calls onLoadMore when scrolling comes within visibleThreshold items of the end. Further triggers
 * are ignored until the item count grows or finishLoading() is called.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

  // The minimum amount of items to have below your current scroll position before loading more.
  private int visibleThreshold = 5;
  // The current offset index of data you have loaded
  private int currentPage = 0;
  // The total number of items in the dataset after the last load
  private int previousTotalItemCount = 0;
  // True if we are still waiting for the last set of data to load.
  private boolean loading = true;
  // Sets the starting page index
  private int startingPageIndex = 0;

  public EndlessScrollListener() {
  }

  public EndlessScrollListener(int visibleThreshold) {
    this.visibleThreshold = visibleThreshold;
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                       int totalItemCount) {
    // If the total item count has dropped below the previous one, assume the
    // list is invalidated and should be reset back to initial state
    if (totalItemCount < previousTotalItemCount) {
      this.currentPage = this.startingPageIndex;
      this.previousTotalItemCount = totalItemCount;
      // Only an empty list re-arms loading. A shrunk, non-empty list keeps its current loading
      // state.
      if (totalItemCount == 0) {
        this.loading = true;
      }
    }
    // If it's still loading, we check to see if the dataset count has
    // changed, if so we conclude it has finished loading and update the current page
    // number and total item count.
    if (loading && (totalItemCount > previousTotalItemCount)) {
      loading = false;
      previousTotalItemCount = totalItemCount;
      currentPage++;
    }

    // If it isn't currently loading, we check to see if we have breached
    // the visibleThreshold and need to reload more data.
    // If we do need to reload some more data, we execute onLoadMore to fetch the data.
    if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + this.visibleThreshold)) {
      loading = true;
      onLoadMore(currentPage + 1, totalItemCount);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  public abstract void onLoadMore(int page, int totalItemsCount);

  /** Inform the listener that syncing/loading is complete, and it can load more items when needed. */
  public void finishLoading() {
    // This does not change previousTotalItemCount. A later count increase is still treated as a
    // finished load.
    this.loading = false;
  }
}
