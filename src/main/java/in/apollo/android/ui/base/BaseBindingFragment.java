/*
 * Base fragment that fetches an analytics tracker, a theme manager and a shared binding view model
 * from the dependency component in onCreate, then inflates layouts through data binding with that
 * view model bound. Subclasses call bindView from onCreateView, after onCreate has set
 * bindingViewModel. Color data from the view model recolors the activity's status and navigation
 * bars whenever it changes. Subscriptions collected in disposables are cleared when the view is
 * destroyed.
 */
package in.apollo.android.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.apollo.android.SubcomponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {

    public AnalyticsTracker zetaAnalyticsManager;
    public ThemeConfigManager2 themeManager;
    protected final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public BindingViewModel bindingViewModel;
    private T viewDataBinding;

    /**
     * The returned id is the binding variable that receives bindingViewModel; subclasses override
     * it, for example with BR.config.
     */
    protected int getBindingVariable() {
        return 0;
    }

    protected abstract String getAnalyticsName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zetaAnalyticsManager = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getActivityComponent();
        themeManager = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getThemeConfig();
        bindingViewModel = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getBindingViewModel();
        // The observer is bound to this fragment's lifecycle; the colors go in the order status
        // bar first, then navigation bar.
        bindingViewModel.getColorData().observe(this, data -> {
            int[] colors = new int[]{data.getStatusBarColor(), data.getNavigationBarColor()};
            DrawableUtils.setStatusAndNavigationBarColors(getActivity().getWindow(), colors);
        });
    }

    protected View bindView(LayoutInflater inflater, @LayoutRes int layoutId,
                            ViewGroup container, boolean attachToRoot) {

        // DataBindingUtil.inflate returns null for a layout without a data-binding root, which
        // sends the call to the plain inflate branch.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, attachToRoot);

        final View view;

        if (viewDataBinding != null) {
            viewDataBinding.setVariable(getBindingVariable(), bindingViewModel);
            // The lifecycle owner lets LiveData in the view model refresh the views;
            // executePendingBindings applies the values before the root view is returned.
            viewDataBinding.setLifecycleOwner(this);
            viewDataBinding.executePendingBindings();
            view = viewDataBinding.getRoot();
        } else {
            view = inflater.inflate(layoutId, container, attachToRoot);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected String getScreenNameForAnalytics() {
        return getAnalyticsName();
    }

    @Override
    public void onDestroyView() {
        // clear(), not dispose(), keeps the composite usable, so subscriptions added after the
        // view is recreated still work.
        disposables.clear();
        super.onDestroyView();
    }
}
