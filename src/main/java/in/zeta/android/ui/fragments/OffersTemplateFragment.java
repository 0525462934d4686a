/*
 * Shows an offers list rendered from a template view inside a scroll view, with a search box that
 * filters it. loadTemplate runs when the fragment becomes visible, on the keyboard Done action,
 * from the keystroke timer, and when a non-blank search is closed. Each load drops the old
 * template view and builds a new one, injecting app data with server time, cell id and the escaped
 * search text, then fades it in; if a step fails, it shows the error text instead. Opening and
 * closing the search box animate it, attach or detach the text watcher, and move the template into
 * or out of its "_search" state.
 */
package in.zeta.android.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.templating_engine.AppDataStore;
import in.apollo.android.ui.base.BaseLazyFragment;
import in.apollo.android.ui.permissions.PermissionDialogs;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.OffersBinding;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.JsonMerger;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.offers.OffersManager;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.util.KeyboardUtils;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.communication.inbox.ui.DrawerController;
import in.zeta.apollo.permissions.scenario.PermissionScenarioManager;
import in.zeta.apollo.permissions.scenario.c.PermissionScenario;
import in.zeta.apollo.permissions.scenario.c.PermissionStatus;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Hosts the offers screen, rendered from a Zetlet template.
 */
public class OffersTemplateFragment extends BaseLazyFragment<OffersBinding> {

  /**
   * Shared length of the template fade-in and of every search box, icon and reveal animation.
   */
  private static final int ANIMATION_DURATION_MS = 300;

  /**
   * Angle the cross icon rests at while the search box is closed; opening rotates it back to 0.
   */
  private static final float VIEW_ROTATION_ANGLE = 45;
  private static final String OFFERS_TEMPLATE_ID = "androidOffersContainer_EN_UIVIEW";
  //Wait to fetch new offers if user is continuously typing
  private static final int SEARCH_DEBOUNCE = 500;
  private static final Gson gson = new Gson();
  /**
   * One MATCH_PARENT params object, reused each time a new template view is added to the scroll
   * view.
   */
  private static final ViewGroup.LayoutParams lp
      = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  private static final TypeEvaluator ARGB_EVALUATOR = new ArgbEvaluator();

  private boolean isViewCreated = false;
  /**
   * Set while a permission scenario subscription is pending, so repeated onVisible calls don't
   * start a second one; cleared on result or on error.
   */
  private boolean isRequestingForLocationPermission = false;
  /**
   * Query after readSearchText has escaped % and _; empty means no filter and is still sent to the
   * template.
   */
  private String searchText = "";
  /**
   * True while the search box is open; toggleSearchBox reads it to choose between closing and
   * opening.
   */
  private boolean canSearchNow = false;
  private TextWatcher textWatcher;
  /**
   * Set once the pending timer has fired, telling the next keystroke to cancel the spent timer and
   * schedule a fresh one.
   */
  private boolean isTemplateRefreshScheduled = false;
  /**
   * State captured from the outgoing template view and passed to renderTemplateWithState, so a
   * reload keeps, for example, a "_search" state.
   */
  private String currentState = "";

  private ZetletView offersView;

  @BindView(R.id.offers_template_container)
  LinearLayout offersTemplateContainer;
  @BindView(R.id.scroll_view_offers)
  NestedScrollView scrollView;
  @BindView(R.id.error_text)
  TextView errorTextTv;
  @BindView(R.id.offers_template_hamburger_icon)
  ImageView hamburgerIcon;
  @BindView(R.id.offers_title)
  TextView titleText;
  @BindView(R.id.offers_search_et)
  EditText offersSearchEditText;
  @BindView(R.id.cross_iv)
  ImageView crossIcon;

  @BindView(R.id.offers_search_iv)
  ImageView searchIcon;

  @Inject
  @Named("serverStateManager")
  ServerTimeStore serverStateManager;

  @Inject
  TemplateService templateService;
  @Inject
  AppDataStore appDataProvider;
  @Inject
  ZetletService zetletService;
  @Inject
  TemplateErrorReporter templateErrorLogger;
  @Inject
  OffersManager offerService;
  @Inject
  AnalyticsTracker zetaAnalyticsManager;
  @Inject
  PaymentInstrumentService paymentInstrumentService;
  @Inject
  PermissionScenarioManager permissionManager;

