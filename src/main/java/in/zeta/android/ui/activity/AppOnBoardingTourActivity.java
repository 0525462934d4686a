/*
 * Runs a full-screen, swipeable intro tour. Pages come from OnboardingItemsProvider, pass through
 * OnBoardingTourAdapter into a ViewPager, and a row of dot images mirrors the selected page. Every
 * page change goes through onPageChanged, which logs a swipe direction based on the stored
 * currentPagePosition, restyles the bottom button and redraws the dots. Pressing the button logs
 * analytics and logs out a session that has no stored public key. It then finishes through the
 * application's result handler with -1. The static helpers build an intent to this screen and
 * recognise either of its two deep-link authorities.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.OnboardingTourBinding;
import in.zeta.android.tour.OnboardingItemsProvider;
import in.zeta.android.tour.TourHelper;
import in.zeta.android.ui.adapters.OnBoardingTourAdapter;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.i.UserAuthManager;
import in.zeta.apollo.signatory.Signatory;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

public class AppOnBoardingTourActivity extends BaseBindingActivity<OnboardingTourBinding> {

    /**
     * Deep-link authorities accepted by isAppIntroUri; a URI with either one counts as the intro.
     */
    public static final String DEEPLINK_AUTHORITY = "app_intro";
    public static final String DEEPLINK_AUTHORITY_v2 = "startAppIntro";
    private boolean flag = false;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.page_indicator_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.btn_get_started)
    View cv_get_started;
    @BindView(R.id.onboarding_tour_button_text)
    TextView get_started;
    @BindView(R.id.onboarding_tour_button_arrow)
    ImageView onboarding_tour_button_arrow;
    /**
     * Consulted in onGetStartedClick, where a live session without a stored public key is logged
     * out.
     */
    @Inject
    @Named("signingAuthority")
    Signatory signingAuthority;
    @Inject
    @Named("userAuthManager")
    UserAuthManager userAuthManager;
    @Inject
    AnalyticsTracker zetaAnalyticsManager;
    @Inject
    TourHelper appTourService;
    private OnBoardingTourAdapter onboardingAdapter;
    /**
     * Holds one dot per adapter page and is built once in setupIndicators. onPageChanged indexes
     * it by adapter position, so it must exist before any page change is handled.
     */
    private ImageView[] indicators;
    private OnboardingItemsProvider onBoardingTourService;
    /**
     * currentPagePosition starts at 0 and holds the last selected page; onPageChanged compares the
     * new position against it to pick the swipe direction.
     */
    private int currentPagePosition, currentApiVersion;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide the title bar and go fullscreen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // requestWindowFeature must be called before any content is attached, so this block
            // has to stay ahead of bindLayout.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }

        bindLayout(R.layout.app_activity_onboarding_tour);
        // ButterKnife looks up views in the layout just bound, so it must follow bindLayout; the
        // fields it fills are used immediately below.
        ButterKnife.bind(this);

        // Injection has to happen before setupIndicators, because its call to onPageChanged
        // already logs through zetaAnalyticsManager.
        ZetaApplication.getAppComponent(this).inject(this);

        //initializing all the required fields
        onboardingAdapter = new OnBoardingTourAdapter(this);
        onBoardingTourService = new OnboardingItemsProvider();
        onboardingAdapter.setOnBoardingTourItemList(onBoardingTourService.createOnboardingItems());
        viewPager.setAdapter(onboardingAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Creates the dots and then applies the first page's button and dot state through
        // onPageChanged(0).
        setupIndicators();

        //Tracking event Onboarding Screen is Presented to User
        zetaAnalyticsManager.logEvent("App_Intro_Presented");

        //hide the system bars only on API 19 and above
        currentApiVersion = Build.VERSION.SDK_INT;
        if(currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode hides both the status bar and the navigation bar while the
            // layout still extends under them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    |
                    View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            // Re-apply immersive mode whenever the status bar becomes visible again
            final View decorView = getWindow().getDecorView();
            final View windowDecorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(
                    new View.OnSystemUiVisibilityChangeListener() {
                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // A cleared fullscreen bit means the status bar has come back; the
                            // same flag set is then applied again to hide the bars.
                            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        |
                                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        |
                                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                        |
                                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                                windowDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        |
                                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        |
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        |
                                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        |
                                        View.SYSTEM_UI_FLAG_FULLSCREEN
                                        |
                                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                            }
                        }
                    });
        }


    }

    /**
     * On get started click.
     */
    @OnClick(R.id.btn_get_started)
    protected void onGetStartedClick() {
        zetaAnalyticsManager.logEvent("App_Intro_GetStarted_Clicked");
        // Read before any logout below, so trackGetStartedClick sees the session as it was when
        // the button was pressed. A non-blank id still logs the sign-in event even if the logout
        // has just run.
        String userSessionId = userAuthManager.getClientSessionId();

        // With id "s1" and isPublicKeyStored() false, the user is told old data is being cleared
        // and is logged out. A blank id skips this branch whatever the key state.
        if (!StringHelper.isBlank(userSessionId) && !signingAuthority.isPublicKeyStored()) {
            UiUtils.showShortToast(this, getString(R.string.clearing_old_data));
            zetaAnalyticsManager.logEvent("SignUp_AutoLogoutUser", null);
            userAuthManager.logout();
        }
        trackGetStartedClick(userSessionId);
        // -1 is the value of Activity.RESULT_OK; it is passed to the application's result handler,
        // which closes this screen.
        ZetaApplication.createNotificationConfig().getResultHandler().finishWithResult(this, -1);
    }

    /**
     * Track get started click.
     *
     * @param userSessionId the user session id
     */
    private void trackGetStartedClick(String userSessionId) {
        // Picks the event from the session id alone: a non-blank id logs the sign-in event, and a
        // blank one logs the sign-up event.
        if (!StringHelper.isBlank(userSessionId)) {
            zetaAnalyticsManager.logEvent("SignIn_GetStarted_Clicked", null);
        } else {
            zetaAnalyticsManager.logEvent("SignUp_GetStarted_Clicked", null);
        }
    }

    /**
     * Sets indicators.
     */
    private void setupIndicators() {
        // Sized from the adapter count. Each dot gets 15 px of horizontal padding and is appended
        // to indicatorLayout in page order.
        indicators = new ImageView[onboardingAdapter.getCount()];
        for (int i = 0; i < onboardingAdapter.getCount(); i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            indicators[i].setPadding(15, 0, 15, 0);
            indicatorLayout.addView(indicators[i]);
        }
        onPageChanged(0);
    }

    /**
     * On page changed.
     *
     * @param position the position
     */
    private void onPageChanged(int position) {
        // Direction is judged against the previous position. Going from 2 to 1 gives 1 > 0 and
        // logs a left swipe; going from 1 to 2 gives -1 and logs right. Equal positions also take
        // the right branch, so the initial call with 0 logs a right swipe.
        if ((currentPagePosition - position) > 0) {
            zetaAnalyticsManager.logEvent("App_Intro_Swiped_Left");
        } else {
            zetaAnalyticsManager.logEvent("App_Intro_Swiped_Right");
        }
        currentPagePosition = position;
        // Only position 4 turns the button into get started, with the arrow and the button
        // background. Every other position shows the skip label, hides the arrow and uses the
        // onboarding background.
        if (currentPagePosition == 4) {
            get_started.setText(R.string.get_started);
            onboarding_tour_button_arrow.setVisibility(View.VISIBLE);
            cv_get_started.setBackground(this.getResources().getDrawable(R.drawable.button_background));
        } else {
            get_started.setText(R.string.on_boarding_skip);
            onboarding_tour_button_arrow.setVisibility(View.GONE);
            cv_get_started.setBackground(this.getResources().getDrawable(R.drawable.onboard_background));
        }

        // Every dot is reset on each call, so only the dot at position is drawn as selected.
        for (int i = 0; i < onboardingAdapter.getCount(); i++) {
            if (i == position) {
                indicators[i].setImageDrawable(getResources().getDrawable(R.drawable.selected_dot_indicator));
            } else {
                indicators[i].setImageDrawable(getResources().getDrawable(R.drawable.unselected_dot_indicator));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest launch rather
        // than the one that created the activity.
        setIntent(intent);
    }

    /**
     * Creates an intent that opens this activity.
     *
     * @param context the context
     * @return the intent
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, AppOnBoardingTourActivity.class);
    }

    /**
     * Checks whether the uri points to the app intro.
     *
     * @param uri the uri
     * @return the boolean
     */
    public static boolean isAppIntroUri(Uri uri) {
        // Only the authority is compared. Objects.equals makes a URI with no authority return
        // false instead of throwing.
        return Objects.equals(uri.getAuthority(), DEEPLINK_AUTHORITY) ||
                Objects.equals(uri.getAuthority(), DEEPLINK_AUTHORITY_v2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Display[] displays =
                DialogUtils.getDisplays(AppOnBoardingTourActivity.this);
        // With more than one display present, the DialogUtils alert is shown each time this screen
        // resumes.
        if (displays.length > 1) {
            DialogUtils.showCarefulAlert(AppOnBoardingTourActivity.this);
        }
    }


}
