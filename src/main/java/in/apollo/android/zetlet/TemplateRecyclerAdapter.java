/*
 * Shows each JSON object of a JsonArray as a template-driven view inside a plain LinearLayout row.
 * Every holder is created empty, whatever the view type. Binding clears the row, looks up the
 * template named by the item's templateID through templateService, and has zetletService build a
 * ZetletView for it with the given fragment. It then passes the view the item's templateData and
 * adds it to the row. Items without a templateID, or whose template is not found, are left as an
 * empty row.
 */
package in.apollo.android.zetlet;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import logging.core.Logger;

public class TemplateRecyclerAdapter extends RecyclerView.Adapter {
    RecyclerView recyclerView;
    private JsonArray items;
    private final TemplateService templateService;
    private final ZetletService zetletService;
    private final Fragment fragment;
    private final boolean attachToFragment;

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public TemplateRecyclerAdapter(RecyclerView recyclerView, JsonArray items, TemplateService templateService, ZetletService zetletService,
                                   Fragment fragment, boolean attachToFragment) {
        this.recyclerView = recyclerView;
        this.items = items;
        this.templateService = templateService;
        this.zetletService = zetletService;
        this.fragment = fragment;
        this.attachToFragment = attachToFragment;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        ViewGroup itemView;

        ItemViewHolder(ViewGroup itemView) {
            super(itemView);

            this.itemView = itemView;
        }
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The wrapper holds no content until it is bound; the parent is used only for its context.
        return new ItemViewHolder(new LinearLayout(parent.getContext()));
    }

    public void bindItemViewHolder(ItemViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        // Clearing first keeps a recycled row from showing the previous item's view when this item
        // yields no view of its own.
        holder.itemView.removeAllViews();
        // Each element must be a JSON object; any other element makes this cast throw.
        final JsonObject object = ((JsonObject) items.get(position)).getAsJsonObject();
        if (object.has("templateID")) {
            String templateID = object.get("templateID").getAsString();
            // Stays null when templateData is missing or not an object, and in that case is passed
            // to updateData as null.
            JsonObject templateData = null;
            if (object.has("templateData") && object.get("templateData").isJsonObject()) {
                templateData = object.get("templateData").getAsJsonObject();
            }
            TemplateData templateWrapper = templateService.findTemplate(templateID);
            if (templateWrapper == null) {
                Logger.e("Null template wrapper received in recycler adapter");
                return;
            }
            // A new view is built on every bind rather than reused; a null result leaves the row
            // empty.
            ZetletView view = zetletService.createZetletView(context, templateWrapper.getTemplate(), fragment, attachToFragment);
            if (view != null) {
                zetletService.updateData(view, templateData);
                holder.itemView.removeAllViews();
                holder.itemView.addView(view);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null array counts as having no items.
        return items == null ? 0 : items.size();
    }
}
