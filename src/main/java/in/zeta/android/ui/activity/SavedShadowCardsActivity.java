/*
 * Shows the user's saved shadow cards as template-rendered views in one vertical scroll list. It
 * also handles delete-card deep links through a confirmation dialog. Cards come from
 * ShadowCardManager as a future; each card with a template and model gets a ZetletView, and its
 * JSON data is bound later when the card's own future completes. Tapping a card expands it to the
 * top of the scroll area while the cards above and below animate away; tapping again collapses it.
 * The cards list, expandedCard and previousScrollPosition are shared between this click handling
 * and reloadCards. Manager updates arrive while the screen is started and rebuild the list on the
 * UI thread.
 */
package in.zeta.android.ui.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.JsonObject;

import timber.log.Timber;
import in.apollo.android.ui.activity.BaseBindingActivity;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.cards.PendingCard;
import in.zeta.android.cards.ShadowCardManager;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.commons.util.animation.ViewAnimations;
import in.zeta.android.databinding.SavedCardsBinding;
import in.zeta.android.templates.TemplateErrorReporter;
import in.zeta.android.ui.widgets.LockableBouncingScrollView;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.widgets.ui.widgets.DialogUtil;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class SavedShadowCardsActivity extends BaseBindingActivity<SavedCardsBinding> implements ShadowCardManager.ShadowCardUpdateListener {

    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;

    @Inject
    GatekeeperManager gatekeeperService;

    @Inject
    IfiConfigManager ifiService;

    @Inject
    ShadowCardManager shadowCardItemsService;

    @Inject
    ZetletService zetletService;

    @Inject
    WalletManager walletService;

    @Inject
    TemplateErrorReporter templateErrorLogger;

    /**
     * Together with DELETE_PATH this forms the delete path "/accounts/deleteCard", which is
     * accepted under the "home" authority.
     */
    public static final String DEEPLINKING_AUTHORITY = "accounts";
    public static final String DELETE_PATH = "/deleteCard";

    private static final String SCREEN_NAME = "SAVED_CARDS";
    private static final String VIEW_NAME = "INBOX";
    private static final String ARG_CARD_ID = "cardID";
    private static final String ARG_IS_DELETE_CARD = "ARG_IS_DELETE_CARD";
    /**
     * A link with this authority only opens the list, with no delete prompt.
     */
    public static final String VIEW_SC_DEEPLINK_NAME = "shadowCards";

    @BindView(R.id.cards) LinearLayout cardHolder;
    @BindView(R.id.scroll_view) LockableBouncingScrollView scrollView;
    @BindView(R.id.empty_cards_notifier_tv) TextView emptyCardsView;

    /**
     * Kept in on-screen order, top to bottom, because cards above and below a tapped card are
     * found by index in this list.
     */
    private final List<View> cards = new ArrayList<>();
    /**
     * The one card currently expanded, or null. At most one card is expanded at a time.
     */
    private View expandedCard = null;
    /**
     * Scroll offset saved when a card expands and restored when it collapses.
     */
    private int previousScrollPosition = 0;


    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_saved_shadow_cards);
        ButterKnife.bind(this);
        ZetaApplication.getComponent(this).inject(this);

        // Retrieve the wallet info
        threadPoolService.execute(() -> walletService.fetchWallet());
        setupToolbar();
        reloadCards();
        // Passes the launch intent through the same handling as later intents, so delete extras on
        // the first launch also open the prompt.
        onNewIntent(getIntent());
    }

    private void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.savedcards_toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The update listener is attached only between onStart and onStop, so reloads from the
        // manager happen only while the screen is visible.
        shadowCardItemsService.addUpdateListener(this);
    }

    @Override
    public void onStop() {
        shadowCardItemsService.removeUpdateListener(this);
        super.onStop();
    }

    /**
     * Checks the intent that started the screen (from onCreate) and each one delivered later. The
     * delete prompt needs both a non-blank card id and the delete flag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (!StringHelper.isBlank(bundle.getString(ARG_CARD_ID)) && bundle.getBoolean(ARG_IS_DELETE_CARD)) {
                confirmDeleteCard(bundle.getString(ARG_CARD_ID));
            }
        }
    }

    /**
     * Order matters here. Animations are cleared and the expanded state is dropped first, and
     * exception handlers are released while cards still holds the old views. Scrolling is
     * re-enabled because an expanded card had turned it off. Only then is the list emptied and a
     * new container built.
     */
    private void reloadCards() {
        clearCardAnimations();
        expandedCard = null;
        releaseCards(cards);
        cardHolder.removeAllViews();
        scrollView.setScrollingEnabled(true);

        cards.clear();
        LinearLayout contentHolderLayout = new LinearLayout(this);
        contentHolderLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentHolderLayout.setLayoutParams(linearLayoutParams);

        // Loading is asynchronous. The cards list only gains entries when renderCards runs in the
        // load callback, and that callback binds click listeners again for the new views.
        loadShadowCards(contentHolderLayout);
        bindCardClickListeners();

        // The empty container is attached right away. Rendered cards are added into it when the
        // load completes.
        cardHolder.addView(contentHolderLayout);
    }

    /**
     * Detaches each old view's template error handler so replaced views stop reporting errors.
     * Null or empty input returns at once.
     */
    private void releaseCards(List<View> cards) {
        if (cards == null || cards.isEmpty()) {
            return;
        }
        for (View card : cards) {
            if (card instanceof ZetletView) {
                ((ZetletView) card).clearExceptionHandler();
            }
        }
    }

    private void loadShadowCards(final ViewGroup cardsContainer) {
        //display empty state until cards are rendered
        updateEmptyState(null);
        FutureTimeouts.addCallback(shadowCardItemsService.getShadowCardsFuture(), new FutureCallback<List<PendingCard>>() {
            @Override
            public void onSuccess(List<PendingCard> result) {
                renderCardsWhenLoaded(result);
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.d(t, "Could not get shadow cards");
                UiUtils.showShortToast(SavedShadowCardsActivity.this, R.string.something_went_wrong);
            }

            private void renderCardsWhenLoaded(List<PendingCard> result) {
                renderCards(cardsContainer, result);
                bindCardClickListeners();
            }
        });
    }

    /**
     * Adds one view per card that has both a template wrapper and a model, and for which
     * createZetletView returns a view. Other items are skipped. All views share one LayoutParams
     * with a rounded 16dp margin on the left, right and bottom.
     */
    private void renderCards(ViewGroup cardsContainer, List<PendingCard> cardItems) {
        // Visibility follows the size of the list as received, before any items are skipped below.
        updateEmptyState(cardItems);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int cardMargin = Math.round(DimensionUtils.dipToPixels(getResources(), 16));
        linearLayoutParams.setMargins(cardMargin, 0, cardMargin, cardMargin);
        for (final PendingCard card : cardItems) {
            if (card.getTemplateWrapper() == null || card.getModel() == null) {
                continue;
            }

            Context context = this;
            final ZetletView rootView = zetletService.createZetletView(context, card.getTemplateWrapper().getTemplate());
            if (rootView == null) {
                continue;
            }

            // Register template error callback
            rootView.setExceptionHandler(e -> {
                templateErrorLogger.reportError(card.getTemplateId(), e);
            });

            // The data binds whenever the card's model future completes. The view is added below
            // straight away, so the order of cards follows the order of the received list and not
            // the order in which the data arrives.
            FutureTimeouts.addCallback(card.getModel(), new FutureCallback<JsonObject>() {
                @Override
                public void onSuccess(JsonObject result) {
                    bindCardJson(result);
                }

                private void bindCardJson(JsonObject result) {
                    // A null model result is only logged, and the view stays in the list without
                    // data.
                    if (result == null) {
                        Timber.e("Failed to render shadow card for template id " + card.getTemplateId());
                    } else {
                        zetletService.updateData(rootView, result);
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    Timber.d(t, "Failed to render shadow card for template id " + card.getTemplateId());
                }
            });
            rootView.setLayoutParams(linearLayoutParams);
            cardsContainer.addView(rootView);
            cards.add(rootView);
        }
    }

    /**
     * Null and an empty list both count as empty and show the notice in place of the holder.
     */
    private void updateEmptyState(List<PendingCard> cardItems) {
        if (cardItems == null || cardItems.size() == 0) {
            emptyCardsView.setVisibility(View.VISIBLE);
            cardHolder.setVisibility(View.GONE);
        } else {
            emptyCardsView.setVisibility(View.GONE);
            cardHolder.setVisibility(View.VISIBLE);
        }
    }

    private void clearCardAnimations() {
        for (View card : cards) {
            card.clearAnimation();
        }
    }

    /**
     * Every view in cards comes from renderCards, so the cast to ZetletView holds. Each view's
     * expanded state is kept in its is_card_fullscreen tag, and a missing tag is treated as false.
     */
    private void bindCardClickListeners() {
        for (View card : cards) {
            ((ZetletView) card).setElementActionListener(new ZetletView.ActionListener() {
                @Override
                public void onActions(boolean isClickable, List<ZetletAction> actions) {

                    Boolean isCardFullScreen = (Boolean) card.getTag(R.integer.is_card_fullscreen);
                    if (isCardFullScreen == null) {
                        isCardFullScreen = false;
                        card.setTag(R.integer.is_card_fullscreen, false);
                    }

                    // what will happen on click for all the cards is defined here:
                    if (!isCardFullScreen) { // if it's not, make it full screen
                        // Another card is already expanded, so callOnClick is invoked on it before
                        // this card becomes expandedCard.
                        if (expandedCard != null) {
                            // if this isn't the only card that's full screen, shrink the other card to it's normal size
                            expandedCard.callOnClick();
                        }
                        // now this is the only card that's full screen:
                        expandedCard = card;

                        // Saved before scrolling is locked and the view scrolls to the top, so
                        // collapseCard can come back to the same place.
                        previousScrollPosition = scrollView.getScrollY();

                        // disable scrolling
                        scrollView.setScrollingEnabled(false);

                        // transform this card to full screen
                        expandCard(card);

                        // transform the other cards (that are not supposed to be visible) outside the visible boundary
                        List<View> cardsAbove = getCardsAbove(card);
                        // For example, with four cards and the third one tapped (index 2), cards 0
                        // and 1 are pushed up and card 3 is pushed down.
                        List<View> cardsBelow = getCardsBelow(card);
                        ViewAnimations.pushUpViews(cardsAbove);
                        ViewAnimations.pushDownViews((cardsBelow));

                        // set the boolean tag for this card to true
                        card.setTag(R.integer.is_card_fullscreen, true);
                    } else { // unexpand the expanded card, to bring it back to its normal size

                        // enable scrolling
                        scrollView.setScrollingEnabled(true);

                        // transform this card back to normal size
                        collapseCard(expandedCard);

                        // no card is full screen now:
                        expandedCard = null;

                        // set the boolean tag for this card to false
                        card.setTag(R.integer.is_card_fullscreen, false);
                    }
                }
            });
        }
    }

    /**
     * Reverses expandCard. The card's translation goes back to zero and the saved scroll returns,
     * while the cards above come down and the cards below come up.
     */
    private void collapseCard(View card) {
        resetCardPosition(card);
        List<View> cardsAbove = getCardsAbove(card);
        List<View> cardsBelow = getCardsBelow(card);
        ViewAnimations.bringDownViews(cardsAbove);
        ViewAnimations.bringUpViews(cardsBelow);
    }

    /**
     * Both helpers return live subList views of cards, and the view must be in the list. If
     * indexOf returned -1, subList(0, -1) would throw IndexOutOfBoundsException.
     */
    private List<View> getCardsAbove(View view) {
        int indexOfCard = cards.indexOf(view);
        return cards.subList(0, indexOfCard);
    }

    private List<View> getCardsBelow(View view) {
        return cards.subList(cards.indexOf(view) + 1, cards.size());
    }

    /**
     * Moves the card to the y position of the first card and scrolls to 0 over 300 ms. Together
     * these put the tapped card at the top of the visible area.
     */
    private void expandCard(View card) {
        int posFromTop = (int) cards.get(0).getY();
        card.animate().y(posFromTop);
        ObjectAnimator.ofInt(scrollView, "scrollY", 0).setDuration(300).start();
    }

    private void resetCardPosition(View card) {
        // Animating translationY back to 0 undoes the y move made in expandCard.
        card.animate().translationY(0);
        ObjectAnimator.ofInt(scrollView, "scrollY", previousScrollPosition).setDuration(300).start();
    }

    /**
     * Only the "yes" button has an action, which deletes the card. "No" and dismissal do nothing.
     * The dialog uses the accent color from the binding's view model.
     */
    protected void confirmDeleteCard(final String cardID) {
        DialogUtil.showTwoButtonDialog(this,
                getString(R.string.delete_card),
                getString(R.string.delete_card_prompt),
                getString(R.string.yes),
                getString(R.string.no),
                null,
                () -> {
                    deleteCard(cardID);
                },
                null,
                bindingViewModel.getColorModel().getAccentColor());
    }

    /**
     * The non-cancelable progress dialog is dismissed on both outcomes. The list is not reloaded
     * here.
     */
    private void deleteCard(String cardId) {
        final ProgressDialog progressDialog = ProgressDialog.show(this, getString(R.string.please_wait), getString(R.string.removing_card));
        progressDialog.setCancelable(false);
        FutureTimeouts.addCallback(walletService.deleteCard(cardId), new FutureCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onCardDeleted(result);
            }

            private void onCardDeleted(Void result) {
                progressDialog.dismiss();
                UiUtils.showLongToast(SavedShadowCardsActivity.this, getString(R.string.card_removed));
            }

            @Override
            public void onFailure(Throwable t) {
                progressDialog.dismiss();
                UiUtils.showLongToast(SavedShadowCardsActivity.this, getString(R.string.card_removal_failed));
            }
        });
    }

    @Override
    public void onShadowCardsUpdated() {
        // reloadCards changes views, so it is posted to the UI thread whichever thread delivers
        // the update.
        runOnUiThread(() -> reloadCards());
    }

    /**
     * Accepts the "shadowCards" authority with any path, or the "home" authority with the path
     * "/accounts/deleteCard". A null URI returns false.
     */
    public static boolean canHandleDeepLink(Context context, Uri deepLinkUri) {
        if (deepLinkUri == null) {
            return false;
        }

        if (deepLinkUri.getAuthority().equals(VIEW_SC_DEEPLINK_NAME)) {
            return true;
        }
        String deepLinkPath = deepLinkUri.getPath();
        return deepLinkUri.getAuthority().equals("home") && deepLinkPath.equals("/" + DEEPLINKING_AUTHORITY + DELETE_PATH);
    }

    /**
     * Extras are added only for the delete path with a non-blank cardID query parameter. For
     * example, a link whose path is /accounts/deleteCard and whose query is cardID=42 gets cardID
     * "42" and the delete flag set to true. Any other link gives a plain intent that just opens
     * the list.
     */
    public static Intent buildDeleteCardIntent(Context context, Uri deepLinkUri) {
        Intent intent = new Intent(context, SavedShadowCardsActivity.class);
        Bundle bundle = new Bundle();
        String deepLinkPath = deepLinkUri.getPath();
        if (deepLinkPath.equals("/" + DEEPLINKING_AUTHORITY + DELETE_PATH)
                && !StringHelper.isBlank(deepLinkUri.getQueryParameter(ARG_CARD_ID))) {
            bundle.putString(ARG_CARD_ID, deepLinkUri.getQueryParameter(ARG_CARD_ID));
            bundle.putBoolean(ARG_IS_DELETE_CARD, true);
            intent.putExtras(bundle);
        }
        return intent;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // On every resume, a caution alert is shown when more than one display is reported.
        if (DialogUtils.getDisplays(this).length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }
}
