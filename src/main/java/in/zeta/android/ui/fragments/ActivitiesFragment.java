/*
 * Hosts a tab whose content is a template rendered at runtime into a container view. onCreateView
 * only injects and binds. Loading happens in onVisible, which rebuilds the view each time. The
 * rebuild removes the previous root view, looks up the template by a fixed ID and creates a
 * ZetletView from it. It then installs an exception handler, renders the view with all app data
 * and adds it to the container. A failed step, or an exception raised during rendering, swaps the
 * template for the error text. onDestroyView detaches that handler.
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

import com.google.gson.Gson;

import logging.core.Logger;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.ui.base.BaseLazyFragment;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.ActivitiesBinding;
import in.zeta.apollo.communication.inbox.ui.DrawerController;

import javax.inject.Inject;

public class ActivitiesFragment extends BaseLazyFragment<ActivitiesBinding> {

    public static final String DEEPLINKING_AUTHORITY = "activities";

    private static final String ACTIVITIES_TEMPLATE_ID = "activitiesTab_EN_UIVIEW";
    /**
     * One shared instance, filling the parent in both directions, is reused for every root view
     * added to the container.
     */
    private static final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    @BindView(R.id.activities_container)
    LinearLayout activitiesContainer;
    @BindView(R.id.error_text)
    TextView errorTextTv;

    @Inject
    ZetletService zetletService;

    @Inject
    TemplateService templateService;

    @Inject
    AppDataStore appDataProvider;

    @Inject
    Gson gson;

    @Inject
    TemplateErrorReporter templateErrorLogger;

    /**
     * The root view currently in the container; null until the first successful creation, and
     * replaced on every load.
     */
    private ZetletView templateRootView;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = bindView(inflater, R.layout.fragment_activities, container, false);
        ZetaApplication.getComponent(getContext()).inject(this);
        ButterKnife.bind(this, layout);
        // On first creation templateRootView is still null, so this only hides the error text.
        showTemplate();
        return layout;
    }

    private void showTemplate() {
        if (templateRootView != null) {
            templateRootView.setVisibility(View.VISIBLE);
        }
        errorTextTv.setVisibility(View.GONE);
    }

    private void showError() {
        if (templateRootView != null) {
            templateRootView.setVisibility(View.GONE);
        }
        errorTextTv.setVisibility(View.VISIBLE);
    }

    private Boolean loadTemplate() {
        // The ID is a non-blank constant, so as written this branch is not taken.
        if (StringHelper.isBlank(ACTIVITIES_TEMPLATE_ID)) {
            Logger.debug("Activities template ID is null/empty");
            return false;
        }

        // The old root view is removed before a new one is built, so repeated onVisible calls do
        // not stack copies in the container.
        if (templateRootView != null) {
            activitiesContainer.removeView(templateRootView);
        }

        // get template wrapper
        TemplateData tw = templateService.findTemplate(ACTIVITIES_TEMPLATE_ID);
        if (tw == null) {
            Logger.debug("Activities template wrapper is null");
            return false;
        }

        // create the root view from the template
        templateRootView = zetletService.createZetletView(getContext(), tw.getTemplate());
        if (templateRootView == null) {
            Logger.debug("Activities template root view is null");
            return false;
        }
        // An exception thrown while the template runs swaps it for the error text and reports it
        // under the template ID.
        templateRootView.setExceptionHandler(zetletException -> {
            showError();
            templateErrorLogger.reportError(ACTIVITIES_TEMPLATE_ID, zetletException);
        });

        // render data on `viewToBindOn`
        return renderTemplate(tw, templateRootView);
    }

    /**
     * Always returns true. It adds the templateRootView field, which is the same object as
     * viewToBindOn in the only call from loadTemplate.
     */
    private Boolean renderTemplate(final TemplateData tw, final ZetletView viewToBindOn) {
        zetletService.renderTemplate(viewToBindOn, tw.getDataTemplate(), appDataProvider.getAllData());
        activitiesContainer.addView(templateRootView, lp);
        return true;
    }

    @OnClick(R.id.activities_hamburger_icon)
    protected void toggleHamburgerMenu() {
        // The click does nothing unless the hosting activity implements DrawerController.
        if (getActivity() instanceof DrawerController)
            ((DrawerController) getActivity()).toggleDrawer();
    }

    @Override
    protected String getAnalyticsName() {
        return ActivitiesFragment.class.getSimpleName();
    }

    @Override
    public void onVisible() {
        showTemplate();
        // Visibility is reset first, so the error text shows only when this particular load fails.
        if (!loadTemplate()) {
            showError();
        }
    }

    @Override
    public void onDestroyView() {
        // The handler calls showError and the error reporter, so it is detached before the view
        // hierarchy is torn down.
        if (templateRootView != null) {
            templateRootView.clearExceptionHandler();
        }
        super.onDestroyView();
    }
}
