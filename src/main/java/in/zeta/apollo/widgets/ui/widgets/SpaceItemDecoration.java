/*
 * Adds a fixed gap of space pixels below every RecyclerView item, the last one included, by
 * setting only the bottom offset.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

  private int space;

  public SpaceItemDecoration(int space) {
    this.space = space;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    outRect.bottom = space;
  }
}
