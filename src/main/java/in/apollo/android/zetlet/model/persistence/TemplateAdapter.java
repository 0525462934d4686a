/*
 * Paged RecyclerView adapter that shows each TemplateItem as a zetlet view. Every row inflates the
 * same item layout with the shared layout params. Each view holder gets the injected template and
 * zetlet services plus the fragment and the attach flag, and binding hands the item to the holder.
 * A view type is assigned to each template id the first time it appears, so RecyclerView only
 * recycles a row into another row of the same template. The DiffUtil callback treats items with
 * the same item id as the same item and compares their template data to decide whether the
 * contents changed.
 */
package in.apollo.android.zetlet.model.persistence;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.AppResources;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.TemplateService;
import in.zeta.android.commons.di.DependencyHolder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Paged adapter that renders template items as zetlets.
 */

public class TemplateAdapter extends android.arch.paging.PagedListAdapter<TemplateItem, TemplateViewHolder> {

    /**
     * The Dagger component fills these in the constructor; they are null before that call returns.
     */
    @Inject
    TemplateService templateService;
    @Inject
    ZetletService zetletService;

    /**
     * Maps each template id to a view type, numbered from 1 in order of first appearance. A null
     * id also gets a number, since HashMap allows a null key.
     */
    private final Map<String, Integer> templateToViewTypeMap = new HashMap<>();
    private final Context context;
    private final LinearLayout.LayoutParams layoutParams;
    private final Fragment fragment;
    private final boolean attachToFragment;

    public TemplateAdapter(Context context,
                           LinearLayout.LayoutParams layoutParams,
                           Fragment fragment,
                           boolean attachToFragment) {
        // The DiffUtil callback is static, so it can be passed here before any instance field is
        // set.
        super(itemCallback);
        this.context = context;
        this.layoutParams = layoutParams;
        ((ZetletComponentProvider) DependencyHolder
                .getDependencyComponent()).getZetletComponent().inject(this);
        // The services injected just above must be set before onCreateViewHolder runs, because
        // every holder receives them.
        this.fragment = fragment;
        this.attachToFragment = attachToFragment;
    }

    /**
     * The layout is inflated the same way for every viewType. Passing the parent with attach set
     * to false lets the view inflate against the parent without adding it yet. Its layout params
     * are then replaced by the shared ones.
     */
    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent , int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(AppResources.LayoutResources.zetlet_item_layout, parent, false);
        view.setLayoutParams(layoutParams);
        return new TemplateViewHolder(view, templateService, zetletService, fragment,
                attachToFragment);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder , int position) {
        // The item may be null; holder.bind returns early in that case and leaves the row as it
        // was.
        holder.bind(context, getItemAt(position));
    }

    /**
     * For example, ids "a", "b", "a" seen in that order get the types 1, 2, 1.
     */
    private void registerViewType(String tempId) {
        if (!templateToViewTypeMap.containsKey(tempId)) {
            templateToViewTypeMap.put(tempId, templateToViewTypeMap.size() + 1);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    protected TemplateItem getItemAt(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gives a null id, which is registered and numbered like any other id.
        final String tempId =
                getItemAt(position) == null ? null : getItemAt(position).getTemplateId();
        registerViewType(tempId);
        // Unboxing here cannot fail, because registerViewType has just ensured the key is present.
        return templateToViewTypeMap.get(tempId);
    }

    private static android.support.v7.util.DiffUtil.ItemCallback<TemplateItem> itemCallback =
            new android.support.v7.util.DiffUtil.ItemCallback<TemplateItem>() {
        @Override
        public boolean areItemsTheSame(TemplateItem oldItem, TemplateItem newItem) {
            // Items with a null item id are never considered the same, not even as each other.
            return oldItem.getItemId() != null && oldItem.getItemId().equals(newItem.getItemId());
        }

        @Override
        public boolean areContentsTheSame(
                TemplateItem oldItem,
                TemplateItem newItem) {
            // Null template data never compares equal, so such items are always treated as changed
            // and rebound.
            return oldItem.getDataTemplate() != null && oldItem.getDataTemplate()
                    .equals(newItem.getDataTemplate());
        }
    };

}
