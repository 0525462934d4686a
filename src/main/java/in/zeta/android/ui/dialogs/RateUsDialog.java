/*
 * Runs a full-screen, non-cancelable rating prompt as a small state machine over four string
 * states: the experience question, the store-rating ask, the feedback form and the thank-you
 * screen. newInstance stores a key and an AppRatingTrigger in the arguments. onCreateView reads
 * them back, themes the views, starts an in-app review request and, when a trigger is present,
 * shows the experience question. Each button click switches on rateUsState, records the answer in
 * the trigger's payload and calls showState to swap the visible areas. Leaving through the
 * store-decline, finish or close buttons passes the key and the changed trigger to
 * AppRatingManager.syncRating before the fragment is closed.
 */
package in.zeta.android.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import in.apollo.android.ui.dialogs.BaseBindingDialog;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.RateUsFeedbackBinding;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FragmentUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.apprating.AppRatingManager;
import in.zeta.android.apprating.model.AppRatingTrigger;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.zendesk.ZendeskServiceClient;
import in.zeta.apollo.analytics.AnalyticsTracker;

import com.google.common.util.concurrent.FutureCallback;

import timber.log.Timber;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;

public class RateUsDialog extends BaseBindingDialog<RateUsFeedbackBinding> {
  /**
   * Corner radii in dp for the header background: the top corners are rounded by 2 and the bottom
   * corners stay square.
   */
  private static final int HEADER_TOP_RADIUS_DP = 2;
  private static final int HEADER_BOTTOM_RADIUS_DP = 0;

  /**
   * Argument keys written by putArguments and read back by readArguments, so both sides must use
   * these same constants.
   */
  public static final String ARG_KEY = "key";
  public static final String ARG_APP_RATING_TRIGGER = "appRatingTrigger";

  /**
   * State names stored in rateUsState; showState switches on them to choose which views are
   * visible, and the positive and negative click handlers switch on them to choose the next step.
   */
  private static final String RATE_US_STATE_PLAY_STORE = "play_store";
  private static final String RATE_US_STATE_FEEDBACK = "feedback";
  private static final String RATE_US_STATE_THANK_YOU = "thank_you";
  private static final String RATE_US_STATE_ZETA_EXPERIENCE = "zeta_experience";

  /**
   * Pool on which onSharefeedbackClicked starts the feedback request.
   */
  @Inject
  @Named("http")
  ThreadPoolService networkThreadPoolService;

  @BindView(R.id.header_img) ImageView headerImg;
  @BindView(R.id.header_text) TextView headerTxt;

  @BindView(R.id.positive_btn) TextView positiveBtn;
  @BindView(R.id.negative_btn) TextView negativeBtn;

  @BindView(R.id.feedback_et) EditText feedbackEt;
  @BindView(R.id.share_feedback_btn) TextView shareFeedbackBtn;
  @BindView(R.id.finish_btn) TextView finishBtn;
  @BindView(R.id.close_btn) ImageView closeBtn;

  @BindView(R.id.positive_negative_btn_container) View positiveNegativeBtnContainer;
  @BindView(R.id.feedback_container) View feedbackContainer;
  @BindView(R.id.meta_data_container) View metaDataContainer;
  @BindView(R.id.rate_us_container) View rateUsContainer;
  @BindView(R.id.rate_us_header_container) View rateUsHeaderContainer;

  @BindView(R.id.meta_data_txt) TextView metaDataText;
  @BindView(R.id.meta_data_img) ImageView metaDataImg;

  @BindView(R.id.feedback_progress) ProgressBar progressBar;

  /**
   * Sends the typed feedback text; the result of its future decides whether the form moves on to
   * the thank-you state.
   */
  @Inject
  ZendeskServiceClient zendeskServiceClient;

  @Inject
  AnalyticsTracker zetaAnalyticsManager;

  /**
   * Receives the key and payload through syncRating when the dialog is closed by the
   * store-decline, finish or close buttons.
   */
  @Inject
  AppRatingManager appRatingService;

  @Inject
  IfiConfigManager ifiService;

  /**
   * Source of the timestamp written as the prompt time each time the experience question is shown.
   */
  @Inject
  @Named("serverStateManager")
  ServerTimeStore serverStateManager;

