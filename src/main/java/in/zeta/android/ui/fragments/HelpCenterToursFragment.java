/*
 * Shows a list of tutorial items chosen by the string stored under the context argument.
 * onCreateView binds views and injects dependencies. It then asks EducationItemProvider for the
 * items matching that context and passes them, together with four injected services, to
 * HelpTourAdapter.
 */
package in.zeta.android.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.HelpListBackgroundBinding;
import in.zeta.android.education.EducationItemProvider;
import in.zeta.android.education.EducationManager;
import in.zeta.android.ui.activity.BindingPagerActivity;
import in.zeta.android.ui.adapters.HelpTourAdapter;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;

import java.util.List;

import javax.inject.Inject;

public class HelpCenterToursFragment extends BindingPagerActivity<HelpListBackgroundBinding> {

    private static final String ANALYTICS_SCREEN_NAME = "HelpScreen_TutorialsList";
    @BindView(R.id.help_list_container)
    RecyclerView helpListContainer;
    @Inject
    CorpConfigManager corpConfigService;
    @Inject
    EducationManager educationService;
    @Inject
    EducationItemProvider educationItemsProvider;
    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    AnalyticsTracker zetaAnalyticsManager;

    /**
     * Arguments key read in onCreateView; the fragment must be created with an arguments bundle,
     * since getArguments() is dereferenced there without a check.
     */
    private static final String ARG_CONTEXT = "context";

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.fragment_help_center_tours, container, false);
        ButterKnife.bind(this, view);
        // Injection runs after view binding but before the provider and services are used below.
        ZetaApplication.getComponent(getContext()).inject(this);
        helpListContainer.setLayoutManager(new LinearLayoutManager(getContext()));
        // A bundle without this key makes getString return null, and that null is passed to the
        // provider unchanged.
        List educationItems = educationItemsProvider.getEducationItems(getArguments().getString(ARG_CONTEXT));
        helpListContainer.setAdapter(new HelpTourAdapter(educationItems, getContext(),
                gatekeeperService, educationService, corpConfigService, zetaAnalyticsManager));
        return view;
    }

    @Override
    protected String getScreenNameForAnalytics() {
        return ANALYTICS_SCREEN_NAME;
    }
}
