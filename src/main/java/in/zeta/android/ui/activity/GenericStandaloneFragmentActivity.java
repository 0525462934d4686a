/*
 * Hosts a single fragment chosen by a deep-link URI, with an optional toolbar described by a JSON
 * config. createIntent copies the URI's config query parameter into an extra. onCreate parses that
 * JSON, sets up the toolbar from it, asks DeepLinkIntentResolver for a FragmentFactory for the
 * URI, and attaches the fragment it creates. It then logs an analytics event if the URI carries an
 * analytics parameter. A missing URI, an unparsable config, an unresolved widget or a failed
 * attach finishes the activity. The config field is shared by the toolbar helpers; a null config
 * makes the show-navigation-bar check fail, so no other toolbar option is applied.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.JsonBundleConverter;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import javax.inject.Inject;

import timber.log.Timber;

public class GenericStandaloneFragmentActivity extends PaymentReceiptPushActivity {
    @Inject
    DeepLinkIntentResolver deepLinkingResolver;
    @Inject
    Gson gson;

    private static final String ARG_CONFIG = "ARG_CONFIG";
    private static final String ARG_ANALYTICS_TAG = "analytics";
    private static final String ARG_EVENT_NAME = "eventName";
    private static final String ARG_EVENT_BUNDLE = "eventBundle";

    // Navigation bar related options defined in the Json
    public static final String ARG_NAVIGATION_BAR = "navigationBar";
    public static final String TITLE_KEY = "title";
    public static final String PRESENTATION_TYPE_KEY = "presentationType";
    private static final String KEY_BACKGROUND_COLOR = "backgroundColor";
    public static final String ARG_DISPLAY_NAVIGATION_BAR = "showNavigationBar";
    private static final String KEY_SHOW_BACK = "showBack";

    /**
     * Null when the intent carried no config extra.
     */
    private JsonObject config;

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.toolbar)
    Toolbar navigationBar;


    /**
     * Resolved from the URI in onCreate. attachFragment runs only after it is confirmed non-null.
     */
    private FragmentFactory fragmentDetails;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_fragment_screen);
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        Uri uri = getIntent().getData();
        // Without a URI there is nothing to resolve, so the screen closes before any setup.
        if (uri == null) {
            finish();
            return;
        }
        // Config must be parsed before setupNavigationBar, which reads it for every toolbar
        // option.
        if (extras != null && extras.containsKey(ARG_CONFIG)) {
            try {
                config = gson.fromJson(getIntent().getStringExtra(ARG_CONFIG), JsonObject.class);
            } catch (final JsonSyntaxException | ClassCastException exception) {
                Timber.e(exception, "Unable to parse config");
                finish();
                return;
            }
        }
        setupNavigationBar();

        // Returns null when the URI maps to no widget.
        fragmentDetails = deepLinkingResolver.resolveWidget(uri.toString());
        if (fragmentDetails == null) {
            finish();
            return;
        }
        if (!attachFragment()) {
            Timber.e("Unable to attach fragment to Activity %s", uri.toString());
            finish();
            return;
        }

        // The value is expected to look like {"eventName":"open","eventBundle":{...}}. Without
        // eventName, parseAnalyticsData returns a null name and no event is logged.
        final String widgetStateQueryParam = uri.getQueryParameter(ARG_ANALYTICS_TAG);
        if (!StringHelper.isBlank(widgetStateQueryParam)) {
            try {
                final JsonObject analyticsData = gson.fromJson(widgetStateQueryParam, JsonObject.class);
                final Pair<String, Bundle> pair = parseAnalyticsData(analyticsData);
                if (!StringHelper.isBlank(pair.first)) {
                    zetaAnalyticsManager.logEvent(pair.first, pair.second);
                }
            } catch (final JsonSyntaxException exception) {
                Timber.d("Unable to get Analytics Data", exception);
            }
        }
    }

    private void setupActionBar() {
        setSupportActionBar(navigationBar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    /**
     * setupActionBar must run first so the toolbar is the action bar before the indicator and
     * home-as-up settings below change it.
     */
    private void setupNavigationBar() {
        if (isNavigationBarShown()) {
            navigationBar.setVisibility(View.VISIBLE);
            setupActionBar();
            applyNavigationBarColor();
            if (isPresentationTypeConfigured()) {
                // A PRESENT presentation replaces the up indicator with the back_arrow drawable.
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow);
            }

            // setupActionBar enables up; it is turned off again here unless showBack is the string
            // "true" in any letter case.
            if (!isBackShown()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            headerTitle.setText(getHeaderTitle());
        }
    }

    public String getHeaderTitle() {
        // Returns an empty title when the config or its title key is absent.
        return config != null && config.has(TITLE_KEY) ? config.get(TITLE_KEY).getAsString() : "";
    }

    public boolean isPresentType(final String type) {
        return type != null && type.equalsIgnoreCase("PRESENT");
    }

    public boolean isPresentationTypeConfigured() {
        // True only when presentationType equals PRESENT ignoring case; for example, "present"
        // counts.
        return config != null && config.has(PRESENTATION_TYPE_KEY) && isPresentType(config.get(PRESENTATION_TYPE_KEY).getAsString());
    }

    public boolean isBackShown() {
        return config != null && config.has(KEY_SHOW_BACK) && config.get(KEY_SHOW_BACK).getAsString().equalsIgnoreCase("true");
    }

    private void applyNavigationBarColor() {
        // config is non-null here because this is called only after isNavigationBarShown has
        // passed.
        if (config.has(ARG_NAVIGATION_BAR)) {
            try {
                // The navigationBar value is read as an object, for example
                // {"backgroundColor":"#FF0000"}. A non-object value or a color string that
                // Color.parseColor rejects goes to the catch block, and the default color stays.
                final JsonObject barConfig = gson.fromJson(config.get(ARG_NAVIGATION_BAR), JsonObject.class);
                if (barConfig.has(KEY_BACKGROUND_COLOR) && !StringHelper.isBlank(barConfig.get(KEY_BACKGROUND_COLOR).getAsString())) {
                    navigationBar.setBackgroundColor(Color.parseColor(barConfig.get(KEY_BACKGROUND_COLOR).getAsString()));
                }
            } catch (Exception e) {
                Timber.d("Unable to set navigation bar color", e);
            }
        }
    }

    private boolean isNavigationBarShown() {
        // getAsBoolean also accepts the string "true", because Gson parses a non-boolean
        // primitive's text.
        return config != null && config.has(ARG_DISPLAY_NAVIGATION_BAR) &&
                config.get(ARG_DISPLAY_NAVIGATION_BAR).getAsBoolean();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen instead of going to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private Pair<String, Bundle> parseAnalyticsData(final JsonObject json) {
        // The bundle is built by JsonBundleConverter from the eventBundle member of the same JSON.
        return json.has(ARG_EVENT_NAME)
                ? new Pair<>(json.get(ARG_EVENT_NAME).getAsString(), JsonBundleConverter.toBundle(json, ARG_EVENT_BUNDLE))
                : new Pair<>(null, null);
    }

    private boolean attachFragment() {
        // Creates a new fragment from fragmentDetails; if addFragment returns false, onCreate
        // finishes the activity.
        return FragmentTransactions.addFragment(getSupportFragmentManager(), R.id.generic_fragment_container, fragmentDetails.createFragment());
    }

    public static Intent createIntent(final Context context, final Uri uri) {
        Intent intent = new Intent(context, GenericStandaloneFragmentActivity.class);
        // Only a non-blank config value is copied, so otherwise onCreate's containsKey check finds
        // no config. The full URI is set as data for the widget lookup.
        if (!StringHelper.isBlank(uri.getQueryParameter("config"))) {
            intent.putExtra(ARG_CONFIG, uri.getQueryParameter("config"));
        }
        intent.setData(uri);
        return intent;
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
