/*
 * Feeds paged inbox entities into a RecyclerView, one card per entity. The paging list compares
 * items by ID and payload. getItemViewType gives each template ID its own view type, so
 * RecyclerView only hands a holder back to items of the same template, and onBindViewHolder lets
 * InboxItemViewHolder reuse or build the zetlet inside the card. Each bind installs an error
 * handler that reports template failures to analytics, and onViewDetachedFromWindow removes it
 * again when the card leaves the screen.
 */
package in.zeta.apollo.communication.inbox.ui.adapter;

import android.arch.paging.PagedListAdapter;
import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.communication.AppResourceIds;
import in.zeta.apollo.communication.inbox.utils.InboxPayloadUtils;
import in.zeta.apollo.communication.inbox.model.InboxLayoutParams;
import in.zeta.apollo.communication.inbox.persistance.InboxEntity;
import in.zeta.apollo.communication.inbox.ui.viewholder.InboxItemViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for inflating the entities in Inbox
 */
public class InboxAdapter extends PagedListAdapter<InboxEntity, InboxItemViewHolder> {

  /**
   * Shared by every adapter instance. Two entities are the same item when their IDs match, and
   * they need no rebind when their payloads are equal, so a payload change on an existing ID
   * causes an in-place rebind rather than a remove and an insert.
   */
  private static DiffUtil.ItemCallback<InboxEntity> itemCallback =
      new DiffUtil.ItemCallback<InboxEntity>() {
        @Override public boolean areItemsTheSame(InboxEntity oldItem, InboxEntity newItem) {
          return oldItem.getId().equals(newItem.getId());
        }

        @Override public boolean areContentsTheSame(InboxEntity oldItem, InboxEntity newItem) {
          return oldItem.getPayload().equals(newItem.getPayload());
        }
      };

  private final InboxLayoutParams inboxConfig;
  private final Map<String, Integer> templateToViewTypeMap;
  private final Context context;
  private final TemplateService templateService;
  private final ZetletService zetletService;
  private final AnalyticsTracker zetaAnalyticsManager;

  /**
   * Constructor for the InboxAdapter
   */
  public InboxAdapter(Context context, TemplateService templateService,
      ZetletService zetletService, AnalyticsTracker zetaAnalyticsManager,
      InboxLayoutParams inboxConfig) {
    super(itemCallback);
    this.templateToViewTypeMap = new HashMap<>();
    this.context = context;
    this.templateService = templateService;
    this.zetletService = zetletService;
    this.zetaAnalyticsManager = zetaAnalyticsManager;
    this.inboxConfig = inboxConfig;
  }

  /**
   * The viewType is not read here: every holder gets the same card layout, and the zetlet is added
   * later in bind. View types only keep holders of different templates from being swapped.
   */
  @Override public InboxItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // a new View is inflated for every new card
    View v = LayoutInflater.from(context)
        .inflate(AppResourceIds.LayoutIds.inbox_item_layout, parent, false);
    return new InboxItemViewHolder(v, templateService, zetletService, inboxConfig);
  }

  @Override public void onBindViewHolder(InboxItemViewHolder holder, int position) {
    // May be null for a position whose page is not loaded; bind returns early on a null item.
    final InboxEntity inboxEntity = getEntity(position);

    // Exception handling for inbox: holder.bind sets the handler on the zetlet, one it creates
    // too, before loading the data. The lambda captures this position's entity, which may be null.
    holder.bind(context, inboxEntity,
        (e -> {
          // The captured entity is null when the position had no loaded item, so there is no
          // template ID to report.
          if (inboxEntity != null) {
            InboxPayloadUtils.trackTemplatingError(zetaAnalyticsManager,
                inboxEntity.getTemplateId(), e);
          }
        }));
  }

  @Override public void onViewAttachedToWindow(InboxItemViewHolder holder) {
    super.onViewAttachedToWindow(holder);
  }

  /**
   * Clears the handler set in onBindViewHolder, so a zetlet off screen stops reporting errors for
   * the entity it was bound to. The cast only runs when the card's first child is a ZetletView.
   */
  @Override public void onViewDetachedFromWindow(InboxItemViewHolder holder) {
    // Exception handling for inbox
    ViewGroup rootView = holder.itemView.findViewById(AppResourceIds.ViewIds.root_view);
    if (rootView.getChildCount() > 0 && rootView.getChildAt(0) instanceof ZetletView) {
      ((ZetletView) rootView.getChildAt(0)).clearExceptionHandler();
    }
    super.onViewDetachedFromWindow(holder);
  }

  /**
   * Assigns view types densely in first-seen order: templates "a", "b", "a" get types 0, 1, 0. The
   * map only grows for the adapter's lifetime.
   */
  private void registerTemplate(String templateID) {
    if (!templateToViewTypeMap.containsKey(templateID)) {
      templateToViewTypeMap.put(templateID, templateToViewTypeMap.size());
    }
  }

  @Override public int getItemViewType(int position) {
    InboxEntity entity = getEntity(position);
    // Positions with no entity share the type registered under the null key, which HashMap
    // permits.
    String templateId = entity != null ? entity.getTemplateId() : null;
    registerTemplate(templateId);
    return templateToViewTypeMap.get(templateId);
  }

  /**
   * Returns the entity at a specified position
   */
  public InboxEntity getEntity(int position) {
    return super.getItem(position);
  }

  /**
   * Finds the position of entity whose ID matches the specified id
   */
  public int findPosition(String entityID) {
    // Linear scan over getItemCount positions; positions with no loaded entity are skipped by the
    // null check.
    for (int i = 0; i < getItemCount(); i++) {
      InboxEntity inboxEntity = getEntity(i);
      if (inboxEntity != null && inboxEntity.getId().equals(entityID)) {
        return i;
      }
    }
    return 0;
  }
}
