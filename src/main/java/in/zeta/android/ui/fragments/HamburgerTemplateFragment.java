/*
 * Shows a template-built menu inside a left navigation drawer, and falls back to an error text
 * when the menu can't be built. onCreateView injects dependencies, binds views and calls
 * refreshTemplate. refreshTemplate runs loadTemplate, which looks up the template by the injected
 * id, builds a view from it, wires its error and click handlers, renders it with all app data and
 * adds it to the container. The rendered view is kept in templateRootView and replaced on every
 * refresh. The host must call setDrawerLayout before any menu item is clicked, because the click
 * handler closes that drawer; the same layout also drives analytics events on open and close.
 */
package in.zeta.android.ui.fragments;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import logging.core.Logger;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.HamburgerErrorBinding;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.communication.inbox.ui.DrawerController;

import javax.inject.Inject;
import javax.inject.Named;

public class HamburgerTemplateFragment extends BaseBindingFragment<HamburgerErrorBinding> {

    /**
     * Shared by every instance; makes the rendered view fill the container in both directions.
     */
    private static final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Inject
    TemplateService templateService;

    @Inject
    ZetletService zetletService;

    @Inject
    AppDataStore appDataProvider;

    @Inject
    Gson gson;

    /**
     * Id of the template to show; a blank value makes loadTemplate fail at its first step, so the
     * error view appears.
     */
    @Inject
    @Named("hamburgerMenuTemplate")
    String hamburgerMenuTemplate;

    /**
     * Set only through setDrawerLayout, and null until the host calls it.
     */
    private DrawerLayout drawerLayout;

    @BindView(R.id.hamburger_template_container)
    LinearLayout hamburgerTemplateContainer;

    @BindView(R.id.hamburger_error_tv)
    TextView errorTv;

    @Inject
    TemplateErrorReporter templateErrorLogger;

    /**
     * View built from the last loaded template, or null if building it failed; each refresh
     * detaches the old view before replacing it.
     */
    private ZetletView templateRootView;

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.fragment_hamburger_template, container, false);
        // Injection has to come before the template is loaded below, since loadTemplate reads the
        // injected services and id.
        ZetaApplication.getComponent(getContext()).inject(this);
        ButterKnife.bind(this, view);
        // Starts with the template visible and the error text hidden; refreshTemplate then sets
        // the final state.
        showTemplateView();
        refreshTemplate();
        setupDrawerToggle();
        return view;
    }

    private void refreshTemplate() {
        if (loadTemplate()) {
            showTemplateView();
        } else {
            showErrorView();
        }
    }

    private void showTemplateView() {
        // The visibility change is posted to the UI executor instead of being applied in place, so
        // it may run after this method returns.
        ExecutorProvider.getUiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (templateRootView != null) {
                    templateRootView.setVisibility(View.VISIBLE);
                }
                errorTv.setVisibility(View.GONE);
            }
        });
    }

    private void showErrorView() {
        ExecutorProvider.getUiExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (templateRootView != null) {
                    templateRootView.setVisibility(View.GONE);
                }
                errorTv.setVisibility(View.VISIBLE);
                Logger.error("Unable to render hamburger template");
            }
        });
    }

    /**
     * Returns false at the first step that yields nothing (blank id, no template data, no view);
     * otherwise it returns attachTemplate's result, which is always true. The old view is removed
     * from its parent first because ViewGroup.addView throws for a child that already has a
     * parent.
     */
    private Boolean loadTemplate() {
        if (StringHelper.isBlank(hamburgerMenuTemplate)) {
            Logger.warn("Hamburger template ID is null/empty");
            return false;
        }

        //Remove template from view before rendering a new template
        if (templateRootView != null && templateRootView.getParent() != null) {
            ((ViewGroup) templateRootView.getParent()).removeView(templateRootView);
        }

        TemplateData templateData = templateService.findTemplate(hamburgerMenuTemplate);
        if (templateData == null) {
            Logger.warn("Hamburger template wrapper is null");
            return false;
        }

        // The field is overwritten here, so a null result also leaves templateRootView null, which
        // the null checks in the show methods handle.
        templateRootView = zetletService.createZetletView(getContext(), templateData.getTemplate());
        if (templateRootView == null) {
            Logger.warn("Hamburger template root view is null");
            return false;
        }

        // Errors raised inside the rendered view are reported under this template's id until
        // onDestroyView clears the handler.
        templateRootView.setExceptionHandler(error -> templateErrorLogger.reportError(templateData.getTemplateId(), error));
        // An item's click closes the drawer and declines, so the item's own actions (its link) still run.
        templateRootView.setElementActionHandler(actions -> {
            drawerLayout.closeDrawer(Gravity.LEFT);
            return false;
        });

        return attachTemplate(templateData, templateRootView);
    }

    /**
     * Renders the view with the template's data part and every entry from the app data store. It
     * then adds the field templateRootView with match-parent sizing; loadTemplate passes that same
     * view in as the argument.
     */
    private Boolean attachTemplate(final TemplateData templateData, final ZetletView templateInnerView) {
        zetletService.renderTemplate(templateInnerView, templateData.getDataTemplate(), appDataProvider.getAllData());
        hamburgerTemplateContainer.addView(templateRootView, lp);
        return true;
    }

    @Override
    protected String getAnalyticsName() {
        return HamburgerTemplateFragment.class.getSimpleName();
    }

    private void setupDrawerToggle() {
        // The two string resources serve as the toggle's open and close accessibility
        // descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, R.string.ok, R.string.cancel) {
            @Override
            public void onDrawerStateChanged(int newState) {
                // Each time the drawer enters settling while the left drawer is not reported open,
                // the template is rebuilt, so it renders against the app data current at that
                // moment.
                if (newState == DrawerLayout.STATE_SETTLING) {
                    if (drawerLayout != null) {
                        if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                            //Reload the template while the drawer is settling and the left drawer is not open.
                            refreshTemplate();
                        }
                    }
                }
            }
        };
        // Only a host activity that implements DrawerController receives the toggle, and with it
        // the settling-driven refresh.
        if (getActivity() instanceof DrawerController) {
            ((DrawerController) getActivity()).setDrawerToggle(toggle);
        }
    }

    /**
     * Stores the layout used by the item click handler and the toggle, and logs an analytics event
     * each time the drawer fully opens or fully closes.
     */
    public void setDrawerLayout(DrawerLayout drawerLayout, RelativeLayout drawerView) {

        this.drawerLayout = drawerLayout;
        this.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                zetaAnalyticsManager.logEvent("Hamburger_Expanded", null);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                zetaAnalyticsManager.logEvent("Hamburger_Closed", null);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing the handler drops its reference to the template data and error reporter before
        // the view is torn down; the null check covers a load that failed.
        if (templateRootView != null) {
            templateRootView.clearExceptionHandler();
        }
        super.onDestroyView();
    }
}
