/*
 * Shows associated item cards as a stack of template-driven zetlet views in a RecyclerView. New
 * card lists are filtered and diffed on a thread pool, then swapped in and dispatched on the UI
 * thread, and only the newest update is applied. A slide offset between 0 and 1 controls how many
 * cards the base class exposes. It also sets a per-child scale and vertical translation, which are
 * reapplied whenever children attach, detach or lay out. Each template id gets its own view type
 * and each uniquing id a stable item id. Card taps go to listeners, and expandable cards also
 * toggle a selected position.
 */
package in.zeta.android.cards;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletAction;
import in.apollo.android.zetlet.ZetletException;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.templates.TemplateErrorReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardStackAdapter extends BaseCardAdapter {
    private static final float MIN_SCALE_VALUE = 0.9f; // min scale for the first card in stack
    private static final float DELTA_SCALE_VALUE = 0.03f; // delta scale for each card in stack to give separation
    public static float INVERSE_DELTA_SCALE_VALUE = Math.abs(0.16000003f);

    /**
     * Keys are given out in registration order, so the first template seen maps to view type 0,
     * the next to 1, and so on.
     */
    private final Map<Integer, String> viewTypeToTemplateIdMap = new HashMap<>(); // view type to template ID
    private final Context context;
    private final RecyclerView recyclerView;
    private final TemplateService templateService;
    private final ZetletService zetletService;
    private final ThreadPoolService threadPoolService;

    /**
     * Holds the cards currently shown. It is replaced only on the UI thread when an update is
     * applied, and is read on the pool thread as the old side of each diff.
     */
    private List<AssociatedItemCard> renderableCardsForCurrentPaymentInstrument = new ArrayList<>();
    private final CardEventListener stackItemClickListener;
    private final ZetletView.ActionHandler actionHandler;
    private final OnItemChangeListener associatedItemChangeListener;
    private final TemplateErrorReporter templateErrorLogger;
    /**
     * Maps each uniquing id to the stable item id that getItemId hands out. Entries are only ever
     * added, so an id keeps its number across updates.
     */
    private Map<String, Long> uniqueIdMap = new HashMap<>();
    private long viewIdCounter = 0;
    /**
     * Counts updateCards calls on the UI thread. Only the latest update's result is applied, since
     * each diff is computed against the cards shown when its update began.
     */
    private int latestUpdate = 0;
    /**
     * Keeps the last offset applied so that attach, detach and layout callbacks can reapply it.
     */
    private float lastKnownSlideOffset = 0f;
    /**
     * Holds the selected adapter position, or NO_POSITION when nothing is selected. It is toggled
     * by handleItemChange and cleared by resetSelection.
     */
    private int selectedPos = RecyclerView.NO_POSITION;

    public CardStackAdapter(Context context, RecyclerView recyclerView, TemplateService templateService, ZetletService zetletService,
                            ThreadPoolService threadPoolService, TemplateErrorReporter templateErrorLogger,
                            CardEventListener stackItemClickListener, ZetletView.ActionHandler actionHandler,
                            OnItemChangeListener onItemChangeListener, int initialItemToRenderCount, float slideOffset, boolean shouldConfineViewSize) {
        // The base class starts with no items; updateCards supplies them later.
        super(shouldConfineViewSize, initialItemToRenderCount, null);

        this.context = context;
        this.recyclerView = recyclerView;
        this.templateService = templateService;
        this.zetletService = zetletService;
        this.threadPoolService = threadPoolService;
        this.templateErrorLogger = templateErrorLogger;
        this.stackItemClickListener = stackItemClickListener;
        this.actionHandler = actionHandler;
        this.associatedItemChangeListener = onItemChangeListener;
        this.lastKnownSlideOffset = slideOffset;

        // Holds the layout listener registered for each attached child. On detach the entry is
        // dropped and the listener removed from the view.
        Map<View, View.OnLayoutChangeListener> listenerMap = new HashMap<>();

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Each attach or detach reapplies the last offset without animation. This also
                // decides again whether the base class confines the item count.
                applySlideOffset(lastKnownSlideOffset, false);

                // A per-view layout listener keeps the transform in step when the child is laid
                // out again. It is kept in the map so the same instance can be removed on detach.
                listenerMap.put(view, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        applySlideOffset(lastKnownSlideOffset, false);
                    }
                });
                view.addOnLayoutChangeListener(listenerMap.get(view));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                applySlideOffset(lastKnownSlideOffset, false);
                view.removeOnLayoutChangeListener(listenerMap.remove(view));
            }
        });
    }

    /**
     * Creates a view holder with a zetlet view for the template of the given view type
     */
    public CardViewHolder createCardViewHolder(ViewGroup parent, int viewType) {

        ZetletView zetletView;

        // Unknown view types, missing templates and failed view creation all fall back to an empty
        // plain View. bind later skips that view because it is not a ZetletView.
        if (viewTypeToTemplateIdMap.get(viewType) == null) {
            timber.log.Timber.e("Cannot find template ID for associated item from view type");
            return new CardViewHolder(new View(context));
        }

        TemplateData templateData = templateService.findTemplate(viewTypeToTemplateIdMap.get(viewType));

        if (templateData == null) {
            timber.log.Timber.e("Template wrapper is null for associated item's view type");
            return new CardViewHolder(new View(context));
        }

        zetletView = zetletService.createZetletView(context, templateData.getTemplate());

        if (zetletView == null) {
            timber.log.Timber.e("Unable to create view for associated item-> Template ID: " + templateData.getTemplateId());
            return new CardViewHolder(new View(context));
        }

        return new CardViewHolder(zetletView);
    }

    /**
     * Bind an associated item card to a view
     */
    public void bindCardViewHolder(CardViewHolder holder, int position) {

        // A card with no model leaves the holder's view as it is.
        AssociatedItemCard renderableCard = getRenderableCard(position);

        if (renderableCard == null || renderableCard.getModel() == null) {
            return;
        }

        holder.bind(renderableCard, stackItemClickListener, actionHandler);
    }

    private void registerTemplateId(String templateId) {
        // Add templateId in viewTypeToTemplateIdMap
        if (!viewTypeToTemplateIdMap.containsValue(templateId)) {
            // Using the current map size as the key gives each new template the next integer. A
            // template id already present keeps its key.
            viewTypeToTemplateIdMap.put(viewTypeToTemplateIdMap.size(), templateId);
        }
    }

    protected AssociatedItemCard getRenderableCard(int pos) {
        // Positions index the filtered list directly, so callers must stay within its size.
        return renderableCardsForCurrentPaymentInstrument.get(pos);
    }

    @Override
    public long getItemId(int position) {
        AssociatedItemCard associatedItemCard = getRenderableCard(position);

        // Example: the first distinct uniquing id gets 0 and the next gets 1; asking again for the
        // first returns 0. Blank or missing ids fall back to the default adapter id.
        if (associatedItemCard != null && !StringHelper.isBlank(associatedItemCard.getUniquingId())) {
            final String uniquingId = associatedItemCard.getUniquingId();

            if (!uniqueIdMap.containsKey(uniquingId)) {
                uniqueIdMap.put(uniquingId, viewIdCounter++);
            }

            return uniqueIdMap.get(uniquingId);
        }

        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {

        final AssociatedItemCard associatedItemCard = getRenderableCard(position);

        if (associatedItemCard == null || StringHelper.isBlank(associatedItemCard.getTemplateId())) {
            // A card without a template id uses view type 0.
            return 0;
        }

        String templateId = associatedItemCard.getTemplateId();
        registerTemplateId(templateId);

        // Searches linearly for the key that was registered for this template id.
        for (Map.Entry<Integer, String> entry : viewTypeToTemplateIdMap.entrySet()) {
            if (entry.getValue().equals(templateId)) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * Drops cards without a model and dispatches the difference to the recycler view
     */
    public void updateCards(final List<AssociatedItemCard> newAssociatedItemCards, Runnable listenableFutureForPostLoad) {
        // Removes a post-load callback still queued from an earlier call, when the same Runnable
        // is passed in.
        cancelPendingUpdate(listenableFutureForPostLoad);
        final int update = ++latestUpdate;

        // Filtering and diffing run on the pool thread; only the swap and the dispatch happen on
        // the UI thread.
        threadPoolService.execute(() -> {
            List<AssociatedItemCard> filteredCards = new ArrayList<>();
            for (final AssociatedItemCard associatedItemCard : newAssociatedItemCards) {
                // A card without a model is dropped here, so every card in the shown list has one.
                if (associatedItemCard.getModel() != null) {
                    filteredCards.add(associatedItemCard);
                }
            }

            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new CardDiffCallback(renderableCardsForCurrentPaymentInstrument, filteredCards));
            recyclerView.post(() -> {
                // In UI Thread; a later update, diffed against the same cards, supersedes this one
                if (update != latestUpdate) {
                    return;
                }
                // The list and the base-class items are swapped together before dispatch, so item
                // counts agree with the diff result.
                renderableCardsForCurrentPaymentInstrument = filteredCards;
                CardStackAdapter.super.setItems(filteredCards);
                diffResult.dispatchUpdatesTo(CardStackAdapter.this);
            });

            // The post-load callback is queued after the apply step, so it runs after that step.
            // It is posted even when this update was superseded and its apply step returned early.
            if (listenableFutureForPostLoad != null) {
                recyclerView.post(listenableFutureForPostLoad);
            }
        });
    }

    /**
     * To programmatically toggle a card if card id is provided
     *
     * @param id id of the card to be toggled
     */
    public void clickCardById(final String id) {
        // Only the positions currently exposed are searched, so a card beyond a confined count is
        // not found.
        for (int i = 0; i < this.getItemCount(); i++) {
            RenderableCard card = getRenderableCard(i);

            if (card == null || !id.equals(card.getUniquingId())) {
                continue;
            }

            if (card.isExpandable()) {
                // The view at position i may not be laid out yet. In that case the search repeats
                // after 500 ms, for as long as the view stays absent.
                View cardView = recyclerView.getLayoutManager().findViewByPosition(i);

                if (cardView != null) {
                    cardView.callOnClick();
                } else {
                    recyclerView.postDelayed(() -> clickCardById(id), 500L);
                }
            }
            // Stops at the first card with the id, whether or not that card was expandable.
            break;
        }
    }

    public void setSlideOffset(float slideOffset) {
        applySlideOffset(slideOffset, true);
    }

    public void applySlideOffset(float slideOffset, boolean animate) {
        this.lastKnownSlideOffset = slideOffset;

        // Only a fully open stack, with an offset of exactly 1, shows every item. Any other offset
        // confines the count again.
        if (slideOffset == 1f) {
            super.revealAllItems();
        } else {
            super.confineViewSize();
        }

        // The transform waits for the next animation frame, so it works on the children laid out
        // by then.
        recyclerView.postOnAnimation(() -> animateChildren(slideOffset, animate));
    }

    private void animateChildren(float slideOffset, boolean animate) {
        final float inverseSlideOffset = 1 - slideOffset;

        for (int i = 0; i < recyclerView.getLayoutManager().getChildCount(); i++) {
            if (recyclerView.getLayoutManager().getChildAt(i) == null) {
                continue;
            }

            final View childView = recyclerView.getLayoutManager().getChildAt(i);
            // Running animations are stopped first so they do not override the new transform.
            childView.clearAnimation();
            childView.animate().cancel();

            if (animate) {
                final int childIndex = i;
                // With animate set, each child's transform is posted to that child's own queue
                // instead of running inline.
                childView.postDelayed(() -> transformChild(slideOffset, inverseSlideOffset, childIndex, childView), 0);
            } else {
                transformChild(slideOffset, inverseSlideOffset, i, childView);
            }
        }
    }

    private void transformChild(float slideOffset, float inverseSlideOffset, int index, View childView) {
        // Children that are not yet measured are skipped, as is every child when the first child
        // is missing. Their layout listener reapplies the transform after the next layout.
        if (childView.getWidth() == 0 || childView.getHeight() == 0 || recyclerView.getLayoutManager().getChildAt(0) == null) {
            return;
        }

        final float topMargin = UiUtils.dpToPx(recyclerView.getContext(), 16);
        // scale grows with the child index and the slide offset, capped at 1
        float scaleX = (MIN_SCALE_VALUE) + (DELTA_SCALE_VALUE + slideOffset) * (index + 1);

        // Example: at offset 0, child 0 gets 0.9 + 0.03 × 1 = 0.93 and child 2 gets 0.99. At
        // offset 0.1, child 1 gets 0.9 + 0.13 × 2 = 1.16, which is capped to 1.
        if (scaleX > 1) {
            childView.setScaleX(1);
        } else {
            childView.setScaleX(scaleX);
        }

        // pull the child up towards the first child, scaled by the inverse slide offset
        final float cardVisiblePortion = recyclerView.getLayoutManager().getChildAt(0).getTop() - childView.getTop() + index * topMargin;
        // Example with a margin of 16 px: the first child's top is 0 and child 2's top is 300,
        // giving 0 − 300 + 32 = −268. At offset 0 the child sits 32 px below the first child; at
        // offset 1 the translation is 0.
        childView.setTranslationY(cardVisiblePortion * inverseSlideOffset);
    }

    private void handleItemChange(int position, ZetletView quickViewZetletView, RenderableCard card, List<ZetletAction> zetletActions) {
        // The selection changes only when the listener returns true. The toggle does not compare
        // positions: with position 2 selected, an event on position 5 clears the selection instead
        // of moving it.
        if (associatedItemChangeListener.onItemChange(position, quickViewZetletView, card, zetletActions)) {
            // toggle the selection
            if (selectedPos == RecyclerView.NO_POSITION) {
                selectedPos = position;
            } else {
                selectedPos = RecyclerView.NO_POSITION;
            }
        }
    }

    public void resetSelection() {
        selectedPos = RecyclerView.NO_POSITION;
    }

    public void cancelPendingUpdate(Runnable listenableFutureForPostLoad) {
        if (listenableFutureForPostLoad != null) {
            recyclerView.removeCallbacks(listenableFutureForPostLoad);
        }
    }

    public AssociatedItemCard getCardAt(int position) {
        // Bounds are checked against the full data size, not the confined count, and an
        // out-of-range position gives null.
        if (position < 0 || position > getDataSize() - 1) {
            return null;
        }

        return getRenderableCard(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is created by createCardViewHolder, so this cast holds.
        bindCardViewHolder((CardViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCardViewHolder(parent, viewType);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Binds only to ZetletView items. The placeholder views from createCardViewHolder are
         * logged and left empty.
         */
        public void bind(final RenderableCard card, final CardEventListener stackItemClickListener, final ZetletView.ActionHandler actionHandler) {
            if (card.getModel() == null) {
                return;
            }

            try {
                if (!(itemView instanceof ZetletView)) {
                    timber.log.Timber.e("Could not render zetlet, Faulty Template : " + card.getTemplateId());
                    return;
                }

                ZetletView fullViewZetletView = (ZetletView) itemView;
                JsonObject property = new JsonObject();
                // Injects the card's uniquing id under the key uniquingID so the template can read
                // it.
                property.addProperty("uniquingID", card.getUniquingId());
                fullViewZetletView.addDataToInject(property);
                // Template errors go to the reporter along with the card's template id.
                fullViewZetletView.setExceptionHandler(throwable -> templateErrorLogger.reportError(card.getTemplateId(), throwable));
                fullViewZetletView.loadData(card.getModel());
                fullViewZetletView.setElementActionListener((item, action) -> {
                    if (stackItemClickListener == null) {
                        return;
                    }

                    // The position is looked up when the event happens rather than captured at
                    // bind time, so it reflects any moves since binding.
                    stackItemClickListener.onCardEvent(recyclerView.getLayoutManager().getPosition(fullViewZetletView), fullViewZetletView);

                    if (card.isExpandable()) {
                        handleItemChange(recyclerView.getLayoutManager().getPosition(fullViewZetletView), fullViewZetletView, card, action);
                    }

                });
                // An action counts as handled only when an action handler exists and returns true.
                fullViewZetletView.setElementActionHandler(action -> actionHandler != null && actionHandler.handleActions(action));
            } catch (ZetletException e) {
                timber.log.Timber.w(e, "Could not render zetlet for templateID " + card.getTemplateId() + " and itemID " + card.getUniquingId());
            }
        }
    }

    public interface OnItemChangeListener {
        /**
         * @param position    adapter position of the card
         * @param views       zetlet view of the card
         * @param card        the card for which the event occurred
         * @param renderedZet actions of the event
         * @return whether the selection should be toggled
         */
        boolean onItemChange(final int position, final ZetletView views, final RenderableCard card, final List<ZetletAction> renderedZet);
    }
}
