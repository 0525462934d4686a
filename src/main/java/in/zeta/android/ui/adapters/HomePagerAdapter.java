/*
 * Backs a view pager with pages registered through addPage, keeping two parallel lists so that
 * page i and its title share index i. The count comes from the page list and titles come from the
 * title list. getItem, getFragmentAt and getPage all return the same stored page object.
 */
package in.zeta.android.ui.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import in.zeta.android.ui.activity.BindingPagerActivity;

import java.util.ArrayList;
import java.util.List;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    private final List<BindingPagerActivity> homeFragmentPages;
    private final List<String> homeFragmentPageTitle;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        homeFragmentPages = new ArrayList<>();
        homeFragmentPageTitle = new ArrayList<>();
    }

    /**
     * Both lists must be appended together; adding to only one would misalign titles with their
     * pages.
     */
    public void addPage(BindingPagerActivity pagerActivity, String pageTitle) {
        homeFragmentPages.add(pagerActivity);
        homeFragmentPageTitle.add(pageTitle);
    }

    @Override
    public int getCount() {
        return homeFragmentPages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPageTitleAt(position);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null instead of throwing for a position past the end, e.g. position 2 with two
        // pages gives 2 < 3.
        if (homeFragmentPages == null || homeFragmentPages.isEmpty() || homeFragmentPages.size() < (position + 1)) return null;
        return homeFragmentPages.get(position);
    }

    /**
     * Unlike getItem, an out-of-range position here throws from List.get.
     */
    public String getPageTitleAt(int position) {
        return homeFragmentPageTitle.get(position);
    }

    public Fragment getFragmentAt(int position) {
        return getItem(position);
    }

    public Fragment getPage(int position) {
        return getItem(position);
    }
}