  /**
   * Null when no search is pending; non-null while a run is scheduled, and also after it fires
   * until the next keystroke or cancelSearchTimer.
   */
  private Timer timer;

  @Override
  protected int getBindingVariable() {
    return 1;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View v = bindView(inflater, R.layout.fragment_offers_template, container, false);
    ZetaApplication.getComponent(getContext()).inject(this);
    // Views must be bound before showOffersView and setupSearchBox touch errorTextTv and the edit
    // text.
    ButterKnife.bind(this, v);
    // Before any load offersView is null, so this only hides the error text.
    showOffersView();
    setupSearchBox();
    // Puts the box and icons in the same end state that closing animates to, matching canSearchNow
    // being false.
    hideSearchBoxInitially();
    return v;

  }

  /**
   * Switches between the template and the error text based on the reload result; exceptions raised
   * later by the view go through the handler set in tryLoadTemplate instead.
   */
  private void loadTemplate() {
    if (tryLoadTemplate()) {
      showOffersView();
    } else {
      showErrorView();
    }
  }

  private void setupSearchBox() {
    offersSearchEditText.setBackground(ContextCompat.getDrawable(getContext(),
        R.drawable.white_rectangle_offers_search));
    offersSearchEditText.setTextColor(getActivity().getResources().getColor(R.color.color_221C46));
    offersSearchEditText.setHintTextColor(Color.GRAY);
    offersSearchEditText.setHint(R.string.offers_search_text);
    offersSearchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    // The watcher is only created here; it is attached when the box opens and detached when it
    // closes, so typing while closed never schedules a search.
    setSearchActionListener();
    createSearchTextWatcher();
  }

