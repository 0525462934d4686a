/*
 * A RecyclerView that swaps visibility with a separate empty view. Whenever the adapter, the empty
 * view or the adapter's contents change, it checks the item count. It shows the empty view and
 * hides itself when the count is zero, and does the reverse otherwise. One observer is moved from
 * the old adapter to the new one, so only the current adapter drives the toggle.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewWithEmptyViewSupport extends RecyclerView {
  /**
   * This field is null until setEmptyView is called. While it is null, visibility is never
   * changed.
   */
  View emptyView;

  /**
   * Only full changes, range insertions and range removals refresh the empty view. Moves and item
   * changes leave it as it was.
   */
  final AdapterDataObserver observer = new AdapterDataObserver() {
    @Override
    public void onChanged() {
      super.onChanged();
      updateEmptyView();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      updateEmptyView();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
      updateEmptyView();
    }
  };

  public RecyclerViewWithEmptyViewSupport(Context context) {
    super(context);
  }

  public RecyclerViewWithEmptyViewSupport(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RecyclerViewWithEmptyViewSupport(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Both the empty view and an adapter are required; with either missing, neither view's
   * visibility changes. For example, an adapter with 0 items shows the empty view and sets this
   * list GONE, while 3 items do the reverse.
   */
  void updateEmptyView() {
    if (emptyView != null && getAdapter() != null) {
      final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
      emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
      setVisibility(emptyViewVisible ? GONE : VISIBLE);
    }
  }

  @Override
  public void setAdapter(Adapter adapter) {
    // The observer is unregistered from the previous adapter first, so later changes there no
    // longer toggle these views. Passing null detaches without registering anything, and the
    // following update then does nothing.
    final Adapter oldAdapter = getAdapter();
    if (oldAdapter != null) {
      oldAdapter.unregisterAdapterDataObserver(observer);
    }
    super.setAdapter(adapter);
    if (adapter != null) {
      adapter.registerAdapterDataObserver(observer);
    }

    updateEmptyView();
  }

  /**
   * The empty view can be set before or after the adapter. If an adapter already exists,
   * visibility is corrected immediately. Passing null leaves both views as they were.
   */
  public void setEmptyView(View emptyView) {
    this.emptyView = emptyView;
    updateEmptyView();
  }
}
