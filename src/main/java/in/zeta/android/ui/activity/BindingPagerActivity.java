/*
 * An abstract binding base that reports its analytics name from its runtime class. It also offers
 * a helper that tracks a ViewPager's selected page. addPageListener registers a listener and then
 * posts a call that replays the current page into that listener.
 */
package in.zeta.android.ui.activity;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import in.apollo.android.ui.base.BaseBindingFragment;

public abstract class BindingPagerActivity<T extends ViewDataBinding> extends BaseBindingFragment<T> {
    public static void addPageListener(ViewPager pager, FragmentStatePagerAdapter adapter) {
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            private int mSelectedPage = -1;

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                this.mSelectedPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        pager.addOnPageChangeListener(pageListener);
        // The page is read now, not when the posted call runs, so the replayed page is the one
        // shown at registration.
        int currentItem = pager.getCurrentItem();
        // Report the page already shown as selected once the pager has been laid out.
        pager.post(() -> pageListener.onPageSelected(currentItem));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected String getAnalyticsName() {
        // A subclass named FooFragment reports "FooFragment".
        return getClass().getSimpleName();
    }
}
