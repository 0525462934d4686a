/*
 * Builds the home screen from three parts: a horizontal pager of the user's payment instruments, a
 * bottom sheet listing the associated item cards of the instrument on screen, and two
 * template-rendered views (a banner and a row of buttons). onCreateView wires the pager first and
 * the bottom sheet second, then subscribes to item, template-cache and theme streams, and each
 * stream ends in a re-render or in updateAssociatedItems. updateAssociatedItems queues itself
 * while the sheet is moving and runs once the sheet settles. onUriSelected only writes flags into
 * the fragment arguments; onResume and updateAssociatedItemsAfterResume act on them, and
 * clearPendingArguments resets them. Fields such as paymentInstruments, associatedItemsMap,
 * expandedCardPos and lastKnownSlideOffset carry state from one callback to the next.
 */
package in.zeta.android.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.currency.CurrencyManager;
import in.apollo.android.location.GooglePlayServicesChecker;
import in.apollo.android.ui.base.BaseBindingFragment;
import in.apollo.android.zetlet.GridSpacingDecoration;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.model.TemplateKey;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.PaymentService;
import in.zeta.android.R;
import in.zeta.android.SuperCardFloaterController;
import in.zeta.android.ZetaApplication;
import in.zeta.android.apptour.AppTourStore;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.android.databinding.HomeFragmentBinding;
import in.zeta.android.cards.AssociatedItemCard;
import in.zeta.android.cards.CardEventListener;
import in.zeta.android.cards.CardStackAdapter;
import in.zeta.android.cards.RenderableCard;
import in.zeta.android.paymentattributes.GeoOtpManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.CurrencyFormatter;
import in.zeta.android.commons.util.DrawableUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.TimeFormatter;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.commons.util.money.Money;
import in.zeta.android.education.EducationItemProvider;
import in.zeta.android.education.EducationManager;
import in.zeta.android.education.EducationStatusListener;
import in.zeta.android.education.model.CardType;
import in.zeta.android.profiling.FirebaseTraceManager;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.templates.HomeTemplateProvider;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.ui.ActionCallbacks;
import in.zeta.android.ui.ColorScheme;
import in.zeta.android.ui.GetSodexoLogoApi;
import in.zeta.android.ui.PlusValidityStatus;
import in.zeta.android.ui.ViewFinder;
import in.zeta.android.ui.adapters.AssociatedItemsLayoutManager;
import in.zeta.android.ui.adapters.PaymentInstrumentsAdapter;
import in.zeta.android.ui.dialogs.CardBalanceViewDialog;
import in.zeta.android.ui.dialogs.SelectCashInstrumentDialogV3;
import in.zeta.android.ui.dialogs.UpdateCardStateDialog;
import in.zeta.android.ui.events.SuperCardEvents;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.services.ViewRefreshManager;
import in.zeta.android.ui.widgets.LockableBottomSheetBehavior;
import in.zeta.android.ui.widgets.SuperCardViewPager;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.android.user.UserProfileManager;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.wallet.model.WalletCardProgram;
import in.zeta.android.zsa.RBLAccountDetailsDialog;
import in.zeta.apollo.communication.inbox.ui.DrawerController;
import in.zeta.apollo.door.DoorService;
import in.zeta.apollo.doorauth.AuthManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.push.PushMessageHandler;
import in.zeta.apollo.wallet.WalletAuth;
import in.zeta.apollo.widgets.ui.widgets.UriListener;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

import javax.inject.Inject;
import javax.inject.Named;

import me.grantland.widget.AutofitTextView;

/**
 * The fragment passes itself as the listener to many services: ZetletView action handler,
 * education status, card stack item changes, card events, pager view actions, add-money results,
 * view lookup for education, instrument selection, view refresh, balance changes, auto-auth setup
 * and deep-link URIs. Registrations start in onCreateView, onStart and the resume path. They end
 * in onStop, unregisterListeners and onDestroyView, so any new listener needs a matching removal
 * in one of those places.
 */
