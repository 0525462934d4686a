/*
 * Pages wallet instruments, showing each one as a PaymentInstrumentZetletView. The constructor and
 * notifyDataSetChanged rebuild a filtered list from the source list, dropping instruments with an
 * MBP product code or one of the prod contract ids whose instrument details hold no entries, and
 * every paging call indexes that filtered list. Views created for pages are kept in a map keyed by
 * uniquing id so refreshViews, pauseViews and resumeViews can reach them. notifyDataSetChanged
 * detaches their listeners and empties the map before the pager rebuilds. Toggle events from the
 * views are forwarded to an optional action listener.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import in.zeta.android.ui.model.WalletInstrument;
import in.zeta.android.ui.widgets.instruments.PaymentInstrumentZetletView;
import in.zeta.android.ui.widgets.instruments.ToggleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentInstrumentsAdapter extends PagerAdapter implements ToggleListener {

  public static final String PAYMENT_INSTRUMENT_VIEW_TAG = "paymentInstrument";

  private Context context;
  private List<WalletInstrument> paymentInstruments;
  /**
   * Filtered view of paymentInstruments. Positions, counts and titles all come from this list, not
   * from the source list.
   */
  private List<WalletInstrument> paymentInstrumentsMuted;
  /**
   * Keyed by uniquing id, so of several instruments with the same uniquing id only the last created
   * view is kept.
   */
  private Map<String, PaymentInstrumentZetletView> paymentInstrumentZetletViewMap = new HashMap<>();
  /**
   * Optional; while null, toggle events from the views are dropped.
   */
  private PaymentInstrumentViewActionListener paymentInstrumentViewActionListener;

  public static final String MBP_ACC = "MBPACC";
  public static final String MBP_LIC = "MBPLIC";
  public static final String PROD_MEAL_CONTRACT_ID = "23819MEAL03";
  public static final String PROD_CONTRACT_ID = "23819";
  public static final String LicUrl = "https://assets.example/common/user-plugins/common/images/Benefits_wRupay.png";


  public PaymentInstrumentsAdapter(Context context, List<WalletInstrument> paymentInstruments) {
    this.context = context;
    this.paymentInstruments = paymentInstruments;
    // Must run before any paging call, since the filtered list is null until it does.
    filterMutedInstruments();
  }

  public List<WalletInstrument> getInstruments() {
    return getPaymentInstrumentsMuted();
  }

  public List<WalletInstrument> getPaymentInstrumentsMuted() {
    return paymentInstrumentsMuted;
  }

  // Leaves out MBP products and the prod contracts when they have no entries.
  private void filterMutedInstruments() {
    try {
      // A new list is built on every call, so a list returned earlier by
      // getPaymentInstrumentsMuted keeps the old contents.
      paymentInstrumentsMuted = new ArrayList<>();
      for (WalletInstrument walletInstrument : paymentInstruments) {
        // The empty default lets the contract comparisons below run when the product or its
        // contract id is missing.
        String contractId = "";
        if (walletInstrument.getProduct() != null && walletInstrument.getProduct().getContractId() != null) {
          contractId = walletInstrument.getProduct().getContractId();
        }

        // Comparisons ignore case: product code "mbpacc" with zero entries is skipped, the same
        // product with one entry is kept, and an instrument whose details are null is kept.
        if (walletInstrument.getProduct() != null && walletInstrument.getProduct().getProductCode() != null && (walletInstrument.getProduct().getProductCode().equalsIgnoreCase(MBP_ACC) ||
            walletInstrument.getProduct().getProductCode().equalsIgnoreCase(MBP_LIC) || contractId.equalsIgnoreCase(PROD_MEAL_CONTRACT_ID) || contractId.equalsIgnoreCase(PROD_CONTRACT_ID)) &&
            walletInstrument.getInstrumentDetails() != null && walletInstrument.getInstrumentDetails().getEntries().size() == 0) {
          continue;
        }
        paymentInstrumentsMuted.add(walletInstrument);

      }

    } catch (Exception e) {
      // A failure partway through leaves the list with only the instruments added before it.
      Log.e("Exception", e.toString());
    }

  }

  @Override
  public Object instantiateItem(ViewGroup collection, int position) {
    WalletInstrument paymentInstrument = paymentInstrumentsMuted.get(position);
    View paymentInstrumentView = createPaymentInstrumentView(paymentInstrument);
    // When the tile could not be instantiated, nothing is added to the container or to the map.
    if (paymentInstrumentView == null) {
      return null;
    }
    // The tag includes the position, for example "paymentInstrument2" for position 2, so a page's
    // view can be found by tag.
    paymentInstrumentView.setTag(PAYMENT_INSTRUMENT_VIEW_TAG+position);
    collection.addView(paymentInstrumentView);
    // The cast holds because createPaymentInstrumentView returns only this type or null.
    paymentInstrumentZetletViewMap.put(paymentInstrument.getUniquingId(), (PaymentInstrumentZetletView) paymentInstrumentView);
    return paymentInstrumentView;
  }

  private View createPaymentInstrumentView(WalletInstrument paymentInstrument) {
    PaymentInstrumentZetletView paymentInstrumentView = new PaymentInstrumentZetletView(context);
    if (!paymentInstrumentView.isSuccessfullyInstantiated()) {
      return null;
    }
    // Registers the adapter so the tile's toggles reach onToggle.
    paymentInstrumentView.setPaymentInstrumentStateChangeListener(this);
    paymentInstrumentView.setPaymentInstrumentWrapper(paymentInstrument);
    return paymentInstrumentView;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return paymentInstrumentsMuted.get(position).getUniquingId();
  }

  @Override
  public int getCount() {
    return paymentInstrumentsMuted.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public void destroyItem(ViewGroup collection, int position, Object view) {
    collection.removeView((View) view);
  }

  @Override
  public void onToggle(boolean value) {
    if (paymentInstrumentViewActionListener != null) {
      paymentInstrumentViewActionListener.onViewActionChanged(value);
    }
  }

  public void setPaymentInstrumentViewActionListener(PaymentInstrumentViewActionListener paymentInstrumentViewActionListener) {
    this.paymentInstrumentViewActionListener = paymentInstrumentViewActionListener;
  }

  @Override
  public int getItemPosition(Object object) {
    int index = paymentInstrumentsMuted.indexOf(object);
    if (index == -1) {
      // POSITION_NONE tells the pager to destroy and re-create that page when the data set
      // changes.
      return POSITION_NONE;
    } else {
      return index;
    }
  }

  /**
   * Matches on uniquing id, not identity. The first match wins, and -1 means none.
   */
  public int indexOfInstrument(WalletInstrument paymentInstrument) {
    for (int i=0; i<paymentInstrumentsMuted.size(); i++) {
      if (paymentInstrumentsMuted.get(i).getUniquingId().equals(paymentInstrument.getUniquingId())) {
        return i;
      }
    }
    return -1;
  }

  /** Re-renders the tiles created since the last notifyDataSetChanged (after a theme change). */
  public void refreshViews() {
    // Only tiles in the map are reached, so pages created before the last notifyDataSetChanged are
    // skipped.
    for (PaymentInstrumentZetletView paymentInstrumentZetletView: paymentInstrumentZetletViewMap.values()) {
      paymentInstrumentZetletView.refresh();
    }
  }

  public void pauseViews() {
    for (PaymentInstrumentZetletView paymentInstrumentZetletView: paymentInstrumentZetletViewMap.values()) {
      // Calls expand on each tracked tile.
      paymentInstrumentZetletView.expand();
    }
  }

  public void resumeViews() {
    for (PaymentInstrumentZetletView paymentInstrumentZetletView: paymentInstrumentZetletViewMap.values()) {
      // Calls collapse on each tracked tile.
      paymentInstrumentZetletView.collapse();
    }
  }

  @Override
  public void notifyDataSetChanged() {
    // Refilters before calling super so the pager sees the new count. Listeners are removed so
    // discarded tiles stop forwarding toggles, and the map is cleared so the refresh, pause and
    // resume calls only reach tiles created afterwards.
    filterMutedInstruments();
    for (PaymentInstrumentZetletView paymentInstrumentZetletView: paymentInstrumentZetletViewMap.values()) {
      paymentInstrumentZetletView.removeStateChangeListener();
    }
    paymentInstrumentZetletViewMap.clear();
    super.notifyDataSetChanged();
  }

  public interface PaymentInstrumentViewActionListener {
    void onViewActionChanged(boolean value);
  }
}
