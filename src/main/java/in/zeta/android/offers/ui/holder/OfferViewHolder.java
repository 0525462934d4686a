/*
 * Renders one offer into a row's root view using a templated view. On the first bind it looks up
 * the cached template and creates the view. Later binds reuse the first child and only push new
 * template data and the card background.
 */
package in.zeta.android.offers.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.TemplateData;
import in.zeta.android.R;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.offers.persistence.OfferEntity;
import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;

public class OfferViewHolder implements ContextConsumer<OfferEntity> {
    /**
     * Static and shared by all holders; each constructor sets its margins again.
     */
    private static final FrameLayout.LayoutParams layoutParams;
    static {
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
    }
    private final TemplateService templateService;
    private final ZetletService zetletService;

    private ViewGroup rootView;

    public OfferViewHolder(View view, TemplateService templateService, ZetletService zetletService) {
        this.templateService = templateService;
        this.zetletService = zetletService;
        findRootView(view);

        // Sets left and right margins from 16 converted by DimensionUtils.dipToPixels, with no top
        // or bottom margin.
        int margin = (int)DimensionUtils.dipToPixels(view.getResources(),16);
        layoutParams.setMargins(margin, 0, margin, 0);
    }

    private void findRootView(View view) {
        rootView = (ViewGroup) view.findViewById(R.id.root_view);
    }

    @Override
    public void accept(Context context, OfferEntity offerEntity) {
        // Returns without clearing anything, so a recycled row keeps showing what it last
        // displayed.
        if (offerEntity == null || offerEntity.getTemplateData() == null) {
            return;
        }
        ZetletView zetletView;
        // Creation happens only while the root view is empty. This relies on the adapter handing a
        // row only offers of the template it was first built for.
        if (rootView.getChildCount() == 0) {
            TemplateData templateData = templateService.getCachedTemplate(offerEntity.getTemplateId());
            // A template that is not cached adds no child, so the next bind of this row tries
            // creation again.
            if (templateData == null) {
                timber.log.Timber.e("Could not offer due to null template wrapper for template ID: " + offerEntity.getTemplateId());
                return;
            }
            zetletView = zetletService.createZetletView(context, templateData.getTemplate());
            if(zetletView != null) {
                // A null view is not added, so later binds also retry creation.
                rootView.addView(zetletView, layoutParams);
            }
        } else {
            zetletView = (ZetletView) rootView.getChildAt(0);
        }
        if (zetletView == null) {
            timber.log.Timber.e("Could not render zetlet");
        } else {
            // Data comes from getTemplateData, which reparses the payload on each bind.
            zetletService.updateData(zetletView, offerEntity.getTemplateData());
            zetletView.setBackgroundResource(R.drawable.rounded_border_card);
        }
    }
}
