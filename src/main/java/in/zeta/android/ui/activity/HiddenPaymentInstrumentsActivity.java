/*
 * Lists the user's hidden payment instruments and lets the user expand a row and start the flow
 * that makes it visible again. onCreate injects services, binds the layout and views, sets up a
 * vertical list whose adapter shares hiddenPaymentInstrumentIdsList, and then calls
 * fetchHiddenInstruments. That method shows a progress dialog while
 * paymentInstrumentService.fetchSscStatus runs; on success the ids are appended to the shared list
 * and the adapter is notified, and on failure a toast is shown and the screen closes. The adapter
 * starts the state-change screen for result, and a confirm result from it closes this screen. The
 * adapter calls hideUnhideButton to collapse a previously expanded row.
 */
package in.zeta.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.util.concurrent.FutureCallback;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.DeepLinkIntentResolver;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.commons.util.DialogUtils;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.databinding.HiddenCardsBinding;
import in.zeta.android.ssc.GetAllHiddenPaymentInstrumentsResponse;
import in.zeta.android.supercard.SuperCardConfigManager;
import in.zeta.android.supercard.SuperCardService;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.wallet.IfiConfigManager;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.themeconfig.view_model.BindingViewModel;
import in.zeta.apollo.widgets.ui.widgets.RecyclerViewWithEmptyViewSupport;
import in.zeta.apollo.widgets.ui.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class HiddenPaymentInstrumentsActivity
        extends BaseBindingActivity<HiddenCardsBinding> implements HiddenPaymentInstrumentsAdapter.SelectedPositionListener{

    /**
     * Matched case-insensitively by isUnhideDeepLink.
     */
    public static final String UNHIDE_PAYMENT_INSTRUMENT_DEEPLINK_AUTHORITY = "getAllHiddenPaymentInstruments";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.hidden_card_container)
    RecyclerViewWithEmptyViewSupport recyclerView;
    @BindView(R.id.empty_layout)
    ViewGroup emptyState;
    /**
     * Read by the adapter for each row's data binding.
     */
    @Inject
    BindingViewModel config;
    /**
     * Created in fetchHiddenInstruments and dismissed on success, on failure, or in onDestroy if
     * still showing.
     */
    private ProgressDialog progressDialog;
    @Inject
    PaymentInstrumentService paymentInstrumentService;
    @Inject
    @Named("bgpool")
    ThreadPoolService threadPoolService;
    /**
     * This service and the ones injected after it are read directly by the adapter in bindCard, so
     * they stay package-visible.
     */
    @Inject
    SuperCardService superCardService;
    @Inject
    IfiConfigManager ifiService;
    @Inject
    DeepLinkIntentResolver deepLinkingResolver;
    @Inject
    SuperCardConfigManager superCardConfigService;
    @Inject
    WalletManager walletService;
    /**
     * Shared by reference with the adapter, which reads it for each row; rows appear only by
     * adding to this same list and notifying the adapter, so it must not be replaced with a new
     * list.
     */
    private List<String> hiddenPaymentInstrumentIdsList = new ArrayList<>();
    private HiddenPaymentInstrumentsAdapter hiddenPaymentInstrumentsAdapter;
    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZetaApplication.getComponent(this).inject(this);
        bindLayout(R.layout.activity_hidden_payment_instruments_layout);
        ButterKnife.bind(this);
        setupToolbar();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(20));
        // The activity is both the owner the adapter reads services from and, through this method
        // reference, its listener for collapsing rows.
        hiddenPaymentInstrumentsAdapter = new HiddenPaymentInstrumentsAdapter(this, hiddenPaymentInstrumentIdsList, this::hideUnhideButton);
        recyclerView.setAdapter(hiddenPaymentInstrumentsAdapter);
        // Fetching after the adapter is attached means the result lands in a list that is already
        // on screen.
        fetchHiddenInstruments();
    }
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }
    private void fetchHiddenInstruments() {
        progressDialog = ProgressDialog.show(
                HiddenPaymentInstrumentsActivity.this,
                getResources().getString(R.string.please_wait),
                getString(R.string.loading_hidden_cards));
        FutureTimeouts.addCallback(
                paymentInstrumentService.fetchSscStatus(),
                new FutureCallback<GetAllHiddenPaymentInstrumentsResponse>() {
                    @Override
                    public void onSuccess(final GetAllHiddenPaymentInstrumentsResponse getAllHiddenPaymentInstrumentsResponse) {
                        handleHiddenInstruments(getAllHiddenPaymentInstrumentsResponse);
                    }
                    @Override
                    public void onFailure(final Throwable t) {
                        DialogUtils.dismissSafely(
                                HiddenPaymentInstrumentsActivity.this, progressDialog);
                        timber.log.Timber.e("Unable to fetch hidden Payment Instruments", t);
                        UiUtils.showShortToast(
                                HiddenPaymentInstrumentsActivity.this,
                                getResources().getString(R.string.loading_hidden_cards_fail));
                        // A failed fetch closes the screen instead of showing the empty state.
                        finish();
                    }
                });
    }

    private void handleHiddenInstruments(GetAllHiddenPaymentInstrumentsResponse getAllHiddenPaymentInstrumentsResponse) {
        DialogUtils.dismissSafely(this, progressDialog);
        // Ids are appended; the fetch runs once per onCreate, so the list starts empty. Duplicate
        // ids in the response would give duplicate rows.
        hiddenPaymentInstrumentIdsList.addAll(getAllHiddenPaymentInstrumentsResponse.getHiddenPaymentInstrumentIds());
        // The empty view is attached only when no ids came back; a response with zero ids shows
        // the emptyState layout.
        if (hiddenPaymentInstrumentIdsList.isEmpty()) {
            recyclerView.setEmptyView(emptyState);
        }
        hiddenPaymentInstrumentsAdapter.notifyDataSetChanged();
    }

    public static boolean isUnhideDeepLink(final Uri uri) {
        // The constant is on the left, so a null authority gives false; an authority such as
        // "GETALLHIDDENPAYMENTINSTRUMENTS" also matches.
        return UNHIDE_PAYMENT_INSTRUMENT_DEEPLINK_AUTHORITY.equalsIgnoreCase(uri.getAuthority());
    }

    public static Intent createIntent(final Context context) {
        return new Intent(context, HiddenPaymentInstrumentsActivity.class);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean isHandled = true;
        // The toolbar's up arrow closes the screen; other items go to the superclass, whose answer
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the state-change request code paired with its confirm result closes this screen; a
        // cancel or another result leaves the list open.
        if (requestCode == PaymentInstrumentVisibilityStateChangeActivity.PAYMENT_INSTRUMENT_STATE_CHANGE_INTENT_REQUEST_CODE && resultCode == PaymentInstrumentVisibilityStateChangeActivity.DIALOG_CONFIRM_RESULT_CODE) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window when the screen is
        // destroyed while the fetch is still pending.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void hideUnhideButton(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; such a row
        // is left alone, and bindCard hides its button anyway when it is bound again.
        if(recyclerView.findViewHolderForAdapterPosition(position)!=null) {
            ((HiddenPaymentInstrumentsAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(position)).getUnhideButton().setVisibility(View.GONE);
            // Rebinding the row also runs bindCard, which clears the arrow's rotation.
            hiddenPaymentInstrumentsAdapter.notifyItemChanged(position);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fully qualified because the imported DialogUtils is the commons.util one.
        if (in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.getDisplays(this).length > 1) {
            in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils.showCarefulAlert(this);
        }
    }
}
