/*
 * Lists offers in a ListView adapter where each distinct template id gets its own view type, so a
 * recycled row is only reused for an offer of the same template. Rows are inflated once and then
 * bound through the OfferViewHolder kept in their tag. Up to 1000 template ids are registered;
 * offers whose template arrives after that cap are left out.
 */
package in.zeta.android.offers.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.google.common.collect.Lists;

import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.R;
import in.zeta.android.offers.ui.holder.OfferViewHolder;
import in.zeta.android.offers.persistence.OfferEntity;
import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateAdapter extends ArrayAdapter {
    /**
     * Also returned as the view type count, so view types range from 0 to 999.
     */
    private static final int MAX_NUMBER_OF_DISTINCT_TEMPLATES = 1000;
    /**
     * Maps each template id to a view type in the order ids are first seen; for example, templates
     * A, B, A get 0, 1, 0. Entries are never removed.
     */
    private final Map<String, Integer> templateToViewTypeMap = new HashMap<>();

    private final TemplateService templateService;
    private final ZetletService zetletService;

    @Override
    public void add(Object offerEntity) {
        // Sends the inherited add through the template filter; an argument that is not an
        // OfferEntity throws ClassCastException.
        addOffer((OfferEntity) offerEntity);
    }

    public TemplateAdapter(
            Context context,
            TemplateService templateService,
            ZetletService zetletService) {
        super(context, R.layout.social_item_layout, new ArrayList<>());
        this.templateService = templateService;
        this.zetletService = zetletService;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is built only when no recycled view exists. Because recycling is per view
        // type, a recycled row already holds a view for this template.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.social_item_layout, parent, false);

            OfferViewHolder viewHolder = new OfferViewHolder(
                    convertView,
                    templateService,
                    zetletService
            );

            convertView.setTag(viewHolder);
        }

        // The holder was stored in the tag when the row was inflated.
        ContextConsumer<OfferEntity> offerViewHolder = (ContextConsumer<OfferEntity>) convertView.getTag();
        offerViewHolder.accept(getContext(), (OfferEntity) getItem(position));

        return convertView;
    }

    public void addOffer(OfferEntity offerEntity) {
        // Once 1000 ids are registered, a new template is not registered, so the containsKey check
        // below drops the offer.
        if (templateToViewTypeMap.size() < MAX_NUMBER_OF_DISTINCT_TEMPLATES) {
            registerTemplate(offerEntity);
        }

        if (templateToViewTypeMap.containsKey(offerEntity.getTemplateId())) {
            super.add(offerEntity);
        }
    }

    private void registerTemplate(OfferEntity offerEntity) {
        if (!templateToViewTypeMap.containsKey(offerEntity.getTemplateId())) {
            // The next view type is the current map size, which keeps the ids dense from 0.
            templateToViewTypeMap.put(offerEntity.getTemplateId(), templateToViewTypeMap.size());
        }
    }

    @Override
    public void addAll(Collection collection) {
        for (OfferEntity offerEntity : (Collection<OfferEntity>) collection) {
            // Registration stops at the first entity reached after the cap. Later entities are
            // still added if their template is already known.
            if (templateToViewTypeMap.size() < MAX_NUMBER_OF_DISTINCT_TEMPLATES) {
                registerTemplate(offerEntity);
            } else {
                break;
            }
        }

        List<OfferEntity> eligibleItems = Lists.newArrayList();
        for (OfferEntity offerEntity : (Collection<OfferEntity>) collection) {
            if (templateToViewTypeMap.containsKey(offerEntity.getTemplateId())) {
                eligibleItems.add(offerEntity);
            }
        }

        // A single addAll call on the filtered list, rather than one add per item.
        super.addAll(eligibleItems);
    }

    @Override
    public int getViewTypeCount() {
        return MAX_NUMBER_OF_DISTINCT_TEMPLATES;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item was registered before it was inserted, so the lookup is non-null and unboxing
        // succeeds.
        return templateToViewTypeMap.get(((OfferEntity) getItem(position)).getTemplateId());
    }
}
