/*
 * Shows one widget fragment, resolved from the deep-link URI that started the activity, with an
 * optional toolbar styled by a JSON config passed as an extra. onCreate parses the config, sets up
 * the toolbar from it, resolves and attaches the fragment, and then logs an analytics event if the
 * URI asks for one. The activity finishes itself whenever there is no URI, no widget or the
 * fragment cannot be added.
 */
package in.apollo.android.ui.activity;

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
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import in.apollo.android.DeeplinkRouter;
import in.apollo.android.AndroidResourceIds;
import in.apollo.android.core.R;
import in.apollo.android.di.AppComponentProvider;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.JsonBundleConverter;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import timber.log.Timber;

import javax.inject.Inject;

public class GenericStandaloneFragmentActivity extends BaseBindingActivity {
  public static final String PRESENTATION_TYPE_KEY = "presentationType";
  public static final String TITLE_KEY = "title";
  public static final String ARG_DISPLAY_NAVIGATION_BAR = "showNavigationBar";
  public static final String ARG_NAVIGATION_BAR = "navigationBar";
  private static final String KEY_SHOW_BACK = "showBack";
  private static final String ARG_CONFIG = "ARG_CONFIG";
  private static final String ARG_ANALYTICS_TAG = "analytics";
  private static final String ARG_EVENT_NAME = "eventName";
  private static final String ARG_EVENT_BUNDLE = "eventBundle";
  private static final String KEY_BACKGROUND_COLOR = "backgroundColor";
  @Inject
  DeeplinkRouter deepLinkingResolver;
  @Inject
  Gson gson;
  @BindView(R.id.toolbar)
  Toolbar navigationBar;
  @BindView(R.id.header_title)
  TextView headerTitle;
  private FragmentFactory fragmentDetails;
  private JsonObject config;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(AndroidResourceIds.LayoutIds.generic_fragment_screen);
    ((AppComponentProvider) DependencyHolder.getDependencyComponent()).getAppComponent().inject(this);
    ButterKnife.bind(this);

