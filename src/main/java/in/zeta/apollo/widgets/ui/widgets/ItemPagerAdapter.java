/*
 * Backs a FragmentStatePagerAdapter with a list of FragmentFactory items, creating a fresh
 * fragment for a position whenever the pager asks. getItemPosition looks up the pager's object in
 * that list and returns its index, or POSITION_NONE so the pager drops pages it cannot find.
 * addItem and clearItems change only the list.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import in.zeta.apollo.widgets.fragment.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter.
 * This uses {@link FragmentFactory} to create fragments as well as to detect if they change.
 */
public class ItemPagerAdapter extends FragmentStatePagerAdapter {

  private final List<FragmentFactory> itemList = new ArrayList<>();

  public ItemPagerAdapter(final FragmentManager fm) {
    super(fm);
  }

  @Override
  public Fragment getItem(int position) {
    return itemList.get(position).createFragment();
  }

  @Override
  public int getCount() {
    return itemList.size();
  }

  @Override
  @SuppressWarnings("SuspiciousMethodCalls")
  public int getItemPosition(Object object) {
    // indexOf matches with equals between the object the pager hands in and the stored factories.
    int indexOf = itemList.indexOf(object);
    return indexOf == -1 ? POSITION_NONE : indexOf;
  }

  public void addItem(FragmentFactory item) {
    itemList.add(item);
  }

  public void clearItems() {
    itemList.clear();
  }
}
