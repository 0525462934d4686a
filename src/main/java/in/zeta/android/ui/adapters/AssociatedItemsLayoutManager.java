/*
 * Adds lookups to a LinearLayoutManager that return the laid-out item views on either side of an
 * adapter position, limited to the visible range.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AssociatedItemsLayoutManager extends LinearLayoutManager {
  public AssociatedItemsLayoutManager(Context context)
  {
    super(context);
  }

  /**
   * Collects views from the first visible position up to, but not including, position. For
   * example, first visible 3 and position 6 give the views at 3, 4 and 5, and the list is empty
   * when position is at or before the first visible item.
   */
  public List<View> getViewsBefore(int position) {
    int firstVisible = findFirstVisibleItemPosition();
    List<View> viewsBefore = new ArrayList<>();
    while(firstVisible < position) {
      viewsBefore.add(findViewByPosition(firstVisible)) ;
      firstVisible++;
    }
    return viewsBefore;
  }

  /**
   * Walks from position + 1 up to and including the last visible position. For example, position 6
   * with last visible 9 gives the views at 7, 8 and 9, and the list is empty when position is the
   * last visible item or later.
   */
  public List<View> getViewsAfter(int position) {
    int lastVisible =  findLastVisibleItemPosition();
    List<View> viewsAfter = new ArrayList<>();
    int index = position + 1;
    while(index<=lastVisible) {
      viewsAfter.add(findViewByPosition(index));
      index++;
    }
    return viewsAfter;
  }
}
