package in.zeta.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.zeta.android.R;
import in.zeta.android.ad.merchant.AdapterItem;
import in.zeta.android.commons.util.money.Payee;
import in.zeta.android.ui.widgets.sendmoney.SearchItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the search results.<br/>
 * Shows each {@link AdapterItem} either as a search item or as a header.
 */
public class SearchResultAdapter extends ArrayAdapter<AdapterItem> {

  public SearchResultAdapter(Context context, List<AdapterItem> items) {
    // Resource id 0 is passed because getView builds or inflates every row itself.
    super(context, 0, items);
  }

  @Override
  public int getViewTypeCount() {
    // One view type per item type.
    return AdapterItem.ItemType.values().length;
  }

  @Override
  public int getItemViewType(int position) {
    // The ordinal doubles as the view type, so it stays in the range 0 to getViewTypeCount() - 1.
    return getItem(position).getType().ordinal();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    AdapterItem item = getItem(position);
    View row = convertView;
    // A recycled convertView always has this item's view type, so the casts below match the row
    // kind. Search items carry a Payee and headers carry a String.
    if (item.getType() == AdapterItem.ItemType.SEARCH_ITEM) {
      if (row == null) {
        row = new SearchItemView(getContext());
      }
      ((SearchItemView) row).bindItem((Payee) item.getObject());
    } else {
      if (row == null) {
        row = LayoutInflater.from(getContext()).inflate(R.layout.header_item_v3, parent, false);
      }
      ((TextView) row).setText((String) item.getObject());
    }
    return row;
  }

  // Adding the new items from the list to the adapter as search items.
  public void addSearchItems(List<Payee> payeeList) {
    // New items go after the existing ones. A single addAll call notifies the list once for the
    // whole batch.
    List<AdapterItem> itemList = new ArrayList<>();
    for (Payee payee : payeeList) {
      itemList.add(new AdapterItem(payee, AdapterItem.ItemType.SEARCH_ITEM));
    }
    addAll(itemList);
  }
}
