/*
 * Shows one page of an onboarding tour as a template view built from TourTemplates. Dependencies
 * are injected in onCreate, before onCreateView uses the template services. onCreateView picks the
 * payload for the ARG_PAGE index, builds the view, pushes the JSON from ARG_TEMPLATE_VALUES into
 * it and adds it to the bound layout. With no arguments, an out-of-range page or a null view, the
 * layout stays empty.
 */
package in.zeta.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.tour.TourTemplates;

import javax.inject.Inject;

public class OnBoardingTourFragment extends BaseBindingFragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String ARG_TEMPLATE_ID = "ARG_TEMPLATE_ID";
    public static final String ARG_TEMPLATE_VALUES = "ARG_TEMPLATE_VALUES";
    public static final String SCREEN = "ONBOARDING_TOUR";
    public static final String VIEW = "INBOX";

    /**
     * Bound layout that hosts the template view; its name differs from rootView only in the
     * capital V.
     */
    @BindView(R.id.root_view)
    RelativeLayout rootview;

    @Inject
    TemplateService templateService;
    @Inject
    ZetletService zetletService;
    @Inject
    TemplateErrorReporter templateErrorLogger;

    /**
     * Template view built in onCreateView; stays null if none was made.
     */
    private ZetletView rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject dependencies
        ZetaApplication.getComponent(getActivity()).inject(this);
    }

    @Override
    protected String getAnalyticsName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.zetlet_fragment, container, false);
        ButterKnife.bind(this, v);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a missing page shows the first payload.
            int page = arguments.getInt(ARG_PAGE);
            if (page < TourTemplates.SCREEN_PAYLOADS.length) {
                // The template is the same on every page; only the payload changes with the page
                // index.
                final TemplateData template = new TemplateData("static_app_tour_v2",TourTemplates.template,
                        TourTemplates.SCREEN_PAYLOADS[page],null,null,null,null);
                rootView = zetletService.createZetletView(getActivity(), template.getTemplate());
                if (rootView != null) {
                    // Runtime errors are reported under the fixed template ID
                    // "static_app_tour_v2".
                    rootView.setExceptionHandler(e -> templateErrorLogger.reportError("static_app_tour_v2", e));
                    // ARG_TEMPLATE_VALUES holds a JSON string, parsed here into the data the
                    // template binds to.
                    JsonObject data = (new Gson()).fromJson(arguments.getString(ARG_TEMPLATE_VALUES), JsonObject.class);
                    zetletService.updateData(rootView, data);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    rootview.addView(rootView, params);
                }
            }
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        // Detaches the reporting handler before the view is torn down.
        if (rootView != null) {
            rootView.clearExceptionHandler();
        }
        super.onDestroyView();
    }

}