public class HomeFragmentV4 extends BaseBindingFragment<HomeFragmentBinding> implements ZetletView.ActionHandler,
    EducationStatusListener, CardStackAdapter.OnItemChangeListener,
    CardEventListener,
    PaymentInstrumentsAdapter.PaymentInstrumentViewActionListener, SelectCashInstrumentDialogV3.ResultListener,
    ViewFinder, PaymentInstrumentService.PaymentInstrumentSelectionListener, ViewRefreshManager.ViewRefreshListener,
    WalletManager.BalanceChangeListener, WalletAuth.AutoAuthSetUpListener, UriListener {

    /**
     * findViewByStringId matches these keys. The superCard and superCardDetails keys both resolve
     * to the current card's payment instrument view, and superPin resolves to its PIN layout.
     */
    private static final String VIEW_PROVIDER_KEY_SUPERCARD = "superCard";
    private static final String VIEW_PROVIDER_KEY_SUPERPIN = "superPin";
    private static final String VIEW_PROVIDER_KEY_SUPERCARD_DETAILS = "superCardDetails";
    /**
     * The ARG_* keys name entries in the fragment's own arguments Bundle. onUriSelected writes
     * them, onResume and updateAssociatedItemsAfterResume read them, and clearPendingArguments or
     * a remove call resets them so one deep link acts only once.
     */
    private static final String ARG_IS_COMING_SOON = "ARG_IS_COMING_SOON";
    private static final String ARG_IS_CARD_SETTINGS = "ARG_IS_CARD_SETTINGS";
    private static final String ARG_IS_RBL_DETAILS = "ARG_IS_RBL_DETAILS";
    private static final String ARG_IS_BILL_UPLOAD_DATE_PASSED = "IS_BILL_UPLOAD_DATE_PASSED";
    private static final String ARG_OPEN_CLOUD_CARDS = "ARG_OPEN_CLOUD_CARDS";
    private static final String ARG_IS_EXPAND_CARD = "IS_EXPAND_CARD";
    private static final String ARG_SHOW_SUPERCARD_VIEW = "SHOW_SUPERCARD_VIEW";
    private static final String ARG_IS_ADD_MONEY = "IS_ADD_MONEY";
    private static final String ARG_SHOW_MEAL_ONLY_SUPER_CARD_VIEW = "SHOW_MEAL_ONLY_SUPER_CARD_VIEW";
    private static final String ARG_CARD_PROGRAM_ID = "cardProgramId";
    private static final String ARG_BUSINESS_ID = "businessID";
    private static final String ARG_DATE = "date";
    /**
     * This key is stored with two types. The supercard and mealOnlySuperCard links store it as a
     * String, and showEducationIfNeeded checks it only with containsKey. The home "/accounts"
     * links store it as a boolean, which updateAssociatedItemsAfterResume reads with getBoolean.
     */
    public static final String PARAM_SHOW_EDUCATION = "showEducation";
    /**
     * These paths are appended to "/" plus ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY. For example
     * "/accounts/cardSettings" selects the card settings dialog in onUriSelected.
     */
    public static final String COMING_SOON_PATH = "/comingSoon";
    public static final String CARD_SETTINGS_PATH = "/cardSettings";
    public static final String RBL_DETAILS_PATH = "/rbl/accountDetails";
    public static final String EXPAND_CARD_PATH = "/expandCard";
    public static final String BILL_UPLOAD_DATE_PASSED_PATH = "/billUploadDatePassed";
    /**
     * Despite its name, this value is used only as the first path segment of home links
     * ("/accounts..."), not as a URI authority.
     */
    public static final String ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY = "accounts";
    public static final String DELETE_PATH = "/deleteCard";
    /**
     * The education context key does two jobs. It looks up the help items for the cards sheet, and
     * it is embedded in the help deep link opened by onCardsHelpClicked.
     */
    public static final String ASSOCIATED_ITEMS_EDUCATION_CONTEXT = "ASSOCIATED_ITEMS_EDUCATION_CONTEXT";

    /**
     * Debounce in milliseconds. Callers run removeCallbacks and then postDelayed, so a burst of
     * theme or swipe events arriving within 100 ms of each other triggers a single banner or
     * buttons state change.
     */
    private static final long HOME_TOP_ITEMS_REFRESH_DEBOUNCE = 100;
    private static final int TOOLBAR_CONTENT_INSET = 0;
    /**
     * The page margin in dp, converted to pixels in setupSuperCardPager. On a density-2 screen
     * this gives 20 px between pages.
     */
    private static final int MIN_PAGE_MARGIN = 10;
    /**
     * Offscreen page limit. The pager keeps up to two pages on each side of the current one. This
     * matters because getCurrentSuperCardView and animateAdjacentSuperCards find pages with
     * findViewWithTag, which only sees pages that exist.
     */
    private static final int MAX_ADJACENT_SUPERCARDS = 2;
    /**
     * Full peek height of the associated items sheet, converted to pixels once in
     * setupBottomSheet. For example, 130 dp at density 2 is 260 px, and the peek animations scale
     * this value by their 0..1 fraction.
     */
    private static final int BOTTOM_SHEET_PEEK_HEIGHT_DP = 130;
    /**
     * Subtracted from the tapped card's on-screen Y in expandAssociatedItem so the expanded copy
     * starts where the original card appears.
     */
    public static final int STATUS_BAR_HEIGHT_DP = 24;
    public static final int ANIMATION_OF_VIEWS_OTHER_THAN_SELECTED_VIEW_DURATION = 500;
    private static final int UPDATE_VIEW_WITH_THEME_DEBOUNCE = 400;
    private static final String CASH_CARD_KEYWORD = "Cash Card";
    private static final String REIMBURSHMENT_MASKED_BIN = "608368";
    private static final String REIMBURSHMENT_KEYWORD = "Reimbursement";
    /**
     * Base duration for sheet peek and collapse animations, fades and back-button rotation. The
     * fade-outs use 2 * 300 / 3 = 200 ms, computed in integer arithmetic.
     */
    public static final int BOTTOM_SHEET_ANIM_DURATION_MS = 300;
    /**
     * Duration for growing or shrinking the expanded associated item's clip bounds and its
     * vertical slide.
     */
    public static final int ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION = 300;
    /**
     * Debounce before refreshSuperCardPagerTheme redraws the pager after a theme change.
     */
    public static final int PAYMENT_INSTRUMENT_REFRESH_DEBOUNCE = 300;
    private static final String KEY_HOME_ITEMS_CACHE_TRACE = "homeItems";
    private static final String KEY_FROM_CACHE = "fromCache";
    private static final String KEY_TEMPLATE_ID = "templateId";
    private static final String RECEIPT_PUSH_SRC_TYPE = "receiptPush";

    /**
     * Passed to CardStackAdapter as its initial item count.
     */
    public static final int RECYCLER_VIEW_INITIAL_ITEMS_COUNT = 3;

    /**
     * Linear interpolation between two floats. Each sheet animator runs from 0 to 1 or 1 to 0, so
     * the value it produces is the interpolated fraction. For example, fraction 0.5 gives 0.5,
     * which scales a 260 px peek to 130 px.
     */
    private static final TypeEvaluator<Float> floatTypeEvaluator = (fraction, startValue, endValue)
        -> startValue + fraction * (endValue - startValue);
    /**
     * Shared static interpolators, reused by every peek, collapse, fade and card animation in the
     * class.
     */
    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR
        = new DecelerateInterpolator();
    private static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR
        = new AccelerateDecelerateInterpolator();

    /**
     * Amount added to each of the four sides of the help buttons' touch areas through
     * UiUtils.expandTouchArea.
     */
    private static final int TAP_AREA_INCREASE_VAL = 12;
    /**
     * UserLogin and LOGIN_PREF name a private SharedPreferences file and a boolean inside it, read
     * in onCreateView into userFirstTime with false as the default.
     */
    public static final String UserLogin = "UserFirstTimeLogin";
    public static final String LOGIN_PREF = "myPref";
    /**
     * Corner radius given to DrawableUtils.setRoundedBackground when the help icon background is
     * recoloured.
     */
    public static final int HELP_ICON_CORNER_RADIUS_IN_DP = 18;

    /**
     * Spacing after each associated item card, converted to pixels and given to
     * GridSpacingDecoration as its last argument.
     */
    public static final int CARD_SPACING_DP = 8;

    /**
     * A static, publicly writable field, so it is shared by every instance.
     * renderAssociatedItemView overwrites it with the card program id of the most recently
     * rendered item that has a wallet card.
     */
    public static String card_program_id = "";

    /**
     * Blends two ARGB colours by a fraction. onPageScrolled uses it to mix the gradients of
     * adjacent pages while the user swipes.
     */
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    /**
     * Receives the double-tap touch listener that opens the quick balance dialog.
     */
    @BindView(R.id.home_container)
    ViewGroup homeContainer;
    @BindView(R.id.cardStackContainer)
    SuperCardViewPager superCardViewPager;
    @BindView(R.id.home_toolbar)
    Toolbar toolbar;
    @Inject
    UserProfileManager userProfileService;
    /**
     * sodexo_logo is switched between VISIBLE and INVISIBLE by showSodexoLogo. sodexo_logo1 is
     * shown only while an associated item is expanded.
     */
    @BindView(R.id.sodexo_logo)
    ImageView sodexo_logo;
    @BindView(R.id.sodexo_logo2)
    ImageView sodexo_logo1;
    @BindView(R.id.topCardBalanceTv)
    AutofitTextView topCardBalanceTv;
    @BindView(R.id.other_benefits_tv)
    AutofitTextView otherBenefitsTv;
    /**
     * Shown while a logo-status request is in flight. Hidden when a current response arrives or
     * any request fails.
     */
    @BindView(R.id.loadingProgressBar)
    RelativeLayout loadingProgressBar;
    @BindView(R.id.welcomeUserTv)
    TextView welcomeUserTv;
    @BindView(R.id.syncedTimeTv)
    TextView syncedTimeTv;
    @BindView(R.id.home_screen_options_layout_zetlets)
    LinearLayout homePageOptionsContainerOnZetlets;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    CorpConfigManager corpConfigService;
    @BindView(R.id.super_card_help_btn)
    LinearLayout superCardHelpBtn;
    @BindView(R.id.supercard_help_icon)
    TextView superCardHelpIcon;

    /**
     * The bottom button appears when the instrument has paused or closed cards but no active
     * items. The paused_closed_cards_btn in the sheet header appears only once the sheet opens.
     */
    @BindView(R.id.paused_cards_bottom_btn)
    TextView pausedCardsBottomBtn;

    @BindView(R.id.paused_closed_cards_btn)
    TextView pausedClosedCardsBtn;

    // door auth
    @BindView(R.id.door_auth_indicator)
    ImageView doorAuthIndicator;
    /**
     * The door indicator is shown only when both of these authenticators report authenticated.
     * Both share one listener, doorAuthenticationListener.
     */
    @Inject
    @Named("doorAuthenticator")
    AuthManager doorAuthenticator;

    @Inject
    AuthManager apolloDoorAuthenticator;

    @Inject
    @Named("door")
    DoorService door;

    /**
     * Hidden while a card's actions are shown and restored when they close, in
     * onViewActionChanged.
     */
    @BindView(R.id.rupay_vg)
    ViewGroup rupayLayoutVG;

    @Inject
    AppTourStore appTourService;
    /**
     * Source of template cache updates. subscribeToHomeUpdates re-renders the banner or buttons
     * when an updated template id contains one of the two injected ids.
     */
    @Inject
    HomeTemplateProvider cachedTemplatedDataManager;
    @Inject
    GeoOtpManager codeProviderService;
    @Inject
    CurrencyManager currencyService;
    @Inject
    DeepLinkIntentResolver deepLinkingResolver;
    @Inject
    EducationItemProvider educationItemsProvider;
    @Inject
    EducationManager educationService;
    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    Gson gson;
    /**
     * Injected by name. These ids key the template lookups, the refresh listeners registered in
     * onCreateView and the error reports from each ZetletView.
     */
    @Inject
    @Named("homeBannerTemplate")
    String homeBannerTemplateId;
    @Inject
    @Named("homeButtonsTemplate")
    String homeButtonsTemplateId;
    @Inject
    PaymentInstrumentService paymentInstrumentService;
    @Inject
    AssociatedItemsManager paymentInstrumentsAssociatedItemsService;
    @Inject
    PaymentService paymentService;
    @Inject
    @Named("pushMessageHandler")
    PushMessageHandler pushMessageHandler;
    @Inject
    TemplateService templateService;
    /**
     * The background pool handed to CardStackAdapter.
     */
    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;
    @Inject
    ViewRefreshManager viewRefresherService;
    @Inject
    WalletAuth walletAuthService;
    @Inject
    WalletManager walletService;
    @Inject
    FirebaseTraceManager zetaProfilingManager;
    @Inject
    SuperCardFloaterController zetaSupercardFloaterManager;
    @Inject
    ZetletService zetletService;

    /**
     * A single drawable, restyled in place by applyPausedButtonStyle each time the theme or the
     * item list changes.
     */
    private GradientDrawable pausedCardsBg = new GradientDrawable();
    /**
     * Gatekeeper switch for the door indicator, read in onCreateView with true as the default.
     */
    private boolean isDoorStatusEnabled;

    private AssociatedItemsLayoutManager layoutManager;
    /**
     * The LockableBottomSheetBehavior attached to associatedItemsContainer. It is null until
     * setupBottomSheet runs, and most sheet methods dereference it without a check.
     */
    private LockableBottomSheetBehavior bottomSheetBehavior;
    /**
     * Full peek height in pixels. Peek animations multiply it by their current fraction.
     */
    private float bottomSheetPeekHeightPx;
    private boolean updatePending;
    /**
     * Pager adapter built over paymentInstruments. getCurrentPaymentInstrument and
     * getPaymentInstrumentAt read instruments through it, while onPageSelected indexes
     * paymentInstruments directly.
     */
    private PaymentInstrumentsAdapter superCardPagerAdapter;
    private CardStackAdapter associatedItemsAdapter;
    /**
     * Product type of the instrument whose items are shown. A null value makes
     * refreshAssociatedItemsIfChanged treat the next check as a change. showPausedCards and the
     * card-state callback pass it to InactiveCardsActivity.
     */
    private String productTypeOfCurrentPaymentInstrument;
    /**
     * Last slide offset the sheet reported. A value of 0 means fully collapsed, which blocks
     * vertical scrolling in the layout manager and makes onItemChange expand the sheet instead of
     * a card.
     */
    private float lastKnownSlideOffset = 0;
    /**
     * The associated item card currently marked expanded through its tag in onCardEvent. Clicking
     * another card first calls this one's click handler so only one stays open.
     */
    private View expandedCard;
    /**
     * These four animators are inflated once in loadCardAnimations. onViewActionChanged retargets
     * them to the options container or the current card before each start.
     */
    private Animator slideUpAndFadeOut;
    private Animator focusCard;
    private Animator slideDownAndFadeIn;
    private Animator unFocusCard;
    private boolean isCorpUser = false;
    /**
     * Recomputed in setupHelpButtons on every associated items update.
     */
    private boolean isAssociatedItemsHelpAvailable;
    /**
     * Visibility the header paused/closed button should have. updatePausedClosedButtons computes
     * it, and onBottomSheetSlide applies it once the sheet opens.
     */
    private int pausedClosedCardsCachedVisibility = View.GONE;
    /**
     * Remembers the bottom paused-cards button's visibility so onViewActionChanged(false) can
     * restore it after card actions are dismissed.
     */
    private int pausedCardsBottomBtnVisibility;
    private boolean isSwipedAtViewPagerEnd = false;
    /**
     * Handler bound to the looper of the thread that constructs the fragment. It posts deferred
     * sheet operations and the card state dialog.
     */
    private Handler handler = new Handler();
    /**
     * Holds one ColorScheme per entry of paymentInstruments, in the same order, so a pager
     * position indexes its colours. rebuildColorObjects must run whenever that list or the theme
     * changes.
     */
    private List<ColorScheme> colorObjects = new ArrayList<>();
    /**
     * Reused drawables. applyThemeColors rewrites homeScreenBg's gradient, and
     * applyHelpButtonColor rewrites helpButtonBg's fill.
     */
    private GradientDrawable homeScreenBg = new GradientDrawable();
    private GradientDrawable helpButtonBg = new GradientDrawable();
    /**
     * Base URL for the logo-status request, read per instance from the "zeta.http.base" system
     * property with a fallback. Retrofit rejects a base URL whose path lacks a trailing "/", and
     * the fallback ends with one.
     */
    private String SODEXO_PLUS_LOGO = System.getProperty("zeta.http.base", "https://partner-logo.example/"); // the stand-in server in a local run
    /**
     * The instrument list the pager shows. syncPaymentInstruments replaces its contents only when
     * they differ from the service's list.
     */
    private List<WalletInstrument> paymentInstruments = new ArrayList<>();
    boolean shouldShowCloudCardsHelpIcon;

    /*
    * Runnables deferred until the fragment is visible again.
    * Stored with constant keys so that a later request replaces an earlier one.
    * */
    private Map<String, Runnable> refreshViewRunnableMap = new HashMap<>();
    /**
     * Handed to CardStackAdapter.updateCards along with each new item list. It scrolls the sheet
     * to its first item and re-evaluates the peek.
     */
    private Runnable associatedItemsRefreshCallback = this::scrollToAssociatedItemsTop;
    /**
     * A Set, so the same Runnable queued repeatedly while the sheet is dragging or settling runs
     * only once. runStableBottomSheetOperations drains it when the sheet reaches collapsed or
     * expanded, and again in resetExpandedCard.
     */
    private Set<Runnable> operationsToRunWhenBottomSheetIsStable = new HashSet<>();

    /**
     * Adapter position of the expanded associated item, or -1 when none is expanded.
     * collapseExpandedCard uses it to find which neighbours to bring back.
     */
    private int expandedCardPos = -1;
    /**
     * Start Y, width and height of the tapped card, saved by expandAssociatedItem so
     * collapseExpandedCard can animate the expanded copy back to them.
     */
    private float oldYPositionOfExpandedAssociatedItem;
    private int oldHeightPositionOfExpandedAssociatedItem;
    private int oldWidthPositionOfExpandedAssociatedItem;
    /**
     * Name of the instrument on the current page. loadSodexoLogo compares a response's request
     * name against it to drop responses that belong to an earlier page.
     */
    private String crn;
    private String userID;

    Boolean userFirstTime = false;

    /**
     * The visibility change is handed to the executor from ExecutorProvider. It happens only when
     * the door status gatekeeper is on and both authenticators are authenticated, so one
     * authenticator succeeding alone leaves the indicator hidden.
     */
    private void showDoorAuthIndicator() {
        if (isDoorStatusEnabled && apolloDoorAuthenticator.isAuthenticated()
            && doorAuthenticator.isAuthenticated()) {
            ExecutorProvider.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    doorAuthIndicator.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Hiding has no gate, so a sign-out reported by either authenticator removes the indicator.
     */
    private void hideDoorAuthIndicator() {
        ExecutorProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                doorAuthIndicator.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    SharedPreferences sh;
    SharedPreferences sharedPreferences;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated through the base class's bindView. ButterKnife binding must come
        // before any @BindView field is touched, and component injection must come before the
        // gatekeeper, auth and template services are used below.
        View binding = bindView(inflater, R.layout.home_fragment_v4, container, false);
        ButterKnife.bind(this, binding);
        ZetaApplication.getComponent(getActivity()).inject(this);

        // userFirstTime takes the stored flag from the private preference file, defaulting to
        // false when the key is absent.
        sh = getActivity().getSharedPreferences(LOGIN_PREF, Context.MODE_PRIVATE);

        userFirstTime = sh.getBoolean(UserLogin, false);

        toolbar.setContentInsetsAbsolute(TOOLBAR_CONTENT_INSET, TOOLBAR_CONTENT_INSET);
        isCorpUser = gatekeeperService.getGkValue("android_is_corp_user", false);
        isDoorStatusEnabled =
            gatekeeperService.getGkValue("app.enable_door_status_display", true);

        // The same listener object goes to both authenticators. onDestroyView removes it from
        // both.
        doorAuthenticator.addAuthenticationListener(doorAuthenticationListener);
        apolloDoorAuthenticator.addAuthenticationListener(doorAuthenticationListener);
        // The pager must exist before setupBottomSheet. setupCloudCards reads the current
        // instrument through superCardPagerAdapter and the pager's current item.
        setupSuperCardPager();
        isCorpUser = gatekeeperService.getGkValue("android_is_corp_user", false);
        renderHomeBanner(true);
        // The animators are inflated here because onViewActionChanged only retargets and starts
        // them.
        loadCardAnimations();
        viewRefresherService.addViewRefreshListener(this);
        setupBottomSheet();
        setupHelpButtons();
        homePageOptionsContainerOnZetlets.setVisibility(View.VISIBLE);
        renderHomeButtons(true);
        // These callbacks are keyed by template id, and onDestroyView removes them by the same
        // ids.
        viewRefresherService.addTemplateUpdateListener(homeBannerTemplateId, ()
            -> renderHomeBanner(true));
        viewRefresherService.addTemplateUpdateListener(homeButtonsTemplateId, ()
            -> renderHomeButtons(true));

        subscribeToHomeUpdates();

        userID = userProfileService.getStoredProfile().getUserId();

        // Picks the name of the instrument on the current page, or null when the wallet has none.
        // The initial logo request below is then made for that name.
        crn = paymentInstruments.isEmpty() ? null : paymentInstruments.get(superCardViewPager.getCurrentItem()).getInstrumentName();
        loadSodexoLogo(crn, userID);
        return binding;
    }

    /**
     * All three streams are observed on the Android main thread, because each handler touches
     * views directly. The disposables come from the base class, which owns their lifetime.
     */
    private void subscribeToHomeUpdates() {

        disposables.add(paymentInstrumentsAssociatedItemsService.getAssociatedItemsObservable()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Map<AssociatedItemsManager.AssociatedItemsKey, List<AssociatedItemCard>>>)
                    associatedItems -> {
                    // The whole map is replaced, so entries missing from the new snapshot
                    // disappear rather than lingering.
                    associatedItemsMap.clear();
                    associatedItemsMap.putAll(associatedItems);
                    // The pager's current instrument is preferred. The service's selected
                    // instrument is used only if the pager has none, and with neither nothing is
                    // redrawn.
                    WalletInstrument currentPaymentInstrument = getCurrentPaymentInstrument();
                    if (currentPaymentInstrument == null) {
                        currentPaymentInstrument = paymentInstrumentService.getSelectedInstrument();
                    }
                    if (currentPaymentInstrument != null) {
                        updateAssociatedItems(currentPaymentInstrument);
                    }
                }, (io.reactivex.functions.Consumer<Throwable>) throwable -> timber.log.Timber.w(throwable,
                    "Unable to subscribe for associated items refresh")));

        disposables.add(cachedTemplatedDataManager.getCacheUpdates()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((io.reactivex.functions.Consumer<TemplateKey>) templateKey -> {
                // A substring match, with the banner checked first. An id containing both template
                // ids re-renders only the banner.
                String templateId = templateKey.getTemplateId();
                if (templateId.contains(homeBannerTemplateId)) {
                    renderHomeBanner(true);
                } else if (templateId.contains(homeButtonsTemplateId)) {
                    renderHomeButtons(true);
                }
            }));

        disposables.add(themeManager.getThemeUpdates()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((io.reactivex.functions.Consumer<Boolean>) changed -> {
                // On a theme change, the page colours are rebuilt and the view model's colours
                // applied at once. Then the banner, buttons and pager refreshes are debounced on
                // the items list's message queue.
                if (changed) {
                    rebuildColorObjects();
                    applyThemeColors(new int[] {bindingViewModel.getColorModel().getBackgroundStartColor(),
                        bindingViewModel.getColorModel().getBackgroundEndColor()}, new int[] {
                        bindingViewModel.getColorModel().getToolbarStartColor(),
                        bindingViewModel.getColorModel().getToolbarEndColor()});
                    if (homeBannerTemplateRootView != null) {
                        associatedItemsContainer.removeCallbacks(refreshHomeBanner);
                        associatedItemsContainer.postDelayed(refreshHomeBanner, HOME_TOP_ITEMS_REFRESH_DEBOUNCE);
                    }
                    if (homeScreenTopButtonsContainer != null) {
                        associatedItemsContainer.removeCallbacks(refreshHomeButtons);
                        associatedItemsContainer.postDelayed(refreshHomeButtons, HOME_TOP_ITEMS_REFRESH_DEBOUNCE);
                    }
                    associatedItemsContainer.removeCallbacks(refreshPaymentInstrumentsWithThemeRunnable);
                    associatedItemsContainer.postDelayed(refreshPaymentInstrumentsWithThemeRunnable,
                        PAYMENT_INSTRUMENT_REFRESH_DEBOUNCE);
                    // Setting the same adapter again makes the RecyclerView drop and rebind every
                    // item view, so the cards pick up the new theme.
                    associatedItemsContainer.setAdapter(associatedItemsAdapter);
                }
            }));
    }


    /**
     * The same container that holds the buttons view. onViewActionChanged slides it out and back
     * in around card actions.
     */
    private ViewGroup getPaymentOptionsContainer() {
        return homePageOptionsContainerOnZetlets;
    }


    /**
     * The buttons ZetletView currently in homePageOptionsContainerOnZetlets. It is removed and
     * re-added on each render.
     */
    private ZetletView homeScreenTopButtonsContainer;

    @Inject
    TemplateErrorReporter templateErrorLogger;

    /**
     * The old view is detached first so the container never holds two copies. With createIfNull
     * true a new ZetletView is always created; with false the existing one is reused and only
     * re-rendered. If the template is not found, nothing is re-added and the buttons disappear.
     * Only ZetletException is caught here.
     */
    private void renderHomeButtons(boolean createIfNull) {
        if (homeScreenTopButtonsContainer != null) {
            homePageOptionsContainerOnZetlets.removeView(homeScreenTopButtonsContainer);
        }
        try {
            TemplateData templateData = templateService.findTemplate(homeButtonsTemplateId);
            if (templateData != null) {
                if (createIfNull || homeScreenTopButtonsContainer == null) {
                    homeScreenTopButtonsContainer = zetletService.createZetletView
                        (getContext(), templateData.getTemplate());
                }
                ZetletView view = homeScreenTopButtonsContainer;
                if (view != null) {
                    view.setExceptionHandler(error -> templateErrorLogger
                        .reportError(homeButtonsTemplateId, error));
                    // Only the buttons view gets this fragment as action handler, so education
                    // links tapped in the buttons reach handleActions. The banner has no action
                    // handler.
                    view.setElementActionHandler(HomeFragmentV4.this);
                    renderZetlet(templateData.getDataTemplate(), buildEducationPromptData(), homeButtonsTemplateId,
                        view);
                    // Moves the template to the state named after the selected instrument's
                    // uniquing id, so the buttons match the card on screen.
                    if (null != paymentInstrumentService.getSelectedInstrument()) {
                        view.changeState(paymentInstrumentService.getSelectedInstrument().getUniquingId(),
                            true, null);
                    }
                    homePageOptionsContainerOnZetlets.addView(view);
                }
            }
        } catch (ZetletException e) {
            timber.log.Timber.e("Unable to fetch and process Template " + homeButtonsTemplateId, e.toString());
        }
    }

    @BindView(R.id.update_identity_container)
    RelativeLayout updateIdentityContainer;

    private ZetletView homeBannerTemplateRootView;

    /**
     * Same removal, recreation and state steps as renderHomeButtons, with two differences: the
     * container is made visible even when no template is found, and every Exception is caught.
     */
    private void renderHomeBanner(boolean createIfNull) {
        updateIdentityContainer.setVisibility(View.VISIBLE);
        if (homeBannerTemplateRootView != null) {
            updateIdentityContainer.removeView(homeBannerTemplateRootView);
        }
        try {
            TemplateData templateData = templateService.findTemplate(homeBannerTemplateId);
            if (templateData != null) {
                if (createIfNull || homeBannerTemplateRootView == null) {
                    homeBannerTemplateRootView = zetletService.createZetletView(getContext(),
                        templateData.getTemplate());
                }
                ZetletView view = homeBannerTemplateRootView;
                if (view != null) {
                    view.setExceptionHandler(error -> templateErrorLogger
                        .reportError(homeBannerTemplateId, error));
                    renderZetlet(templateData.getDataTemplate(), buildEducationPromptData(), homeBannerTemplateId,
                        view);
                    if (null != paymentInstrumentService.getSelectedInstrument()) {
                        view.changeState(paymentInstrumentService.getSelectedInstrument().getUniquingId(),
                            true, null);
                    }
                    updateIdentityContainer.addView(view);
                }
            }
        } catch (Exception e) {
            timber.log.Timber.e("Could not render zetlet for templateID " + homeBannerTemplateId, e);
        }
    }

    /**
     * templateId is not used. The call only renders the template string with the data into the
     * given view.
     */
    private void renderZetlet(String template, JsonObject zetletData, String templateId, ZetletView view) {
        zetletService.renderTemplate(view, template, zetletData);
    }

    /**
     * Wraps the education prompt data under one key. For example, data {a:1} becomes
     * {"educationPromptData":{"a":1}}. Gson's getAsJsonObject throws if the serialized data is not
     * a JSON object.
     */
    private JsonObject buildEducationPromptData() {
        JsonObject educationPromptData = new JsonObject();
        educationPromptData.add("educationPromptData", gson.toJsonTree(educationService.getEducationPromptData())
            .getAsJsonObject());
        return educationPromptData;
    }


    /**
     * This runs on create and on every updateAssociatedItems call. The help button is shown only
     * when help items exist for this class, the gatekeeper flag is on and the corp config fetches
     * IFI profiles. Each call also installs a fresh double-tap listener, which replaces the
     * earlier one.
     */
    private void setupHelpButtons() {
        List<?> educationItems = educationItemsProvider
            .getEducationItems(HomeFragmentV4.class.getSimpleName());
        boolean isSuperCardHelpAvailable = (educationItems != null) && (!educationItems.isEmpty());
        superCardHelpBtn.setVisibility(isSuperCardHelpAvailable && gatekeeperService
            .getGkValue("android_show_help_screen", false) && corpConfigService.shouldFetchIfiProfiles()
            ? View.VISIBLE : View.GONE);
        setupDoubleTapListener();
        //Increase Touch Area for bottom Help button
        UiUtils.expandTouchArea(superCardHelpBtn, TAP_AREA_INCREASE_VAL, TAP_AREA_INCREASE_VAL,
            TAP_AREA_INCREASE_VAL, TAP_AREA_INCREASE_VAL);
        List<?> associatedItemsEducationItems = educationItemsProvider
            .getEducationItems(ASSOCIATED_ITEMS_EDUCATION_CONTEXT);
        isAssociatedItemsHelpAvailable = (associatedItemsEducationItems != null) && (!associatedItemsEducationItems
            .isEmpty());
        if (isAssociatedItemsHelpAvailable && gatekeeperService.getGkValue("android_show_help_screen", false)
            && corpConfigService.shouldFetchIfiProfiles()) {
        }
        //Increase Touch Area for bottom Help button
        UiUtils.expandTouchArea(associatedItemsHelpBtn, TAP_AREA_INCREASE_VAL, TAP_AREA_INCREASE_VAL,
            TAP_AREA_INCREASE_VAL, TAP_AREA_INCREASE_VAL);
    }

    @BindView(R.id.cardsHeader)
    RelativeLayout cardsHeader;

    @BindView(R.id.cards_bg)
    ImageView cardsBg;

    @BindView(R.id.cards_back_btn)
    ImageView cardsBackBtn;

    @BindView(R.id.cardOverlay)
    FrameLayout cardOverlay;

    @BindView(R.id.expandableViewContainer)
    NestedScrollView expandableViewContainer;

    @BindView(R.id.associated_items_help_btn)
    TextView associatedItemsHelpBtn;

    /**
     * Collapses an expanded card if one is shown, otherwise the expanded sheet.
     */
    @OnClick(R.id.cards_back_btn)
    protected void onCardsBackBtnClicked() {
        collapseExpandedCard();
    }

    /**
     * Peek starts at 0, so the sheet stays hidden until animateBottomSheetPeek grows it once items
     * arrive. The fades use a zero duration, so the top texts are hidden at once. The order of the
     * following calls matters: the layout manager and adapter must exist before setupCloudCards
     * loads items into them.
     */
    private void setupBottomSheet() {
        bottomSheetBehavior = LockableBottomSheetBehavior.from(associatedItemsContainer);
        bottomSheetBehavior.setPeekHeight(0);
        hideHelpButtons();
        hideOtherBenefits(false);
        animateTopBalanceAlpha(false);
        bottomSheetPeekHeightPx = UiUtils.dpToPx(getContext(), BOTTOM_SHEET_PEEK_HEIGHT_DP);

        setupAssociatedItemsRecycler();
        setupLayoutManager();
        setupAssociatedItemsAdapter();
        setupBottomSheetCallback();
        setupCloudCards(); // Setup cloud cards after setting up layout manager
    }


    /**
     * Removing the item animator means updateCards swaps lists without change animations. The
     * decoration adds the card gap after each item.
     */
    private void setupAssociatedItemsRecycler() {
        associatedItemsContainer.setNestedScrollingEnabled(true);
        associatedItemsContainer.setItemAnimator(null);
        associatedItemsContainer.addItemDecoration(new GridSpacingDecoration(0, 0, 0,
            (int) UiUtils.dpToPx(getContext(), CARD_SPACING_DP)));
    }

    /**
     * Rebuilds the sheet list for one instrument. Enabled cards come first, then blocked cards.
     * For example, enabled [A, B] and blocked [C] give [A, B, C], and a missing enabled entry
     * gives the blocked cards alone. Paused and closed cards are left out;
     * updatePausedClosedButtons reports them instead.
     */
    private void updateAssociatedItems(WalletInstrument instrument) {
        // Swapping items mid-drag or mid-settle is avoided. The single shared refresh runnable is
        // queued, and when the sheet reaches collapsed or expanded it reruns the refresh with the
        // pager's instrument at that time.
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED
            && bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            operationsToRunWhenBottomSheetIsStable.add(refreshAssociatedItemsRunnable);
            return;
        }
        // An open expanded copy belongs to the old list, so it is removed before the items change.
        if (expandedCardPos != -1) {
            resetExpandedCard();
        }
        if (FragmentTransactions.isFragmentActive(this)) {
            applyPausedButtonStyle();
        }
        // The bottom paused-cards button is hidden here. updatePausedClosedButtons shows it again
        // after the new list is laid out, if it still applies.
        pausedCardsBottomBtn.setVisibility(View.GONE);
        setupHelpButtons();
        // Hides the sheet by shrinking its peek to 0. scrollToAssociatedItemsTop grows it back
        // once the new items are laid out.
        collapseBottomSheet();
        List<AssociatedItemCard> enabledItems = associatedItemsMap
            .get(new AssociatedItemsManager.AssociatedItemsKey(instrument.getUniquingId(),
                PaymentInstrumentState.ENABLED));
        // A copy is taken so adding the blocked cards never changes the list stored in
        // associatedItemsMap.
        List<AssociatedItemCard> items = enabledItems == null ? new ArrayList<>() : new ArrayList<>(enabledItems);
        List<AssociatedItemCard> blockedItems = associatedItemsMap
            .get(new AssociatedItemsManager.AssociatedItemsKey(instrument.getUniquingId(),
                PaymentInstrumentState.BLOCKED));
        if (blockedItems != null && blockedItems.size() > 0) {
            items.addAll(blockedItems);
        }
        associatedItemsAdapter.updateCards(new ArrayList<>(items), associatedItemsRefreshCallback);
    }

    private void applyPeekHeight() {
        bottomSheetBehavior.setPeekHeight((int) bottomSheetPeekHeightPx);
    }

    private void showBottomSheetPeek() {
        animateBottomSheetPeek(null);
    }

    /**
     * Grows the peek from 0 to bottomSheetPeekHeightPx. For example, halfway through with 260 px
     * the peek is 130 px. Dragging is enabled as soon as the animation starts. The optional
     * callback is posted to the items list's queue after the animation ends, so it runs after that
     * frame's layout.
     */
    private void animateBottomSheetPeek(Runnable animationFinishCallbackRunnable) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(DECELERATE_INTERPOLATOR);
        animator.addUpdateListener(
            valueAnimator -> bottomSheetBehavior
                .setPeekHeight((int) (bottomSheetPeekHeightPx * (float) valueAnimator
                    .getAnimatedValue())));
        animator.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (animationFinishCallbackRunnable != null) {
                        associatedItemsContainer.post(animationFinishCallbackRunnable);
                    }
                }
            });
        animator.setEvaluator(floatTypeEvaluator);
        animator.setDuration(BOTTOM_SHEET_ANIM_DURATION_MS);
        animator.start();
        bottomSheetBehavior.setAllowDrag(true);
    }

    /**
     * The adapter gets this fragment three times, as item-change listener, card-event listener and
     * action handler. configureRecyclerPerformance must run before setAdapter because it turns on
     * stable ids.
     */
    private void setupAssociatedItemsAdapter() {
        associatedItemsAdapter = new CardStackAdapter(getContext(),
                associatedItemsContainer, templateService, zetletService, threadPoolService, templateErrorLogger,
                this, this, this, RECYCLER_VIEW_INITIAL_ITEMS_COUNT, 0.0F,
                true);
        configureRecyclerPerformance();
        associatedItemsContainer.setAdapter(associatedItemsAdapter);
    }

    /**
     * Shrinks the peek from full to 0, hiding the sheet. It does nothing when the peek is already
     * 0, when the sheet is expanded, or while a previous collapse is still running (canHide
     * false). Dragging is disabled until a later peek animation enables it.
     */
    private void collapseBottomSheet() {
        if (bottomSheetBehavior.getPeekHeight() == 0
            || bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED || !canHide) {
            return;
        }
        canHide = false;
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        ValueAnimator animator = ValueAnimator.ofFloat(1, 0);
        animator.setInterpolator(DECELERATE_INTERPOLATOR);
        animator.addUpdateListener(
            valueAnimator -> bottomSheetBehavior
                .setPeekHeight((int) (bottomSheetPeekHeightPx * (float) valueAnimator.getAnimatedValue())));
        animator.setEvaluator(floatTypeEvaluator);
        animator.setDuration(BOTTOM_SHEET_ANIM_DURATION_MS);
        animator.addListener(
            new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The top balance and other-benefits texts fade out over 200 ms as the
                    // collapse begins.
                    hideOtherBenefits(true);
                    animateTopBalanceAlpha(true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    canHide = true;
                }
            });
        animator.start();
        bottomSheetBehavior.setAllowDrag(false);
    }

    /**
     * Posted so it runs after any layout in progress. The peek is restored after expanding, so a
     * later collapse from expanded rests at the full peek instead of 0.
     */
    private void expandBottomSheet() {
        associatedItemsContainer.post(() -> {
            bottomSheetBehavior.setAllowDrag(true);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            applyPeekHeight();
        });
    }

    /**
     * The animators are inflated once. onViewActionChanged retargets them to different views
     * before each start.
     */
    private void loadCardAnimations() {
        slideUpAndFadeOut = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_up_and_fade_out);
        focusCard = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_up);
        slideDownAndFadeIn = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_down_and_fade_in);
        unFocusCard = AnimatorInflater.loadAnimator(getContext(), R.animator.slide_down);
    }

    /**
     * Skips when the fragment is not active, because the detector needs the activity. A double tap
     * anywhere on homeContainer records the quick balance tour flag and opens
     * CardBalanceViewDialog.
     */
    private void setupDoubleTapListener() {
        if (!FragmentTransactions.isFragmentActive(this)) {
            timber.log.Timber.d("Couldn't show balance view as context is null");
            return;
        }
        homeContainer.setOnTouchListener(new View.OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent event) {
                        if (FragmentTransactions.isFragmentActive(HomeFragmentV4.this)) {
                            appTourService.setFlag("isUserTrainedAboutQuickBalanceView", true);
                            CardBalanceViewDialog.show(getActivity().getSupportFragmentManager());
                        }
                        return super.onDoubleTap(event);
                    }
                });

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }


    /**
     * Called once during setup. The pager is first moved to the selected or primary-IFI
     * instrument, and its product type is cached before its items are loaded. With no instruments
     * it logs and loads nothing.
     */
    private void setupCloudCards() {
        restoreCurrentInstrument();

        WalletInstrument selectedInstrument = getCurrentPaymentInstrument();
        if (selectedInstrument == null) {
            String logMsg = "Current payment instrument is null";
            timber.log.Timber.w(new IllegalStateException("Cannot setup cloud cards"), logMsg);
            return;
        }
        productTypeOfCurrentPaymentInstrument = selectedInstrument.getProductType();
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            collapseBottomSheet();
        }

        updateAssociatedItems(selectedInstrument);
    }

    @BindView(R.id.associated_items_container)
    RecyclerView associatedItemsContainer;

    /**
     * Guards collapseBottomSheet. It is false from the start of a collapse animation until that
     * animation ends.
     */
    private boolean canHide = true;

    /**
     * In the collapsed state the card overlay is shown and made clickable. In the expanded state
     * it is hidden and an analytics event is logged. Both stable states drain the queued
     * operations.
     */
    private void setupBottomSheetCallback() {
        BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        cardOverlay.setVisibility(View.VISIBLE);
                        cardOverlay.setClickable(true);
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        zetaAnalyticsManager.logEvent("Home_Cards_List_Expanded", null);
                        hideCardOverlay();
                    }
                    if (newState == BottomSheetBehavior.STATE_EXPANDED
                        || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        runStableBottomSheetOperations();
                    }
                }

                // The offset is recorded on every slide so canScrollVertically and onItemChange
                // can read it. The header and alpha changes run only while dragging is allowed, so
                // the peek animations that set dragging off leave the header alone.
                @Override
                public void onSlide(View bottomSheet, float slideOffset) {
                    lastKnownSlideOffset = slideOffset;
                    if (bottomSheetBehavior.isAllowDrag()) {
                        onBottomSheetSlide(slideOffset);
                    }
                }
            };
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Each runnable is posted rather than run inline, so it runs after the state callback returns.
     * The set is cleared right after posting; clearing does not cancel the posted runnables. A
     * runnable that finds the sheet moving again queues itself anew.
     */
    private void runStableBottomSheetOperations() {
        for (Runnable runnable : operationsToRunWhenBottomSheetIsStable) {
            handler.post(runnable);
        }
        operationsToRunWhenBottomSheetIsStable.clear();
    }

    /**
     * Opacity follows the slide offset. The balance and benefits texts reach 0 at offset 0.05 (1 -
     * 20 * 0.05), the header is fully opaque at 0.5 (2 * 0.5), and the card background's alpha
     * equals the offset. Any positive offset shows the header and applies the cached paused/closed
     * button visibility.
     */
    private void onBottomSheetSlide(float slideOffset) {
        associatedItemsContainer.post(() -> {
            if (slideOffset > 0) {
                cardsHeader.setVisibility(View.VISIBLE);
                pausedClosedCardsBtn.setVisibility(pausedClosedCardsCachedVisibility);
                associatedItemsHelpBtn.setVisibility(shouldShowCloudCardsHelpIcon ? View.VISIBLE : View.GONE);
            } else {
                cardsHeader.setVisibility(View.GONE);
            }

            UiUtils.setAlphaWithLayer(cardsBg, slideOffset);
            UiUtils.setAlphaWithLayer(topCardBalanceTv, 1 - 20 * slideOffset);
            UiUtils.setAlphaWithLayer(otherBenefitsTv, 1 - 20 * slideOffset);
            UiUtils.setAlphaWithLayer(cardsHeader, 2 * slideOffset);
        });
        translateHeaderOnSlide(slideOffset);
    }

    /**
     * The horizontal shifts do not depend on slideOffset. Each text moves half of screen width
     * times INVERSE_DELTA_SCALE_VALUE, the balance to the right and the benefits text to the left.
     * If that product were 108 px, each would move 54 px. Only the adapter receives the offset
     * itself.
     */
    private void translateHeaderOnSlide(float slideOffset) {
        associatedItemsContainer.post(() -> {
            topCardBalanceTv.setTranslationX(UiUtils.getScreenWidth(associatedItemsContainer.getContext())
                * CardStackAdapter.INVERSE_DELTA_SCALE_VALUE / 2);
            otherBenefitsTv.setTranslationX(-UiUtils.getScreenWidth(associatedItemsContainer.getContext())
                * CardStackAdapter.INVERSE_DELTA_SCALE_VALUE / 2);
            associatedItemsAdapter.setSlideOffset(slideOffset);
        });
    }

    private void hideCardOverlay() {
        cardOverlay.setVisibility(View.GONE);
        cardOverlay.setClickable(false);
    }

    /**
     * Predictive item animations are on. Vertical scrolling is allowed only when the sheet is not
     * fully collapsed, so the peeking list cannot be scrolled.
     */
    private void setupLayoutManager() {
        layoutManager = new AssociatedItemsLayoutManager(getActivity()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }

            @Override
            public boolean canScrollVertically() {
                return lastKnownSlideOffset != 0;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        associatedItemsContainer.setLayoutManager(layoutManager);
    }

    /**
     * setHasStableIds throws if the adapter already has observers, which is why this runs before
     * the adapter is attached to the RecyclerView.
     */
    private void configureRecyclerPerformance() {
        associatedItemsContainer.setItemViewCacheSize(20);
        associatedItemsContainer.setHasFixedSize(true);
        associatedItemsAdapter.setHasStableIds(true);
    }

    /**
     * Hides all three sheet buttons. setupBottomSheet calls this so nothing shows before items
     * load.
     */
    private void hideHelpButtons() {
        associatedItemsHelpBtn.setVisibility(View.GONE);
        pausedClosedCardsBtn.setVisibility(View.GONE);
        pausedCardsBottomBtn.setVisibility(View.GONE);
    }

    /**
     * One shared instance, so queuing it repeatedly in operationsToRunWhenBottomSheetIsStable
     * keeps a single entry.
     */
    private Runnable refreshAssociatedItemsRunnable = () -> refreshAssociatedItemsList();
    /**
     * Keyed by instrument uniquing id together with card state (enabled, blocked, disabled,
     * closed). Replaced wholesale by each associated-items emission.
     */
    private Map<AssociatedItemsManager.AssociatedItemsKey, List<AssociatedItemCard>> associatedItemsMap = new
        HashMap<>();
    private final AuthManager.AuthenticationListener doorAuthenticationListener =
        new AuthManager.AuthenticationListener() {
        @Override
        public void onAuthenticated() {
            showDoorAuthIndicator();
        }

        @Override
        public void onUnauthenticated() {
            hideDoorAuthIndicator();
        }
    };

    /**
     * Registers the balance, auto-auth and selection listeners, then asks the current page's view
     * to refresh if its data changed.
     */
    @Override
    public void onStart() {
        super.onStart();
        walletService.addBalanceListener(this);
        walletAuthService.addAutoAuthSetUpListener(this);
        paymentInstrumentService.addSelectionListener(this);

        if (getCurrentSuperCardView() != null) {
            getCurrentSuperCardView().refreshIfChanged();
        }
    }

    /**
     * The pager pages are paused before the base class pauses.
     */
    @Override
    public void onPause() {
        superCardPagerAdapter.pauseViews();
        super.onPause();
    }

    /**
     * Only the balance and auto-auth listeners are removed here. The selection listener stays
     * until unregisterListeners or onDestroyView.
     */
    @Override
    public void onStop() {
        walletService.removeBalanceListener(this);
        walletAuthService.removeAutoAuthSetUpListener(this);

        if (getCurrentSuperCardView() != null) {
            getCurrentSuperCardView().animateSettingsOff();
        }

        super.onStop();
    }

    @Override
    protected String getAnalyticsName() {
        return "HomePage";
    }

    /**
     * The add-money flag takes priority. The amount is parsed and re-formatted in major units of
     * the current currency, the dialog opens, and the flag is removed so the next resume does not
     * reopen it. On that path the rest of the resume work, including deep-link handling, waits for
     * a later resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != getArguments() && getArguments().getBoolean(ARG_IS_ADD_MONEY)) {
            SelectCashInstrumentDialogV3.show(
                    getChildFragmentManager(),
                    currencyService.getCurrentCurrencyUtil().formatMajorUnits(currencyService.getCurrentCurrencyUtil()
                            .parseAmount(getArguments().getString("ARG_AMOUNT_TO_ADD"))),
                    getArguments().getString("ARG_SOURCE_TYPE"),
                    getArguments().getStringArrayList("ARG_CARD_INSTRUMENT_TYPES"),
                    this,
                    getArguments().getString("creditAddress"),
                    getArguments().getBoolean("finishActivity"),
                    false);
            getArguments().remove(ARG_IS_ADD_MONEY);
        } else {
            GooglePlayServicesChecker.isPlayServicesAvailable(getActivity(), true);
            refreshSuperCardView(getCurrentSuperCardView());
            // Without a stored profile, a generic title is shown and pending refreshes, education
            // and deep-link handling are skipped.
            if (userProfileService.getStoredProfile() == null) {
                timber.log.Timber.w(new Exception("Null user profile"), "Couldn't update profile name");
                welcomeUserTv.setText(getResources().getString(R.string.on_boarding_home_title));
            } else {
                runPendingViewRefreshes();
                welcomeUserTv.setText(getResources().getString(R.string.home_welcome_name,
                    userProfileService.getStoredProfile().getFirstName()));
                showEducationIfNeeded();
                updateAssociatedItemsAfterResume();
            }
        }
    }

    /**
     * Handles a stored home deep link when ARG_OPEN_CLOUD_CARDS is set. The first match wins, in
     * this order: card settings, coming soon, bill upload date passed, then the account-details
     * dialog. Each of these clears the arguments and returns before the wallet fetch at the end.
     * Otherwise expand-card and education links are handled, and both may run.
     */
    private void updateAssociatedItemsAfterResume() {
        updateTopBalance(false);
        updateOtherBenefitsText(false);
        postPausedClosedButtonsUpdate();

        if (getArguments() != null && getArguments().getBoolean(ARG_OPEN_CLOUD_CARDS)) {
            if (getAssociatedItemCount() != 0) {
                // The sheet is expanded only when it already has items, so an empty list is not
                // opened.
                expandBottomSheet();
            }
            if (getArguments() != null && !StringHelper.isBlank(getArguments().getString("cardID"))
                && getArguments().getBoolean(ARG_IS_CARD_SETTINGS)) {
                showUpdateCardStateDialog(getArguments().getString("cardID"));
                clearPendingArguments();
                return;
            } else if (getArguments() != null && getArguments().getBoolean(ARG_IS_COMING_SOON)) {
                showComingSoonDialog();
                clearPendingArguments();
                return;
            } else if (getArguments() != null && getArguments().getBoolean(ARG_IS_BILL_UPLOAD_DATE_PASSED)) {
                showBillUploadDatePassedDialog(getArguments().getString(ARG_DATE));
                clearPendingArguments();
                return;
            } else if (getArguments() != null && !StringHelper.isBlank(getArguments().getString(ARG_CARD_PROGRAM_ID))
                && !StringHelper.isBlank(getArguments().getString(ARG_BUSINESS_ID))
                && getArguments().getBoolean(ARG_IS_RBL_DETAILS)) {
                showRblAccountDetails(getArguments().getString(ARG_CARD_PROGRAM_ID),
                    getArguments().getString(ARG_BUSINESS_ID));
                clearPendingArguments();
                return;
            } else {
                // A fresh list is about to be highlighted, so the stale expanded card reference is
                // dropped.
                expandedCard = null;
                if (getArguments() != null && !StringHelper.isBlank(getArguments().getString("cardID"))
                    && getArguments().getBoolean(ARG_IS_EXPAND_CARD)) {
                    highlightCard(getArguments().getString("cardID"));
                    clearPendingArguments();
                }
                if (getArguments() != null && getArguments().getBoolean(PARAM_SHOW_EDUCATION) &&
                    !StringHelper.isBlank(getArguments().getString("itemID"))) {
                    startEducation(getArguments().getString("itemID"));
                    clearPendingArguments();
                }
            }
        }

        // Runs on the UI thread. It fetches the wallet again, re-adds the balance and selection
        // listeners, and refreshes the current page.
        getActivity().runOnUiThread(() -> {
            walletService.fetchWallet();
            walletService.addBalanceListener(this);
            paymentInstrumentService.addSelectionListener(this);
            if (getCurrentSuperCardView() != null) {
                getCurrentSuperCardView().refreshIfChanged();
            }
        });
    }

    /**
     * Runs only while the fragment is visible, so deferred refreshes stay queued until a resume
     * finds it shown. Each runnable is handed to runOnUiThread, and the map is emptied afterwards.
     */
    private void runPendingViewRefreshes() {
        if (isVisible()) {
            for (Runnable runnable : refreshViewRunnableMap.values()) {
                getActivity().runOnUiThread(runnable);
            }
            refreshViewRunnableMap.clear();
        }
    }

    /**
     * The dialog is added to the child fragment manager, tagged with its class's simple name.
     */
    private void showRblAccountDetails(String cardProgramId, String businessId) {
        RBLAccountDetailsDialog rblAccountDetailsDialog = RBLAccountDetailsDialog.newInstance(businessId,
            cardProgramId);
        FragmentTransactions.addFragmentWithTag(getChildFragmentManager(), rblAccountDetailsDialog,
            RBLAccountDetailsDialog.class.getSimpleName());
    }

    /**
     * Posted so the adapter has bound its items before clickCardById looks for the card.
     */
    private void highlightCard(String cardId) {
        associatedItemsContainer.post(() -> associatedItemsAdapter.clickCardById(cardId));
    }

    /**
     * The date from the link is inserted into the dialog title. The dialog uses the theme's
     * primary colour and a warning icon.
     */
    private void showBillUploadDatePassedDialog(String date) {
        ConfigurableDialog configurableDialog = ConfigurableDialog.newInstanceWithIcon(
            getResources().getString(R.string.last_date_for_bill_was, date),
            getResources().getString(R.string.can_spend_but_cant_upload_bill),
            getResources().getString(R.string.ok),
            R.drawable.yellow_warning_icon, null, false, bindingViewModel.getColorModel().getPrimaryColor());
        FragmentTransactions.addFragmentWithTag(getChildFragmentManager(), configurableDialog,
            ConfigurableDialog.class.getSimpleName());
    }

    private void showUpdateCardStateDialog(String cardId) {
        // Shown after resume: the activity's fragment manager is still resuming its fragments here.
        handler.post(() -> UpdateCardStateDialog.show(getActivity(), cardId, walletInstrument -> {
            if (!FragmentTransactions.isFragmentActive(HomeFragmentV4.this)) {
                return;
            }
            resetExpandedCard();
            rotateBackButtonDown();
            handler.post(() -> {
                InactiveCardsActivity.startPausedCards(getActivity(),
                    productTypeOfCurrentPaymentInstrument);
                refreshAssociatedItemsList();
            });
        }));
    }

    /**
     * Redraws the sheet for the instrument on the current page. With no instruments it only logs.
     */
    private void refreshAssociatedItemsList() {
        WalletInstrument selectedInstrument = getCurrentPaymentInstrument();
        if (selectedInstrument == null) {
            String logMsg = "Current payment instrument is null. Unable to refresh bottom sheet items.";
            timber.log.Timber.w(new IllegalStateException(logMsg));
            return;
        }
        updateAssociatedItems(selectedInstrument);
    }

    private void showComingSoonDialog() {
        // The message is empty and the icon resource id is 0.
        ConfigurableDialog configurableDialog = ConfigurableDialog.newInstanceWithIcon(
            getResources().getString(R.string.coming_soon),
            "",
            getResources().getString(R.string.ok),
            0, null, false, bindingViewModel.getColorModel().getPrimaryColor());
        FragmentTransactions.addFragmentWithTag(getChildFragmentManager(), configurableDialog,
            ConfigurableDialog.class.getSimpleName());
    }

    /**
     * Flags are set to false and strings to null rather than removed. The program and business ids
     * are left in place, but nothing reads them once ARG_IS_RBL_DETAILS is false. getArguments
     * must be non-null; every caller checks this first.
     */
    private void clearPendingArguments() {
        getArguments().putBoolean(ARG_IS_COMING_SOON, false);
        getArguments().putBoolean(ARG_IS_CARD_SETTINGS, false);
        getArguments().putBoolean(ARG_IS_RBL_DETAILS, false);
        getArguments().putBoolean(ARG_IS_EXPAND_CARD, false);
        getArguments().putBoolean(ARG_IS_BILL_UPLOAD_DATE_PASSED, false);
        getArguments().putBoolean(ARG_OPEN_CLOUD_CARDS, false);
        getArguments().putString("cardID", null);
        getArguments().putString(ARG_DATE, null);

        getArguments().putBoolean(PARAM_SHOW_EDUCATION, false);
        getArguments().putString("itemID", null);
    }

    /**
     * Does nothing while an education runs, when the fragment is not user-visible, or when the
     * drawer is open. A link-requested meal-only view is checked before a supercard view, and its
     * flag is removed so it is used once. If neither is requested or allowed, the first allowed
     * pending item for the context is shown instead.
     */
    private void showEducationIfNeeded() {
        if (educationService.isEducationRunning() || !isEducationEligible()) {
            return;
        }
        String educationNameToBeShown = null;
        String educationContext = "Home";
        if (null != getArguments() && getArguments()
            .getBoolean(ARG_SHOW_MEAL_ONLY_SUPER_CARD_VIEW)
            && getArguments().containsKey(PARAM_SHOW_EDUCATION)) {
            educationContext = "HelpScreen";
            getArguments().remove(ARG_SHOW_MEAL_ONLY_SUPER_CARD_VIEW);
            educationNameToBeShown = getEducationTypeName("mealOnlySuperCard");
        } else if (null != getArguments() && getArguments().getBoolean(ARG_SHOW_SUPERCARD_VIEW)
            && getArguments().containsKey(PARAM_SHOW_EDUCATION)) {
            educationContext = "HelpScreen";
            getArguments().remove(ARG_SHOW_SUPERCARD_VIEW);
            educationNameToBeShown = getEducationTypeName("supercard");
        }

        if ((StringHelper.isBlank(educationNameToBeShown) || !canShowEducation(educationNameToBeShown,
            educationContext))) {
            showPendingEducation(educationContext);
        } else {
            showEducationForItem(educationNameToBeShown, educationContext);
        }
    }

    /**
     * Exact name matches pick the flow. Meal-only first scrolls to its card; supercard and IFI
     * profile go straight to displayEducation. Any other name does nothing.
     */
    private void showEducationForItem(String educationNameToBeShown, String educationContext) {
        if (CardType.MEAL_ONLY_SUPER_CARD.getName().equals(educationNameToBeShown)) {
            showMealOnlySuperCardEducation(educationNameToBeShown, educationContext);
        } else if (CardType.SUPERCARD.getName().equals(educationNameToBeShown)) {
            showSuperCardEducation(educationNameToBeShown, educationContext);
        } else if (CardType.IFIPROFILE.getName().equals(educationNameToBeShown)) {
            displayEducation(educationNameToBeShown, educationContext);
        }
    }

    /**
     * Walks the pending items for the context, shows the first one allowed and stops. Each item
     * skipped before it is logged.
     */
    private void showPendingEducation(String educationContext) {
        for (String educationItemName : educationService.getPendingEducationItems(educationContext)) {
            if (!StringHelper.isBlank(educationItemName) && canShowEducation(educationItemName,
                educationContext)) {
                showEducationForItem(educationItemName, educationContext);
                break;
            } else {
                timber.log.Timber.w("Cannot show education for itemId %s", educationItemName);
            }
        }
    }

    private void showSuperCardEducation(String educationNameToBeShown,
                                        String educationContext) {
        displayEducation(educationNameToBeShown, educationContext);
    }

    private void showMealOnlySuperCardEducation(String educationNameToBeShown, String
        educationContext) {
        // If no instrument qualifies, no scroll happens and the education still starts.
        WalletInstrument mealOnlyInstrument = findFirstMealOnlyInstrument();
        scrollToSuperCard(mealOnlyInstrument);
        displayEducation(educationNameToBeShown, educationContext);
    }

    /**
     * A null instrument is ignored. Otherwise the pager smooth-scrolls to the adapter's index for
     * it.
     */
    private void scrollToSuperCard(WalletInstrument walletInstrument) {
        if (walletInstrument != null) {
            int superCardToBeScrolled = superCardPagerAdapter.indexOfInstrument(walletInstrument);
            superCardViewPager.setCurrentItem(superCardToBeScrolled, true);
        }
    }

    /**
     * Returns the first instrument for which walletService.isSuperCardActive is true.
     * findFirstNonMealInstrument below returns the first for which it is false. Null entries are
     * skipped, and null is returned when none match.
     */
    private WalletInstrument findFirstMealOnlyInstrument() {
        if (paymentInstruments != null) {
            for (WalletInstrument instrument : paymentInstruments) {
                if (instrument != null && walletService
                    .isSuperCardActive(instrument.getUniquingId())) {
                    return instrument;
                }
            }
        }
        return null;
    }

    private WalletInstrument findFirstNonMealInstrument() {
        if (paymentInstruments != null) {
            for (WalletInstrument instrument : paymentInstruments) {
                if (instrument != null && !walletService
                    .isSuperCardActive(instrument.getUniquingId())) {
                    return instrument;
                }
            }
        }
        return null;
    }

    /**
     * Continues only when the item has a non-zero count or the door authenticator is
     * authenticated; otherwise it logs a connectivity abort and toasts only for the HelpScreen
     * context. Since && binds tighter than ||, each name is paired with its own check, compared
     * case-insensitively.
     */
    private boolean canShowEducation(String educationNameToBeShown, String educationContext) {
        boolean canShow = false;
        if (educationService.getCount(educationNameToBeShown) != 0 ||
            doorAuthenticator.isAuthenticated()) {
            if (CardType.SUPERCARD.getName().equalsIgnoreCase(educationNameToBeShown)
                && canShowSuperCardEducation()
                || CardType.IFIPROFILE.getName().equalsIgnoreCase(educationNameToBeShown)
                && canShowIfiEducation()
                || CardType.MEAL_ONLY_SUPER_CARD.getName()
                .equalsIgnoreCase(educationNameToBeShown)
                && canShowMealOnlyEducation()) {
                canShow = true;
            }
        } else {
            timber.log.Timber.i("Aborting %s education (invoked from %s) as internet is not connected",
                educationNameToBeShown, educationContext);
            if ("HelpScreen".equalsIgnoreCase(educationContext) && getContext() != null) {
                UiUtils.showShortToast(getContext(), R.string.internet_connectivity_issue);
            }
        }
        return canShow;
    }

    /**
     * The help button is shown even when the education does not start. The education starts only
     * when no card view is found or the current card is not expanded.
     */
    private void displayEducation(String educationTitleName, String
        educationContext) {
        superCardHelpBtn.setVisibility(View.VISIBLE);
        PaymentInstrumentZetletView zetletView = getCurrentSuperCardView();
        if (zetletView == null || !zetletView.isExpanded()) {
            educationService.startEducation(educationTitleName, this, educationContext,
                this, getActivity(), null);
        }
    }

    /**
     * Called when an education is dismissed. The activity is told through onPrimaryAction, and the
     * three data listeners are removed so balance and selection changes do not redraw under the
     * overlay. reregisterListeners undoes this.
     */
    private void unregisterListeners() {
        if (getActivity() instanceof ActionCallbacks) {
            ((ActionCallbacks) getActivity()).onPrimaryAction();
        }

        walletService.removeBalanceListener(this);
        walletAuthService.removeAutoAuthSetUpListener(this);
        paymentInstrumentService.removeSelectionListener(this);
    }

    /**
     * Requires the user-visible hint and a closed drawer.
     */
    private boolean isEducationEligible() {
        return getUserVisibleHint() && (!isHamburgerMenuOpen());
    }

    /**
     * The branch is entered only when the IFI education flags map exists and maps the supercard
     * base name to TRUE. It then needs the gatekeeper flag, a current card view, an instrument
     * with isSuperCardActive false, a wallet auth secret and IFI profile fetching. Each failing
     * factor is logged for diagnosis.
     */
    private boolean canShowSuperCardEducation() {
        boolean canShowSuperCardEd = false;
        if (ifiService.getEducationFlags() != null && (ifiService.getEducationFlags() == null
            || Boolean.TRUE.equals(ifiService.getEducationFlags().get(
                CardType.SUPERCARD.getBaseName())))) {
            canShowSuperCardEd = gatekeeperService.getGkValue("android_education_supercard_v3", false)
                && getCurrentSuperCardView() != null
                && findFirstNonMealInstrument() != null
                && walletAuthService.hasSecret()
                && corpConfigService.shouldFetchIfiProfiles();
            boolean isRegularPhysicalSuperCardPresent = walletService.hasInactivePhysicalSuperCard();
            final boolean isMealOnlySuperCardPresent = walletService.hasActivePrimarySuperCard();
            // When isSuperCardActive holds for the primary card and no inactive physical card
            // exists, a further gatekeeper can turn the education off.
            if (isMealOnlySuperCardPresent && !isRegularPhysicalSuperCardPresent) {
                canShowSuperCardEd = canShowSuperCardEd && !gatekeeperService.getGkValue
                    ("android_hide_virtual_card_if_meal_card_exists", false);
            }
            // The education overlays the card, so it is allowed only while the sheet is collapsed.
            if (bottomSheetBehavior != null) {
                canShowSuperCardEd = canShowSuperCardEd
                    && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
            }
            if (!canShowSuperCardEd) {
                timber.log.Timber.e("Cannot show Super Card education.\n" +
                        "Gatekeeper SHOW_SUPERCARD_EDUCATION is %s\n" +
                        "is currentSuperCardView null? %s\n" +
                        "is regular Super Card in superCardsList null? %s\n" +
                        "is wallet Auto Auth Setup done? %s\n" +
                        "is regular physical super card present? %s\n" +
                        "is meal only super card present? %s\n" +
                        "is HIDE_VIRTUAL_CARD_IF_MEAL_CARD_EXISTS GK on? %s\n" +
                        "is cloud cards bottom sheet collapsed? %s\n",
                    gatekeeperService.getGkValue("android_education_supercard_v3", false),
                    getCurrentSuperCardView() == null,
                    findFirstNonMealInstrument() == null,
                    walletAuthService.hasSecret(),
                    isRegularPhysicalSuperCardPresent,
                    isMealOnlySuperCardPresent,
                    gatekeeperService.getGkValue("android_hide_virtual_card_if_meal_card_exists", false),
                    bottomSheetBehavior != null
                        && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else {
            timber.log.Timber.e("Not showing supercard education since disabled by ifi config. Primary IFI is %s",
                paymentInstrumentService.getPrimaryIfiId());
        }
        return canShowSuperCardEd;
    }

    /**
     * Needs a primary IFI id with a non-blank display name, the meal-only entry set to TRUE in the
     * education flags map, the gatekeeper flag, a current card view, an instrument with
     * isSuperCardActive true, a wallet auth secret and a collapsed sheet.
     */
    private boolean canShowMealOnlyEducation() {
        boolean canShowMealOnlySuperCardEd = false;
        if (paymentInstrumentService.getPrimaryIfiId() != null &&
            !StringHelper.isBlank(ifiService.getDisplayName(paymentInstrumentService.getPrimaryIfiId()))) {
            if (ifiService.getEducationFlags() != null && (ifiService.getEducationFlags() == null
                || Boolean.TRUE.equals(ifiService.getEducationFlags()
                .get(CardType.MEAL_ONLY_SUPER_CARD.getBaseName())))) {

                canShowMealOnlySuperCardEd =
                    gatekeeperService.getGkValue("android_show_meal_only_card_education", false) &&
                        getCurrentSuperCardView() != null &&
                        findFirstMealOnlyInstrument() != null &&
                        walletAuthService.hasSecret();
                if (bottomSheetBehavior != null) {
                    canShowMealOnlySuperCardEd = canShowMealOnlySuperCardEd
                        && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
                }
                if (!canShowMealOnlySuperCardEd) {
                    timber.log.Timber.e("Cannot show Meal Only Super Card education.\n" +
                            "Gatekeeper SHOW_MEAL_ONLY_CARD_EDUCATION is %s\n" +
                            "is currentSuperCardView null? %s\n" +
                            "is meal only Super Card in superCardsList null? %s\n" +
                            "is wallet auto auth setup is done? %s\n" +
                            "is cloud cards bottom sheet collapsed? %s\n",
                        gatekeeperService.getGkValue("android_show_meal_only_card_education", false),
                        getCurrentSuperCardView() == null,
                        findFirstMealOnlyInstrument() == null,
                        walletAuthService.hasSecret(),
                        bottomSheetBehavior != null &&
                            bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
                }
            } else {
                timber.log.Timber.e("Not showing meal only supercard education since disabled by ifi config. " +
                    "Primary IFI is %s", paymentInstrumentService.getPrimaryIfiId());
            }
        } else {
            timber.log.Timber.e("Not showing meal card education since we don't have enough info to decide whether to show it.");
            if (paymentInstrumentService.getPrimaryIfiId() == null) {
                timber.log.Timber.e("primary ifi is null");
            } else if (StringHelper.isBlank(ifiService.getDisplayName(paymentInstrumentService.getPrimaryIfiId()))) {
                timber.log.Timber.e("ifi display name for ifi %s is not present", paymentInstrumentService.getPrimaryIfiId());
            }
        }
        return canShowMealOnlySuperCardEd;
    }


    /**
     * All three conditions are required: two gatekeeper flags, each defaulting to false, and IFI
     * profile fetching enabled.
     */
    private boolean canShowIfiEducation() {
        return gatekeeperService.getGkValue("android_show_ifi_education_v2", false)
            && gatekeeperService.getGkValue("android_show_ifi_profiles", false)
            && corpConfigService.shouldFetchIfiProfiles();
    }

    /**
     * Only activities implementing DrawerController can report an open drawer; any other activity
     * counts as closed.
     */
    private boolean isHamburgerMenuOpen() {
        return (getActivity() instanceof DrawerController) && ((DrawerController) getActivity())
            .isDrawerOpen();
    }

    @OnClick(R.id.ham_icon_click_area)
    protected void toggleHamburgerMenu() {
        if (getActivity() instanceof DrawerController) {
            ((DrawerController) getActivity()).toggleDrawer();
        }
    }

    /**
     * Only the home, addFunds, supercard and mealOnlySuperCard authorities are handled, and any
     * other URI is ignored. The link is not acted on here. Flags go into the arguments Bundle, and
     * the next onResume performs the action.
     */
    @Override
    public void onUriSelected(Uri uri) {

        if (null != uri && (uri.getAuthority().equals("home") || uri.getAuthority().equals("addFunds") ||
            uri.getAuthority().equals("supercard") || uri.getAuthority().equals("mealOnlySuperCard"))) {
            if (uri.getAuthority().equals("addFunds")) {
                getArguments().putBoolean(ARG_IS_ADD_MONEY, true);
                getArguments().putBoolean("finishActivity",
                    uri.getBooleanQueryParameter("finishActivity", false));
                getArguments().putString("creditAddress",
                    uri.getQueryParameter("creditAddress"));
                getArguments().putString("ARG_AMOUNT_TO_ADD",
                    uri.getQueryParameter("amount"));
                getArguments().putString("ARG_SOURCE_TYPE",
                    uri.getQueryParameter("ARG_SOURCE_TYPE"));
                // The instrument types are split on commas. For example "A,B" becomes ["A", "B"].
                if (uri.getQueryParameter("ARG_CARD_INSTRUMENT_TYPES") != null) {
                    try {
                        getArguments()
                            .putStringArrayList("ARG_CARD_INSTRUMENT_TYPES",
                                new ArrayList<>(Arrays.asList(uri
                                    .getQueryParameter("ARG_CARD_INSTRUMENT_TYPES")
                                    .split(","))));
                    } catch (PatternSyntaxException pse) {
                        timber.log.Timber.i(pse, "Invalid CardInstrumentType argument received for add money");
                    }
                }
            }
            if (uri.getAuthority().equals("supercard")) {
                getArguments().putBoolean(ARG_SHOW_SUPERCARD_VIEW, true);
                getArguments().putString(PARAM_SHOW_EDUCATION, uri.getQueryParameter(PARAM_SHOW_EDUCATION));
            }
            if (uri.getAuthority().equals("mealOnlySuperCard")) {
                getArguments().putBoolean(ARG_SHOW_MEAL_ONLY_SUPER_CARD_VIEW, true);
                getArguments().putString(PARAM_SHOW_EDUCATION, uri.getQueryParameter(PARAM_SHOW_EDUCATION));
            }
            // Paths outside "/accounts" only turn cloud cards off. Under "/accounts", a card
            // settings or account details path is taken only when its required query values are
            // non-blank. Any other path, including the bill upload one, also stores the
            // showEducation flag and itemID, so education can follow the dialog check.
            if (uri.getAuthority().equals("home")) {
                if (!uri.getPath().startsWith("/" + ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY)) {
                    getArguments().putBoolean(ARG_OPEN_CLOUD_CARDS, false);
                } else {
                    getArguments().putBoolean(ARG_OPEN_CLOUD_CARDS, true);
                    if (uri.getPath().equals("/" + ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY + CARD_SETTINGS_PATH)
                        && !StringHelper.isBlank(uri.getQueryParameter("cardID"))) {
                        getArguments().putString("cardID", uri.getQueryParameter("cardID"));
                        getArguments().putBoolean(ARG_IS_CARD_SETTINGS, true);
                    } else if (uri.getPath()
                        .equals("/" + ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY + COMING_SOON_PATH)) {
                        getArguments().putBoolean(ARG_IS_COMING_SOON, true);
                    } else if (uri.getPath()
                        .equals("/" + ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY + RBL_DETAILS_PATH)
                        && !StringHelper.isBlank(uri.getQueryParameter(ARG_CARD_PROGRAM_ID))
                        && !StringHelper.isBlank(uri.getQueryParameter(ARG_BUSINESS_ID))) {
                        getArguments().putString(ARG_CARD_PROGRAM_ID, uri.getQueryParameter(ARG_CARD_PROGRAM_ID));
                        getArguments().putString(ARG_BUSINESS_ID, uri.getQueryParameter(ARG_BUSINESS_ID));
                        getArguments().putBoolean(ARG_IS_RBL_DETAILS, true);
                    } else if (uri.getPath()
                        .equals("/" + ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY + EXPAND_CARD_PATH)) {
                        getArguments().putString("cardID", uri.getQueryParameter("cardID"));
                        getArguments().putBoolean(ARG_IS_EXPAND_CARD, true);
                    } else {
                        if (uri.getPath()
                            .equals("/" + ASSOCIATED_ITEMS_DEEPLINKING_AUTHORITY
                                + BILL_UPLOAD_DATE_PASSED_PATH)
                            && !StringHelper.isBlank(uri.getQueryParameter(ARG_DATE))) {
                            getArguments().putString(ARG_DATE, uri.getQueryParameter(ARG_DATE));
                            getArguments().putBoolean(ARG_IS_BILL_UPLOAD_DATE_PASSED, true);
                        }

                        // Boolean.parseBoolean returns false for a missing or non-"true" value, so
                        // the flag is a plain boolean here.
                        getArguments().putBoolean(PARAM_SHOW_EDUCATION,
                            Boolean.parseBoolean(uri.getQueryParameter(PARAM_SHOW_EDUCATION)));
                        getArguments().putString("itemID", uri.getQueryParameter("itemID"));
                    }
                }
            }
        }
    }

    /**
     * Fades the pages on each side of the current one. View.VISIBLE gives alpha 1 and any other
     * value gives 0. Bounds checks skip a neighbour before position 0 or past the adapter's count.
     */
    private void animateAdjacentSuperCards(int opacity) {
        int currentItem = superCardViewPager.getCurrentItem();
        int prev = currentItem - 1;
        int next = currentItem + 1;

        float alphaValue = 0.0f;
        alphaValue = opacity == View.VISIBLE ? 1.0f : alphaValue;

        if (prev > -1) {
            ViewAnimations.fadeAlpha(superCardViewPager.findViewWithTag("paymentInstrument" + prev),
                alphaValue, 0, BOTTOM_SHEET_ANIM_DURATION_MS, ACCELERATE_DECELERATE_INTERPOLATOR);
        }

        if (superCardPagerAdapter != null && next < superCardPagerAdapter.getCount()) {
            ViewAnimations.fadeAlpha(superCardViewPager.findViewWithTag("paymentInstrument" + next),
                alphaValue, 0, BOTTOM_SHEET_ANIM_DURATION_MS, ACCELERATE_DECELERATE_INTERPOLATOR);
        }
    }

    /**
     * Unknown types fall back to the supercard education.
     */
    public String getEducationTypeName(String educationType) {
        switch (educationType) {
            case "mealOnlySuperCard":
                return CardType.MEAL_ONLY_SUPER_CARD.getName();

            case "supercard":
                return CardType.SUPERCARD.getName();
            default:
                return CardType.SUPERCARD.getName();
        }
    }

    /**
     * Mirrors the registrations made in onCreateView and removes the exception handlers from both
     * template views.
     */
    @Override
    public void onDestroyView() {
        zetaSupercardFloaterManager.hideFloater();
        doorAuthenticator.removeAuthenticationListener(doorAuthenticationListener);
        apolloDoorAuthenticator.removeAuthenticationListener(doorAuthenticationListener);
        paymentInstrumentService.removeSelectionListener(this);
        viewRefresherService.removeViewRefreshListener(this);
        viewRefresherService.removeTemplateUpdateListener(homeButtonsTemplateId);
        viewRefresherService.removeTemplateUpdateListener(homeBannerTemplateId);
        educationService.removeEducationStatusListener(this);

        if (homeScreenTopButtonsContainer != null) {
            homeScreenTopButtonsContainer.clearExceptionHandler();
        }

        if (homeBannerTemplateRootView != null) {
            homeBannerTemplateRootView.clearExceptionHandler();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens the inactive cards screen filtered by the cached product type, which is null if no
     * instrument was set up.
     */
    @OnClick(R.id.paused_closed_cards_btn)
    protected void showPausedCards() {
        InactiveCardsActivity.startForProductType(getContext(),
            productTypeOfCurrentPaymentInstrument);
    }

    /**
     * Runs on the UI thread. The pager list is synced with the wallet first, so the instrument
     * read next reflects the change. A fully peeked, collapsed sheet is then hidden before its
     * items are replaced.
     */
    private void refreshCloudCardsOnUi() {
        getActivity().runOnUiThread(() -> {
                syncPaymentInstruments();
                WalletInstrument currentPaymentInstrument = getCurrentPaymentInstrument();

                if (currentPaymentInstrument == null) {
                    String msg = "Payment instrument is null";
                    timber.log.Timber.w(new IllegalStateException("Cannot refresh cloud cards"), msg);
                    return;
                }

                if ((bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                    && bottomSheetBehavior.getPeekHeight() == bottomSheetPeekHeightPx)) {
                    collapseBottomSheet();
                }
                updateAssociatedItems(currentPaymentInstrument);
            }
        );
    }

    @OnClick(R.id.super_card_help_btn)
    protected void onSuperCardHelpClicked() {
        // Only acts when the fragment and the button are both visible, so a tap during hiding is
        // ignored. The fallback resolver may return no intent, in which case nothing opens.
        if (this.isVisible() && superCardHelpBtn.getVisibility() == View.VISIBLE) {
            zetaAnalyticsManager.logEvent("Home_HelpCenter_Opened", null);
            Uri uri = Uri.parse("zeta://zapp?zappID=helpcenter");
            Intent intent = deepLinkingResolver.resolveFallbackIntent(getContext(), uri);
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    @OnClick(R.id.associated_items_help_btn)
    protected void onCardsHelpClicked() {
        if (this.isVisible() && associatedItemsHelpBtn.getVisibility() == View.VISIBLE) {
            Uri uri = Uri.parse("zeta://help?context=" + ASSOCIATED_ITEMS_EDUCATION_CONTEXT);
            Intent intent = deepLinkingResolver.resolveDeepLink(getContext(), uri.toString());
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    /**
     * Every balance change recomputes the top text without changing its visibility.
     */
    @Override
    public void onBalanceChanged(WalletCardProgram newBalance) {
        updateTopBalance(false);
    }

    /**
     * Text comes from the current instrument's display text when present. Otherwise, if the first
     * sheet card is of type "CloudCard" with a known wallet card and currency formatter, it shows
     * "<name> <balance>" through a string resource. Any other case empties the text. Only when
     * createIfNull is true are the show and hide animations also applied.
     */
    public void updateTopBalance(boolean createIfNull) {
        if (!FragmentTransactions.isFragmentActive(this)) {
            return;
        }
        associatedItemsContainer.post(() -> {
            String currentBalanceText = getCurrentBalanceText();
            if (!StringHelper.isBlank(currentBalanceText)) {
                topCardBalanceTv.setText(currentBalanceText);
                if (createIfNull) {
                    showTopBalanceIfCollapsed();
                }
            } else {
                AssociatedItemCard zetItem = associatedItemsAdapter.getCardAt(0);
                if (zetItem == null || !zetItem.getItemType().equals("CloudCard")) {
                    hideTopBalance(createIfNull);
                } else {
                    WalletCardProgram cardProgram = walletService.getWalletCard(zetItem.getItemId());
                    if (cardProgram == null) {
                        hideTopBalance(createIfNull);
                        return;
                    }
                    Money cashBalance = cardProgram.value;
                    CurrencyFormatter formatter = currencyService.getCurrencyUtil(cashBalance.getCurrencyCode());
                    if (formatter == null) {
                        hideTopBalance(createIfNull);
                    } else {
                        String prettyBalance = formatter.formatWithSymbol(cashBalance.getAmount());
                        String cahbalancestring = getResources().getString(R.string.card_balance_amount,
                            getDisplayNameForCard(cardProgram.name), prettyBalance);
                        topCardBalanceTv.setText(cahbalancestring);
                        if (createIfNull) {
                            showTopBalanceIfCollapsed();
                        }
                    }
                }
            }
        });
    }

    /**
     * Only the exact name CASH_CARD_KEYWORD is renamed, and only when the primary super card's
     * masked PAN starts with REIMBURSHMENT_MASKED_BIN. For example "Cash Card" becomes
     * "Reimbursement"; every other name, or no primary card, leaves the name unchanged.
     */
    private String getDisplayNameForCard(final String cardName) {
        String primarySuperCardId = walletService.getPrimarySuperCardId();
        String displayName = cardName;
        if (primarySuperCardId != null) {
            final String maskedPan = walletService.getSuperCard(primarySuperCardId).maskedPan;
            if (cardName.equals(CASH_CARD_KEYWORD) && maskedPan.startsWith(REIMBURSHMENT_MASKED_BIN)) {
                displayName = REIMBURSHMENT_KEYWORD;
            }
        }
        return displayName;
    }

    private void hideTopBalance(boolean createIfNull) {
        topCardBalanceTv.setText("");
        if (createIfNull) {
            animateTopBalanceAlpha(false);
        }
    }

    /**
     * The text is hidden unless the sheet is collapsed, a card view exists and is not expanded,
     * and the sheet has items. The fade-in starts only from alpha 0, so repeated calls do not
     * restart it.
     */
    public void showTopBalanceIfCollapsed() {
        PaymentInstrumentZetletView currentSuperCardView = getCurrentSuperCardView();

        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED
            || currentSuperCardView == null || getCurrentSuperCardView().isExpanded() ||
            getAssociatedItemCount() <= 0) {
            animateTopBalanceAlpha(false);
        } else if (topCardBalanceTv.getAlpha() == 0f) {
            ViewAnimations.fadeInSlideUp(topCardBalanceTv,
                BOTTOM_SHEET_ANIM_DURATION_MS, ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
        }
    }

    /**
     * Always fades the balance text to 0. The flag only picks a 200 ms fade or an immediate
     * change.
     */
    public void animateTopBalanceAlpha(boolean forceAnimate) {
        topCardBalanceTv.animate().alpha(0f).setDuration(forceAnimate ? 2 * BOTTOM_SHEET_ANIM_DURATION_MS / 3 : 0).start();
    }

    /**
     * Returns null for an unknown key or when the current page has no view.
     */
    @Override
    public View findViewByStringId(String viewProvider) {
        View view = null;
        PaymentInstrumentZetletView currentSuperCardView = getCurrentSuperCardView();
        if (currentSuperCardView == null) {
            return view;
        }
        switch (viewProvider) {
            case VIEW_PROVIDER_KEY_SUPERCARD_DETAILS:
            case VIEW_PROVIDER_KEY_SUPERCARD:
                view = currentSuperCardView.getPaymentInstrumentView();
                break;
            case VIEW_PROVIDER_KEY_SUPERPIN:
                view = currentSuperCardView.getSuperPinLayoutView();
                break;

        }
        return view;
    }

    /**
     * Pairs with onEducationStatusChanged, which restores the listeners removed here.
     */
    @Override
    public void onEducationDismissed(String educationTitleName) {
        timber.log.Timber.i("education started for %s", educationTitleName);
        unregisterListeners();
    }

    @Override
    public void onEducationStatusChanged(String educationName, boolean isFullyCompleted,
                                         boolean updateShownCount) {
        timber.log.Timber.i("education completed for %s, fullCompleted=%s, incrementShownCount=%s",
            educationName, isFullyCompleted, updateShownCount);
        reregisterListeners();
    }

    private void reregisterListeners() {
        if (getActivity() instanceof ActionCallbacks) {
            ((ActionCallbacks) getActivity()).onReset();
        }
        walletService.addBalanceListener(this);
        walletAuthService.addAutoAuthSetUpListener(this);
        paymentInstrumentService.addSelectionListener(this);
    }

    /**
     * The UI thread re-checks education, since a wallet auth secret that was missing before may
     * now let an education pass canShowEducation.
     */
    @Override
    public void onAutoAuthSetUp() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (getCurrentSuperCardView() != null) {
                    showEducationIfNeeded();
                }
            });
        }
    }

    @Override
    public void onResult(Intent intent) {
    }

    /**
     * Children are not clipped, so neighbouring cards show past the page edges, scaled by
     * SuperCardPageTransformer. The list is synced before the page listener is attached, so the
     * initial fill does not fire it.
     */
    private void setupSuperCardPager() {
        superCardViewPager.setClipChildren(false);
        superCardViewPager.setPageMargin((int) UiUtils.dpToPx(getContext(), MIN_PAGE_MARGIN));
        superCardViewPager.setOffscreenPageLimit(MAX_ADJACENT_SUPERCARDS);
        superCardViewPager.setPageTransformer(false, new SuperCardPageTransformer());
        superCardPagerAdapter = new PaymentInstrumentsAdapter(getContext(), paymentInstruments);
        superCardPagerAdapter.setPaymentInstrumentViewActionListener(this);
        superCardViewPager.setAdapter(superCardPagerAdapter);
        syncPaymentInstruments();
        superCardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // These arrays are reused on every scroll frame instead of being allocated each time.
            int[] backgroundColors = new int[2];
            int[] toolbarColors = new int[2];
            boolean wasSwipeInitiated = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blending needs a next scheme, so scrolling at the last page changes no colours.
                // For example, position 0 with offset 0.25 gives colours one quarter of the way
                // from page 0's scheme to page 1's.
                if (position < colorObjects.size() - 1) {
                    final ColorScheme colorScheme = colorObjects.get(position);
                    final ColorScheme nextColorScheme = colorObjects.get(position + 1);

                    backgroundColors[0] = (int) argbEvaluator
                        .evaluate(positionOffset, colorScheme.getBackgroundStart(),
                            nextColorScheme.getBackgroundStart());
                    backgroundColors[1] = (int) argbEvaluator
                        .evaluate(positionOffset, colorScheme.getBackgroundEnd(), nextColorScheme.getBackgroundEnd());
                    toolbarColors[0] = (int) argbEvaluator
                        .evaluate(positionOffset, colorScheme.getToolbarStart(), nextColorScheme.getToolbarStart());
                    toolbarColors[1] = (int) argbEvaluator
                        .evaluate(positionOffset, colorScheme.getToolbarEnd(), nextColorScheme.getToolbarEnd());

                    applyThemeColors(backgroundColors, toolbarColors);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Records the new page's name and requests its logo status. Earlier responses are
                // then discarded in loadSodexoLogo.
                crn = paymentInstruments.get(position).getInstrumentName();
                loadSodexoLogo(crn, userID);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag hides the sheet and the bottom button and marks that a swipe started.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    collapseBottomSheet();
                    pausedCardsBottomBtn.setVisibility(View.GONE);
                    wasSwipeInitiated = true;
                }
                // Typical sequence: DRAGGING, then SETTLING, which is handled here and clears the
                // flag, then IDLE, which is skipped. A drag released in place goes straight from
                // DRAGGING to IDLE and is handled with the flag. A programmatic scroll is handled
                // at SETTLING.
                if (state == ViewPager.SCROLL_STATE_SETTLING || (wasSwipeInitiated && state == ViewPager
                    .SCROLL_STATE_IDLE)) {
                    wasSwipeInitiated = false;
                    WalletInstrument selectedPaymentInstrument = getCurrentPaymentInstrument();
                    Bundle bundle = new Bundle();
                    if (selectedPaymentInstrument != null) {
                        // Selects the new instrument and refreshes the theme. Items are refreshed
                        // on the next frame, and the banner and buttons either get a debounced
                        // state change or are rendered if they do not exist yet.
                        paymentInstrumentService.selectInstrument(selectedPaymentInstrument.getUniquingId());
                        themeManager.refreshTheme(false);
                        superCardViewPager.post(refreshAssociatedItems);
                        if (homeBannerTemplateRootView != null) {
                            associatedItemsContainer.removeCallbacks(refreshHomeBanner);
                            associatedItemsContainer.postDelayed(refreshHomeBanner, HOME_TOP_ITEMS_REFRESH_DEBOUNCE);
                        } else {
                            renderHomeBanner(true);
                        }

                        if (homeScreenTopButtonsContainer == null) {
                            renderHomeButtons(true);
                        } else {
                            associatedItemsContainer.removeCallbacks(refreshHomeButtons);
                            associatedItemsContainer.postDelayed(refreshHomeButtons, HOME_TOP_ITEMS_REFRESH_DEBOUNCE);
                        }
                        if (selectedPaymentInstrument.getNormalizedType() != null) {
                            // The analytics bundle carries the instrument's IFI
                            // (getPaymentInstrumentId) under the key "ifi". The bundle stays
                            // empty when no instrument is at the pager position.
                            bundle.putLong("ifi", selectedPaymentInstrument.getPaymentInstrumentId());
                        }
                    }
                    // The swipe event is logged even when no instrument was found, in which case
                    // the bundle is empty.
                    zetaAnalyticsManager.logEvent("Home_SC_List_Swiped", bundle);

                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        themeManager.refreshTheme(false);
                    }

                }
            }
        });
    }

    /**
     * A new Retrofit client is built per call and the request runs asynchronously; on Android,
     * Retrofit delivers callbacks on the main thread. crn and userID are captured per call, so
     * each response is tied to the page that asked.
     */
    private void loadSodexoLogo(String crn, final String userID) {
        loadingProgressBar.setVisibility(View.VISIBLE);
        new retrofit2.Retrofit.Builder().baseUrl(SODEXO_PLUS_LOGO).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build()
            .create(GetSodexoLogoApi.class).getSodexo_Logo(crn, userID)
            .enqueue(new retrofit2.Callback<PlusValidityStatus>() {

                @Override
                public void onResponse(retrofit2.Call<PlusValidityStatus> call, retrofit2.Response<PlusValidityStatus> response) {
                    String currentCrn = HomeFragmentV4.this.crn;
                    // A null-safe comparison: null matches null, and a name matches only an equal
                    // name. A response for an older page is dropped, and the progress bar is left
                    // to the newer request's callback.
                    if (crn == null ? currentCrn != null : !crn.equals(currentCrn)) {
                        return;
                    }
                    // For non-2xx responses Retrofit's body is null. showSodexoLogo then only
                    // hides the progress bar and leaves the logo as it was.
                    showSodexoLogo(response.body());
                    Log.e("Acme response", response.toString());
                }

                @Override
                public void onFailure(retrofit2.Call<PlusValidityStatus> call, Throwable t) {
                    // Any failure, even for an earlier page, hides the progress bar. The toast is
                    // skipped once the fragment is detached.
                    loadingProgressBar.setVisibility(View.GONE);
                    Log.e("Failure response", t.getMessage());
                    if (getContext() != null) {
                        Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    private void showSodexoLogo(PlusValidityStatus sodexoPlusStatus) {
        loadingProgressBar.setVisibility(View.GONE);
        if (sodexoPlusStatus != null) {
            if (sodexoPlusStatus.isSodexoPlusUser()) {
                sodexo_logo.setVisibility(View.VISIBLE);
            } else {
                sodexo_logo.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The toolbar pair colours the status and navigation bars. The background pair fills the
     * gradient set on the first child of the activity's content view. The help icon takes the
     * first background colour.
     */
    private void applyThemeColors(int[] backgroundColors, int[] toolbarColors) {
        DrawableUtils.setStatusAndNavigationBarColors(getActivity().getWindow(), toolbarColors);
        DrawableUtils.setGradientColorsCompat(homeScreenBg, backgroundColors, backgroundColors[0]);
        if (getActivity() != null && getActivity().getWindow() != null) {
            ViewGroup activityRootView = (ViewGroup) ((ViewGroup) getActivity()
                .findViewById(android.R.id.content)).getChildAt(0);
            activityRootView.setBackground(homeScreenBg);
        }
        applyHelpButtonColor(backgroundColors[0]);
    }

    private void applyHelpButtonColor(int color) {
        DrawableUtils.setRoundedBackground(getContext(), helpButtonBg, color,
            HELP_ICON_CORNER_RADIUS_IN_DP);
        superCardHelpIcon.setBackground(helpButtonBg);
    }

    /**
     * Moves the banner to the current instrument's state. Errors from the template are logged
     * rather than thrown, because this runs from a posted message.
     */
    private Runnable refreshHomeBanner = new Runnable() {
        @Override
        public void run() {
            WalletInstrument selectedPaymentInstrument = getCurrentPaymentInstrument();
            if (selectedPaymentInstrument != null) {
                try {
                    homeBannerTemplateRootView.changeState(selectedPaymentInstrument.getUniquingId(),
                        true, null);
                } catch (Exception e) {
                    timber.log.Timber.w(e, "Can't change state of home banner");
                }
            }
        }
    };

    /**
     * Same state change for the buttons view. It is posted only when that view exists.
     */
    private Runnable refreshHomeButtons = new Runnable() {
        @Override
        public void run() {
            WalletInstrument selectedPaymentInstrument = getCurrentPaymentInstrument();
            if (selectedPaymentInstrument != null) {
                try {
                    homeScreenTopButtonsContainer.changeState(selectedPaymentInstrument.getUniquingId()
                        , true, null);
                } catch (Exception e) {
                    timber.log.Timber.w(e, "Can't change state of home buttons");
                }
            }
        }
    };

    private Runnable refreshAssociatedItems = new Runnable() {
        @Override
        public void run() {
            refreshAssociatedItemsIfChanged();
        }
    };

    private Runnable refreshPaymentInstrumentsWithThemeRunnable = new Runnable() {
        @Override
        public void run() {
            refreshSuperCardPagerTheme();
        }
    };

    /**
     * Updates the associated items list when the IFI or the product type of the current instrument changed.
     */
    private void refreshAssociatedItemsIfChanged() {
        WalletInstrument paymentInstrumentAtSuperCardPosition = getCurrentPaymentInstrument();
        if (paymentInstrumentAtSuperCardPosition != null) {
            // A refresh happens when the instrument's getNormalizedType differs from the primary
            // IFI id, or when its subtype differs from the stored one. A null stored subtype
            // counts as changed, so the first call always refreshes.
            boolean isIfiReallyActuallyChanged = (paymentInstrumentAtSuperCardPosition.getNormalizedType() != null
                && !paymentInstrumentAtSuperCardPosition.getNormalizedType()
                .equals(paymentInstrumentService.getPrimaryIfiId()));

            boolean isProductTypeChanged = (productTypeOfCurrentPaymentInstrument == null)
                || (productTypeOfCurrentPaymentInstrument != null
                && !productTypeOfCurrentPaymentInstrument
                .equals(paymentInstrumentAtSuperCardPosition.getProductType()));

            // For example, a cached product type "A" and a current type "B" make this refresh: "B"
            // is cached and its items are loaded.
            if (isIfiReallyActuallyChanged || isProductTypeChanged) {
                productTypeOfCurrentPaymentInstrument =
                    paymentInstrumentAtSuperCardPosition.getProductType();
                updateAssociatedItems(paymentInstrumentAtSuperCardPosition);
            }
        } else {
            timber.log.Timber.w(new IllegalStateException("Payment instrument missing at the supercard position."));
        }
    }

    /**
     * When nothing is selected, the pager moves to the first instrument whose getNormalizedType
     * equals the primary IFI id, and that instrument is selected. An exception on one match is
     * logged and the search moves on to the next.
     */
    private void restoreCurrentInstrument() {
        if (paymentInstrumentService.getSelectedInstrument() == null) {
            if (paymentInstrumentService.getPrimaryIfiId() == null) {
                timber.log.Timber.w("No IFI information present on client. Going ahead with the default view");
            } else {
                for (int i = 0; i < superCardPagerAdapter.getInstruments().size(); i++) {
                    WalletInstrument instrument = getPaymentInstrumentAt(i);
                    if (instrument != null && instrument.getNormalizedType() != null) {
                        if (instrument.getNormalizedType().equals(paymentInstrumentService.getPrimaryIfiId())) {
                            try {
                                scrollToSuperCard(instrument);
                                productTypeOfCurrentPaymentInstrument = instrument.getProductType();
                                paymentInstrumentService.selectInstrument(instrument.getUniquingId());
                                return;
                            } catch (Exception e) {
                                timber.log.Timber.w(e, "Couldn't set up current item position in view pager");
                            }
                        }
                    }
                }
            }
        } else {
            // An instrument is already selected, so the pager scrolls to it and its product type
            // is cached.
            WalletInstrument instrument = paymentInstrumentService.getSelectedInstrument();
            scrollToSuperCard(instrument);
            productTypeOfCurrentPaymentInstrument = instrument.getProductType();
        }
    }

    /**
     * Compares the pager list with the wallet by size, then counts pairs with equal uniquing ids.
     * For example, wallet [x, y] and pager [y, x] give 2 matches for size 2, so nothing changes;
     * wallet [x, z] and pager [x, y] give 1, so the list is replaced. Colours are rebuilt on every
     * call.
     */
    private void syncPaymentInstruments() {
        List<WalletInstrument> paymentInstrumentsOnUi = new ArrayList<>();
        Collection<WalletInstrument> paymentInstrumentsInUserWallet
            = paymentInstrumentService.getPaymentInstruments();

        boolean isOnUiAndInWalletDifferent =
            paymentInstrumentsInUserWallet.size() != paymentInstruments.size();

        if (!isOnUiAndInWalletDifferent) {
            int numberOfEqualCards = 0;
            for (WalletInstrument instrumentInUserWallet : paymentInstrumentsInUserWallet) {
                for (WalletInstrument instrumentOnUi : paymentInstruments) {
                    if (instrumentOnUi != null
                        && instrumentInUserWallet.getUniquingId()
                        .equals(instrumentOnUi.getUniquingId())) {
                        numberOfEqualCards += 1;
                    }
                }
            }

            isOnUiAndInWalletDifferent = numberOfEqualCards != paymentInstruments.size();
        }

        if (isOnUiAndInWalletDifferent) {
            paymentInstruments.clear();
            paymentInstruments.addAll(paymentInstrumentsInUserWallet);
            superCardPagerAdapter.notifyDataSetChanged();
            // After a list change, the non-action layout is restored. This returns early if no
            // card view exists yet.
            onViewActionChanged(false);
        }

        rebuildColorObjects();

        scrollToSuperCard(paymentInstrumentService.getSelectedInstrument());
    }

    /**
     * One scheme per instrument, looked up by the theme id for its payment instrument id.
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
     */
    private void rebuildColorObjects() {
        colorObjects.clear();
        for (WalletInstrument instrument : paymentInstruments) {
            final Long ifiId = instrument.getPaymentInstrumentId();
            final String themeId = themeManager.getThemeId(ifiId);
            colorObjects.add(new ColorScheme(Color.parseColor(themeManager.getBackgroundStartColor(themeId)),
                Color.parseColor(themeManager.getBackgroundEndColor(themeId)),
                Color.parseColor(themeManager.getToolbarStartColor(themeId)),
                Color.parseColor(themeManager.getToolbarEndColor(themeId))));
        }
    }

    /**
     * Pages are tagged "paymentInstrument" plus their index. The result is null when the current
     * page has not been created or attached.
     */
    private PaymentInstrumentZetletView getCurrentSuperCardView() {
        return (PaymentInstrumentZetletView) superCardViewPager.findViewWithTag("paymentInstrument"
                + superCardViewPager.getCurrentItem());
    }

    /**
     * Gets current payment instrument on display.
     *
     * @return selected payment instrument. Null if there are no payment instruments.
     */
    private WalletInstrument getCurrentPaymentInstrument() {
        // Also selects the returned instrument in paymentInstrumentService. With an empty list it
        // selects null, so reading the current instrument changes the selection.
        WalletInstrument selectedPaymentInstrument = null;
        if (superCardPagerAdapter.getInstruments().size() > 0) {
            selectedPaymentInstrument =
                superCardPagerAdapter.getInstruments().get(superCardViewPager.getCurrentItem());
            paymentInstrumentService.selectInstrument(selectedPaymentInstrument.getUniquingId());
        } else {
            paymentInstrumentService.selectInstrument((String) null);
        }
        return selectedPaymentInstrument;
    }


    /**
     * Returns null for an empty list or any position outside 0 to size - 1.
     */
    private WalletInstrument getPaymentInstrumentAt(int position) {
        List<WalletInstrument> paymentInstrumentList = superCardPagerAdapter.getInstruments();
        if (paymentInstrumentList.size() == 0 || position < 0 || position >= paymentInstrumentList.size()) {
            return null;
        } else {
            return paymentInstrumentList.get(position);
        }
    }

    @Override
    public void onCardEvent(int position, ZetletView card) {
        // A tag on the card records whether it is expanded; a missing tag is treated as false.
        // Opening a card first clicks the previously expanded one so it closes. Closing a card
        // clears expandedCard.
        Boolean isExpanded = (Boolean) card.getTag(R.integer.is_expanded_card_state_updated);
        if (isExpanded == null) {
            isExpanded = false;
            card.setTag(R.integer.is_expanded_card_state_updated, false);
        }

        if (!isExpanded) {
            if (expandedCard != null) {
                expandedCard.callOnClick();
            }
            expandedCard = card;
            card.setTag(R.integer.is_expanded_card_state_updated, true);
        } else {
            expandedCard = null;
            card.setTag(R.integer.is_expanded_card_state_updated, false);
            if (updatePending) {
                updatePending = false;
                updateSyncedTimeIfIdle();
            }
        }
    }

    private void updateSyncedTimeIfIdle() {
        if (FragmentTransactions.isFragmentActive(this) && expandedCard == null) {
            updateSyncedTime();
        }
    }

    /**
     * The label prefers the instrument's display text. Otherwise it shows the relative time since
     * the last server sync, or stays empty when that time is 0. setSelected(true) lets a
     * marquee-style TextView scroll a long label.
     */
    private void updateSyncedTime() {
        long syncTime = walletService.getServerSyncTime();

        String labelMessage = "";
        WalletInstrument selectedPaymentInstrument = getCurrentPaymentInstrument();
        if (selectedPaymentInstrument != null &&
            selectedPaymentInstrument.getPaymentInstrumentItem() != null &&
            !StringHelper.isBlank(selectedPaymentInstrument.getPaymentInstrumentItem().getDisplayText())) {
            labelMessage = selectedPaymentInstrument.getPaymentInstrumentItem().getDisplayText();
        } else if (syncTime != 0) {
            String relTime = TimeFormatter.formatRelativeTime(syncTime);
            labelMessage = String.format(getString(R.string.accounts_fragment_sync_time), relTime);
        }
        syncedTimeTv.setText(labelMessage);
        syncedTimeTv.setSelected(true);
    }

    /**
     * Looks only at the first "tap" action with a URL. A URL whose authority is "education"
     * returns true, and also starts the education when its action query is "start". Anything else
     * returns false, leaving the action to the template's own handling.
     */
    @Override
    public boolean handleActions(List<ZetletAction> actions) {
        boolean isHandled = true;
        ZetletAction action = findActionByName(actions, "tap");
        if (action != null && !StringHelper.isBlank(action.getUrl())) {
            Uri uri = Uri.parse(action.getUrl());
            // Only education deep links are handled here
            if ("education".equalsIgnoreCase(uri.getAuthority())) {
                try {
                    if ("start".equalsIgnoreCase(uri.getQueryParameter("action"))) {
                        startEducation(CardType.getValueOf(uri.getQueryParameter("itemID")).getName());
                    }
                } catch (UnsupportedOperationException e) {
                    timber.log.Timber.w(e, "Invalid deeplink uri received %s", uri);
                }
                return isHandled;
            }
        }
        return false;
    }

    /**
     * Starts the education in the "Cards" context with this fragment as the status listener.
     */
    private void startEducation(String itemId) {
        educationService.startEducation(itemId, null, "Cards", this, getActivity(), null);
    }

    /**
     * Returns the first action whose type equals the requested type and whose URL is non-blank,
     * skipping actions with a blank type. Returns null when none match.
     */
    public static ZetletAction findActionByName(List<ZetletAction> actions, String type) {
        for (ZetletAction action : actions) {
            if (StringHelper.isBlank(action.getType()) || !action.getType().equals(type)
                || StringHelper.isBlank(action.getUrl())) {
                continue;
            }
            return action;
        }
        return null;
    }

    /**
     * A tap on a collapsed sheet that has items only opens the sheet and returns false. Any other
     * tap expands the tapped card and returns true.
     */
    @Override
    public boolean onItemChange(int position, ZetletView zetletView, RenderableCard card,
                                List<ZetletAction> actions) {
        boolean isEventAlreadyHandled;

        if (lastKnownSlideOffset == 0 && getAssociatedItemCount() != 0) {
            expandBottomSheet();
            isEventAlreadyHandled = false;
        } else {
            expandAssociatedItem(card, zetletView, position, actions);
            isEventAlreadyHandled = true;
        }

        return isEventAlreadyHandled;
    }

    /**
     * An expanded copy of the tapped card is drawn in a separate container above the list. Only
     * one copy exists at a time, and -1 means collapse it. Geometry saved on the way in is
     * reversed by collapseExpandedCard.
     */
    private void expandAssociatedItem(RenderableCard card, ZetletView zetletView, int position, List<ZetletAction>
        actions) {

        // -1 means we need to collapse the card.
        if (position == -1) {
            collapseExpandedCard();
        } else {
            if (expandableViewContainer.getChildCount() > 0) {
                return;
            }
            ZetletView zetletViewToExpand = zetletService.createZetletView(getContext(),
                card.getTemplateData().getTemplate());
            renderAssociatedItemView(card, zetletViewToExpand, 0, this, this, actions,
                zetletView.getCurrentState());
            expandableViewContainer.addView(zetletViewToExpand, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            int[] location = new int[2];
            zetletView.getLocationOnScreen(location);

            // controls the starting point of the infocard
            oldYPositionOfExpandedAssociatedItem =
                location[1] - UiUtils.dpToPx(getContext(), STATUS_BAR_HEIGHT_DP) -
                    expandableViewContainer.getPaddingTop();
            zetletView.getLocationInWindow(new int[2]);
            zetletViewToExpand.setTranslationY(oldYPositionOfExpandedAssociatedItem);
            // The container stays invisible until the copy is measured in the next message, so its
            // first frame is not drawn at full size.
            expandableViewContainer.setVisibility(View.INVISIBLE);
            sodexo_logo1.setVisibility(View.GONE);
            zetletViewToExpand.post(() -> {
                int targetWidth = zetletView.getWidth();
                int targetHeight = zetletViewToExpand.getHeight();
                // The copy is first clipped to the original card's size, then the clip grows to
                // the copy's own height, making the card appear to unfold.
                Rect clipBounds = new Rect(0, 0, zetletView.getWidth(), zetletView.getHeight());
                oldWidthPositionOfExpandedAssociatedItem = zetletView.getWidth();
                oldHeightPositionOfExpandedAssociatedItem = zetletView.getHeight();
                zetletViewToExpand.setClipBounds(clipBounds);
                expandableViewContainer.setVisibility(View.VISIBLE);
                sodexo_logo1.setVisibility(View.VISIBLE);
                ViewAnimations.animateClipBounds(clipBounds, targetWidth, targetHeight,
                    zetletViewToExpand,
                    ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION,
                    ACCELERATE_DECELERATE_INTERPOLATOR);

                // Neighbouring cards move by screen height plus the copy's height, which pushes
                // them fully off screen: cards above move up, cards below move down.
                float associatedItemsVerticalTranslationDelta = UiUtils.getScreenHeight(getContext()) +
                    zetletViewToExpand.getHeight();

                for (View view : layoutManager.getViewsBefore(position)) {
                    view.animate().translationY(-associatedItemsVerticalTranslationDelta)
                        .setDuration(ANIMATION_OF_VIEWS_OTHER_THAN_SELECTED_VIEW_DURATION)
                        .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR).setListener(new
                        AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setTranslationY(-associatedItemsVerticalTranslationDelta);
                            }
                        }).start();
                }
                for (View view : layoutManager.getViewsAfter(position)) {
                    view.animate()
                        .translationY(associatedItemsVerticalTranslationDelta)
                        .setDuration(ANIMATION_OF_VIEWS_OTHER_THAN_SELECTED_VIEW_DURATION).setInterpolator
                        (ACCELERATE_DECELERATE_INTERPOLATOR)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setTranslationY(associatedItemsVerticalTranslationDelta);
                            }
                        }).start();
                }


                // The original card is moved off screen too, so only the copy is visible.
                zetletView.setTranslationY(associatedItemsVerticalTranslationDelta);
                expandedCardPos = position;
                resetCardsBackButton();
                zetletViewToExpand.animate().translationY(0)
                    .setDuration(ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION)
                    .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR).setListener(new
                    AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            zetletViewToExpand.setTranslationY(associatedItemsContainer.getY());
                        }
                    }).start();
            });

            // If the copy's content changes size after its first layout, the clip is animated to
            // the new bounds. Layouts from a zero-sized start, and layouts that already match the
            // clip, are skipped.
            zetletViewToExpand.addOnLayoutChangeListener(
                (View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                 int oldBottom) -> {
                    zetletViewToExpand.postOnAnimation(() -> {
                        Rect clipBounds = zetletViewToExpand.getClipBounds();
                        if ((clipBounds != null) &&
                            (oldBottom - oldTop != 0 || oldRight - oldLeft != 0) &&
                            (clipBounds.bottom - clipBounds.top != bottom - top ||
                                clipBounds.right - clipBounds.left != right - left)) {
                            clipBounds.top = top;
                            clipBounds.left = left;
                            clipBounds.right = right;
                            clipBounds.bottom = bottom;
                            ViewAnimations.animateClipBounds(zetletViewToExpand.getClipBounds(),
                                (right - left), (bottom - top), zetletViewToExpand,
                                ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION,
                                ACCELERATE_DECELERATE_INTERPOLATOR);
                        }
                    });
                });
        }
    }

    /**
     * Rotation 0 is the expanded-card position of the back arrow; rotateBackButtonDown turns it to
     * -90.
     */
    private void resetCardsBackButton() {
        cardsBackBtn.animate().rotation(0).setDuration(BOTTOM_SHEET_ANIM_DURATION_MS)
            .setInterpolator(DECELERATE_INTERPOLATOR).start();
    }

    /**
     * Items without data are not rendered. The item id is injected as "uniquingID", the static
     * card_program_id is updated when the item has a wallet card, and the data is merged in the
     * state computed from the actions. An element action reports the card event and then collapses
     * through position -1.
     */
    public void renderAssociatedItemView(RenderableCard zetletItem, ZetletView zetletView, int position,
                                         CardEventListener cardEventListener, ZetletView.ActionHandler
                                             actionHandler, List<ZetletAction> actions, String
                                             currentState) {
        if (zetletItem.getData() == null) {
            return;
        }
        try {
            if (zetletView == null) {
                timber.log.Timber.e("Could not render zetlet");
            } else {
                // Rendering goes ahead only when the pager has an instrument.
                WalletInstrument selectedPaymentInstrument = getCurrentPaymentInstrument();
                if (null != selectedPaymentInstrument) {
                    JsonObject postRenderData = new JsonObject();
                    postRenderData.addProperty("uniquingID", zetletItem.getItemId());
                    zetletView.addDataToInject(postRenderData);
                    WalletCardProgram walletCard = walletService
                        .getWalletCard(zetletItem.getItemId());
                    if (walletCard != null) {
                        card_program_id = walletCard.cardProgramID;
                    }

                    zetletView.setExceptionHandler(error -> templateErrorLogger
                        .reportError(zetletItem.getTemplateId(), error));
                    zetletView.mergeJson(zetletItem.getData(),
                        zetletView.nextStateFor(actions, currentState, null));
                    zetletView
                        .setElementActionListener((expandedCard, actionList) -> {
                            if (cardEventListener != null) {
                                cardEventListener.onCardEvent(position, zetletView);
                            }
                            expandAssociatedItem(zetletItem, zetletView, -1,
                                actionList);
                        });
                    zetletView.setElementActionHandler(
                        actionList -> (actionHandler != null)
                            && actionHandler.handleActions(actionList));
                }
            }
        } catch (ZetletException e) {
            timber.log.Timber.w(e, "Could not render zetlet for templateID " + zetletItem.getTemplateId()
                + " and itemID " + zetletItem.getItemId());
        }

    }

    /**
     * Runs on the next animation frame. With items, the list is shown and scrolled to the first
     * one; with none, it is hidden and the sheet collapsed. The peek is animated in only when the
     * current card is not expanded and the sheet is not already open. An open sheet gets the texts
     * refreshed right away.
     */
    public void scrollToAssociatedItemsTop() {
        associatedItemsContainer.postOnAnimation(() -> {
                if (getAssociatedItemCount() != 0) {
                    associatedItemsContainer.setVisibility(View.VISIBLE);
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    associatedItemsContainer.setVisibility(View.GONE);
                    UiUtils.setAlphaWithLayer(cardsBg, 0);
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                // Posted again so the paused and closed buttons read the item count after this
                // layout.
                associatedItemsContainer.post(() -> {
                        updatePausedClosedButtons();
                    }
                );
                PaymentInstrumentZetletView currentSuperCardView = getCurrentSuperCardView();
                if (currentSuperCardView != null && !currentSuperCardView.isExpanded() && bottomSheetBehavior
                    .getState() != BottomSheetBehavior.STATE_EXPANDED) {
                    translateHeaderOnSlide(0);
                    animateBottomSheetPeek(associatedItemsRefreshAnimationCallback);
                } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    translateHeaderOnSlide(1);

                    associatedItemsRefreshAnimationCallback.run();
                }
            }
        );
    }

    private String getCurrentBalanceText() {
        final WalletInstrument paymentInstrument = getCurrentPaymentInstrument();

        if (paymentInstrument != null && paymentInstrument.getPaymentInstrumentItem() != null) {
            return paymentInstrument.getPaymentInstrumentItem().getDisplayText();
        } else {
            return null;
        }
    }

    /**
     * For example, 10 items with the last visible at position 2 gives 10 - 1 - 2 = 7 other
     * benefits. The text is empty whenever the instrument has its own display text, when nothing
     * is visible, or when the count is not positive.
     */
    private void updateOtherBenefitsText(boolean showTopBalance) {
        associatedItemsContainer.post(() -> {
            String displayText;
            String currentBalanceText = getCurrentBalanceText();
            if (!StringHelper.isBlank(currentBalanceText)) {
                displayText = "";
                otherBenefitsTv.setText(displayText);
            } else {
                int otherItems;
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (associatedItemsAdapter != null && lastVisibleItem >= 0) {
                    otherItems = associatedItemsAdapter.getDataSize() - 1 - lastVisibleItem;
                } else {
                    otherItems = 0;
                }

                if (otherItems > 0) {
                    displayText = otherBenefitsTv.getResources().getString(R.string.other_benefits,
                        String.valueOf(otherItems));
                    otherBenefitsTv.setText(displayText);
                } else {
                    displayText = "";
                    otherBenefitsTv.setText(displayText);
                }
                if (showTopBalance) {
                    updateOtherBenefitsVisibility();
                }
            }
        });
    }

    /**
     * Uses the same conditions as showTopBalanceIfCollapsed, applied to the other-benefits text.
     */
    private void updateOtherBenefitsVisibility() {
        PaymentInstrumentZetletView currentSuperCardView = getCurrentSuperCardView();
        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED
            || currentSuperCardView == null || currentSuperCardView.isExpanded() ||
            getAssociatedItemCount() <= 0) {
            hideOtherBenefits(false);
        } else if (otherBenefitsTv.getAlpha() == 0f) {
            ViewAnimations.fadeInSlideUp(otherBenefitsTv,
                BOTTOM_SHEET_ANIM_DURATION_MS, ViewAnimations.EASE_IN_OUT_INTERPOLATOR);
        }
    }

    /**
     * Fades to 0 over 200 ms, or at once when forceAnimate is false.
     */
    private void hideOtherBenefits(boolean forceAnimate) {
        otherBenefitsTv.animate().alpha(0f).setDuration(forceAnimate ? 2 * BOTTOM_SHEET_ANIM_DURATION_MS / 3 : 0)
            .start();
    }

    /**
     * Paused and closed cards are never listed in the sheet, so their presence is shown through
     * buttons. The header button's visibility is cached and applied at once only when the sheet is
     * not collapsed. The bottom button appears, together with a peek, only when the sheet has no
     * items.
     */
    private void updatePausedClosedButtons() {
        final WalletInstrument walletInstrument = paymentInstrumentService.getSelectedInstrument();
        if (walletInstrument != null) {
            List<AssociatedItemCard> disabledCards = associatedItemsMap
                .get(new AssociatedItemsManager.AssociatedItemsKey(walletInstrument.getUniquingId(),
                    PaymentInstrumentState.DISABLED));

            List<AssociatedItemCard> closedCards = associatedItemsMap
                .get(new AssociatedItemsManager.AssociatedItemsKey(walletInstrument.getUniquingId(),
                    PaymentInstrumentState.CLOSED));

            boolean canShowPausedCards = (disabledCards != null && disabledCards.size() > 0)
                || (closedCards != null && closedCards.size() > 0);
            applyPausedButtonStyle();

            pausedClosedCardsCachedVisibility = canShowPausedCards ? View.VISIBLE : View.GONE;
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                pausedClosedCardsBtn.setVisibility(pausedClosedCardsCachedVisibility);
            }

            //update bottom paused closed card button
            if (canShowPausedCards && associatedItemsAdapter != null && getAssociatedItemCount() == 0) {
                pausedCardsBottomBtn.setVisibility(View.VISIBLE);
                pausedCardsBottomBtnVisibility = View.VISIBLE;
                showBottomSheetPeek();
            } else {
                pausedCardsBottomBtn.setVisibility(View.GONE);
                pausedCardsBottomBtnVisibility = View.GONE;
            }

        }
    }

    /**
     * Restyles the shared pill drawable: a 72 dp corner radius, a 1 dp stroke in the primary
     * colour and a fill of that colour at 20 percent alpha. Skipped when the fragment is detached.
     */
    private void applyPausedButtonStyle() {
        if (bindingViewModel.getColorModel() == null) {
            timber.log.Timber.d("Themes: setPausedClosedCardBtnUI. colorModel: NULL");
        } else {
            timber.log.Timber.d("Themes: setPausedClosedCardBtnUI. colorModel: "
                + gson.toJson(bindingViewModel.getColorModel()));

        }

        if (getActivity() != null) {
            pausedCardsBg.setCornerRadius(UiUtils.dpToPx(getActivity(), 72));
            pausedCardsBg
                .setStroke((int) UiUtils.dpToPx(getActivity(), 1),
                    bindingViewModel.getColorModel().getPrimaryColor());

            pausedCardsBg.setColor(DrawableUtils.withAlphaPercent
                (bindingViewModel.getColorModel().getPrimaryColor(), 20));

            DrawableUtils.setBackgroundCompat(pausedCardsBottomBtn, pausedCardsBg,
                bindingViewModel.getColorModel().getPrimaryColor());
        }
    }

    /**
     * Returns true when it handled the request, either by collapsing the expanded copy or by
     * collapsing an expanded sheet, and false when neither applies.
     */
    public boolean collapseExpandedCard() {
        boolean success;

        if (expandableViewContainer.getChildCount() > 0) {
            List<View> items = new ArrayList<>();
            items.addAll(layoutManager.getViewsBefore(expandedCardPos));
            items.addAll(layoutManager.getViewsAfter(expandedCardPos));
            for (final View view : items) {
                view.animate()
                    .translationY(0)
                    .setDuration(ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION)
                    .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.setTranslationY(0);
                        }
                    }).start();
            }

            // Posted so the neighbour animations start first. The copy's clip shrinks back to the
            // saved size while it slides to its saved Y, and the copy is removed in a later
            // message after the slide ends.
            expandableViewContainer.post(() -> {
                    ViewAnimations.animateClipBounds(expandableViewContainer.getChildAt(0).getClipBounds(),
                        oldWidthPositionOfExpandedAssociatedItem, oldHeightPositionOfExpandedAssociatedItem,
                        expandableViewContainer.getChildAt(0),
                        ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION,
                        ACCELERATE_DECELERATE_INTERPOLATOR);
                    rotateBackButtonDown();
                    expandableViewContainer.getChildAt(0).animate().translationY(oldYPositionOfExpandedAssociatedItem)
                        .setDuration(ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION)
                        .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR).setListener(new
                        AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The original card was moved off screen during expansion, so it
                                // is put back before the copy is removed.
                                View view = layoutManager.findViewByPosition(expandedCardPos);
                                if (view != null) {
                                    view.setTranslationY(0);
                                }
                                handler.post(() -> resetExpandedCard());
                            }
                        }).start();
                }
            );
            success = true;
        } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            success = true;
        } else {
            success = false;
        }

        return success;
    }

    private void rotateBackButtonDown() {
        cardsBackBtn.animate().rotation(-90).setDuration(BOTTOM_SHEET_ANIM_DURATION_MS)
            .setInterpolator(DECELERATE_INTERPOLATOR).start();
    }

    /**
     * Removes the copy, clears the adapter's selection and resets every child's transforms,
     * whether it was moved up, down or off screen. Queued sheet operations then run.
     */
    private void resetExpandedCard() {
        expandableViewContainer.removeAllViews();
        expandableViewContainer.setVisibility(View.GONE);
        sodexo_logo1.setVisibility(View.GONE);
        expandedCardPos = -1;
        associatedItemsAdapter.resetSelection();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View view = layoutManager.getChildAt(i);
            ViewAnimations.resetTransforms(view);
        }
        runStableBottomSheetOperations();
    }

    /**
     * When hidden or inactive, a single deferred refresh is stored under a fixed key, and
     * runPendingViewRefreshes runs it on the next visible resume.
     */
    @Override
    public void onPaymentInstrumentsChanged(Set<String> paymentInstrumentIdsThatChanged) {
        if (FragmentTransactions.isFragmentActive(this) && isVisible()) {
            refreshCloudCardsOnUi();
        } else {
            refreshViewRunnableMap.put("PaymentInstrumentDataChange",
                () -> refreshCloudCardsOnUi());
        }
    }

    /**
     * With createIfNull false, the existing banner and buttons views are reused and re-rendered
     * with fresh data. Deferred in the same way when hidden.
     */
    @Override
    public void onViewRefresh() {
        if (FragmentTransactions.isFragmentActive(this) && isVisible()) {
            renderHomeButtons(false);
            renderHomeBanner(false);
        } else {
            refreshViewRunnableMap.put("App Data Update",
                () -> {
                    renderHomeButtons(false);
                    renderHomeBanner(false);
                });
        }
    }

    /**
     * A null view, for example a page not yet created, is ignored.
     */
    public void refreshSuperCardView(PaymentInstrumentZetletView superCardView) {
        if (superCardView != null) {
            superCardView.refresh();
        }
    }

    /**
     * With actions shown, swiping is locked, the sheet and bottom button are hidden, the options
     * slide out, the card is focused and its neighbours fade out. With actions dismissed,
     * everything is restored. Both cases end by dispatching the new state. It returns early
     * without a context or a current card view.
     */
    @Override
    public void onViewActionChanged(boolean actionsVisible) {
        PaymentInstrumentZetletView currentSuperCardView = getCurrentSuperCardView();
        if (getContext() == null || currentSuperCardView == null) {
            timber.log.Timber.d("No context found. Aborting the flow.");
            return;
        }
        if (actionsVisible) {
            // disables swiping between cards while the card actions are shown
            superCardViewPager.setSwipingEnabled(false);
            collapseBottomSheet();
            pausedCardsBottomBtn.setVisibility(View.GONE);
            rupayLayoutVG.setVisibility(View.GONE);
            slideUpAndFadeOut.setTarget(getPaymentOptionsContainer());
            slideUpAndFadeOut.start();
            focusCard.setTarget(currentSuperCardView);
            focusCard.start();
            updateIdentityContainer.setVisibility(View.GONE);
        } else {
            // resume card swiping and bring back the bottom sheet.
            superCardViewPager.setSwipingEnabled(true);
            animateBottomSheetPeek(associatedItemsRefreshAnimationCallback);
            pausedCardsBottomBtn.setVisibility(pausedCardsBottomBtnVisibility);
            rupayLayoutVG.setVisibility(View.VISIBLE);
            slideDownAndFadeIn.setTarget(getPaymentOptionsContainer());
            slideDownAndFadeIn.start();
            unFocusCard.setTarget(currentSuperCardView);
            unFocusCard.start();
            updateIdentityContainer.setVisibility(View.VISIBLE);
        }
        if (actionsVisible) {
            animateAdjacentSuperCards(View.GONE);
        } else {
            animateAdjacentSuperCards(View.VISIBLE);
        }

        SuperCardEvents.superCardStateUpdatedEvent.dispatch(Boolean.valueOf(actionsVisible));
    }

    /**
     * Posted to the items list so the button check sees the list after its current layout.
     */
    private void postPausedClosedButtonsUpdate() {
        if (FragmentTransactions.isFragmentActive(this)) {
            associatedItemsContainer.post(() -> updatePausedClosedButtons());
        }
    }

    private void refreshSuperCardPagerTheme() {
        superCardPagerAdapter.refreshViews();
    }

    /**
     * Refreshes all top texts and their visibility after a peek animation finishes or when the
     * sheet is already open.
     */
    private Runnable associatedItemsRefreshAnimationCallback =
        () -> {
            updateTopBalance(false);
            updateSyncedTime();
            updateOtherBenefitsText(false);
            showTopBalanceIfCollapsed();
            updateOtherBenefitsVisibility();
        };

    /**
     * Scales and shifts each page by its distance from the pager's centre. The offset is the page
     * centre minus the pager centre in scrolled coordinates, the ratio is offset * 0.2 / pager
     * width, and the scale is 1 - |ratio|. For example, with an 800 px page 820 px off centre in a
     * 1000 px pager, the ratio is 0.164, the scale 0.836 and the shift -280 * 0.164 ≈ -46 px.
     */
    public class SuperCardPageTransformer implements ViewPager.PageTransformer {

        private static final float ADJACENT_CARD_VISIBILITY_FACTOR = 0.35f;
        private static final float OFFSET_FACTOR = 0.2f;
        private int maxTranslateOffsetX;

        @Override
        public void transformPage(View page, float position) {
            // The maximum shift is 35 percent of the page width, computed once. If the page was
            // not measured yet, the value stays 0 and is computed again on the next call.
            if (maxTranslateOffsetX == 0) {
                maxTranslateOffsetX = (int) (page.getMeasuredWidth() * ADJACENT_CARD_VISIBILITY_FACTOR);
            }
            int offset = page.getLeft() - superCardViewPager.getScrollX();
            int viewPagerCenter = superCardViewPager.getMeasuredWidth() / 2;
            int pageCenter = page.getMeasuredWidth() / 2;

            offset = offset + pageCenter - viewPagerCenter;
            float offsetRatio = offset * OFFSET_FACTOR / superCardViewPager.getMeasuredWidth();

            float elevationRatio = 1 - Math.abs(offsetRatio);

            // Transforms are applied only while the scale would stay positive.
            if (elevationRatio > 0.0) {
                page.setScaleX(elevationRatio);
                page.setScaleY(elevationRatio);

                page.setTranslationX(-maxTranslateOffsetX * offsetRatio);
            }
        }
    }

    /**
     * Counts the adapter's items through the layout manager, returning 0 before setupLayoutManager
     * has run.
     */
    private int getAssociatedItemCount() {
        return layoutManager == null ? 0 : layoutManager.getItemCount();
    }
}
