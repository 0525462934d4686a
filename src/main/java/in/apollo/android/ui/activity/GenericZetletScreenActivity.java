/*
 * Renders a template screen, optionally under a navigation bar, from values passed as intent
 * extras. onCreate injects its services and reads the template id, extra template data and a JSON
 * config from the intent. It then configures the navigation bar, renders the template and applies
 * the back-button setting, in that order, since those steps read the parsed config. Rendering
 * merges the template data over a copy of the shared app data before handing it to the zetlet
 * view. Failing to find or build the template shows a toast and closes the screen.
 */
package in.apollo.android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import logging.core.Logger;

import in.apollo.android.AndroidResourceIds;
import in.apollo.android.core.R;
import in.apollo.android.di.AppComponentProvider;
import in.apollo.android.config.AppConfigManager;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TemplatingErrorReporter;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.StringHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GenericZetletScreenActivity  extends BaseBindingActivity {

    private static final Gson gson = new Gson();
    private static final String ARG_CONFIG = "ARG_CONFIG";
    private static final String FINISH_DEEPLINKING_AUTHORITY = "internalZetletAction";
    private static final String ARG_BACK_BUTTON = "disableHardwareBackButton";
    private static final String ARG_TYPE = "type";
    private static final String START_DEEPLINKING_AUTHORITY = "zetletScreen";
    private static final String ARG_TEMPLATE_ID = "templateID";
    private static final String ARG_VALUE = "value";
    private static final String ARG_LAUNCH_MODE = "launchMode";
    private static final Type LIST_STRING_TYPE = new TypeToken<List<String>>(){}.getType();
    private static final String DISMISS_ACTIVITY = "dismiss";
    private static final String ARG_TEMPLATE_DATA = "templateData";
    private static final String KEY_FINISH_ACTIVITY = "finish";
    private static final String ARG_ID = "id";
    /**
     * Maps launch-mode names to Intent flags; for example, "singleTask" maps to
     * FLAG_ACTIVITY_NEW_TASK and "clearTop" to FLAG_ACTIVITY_CLEAR_TOP.
     */
    private static final Map<String,Integer> launchModesMap = new HashMap<>();
    public static final String TITLE_KEY = "title";
    public static final String PRESENTATION_TYPE_KEY = "presentationType";
    public static final String ARG_NAVIGATION_BAR = "navigationBar";
    private static final String KEY_BACKGROUND_COLOR = "backgroundColor";
    private static final String KEY_SHOW_BACK = "showBack";
    public static final String ARG_DISPLAY_NAVIGATION_BAR = "showNavigationBar";

    /**
     * Set only by applyBackButtonConfig; while true, onBackPressed ignores the hardware back key.
     */
    private boolean disableHardwareBackButton = false;

    static {
        launchModesMap.put("singleTop", Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchModesMap.put("singleTask", Intent.FLAG_ACTIVITY_NEW_TASK);
        launchModesMap.put("broughtToFront", Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        launchModesMap.put("clearTask", Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchModesMap.put("clearTop", Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    private static List<String> launchModes = new ArrayList<>();

    @Inject
    AppDataStore appDataProvider;
    @Inject
    TemplateService templateService;
    @Inject
    ZetletService zetletService;
    @Inject
    TemplatingErrorReporter templateErrorLogger;
    @Inject
    AppConfigManager appConfigService;

    @BindView(R.id.generic_screen_container)
    ScrollView genericScreenHolder;

    @BindView(R.id.toolbar)
    Toolbar navigationBar;

    @BindView(R.id.header_title)
    TextView headerTitle;

    /**
     * Screen options parsed from the ARG_CONFIG extra; stays null when the extra is missing. Every
     * reader checks for null except applyNavigationBarColor, which runs only after
     * shouldShowNavigationBar has confirmed the config is set.
     */
    private JsonObject config;

    private ZetletView rootView;
    private JsonObject templateData;
    private String templateID;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(AndroidResourceIds.LayoutIds.generic_zetlet_screen);
        // Views must be bound and services injected before the intent is read, because the steps
        // below use both.
        ButterKnife.bind(this);
        ((AppComponentProvider) DependencyHolder.getDependencyComponent()).getAppComponent().inject(this);

        if (getIntent() == null) {
            handleLoadFailure();
        } else {
            // A ColorDrawable of 0 is fully transparent, so the window paints no background of its
            // own.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));

            Bundle bundle = getIntent().getExtras();

            // A missing bundle, or one carrying the "finish" key, closes the screen at once
            // without rendering anything.
            if (bundle != null && !bundle.containsKey(KEY_FINISH_ACTIVITY)) {

                if (bundle.containsKey(ARG_TEMPLATE_ID)) {
                    templateID = getIntent().getStringExtra(ARG_TEMPLATE_ID);
                    // Templates listed in the app config as capture-restricted get screenshots
                    // disabled before any content is drawn.
                    if (appConfigService.getScreenCaptureRestrictedTemplateIDs()
                            .contains(templateID)) {
                        disableScreenshots();
                    }
                }

                if (bundle.containsKey(ARG_TEMPLATE_DATA)) {
                    // Template data and config arrive as JSON strings and are parsed into objects;
                    // Gson throws here on a malformed string.
                    templateData = gson.fromJson(getIntent().getStringExtra(ARG_TEMPLATE_DATA), JsonObject.class);
                }

                if (bundle.containsKey(ARG_CONFIG)) {
                    config = gson.fromJson(getIntent().getStringExtra(ARG_CONFIG), JsonObject.class);
                }

                configureNavigationBar();

                renderTemplate();
                // This still runs when renderTemplate has already called finish after a load
                // failure.
                applyBackButtonConfig(config);

            } else {
                finish();
            }
        }
    }

    private void handleLoadFailure() {
        showLoadError();
        finish();
    }

    /**
     * Must run before any getSupportActionBar call in configureNavigationBar, because the action
     * bar exists only after the toolbar is installed. The built-in title is turned off because
     * headerTitle shows it instead.
     */
    private void setupActionBar() {
        setSupportActionBar(navigationBar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }
    private void configureNavigationBar() {
        // Nothing below runs when the config is null or does not set showNavigationBar to true.
        if(shouldShowNavigationBar()) {
            navigationBar.setVisibility(View.VISIBLE);
            setupActionBar();
            applyNavigationBarColor();

            // in presentation mode the up indicator shows the back arrow
            if (isPresentationMode()) {
                getSupportActionBar().setHomeAsUpIndicator(AndroidResourceIds.DrawableIds.back_arrow);
            }

            // Here shouldShowBack is true only when the config's showBack is "true", in any case.
            if (!shouldShowBack()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }

            headerTitle.setText(getHeaderTitle());
        }
    }

    private void applyNavigationBarColor() {
        // A navigationBar entry with a non-blank backgroundColor tints the toolbar with the color
        // model's primary color. An exception, for example when navigationBar is not a JSON object
        // or backgroundColor is not a primitive, is logged and the toolbar is left as it was.
        if(config.has(ARG_NAVIGATION_BAR)) {
            try {
                JsonObject navBarConfig = gson.fromJson(config.get(ARG_NAVIGATION_BAR), JsonObject.class);
                if (navBarConfig.has(KEY_BACKGROUND_COLOR) && !StringHelper.isBlank(navBarConfig.get(KEY_BACKGROUND_COLOR).getAsString())) {
                    navigationBar.setBackgroundColor(bindingViewModel.getColorModel().getPrimaryColor());
                }
            } catch (Exception e) {
                Logger.warn("Unable to set navigation bar color",e);
            }
        }
    }

    private boolean shouldShowNavigationBar() {
        // A missing config or a missing key gives false; otherwise the value's getAsBoolean result
        // decides.
        return config != null && config.has(ARG_DISPLAY_NAVIGATION_BAR) ? config.get(ARG_DISPLAY_NAVIGATION_BAR).getAsBoolean() : false;
    }


    private void renderTemplate() {

            // A template that cannot be found, or whose view cannot be created, ends the screen
            // through handleLoadFailure and skips the rest.
            TemplateData templateView = templateService.findTemplate(templateID);

            if(templateView == null) {
                handleLoadFailure();
                return;
            }

            rootView = zetletService.createZetletView(this, templateView.getTemplate());

            if(rootView == null) {
                handleLoadFailure();
                return;
            }

            // Works on a deep copy, so merging template data below never changes the store's
            // shared data.
            JsonObject appData = appDataProvider.getAllData().deepCopy();
            applyTemplateData(appData);

            rootView.addDataToInject(appData);

            // Errors raised while the view renders are reported together with this screen's
            // template id.
            rootView.setExceptionHandler(e -> {
                templateErrorLogger.reportTemplatingError(templateID, e);
            });
            rootView.setDataTemplate(templateView.getDataTemplate());

            zetletService.renderTemplate(rootView, templateView.getDataTemplate(), appData);
            // A ScrollView holds at most one direct child, so any previous content is removed
            // before the new root is added.
            genericScreenHolder.removeAllViews();

            genericScreenHolder.addView(rootView);
    }

    /**
     * Each key of the template data replaces the same key in appData. For example, {"a":1,"b":2}
     * merged with {"b":3} ends as {"a":1,"b":3}. Nothing changes when the extra was absent.
     */
    public void applyTemplateData(JsonObject appData) {
        if (templateData != null) {
            for (Map.Entry<String, JsonElement> entry : templateData.entrySet()) {
                appData.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Only "true" or "false", in any case, change the flag; any other string leaves it at its
     * current value, which starts as false.
     */
    private void applyBackButtonConfig(JsonObject config){
        if(config!= null && config.has(ARG_BACK_BUTTON)){
            String buttonPropertyValue = config.get(ARG_BACK_BUTTON).getAsString();
            if("true".equalsIgnoreCase(buttonPropertyValue)){
                disableHardwareBackButton = true;
            }else if("false".equalsIgnoreCase(buttonPropertyValue)){
                disableHardwareBackButton = false;
            }
        }
    }

    private void showLoadError() {
        Toast.makeText(
                getApplicationContext(),
                getResources().getString(AndroidResourceIds.StringIds.unable_to_load_template),
                Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed;
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button finishes directly, so it closes the screen even when
            // hardware back is disabled.
            finish();
            isConsumed = true;
        } else {
            isConsumed = super.onOptionsItemSelected(item);
        }
        return isConsumed;
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including one after a load failure, slides the screen down and uses no
        // enter animation for the screen beneath.
        overridePendingTransition(0, AndroidResourceIds.AnimIds.slide_down);
    }

    @Override
    public void onBackPressed() {
        if (!disableHardwareBackButton) {
            super.onBackPressed();
        }
    }

    public boolean isPresentationMode() {
        // True only when presentationType equals "PRESENT", ignoring case; a null config or a
        // missing key gives false.
        return config!= null && config.has(PRESENTATION_TYPE_KEY) ? isPresentationType(config.get(PRESENTATION_TYPE_KEY).getAsString()) : false;
    }

    public boolean shouldShowBack() {
        return config!=null && config.has(KEY_SHOW_BACK) && config.get(KEY_SHOW_BACK).getAsString().equalsIgnoreCase("true");
    }

    public boolean isPresentationType(String presentation) {
        return presentation != null && presentation.equalsIgnoreCase("PRESENT");
    }

    public String getHeaderTitle() {
        // Returns an empty string when no title is configured, which clears the header text.
        return config != null && config.has(TITLE_KEY) ? config.get(TITLE_KEY).getAsString() : "";
    }

    @Override
    protected void onDestroy() {
        if (rootView != null) {
            // Detaches the exception handler so the view no longer reports into this activity once
            // it is destroyed.
            rootView.clearExceptionHandler();
        }
        super.onDestroy();
    }
}
