/*
 * Shows the paused or closed cards of the current wallet instrument as a vertical list of zetlet
 * cards, lets the user expand one card into a full-size overlay, and can unpause a card.
 * onCreateView wires the adapter and subscribes to associated-item updates. Each update replaces
 * the cached map and rebuilds the list for the key made of the current instrument and the state
 * named in the arguments. Tapping a card creates a copy of its zetlet in expandableViewContainer,
 * slides it from the card's place, pushes the other visible rows off screen and widens its clip;
 * collapseExpandedCard reverses this and clearExpandedCard restores the list. Unpausing runs
 * enableCard on the background pool and reports the result in dialogs.
 */
package in.zeta.android.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.GridSpacingDecoration;
import in.apollo.android.zetlet.TextStyleUtils;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.databinding.CardsListBinding2;
import in.zeta.android.ssc.PaymentInstrumentState;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.cards.AssociatedItemCard;
import in.zeta.android.cards.CardEventListener;
import in.zeta.android.cards.CardStackAdapter;
import in.zeta.android.cards.RenderableCard;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.ui.activity.BindingPagerActivity;
import in.zeta.android.ui.activity.InactiveCardsActivity;
import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.android.associateditems.AssociatedItemsManager;
import in.zeta.apollo.auth.AuthException;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;
import in.zeta.apollo.widgets.ui.widgets.ConfirmCallback;
import in.zeta.apollo.widgets.ui.widgets.PageNavigationListener;
import in.zeta.apollo.widgets.ui.widgets.dialogs.ConfigurableDialog;
import in.zeta.android.commons.executor.ThreadPoolService;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import com.google.common.util.concurrent.FutureCallback;

/**
 * UI component management for fragment for zetlet cards for closed/paused payment instruments.
 */
