/*
 * Bottom-sheet counterpart of the binding base fragment. onCreate fetches the analytics tracker,
 * theme manager and binding view model from the dependency component and applies the bottom-sheet
 * style. bindView inflates through data binding when the layout supports it and binds the view
 * model under the id returned by getLayoutId. Subscriptions collected in disposables end in
 * onDestroyView.
 */
package in.apollo.android.ui.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.apollo.android.SubcomponentProvider;
import in.apollo.android.core.R;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public abstract class BaseBottomSheetDialog<T extends ViewDataBinding> extends BottomSheetDialogFragment {

    public AnalyticsTracker zetaAnalyticsManager;
    public ThemeConfigManager2 themeManager;
    protected final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public BindingViewModel bindingViewModel;
    private T viewDataBinding;

    /**
     * Its value is passed to setVariable as the binding variable id; the layout itself comes from
     * bindView's layoutId argument.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zetaAnalyticsManager = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getActivityComponent();
        themeManager = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getThemeConfig();
        bindingViewModel = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getBindingViewModel();
        // The style is set in onCreate, before the dialog is created, so it applies to the dialog
        // when it is built.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);

    }

    protected View bindView(LayoutInflater inflater, @LayoutRes int layoutId,
                            ViewGroup container, boolean attachToRoot) {

        // Returns null for a non-data-binding layout, and the plain inflater is used instead.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, attachToRoot);

        final View view;

        if (viewDataBinding != null) {
            viewDataBinding.setVariable(getLayoutId(), bindingViewModel);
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
    public void onDestroyView() {
        // dispose() leaves the composite disposed, so anything added to it later, for example
        // after the view is recreated, is disposed at once.
        disposables.dispose();
        super.onDestroyView();
    }
}
