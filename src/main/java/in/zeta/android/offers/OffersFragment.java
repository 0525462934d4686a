/*
 * Shows a list of offers with a horizontal strip of featured offers above it, filtered by a
 * location cell picked from a spinner in the list header. onCreateView inflates the layout and
 * injects dependencies, onViewCreated wires the header, adapter and spinner, and onStart loads
 * offers and subscribes to new-item notifications, which onStop removes again. Each refresh reads
 * the current cell id from the offers manager, then starts two background fetches whose callbacks
 * rebuild the featured strip and the list adapter. Picking a spinner entry changes the cell on the
 * background pool and then refreshes.
 */
package in.zeta.android.offers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.ui.base.PlaceholderFragment;
import in.apollo.android.zetlet.TemplateData;
import in.apollo.android.zetlet.TemplateService;
import in.apollo.android.zetlet.ZetletService;
import in.apollo.android.zetlet.ZetletView;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DimensionUtils;
import in.zeta.android.commons.util.ExecutorProvider;
import in.zeta.android.commons.util.FragmentTransactions;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.offers.persistence.OfferEntity;
import in.zeta.android.offers.ui.adapter.TemplateAdapter;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.communication.inbox.ui.DrawerController;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

@Deprecated // Do not use this.
public class OffersFragment extends PlaceholderFragment
        implements AdapterView.OnItemSelectedListener {

  public static final String DEEPLINKING_AUTHORITY = "offers";
  public static final String ANALYTICS_PARAM_EXPIRY = "container.expiry";
  @Inject OffersManager offerService;
  @Inject TemplateService templateService;
  @Inject GatekeeperManager gatekeeperService;
  @Inject @Named("bgpool") ThreadPoolService threadPoolService;
  @Inject WalletManager walletService;
  @Inject IfiConfigManager ifiService;
  @Inject ZetletService zetletService;
  @Inject @Named("offersCellId") String offersCellId;
  @Inject BindingViewModel bindingViewModel;
  private static final String SCREEN_NAME = "OFFER";
  private static final String VIEW_NAME = "OFFER";
  private TemplateAdapter mAdapter;
  private ZetletView rootView;
  private View container;
  private ListView listView;
  private LinearLayout emptyState;
  private View headerView;
  private AppCompatSpinner spinner;
  private LinearLayout featuredOffersLayout;
  private HorizontalScrollView offersLayoutWrapper;
  private TextView bodyTitleView;
  private ImageView hamburgerIcon;
  private ArrayAdapter<String> locationAdapter;
  private String cellId;

  /**
   * Any new offer item triggers a full refresh on the ExecutorProvider executor rather than
   * inserting just that item; onStart registers it and onStop removes it, so it only fires while
   * the fragment is started.
   */
  private final OffersManager.OnNewItemListener offersListener = new OffersManager.OnNewItemListener() {
    @Override public void onNewItem(OfferEntity item) {
      ExecutorProvider.getExecutor().execute(OffersFragment.this::refreshOffers);
    }
  };

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_offers, container, false);
    this.container = v;
    // Injection must happen here, before onViewCreated, because that method already uses
    // offerService, templateService, zetletService and bindingViewModel.
    ZetaApplication.getComponent(getContext()).inject(this);
    return v;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    // The header is added while the list has no adapter, and the template adapter is set only
    // afterwards, so the header sits above the offers.
    getListView().setAdapter(null);
    getListView().addHeaderView(headerView);
    mAdapter = new TemplateAdapter(getActivity(), templateService, zetletService);
    setListAdapter(mAdapter);
    List<String> cellNames = new ArrayList<>();
    // Spinner entries are the cell names, taken from the keys of the cell-id map in its iteration
    // order; onStart maps the current cell id back to one of these names to select it.
    cellNames.addAll(offerService.getCellIdMap().keySet());
    locationAdapter = new ArrayAdapter<>(this.getContext(), R.layout.location_spinner_item, cellNames);
    locationAdapter.setDropDownViewResource(R.layout.location_spinner_drop_down_item);
    spinner.setAdapter(locationAdapter);
    spinner.setOnItemSelectedListener(this);
  }

  private void initViews() {
    emptyState = container.findViewById(R.id.empty_state);
    listView = container.findViewById(android.R.id.list);
    // The list is passed only so the header gets layout params; the false flag keeps it detached
    // until addHeaderView.
    headerView = LayoutInflater.from(getContext()).inflate(R.layout.offers_header, getListView(), false);
    spinner = headerView.findViewById(R.id.location_spinner);
    spinner.setPopupBackgroundDrawable(bindingViewModel.getDrawableModel().getBackgroundDrawable());
    featuredOffersLayout = headerView.findViewById(R.id.featured_offers);
    offersLayoutWrapper = headerView.findViewById(R.id.offers_wrapper);
    bodyTitleView = headerView.findViewById(R.id.body_title);
    bodyTitleView.setText(R.string.all_offers);
    hamburgerIcon = headerView.findViewById(R.id.hamburger_icon);
    hamburgerIcon.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        openDrawer();
      }
    });
  }


  @Override public void onStop() {
    offerService.removeNewItemListener(offersListener);
    super.onStop();
  }

  @Override public void onStart() {
    super.onStart();
    // refreshOffers first sets cellId from the manager synchronously, so the blank check below
    // tests the manager's value and the injected default is used only when that is blank.
    refreshOffers();
    offerService.addNewItemListener(offersListener);
    if (StringHelper.isBlank(cellId)) {
      // Fall back to the default cell id
      cellId = offersCellId;
    }
    // ArrayAdapter.getPosition returns the name's index, or -1 if the name is not a spinner entry;
    // a changed selection is reported through onItemSelected, which changes the cell and refreshes
    // again.
    spinner.setSelection(locationAdapter.getPosition(offerService.getCellNameForId(cellId)));
    List<View> views = new ArrayList<>();
    views.add(hamburgerIcon);
  }

  /**
   * The cell id is updated before both fetches so they query the same cell; this runs on the
   * caller's thread, which may be the main thread, the listener's executor or the bgpool.
   */
  private void refreshOffers() {
    updateCellId();
    loadFeaturedOffers();
    loadOffers();
  }

  private void updateCellId() {
    this.cellId = offerService.getCellId();
    timber.log.Timber.d("CellId updated to " + this.cellId);
  }

  private void loadFeaturedOffers() {
    // The fetch is started on the bgpool, and FutureTimeouts attaches the callback to the future
    // it returns.
    threadPoolService.execute(() -> FutureTimeouts.addCallback(offerService.getFilteredOffers(this.cellId), new FutureCallback<List<OfferEntity>>() {

      @Override public void onSuccess(List<OfferEntity> result) {
        // Old cards are removed first, so repeated refreshes do not stack duplicate views.
        featuredOffersLayout.removeAllViews();
        // For example, zero results hide both the scroll wrapper and the strip, leaving the header
        // with just the spinner and the title.
        boolean isFeaturedListEmpty = result.size() == 0;
        if (isFeaturedListEmpty) {
          offersLayoutWrapper.setVisibility(View.GONE);
          featuredOffersLayout.setVisibility(View.GONE);
        } else {
          offersLayoutWrapper.setVisibility(View.VISIBLE);
          featuredOffersLayout.setVisibility(View.VISIBLE);
        }
        for (OfferEntity offer : result) {
          renderFeaturedOffer(offer);
        }
      }

      @Override
      public void onFailure(Throwable t) {
        timber.log.Timber.w(t, "Fetching featured offers for cellId " + OffersFragment.this.cellId + " failed.");
        // The toast is skipped once the fragment is no longer active, since there may be no
        // context to show it in.
        if (!FragmentTransactions.isFragmentActive(OffersFragment.this)) {
          timber.log.Timber.w("Fragment is not visible / not attached to activity. Aborting flow!");
        } else {
          UiUtils.showLongToast(getContext(), R.string.something_wrong_network_try_again);
        }
      }
    }));

  }

  /**
   * Looks up the cached template for the offer, builds a zetlet view from it, adds the view with
   * side margins, then binds the offer's data. Any exception is logged and swallowed, so one bad
   * offer does not stop the loop in onSuccess.
   */
  private void renderFeaturedOffer(OfferEntity entity) {
    try {
      // Get the template wrapper for the offer
      TemplateData wrapper = templateService.getCachedTemplate(entity.getTemplateId());
      if (wrapper == null) {
        timber.log.Timber.e("Could not render offer item as a zetlet due to null template wrapper for template ID: " + entity.getTemplateId());
        return;
      }

      // If wrapper exists, then attempt to create the view
      rootView = zetletService.createZetletView(getActivity(), wrapper.getTemplate());
      if (rootView != null) {
        LayoutParams layoutParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Converts 6 dp to pixels; at a density of 2.0 this gives 12 px on each side.
        int margin = (int) DimensionUtils.dipToPixels(getResources(), 6);
        layoutParams.setMargins(margin, 0, margin, 0);
        featuredOffersLayout.addView(rootView, layoutParams);
      }

      // A card whose offer has no template data is still added and shown with the bare template;
      // only the error is logged.
      if (rootView != null && entity.getTemplateData() != null) {
        // Updating data
        zetletService.updateData(rootView, entity.getTemplateData());
      } else {
        timber.log.Timber.e("Could not render offer item as a zetlet");
      }
    } catch (Exception ex) {
      timber.log.Timber.e("Could not show offer view.", ex);
    }
  }

  private void loadOffers() {
    threadPoolService.execute(() -> FutureTimeouts.addCallback(offerService.getOffers(10, null, this.cellId), new FutureCallback<List<OfferEntity>>() {

      @Override
      public void onSuccess(List<OfferEntity> result) {
        // clear followed by addAll replaces the previous cell's offers instead of appending to
        // them.
        mAdapter.clear();
        mAdapter.addAll(result);
        // The empty view is set only once a result or failure arrives, so the empty state does not
        // show while the first load is still running.
        listView.setEmptyView(emptyState);
      }

      @Override
      public void onFailure(Throwable t) {
        timber.log.Timber.w(t, "Fetching offers for cellId " + OffersFragment.this.cellId + " failed.");
        if (FragmentTransactions.isFragmentActive(OffersFragment.this)) {
          Toast.makeText(getContext(), R.string.something_wrong_network_try_again, Toast.LENGTH_LONG).show();
        }
        listView.setEmptyView(emptyState);
      }
    }));
  }

  /**
   * Does nothing unless the hosting activity implements DrawerController.
   */
  protected void openDrawer() {
    if (getActivity() instanceof DrawerController) {
      ((DrawerController) getActivity()).toggleDrawer();
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    Object item = parent.getItemAtPosition(position);
    if (item != null && item instanceof String) {
      // The cell change runs on the bgpool thread. The refreshOffers call runs on the same thread
      // after it.
      threadPoolService.execute(() -> {
        // With default cell "A", choosing "B" calls changeCell("A") and then changeCell("B");
        // choosing "A" calls only changeCell("A"). refreshOffers then reads the resulting cell id
        // back from the manager.
        if(!offersCellId.equals(item)) {
          offerService.changeCell(offersCellId);
        }
        offerService.changeCell((String) item);
        refreshOffers();
      });
    }
  }

  /**
   * No handling is needed, so the offers already shown stay on screen.
   */
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}

}
