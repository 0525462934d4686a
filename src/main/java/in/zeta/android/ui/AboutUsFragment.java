/*
 * Shows the about content under its own toolbar. onCreateView injects the connector and theme
 * model, inflates the layout, caches its views, fills the content from the connector's config,
 * then styles the toolbar and background. Links tapped in the content go to a handler that asks
 * the connector for an intent and starts it. A missing config finishes the host activity with a
 * toast.
 */
package in.zeta.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.apollo.android.ui.base.BaseBindingFragment;
import in.zeta.android.R;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.component.UiComponentProvider;
import in.zeta.android.ui.about.AboutInfo;
import in.zeta.android.ui.about2.AboutView;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.workflow.manager.WorkFlowManager;

import javax.inject.Inject;

public class AboutUsFragment extends BaseBindingFragment {

    private final static int INVALID_SCROLL_RANGE = -1;


    @Inject
    AboutUsConnector aboutUsConnector;

    @Inject
    BindingViewModel bindingViewModel;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private View aboutUsContainer;

    /**
     * AboutView calls this for a tapped URL. The activity starts only when the connector returns a
     * non-null intent that lacks the WorkFlowManager.STATE_SUCCESFULLY_COMPLETED extra.
     */
    private AboutView.AboutUsUrlHandler aboutUsInternalUrlHandler = new AboutView.AboutUsUrlHandler() {
        @Override
        public void handleUrl(Context context, String url) {
            Intent intent = aboutUsConnector.createIntent(context, url);
            if (intent != null && !intent.hasExtra(WorkFlowManager.STATE_SUCCESFULLY_COMPLETED)) {
                startActivity(intent);
            }
        }
    };


    /**
     * Injection must come first, because setupContent reads aboutUsConnector and the setup methods
     * read bindingViewModel. The application context must implement UiComponentProvider or the
     * cast throws. findViews must run before the setup calls, which use its cached fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        ((UiComponentProvider) getActivity().getApplicationContext())
                .createSubcomponent().inject(this);

        View view = inflater.inflate(R.layout.fragment_about_us, container, false);

        findViews(view);

        // On a null config setupContent finishes the activity but returns normally, so toolbar and
        // background setup still run.
        setupContent(aboutUsContainer);

        setupToolbar();
        setupBackground();

        return view;
    }

    /**
     * Installs the fragment's toolbar as the action bar, so the host must be an AppCompatActivity.
     * The default title is hidden because the text goes into the toolbar's own tv_toolbar_title
     * view.
     */
    private void setupToolbar() {

        ((TextView) toolbar.findViewById(R.id.tv_toolbar_title)).setText(getContext().getString(R.string.about_us));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        ActionBar bar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (bar != null) {
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
            // SRC_ATOP keeps the arrow's shape but paints it in the theme's toolbar icon colour.
            Drawable arrow = getResources().getDrawable(R.drawable.back_arrow);
            arrow.setColorFilter(bindingViewModel.getColorModel().getToolbarIconColor(), PorterDuff.Mode.SRC_ATOP);
            bar.setHomeAsUpIndicator(arrow);
        }
    }

    private void findViews(View view) {
        appBarLayout = (AppBarLayout) view.findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) view.findViewById(R.id.about_us_toolbar);
        aboutUsContainer = view.findViewById(R.id.about_us_container);
    }

    private void setupBackground() {
        aboutUsContainer.setBackground(bindingViewModel.getDrawableModel().getBackgroundDrawable());
    }

    private void setupContent(View view) {
        AboutInfo aboutInfo = aboutUsConnector.getAboutUsConfig();
        if(aboutInfo == null){
            timber.log.Timber.wtf("something if wrong. About us config is null here");
            UiUtils.showShortToast(getActivity(), R.string.something_went_wrong);
            getActivity().finish();
            return;
        }

        AboutView aboutView = new AboutView(view);
        aboutView.setAboutInfo(getActivity(), aboutInfo);
        aboutView.setAboutUsInternalUrlHandler(aboutUsInternalUrlHandler);
    }

    @Override
    protected String getAnalyticsName() {
        return "AboutUsPage";
    }
}
