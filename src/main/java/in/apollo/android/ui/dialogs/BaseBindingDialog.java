/*
 * Base for DialogFragments whose layouts are bound to a shared BindingViewModel. onCreate pulls
 * the theme manager, string supplier and view model from the dependency subcomponent. It then
 * recolours the dialog's status and navigation bars whenever the view model's colours change.
 * Subclasses call bindView from onCreateView to inflate a layout wired to that view model, and
 * onActivityCreated handles the case where no dialog exists.
 */
package in.apollo.android.ui.dialogs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.apollo.android.SubcomponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.android.commons.util.StringSupplier;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

public abstract class BaseBindingDialog<T extends ViewDataBinding> extends DialogFragment {


  private T viewDataBinding;
  public ThemeConfigManager2 themeManager;
  public StringSupplier countryCodeProvider;
  public BindingViewModel bindingViewModel;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    themeManager =
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getThemeConfig();
    countryCodeProvider =
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getCommonsUtil();
    bindingViewModel = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getBindingViewModel();
    // The observer is tied to this fragment's lifecycle, so it stops when the fragment is
    // destroyed; the colour pair is passed status bar first, navigation bar second.
    bindingViewModel.getColorData().observe(this, colors -> {
      int[] colorSet = {colors.getStatusBarColor(), colors.getNavigationBarColor()};
      DrawableUtils.setStatusAndNavigationBarColors(getDialog().getWindow(), colorSet);
    });
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setBackButtonBehaviour();
  }

  /**
   * Returns the root of a data-bound layout whose getBindingVariable() variable holds
   * bindingViewModel, with pending bindings applied at once. When DataBindingUtil.inflate yields
   * null, as it does for a layout without data binding, the layout is inflated plainly and
   * viewDataBinding stays null.
   */
  protected View bindView(LayoutInflater inflater, @LayoutRes int layoutId, @Nullable ViewGroup container, boolean attachToRoot) {
    viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, attachToRoot);
    if (viewDataBinding != null) {
      viewDataBinding.setVariable(getBindingVariable(), bindingViewModel);
      viewDataBinding.setLifecycleOwner(this);
      viewDataBinding.executePendingBindings();
      return viewDataBinding.getRoot();
    } else {
      return inflater.inflate(layoutId, container, attachToRoot);
    }
  }

  /**
   * Subclasses override this with the id of the layout variable that should receive
   * bindingViewModel; setVariable's boolean result is ignored, so an id the layout lacks leaves
   * the view model unbound without error.
   */
  protected int getBindingVariable(){
    return 0;
  }

  private void setBackButtonBehaviour() {
    if(getDialog() != null){
      // Returning false consumes no key, so back and other keys keep their default dialog
      // handling.
      getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
          return false;
        }
      });
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // With no dialog, the context is unwrapped through ContextWrappers to reach the host
    // FragmentActivity, which is finished. setShowsDialog(false) before the superclass call makes
    // DialogFragment skip the setup it would otherwise apply to the missing dialog.
    if (getDialog() == null) {
      Context baseContext = getContext();
      while (baseContext instanceof ContextWrapper && !(baseContext instanceof FragmentActivity)) {
        baseContext = ((ContextWrapper) baseContext).getBaseContext();
      }
      if (baseContext instanceof FragmentActivity) {
        ((FragmentActivity) baseContext).finish();
        setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
        return;
      }
      setShowsDialog(false);
    }
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();

  }


}
