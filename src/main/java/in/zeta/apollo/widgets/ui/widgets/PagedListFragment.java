package in.zeta.apollo.widgets.ui.widgets;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.apollo.widgets.ui.adapter.BaseViewHolderAdapter;

import java.util.List;

/**
 * An abstract list fragment capable of loading paginated data
 * A subclass needs to set a {@link DataProvider} in order to load any data.
 */
public abstract class PagedListFragment<M> extends ListFragment {

  /**
   * Tells the scroll listener to request the next page once within 5 items of the end.
   */
  private static final int VISIBLE_THRESHOLD = 5;

  private BaseViewHolderAdapter<M> adapter;
  private EndlessScrollListener infiniteScrollListener;
  private DataProvider<M> dataProvider;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Attaches a {@link BaseViewHolderAdapter} and a {@link DataProvider} to the list.
   * This will start loading initial data.
   *
   * @param listAdapter the adapter to use for the list
   * @param dataProvider the data provider to use for loading pages
   */
  public void setupList(final BaseViewHolderAdapter<M> listAdapter,
                        final DataProvider<M> dataProvider) {
    // The list view must already exist, since getListView() is used below. Calling this again
    // replaces the adapter, provider and listener.
    this.adapter = listAdapter;
    this.dataProvider = dataProvider;
    this.infiniteScrollListener = new EndlessScrollListener(VISIBLE_THRESHOLD) {
      @Override
      public void onLoadMore(int page, int totalItemsCount) {
        loadPage(false);
      }
    };
    // initiate data load
    loadPage(true);

    // install scroll listener to load data on scroll
    getListView().setOnScrollListener(infiniteScrollListener);
    setListAdapter(adapter);
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // do not show dividers
    getListView().setDivider(null);
  }

  /**
   * Loads the first or next page using the previously installed {@link DataProvider}.
   *
   * @param isHead whether or not to load the first page
   */
  private void loadPage(final boolean isHead) {
    if (canUpdateUi()) {
      ListenableFuture<List<M>> future;
      if (isHead) {
        future = dataProvider.loadFirstPage();
      } else {
        // The next page is keyed by the adapter's current last item, which is null when the
        // adapter is empty.
        future = dataProvider.loadNextPage(getLastItem());
      }
      FutureTimeouts.addCallback(future, new FutureCallback<List<M>>() {
        @Override
        public void onSuccess(final List<M> items) {
          // Success does not call finishLoading(). The listener leaves its loading state only when
          // the item count grows, so an empty page blocks further loads.
          updateList(items, isHead);
        }

        @Override
        public void onFailure(final Throwable t) {
          // Clears the loading flag so the next scroll near the end tries again.
          infiniteScrollListener.finishLoading();
          timber.log.Timber.w("Could not get items to show in list. Error is %s", t.getMessage());
        }
      });
    }
  }

  /**
   * Updates the list and notifies the adapter.
   *
   * @param items the items to add/replace
   * @param isHead whether to reset the collection with the given items
   */
  private void updateList(final List<M> items, final boolean isHead) {
    // Results that arrive once the fragment is detached or removed are dropped.
    if (canUpdateUi()) {
      // Notification is turned off so clear() and addAll() do not each notify. The single
      // notifyDataSetChanged() below covers both.
      adapter.setNotifyOnChange(false);
      if (isHead) {
        adapter.clear();
      }
      adapter.addAll(items);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Convenience method to get the last item from the adapter.
   *
   * @return the last item from the {@link BaseViewHolderAdapter} or null if the adapter has no items.
   */
  private M getLastItem() {
    return adapter.getCount() == 0 ? null : adapter.getItem(adapter.getCount() - 1);
  }

  /**
   * Convenience method to check if the list can currently be updated.
   *
   * @return true if the adapter is set, this fragment is {@link #isAdded()} to the activity and it
   *         has neither the {@link #isDetached()} nor the {@link #isRemoving()} state.
   */
  private boolean canUpdateUi() {
    // The adapter check covers the time before setupList() has run.
    return adapter != null && isAdded() && !isDetached() &&
        !isRemoving();
  }

  // ------------- supporting classes --------------------
  /**
   * An interface for providing list data.
   *
   * @param <M> the object type of one item in the list.
   */
  public interface DataProvider<M> {
    /**
     * Loads the first page of items.
     */
    ListenableFuture<List<M>> loadFirstPage();

    /**
     * Loads the page of items following the given last item.
     *
     * @param lastItem the last item from the previous page
     */
    ListenableFuture<List<M>> loadNextPage(final M lastItem);
  }
}