    Bundle bundle = getIntent().getExtras();
    Intent intent = getIntent();
    Uri uri = intent.getData();
    // There is nothing to show without a data URI.
    if (uri == null) {
      finish();
    } else {
      // An unparsable config is only logged; config stays null and the toolbar stays hidden.
      if (bundle != null && bundle.containsKey(ARG_CONFIG)) {
        try {
          config = gson.fromJson(getIntent().getStringExtra(ARG_CONFIG), JsonObject.class);
        } catch (JsonParseException e) {
          Timber.d("Unable to parse config", e);
        }
      }
      // Runs before the widget is resolved, so the toolbar is set up even when the activity
      // finishes right after.
      setupNavigationBar();
      fragmentDetails = deepLinkingResolver.resolveWidget(uri.toString());

      if (fragmentDetails == null) {
        finish();
      } else if (!attachFragment()) {
        Timber.e("Unable to attach fragment to Activity",
          uri.toString());
        finish();
      } else {
        // The "analytics" query parameter is JSON such as
        // {"eventName":"open","eventBundle":{...}}; an event is logged only when its name is not
        // blank.
        if (!StringHelper.isBlank(uri.getQueryParameter(ARG_ANALYTICS_TAG))) {
          try {
            JsonObject analyticsObject = gson.fromJson(uri.getQueryParameter(ARG_ANALYTICS_TAG), JsonObject.class);
            Pair<String, Bundle> pair = buildAnalyticsEvent(analyticsObject);
            if (!StringHelper.isBlank(pair.first)) {
              zetaAnalyticsManager.logEvent(pair.first, pair.second);
            }
          } catch (JsonSyntaxException e) {
            Timber.d("Unable to get Analytics Data", e);
          }
        }
      }
    }
  }

  private void setupToolbar() {
    setSupportActionBar(navigationBar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
  }

  /**
   * Example config {"showNavigationBar":true,"showBack":"true","title":"Offers"} shows the toolbar
   * with an up button and that title; the color, presentation type and title are applied only when
   * the toolbar is shown.
   */
  private void setupNavigationBar() {

    if (shouldShowNavigationBar()) {
      navigationBar.setVisibility(View.VISIBLE);
      setupToolbar();
      applyNavigationBarColor();
      if (isPresentationTypeConfigured()) {
        getSupportActionBar().setHomeAsUpIndicator(AndroidResourceIds.DrawableIds.back_arrow);
      }
      // setupToolbar turns the up button on, so it is turned off again unless showBack is "true".
      if (!shouldShowBack()) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
      }
      headerTitle.setText(getConfigTitle());
    }
  }

  public String getConfigTitle() {
    return (config != null && config.has(TITLE_KEY)) ? config.get(TITLE_KEY).getAsString() : "";
  }

  public boolean isPresentationType(String value) {
    return value != null && value.equalsIgnoreCase("PRESENT");
  }

  public boolean isPresentationTypeConfigured() {
    return config != null && config.has(PRESENTATION_TYPE_KEY) && isPresentationType(config.get(PRESENTATION_TYPE_KEY).getAsString());
  }

  public boolean shouldShowBack() {
    return config != null && config.has(KEY_SHOW_BACK) && config.get(KEY_SHOW_BACK).getAsString().equalsIgnoreCase("true");
  }

  /**
   * Any error while reading or parsing the color is logged and the toolbar keeps its current
   * background.
   */
  private void applyNavigationBarColor() {
    if (config.has(ARG_NAVIGATION_BAR)) {
      try {
        JsonObject navigationBarObject = gson.fromJson(config.get(ARG_NAVIGATION_BAR), JsonObject.class);
        if (navigationBarObject.has(KEY_BACKGROUND_COLOR) &&
          !StringHelper.isBlank(navigationBarObject.get(KEY_BACKGROUND_COLOR).getAsString())) {
          navigationBar.setBackgroundColor(Color.parseColor(navigationBarObject.get(KEY_BACKGROUND_COLOR).getAsString()));
        }
      } catch (Exception e) {
        Timber.d("Unable to set navigation bar color", e);
      }
    }
  }

  private boolean shouldShowNavigationBar() {
    // The && binds before ?:, so this is true only when config exists and its showNavigationBar
    // value is true.
    return config != null && config.has(ARG_DISPLAY_NAVIGATION_BAR) ? config.get(ARG_DISPLAY_NAVIGATION_BAR).getAsBoolean() : false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = false;
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finish();
      handled = true;
    }
    return handled || super.onOptionsItemSelected(item);
  }

  /**
   * Without eventName both parts stay null, which the caller treats as no event.
   */
  private Pair<String, Bundle> buildAnalyticsEvent(JsonObject analyticsObject) {
    String eventName = null;
    Bundle eventBundle = null;
    if (analyticsObject.has(ARG_EVENT_NAME)) {
      eventName = analyticsObject.get(ARG_EVENT_NAME).getAsString();
      eventBundle = JsonBundleConverter.toBundle(analyticsObject, ARG_EVENT_BUNDLE);
    }
    return new Pair<>(eventName, eventBundle);
  }

  private boolean attachFragment() {
    return FragmentTransactions.addFragment(getSupportFragmentManager(), AndroidResourceIds.ViewIds.generic_fragment_container, fragmentDetails.createFragment());
  }

  /**
   * Keeps the URI as the intent data and forwards its "config" query parameter, when not blank, as
   * the config extra.
   */
  public static Intent buildIntent(Context context, Uri uri) {
    Intent intent = new Intent(context, GenericStandaloneFragmentActivity.class);
    intent.setData(uri);
    if (!StringHelper.isBlank(uri.getQueryParameter("config"))) {
      intent.putExtra(ARG_CONFIG, uri.getQueryParameter("config"));
    }
    return intent;
  }
}
