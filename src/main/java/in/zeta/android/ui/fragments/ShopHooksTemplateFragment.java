/*
 * Shows a shops section built from a server-side template, falling back to an error text when it
 * cannot be built. `onCreateView` injects services and binds views. Each call to `onVisible`
 * rebuilds the template through `createTemplateView`. That method removes the previous view, finds
 * the template by id and creates a new `ZetletView`. It then asynchronously fetches shop hooks
 * followed by categories and merges them into the app data. Finally it injects that data, renders
 * it and adds the view to the container. The future's result decides whether the template or the
 * error text is shown. `templateRootView` is shared state replaced on every rebuild. An identity
 * check makes late results from a replaced view do nothing.
 */
package in.zeta.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.w.ZappsCategory;
import in.apollo.android.zapps.shophook.ShopHookRepository;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.ui.base.BaseLazyFragment;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.JsonMerger;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.ShopHooksBinding;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.apollo.communication.inbox.ui.DrawerController;

import java.util.List;

import javax.inject.Inject;

public class ShopHooksTemplateFragment extends
    BaseLazyFragment<ShopHooksBinding> {

  /**
   * Used both to look up the template and to tag errors reported by the template view.
   */
  private static final String SHOPS_TEMPLATE_ID = "shopsTab";

  private static final String DEFAULT_STATE_NAME = "default";

  /**
   * One shared instance converts the fetched lists into JSON trees.
   */
  private static final Gson gson = new Gson();

  /**
   * One params object is reused for every `addView`, filling the container in both directions.
   */
  private static final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

  public static final String DEEPLINKING_AUTHORITY = "zapps";

  @BindView(R.id.shops_template_container)
  LinearLayout shopsTemplateContainer;

  @BindView(R.id.error_text)
  TextView errorTextTv;

  @Inject
  TemplateService templateService;

  @Inject
  ZetletService zetletService;

  @Inject
  ShopHookRepository shopHooksService;

  @Inject
  AppDataStore appDataProvider;

  @Inject
  TemplateErrorReporter templateErrorLogger;

  /**
   * Null until the first successful creation, then replaced on every rebuild. Callbacks compare it
   * by identity to drop stale work.
   */
  private ZetletView templateRootView;

  @Override
  protected int getBindingVariable() {
    return 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView;
    // Inflated without attaching to `container`; the caller attaches the returned root.
    rootView = bindView(inflater, R.layout.fragment_shop_hooks_template, container, false);

    // Injection must run before any injected service is used. `ButterKnife.bind` must run before
    // `showTemplateView`, which dereferences `errorTextTv`.
    ZetaApplication.getComponent(getContext()).inject(this);
    ButterKnife.bind(this, rootView);

    // Hides the error text. A template view is made visible only if one survives from an earlier
    // build.
    showTemplateView();
    return rootView;
  }

  @Override
  public void onVisible() {
    // The template is rebuilt every time the fragment becomes visible. On failure the error view
    // is shown.
    FutureTimeouts.addCallback(
        createTemplateView(),
        new FutureCallback<Boolean>() {
          @Override
          public void onSuccess(Boolean result) {
            // False covers a missing template, a null view, or any exception caught while creating
            // the view.
            if (result) {
              showTemplateView();
            } else {
              showErrorView();
            }
          }

          @Override
          public void onFailure(Throwable t) {
            timber.log.Timber.w(t,"Templating of shops failed ");
            showErrorView();
          }
        }
    );
  }

  /**
   * Null check needed because no template may have been created yet, or creation may have returned
   * null.
   */
  private void showTemplateView(){
    if (templateRootView != null) {
      templateRootView.setVisibility(View.VISIBLE);
    }
    errorTextTv.setVisibility(View.GONE);
  }

  private void showErrorView(){
    if (templateRootView != null) {
      templateRootView.setVisibility(View.GONE);
    }
    errorTextTv.setVisibility(View.VISIBLE);
  }

  private ListenableFuture<Boolean> createTemplateView() {
    if (StringHelper.isNullOrEmpty(SHOPS_TEMPLATE_ID)) {
      timber.log.Timber.d("Shops template ID is null/empty");
      return Futures.immediateFuture(false);
    }

    try {
      // The old view is removed before a new one is made, so the container never holds two. The
      // new view is only added later, in `attachTemplate`, once data arrives.
      if (templateRootView != null) {
        shopsTemplateContainer.removeView(templateRootView);
      }

      // A null result ends the build with false and no view attached.
      final TemplateData templateData = templateService.findTemplate(SHOPS_TEMPLATE_ID);

      if (templateData == null) {
        timber.log.Timber.d("Shops template wrapper is null");
        return Futures.immediateFuture(false);
      }

      // Created synchronously on the calling thread. Anything thrown here, or earlier in the try
      // block, lands in the catch below.
      templateRootView = zetletService.createZetletView(getContext(), templateData.getTemplate());

      if (templateRootView == null) {
        timber.log.Timber.d("Shops template root view is null");
        return Futures.immediateFuture(false);
      }
      // Errors raised inside the view are reported under the template id. The handler is cleared
      // in `onDestroyView`.
      templateRootView.setExceptionHandler(e -> templateErrorLogger.reportError(SHOPS_TEMPLATE_ID, e));
      // Runs once both fetches complete. Data is injected into the view before attachTemplate
      // renders it and adds it to the container. A view already replaced by a later call is
      // left out, so the later call decides what is shown.
      final ZetletView view = templateRootView;
      return Futures.transform(
          buildShopHooksData(),
          wrapperObject -> {
            if (view != templateRootView) {
              return true;
            }
            view.addDataToInject(wrapperObject);
            return attachTemplate(templateData, wrapperObject);
          },
          ExecutorProvider.getExecutor()
      );
    } catch (Exception e) {
      // Only synchronous setup failures end up here, and they become false below. Failures of the
      // fetch futures instead reach `onFailure` in `onVisible`.
      timber.log.Timber.w(e,"Shops template Exception occured in addTemplatedView");
    }

    return Futures.immediateFuture(false);
  }

  /**
   * Renders the data template with the merged object into `templateRootView` and then adds it. The
   * caller's identity check has just matched that field to the view it created. Returns true
   * whenever rendering does not throw.
   */
  private boolean attachTemplate(final TemplateData templateData, JsonObject wrapperObject) {
    zetletService.renderTemplate(templateRootView, templateData.getDataTemplate(), wrapperObject);
    shopsTemplateContainer.addView(templateRootView, lp);
    return true;
  }

  /**
   * Hook and category fetches run one after the other, not in parallel. If either fails, the
   * returned future fails. The two keys are added to the object returned by `JsonMerger.deepCopy`,
   * not to the `getAllData` result directly. The result holds every app-data key plus `shophooks`
   * and `shophooksCategory` arrays. If a fetched list is null, Gson gives JsonNull and
   * `getAsJsonArray` throws, which fails the future.
   */
  private ListenableFuture<JsonObject> buildShopHooksData() {
    final JsonObject wrapperObject = JsonMerger.deepCopy(appDataProvider.getAllData());
    return Futures.transformAsync(
        shopHooksService.getShopHooks(),
        shopHooks -> Futures.transform(
            shopHooksService.getZappsCategories(),
            (List<ZappsCategory> zappsCategories) -> {
              wrapperObject.add("shophooks", gson.toJsonTree(shopHooks).getAsJsonArray());
              wrapperObject.add("shophooksCategory", gson.toJsonTree(zappsCategories).getAsJsonArray());
              return wrapperObject;
            }
            )
    );
  }

  @OnClick(R.id.shops_template_hamburger_icon)
  protected void toggleHamburgerMenu() {
    // Opens or closes the drawer only when the host activity implements DrawerController;
    // otherwise the click does nothing.
    if (getActivity() instanceof DrawerController) {
      ((DrawerController) getActivity()).toggleDrawer();
    }
  }

  /**
   * Reports the simple class name, `ShopHooksTemplateFragment`, as the analytics screen name.
   */
  @Override
  protected String getAnalyticsName() {
    return ShopHooksTemplateFragment.class.getSimpleName();
  }

  /**
   * Detaches the error handler before the view hierarchy is torn down. The `templateRootView`
   * reference itself is kept until the next rebuild replaces it.
   */
  @Override
  public void onDestroyView() {
    if (templateRootView != null) {
      templateRootView.clearExceptionHandler();
    }
    super.onDestroyView();
  }
}