public class UnusedCardsFragment extends BindingPagerActivity<CardsListBinding2> implements ZetletView.ActionHandler,
    CardStackAdapter.OnItemChangeListener, CardEventListener, ConfirmCallback {

    /**
     * Duration in ms for pushing the other visible rows off screen, used only on expand; on
     * collapse the rows come back with ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION instead.
     */
    public static final int ANIMATION_OF_VIEWS_OTHER_THAN_SELECTED_VIEW_DURATION = 500;
    /**
     * Duration in ms shared by the clip-bounds animation, the slide of the expanded copy and the
     * rows' return on collapse.
     */
    public static final int ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION = 300;
    private static final int RECYCLER_VIEW_INITIAL_LOAD_COUNT = -1;
    /**
     * Gap between list cards in dp; onCreateView converts it to pixels before handing it to
     * GridSpacingDecoration.
     */
    private static final int CARD_SPACING_DP = 8;
    private static final Interpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    @Inject
    AssociatedItemsManager paymentInstrumentAssociatedItemsService;
    @Inject
    PaymentInstrumentService paymentInstrumentService;
    @Inject
    WalletManager walletService;
    @Inject
    ZetletService zetletService;
    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;
    @Inject
    TemplateService templateService;
    @Inject
    GatekeeperManager gatekeeperService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    TemplateErrorReporter templateErrorLogger;
    @BindView(R.id.unused_cards_recycler_view)
    RecyclerViewWithEmptyViewSupport associatedItemsContainer;
    @BindView(R.id.expanded_card_container)
    NestedScrollView expandableViewContainer;
    @BindView(R.id.paused_cards_empty_state)
    ViewGroup pausedCardsEmptyState;
    @BindView(R.id.closed_cards_empty_state)
    ViewGroup closedCardsEmptyState;
    @BindView(R.id.dialogbgunused)
    View dialogbgunused;
    /**
     * Read by refreshOrDefer: while it is non-null, list refreshes are deferred through
     * updatePending instead of being applied.
     */
    private View expandedCard = null;
    /**
     * Set when a refresh arrives while a card is expanded; applyPendingUpdate replays the refresh
     * when clearExpandedCard runs.
     */
    private boolean updatePending = false;
    private CardStackAdapter associatedItemsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Adapter position of the expanded card, or -1 when none is expanded; isConfirmed tests it,
     * and collapseExpandedCard uses it to find the rows to bring back.
     */
    private int expandedCardPos = -1;
    /**
     * Subtracted from oldYPos when the copy slides back on collapse, and passed as the top
     * argument to animateClipBounds.
     */
    private int oldTop = 0;
    /**
     * Width and height of the tapped card, recorded when expansion starts; collapse shrinks the
     * copy's clip back to this size.
     */
    private int oldWidth;
    private int oldHeight;
    /**
     * Vertical offset of the tapped card from the list's top on screen; the copy starts at this
     * offset on expand and returns to it on collapse.
     */
    private float oldYPos;
    private String currentViewType;
    /**
     * Latest snapshot from AssociatedItemsManager, replaced as a whole on each emission and looked
     * up by instrument id plus state.
     */
    private Map<AssociatedItemsManager.AssociatedItemsKey, List<AssociatedItemCard>> associatedItems = new HashMap<>();
    /**
     * Uses the looper of the thread that constructs the fragment; collapse posts clearExpandedCard
     * through it so that clearing runs after the animation callback returns.
     */
    private Handler handler = new Handler();

    @Override
    protected int getBindingVariable() {
        return 1;
    }

    /**
     * Order matters here: ButterKnife.bind fills the view fields and injection fills the services
     * before the adapter, which needs both, is built. The arguments choose the state shown, as a
     * PaymentInstrumentState name, and its empty view, and they may start an unpause at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = bindView(inflater, R.layout.fragment_unused_cards, container, false);
        ButterKnife.bind(this, view);
        ZetaApplication.getComponent(getActivity()).inject(this);
        associatedItemsContainer.addItemDecoration(new GridSpacingDecoration(0, 0, 0, (int) UiUtils
                .dpToPx(getContext(), CARD_SPACING_DP)));
        associatedItemsAdapter = new CardStackAdapter(getContext(), associatedItemsContainer, templateService,
                zetletService, threadPoolService, templateErrorLogger, this, this, this, RECYCLER_VIEW_INITIAL_LOAD_COUNT, 1.0f, false);
        // Stable ids require the adapter to return a fixed id per item, which lets RecyclerView
        // match views across updateCards calls.
        associatedItemsAdapter.setHasStableIds(true);
        associatedItemsContainer.setAdapter(associatedItemsAdapter);
        layoutManager = new LinearLayoutManager(getActivity()) {
            // Returning true lets RecyclerView run predictive animations for items that appear or
            // disappear when the card list changes.
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return true;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        associatedItemsContainer.setLayoutManager(layoutManager);
        associatedItemsContainer.setNestedScrollingEnabled(false);
        associatedItemsContainer.setItemViewCacheSize(10);
        associatedItemsContainer.setHasFixedSize(true);
        // Without arguments currentViewType stays null, so findViewState returns null and
        // refreshAssociatedItems never fills the list.
        if (getArguments() != null) {
            currentViewType = getArguments().getString("ARG_UNUSED_CARDS_TYPE");
            // A value other than DISABLED or CLOSED leaves no empty view set.
            if (PaymentInstrumentState.DISABLED.name().equals(currentViewType)) {
                associatedItemsContainer.setEmptyView(pausedCardsEmptyState);
            } else if (PaymentInstrumentState.CLOSED.name().equals(currentViewType)) {
                associatedItemsContainer.setEmptyView(closedCardsEmptyState);
            }
            // The card id for an unpause request comes from the same arguments.
            if (getArguments().getBoolean(InactiveCardsActivity.ARG_IS_UNPAUSE_CARD)) {
                unpauseCard(getArguments().getString(InactiveCardsActivity.ARG_CARD_ID));
            }
        }
        // Each emission replaces the cached map, drops any expanded copy and rebuilds the list on
        // the main thread. An error is only logged, and under RxJava it also ends this
        // subscription.
        disposables.add(paymentInstrumentAssociatedItemsService.getAssociatedItemsObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(associatedItemsMap -> {
            associatedItems.clear();
            associatedItems.putAll(associatedItemsMap);
            // Clearing first removes the expanded copy and resets expandedCardPos, so a copy of a
            // card from the old data does not stay on screen.
            clearExpandedCard();
            refreshOnUiThread();
        }, e -> Timber.d(e, "Unable to subscribe for associated items refresh")));
        return view;
    }

    /**
     * Rebuilds the list from the cached map each time the fragment resumes, even when no new
     * emission has arrived.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetExpandedCard();
    }

    private void resetExpandedCard() {
        refreshAssociatedItems();
        expandedCard = null;
    }

    /**
     * Looks up the cards for the key built from the current instrument's uniquing id and the view
     * state; for example an instrument with DISABLED yields its paused cards. It does nothing
     * while the fragment is inactive, when no instrument is current or when the state is unknown.
     */
    private void refreshAssociatedItems() {
        if (FragmentTransactions.isFragmentActive(this)) {
            WalletInstrument instrument = paymentInstrumentService.getCurrentWalletInstrument();
            PaymentInstrumentState viewState = findViewState();
            if (instrument != null && viewState != null) {
                List<AssociatedItemCard> associatedItemCards = associatedItems
                        .get(new AssociatedItemsManager.AssociatedItemsKey(instrument.getUniquingId(),
                                viewState));
                // A key with no entry becomes an empty list, so the adapter clears instead of
                // keeping the previous cards.
                if (associatedItemCards == null) {
                    associatedItemCards = new ArrayList<>();
                }
                associatedItemsAdapter.updateCards(associatedItemCards, null);
            }
        }
    }

    /**
     * Matches currentViewType exactly against the enum names; a null or unmatched value gives
     * null.
     */
    private PaymentInstrumentState findViewState() {
        for (PaymentInstrumentState state : PaymentInstrumentState.values()) {
            if (state.name().equals(currentViewType)) {
                return state;
            }
        }
        return null;
    }

    @Override
    protected String getAnalyticsName() {
        return UnusedCardsFragment.class.getSimpleName();
    }

    /**
     * refreshOrDefer is posted to the UI thread only when isFragmentActive reports the fragment
     * active at call time.
     */
    private void refreshOnUiThread() {
        if (FragmentTransactions.isFragmentActive(this)) {
            getActivity().runOnUiThread(this::refreshOrDefer);
        }
    }

    /**
     * Applies the refresh now, or records it in updatePending while expandedCard is set.
     */
    private void refreshOrDefer() {
        if (expandedCard != null) {
            updatePending = true;
        } else {
            resetExpandedCard();
        }
    }

    /**
     * Card events need no handling here; bindZetletView still calls this method for the expanded
     * copy.
     */
    @Override
    public void onCardEvent(int position, ZetletView zetletView) {
    }

    /**
     * True only when a card is expanded and collapseExpandedCard has started its collapse;
     * otherwise false.
     */
    @Override
    public boolean isConfirmed() {
        return expandedCardPos != -1 && collapseExpandedCard();
    }

    /**
     * Hands the change to expandOrCollapseCard and always reports it as handled.
     */
    @Override
    public boolean onItemChange(int index, ZetletView zetletView, RenderableCard card,
                                List<ZetletAction> actions) {
        expandOrCollapseCard(card, zetletView, index, actions);
        return true;
    }

    /**
     * An index of -1 means collapse. A tap while the container already holds a copy is ignored.
     * Otherwise a new zetlet view is built from the card's template, bound with the tapped view's
     * state, placed over the tapped card and animated to full size.
     */
    private void expandOrCollapseCard(RenderableCard card, ZetletView zetletView, int index,
                                      List<ZetletAction> actions) {
        if (index == -1) {
            collapseExpandedCard();
        } else if (expandableViewContainer.getChildCount() > 0) {
        } else {
            ZetletView newView =
                    zetletService.createZetletView(getContext(), card.getTemplateWrapper().getTemplate());
            // When the service cannot build a view, any expansion state is reset instead.
            if (newView == null) {
                clearExpandedCard();
            } else {
                // Bound at position 0 with this fragment as listener and handler; element actions
                // in the copy call onItemChange with -1, which collapses it.
                bindZetletView(card, newView, 0, this, this,
                        actions, zetletView.getCurrentState());
                expandableViewContainer.addView(newView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                int[] selectedCardViewLocation = new int[2];
                zetletView.getLocationOnScreen(selectedCardViewLocation);
                int[] recyclerViewPosition = new int[2];
                associatedItemsContainer.getLocationOnScreen(recyclerViewPosition);
                // For example, a card at screen y 700 in a list whose top is at 200 gives 500, so
                // the copy starts 500 px down.
                oldYPos = selectedCardViewLocation[1] - recyclerViewPosition[1];
                int[] parentPos = new int[2];
                zetletView.getLocationInWindow(parentPos);
                newView.setY(oldYPos);
                // Kept invisible until the post below has measured the copy and clipped it to the
                // card's size, so the full-height copy is never shown unclipped.
                expandableViewContainer.setVisibility(View.INVISIBLE);
                //Animation for currently selected view
                newView.post(() -> {
                    int oldWidth = zetletView.getWidth();
                    int oldHeight = newView.getHeight();
                    Rect clipRect = new Rect(0, 0, zetletView.getWidth(),
                            zetletView.getHeight());
                    this.oldWidth = zetletView.getWidth();
                    this.oldHeight = zetletView.getHeight();
                    newView.setClipBounds(clipRect);
                    expandableViewContainer.setVisibility(View.VISIBLE);
                    animateClipBounds(clipRect, oldWidth, oldHeight, 0, newView);
                    // Screen height plus the copy's height, for example 1920 + 800 = 2720 px, so
                    // the moved rows end up fully off screen.
                    final float translationY = UiUtils.getScreenHeight(getContext())
                            + newView.getHeight();
                    //Move all views above and below far up and down
                    for (View viewToTranslateBelow : getViewsAbove(index)) {
                        viewToTranslateBelow.animate().translationY(-translationY)
                                .setDuration(ANIMATION_OF_VIEWS_OTHER_THAN_SELECTED_VIEW_DURATION)
                                .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        viewToTranslateBelow.setTranslationY(-translationY);
                                    }
                                }).start();
                    }
                    for (View viewToTranslateAbove : getViewsBelow(index)) {
                        viewToTranslateAbove.animate().translationY(translationY)
                                .setDuration(ANIMATION_OF_VIEWS_OTHER_THAN_SELECTED_VIEW_DURATION)
                                .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        viewToTranslateAbove.setTranslationY(translationY);
                                    }
                                }).start();
                    }
                    // The tapped card jumps off screen at once, so only the copy remains visible
                    // in its place.
                    zetletView.setTranslationY(translationY);
                    // Set only here, inside the post, so isConfirmed reports false until the
                    // expansion has begun.
                    expandedCardPos = index;
                    // The activity is told through onBack when a card expands; clearExpandedCard
                    // and collapse call onReset.
                    if (getActivity() instanceof PageNavigationListener) {
                        ((PageNavigationListener) getActivity()).onBack();
                    }
                    //Animate translationY to move this view into place
                    newView.animate().translationY(0)
                            .setDuration(ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION)
                            .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    newView.setTranslationY(0);
                                }
                            }).start();
                });
                //Animate clip bounds when the layout size changes
                newView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    newView.postOnAnimation(() -> {
                        Rect clipBounds = newView.getClipBounds();
                        if (clipBounds != null
                                && (((oldBottom - oldTop) != 0) || (oldRight - oldLeft) != 0)
                                && ((clipBounds.bottom - clipBounds.top !=
                                bottom - top) || (clipBounds.right - clipBounds.left != right - left))) {
                            clipBounds.top = top;
                            clipBounds.left = left;
                            clipBounds.right = right;
                            clipBounds.bottom = bottom;
                            animateClipBounds(newView.getClipBounds(), right - left, bottom -top, 0, newView);
                        }
                    });
                });
            }
        }
    }

    /**
     * Interpolates the clip from clipRect's size to newWidth×newHeight over 300 ms, anchored at
     * the view's top-left corner. For example, from 1000×300 to 1000×800 the clip is 1000×550 at
     * animated value 0.5.
     */
    public void animateClipBounds(Rect clipRect, int newWidth, int newHeight, int top, View zetletCardView) {
        final int clipWidth = clipRect.width();
        final int clipHeight = clipRect.height();
        ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(valueAnimator -> {
            Float val = (Float) valueAnimator.getAnimatedValue();
            float width = clipWidth + val * (newWidth - clipWidth);
            float height = clipHeight + val * (newHeight - clipHeight);
            zetletCardView.setClipBounds(new Rect(0, (int) 0f, (int) width, (int) height));
        });
        animator.setDuration(ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION);
        animator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);
        animator.start();
    }

    /**
     * Collects the laid-out views from the first visible position up to but not including
     * position. For example, first visible 2 and position 5 gives the views at 2, 3 and 4; the
     * list is empty when position is the first visible one or earlier.
     */
    public List<View> getViewsAbove(int position) {
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
        List<View> views = new ArrayList<>();
        for (int i = firstVisibleItemPos; i < position; i++) {
            views.add(layoutManager.findViewByPosition(i));
        }
        return views;
    }

    /**
     * Collects the laid-out views after position through the last visible one; for example,
     * position 5 with last visible 7 gives the views at 6 and 7.
     */
    public List<View> getViewsBelow(int position) {
        int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
        List<View> views = new ArrayList<>();
        for (int i = position + 1; i <= lastVisibleItemPos; i++) {
            views.add(layoutManager.findViewByPosition(i));
        }
        return views;
    }

    /**
     * Acts only when the container holds a copy. The other rows slide back to 0; then the copy's
     * clip shrinks to the stored card size and the copy slides to oldYPos - oldTop. At the end the
     * tapped card is restored and clearExpandedCard is posted. Returns whether a collapse started.
     */
    public boolean collapseExpandedCard() {
        boolean isConfirmable = false;
        if (expandableViewContainer.getChildCount() > 0) {
            List<View> viewsToTranslate = new ArrayList<>();
            viewsToTranslate.addAll(getViewsAbove(expandedCardPos));
            viewsToTranslate.addAll(getViewsBelow(expandedCardPos));
            for (View view : viewsToTranslate) {
                view.animate().translationY(0).setDuration(ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION)
                        .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                view.setTranslationY(0);
                            }
                        }).start();
            }
            // Runs from the container's message queue after this method returns, once the rows'
            // animations have started.
            expandableViewContainer.postDelayed(() -> {
                animateClipBounds(expandableViewContainer.getChildAt(0).getClipBounds(),
                        oldWidth, oldHeight, oldTop, expandableViewContainer.getChildAt(0));
                if (getActivity() instanceof PageNavigationListener) {
                    ((PageNavigationListener) getActivity()).onReset();
                }
                expandableViewContainer.getChildAt(0).animate().translationY(oldYPos - oldTop)
                        .setDuration(ASSOCIATED_ITEM_EXPAND_COLLAPSE_DURATION)
                        .setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //Resetting view's translation
                                View viewAtExpandedCardPos =
                                        layoutManager.findViewByPosition(expandedCardPos);
                                // findViewByPosition returns null when that position has no
                                // laid-out view, for example after scrolling.
                                if (viewAtExpandedCardPos != null) {
                                    viewAtExpandedCardPos.setTranslationY(0);
                                }
                                // Posted so the copy is removed after this animation callback
                                // finishes rather than inside it.
                                handler.post(() -> clearExpandedCard());
                            }
                        }).start();
            }, 0);
            isConfirmable = true;
        }
        return isConfirmable;
    }

    /**
     * Undoes every expansion effect: removes the copy, hides the container, clears the position
     * and the adapter selection, and resets the transforms on the laid-out rows. It then applies
     * any deferred refresh and signals onReset. With no card expanded it only performs these
     * resets.
     */
    private void clearExpandedCard() {
        expandableViewContainer.removeAllViews();
        expandableViewContainer.setVisibility(View.GONE);
        expandedCardPos = -1;
        associatedItemsAdapter.resetSelection();
        // Resets the off-screen translations that expansion put on the rows.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            ViewAnimations.resetTransforms(layoutManager.getChildAt(i));
        }
        applyPendingUpdate();
        if (getActivity() instanceof PageNavigationListener) {
            ((PageNavigationListener) getActivity()).onReset();
        }
    }

    /**
     * Replays a refresh that refreshOrDefer deferred while a card was expanded.
     */
    private void applyPendingUpdate() {
        if (updatePending) {
            resetExpandedCard();
        }
    }

    /**
     * Does nothing when the card has no model. Otherwise it loads the model with the state that
     * nextStateFor derives from the actions and the given state. Element actions notify the
     * listener with position and then collapse through onItemChange(-1). Handled actions go to
     * handler, giving false when handler is null. A ZetletException is logged with the template
     * and item ids.
     */
    public void bindZetletView(RenderableCard cardData,
                               ZetletView zetletView, int position, CardEventListener listener,
                               ZetletView.ActionHandler handler, List<ZetletAction> actions, String state) {
        if (cardData.getModel() != null) {
            try {
                if (zetletView == null) {
                    Timber.e("Could not render zetlet");
                } else {
                    zetletView.loadDataWithState(cardData.getModel(),
                            zetletView.nextStateFor(actions, state, null));
                    zetletView.setElementActionListener((button, newActions) -> {
                        if (listener != null) {
                            listener.onCardEvent(position, zetletView);
                        }
                        onItemChange(-1, zetletView, cardData, newActions);
                    });
                    zetletView.setElementActionHandler(handledActions ->
                            handler != null && handler.handleActions(handledActions));
                }
            } catch (ZetletException e) {
                Timber.d(e, "Could not render zetlet for templateID "
                        + cardData.getTemplateId() + " and itemID "
                        + cardData.getUniquingId());
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog and requests enableCard from the background pool.
     * Success shows the unpaused dialog, an AuthException shows a toast, and any other failure
     * shows an error dialog.
     */
    private void unpauseCard(String cardId) {
        final ProgressDialog progressDialog =
                ProgressDialog.show(getActivity(), getString(R.string.please_wait), getString(R.string
                        .unpausing_your_card));
        progressDialog.setCancelable(false);
        threadPoolService.execute(() -> FutureTimeouts.addCallback(walletService.enableCard(cardId),
                new FutureCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        showUnpausedDialog(progressDialog, R.string.card_unpaused, R.string
                                .card_unpaused_subtitle);
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        // The progress dialog is dismissed before either kind of failure feedback
                        // is shown.
                        DialogUtils.dismissSafely(getActivity(), progressDialog);
                        Timber.d(ex, "Pausing Card failed for cardId " + cardId);
                        if (ex instanceof AuthException) {
                            UiUtils.showShortToast(getContext(), R.string.need_to_authenticate_mesage);
                        } else {
                            showErrorDialog();
                        }
                    }
                }));
    }

    private void showUnpausedDialog(ProgressDialog progressDialog, int cardUnpaused, int cardUnpausedSubtitle) {
        dialogbgunused.setVisibility(View.VISIBLE);
        DialogUtils.dismissSafely(getActivity(), progressDialog);
        if (FragmentTransactions.isFragmentActive(this)) {
            // The wallet refetch runs on the background pool, off the calling thread.
            threadPoolService.execute(() -> walletService.fetchWallet());
            ConfigurableDialog confirmDialog =
                    ConfigurableDialog.newInstanceBasic(getString(cardUnpaused), getString(cardUnpausedSubtitle),
                            getString(R.string.okay_camelCase), null, false);
            // Dismissing the dialog hides the overlay, drops any expansion and refreshes the list.
            confirmDialog.setListener(() -> {
                dialogbgunused.setVisibility(View.GONE);
                clearExpandedCard();
                refreshOnUiThread();
            });
            FragmentTransactions.addFragmentWithTag(getChildFragmentManager(),
                    confirmDialog, ConfigurableDialog.class.getSimpleName());
        }
    }

    private void showErrorDialog() {
        if (FragmentTransactions.isFragmentActive(this)) {
            ConfigurableDialog dialog =
                    ConfigurableDialog.newInstanceWithIcon(getString(R.string.something_went_wrong),
                            getString(R.string.please_try_again_network_check),
                            getString(R.string.ok), R.drawable.error_red_big, null, false,
                            bindingViewModel.getColorModel().getAccentColor());
            // Dismissing the error dialog reloads the list from the cached items.
            dialog.setListener(this::resetExpandedCard);
            FragmentTransactions.addFragmentWithTag(getChildFragmentManager(), dialog, ConfigurableDialog.class.getSimpleName());
        }
    }

    /**
     * Handles only a tap action whose URL has the path /unpause and a non-blank cardID query
     * parameter. For example, path /unpause with cardID=42 unpauses card 42 and returns true;
     * anything else returns false.
     */
    @Override
    public boolean handleActions(List<ZetletAction> actions) {
        ZetletAction action = TextStyleUtils.findAction(actions, "tap");
        if (action != null && !StringHelper.isBlank(action.getUrl())) {
            Uri uri = Uri.parse(action.getUrl());
            if (uri != null && "/unpause".equals(uri.getPath()) && !StringHelper.isBlank(uri.getQueryParameter
                    ("cardID")))  {
                String cardId = uri.getQueryParameter("cardID");
                unpauseCard(cardId);
                return true;
            }
        }
        return false;
    }
}
