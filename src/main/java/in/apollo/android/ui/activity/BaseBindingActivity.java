/*
 * Base activity that sets up shared behaviour in onCreate for every screen extending it: portrait
 * lock, dependency lookup, system bar colours driven by a shared view model, and the theme's close
 * animations. bindLayout inflates a data-binding layout and hands it the shared BindingViewModel,
 * or falls back to a plain content view. Back and up navigation replay the close animations read
 * in onCreate, so they rely on onCreate having run. Call intents wait until the CALL_PHONE
 * scenario reports a status, and those subscriptions stay in disposables until onDestroy.
 */
package in.apollo.android.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import in.apollo.android.SubcomponentProvider;
import in.apollo.android.ui.LocaleManager;
import in.zeta.android.commons.di.DependencyHolder;
import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.android.commons.util.IntentUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;
import in.zeta.apollo.themeconfig.ThemeConfigManager2;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

/**
 * T is the generated binding class; only bindLayout stores an instance of it.
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding> extends AppCompatActivity {

  /**
   * Holds the CALL_PHONE subscriptions made by startActivity and startActivityForResult; disposing
   * it in onDestroy drops any launch still waiting for a status.
   */
  protected final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
  /**
   * Resource ids of the theme's close animations, filled by loadWindowAnimations; 0 when the theme
   * defines none.
   */
  private int activityCloseEnterAnimation;
  private int activityCloseExitAnimation;
  /**
   * These public collaborators are assigned in initDependencies during onCreate and are null if
   * read before super.onCreate runs in a subclass.
   */
  public AnalyticsTracker zetaAnalyticsManager;
  public PermissionScenarioManager permissionManager;
  public ThemeConfigManager2 themeManager;
  public BindingViewModel bindingViewModel;
  /**
   * Set by bindLayout; null when the layout has no data-binding root.
   */
  private T viewDataBinding;

  /**
   * Returns 0 by default; bindLayout uses this value as the binding variable id under which
   * bindingViewModel is set, so subclasses override it to choose that id.
   */
  protected int getLayoutId() {
    return 0;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Portrait lock is skipped on API 26
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // Dependencies must be in place before observeStatusBarColors reads bindingViewModel.
    initDependencies();
    observeStatusBarColors();
    loadWindowAnimations();
  }

  /**
   * Every field is fetched through the same DependencyHolder component cast to
   * SubcomponentProvider; if the registered component is not one, the cast throws
   * ClassCastException.
   */
  private void initDependencies() {
    zetaAnalyticsManager =
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent())
            .getSubcomponent()
            .getActivityComponent();
    permissionManager =
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent())
            .getSubcomponent()
            .getPermissionService()
            .getAnalytics();
    themeManager =
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent())
            .getSubcomponent()
            .getThemeConfig();
    bindingViewModel =
        ((SubcomponentProvider) DependencyHolder.getDependencyComponent())
            .getSubcomponent()
            .getBindingViewModel();
  }

  protected void observeStatusBarColors() {
    // Passing this activity as the owner ties the observer to the activity's lifecycle.
    bindingViewModel
        .getColorData()
        .observe(
            this,
            colorData -> {
              // Array order is status bar colour first, navigation bar colour second.
              int[] colors =
                  new int[] {colorData.getStatusBarColor(), colorData.getNavigationBarColor()};
              DrawableUtils.setStatusAndNavigationBarColors(getWindow(), colors);
            });
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
  }

  protected void bindLayout(int layoutId) {
    // A null binding means the layout has no binding root, so the else branch sets it as an
    // ordinary content view.
    viewDataBinding = DataBindingUtil.setContentView(this, layoutId);
    if (viewDataBinding != null) {
      viewDataBinding.setVariable(getLayoutId(), bindingViewModel);
      // The lifecycle owner lets observable expressions in the layout update;
      // executePendingBindings applies values now rather than on the next frame.
      viewDataBinding.setLifecycleOwner(this);
      viewDataBinding.executePendingBindings();
    } else {
      super.setContentView(layoutId);
    }
  }

  private void loadWindowAnimations() {
    // Two-step lookup: first the theme's windowAnimationStyle resource, then the close enter and
    // exit animations inside that style; a missing value becomes 0.
    int[] attrsAnimWindow = {android.R.attr.windowAnimationStyle};
    TypedArray ta = getTheme().obtainStyledAttributes(attrsAnimWindow);
    int animResource = ta.getResourceId(0, 0);
    // Each TypedArray is recycled as soon as its value is read.
    ta.recycle();
    TypedArray taResId =
        getTheme().obtainStyledAttributes(animResource, new int[] {android.R.attr.activityCloseEnterAnimation});
    activityCloseEnterAnimation = taResId.getResourceId(0, 0);
    taResId.recycle();
    TypedArray taResId2 =
        getTheme().obtainStyledAttributes(animResource, new int[] {android.R.attr.activityCloseExitAnimation});
    activityCloseExitAnimation = taResId2.getResourceId(0, 0);
    taResId2.recycle();
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context with the saved locale before it is attached, so resources this
    // activity loads resolve in that locale.
    super.attachBaseContext(LocaleManager.applySavedLocale(newBase));
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Runs after super.onBackPressed finishes the activity, so the theme's close animations
    // replace the default exit transition.
    overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public Intent getSupportParentActivityIntent() {
    Intent intent = super.getSupportParentActivityIntent();
    if (intent != null) {
      // CLEAR_TOP makes up navigation return to an existing parent instance and remove activities
      // above it; null means no parent is declared.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    return intent;
  }

  @Override
  public boolean onSupportNavigateUp() {
    boolean hasParent = super.onSupportNavigateUp();
    // Animate only when super actually navigated up.
    if (hasParent) {
      overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);
    }
    return hasParent;
  }

  // Call intents go through the CALL_PHONE permission; without it the dialer intent is used
  @SuppressLint("CheckResult")
  @Override
  public void startActivity(Intent intent) {
    if (IntentUtils.isCallIntent(intent)) {
      disposables.add(permissionManager
          .observeScenario("CALL_PHONE")
          .subscribe(
              result -> {
                // The second element of the emitted pair carries the permission status.
                PermissionStatus status = result.getSecond();
                switch (status) {
                  case GRANTED:
                    // Request code -1 starts without expecting a result; calling the superclass
                    // method directly skips this class's call-intent check.
                    super.startActivityForResult(intent, -1);
                    break;
                  // Any status other than GRANTED launches the dial version of the intent.
                  default:
                    super.startActivity(IntentUtils.toDialIntent(intent));
                    break;
                }
              },
              throwable -> {
                // A failed scenario is logged and also falls back to the dial intent.
                timber.log.Timber.w(throwable);
                super.startActivity(IntentUtils.toDialIntent(intent));
              }));
    } else {
      super.startActivity(intent);
    }
  }

  @SuppressLint("CheckResult")
  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // Same flow as startActivity, keeping the caller's request code on every path.
    if (IntentUtils.isCallIntent(intent)) {
      disposables.add(permissionManager
          .observeScenario("CALL_PHONE")
          .subscribe(
              result -> {
                PermissionStatus status = result.getSecond();
                switch (status) {
                  case GRANTED:
                    super.startActivityForResult(intent, requestCode);
                    break;
                  default:
                    super.startActivityForResult(IntentUtils.toDialIntent(intent), requestCode);
                    break;
                }
              },
              throwable -> {
                timber.log.Timber.w(throwable);
                super.startActivityForResult(IntentUtils.toDialIntent(intent), requestCode);
              }));
    } else {
      super.startActivityForResult(intent, requestCode);
    }
  }

  /**
   * Marks the window as secure so that its content cannot be captured in screenshots.
   */
  protected void disableScreenshots() {
    // Disable screenshots
    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE);
  }

  /**
   * Method to finish activity and pass the intent with the result
   *
   * @param result the result code
   */
  protected void finishWithResult(int result) {
    // Returns the activity's own launching intent as the result data.
    setResult(result, getIntent());
    finish();
  }

  @Override
  protected void onDestroy() {
    // Disposed before super so no pending permission callback can start an activity during
    // destruction.
    disposables.dispose();
    super.onDestroy();
  }
}