  private void setSearchActionListener() {
    offersSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
          // read the typed text and search
          readSearchText();
          // A blank query on Done triggers no reload; both paths return false, so the action is
          // not consumed and the default editor handling still runs.
          if (StringHelper.isBlank(searchText)) {
            return false;
          }
          loadTemplate();
        }
        return false;
      }
    });
  }

  private void createSearchTextWatcher() {
    textWatcher = new TextWatcher() {
      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start,
                                    int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start,
                                int before, int count) {
        // The first change starts a 500 ms timer, and changes made while it is pending are ignored
        // because timer is non-null. Once the timer fires, the flag is set, so the next change
        // cancels the spent timer and starts a new one.
        if (isTemplateRefreshScheduled) {
          isTemplateRefreshScheduled = false;
          timer.cancel();
          timer = null;
        }
        //schedule only if there is no pending timer
        if (timer == null) {
          timer = new Timer();
          timer.schedule(new TimerTask() {
            @Override
            public void run() {
              // Read on the timer thread at fire time, so a burst of keystrokes inside the 500 ms
              // window is searched once, with the text as it then stands.
              readSearchText();
              ExecutorProvider.getExecutor()
                  .execute(() -> loadTemplate());
              // Logged with the escaped query, after the reload has been handed to the executor.
              Bundle bundle = buildAnalyticsBundle();
              bundle.putString("search_string", searchText);
              zetaAnalyticsManager.logEvent("Offer_search_result_displayed", bundle);
              isTemplateRefreshScheduled = true;
            }
          }, SEARCH_DEBOUNCE);
        }
      }
    };
  }

  /**
   * Common fields for the search analytics events: platform, a fixed app version string and the
   * value of paymentInstrumentService.getIfi().
   */
  private Bundle buildAnalyticsBundle() {
    Bundle bundle = new Bundle();
    bundle.putString("OS", "android");
    bundle.putString("App_version", "9.3.0");
    bundle.putLong("IFI", paymentInstrumentService.getIfi());
    return bundle;
  }

  private void readSearchText() {
    searchText = offersSearchEditText.getText().toString();

    //Escape the % and _ wildcards with !
    searchText = searchText.replaceAll("\\%", "!%");
    // For example, "50%_off" becomes "50!%!_off"; the template receives this escaped form as
    // searchText.
    searchText = searchText.replaceAll("\\_", "!_");
  }

  private void addSearchTextWatcher() {
    offersSearchEditText.addTextChangedListener(textWatcher);
  }

  private void removeSearchTextWatcher() {
    offersSearchEditText.removeTextChangedListener(textWatcher);
  }

  /**
   * Stops any pending search and resets the flag so the watcher's next change starts cleanly; does
   * nothing to the timer when none exists.
   */
  private void cancelSearchTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
    isTemplateRefreshScheduled = false;
  }

  @SuppressLint("NewApi")
  private void hideSearchBoxInitially() {
    // Hides the box the way the matching branch of animateSearchBox does: by visibility for the
    // circular reveal, or by scaleX 0 on older versions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      offersSearchEditText.setVisibility(View.INVISIBLE);
    } else {
      offersSearchEditText.setScaleX(0);
    }
    offersSearchEditText.setClickable(false);
    offersSearchEditText.setCursorVisible(false);
    crossIcon.setAlpha(0f);
    crossIcon.setRotation(VIEW_ROTATION_ANGLE);

  }

  /**
   * The null check covers calls made before any template view exists.
   */
  private void showOffersView() {

    if (offersView != null) {
      offersView.setVisibility(View.VISIBLE);
    }
    errorTextTv.setVisibility(View.GONE);
  }

  private void showErrorView() {
    if (offersView != null) {
      offersView.setVisibility(View.GONE);
    }
    errorTextTv.setVisibility(View.VISIBLE);
  }

  /**
   * Returns false on a blank ID, a missing template or a null view; by then any old view has
   * already been removed from the scroll view. Otherwise it renders and returns true.
   */
  private Boolean tryLoadTemplate() {
    if (StringHelper.isBlank(OFFERS_TEMPLATE_ID)) {
      timber.log.Timber.d("Offers template ID is null/empty");
      return false;
    }

    if (offersView != null) {
      // Capture the state before removing the old view so the replacement reopens in it.
      currentState = offersView.getCurrentState();
      removeOffersView();
    }

    TemplateData templateData = templateService.findTemplate(OFFERS_TEMPLATE_ID);
    if (templateData == null) {
      timber.log.Timber.d("Offers template wrapper is null");
      return false;
    }

    offersView = zetletService.createZetletView(getContext(), templateData.getTemplate());
    if (offersView == null) {
      timber.log.Timber.d("Offers template root view is null");
      return false;
    }

    // Errors thrown later while the view runs switch the screen to the error text and are reported
    // under the template ID; onDestroyView clears this handler.
    offersView.setExceptionHandler(e -> {
      showErrorView();
      templateErrorLogger.reportError(OFFERS_TEMPLATE_ID, e);
    });

    JsonObject contextData = buildTemplateData();
    // The same object is injected into the view and handed to rendering.
    offersView.addDataToInject(contextData);
    return renderTemplate(templateData, contextData);
  }

  /**
   * Always reports success; a reload can only fail earlier, in tryLoadTemplate.
   */
  private Boolean renderTemplate(TemplateData templateData, JsonObject data) {
    zetletService.renderTemplateWithState(offersView, templateData.getDataTemplate(),
        data, currentState);
    addOffersView();
    return true;
  }

  /**
   * Hidden before removal; the field still refers to this view until tryLoadTemplate replaces it.
   */
  private void removeOffersView() {
    offersView.setVisibility(View.GONE);
    scrollView.removeView(offersView);
  }

  private void addOffersView() {
    // Starts transparent and fades to opaque over 300 ms, so each reload fades in rather than
    // popping.
    scrollView.addView(offersView, lp);
    offersView.setAlpha(0f);
    offersView.animate().alpha(1f)
        .setDuration(ANIMATION_DURATION_MS).setListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        offersView.setVisibility(View.VISIBLE);
      }
    }).start();
  }

  /**
   * Starts from JsonMerger.deepCopy of the app data and adds currentTime (server time as a
   * string), the detected cellId and the escaped searchText, which is empty when no search is
   * active.
   */
  private JsonObject buildTemplateData() {
    JsonObject contextData = JsonMerger.deepCopy(appDataProvider.getAllData());
    contextData.addProperty("currentTime", String.valueOf(serverStateManager.getServerTime()));
    contextData.addProperty("cellId", offerService.detectCellId());
    contextData.addProperty("searchText", searchText);
    return contextData;
  }

  /**
   * Moves the template into its search variant, for example "home" to "home_search", unless the
   * name already contains "_search"; a rejected change is only logged.
   */
  private void enterSearchState() {
    if (offersView == null) {
      return;
    }
    currentState = offersView.getCurrentState();

    if (currentState != null && !currentState.contains("_search")) {

      try {
        offersView.changeState(currentState + "_search", true, null);
      } catch (ZetletException e) {
        timber.log.Timber.w(e, "Invalid Template Data Exception");
      }
    }
  }

  private void exitSearchState() {
    if (offersView == null) {
      return;
    }
    currentState = offersView.getCurrentState();

    if (currentState != null &&
        currentState.contains("_search")) {
      // Cuts from the first "_search" on: "home_search" returns to "home", and "a_search_b" to
      // "a".
      String lastState =
          currentState.substring(0, currentState.indexOf("_search"));
      try {
        offersView.changeState(lastState, true, null);
      } catch (ZetletException e) {
        timber.log.Timber.w(e, "Invalid Template Data Exception");
      }
    }
  }

  @OnClick(R.id.offers_template_hamburger_icon)
  protected void toggleHamburgerMenu() {
    // Opens or closes the drawer, only when the host activity implements DrawerController.
    if (getActivity() instanceof DrawerController) {
      DrawerController drawerController = (DrawerController) getActivity();
      drawerController.toggleDrawer();
    }
  }

  @OnClick({R.id.cross_iv, R.id.offers_search_iv})
  protected void toggleSearchBox() {
    // Closing path. The bundle is built before searchText is cleared, so the event records the
    // query in use. The watcher is removed and the timer cancelled before setText(""), so clearing
    // the box cannot schedule a search.
    if (canSearchNow) {
      Bundle bundle = buildAnalyticsBundle();
      bundle.putString("search_string", searchText);
      removeSearchTextWatcher();
      cancelSearchTimer();
      offersSearchEditText.setText("");
      setSearchFieldFocus(false);
      offersSearchEditText.setHint("");
      animateSearchBox(1.0F, 0.0F, Color.WHITE, Color.WHITE, VIEW_ROTATION_ANGLE);
      // Reloads only if a filter was applied, bringing back the unfiltered list.
      if (!StringHelper.isBlank(searchText)) {
        searchText = "";
        loadTemplate();
      }
      // Runs after any reload: the new view was rendered with the captured "_search" state, which
      // this then drops.
      exitSearchState();
      canSearchNow = false;
      zetaAnalyticsManager.logEvent("Offer_search_cross_tapped", bundle);
    } else {
      // Opening path: the box is cleared before the watcher is attached, so the reset doesn't
      // trigger a search.
      animateSearchBox(0.0F, 1.0F, Color.WHITE, Color.WHITE, 0);
      setSearchFieldFocus(true);
      offersSearchEditText.setText("");
      offersSearchEditText.setHint(R.string.offers_search_text);
      enterSearchState();
      addSearchTextWatcher();
      canSearchNow = true;
      zetaAnalyticsManager.logEvent("Offer_search_tapped", buildAnalyticsBundle());
    }
  }

  /**
   * Toggles the edit text's cursor, clickability, focus and keyboard together; enabling requests
   * focus first so the keyboard attaches to this field.
   */
  public void setSearchFieldFocus(boolean enable) {
    offersSearchEditText.setCursorVisible(enable);
    offersSearchEditText.setClickable(enable);
    offersSearchEditText.setFocusable(enable);
    offersSearchEditText.setFocusableInTouchMode(enable);
    if (enable) {
      offersSearchEditText.requestFocus();
      KeyboardUtils.showKeyboard(offersSearchEditText);
    } else {
      KeyboardUtils.hideKeyboard(offersSearchEditText);
    }
  }

  /**
   * finalAlpha 0 means closing and 1 means opening; it drives the box, the cross icon's alpha and
   * its rotation, while initialIconAlpha drives the search icon.
   */
  @SuppressLint("NewApi")
  private void animateSearchBox(float initialIconAlpha,
                                float finalAlpha,
                                int startColor,
                                int endColor,
                                float crossIconRotation) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // get the center for the clipping circle
      int cx = offersSearchEditText.getWidth();
      // The reveal centre is the right edge at mid-height, so the box grows from, and collapses
      // into, its right edge.
      int cy = offersSearchEditText.getHeight() / 2;

      // get the initial radius for the clipping circle
      int initialRadius = (int) Math.hypot(offersSearchEditText.getWidth(),
          offersSearchEditText.getHeight());

      // create the animation
      Animator anim = null;
      // make the view invisible when the animation is done
      if (finalAlpha == 0.0f) {
        // A radius of hypot(width, height) passes the farthest corner: a 300 by 40 box gives 302,
        // above the 300.6 corner distance. Closing shrinks the circle to 0 and sets INVISIBLE only
        // at the end, so the box stays drawn while it collapses.
        anim =
            ViewAnimationUtils.createCircularReveal(offersSearchEditText, cx, cy, initialRadius, 0);
        offersSearchEditText.setVisibility(View.VISIBLE);
        anim.setDuration(ANIMATION_DURATION_MS);
        anim.setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
        anim.addListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            offersSearchEditText.setVisibility(View.INVISIBLE);
          }
        });
        anim.start();
      } else {
        // Opening grows the circle from 0 to that radius after making the box visible.
        anim = ViewAnimationUtils.createCircularReveal(offersSearchEditText, cx, cy, 0,
            initialRadius);
        offersSearchEditText.setVisibility(View.VISIBLE);
        anim.setDuration(ANIMATION_DURATION_MS);
        anim.setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
        // make the view visible and start the animation
        anim.start();
      }
    } else {
      // Before Lollipop the box scales horizontally to finalAlpha around its right edge instead.
      offersSearchEditText.setPivotX(offersSearchEditText.getWidth());
      offersSearchEditText.animate()
          .scaleX(finalAlpha)
          .setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR)
          .setDuration(ANIMATION_DURATION_MS)
          .start();
    }

    // Create the color animation Object with values for the animation
    ValueAnimator colorAnimation = new ValueAnimator();
    colorAnimation.setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
    colorAnimation.setIntValues(startColor, endColor);
    colorAnimation.setEvaluator(ARGB_EVALUATOR);
    colorAnimation.setDuration(ANIMATION_DURATION_MS);

    colorAnimation.start();


    // The search icon fades out on opening and back in on closing; the cross icon does the
    // reverse, turning from 45 degrees to 0 as it appears.
    searchIcon.animate().alpha(initialIconAlpha)
        .setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR)
        .setDuration(ANIMATION_DURATION_MS)
        .start();

    crossIcon.animate().alpha(finalAlpha).rotation(crossIconRotation)
        .setInterpolator(ViewAnimations.EASE_IN_OUT_INTERPOLATOR)
        .setDuration(ANIMATION_DURATION_MS)
        .start();


  }

  @Override
  protected String getAnalyticsName() {
    return OffersTemplateFragment.class.getSimpleName();
  }

  @Override
  public void onVisible() {
    // Runs on each onVisible: refreshes offers, handles location permission, then rebuilds the
    // template.
    requestLocationPermission();
    loadTemplate();
  }

  @SuppressLint("CheckResult")
  private void requestLocationPermission() {
    // Placed before the guard, so every call refreshes offers even while a permission request is
    // pending.
    offerService.refreshOffers();
    if (isRequestingForLocationPermission) {
      return;
    }
    isRequestingForLocationPermission = true;
    permissionManager.observeScenario("LOCATION_OFFERS")
        .subscribe((scenario) -> {
              isRequestingForLocationPermission = false;
              PermissionScenario type = scenario.getFirst();
              PermissionStatus permissionStatus = scenario.getSecond();
              // GRANTED switches offers to the detected cell. REQUIRES_RATIONALE shows a dialog
              // whose two callbacks either switch the cell or just refresh. REQUIRES_EXPLANATION
              // opens the permission shadow, and any other status does nothing.
              switch (permissionStatus) {
                case GRANTED:
                  offerService.changeCell(offerService.detectCellId());
                  break;
                case REQUIRES_RATIONALE:
                  PermissionDialogs.showRationale(getActivity(), type,
                      () -> offerService.changeCell(offerService.detectCellId()),
                      () -> offerService.refreshOffers());
                  break;
                case REQUIRES_EXPLANATION:
                  PermissionDialogs.launchPermissionShadow(getActivity(), type);
                  break;
                default:
                  break;
              }
            },
            (Throwable e) -> {
              timber.log.Timber.w(e);
              isRequestingForLocationPermission = false;
            }
        );
  }

  @Override
  public void onDestroyView() {
    // Cancels first so a pending timer cannot reload the template after the view is gone, then
    // detaches the handler that calls showErrorView.
    cancelSearchTimer();
    if (offersView != null) {
      offersView.clearExceptionHandler();
    }
    super.onDestroyView();
  }
}
