/*
 * Hosts one template-driven screen whose template ID, template data and config arrive as JSON
 * strings in the launch intent, which createIntent and putDeepLinkExtras build from a deep link
 * URI. onCreate parses those extras into fields. setupNavigationBar then reads the config.
 * loadTemplate finds the template, builds a ZetletView, injects app data merged with the screen's
 * template data and renders it into the scroll container. readDisableBackButton decides how
 * hardware back behaves. A missing template or view shows a toast and finishes, and an intent
 * carrying only the finish extra closes the screen as soon as it is created.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Display;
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

import in.apollo.android.config.AppConfigManager;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.templates.HomeTemplateProvider;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.ui.model.TemplatePayload;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.RemoteConfigManager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import logging.core.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GenericZetletScreenActivity extends ZetaActivity {
    /**
     * These keys are used in three ways: as intent extras (templateData, templateID, ARG_CONFIG,
     * finish), as deep-link query parameters (id, type, value) and as config JSON keys
     * (disableHardwareBackButton, showBack, launchMode, with backgroundColor nested in the
     * navigationBar object); dismiss is the only id value treated as a close request.
     */
    private static final String ARG_TEMPLATE_DATA = "templateData";
    private static final String ARG_TEMPLATE_ID = "templateID";
    private static final String ARG_CONFIG = "ARG_CONFIG";
    private static final String ARG_ID = "id";
    private static final String ARG_TYPE = "type";
    private static final String ARG_VALUE = "value";
    private static final String ARG_BACK_BUTTON = "disableHardwareBackButton";
    private static final String DISMISS_ACTIVITY = "dismiss";
    private static final String KEY_BACKGROUND_COLOR = "backgroundColor";
    private static final String KEY_FINISH_ACTIVITY = "finish";
    private static final String KEY_SHOW_BACK = "showBack";
    private static final String ARG_LAUNCH_MODE = "launchMode";

    /**
     * One Gson instance serves every parse and serialize step, including the static intent
     * builders that run without an activity instance.
     */
    private static final Gson gson = new Gson();
    /**
     * Target type for reading launchMode as a list of names, whether it arrives as a JSON array or
     * as a string holding one.
     */
    private static final Type LIST_STRING_TYPE = new TypeToken<List<String>>() {}.getType();

    private static final String START_DEEPLINKING_AUTHORITY = "zetletScreen";
    private static final String FINISH_DEEPLINKING_AUTHORITY = "internalZetletAction";
    /**
     * Read only by applyLaunchModeFlags; a name absent from the map adds no flag.
     */
    private static final Map<String, Integer> launchModesMap = new HashMap<>();

    // Launch mode names accepted in the config, mapped to intent flags
    static {
        launchModesMap.put("singleTop", Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchModesMap.put("singleTask", Intent.FLAG_ACTIVITY_NEW_TASK);
        launchModesMap.put("broughtToFront", Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        launchModesMap.put("clearTask", Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchModesMap.put("clearTop", Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * The title, presentationType and showNavigationBar keys are read from the config object,
     * while navigationBar names a nested object holding the toolbar colour.
     */
    public static final String ARG_NAVIGATION_BAR = "navigationBar";
    public static final String TITLE_KEY = "title";
    public static final String PRESENTATION_TYPE_KEY = "presentationType";
    public static final String ARG_DISPLAY_NAVIGATION_BAR = "showNavigationBar";


    /**
     * Injected fields stay null until the component inject call in onCreate, so nothing that reads
     * them may run before that line.
     */
    @Inject
    HomeTemplateProvider cachedTemplatedDataManager;

    @Inject
    TemplateErrorReporter templateErrorLogger;

    @Inject
    WalletManager walletService;

    @Inject
    AppDataStore appDataProvider;

    @Inject
    TemplateService templateService;

    @Inject
    AppConfigManager appConfigService;

    @Inject
    UserProfileManager userProfileService;

    @Inject
    ZetletService zetletService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    RemoteConfigManager remoteConfigService;

    /**
     * Bound by ButterKnife.bind in onCreate; setupNavigationBar and loadTemplate depend on that
     * having run first.
     */
    @BindView(R.id.generic_screen_container)
    ScrollView genericScreenHolder;

    @BindView(R.id.toolbar)
    Toolbar navigationBar;

    @BindView(R.id.header_title)
    TextView headerTitle;

    /**
     * Stays false unless the config sets disableHardwareBackButton to true; read by onBackPressed.
     */
    private boolean disableHardwareBackButton = false;
    private JsonObject templateData;
    /**
     * Null until loadTemplate builds the view, and still null when loading fails, hence the check
     * in onDestroy.
     */
    @Nullable
    private ZetletView rootView;
    private String templateID;
    /**
     * Null when the intent has no ARG_CONFIG extra; the boolean and title getters check for that
     * and fall back to false or an empty title.
     */
    private JsonObject config;

    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.generic_zetlet_screen);
        ButterKnife.bind(this);
        // Injection has to precede the template ID check, which queries appConfigService, and
        // loadTemplate, which uses the template and zetlet services.
        ZetaApplication.getComponent(this).inject(this);
        if (getIntent() == null) {
            finishWithLoadError();
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle arguments = getIntent().getExtras();
        // An intent with no extras, or the finish intent built by createIntent, closes the screen
        // at once without the error toast.
        if (arguments == null || arguments.containsKey(KEY_FINISH_ACTIVITY)) {
            finish();
            return;
        }
        // Without this extra templateID stays null and is still passed to findTemplate in
        // loadTemplate.
        if (arguments.containsKey(ARG_TEMPLATE_ID)) {
            templateID = getIntent().getStringExtra(ARG_TEMPLATE_ID);
            // Template IDs that the app config lists as capture-restricted get
            // preventScreenCapture before any content is rendered.
            if(appConfigService.getScreenCaptureRestrictedTemplateIDs().contains(templateID)) {
                preventScreenCapture();
            }
        }
        if (arguments.containsKey(ARG_TEMPLATE_DATA)) {
            // The extra is a JSON string written by putDeepLinkExtras; its top-level keys later
            // override app data in mergeTemplateData.
            templateData = gson.fromJson(getIntent().getStringExtra(ARG_TEMPLATE_DATA), JsonObject.class);
        }
        if (arguments != null && arguments.containsKey(ARG_CONFIG)) {
            config = gson.fromJson(getIntent().getStringExtra(ARG_CONFIG), JsonObject.class);
        }
        // Order matters: config is parsed above before setupNavigationBar and
        // readDisableBackButton read it.
        setupNavigationBar();
        loadTemplate();
        readDisableBackButton(config);
    }

    /**
     * Shows the failure toast, then closes through the overridden finish, so the slide-down exit
     * animation still plays.
     */
    private void finishWithLoadError() {
        showLoadErrorToast();
        finish();
    }

    /**
     * Title display is turned off because the title goes into headerTitle instead; the up arrow
     * enabled here may be turned off again by setupNavigationBar.
     */
    private void setupActionBar() {
        setSupportActionBar(navigationBar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
    }

    /**
     * Does nothing unless showNavigationBar is true. Otherwise it applies the colour, uses
     * back_arrow as the up icon when presentationType is PRESENT, hides up unless showBack is
     * true, and sets the title. Example: config with showNavigationBar true, showBack false and
     * title Pay shows the bar with Pay and no up arrow.
     */
    private void setupNavigationBar() {
        if(shouldShowNavigationBar()) {
            navigationBar.setVisibility(View.VISIBLE);
            setupActionBar();
            applyNavigationBarColor();
            if(isPresentation()) {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            }
            if(!shouldShowBack()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            headerTitle.setText(getScreenTitle());
        }
    }

    /**
     * Only reached after shouldShowNavigationBar passed, so config is non-null here.
     */
    private void applyNavigationBarColor() {
        if(config.has(ARG_NAVIGATION_BAR)) {
            // A navigationBar value that is not an object, or a colour string that
            // Color.parseColor rejects (it accepts forms such as #RRGGBB and #AARRGGBB), is only
            // logged, and the toolbar keeps its existing colour.
            try {
                JsonObject navigationBarObject = gson.fromJson(config.get(ARG_NAVIGATION_BAR), JsonObject.class);
                if (navigationBarObject.has(KEY_BACKGROUND_COLOR) &&
                        !StringHelper.isBlank(navigationBarObject.get(KEY_BACKGROUND_COLOR).getAsString())) {

                    // The colour is parsed from the configured value.
                    navigationBar.setBackgroundColor(
                            Color.parseColor(navigationBarObject.get(KEY_BACKGROUND_COLOR).getAsString()));
                }
            } catch (Exception e) {
                Logger.d("Unable to set navigation bar color", e);
            }
        }
    }

    /**
     * getAsBoolean accepts a JSON boolean or a string Gson reads as a boolean, so both true and
     * the string true show the bar; a missing key or missing config hides it.
     */
    private boolean shouldShowNavigationBar() {
        return config != null
                && config.has(ARG_DISPLAY_NAVIGATION_BAR)
                && config.get(ARG_DISPLAY_NAVIGATION_BAR).getAsBoolean();
    }

    /**
     * It looks up the template by ID and builds its view. It deep-copies the app data so the merge
     * never changes the store's object, merges in the template data, injects the result and
     * attaches an error reporter tagged with templateID. It then renders and replaces whatever the
     * container held. A missing template or a null view ends with the error toast and finish.
     */
    private void loadTemplate() {
        TemplateData templateJson = templateService.findTemplate(templateID);
        if (templateJson == null) {
            finishWithLoadError();
            return;
        }
        rootView = zetletService.createZetletView(this, templateJson.getTemplate());
        if (rootView == null) {
            finishWithLoadError();
            return;
        }
        JsonObject messageJson = appDataProvider.getAllData().deepCopy();
        mergeTemplateData(messageJson);

        rootView.addDataToInject(messageJson);
        // The lambda reads templateErrorLogger and templateID, so it holds a reference to this
        // activity until onDestroy clears the handler.
        rootView.setExceptionHandler(exception ->
                templateErrorLogger.reportError(templateID, exception));
        rootView.setDataTemplate(templateJson.getDataTemplate());
        zetletService.renderTemplate(rootView, templateJson.getDataTemplate(), messageJson);

        // A ScrollView accepts only one direct child, so earlier children are removed before the
        // new root is added.
        genericScreenHolder.removeAllViews();
        genericScreenHolder.addView(rootView);
    }

    /**
     * Copies every top-level entry of templateData into dataJson, replacing any entry with the
     * same key. Example: app data with user A and city X, merged with template data holding user
     * B, gives user B and city X. Does nothing when the intent carried no template data.
     */
    public void mergeTemplateData(@NonNull JsonObject dataJson) {
        if(templateData != null) {
            for (Map.Entry<String, JsonElement> entry : templateData.entrySet()) {
                dataJson.add(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Only the strings true or false, in any case, change the flag; any other value leaves it as
     * it was, false by default. A JSON boolean also works because getAsString returns its text.
     */
    private void readDisableBackButton(JsonObject config) {
        if (config != null && config.has(ARG_BACK_BUTTON)) {
            String disableBackArg = config.get(ARG_BACK_BUTTON).getAsString();
            if ("true".equalsIgnoreCase(disableBackArg)) {
                disableHardwareBackButton = true;
            } else if ("false".equalsIgnoreCase(disableBackArg)) {
                disableHardwareBackButton = false;
            }
        }
    }

    /**
     * The toast uses the application context, so it still shows after this activity finishes.
     */
    private void showLoadErrorToast() {
        Toast.makeText(getApplicationContext(), getResources().getString(R.string.unable_to_load_template),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the authority and query parameters are checked, not the scheme. Example:
     * internalZetletAction with id=Dismiss is valid; with id=close it is not.
     */
    public static boolean isValidDeepLink(@NonNull Uri uri) {
        boolean zetletScreenDeepLink = isZetletScreenDeepLink(uri);
        boolean dismissAction = isInternalDismissDeepLink(uri);

        return zetletScreenDeepLink || dismissAction;
    }

    private static boolean isZetletScreenDeepLink(@NonNull Uri uri) {
        return uri.getAuthority().equals(START_DEEPLINKING_AUTHORITY)
                && !StringHelper.isBlank(uri.getQueryParameter(ARG_TYPE))
                && !StringHelper.isBlank(uri.getQueryParameter(ARG_VALUE));
    }

    private static boolean isInternalDismissDeepLink(@NonNull Uri uri) {
        return uri.getAuthority().equals(FINISH_DEEPLINKING_AUTHORITY)
                && !StringHelper.isBlank(uri.getQueryParameter(ARG_ID))
                && isDismissAction(uri.getQueryParameter(ARG_ID));
    }

    /**
     * Case-insensitive, so DISMISS and dismiss both count.
     */
    public static boolean isDismissAction(@NonNull String id) {
        return id.equalsIgnoreCase(DISMISS_ACTIVITY);
    }

    /**
     * Any URI that is not a zetletScreen link yields the finish intent, not only dismiss links.
     * That intent carries the finish extra, so onCreate closes the new instance at once, and
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance in the task.
     */
    public static Intent createIntent(@NonNull Context context, @NonNull Uri uri) {
        Intent launchIntent;
        if (isZetletScreenDeepLink(uri)) {
            launchIntent = new Intent(context, GenericZetletScreenActivity.class);
            // The value query parameter holds the JSON payload; surrounding whitespace is trimmed
            // before parsing.
            putDeepLinkExtras(uri.getQueryParameter(ARG_VALUE).trim(), launchIntent);
        } else {
            launchIntent = new Intent(context, GenericZetletScreenActivity.class);
            launchIntent.putExtra(KEY_FINISH_ACTIVITY, true);
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        return launchIntent;
    }

    /**
     * Parses the JSON payload of a deep link and puts the template id, template data
     * and config into the intent, adding any launch mode flags from the config.
     * @param payload JSON value taken from the deep link
     */
    public static void putDeepLinkExtras(String payload, @NonNull Intent intent) {
        TemplatePayload templatePayload = gson.fromJson(payload, TemplatePayload.class);
        // androidTemplateId wins when non-blank, otherwise templateId is used. Example: templateId
        // a with androidTemplateId b stores b.
        if (StringHelper.isBlank(templatePayload.getAndroidTemplateId())) {
            intent.putExtra(ARG_TEMPLATE_ID, templatePayload.getTemplateId());
        } else {
            intent.putExtra(ARG_TEMPLATE_ID, templatePayload.getAndroidTemplateId());
        }
        // Template data and config are stored as JSON strings because onCreate reads them back
        // with getStringExtra and parses them with Gson; a null field adds no extra.
        if(templatePayload.getTemplateData() != null) {
            intent.putExtra(ARG_TEMPLATE_DATA, gson.toJson(templatePayload.getTemplateData()));
        }
        if(templatePayload.getConfig() != null){
            intent.putExtra(ARG_CONFIG, gson.toJson(templatePayload.getConfig()));
            // Launch mode flags are read only from inside the config, so a payload without config
            // launches with default flags.
            applyLaunchModeFlags(intent,templatePayload.getConfig());
        }
    }

    /**
     * launchMode may be a JSON array of names or a string holding such an array as text; any other
     * value type leaves the list empty and adds nothing. Example: the array singleTop, clearTop
     * adds FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_CLEAR_TOP, while an unknown name such as
     * standard is skipped.
     */
    private static void applyLaunchModeFlags(Intent intent, JsonObject arguments) {
        if(arguments.has(GenericZetletScreenActivity.ARG_LAUNCH_MODE)) {
            List<String> modes = new ArrayList<>();

            if(arguments.get(GenericZetletScreenActivity.ARG_LAUNCH_MODE).isJsonPrimitive()
                    && (arguments.get(GenericZetletScreenActivity.ARG_LAUNCH_MODE).getAsJsonPrimitive().isString())) {

                String input = arguments.get(GenericZetletScreenActivity.ARG_LAUNCH_MODE).getAsString();
                modes = gson.fromJson(input, LIST_STRING_TYPE);
            }
            if(arguments.get(GenericZetletScreenActivity.ARG_LAUNCH_MODE).isJsonArray()){
                modes = gson.fromJson(
                        arguments.getAsJsonArray(GenericZetletScreenActivity.ARG_LAUNCH_MODE),
                        LIST_STRING_TYPE
                );
            }

            // Parsing an empty string or the text null yields null, which ends here before the
            // loop.
            if (modes == null) {
                return;
            }
            for (String launchMode : modes) {
                // addFlags ORs each flag in, so flags already on the intent are kept.
                if (launchModesMap.get(launchMode) != null)
                    intent.addFlags(launchModesMap.get(launchMode));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen even when hardware back is disabled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every close path, including the early exits in onCreate, goes through here, so each uses no
     * enter animation and slide_down as the exit.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_down);
    }

    @Override
    public void onBackPressed() {
        // With the flag set, hardware back is ignored entirely; the screen then closes only
        // through the up arrow or other calls to finish.
        if(!disableHardwareBackButton) {
            super.onBackPressed();
        }
    }

    /**
     * True only for presentationType PRESENT in any case; the result only changes the up icon.
     */
    public boolean isPresentation() {
        return config != null
                && config.has(PRESENTATION_TYPE_KEY)
                && isPresentationType(config.get(PRESENTATION_TYPE_KEY).getAsString());
    }

    /**
     * Compared as text, so both JSON true and the string true enable the up arrow; a missing key
     * hides it.
     */
    public boolean shouldShowBack() {
        return config != null
                && config.has(KEY_SHOW_BACK)
                && config.get(KEY_SHOW_BACK).getAsString().equalsIgnoreCase("true");
    }

    public boolean isPresentationType(String presentationType) {
        return presentationType != null && 
            presentationType.equalsIgnoreCase("PRESENT");
    }

    /**
     * Returns an empty string when config or title is absent, so headerTitle is cleared rather
     * than left with its layout text.
     */
    public String getScreenTitle() {
        return config != null && config.has(TITLE_KEY)
                ? config.get(TITLE_KEY).getAsString() : "";
    }

    @Override
    protected void onDestroy() {
        // Detaching the handler drops the view's reference to the lambda that holds this activity.
        if (rootView != null) {
            rootView.clearExceptionHandler();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the alert shows again each time the user returns while more
        // than one display is attached.
        Display[] displays = DialogUtils.getDisplays(this);
        if (displays.length > 1){
            DialogUtils.showCarefulAlert(this);
        }
    }
}
