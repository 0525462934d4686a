/*
 * Holds one list row and renders a TemplateItem into it as a zetlet view. bind looks the template
 * up in the template service's cache and creates the zetlet view once per holder inside the row's
 * root view. On later binds it reuses that first child and only pushes the new data into it.
 */
package in.apollo.android.zetlet.model.persistence;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;

import in.apollo.android.zetlet.AppResources;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;

/**
 * View Holder for each Template type
 */

public class TemplateViewHolder extends RecyclerView.ViewHolder {

  private final TemplateService templateService;
  private final ZetletService zetletService;
  /**
   * The row layout must contain the root_view id; otherwise this is null and bind fails on it.
   */
  private ViewGroup rootView;
  private final Fragment fragment;
  private final boolean attachToFragment;

  public TemplateViewHolder(View itemView, TemplateService templateService,
      ZetletService zetletService, Fragment fragment, boolean attachToFragment) {
    super(itemView);
    this.templateService = templateService;
    this.zetletService = zetletService;
    this.rootView = (ViewGroup) itemView.findViewById(AppResources.IdResources.root_view);
    this.fragment = fragment;
    this.attachToFragment = attachToFragment;
  }

  public void bind(Context context, TemplateItem item) {
    // Nothing is rendered for a null item, so the row keeps what it showed before.
    if (item == null) {
      return;
    }
    String tempId = item.getTemplateId();
    JsonObject dataId = item.getDataTemplate();

    TemplateData templateData = templateService.getCachedTemplate(tempId);
    // When the data is missing or the template is not in the cache, rendering is skipped silently
    // and the earlier content remains.
    if (dataId != null && templateData != null) {
      ZetletView zetletView = null;
      // Reuse depends on the adapter giving each template id its own view type, so an existing
      // child was built from the same template.
      if (rootView.getChildCount() == 0) {
        zetletView = zetletService
            .createZetletView(context, templateData.getTemplate(), fragment,
                attachToFragment);
        if (zetletView != null) {
          rootView.addView(zetletView);
        }
      } else {
        // This cast assumes the root view only ever holds the ZetletView added above.
        zetletView = (ZetletView) rootView.getChildAt(0);
      }
      // This is reached only when creation returned null. Nothing was added, so the next bind
      // tries to create the view again.
      if (zetletView == null) {
        timber.log.Timber.e("Could not render zetlet");
        return;
      }
      zetletService.updateData(zetletView, dataId);
    }
  }
}
