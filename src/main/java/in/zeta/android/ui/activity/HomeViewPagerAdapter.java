/*
 * Feeds the home pager one fragment per HomeTab, building each fragment by reflection from the
 * tab's class and arguments. Tabs are appended with addTab, and live fragments are recorded by
 * position as the pager instantiates them. Tabs listed in tabsToCache skip destruction, so their
 * fragments stay registered and can still be fetched through getRegisteredFragment.
 */
package in.zeta.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

class HomeViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<HomeActivity.HomeTab> homeTabs = new ArrayList<>();
    private final List<HomeActivity.HomeTab> tabsToCache;
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    HomeViewPagerAdapter(final FragmentManager fm, final List<HomeActivity.HomeTab> tabsToCache) {
        super(fm);
        this.tabsToCache = tabsToCache;
    }

    List<HomeActivity.HomeTab> getHomeTabs() {
        return homeTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        try {
            // Reflection needs an accessible no-argument constructor on the tab's class. A tab
            // with no arguments still gets an empty Bundle.
            fragment = homeTabs.get(position).clazz.newInstance();
            Bundle args = homeTabs.get(position).getArgs();
            if (args == null) {
                args = new Bundle();
            }
            fragment.setArguments(args);
            return fragment;
        } catch (InstantiationException e) {
            Timber.d(e, "Could not instantiate HomeActivity - "
                    + homeTabs.get(position).clazz.getSimpleName());
        } catch (IllegalAccessException e) {
            Timber.d(e, "Illegal access in HomeActivity - "
                    + homeTabs.get(position).clazz.getSimpleName());
        }
        // Reached only after a reflection failure has been logged. A bad tab class therefore stops
        // the pager with an exception rather than handing it a null fragment.
        throw new RuntimeException("Cannot get item from HomeViewPagerAdapter");
    }

    @Override
    public int getCount() {
        return homeTabs.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    // Tabs listed in tabsToCache are kept alive instead of being destroyed.
    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        if (!tabsToCache.contains(homeTabs.get(position))) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(final Object object) {
        // indexOfValue searches linearly and compares by identity. Example: a fragment registered
        // at position 2 whose tab there changed from class A to class B yields POSITION_NONE, so
        // the pager rebuilds it.
        final int valueIdx = registeredFragments.indexOfValue((Fragment) object);
        final int key = valueIdx < 0 ? -1 : registeredFragments.keyAt(valueIdx);
        final int idx = key >= 0 && key < homeTabs.size()
                && homeTabs.get(key).clazz.equals(object.getClass()) ? key : -1;
        return idx == -1 ? POSITION_NONE : idx;
    }

    Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    void addTab(final HomeActivity.HomeTab homeTab) {
        homeTabs.add(homeTab);
    }
}
