/*
 * Shows a list of ShopHook items in a RecyclerView, one ShopHookTile per row, built in code rather
 * than inflated. Binding hands the item at the row's position to the tile. The list is held by
 * reference, so the count follows the caller's list, but the adapter is not notified of changes to
 * it.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import in.apollo.android.zapps.shophook.ShopHook;
import in.zeta.android.ui.widgets.ShopHookTile;

import java.util.List;

class ShopHooksAdapter extends RecyclerView.Adapter<ShopHooksAdapter.ShopHookViewHolder> {

  private final Context context;
  private final List<ShopHook> shopHooksList;

  ShopHooksAdapter(Context context, List<ShopHook> shopHooks) {
    this.shopHooksList = shopHooks;
    this.context = context;
  }

  @Override
  public ShopHookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // A single view type is used, so any tile can be recycled for any row.
    ShopHookTile shopHookTile = new ShopHookTile(context);
    return new ShopHookViewHolder(shopHookTile);
  }

  @Override
  public void onBindViewHolder(ShopHookViewHolder holder, int position) {
    // Tiles are reused across rows, so bind has to overwrite whatever the previous item set.
    holder.tile.bind(shopHooksList.get(position));
  }

  @Override
  public int getItemCount() {

    return shopHooksList.size();
  }

  static class ShopHookViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept as its own field so binding needs no cast of itemView.
     */
    ShopHookTile tile;

    ShopHookViewHolder(ShopHookTile shopHookTile) {
      super(shopHookTile);
      this.tile = shopHookTile;
    }
  }
}
