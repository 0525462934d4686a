/*
 * Holds one inbox card and fills its root container with a zetlet rendered from the entity's
 * template. The constructor sets the zetlet's horizontal margins from the inbox layout
 * configuration. On the first bind, bind builds a zetlet from the cached template; on later binds
 * it reuses the one already in the container. It then installs the error handler and pushes the
 * entity's template data into the zetlet.
 */
package in.zeta.apollo.communication.inbox.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.apollo.android.zetlet.ExceptionHandler;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TemplateData;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.apollo.communication.AppResourceIds;
import in.zeta.apollo.communication.inbox.model.InboxLayoutParams;
import in.zeta.apollo.communication.inbox.persistance.InboxEntity;

/**
 * View holder for an item in the inbox RecyclerView.
 */
public class InboxItemViewHolder extends RecyclerView.ViewHolder {

  /**
   * Static, so one instance serves every holder; each constructor writes its margins into it
   * before any zetlet is added with it.
   */
  private static final FrameLayout.LayoutParams layoutParams =
      new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.WRAP_CONTENT
      );

  private final TemplateService templateService;
  private final ZetletService zetletService;
  private ViewGroup rootView;

  public InboxItemViewHolder(View view, TemplateService templateService,
      ZetletService zetletService, InboxLayoutParams inboxLayoutParams) {
    super(view);
    this.templateService = templateService;
    rootView = itemView.findViewById(AppResourceIds.ViewIds.root_view);
    this.zetletService = zetletService;
    int leftMargin = inboxLayoutParams.getMarginLeft();
    int rightMargin = inboxLayoutParams.getMarginRight();

    // Margins are configured in dp and converted to pixels for the device's density; the top and
    // bottom margins stay 0.
    int left = (int) DimensionUtils.dipToPixels(view.getResources(), leftMargin);
    int right = (int) DimensionUtils.dipToPixels(view.getResources(), rightMargin);

    layoutParams.setMargins(left, 0, right, 0);
  }

  /**
   * Renders the item's zetlet, creating it first if the root view is still empty.
   */
  public void bind(Context context, InboxEntity item, ExceptionHandler exceptionHandler) {
    if (item == null || item.getTemplateData() == null) {
      return;
    }

    ZetletView zetletView;
    // An empty container means this holder is being bound for the first time. Later binds reuse
    // the child, which the adapter's per-template view types keep to the same template.
    if (rootView.getChildCount() == 0) {
      TemplateData templateData = templateService.getCachedTemplate(item.getTemplateId());
      if (templateData == null) {
        timber.log.Timber.e("Could not render zetlet for template ID: " + item.getTemplateId());
        return;
      }
      zetletView = zetletService.createZetletView(context, templateData.getTemplate());
      if (zetletView != null) {
        rootView.addView(zetletView, layoutParams);
      }
    } else {
      zetletView = (ZetletView) rootView.getChildAt(0);
    }
    if (zetletView == null) {
      timber.log.Timber.e("Could not render zetlet");
      return;
    }

    // Set before updateData so that errors raised while the data loads reach the handler.
    zetletView.setExceptionHandler(exceptionHandler);
    zetletService.updateData(zetletView, item.getTemplateData());
    zetletView.setBackgroundResource(AppResourceIds.DrawableIds.rounded_border_card);
  }
}
