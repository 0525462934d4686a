/*
 * Shows the current theme's colors as a vertical list of editable "#RRGGBB" strings and saves the
 * edited set as a custom theme. onCreate binds the layout, injects themeManager and creates gson,
 * then setupRecycler reads bindingViewModel's colors into a String map, rewrites each value as hex
 * and gives the map to ColorThemeAdapter. Applying reads the adapter's map back, places it in the
 * current ThemeConfig's colors, stores the config under the "custom" id and reloads. The default
 * button instead stores null under the same id. Both buttons rely on the injection done in
 * onCreate.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.ColorPickerBinding;
import in.zeta.android.ui.adapters.ColorThemeAdapter;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.model.ThemeConfig;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ThemeCreatorActivity extends BaseBindingActivity<ColorPickerBinding> {

  /**
   * Id under which applyTheme stores the edited config and applyDefault stores null.
   */
  public static final String KEY_CUSTOM_THEME_ID = "custom";
  /**
   * URI authority that isThemeDeepLink compares against.
   */
  public static final String DEEPLINKING_AUTHORITY = "theme";

  @Inject
  ThemeConfigManager2 themeManager;

  private Gson gson;

  /**
   * Gson target type, so fromJson yields a Map<String, String> rather than a raw map.
   */
  private Type type = new TypeToken<Map<String, String>>() {}.getType();
  /**
   * After setupRecycler this holds the hex strings; the adapter is built from this map.
   */
  private Map<String, String> recyclerData = new HashMap<>();

  private ColorThemeAdapter themeCreatorAdapter;

  @BindView(R.id.color_recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.toolbar)
  Toolbar navigationBar;

  @Override
  protected int getLayoutId() {
    return 1;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindLayout(R.layout.activity_theme_creator);
    ButterKnife.bind(this);
    ZetaApplication.getComponent(getApplicationContext()).inject(this);

    // Must be created before setupRecycler, which uses it for the JSON round trip.
    gson = new Gson();
    setupRecycler();
    setupToolbar();
  }

  private void setupRecycler() {
    // Converting to a JsonObject turns each field of the colors object into an entry keyed by the
    // field name, and fromJson reads each value back as a string.
    JsonObject elementMap = gson.toJsonTree(bindingViewModel.getThemeColors()).getAsJsonObject();
    recyclerData = gson.fromJson(elementMap, type);
    // Runs before the adapter is built, so the list shows hex strings and not raw ints.
    convertColorsToHex();

    themeCreatorAdapter = new ColorThemeAdapter(this, recyclerData);

    LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(mLayoutManager);
    recyclerView.addItemDecoration(dividerItemDecoration);
    recyclerView.setAdapter(themeCreatorAdapter);
  }

  private void convertColorsToHex() {
    // A put on a key that already exists only replaces the value, so writing while iterating
    // leaves the HashMap's structure unchanged. Null values stay null. Any other value must parse
    // as a decimal int, or parseInt throws NumberFormatException.
    for(Map.Entry<String, String> entry : recyclerData.entrySet()) {
      if(entry.getValue() != null) {
        recyclerData.put(entry.getKey(), toHexColor(Integer.parseInt(entry.getValue())));
      }
    }
  }

  /**
   * The mask drops the top byte and keeps 24 bits, printed as six upper-case hex digits padded
   * with zeros. For example, -16711936 (0xFF00FF00) becomes "#00FF00" and 255 becomes "#0000FF".
   * Any alpha in the top byte is lost.
   */
  private String toHexColor(int colorCode) {
    return String.format("#%06X", (0xFFFFFF & colorCode));
  }

  private void setupToolbar() {
    setSupportActionBar(navigationBar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setHomeAsUpIndicator(R.drawable.back_arrow);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    boolean consumed = false;
    // The up arrow closes the screen; every other item goes to the superclass.
    if (menuItem.getItemId() == android.R.id.home) {
      finish();
      consumed = true;
    } else
      consumed = super.onOptionsItemSelected(menuItem);
    return consumed;
  }

  /**
   * Takes the adapter's map, which holds any edits, and sets it as the colors of the config from
   * getCurrentThemeConfig. It then serializes the whole config, so the colors are saved as hex
   * strings and not as the ints read in.
   */
  private JsonObject buildThemeJson() {
    Map<String, String> mp = themeCreatorAdapter.getRecyclerData();
    ThemeConfig theme = themeManager.getCurrentThemeConfig();
    theme.setColors(gson.toJsonTree(mp).getAsJsonObject());
    return gson.toJsonTree(theme).getAsJsonObject();
  }

  @OnClick(R.id.apply_button)
  public void applyTheme() {
    // The store must come before reloadTheme, so the reload sees the new custom config.
    themeManager.storeThemeConfig(buildThemeJson(), KEY_CUSTOM_THEME_ID);
    themeManager.reloadTheme();
    finish();
  }

  @OnClick(R.id.apply_default)
  public void applyDefault() {
    // Passes null in place of a config under the same custom id, then reloads.
    themeManager.storeThemeConfig(null, KEY_CUSTOM_THEME_ID);
    themeManager.reloadTheme();
    finish();
  }

  public static boolean isThemeDeepLink(Uri uri) {
    // Only the authority is compared; scheme and path are ignored. A null uri throws
    // NullPointerException.
    return DEEPLINKING_AUTHORITY.equals(uri.getAuthority());
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, ThemeCreatorActivity.class);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume, so the alert reappears each time while more than one display is
    // reported.
    if (DialogUtils.getDisplays((Context) this).length > 1) {
      DialogUtils.showCarefulAlert(this);
    }
  }

}
