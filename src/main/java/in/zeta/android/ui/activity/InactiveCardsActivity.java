/*
 * Shows the user's paused cards, and closed cards as a second tab, in a swipeable pager with a tab
 * strip. onCreate binds views, injects services, reads the product type and creates an empty pager
 * adapter. The tabs are added asynchronously once the associated-items stream emits for the
 * current instrument. Each tab is an UnusedCardsFragment whose bundle arguments tell it which card
 * state to list, and the paused tab can also receive a deep-link card id to unpause. Static
 * helpers build intents for direct starts and for deep links; onBack and onReset hide and restore
 * the tab strip and lock and unlock swiping.
 */
package in.zeta.android.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.astuetz.PagerSlidingTabStrip;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.android.cards.AssociatedItemCard;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.databinding.CardsListBinding2;
import in.zeta.android.databinding.TabsBinding;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.ui.adapters.HomePagerAdapter;
import in.zeta.android.ui.fragments.UnusedCardsFragment;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.ConfirmCallback;
import in.zeta.apollo.widgets.ui.widgets.PageNavigationListener;
import in.zeta.apollo.widgets.ui.widgets.ZetaViewPager;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InactiveCardsActivity extends BaseBindingActivity<TabsBinding> implements PageNavigationListener {
    /**
     * A URI with this authority routes to this activity. With path UNPAUSE_PATH and a non-blank
     * cardID query parameter, the link also passes that card id on for unpausing.
     */
    public static final String DEEPLINKING_AUTHORITY = "pausedCards";
    public static final String UNPAUSE_PATH = "/unpause";

    private static final String ARG_IS_PAUSED_CARDS = "IS_PAUSED_CARDS";
    public static final String ARG_IS_UNPAUSE_CARD = "IS_UNPAUSE_CARD";
    public static final String ARG_PRODUCT_TYPE = "PRODUCT_TYPE";
    public static final String ARG_UNUSED_CARDS_TYPE = "ARG_UNUSED_CARDS_TYPE";
    public static final String ARG_CARD_ID = "cardID";


    @Inject
    WalletManager walletService;

    @Inject
    PaymentInstrumentService paymentInstrumentService;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    AssociatedItemsManager paymentInstrumentsAssociatedItemsService;


    @BindView(R.id.view_pager)
    ZetaViewPager viewPager;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created in setupTabs before any tab exists. Pages are added later, from the subscription in
     * loadTabs.
     */
    private HomePagerAdapter adapter;
    /**
     * Null when the starting intent has no product-type extra, as with intents from
     * buildPausedCardsIntent. It is passed on to the fragments unchanged.
     */
    private String productType;


    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindLayout(R.layout.activity_inactive_cards);
        // Injection must finish before setupTabs, which reads paymentInstrumentService.
        ZetaApplication.getComponent(this).inject(this);

        // Views must be bound before setupTabs, because the subscription uses viewPager and
        // pagerSlidingTabStrip.
        ButterKnife.bind(this);

        productType = getIntent().getStringExtra(ARG_PRODUCT_TYPE);

        setupTabs();

        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // If the current page consumes the press, the activity stays. Otherwise it goes
                // through onBackPressed, which asks the page a second time before finishing.
                if (!handleBackPress()) {
                    onBackPressed();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Check for any element in the activity that needs handling
        if (!handleBackPress()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when the visible page is a ConfirmCallback whose isConfirmed returns true.
     * A page of any other type never blocks back.
     */
    private boolean handleBackPress() {
        if (adapter.getItem(viewPager.getCurrentItem()) != null &&
                adapter.getItem(viewPager.getCurrentItem()) instanceof ConfirmCallback) {
            boolean handled = ((ConfirmCallback) adapter.getItem(viewPager.getCurrentItem())).isConfirmed();
            Log.e("BACKPRESS", "Try reset");
            return handled;
        }

        return false;
    }

    private void setupActionBar() {
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupTabs() {
        adapter = new HomePagerAdapter(getSupportFragmentManager());
        loadTabs();
    }

    /**
     * With no current instrument nothing is subscribed, so no page is added and the pager never
     * gets its adapter. take(1) means only the first emitted cache decides the tabs; later
     * emissions neither add nor remove pages. The subscription is added to disposables.
     */
    private void loadTabs() {
        // Get current instrument
        WalletInstrument currentInstrument = paymentInstrumentService.getCurrentInstrument();

        // If we have an active instrument
        if (currentInstrument != null) {
            // Used to get closed associated item to see if closed card page should be added as a
            // tab
            disposables.add(
                    paymentInstrumentsAssociatedItemsService.getAssociatedItemsObservable()
                            .observeOn(AndroidSchedulers.mainThread())
                            .take(1L)
                            .subscribe(associatedItemCache -> {
                                        // Looks up closed items by the instrument's uniquing id
                                        // paired with CLOSED. A missing entry is treated like an
                                        // empty list.
                                        List<AssociatedItemCard> closedAssociatedItems =
                                                associatedItemCache.get(new AssociatedItemsManager.AssociatedItemsKey(
                                                        currentInstrument.getUniquingId(),
                                                        PaymentInstrumentState.CLOSED));

                                        if (closedAssociatedItems == null) {
                                            closedAssociatedItems = new ArrayList<>();
                                        }

                                        // Only add if gatekeeper allows and cards are present
                                        if (gatekeeperService.getGkValue("android_show_closed_cards", true) &&
                                                !closedAssociatedItems.isEmpty()) {

                                            // Two tabs, paused first and closed second. The
                                            // rounded tab drawables are applied only in this
                                            // two-tab case.
                                            adapter.addPage(createPausedCardsFragment(), getString(R.string.paused));
                                            adapter.addPage(createClosedCardsFragment(), getString(R.string.closed));

                                            // Runs only after both pages are added, so the tab
                                            // strip is built from the final page list.
                                            setupViewPager();

                                            pagerSlidingTabStrip.setTabBackground(R.drawable.rounded_corners_solid_fill_selected);
                                            pagerSlidingTabStrip.setBackgroundDrawable(getResources()
                                                    .getDrawable(R.drawable.rounded_corner_solid_fill_dark));
                                        } else {
                                            // Example: the flag on with an empty closed list, or
                                            // the flag off with closed cards present, both land
                                            // here with a single paused tab.
                                            timber.log.Timber.d("Not adding closed cards. Adding paused cards fragment.");

                                            // Only add be the paused card page when the closed card is not there
                                            adapter.addPage(createPausedCardsFragment(), getString(R.string.paused_cards));
                                            // And immediately set up the view pager
                                            setupViewPager();
                                        }
                                    }, err -> {
                                        // On error a single paused tab is shown, labelled with
                                        // R.string.paused rather than the paused_cards label used
                                        // in the branch above.
                                        timber.log.Timber.w(err, "Could not get closed cards. Adding paused cards fragment.");
                                        // In case getting closed associated cards failed we show the paused
                                        // page
                                        adapter.addPage(createPausedCardsFragment(), getString(R.string.paused));
                                        // And immediately set up the view pager
                                        setupViewPager();
                                    }
                            ));
        }
    }

    /**
     * Lists DISABLED instruments and is the only tab that receives the deep-link unpause arguments
     * from buildFragmentArgs.
     */
    private BindingPagerActivity<CardsListBinding2> createPausedCardsFragment() {
        UnusedCardsFragment unusedCardsFragment = new UnusedCardsFragment();

        Bundle bundle = buildFragmentArgs();
        bundle.putString(ARG_UNUSED_CARDS_TYPE, PaymentInstrumentState.DISABLED.name());

        unusedCardsFragment.setArguments(bundle);

        return unusedCardsFragment;
    }

    private BindingPagerActivity<CardsListBinding2> createClosedCardsFragment() {
        UnusedCardsFragment unusedCardsFragment = new UnusedCardsFragment();
        // Builds its bundle directly, so a deep-link card id never reaches the closed tab.
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PRODUCT_TYPE, productType);
        bundle.putString(ARG_UNUSED_CARDS_TYPE, PaymentInstrumentState.CLOSED.name());
        unusedCardsFragment.setArguments(bundle);

        return unusedCardsFragment;
    }

    /**
     * Example: data with authority pausedCards, path /unpause and cardID=abc yields the product
     * type, IS_UNPAUSE_CARD true and cardID abc. Another authority, another path or a blank cardID
     * yields the product type alone.
     */
    private Bundle buildFragmentArgs() {
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_TYPE, productType);

        Uri intentData = getIntent().getData();
        if (intentData != null) {
            if (DEEPLINKING_AUTHORITY.equals(intentData.getAuthority())) {
                if (intentData.getPath().equals(UNPAUSE_PATH) &&
                        !StringHelper.isBlank(intentData.getQueryParameter(ARG_CARD_ID))) {
                    args.putBoolean(ARG_IS_UNPAUSE_CARD, true);
                    args.putString(ARG_CARD_ID, intentData.getQueryParameter(ARG_CARD_ID));
                }
            }
        }

        return args;
    }

    /**
     * Attaches the adapter, registers page listeners through BindingPagerActivity, then links the
     * tab strip. The strip comes last because PagerSlidingTabStrip reads the pager's adapter when
     * it is linked.
     */
    private void setupViewPager() {
        viewPager.setAdapter(adapter);
        BindingPagerActivity.addPageListener(viewPager, adapter);
        setupTabStrip();
    }

    private void setupTabStrip() {
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.setHorizontalScrollBarEnabled(true);
    }

    /**
     * A null URI gives false instead of an exception, while intentForUri expects a non-null URI.
     */
    public static boolean isPausedCardsUri(Uri data) {
        return null != data && DEEPLINKING_AUTHORITY.equals(data.getAuthority());
    }

    /**
     * Returns null for any URI whose authority is not DEEPLINKING_AUTHORITY.
     */
    public static Intent intentForUri(Context context, Uri data) {
        if (DEEPLINKING_AUTHORITY.equals(data.getAuthority())) {
            return buildPausedCardsIntent(context, data);
        }

        return null;
    }

    /**
     * The URI is attached as intent data so buildFragmentArgs can parse it again in the new
     * activity. The cardID extra is copied here as well.
     */
    private static Intent buildPausedCardsIntent(Context ctx, Uri data) {
        Intent intent = new Intent(ctx, InactiveCardsActivity.class);
        intent.putExtra(ARG_IS_PAUSED_CARDS, true);
        if (data.getPath().equals(UNPAUSE_PATH) && !StringHelper.isBlank(data.getQueryParameter(ARG_CARD_ID))) {
            intent.putExtra(ARG_CARD_ID, data.getQueryParameter(ARG_CARD_ID));
        }

        intent.setData(data);
        return intent;
    }

    public static void startForProductType(Context ctx, String productType) {
        Intent intent = new Intent(ctx, InactiveCardsActivity.class);
        intent.putExtra(ARG_PRODUCT_TYPE, productType);
        ctx.startActivity(intent);
    }

    /**
     * Differs from startForProductType only by the IS_PAUSED_CARDS extra.
     */
    public static void startPausedCards(Context ctx, String productType) {
        Intent intent = new Intent(ctx, InactiveCardsActivity.class);
        intent.putExtra(ARG_IS_PAUSED_CARDS, true);
        intent.putExtra(ARG_PRODUCT_TYPE, productType);
        ctx.startActivity(intent);
    }

    /**
     * Swiping is locked first so tabs cannot change while the strip fades, and GONE is set only
     * when the fade finishes.
     */
    @Override
    public void onBack() {
        viewPager.setSwipingEnabled(false);
        pagerSlidingTabStrip.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pagerSlidingTabStrip.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    public void onReset() {
        pagerSlidingTabStrip.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pagerSlidingTabStrip.setVisibility(View.VISIBLE);
            }
        }).start();
        viewPager.setSwipingEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When more than one display is reported, a warning dialog is shown on every resume.
        if(DialogUtils.getDisplays(this).length > 1)
            DialogUtils.showCarefulAlert(this);
    }
}
