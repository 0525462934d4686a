/*
 * Shows a view rendered from a template inside a screen with a toolbar; the screen fades in and
 * closes when the user touches outside it. onCreate injects the services, binds the views, styles
 * the window, reads the template id, title and JSON data from intent extras, then sets the toolbar
 * title and renders the template. Rendering looks up the template by id, builds a ZetletView from
 * it, fills it with the data and adds it to templateLayout. A missing input or failed lookup stops
 * rendering early and leaves the screen empty. The exception handler installed on the rendered
 * view reports errors by template id and is cleared in onDestroy.
 */
package in.zeta.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.databinding.ToolbarTemplateBinding;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class GenericTemplatedViewActivity extends BaseBindingActivity <ToolbarTemplateBinding> implements ZetletView.ActionHandler {
    public final static String ARG_TEMPLATE_ID = "templateId";
    public final static String ARG_ACTIVITY_TITLE = "title";
    public final static String ARG_TEMPLATE_DATA = "templateData";

    private String title;
    private String templateId;
    private JsonObject templateData;

    /**
     * Used only to parse the template data extra.
     */
    public final Gson gson = new Gson();

    @BindView(R.id.template_view)
    RelativeLayout templateLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.bg_view)
    ImageView bgView;

    @Inject
    ZetletService zetletService;
    @Inject
    TemplateService templateService;
    @Inject
    TemplateErrorReporter templateErrorLogger;

    /**
     * -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the rendered view takes the full width and the
     * height of its content.
     */
    private static final ViewGroup.LayoutParams matchWrapLayoutParams = new ViewGroup.LayoutParams(-1, -2);

    /**
     * Stays null until addTemplatedView creates the view; onDestroy checks it before clearing the
     * handler.
     */
    private ZetletView rootView;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZetaApplication.getComponent(this).inject(this);
        bindLayout(R.layout.generic_templated_view_activity);
        ButterKnife.bind(this);

        // setupWindow uses bgView, so it must follow ButterKnife.bind.
        setupWindow();
        readIntentExtras();
        setupViews();
    }

    private void readIntentExtras() {
        // A missing extra gives a null string, and Gson returns null for it. addTemplatedView
        // then stops early.
        templateData = gson.fromJson(getIntent().getStringExtra(ARG_TEMPLATE_DATA), JsonObject.class);
        templateId = getIntent().getStringExtra(ARG_TEMPLATE_ID);
        title = getIntent().getStringExtra(ARG_ACTIVITY_TITLE);
    }

    private void setupWindow() {
        bgView.setImageResource(R.drawable.bg_gradient_v3);
        // The fade animation style is set on the window attributes, and
        // setFinishOnTouchOutside(true) finishes the activity when a touch lands outside its
        // window.
        getWindow().getAttributes().windowAnimations = R.style.FadeInDialogAnimation;
        setFinishOnTouchOutside(true);
    }

    private void setupViews() {
        setupToolbar();
        addTemplatedView();
    }

    private void setupToolbar() {
        // title is null when the extra is absent, which leaves the toolbar title empty.
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setDisplayShowTitleEnabled(false);
    }

    private void addTemplatedView() {
        if (templateData == null) {
            Timber.d(new IllegalStateException("Null Template data"), "Cannot add templated view");
            return;
        }
        if (StringHelper.isBlank(templateId)) {
            Timber.d(new IllegalStateException("Null or empty Template id"), "Cannot add templated view");
            return;
        }

        final TemplateData template = templateService.findTemplate(templateId);
        if (template == null) {
            return;
        }
        rootView = zetletService.createZetletView(this, template.getTemplate());
        if (rootView == null) {
            Timber.e("Template not found: " + templateId);
            return;
        }
        // The handler captures templateId, so each error report names the template that failed.
        rootView.setExceptionHandler(exception -> templateErrorLogger.reportError(templateId, exception));
        // Renders the template's data template with the intent's data before the view is attached,
        // so it enters the layout already filled.
        zetletService.renderTemplate(rootView, template.getDataTemplate(), templateData);
        templateLayout.addView(rootView, matchWrapLayoutParams);
    }

    @Override
    public boolean handleActions(List<ZetletAction> actions) {
        Timber.d("On handle actions called with actions: " + Arrays.toString(actions.toArray()));
        TextStyleUtils.findAction(actions, "tap");
        return false;
    }

    @Override
    protected void onDestroy() {
        // rootView stays null when rendering stopped early, hence the check.
        if (rootView != null) {
            rootView.clearExceptionHandler();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The careful-use alert appears on every resume while more than one display is reported.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