  /**
   * Current state, null until showState first runs; the click handlers switch on it, so showState
   * must have run before any button is clicked.
   */
  private String rateUsState;
  private String appRatingTriggerKey;
  /**
   * Trigger parcelled in the arguments; each answer changes its payload, and this payload is what
   * syncRating receives.
   */
  private AppRatingTrigger appRatingTrigger;

  /**
   * Header background that applyThemeColors fills with the primary color and the corner radii.
   */
  private GradientDrawable headerBg = new GradientDrawable();
  private ColorDrawable containerBg = new ColorDrawable();

  /**
   * Play in-app review client and the ReviewInfo its request returned; reviewInfo stays null until
   * the request succeeds, and a null value makes the store-rating step open the store listing
   * instead.
   */
  private ReviewManager manager;
  private ReviewInfo reviewInfo;

  @Override protected int getBindingVariable() {
    return 1;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to come before any use of the @Inject fields, including the analytics call
    // below.
    ZetaApplication.getComponent(getActivity()).inject(this);
    // Frameless full-screen style; DialogFragment needs setStyle before the dialog is created,
    // which onCreate satisfies.
    setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog);
    // Logged on every onCreate, so a recreated dialog logs the display again.
    zetaAnalyticsManager.logEvent("Rating_Prompt_Displayed", null);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = bindView(inflater, R.layout.rate_us_dialog, container, false);
    ButterKnife.bind(this, view);
    manager = ReviewManagerFactory.create(inflater.getContext());

