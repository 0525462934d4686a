/*
 * Opens a screen made of a center view and optional left and right drawers, all described by JSON
 * carried in the launching Intent. putScreenExtras turns a deep-link payload into separate extras
 * for each screen plus Intent flags, and onCreate reads them back. The center screen becomes
 * either a widget fragment or a template view rendered from local app data or from a server
 * request. Each drawer gets its own fragment, and GenericDrawerFragment drawers load their content
 * when the drawer starts to settle. Tapped template actions on the internal-action authority can
 * open or close a drawer.
 */
package in.apollo.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.DrawerHost;
import in.apollo.android.SubcomponentProvider;
import in.apollo.android.binding.BR;
import in.apollo.android.binding.R2;
import in.apollo.android.n.ScreenConfig;
import in.apollo.android.n.TemplateInfo;
import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.ui.base.GenericDrawerFragment;
import in.apollo.android.zetlet.ScopedKeyValueStore;
import in.apollo.android.zetlet.StorageBackend;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TextStyleUtils;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.apollo.widgets.fragment.FragmentFactory;
import timber.log.Timber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also handles actions from its template views, so template tap actions can control the drawers.
 */
public class GenericDrawerLayoutActivity<T extends ViewDataBinding> extends BaseBindingActivity<T> implements
  ZetletView.ActionHandler {
  public static final String DEEPLINKING_AUTHORITY = "drawerZetletScreen";
  public static final String DRAWER_RIGHT = "right";
  public static final String DRAWER_LEFT = "left";
  protected static final String ARG_VALUE = "value";
  private static final String ARG_LAUNCH_MODE = "launchMode";
  private static final String INTERNAL_ACTION_AUTHORITY = "internalZetletAction";
  private static final String KEY_TOGGLE_DRAWER = "toggleDrawer";
  private static final String KEY_ACTION = "action";
  private static final Gson gson = new Gson();
  private static final String KEY_SERVER = "server";
  private static final String KEY_PAYLOAD1 = "payload1";
  private static final String KEY_TEMPLATE_DATA = "templateData";
  private static final String KEY_TYPE = "type";
  private static final String KEY_LEFT_SCREEN = "leftScreen";
  private static final String KEY_RIGHT_SCREEN = "rightScreen";
  private static final String KEY_CENTER_SCREEN = "centerScreen";
  /**
   * Gson needs this reflected generic type to parse a JSON array into a List<String>.
   */
  private static final Type LIST_STRING_TYPE = new TypeToken<List<String>>() {
  }.getType();
  /**
   * Maps each launch-mode name allowed in the config to the Intent flag it adds; names not in this
   * map are ignored by applyLaunchModes.
   */
  private static final Map<String, Integer> launchModesMap = new HashMap<>();
  static {
    launchModesMap.put("singleTop", Intent.FLAG_ACTIVITY_SINGLE_TOP);
    launchModesMap.put("singleTask", Intent.FLAG_ACTIVITY_NEW_TASK);
    launchModesMap.put("broughtToFront", Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
    launchModesMap.put("clearTask", Intent.FLAG_ACTIVITY_CLEAR_TASK);
    launchModesMap.put("clearTop", Intent.FLAG_ACTIVITY_CLEAR_TOP);
    launchModesMap.put("noAnimation", Intent.FLAG_ACTIVITY_NO_ANIMATION);
    launchModesMap.put("noHistory", Intent.FLAG_ACTIVITY_NO_HISTORY);
  }

  protected TemplateService templateService;
  protected ZetletService zetletService;
  protected AppDataStore appDataProvider;
  protected DrawerHost baseUIConnector;
  private DrawerLayout drawerLayout;
  private RelativeLayout centerContainer;
  private FrameLayout leftDrawerView;
  private FrameLayout rightDrawerView;
  private TextView errorTextTv;
  /**
   * The center template view currently shown, or null before the first render or when rendering
   * fails early; only one is kept in centerContainer at a time.
   */
  private ZetletView templateRootView;
  /**
   * Created once in onCreate and handed to each center template view as its key-value store.
   */
  private StorageBackend persistentStore;
  /**
   * Kept so the drawer listener can ask these fragments to load their screens.
   */
  private Fragment leftDrawerFragment;
  private Fragment rightDrawerFragment;

  /**
   * Reads "launchMode" from the config, either as a JSON array of names or as a string holding
   * such an array, and ORs the matching flags into the intent. For example
   * ["clearTop","noAnimation"] adds both flags; a value that is neither kind leaves the list empty
   * and adds nothing.
   */
  private static void applyLaunchModes(Intent intent, JsonObject config) {
    if (config.has(ARG_LAUNCH_MODE)) {
      List<String> launchModes = new ArrayList<>();
      // The string form is parsed a second time as JSON, for example the string "[\"singleTop\"]".
      if (config.get(ARG_LAUNCH_MODE).isJsonPrimitive() && config.get(ARG_LAUNCH_MODE).getAsJsonPrimitive().isString()) {
        String launchModesString = config.get(ARG_LAUNCH_MODE).getAsString();
        launchModes = gson.fromJson(launchModesString, LIST_STRING_TYPE);
      }
      if (config.get(ARG_LAUNCH_MODE).isJsonArray()) {
        launchModes = gson.fromJson(config.getAsJsonArray(ARG_LAUNCH_MODE), LIST_STRING_TYPE);
      }

      for (String launchMode :
        launchModes) {
        if (launchModesMap.get(launchMode) != null) {
          intent.addFlags(launchModesMap.get(launchMode));
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return BR.config;
  }

  /**
   * Pulls each service from the shared subcomponent; this must run before any render or widget
   * lookup below uses them.
   */
  private void initServices() {
    templateService = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getDrawerController();
    zetletService = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getSectionController();
    baseUIConnector = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getStatusController();
    appDataProvider = ((SubcomponentProvider) DependencyHolder.getDependencyComponent()).getSubcomponent().getTemplatingEngine();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The layout has to be bound before bindViews looks up its views, and the services before the
    // screen is built.
    bindLayout(R2.Layout.activity_generic_drawer_layout);
    initServices();
    bindViews();

    persistentStore = new ScopedKeyValueStore(gson, this);

    themeManager.reloadTheme();
    Bundle extras = getIntent().getExtras();
    // Drawers are attached only when center-screen data is present; without it the activity just
    // shows the error text.
    if (extras != null && extras.containsKey(KEY_CENTER_SCREEN)) {
      try {
        TemplateInfo centerScreenData = gson.fromJson(getIntent().getStringExtra(KEY_CENTER_SCREEN),
          TemplateInfo.class);
        if (centerScreenData != null && !Strings.isNullOrEmpty(centerScreenData.getUrl())) {
          Uri uri = Uri.parse(centerScreenData.getUrl());
          // A screen with a URL that resolves to a widget is shown as a fragment in the center
          // container; otherwise the same JSON is rendered as a template by loadCenterScreen.
          FragmentFactory fragmentFactory = baseUIConnector.loadWidget(uri);
          if (fragmentFactory != null) {
            FragmentTransactions.addFragmentAllowingStateLoss(getSupportFragmentManager(), R2.Id.root_view_container,
              fragmentFactory.createFragment());
          } else {
            loadCenterScreen(getIntent().getStringExtra(KEY_CENTER_SCREEN));
          }
        } else {
          loadCenterScreen(getIntent().getStringExtra(KEY_CENTER_SCREEN));
        }
      } catch (JsonSyntaxException e) {
        Timber.e("[DLA] center screen data syntax exception " +
          e);
      }
      // Each drawer always gets a fragment, even when its extra is missing, and receives the raw
      // JSON for its screen as an argument.
      leftDrawerFragment = createDrawerFragment(getIntent().getStringExtra(KEY_LEFT_SCREEN));
      attachFragment(leftDrawerFragment, getIntent().getStringExtra(KEY_LEFT_SCREEN), R2.Id.left_drawer);
      rightDrawerFragment = createDrawerFragment(getIntent().getStringExtra(KEY_RIGHT_SCREEN));
      attachFragment(rightDrawerFragment, getIntent().getStringExtra(KEY_RIGHT_SCREEN), R2.Id.right_drawer);
      setupDrawerToggle();
    } else {
      Timber.d("[DLA] center screen data not found in intent");
      showErrorText();
    }
  }

  private void bindViews() {
    drawerLayout = findViewById(R2.Id.drawer_layout);
    centerContainer = findViewById(R2.Id.root_view_container);
    leftDrawerView = findViewById(R2.Id.left_drawer);
    rightDrawerView = findViewById(R2.Id.right_drawer);
    errorTextTv = findViewById(R2.Id.error_tv);
  }

  @Override
  protected void onStart() {
    // Called before super.onStart so the screen appears with no transition animation.
    overridePendingTransition(0, 0);
    super.onStart();
  }

  /**
   * Parses and renders the center template, showing the template view on success and the error
   * text on empty, unparsable or unrenderable data.
   */
  private void loadCenterScreen(String centerScreenData) {
    if (Strings.isNullOrEmpty(centerScreenData)) {
      Timber.d("[DLA] center screen data is null");
      showErrorText();
    } else {
      try {
        TemplateInfo centerScreen = gson.fromJson(centerScreenData, TemplateInfo.class);
        if (centerScreen != null) {
          if (renderCenterScreen(centerScreen)) {
            showTemplateView();
          } else {
            showErrorText();
          }
        } else {
          showErrorText();
        }
      } catch (JsonSyntaxException e) {
        showErrorText();
        Timber.e("[DLA] center screen data syntax exception " +
          e);
      }
    }
  }

  /**
   * Stores the raw screen JSON under "screenData" in a new arguments bundle, then adds the
   * fragment to the given container even if state was already saved.
   */
  private void attachFragment(Fragment fragment, String screenData, int screenId) {
    Bundle bundle = new Bundle();
    bundle.putString("screenData", screenData);
    fragment.setArguments(bundle);
    FragmentTransactions.addFragmentAllowingStateLoss(getSupportFragmentManager(), screenId, fragment);
  }

  /**
   * The toggle is used only as a drawer listener here, to trigger lazy loading of drawer content.
   */
  private void setupDrawerToggle() {
    ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout,
      R2.Strings.ok,  /* "open drawer" description */
      R2.Strings.cancel  /* "close drawer" description */
    ) {
      // False while a drawer is fully open, so settling moves that start from the open state do
      // not trigger another load.
      boolean canRender = true;
      View currentSlidingView = null;

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        // Remembers which drawer is moving so the settling callback knows which fragment to load.
        currentSlidingView = drawerView;
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        canRender = false;
        super.onDrawerOpened(drawerView);
      }

      @Override
      public void onDrawerClosed(View drawerView) {
        canRender = true;
        super.onDrawerClosed(drawerView);
      }

      // Loads the screen of the drawer that is sliding once it starts settling.
      @Override
      public void onDrawerStateChanged(int newState) {
        if (canRender) {
          // Loading happens when a drawer starts settling from a non-open state, for example when
          // a drag is released or openDrawer is called; only GenericDrawerFragment drawers are
          // asked to load, since widget fragments come from elsewhere.
          if (newState == DrawerLayout.STATE_SETTLING) {
            if (drawerLayout != null) {
              if (currentSlidingView != null) {
                if (currentSlidingView.equals(leftDrawerView)) {
                  if (leftDrawerFragment instanceof GenericDrawerFragment) {
                    GenericDrawerFragment genericDrawerFragment =
                      (GenericDrawerFragment) leftDrawerFragment;
                    genericDrawerFragment.loadScreen();
                  }
                }
                if (currentSlidingView.equals(rightDrawerView)) {
                  if (rightDrawerFragment instanceof GenericDrawerFragment) {
                    GenericDrawerFragment genericDrawerFragment =
                      (GenericDrawerFragment) rightDrawerFragment;
                    genericDrawerFragment.loadScreen();
                  }
                }
              }
            }
          }
        }
      }
    };

    drawerLayout.addDrawerListener(mDrawerToggle);
  }

  /**
   * Returns a widget fragment when the JSON has a URL that loadWidget resolves; empty data, a
   * parse error, a missing URL or an unresolved URL all fall back to a new GenericDrawerFragment.
   */
  private Fragment createDrawerFragment(String drawerData) {
    Fragment fragment = null;
    if (Strings.isNullOrEmpty(drawerData)) {
      fragment = new GenericDrawerFragment();
    } else {
      try {
        TemplateInfo drawerScreen = gson.fromJson(drawerData, TemplateInfo.class);
        if (drawerScreen != null && !Strings.isNullOrEmpty(drawerScreen.getUrl())) {
          Uri uri = Uri.parse(drawerScreen.getUrl());
          FragmentFactory fragmentFactory = baseUIConnector.loadWidget(uri);
          if (fragmentFactory != null) {
            return fragmentFactory.createFragment();
          }
        }
      } catch (JsonSyntaxException e) {
        Timber.e("[DLA] generic screen data syntax exception " + e);
      }
      fragment = new GenericDrawerFragment();
    }

    return fragment;
  }

  private void showTemplateView() {
    if (templateRootView != null) {
      templateRootView.setVisibility(View.VISIBLE);
    }
    errorTextTv.setVisibility(View.GONE);
  }

  private void showErrorText() {
    if (templateRootView != null) {
      templateRootView.setVisibility(View.GONE);
    }
    errorTextTv.setVisibility(View.VISIBLE);
  }

  /**
   * Returns false when the template ID is blank, the template is unknown or no view can be
   * created; otherwise the new view is wired to the store and this action handler before its data
   * is rendered.
   */
  private Boolean renderCenterScreen(TemplateInfo centerScreen) {
    String templateId = centerScreen.getTemplateID();
    JsonObject templateData = centerScreen.getTemplateData();
    String templateAt = centerScreen.getTemplateAt();
    String source = centerScreen.getSource();

    if (StringHelper.isBlank(templateId)) {
      Timber.d("[DLA] center screen template ID is null/empty");
      return false;
    }

    // Drops the previous view first so the container never holds two template views.
    if (templateRootView != null) {
      removeTemplateView();
    }

    TemplateData templateWrapper = templateService.findTemplate(templateId);
    if (templateWrapper == null) {
      Timber.d("[DLA] center screen template wrapper is null");
      return false;
    }

    templateRootView = zetletService.createZetletView(this, templateWrapper.getTemplate());
    if (templateRootView == null) {
      Timber.d("[DLA] center screen template root view is null");
      return false;
    }



    templateRootView.setKvStore(persistentStore);
    templateRootView.setElementActionHandler(this);

    return renderTemplate(templateWrapper, templateId, templateData, templateAt, source);
  }

  /**
   * With templateAt equal to "server" (any case) the data comes from an async request; any other
   * value renders at once from local app data.
   */
  private Boolean renderTemplate(TemplateData templateWrapper, String templateId, JsonObject templateData,
                                 String templateAt, String source) {
    if (KEY_SERVER.equalsIgnoreCase(templateAt)) {
      Timber.e("[DLA] source = " + source);
      if (Strings.isNullOrEmpty(source)) {
        Timber.d("[DLA] source is null");
        return false;
      } else {
        // Returns true before the response arrives; the view is added to the container only when
        // the response holds payload1.templateData, and every other outcome, including failure,
        // shows the error text on the UI executor.
        FutureTimeouts.addCallback(baseUIConnector.requestJson(templateId, source), new FutureCallback() {
          @Override
          public void onSuccess(Object screenConfig) {
            handleScreenData((JsonObject) screenConfig);
          }

          // Expects a response shaped like {"payload1":{"templateData":{...}}}; each missing level
          // is logged separately.
          public void handleScreenData(JsonObject screenData) {
            if (screenData == null) {
              Timber.d("[DLA] app screen data from db is null");
              ExecutorProvider.uiExecutor().execute(() -> showErrorText());
            } else if (screenData.has(KEY_PAYLOAD1)) {
              JsonObject payload = screenData.getAsJsonObject(KEY_PAYLOAD1);
              if (payload == null) {
                Timber.d("[DLA] payload from db is null");
                ExecutorProvider.uiExecutor().execute(() -> showErrorText());
              } else if (payload.has(KEY_TEMPLATE_DATA)) {
                JsonObject templateData = payload.getAsJsonObject(KEY_TEMPLATE_DATA);
                if (templateData == null) {
                  Timber.d("[DLA] templated data from db is null");
                  ExecutorProvider.uiExecutor().execute(() -> showErrorText());
                } else {
                  zetletService.updateData(templateRootView, templateData);
                  ExecutorProvider.uiExecutor().execute(() -> addTemplateView());
                }
              } else {
                Timber.d("[DLA] template data from db is not found");
                ExecutorProvider.uiExecutor().execute(() -> showErrorText());
              }
            } else {
              Timber.d("[DLA] payload from db is not found");
              ExecutorProvider.uiExecutor().execute(() -> showErrorText());
            }
          }

          @Override
          public void onFailure(Throwable t) {
            ExecutorProvider.uiExecutor().execute(() -> showErrorText());
          }
        });
      }
    } else {
      // Copied so the entries merged in below never alter the store's own object.
      JsonObject appData = appDataProvider.getAllData().deepCopy();
      // Template data wins on key clashes: app data {"name":"A","x":1} merged with {"name":"B"}
      // gives {"name":"B","x":1}.
      copyJsonEntries(appData, templateData);
      templateRootView.addDataToInject(appData);
      templateRootView.setDataTemplate(templateWrapper.getDataTemplate());
      zetletService.renderTemplate(templateRootView, templateWrapper.getDataTemplate(), appData);
      addTemplateView();
    }
    return true;
  }

  /**
   * JsonObject.add replaces an existing key, so source entries overwrite target entries; a null
   * source leaves the target unchanged.
   */
  private void copyJsonEntries(JsonObject target, JsonObject source) {
    if (source != null) {
      for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
        target.add(entry.getKey(), entry.getValue());
      }
    }
  }

  private void removeTemplateView() {
    templateRootView.setVisibility(View.GONE);
    centerContainer.removeView(templateRootView);
  }

  private void addTemplateView() {
    centerContainer.addView(templateRootView);
    templateRootView.setVisibility(View.VISIBLE);
  }

  /**
   * Opens the named drawer if it is closed and closes it if it is open; a type other than "left"
   * or "right" does nothing.
   */
  public void toggleDrawer(String type) {
    int gravity = gravityFor(type);
    if (gravity != 0) {
      if (drawerLayout.isDrawerOpen(gravity)) {
        drawerLayout.closeDrawer(gravity);
      } else {
        drawerLayout.openDrawer(gravity);
      }
    }
  }

  /**
   * Matches "left" and "right" ignoring case and returns 0 for anything else.
   */
  private int gravityFor(String type) {
    int gravity = 0;
    if (type.equalsIgnoreCase(DRAWER_LEFT)) {
      gravity = Gravity.START;
    } else if (type.equalsIgnoreCase(DRAWER_RIGHT)) {
      gravity = Gravity.END;
    }
    return gravity;
  }

  private boolean isDrawerOpen(String type) {
    int gravity = gravityFor(type);
    return drawerLayout.isDrawerOpen(gravity);
  }

  private void closeDrawer(String type) {
    int gravity = gravityFor(type);
    drawerLayout.closeDrawer(gravity);
  }

  @Override
  public void onBackPressed() {
    if (isDrawerOpen(DRAWER_LEFT)) {
      closeDrawer(DRAWER_LEFT);
    } else if (isDrawerOpen(DRAWER_RIGHT)) {
      closeDrawer(DRAWER_RIGHT);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * The authority is compared exactly, so case matters.
   */
  public static boolean isDeepLinkUri(Uri uri) {
    return uri.getAuthority().equals(DEEPLINKING_AUTHORITY);
  }

  /**
   * The whole screen configuration travels in the "value" query parameter of the URI.
   */
  public static Intent buildIntent(Context context, Uri uri) {
    Intent intent = new Intent(context, GenericDrawerLayoutActivity.class);
    String payload = uri.getQueryParameter(ARG_VALUE);
    putScreenExtras(payload, intent);
    return intent;
  }

  /**
   * Each screen found in the payload is written back as its own JSON extra, which onCreate reads
   * by the same keys; an empty or unparsable payload leaves the intent without extras, so the
   * activity shows its error text.
   */
  protected static void putScreenExtras(String payload, Intent intent) {
    if (Strings.isNullOrEmpty(payload)) {
      Timber.d("[DLA] uri payload is null");
    } else {
      try {
        ScreenConfig screenConfig = gson.fromJson(payload.trim(), ScreenConfig.class);

        if (screenConfig.getCenterScreen() != null) {
          intent.putExtra(KEY_CENTER_SCREEN, gson.toJson(screenConfig.getCenterScreen()));
        }

        if (screenConfig.getLeftScreen() != null) {
          intent.putExtra(KEY_LEFT_SCREEN, gson.toJson(screenConfig.getLeftScreen()));
        }
        if (screenConfig.getRightScreen() != null) {
          intent.putExtra(KEY_RIGHT_SCREEN, gson.toJson(screenConfig.getRightScreen()));
        }
        if (screenConfig.getConfig() != null) {
          applyLaunchModes(intent, screenConfig.getConfig());
        }
      } catch (JsonSyntaxException e) {
        Timber.e("[DLA] put extras: screen data syntax exception " +
          e);
      }
    }
  }

  @Override
  public boolean handleActions(List<ZetletAction> actions) {
    boolean handled = false;
    List<ZetletAction> tappedHandlers = TextStyleUtils.filterActions("tap", actions);
    for (ZetletAction action : tappedHandlers) {
      if (action != null && !Strings.isNullOrEmpty(action.getUrl())) {
        Uri uri = Uri.parse(action.getUrl());
        if (INTERNAL_ACTION_AUTHORITY.equalsIgnoreCase(uri.getAuthority())) {
          if (KEY_TOGGLE_DRAWER.equalsIgnoreCase(uri.getQueryParameter(KEY_ACTION))) {
            String drawerType = uri.getQueryParameter(KEY_TYPE);
            if (!Strings.isNullOrEmpty(drawerType)) {
              toggleDrawer(drawerType);
              handled = true;
            }
          }
        }
      }
    }
    return handled;
  }
}