    // The review request runs asynchronously; its listener sets reviewInfo only on success, for a
    // later store-rating click to use.
    manager.requestReviewFlow().addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        reviewInfo = task.getResult();
      } else {
        reviewInfo = null;
      }
    });
    // The progress bar starts hidden; only lockFeedbackInput shows it.
    progressBar.setVisibility(View.GONE);
    applyThemeColors();
    // readArguments may close the fragment without throwing, so the null check below still guards
    // showState.
    readArguments();
    // Without a trigger no state is shown and rateUsState stays null.
    if (appRatingTrigger != null) {
      showState(RATE_US_STATE_ZETA_EXPERIENCE);
    }
    return view;
  }

  private void applyThemeColors() {
    // Primary color themes the header, spinner and button text; secondary colors the meta-data
    // background; the theme's background color fills the outer container.
    int bgColor = bindingViewModel.getColorTheme().getPrimaryColor();
    int iconColor = bindingViewModel.getColorTheme().getSecondaryColor();
    // SRC_IN recolors the indeterminate spinner drawable with the primary color while keeping its
    // shape.
    progressBar.getIndeterminateDrawable().setColorFilter(bgColor, android.graphics.PorterDuff.Mode.SRC_IN);

    //container
    ColorDrawable containerBg = new ColorDrawable(DrawableUtils.withAlphaPercent(bindingViewModel.getColorTheme().getBackgroundColor(), 95));
    // Black at 40 percent alpha is overlaid on the background color, which was taken at 95 percent
    // alpha.
    containerBg.setColorFilter(DrawableUtils.withAlphaPercent(Color.BLACK, 40), PorterDuff.Mode.OVERLAY);
    DrawableUtils.setBackgroundCompat(rateUsContainer, containerBg,
        DrawableUtils.withAlphaPercent(bindingViewModel.getColorTheme().getBackgroundColor(), 95));

    //meta data container
    Drawable metaDataContainerBg = ContextCompat.getDrawable(getContext(), R.drawable.rate_us_meta_data_bg);
    // SRC_ATOP keeps the alpha of the meta-data drawable and replaces its color with the secondary
    // color.
    metaDataContainerBg.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP);
    DrawableUtils.setBackgroundCompat(metaDataContainer, metaDataContainerBg, iconColor);

    //rate us header
    DrawableUtils.setRoundedCorners(getContext(), headerBg, bgColor, HEADER_TOP_RADIUS_DP, HEADER_TOP_RADIUS_DP, HEADER_BOTTOM_RADIUS_DP, HEADER_BOTTOM_RADIUS_DP);
    // headerBg now holds the primary color with 2 dp top radii and 0 dp bottom radii.
    DrawableUtils.setBackgroundCompat(rateUsHeaderContainer, headerBg, bgColor);

    //btns
    positiveBtn.setTextColor(bgColor);
    negativeBtn.setTextColor(bgColor);
    finishBtn.setTextColor(bgColor);
  }

  @Override public void onStart() {
    super.onStart();
    Window window = getDialog().getWindow();
    if (window != null) {
      // Done in onStart because the dialog window exists only once the dialog has been created.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens for the
      // feedback field.
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Back presses and outside taps do not dismiss; the dialog closes only through
    // FragmentUtils.closeFragment.
    setCancelable(false);
    return dialog;
  }

  /**
   * Closes the fragment when the arguments are absent, the key is blank or the trigger is null;
   * closing does not stop this method, so callers still check appRatingTrigger afterward.
   */
  public void readArguments(){
    if (getArguments() == null) {
      FragmentUtils.closeFragment(getActivity(), this);
      // The early return leaves both the key and the trigger null.
      return;
    }

    Bundle bundle = getArguments();
    appRatingTriggerKey = bundle.getString(ARG_KEY);
    appRatingTrigger = bundle.getParcelable(ARG_APP_RATING_TRIGGER);

    if (StringHelper.isBlank(appRatingTriggerKey) || appRatingTrigger == null) {
      FragmentUtils.closeFragment(getActivity(), this);
    }
  }

  /**
   * Every case sets all four areas (meta-data row, button pair, feedback form, finish button), so
   * a move from any state leaves only the new state's controls shown. The state is stored last; a
   * string that matches no case changes no views but is still stored.
   */
  private void showState(String state) {
    switch (state) {
      case RATE_US_STATE_ZETA_EXPERIENCE:
        // The meta-data row is shown only when both the text and the image URL are non-blank; if
        // either is blank the whole row is hidden.
        if (!StringHelper.isBlank(appRatingTrigger.payload.getMetaDataText()) && !StringHelper.isBlank(appRatingTrigger.payload.getMetaDataImageUrl())) {
          metaDataText.setText(appRatingTrigger.payload.getMetaDataText());
          Glide.with(this).load(appRatingTrigger.payload.getMetaDataImageUrl()).into(metaDataImg);
          metaDataContainer.setVisibility(View.VISIBLE);
        } else {
          metaDataContainer.setVisibility(View.GONE);
        }

        // Stamped with server time each time this state is shown.
        appRatingTrigger.payload.setPromptTime(serverStateManager.getServerTime());
        appRatingTrigger.payload.setPromptDisplayed(true);

        positiveBtn.setText(R.string.yes_exclaim);
        negativeBtn.setText(R.string.not_really);
        headerTxt.setText(R.string.enjoying_your_zeta_experience);
        headerImg.setImageResource(R.drawable.rate_us_normal);

        positiveNegativeBtnContainer.setVisibility(View.VISIBLE);
        feedbackContainer.setVisibility(View.GONE);
        finishBtn.setVisibility(View.GONE);
        break;

      case RATE_US_STATE_PLAY_STORE:
        metaDataContainer.setVisibility(View.GONE);

        // The same button pair is relabelled, and the click handlers tell the two meanings apart
        // by rateUsState.
        positiveBtn.setText(R.string.sure);
        negativeBtn.setText(R.string.no_thanks);
        headerTxt.setText(R.string.would_you_mind_rating_zeta);
        headerImg.setImageResource(R.drawable.rate_us_positive);

        positiveNegativeBtnContainer.setVisibility(View.VISIBLE);
        feedbackContainer.setVisibility(View.GONE);
        finishBtn.setVisibility(View.GONE);
        break;

      case RATE_US_STATE_FEEDBACK:
        metaDataContainer.setVisibility(View.GONE);

        feedbackContainer.setVisibility(View.VISIBLE);
        positiveNegativeBtnContainer.setVisibility(View.GONE);

        headerImg.setImageResource(R.drawable.rate_us_negative);
        headerTxt.setText(R.string.please_tell_us_what_went_wrong);
        // Focus is requested first because showSoftInput is aimed at the feedback field.
        feedbackEt.requestFocus();
        showKeyboard();

        finishBtn.setVisibility(View.GONE);
        break;

      case RATE_US_STATE_THANK_YOU:
        metaDataContainer.setVisibility(View.GONE);
        feedbackContainer.setVisibility(View.GONE);
        positiveNegativeBtnContainer.setVisibility(View.GONE);

        headerImg.setImageResource(R.drawable.rate_us_thank_you);
        headerTxt.setText(R.string.thanks_for_your_feedback);

        finishBtn.setVisibility(View.VISIBLE);
        // Clearing focus and hiding the keyboard keeps the keyboard from staying over the
        // thank-you screen.
        feedbackEt.clearFocus();
        hideKeyboard();
        break;
    }

    rateUsState = state;
  }

  /**
   * Returns quietly when the fragment is detached or the input-method service is unavailable.
   */
  private void showKeyboard() {
    if (getContext() == null) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.showSoftInput(feedbackEt, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  private void hideKeyboard() {
    if (getContext() == null) {
      return;
    }
    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      // Hiding uses the feedback field's window token, with no flags.
      inputMethodManager.hideSoftInputFromWindow(feedbackEt.getWindowToken(), 0);
    }
  }

  /**
   * "Yes" to the experience question leads to the store-rating ask. In the store-rating state it
   * records acceptance and, after 500 ms, launches the in-app review or opens the store listing.
   * Other states ignore the click.
   */
  @OnClick(R.id.positive_btn) protected void onPositiveBtnClicked() {
    switch (rateUsState) {
      case RATE_US_STATE_ZETA_EXPERIENCE:
        zetaAnalyticsManager.logEvent("Rating_Exp_Yes_Clicked", null);
        showState(RATE_US_STATE_PLAY_STORE);
        appRatingTrigger.payload.setExperienceLiked(true);
        break;
      case RATE_US_STATE_PLAY_STORE:
        zetaAnalyticsManager.logEvent("Rating_RateUs_Yes_Clicked", null);
        appRatingTrigger.payload.setRateUsAccepted(true);

        // The Handler is bound to the calling thread's looper; the getActivity check inside covers
        // the dialog being detached during the delay.
        new Handler().postDelayed(() -> {
          if (reviewInfo != null && getActivity() != null) {
            Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
            // Completion of the flow shows the thank-you state; a failed flow also reaches
            // openPlayStore through the failure listener.
            flow.addOnCompleteListener(o -> showState(RATE_US_STATE_THANK_YOU));
            flow.addOnFailureListener(e -> openPlayStore());
          } else {
            // A null reviewInfo, from a failed or still-pending request, goes straight to the
            // store listing.
            openPlayStore();
          }
        }, 500);
    }
  }

  /**
   * Opens this app's store listing by package name, first through the market: scheme and, when
   * nothing handles it, through the https store page; if neither resolves, a toast is shown. Only
   * the market path moves the dialog to the thank-you state.
   */
  private void openPlayStore() {
    if (getContext() == null) {
      // A detached fragment has no context to start activities from.
      return;
    }
    String packageName = getContext().getPackageName();
    try {
      Uri marketUri = Uri.parse("market://details?id=" + packageName);
      startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
      showState(RATE_US_STATE_THANK_YOU);
    } catch (ActivityNotFoundException e) {
      Timber.d(e, "Play store not found, using web URL to redirect to play store.");
      Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
      try {
        startActivity(new Intent(Intent.ACTION_VIEW, webUri));
      } catch (ActivityNotFoundException e1) {
        UiUtils.showShortToast(getContext(), R.string.webview_not_found_error_user_message);
        Timber.d(e1, "Web view not found, not redirecting to play store.");
      }
    }
  }

  /**
   * "Not really" opens the feedback form and records experienceLiked false. Declining the store
   * rating records rateUsAccepted false, syncs and closes without a thank-you state.
   */
  @OnClick(R.id.negative_btn) protected void onNegativeBtnClicked() {
    switch (rateUsState) {
      case RATE_US_STATE_ZETA_EXPERIENCE:
        zetaAnalyticsManager.logEvent("Rating_Exp_No_Clicked", null);
        showState(RATE_US_STATE_FEEDBACK);
        appRatingTrigger.payload.setExperienceLiked(false);
        break;

      case RATE_US_STATE_PLAY_STORE:
        zetaAnalyticsManager.logEvent("Rating_RateUs_No_Clicked", null);
        appRatingTrigger.payload.setRateUsAccepted(false);
        appRatingService.syncRating(appRatingTriggerKey, appRatingTrigger);
        FragmentUtils.closeFragment(getActivity(), this);
        break;
    }
  }

  /**
   * Locks the form, then sends the text from the network pool and attaches a callback to the
   * returned future. A non-null result other than FALSE marks feedbackSubmitted and shows
   * thank-you. A FALSE or null result, or a failure, unlocks the form for a retry, and a toast is
   * shown only while the fragment is still active.
   */
  @OnClick(R.id.share_feedback_btn) protected void onSharefeedbackClicked() {
    lockFeedbackInput();
    zetaAnalyticsManager.logEvent("Rating_Exp_Feedback_Clicked", null);
    // The text is read inside the pooled task, but editing is already blocked by
    // lockFeedbackInput, so it is the text the user saw.
    networkThreadPoolService.execute(() -> FutureTimeouts.attachTimeoutCallback(zendeskServiceClient
        .sendFeedback(feedbackEt.getText().toString()), new FutureCallback() {
      @Override public void onSuccess(Object result) {
        onFeedbackSubmitResult((Boolean) result);
      }

      public void onFeedbackSubmitResult(Boolean result) {
        progressBar.setVisibility(View.GONE);
        if (result != null && result != Boolean.FALSE) {
          appRatingTrigger.payload.setFeedbackSubmitted(true);
          showState(RATE_US_STATE_THANK_YOU);
        } else {
          unlockFeedbackInput();
          // The guard keeps getActivity from being used for a toast after the fragment has gone.
          if (FragmentTransactions.isFragmentActive(RateUsDialog.this)) {
            UiUtils.showShortToast(getActivity().getApplicationContext(), "Unable to submit feedback!");
          }
        }
      }

      @Override public void onFailure(Throwable t) {
        unlockFeedbackInput();
        Timber.d(t, "Unable to create Zendesk ticket");
        if (FragmentTransactions.isFragmentActive(RateUsDialog.this)) {
          // Only a Retrofit NETWORK error gets the network message; HTTP, conversion and
          // unexpected kinds get the generic text.
          if (t instanceof RetrofitError && ((RetrofitError) t).getKind() == RetrofitError.Kind.NETWORK) {
            UiUtils.showShortToast(getActivity().getApplicationContext(), R.string.network_error_msg);
          } else {
            UiUtils.showShortToast(getActivity().getApplicationContext(), "Unexpected error occurred when submitting feedback!");
          }
        }
      }
    }));
  }

  /**
   * Disables sharing, makes the field read-only and shows the spinner; unlockFeedbackInput depends
   * on the tag set here.
   */
  private void lockFeedbackInput() {
    shareFeedbackBtn.setEnabled(false);
    // the key listener is parked in the tag so unlockFeedbackInput can restore editing
    feedbackEt.setTag(feedbackEt.getKeyListener());
    // A null key listener stops typing in the EditText.
    feedbackEt.setKeyListener(null);
    progressBar.setVisibility(View.VISIBLE);
  }

  private void unlockFeedbackInput() {
    progressBar.setVisibility(View.GONE);
    // Restores the key listener parked by lockFeedbackInput, making the field editable again.
    feedbackEt.setKeyListener((KeyListener) feedbackEt.getTag());
    shareFeedbackBtn.setEnabled(true);
  }

  /**
   * Finish and close both sync the payload with whatever flags the earlier answers set and then
   * close the fragment. Closing at the experience question syncs only the prompt time and
   * displayed flag.
   */
  @OnClick({ R.id.finish_btn, R.id.close_btn })
  protected void onFinishClicked() {
    appRatingService.syncRating(appRatingTriggerKey, appRatingTrigger);
    FragmentUtils.closeFragment(getActivity(), this);
  }

  @OnTextChanged(R.id.feedback_et) protected void onFeedbackTextChanged(Editable s) {
    // Any non-empty text enables sharing, even text of only spaces; clearing the field disables
    // it.
    shareFeedbackBtn.setEnabled(s.length() != 0);
  }

  /**
   * Because arguments survive fragment recreation, readArguments gets the same key and trigger
   * after a restore.
   */
  private void putArguments(String key, AppRatingTrigger appRatingTrigger) {
    Bundle bundle = new Bundle();
    bundle.putString(ARG_KEY, key);
    bundle.putParcelable(ARG_APP_RATING_TRIGGER, appRatingTrigger);
    setArguments(bundle);
  }

  /**
   * Callers need this factory so the arguments are set; a dialog built with the bare constructor
   * closes itself in readArguments.
   */
  public static RateUsDialog newInstance(String key, AppRatingTrigger appRatingTrigger) {
    RateUsDialog rateUsDialog = new RateUsDialog();
    rateUsDialog.putArguments(key, appRatingTrigger);
    return rateUsDialog;
  }
}
