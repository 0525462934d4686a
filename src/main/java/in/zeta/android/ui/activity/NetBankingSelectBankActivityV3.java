/*
 * Lets the user pick a bank for adding money by net banking, then opens
 * AddMoneyEnterAmountActivityV3 with that bank and the amount text passed in. Each resume,
 * fetchBanks loads all banks and up to three suggestions in parallel into bankSuggestions. That
 * cache is shown under header rows only while the search box is blank; typing replaces the list
 * with query results. Bank taps are logged to analytics. A successful result from the amount
 * screen is passed back with its data before this screen finishes.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import in.apollo.android.ui.activity.BaseBindingActivity;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.databinding.SearchPageSimpleBinding;
import in.zeta.android.payments.BankSyncService;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.adapters.ObjectWrapper;
import in.zeta.android.ui.adapters.ZetaV3ItemAdapter;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NetBankingSelectBankActivityV3 extends BaseBindingActivity<SearchPageSimpleBinding> {


    private static final String ANALYTICS_SCREEN_NAME = "AddMoney_NetBanking_BankSelect_Screen";
    /** argument constants*/
    private static final String ARG_CAN_GO_HOME_ON_SUCCESS = "ARG_CAN_GO_HOME_ON_SUCCESS";
    /**
     * Passed to getBanks as the size of the suggested group at the top of the list.
     */
    private static final int SUGGESTED_BANKS_LIMIT = 3;

    /**
     * Tag on the amount-screen launch; onActivityResult handles only results carrying it.
     */
    private static final int ADD_CASH_REQUEST_CODE = 1;
    @BindView(R.id.et_search)
    EditText searchBanksEditText;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitleTV;

    @BindView(R.id.all_banks_list)
    ListView banksSuggestionsList;

    @Inject
    BankSyncService bankDetailsService;

    private ZetaV3ItemAdapter banksAdapter;

    private Toolbar toolbar;
    /**
     * Latest in-flight search request, cancelled by the next text change.
     */
    private ListenableFuture<List<BankPayee>> filteredAllBanksFuture;
    /**
     * Grouped list of header strings and banks, built by fetchBanks and shown while the search
     * text is blank.
     */
    private List<ObjectWrapper> bankSuggestions = new ArrayList<>();
    private boolean canGoHomeOnSuccess;

    /**
     * Amount text forwarded unchanged to the amount screen; it is empty when the launch intent has
     * no such extra.
     */
    private String amountToAdd;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_netbanking_select_bank_v3);
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);
        searchBanksEditText.setHint(R.string.net_banking_search_hint);
        toolbarTitleTV.setText(R.string.net_banking_v3_title);

        banksAdapter = new ZetaV3ItemAdapter(this, new ArrayList<ObjectWrapper>(), true);

        // Reads the extra under the same literal key that createIntent writes.
        amountToAdd = getIntent().getExtras().containsKey("ARG_AMOUNT_TO_ADD")? getIntent().getStringExtra("ARG_AMOUNT_TO_ADD"): "";

        banksSuggestionsList.setAdapter(banksAdapter);
        // Defaults to true when the caller did not set the flag.
        canGoHomeOnSuccess = getIntent().getBooleanExtra(ARG_CAN_GO_HOME_ON_SUCCESS, true);

        setupBankClickListener();
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void setupBankClickListener() {
        banksSuggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                final Object selectedItem = banksSuggestionsList.getItemAtPosition(position);
                // Rows wrapping a BankPayee proceed; header rows wrap strings and are ignored.
                if (!(selectedItem instanceof ObjectWrapper)
                        || ((ObjectWrapper) selectedItem).getObject() instanceof BankPayee) {
                    BankPayee bankPayee = (BankPayee) ((ObjectWrapper) selectedItem).getObject();
                    // Analytics logs only when the bank has a non-blank name, but navigation
                    // happens either way.
                    if (bankPayee != null && !StringHelper.isBlank(bankPayee.getBankName())) {
                        trackBankSelected(bankPayee.getBankName());
                    }

                    // The amount screen receives the whole BankPayee along with the home flag and
                    // amount text.
                    Intent enterAmountIntent = AddMoneyEnterAmountActivityV3.createBankIntent(NetBankingSelectBankActivityV3.this, bankPayee,
                            canGoHomeOnSuccess, amountToAdd);
                    startActivityForResult(enterAmountIntent, ADD_CASH_REQUEST_CODE);
                }
            }
        });
    }

    private void trackBankSelected(String bankName) {
        Bundle params = new Bundle();
        // Logged under a fixed event name, with the bank name as item_name.
        params.putString("item_name", bankName);
        zetaAnalyticsManager.logEvent("AddMoney_NB_Bank_Selected", params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the amount screen closes this one, successful or not.
        if(requestCode == ADD_CASH_REQUEST_CODE){
            finishWithResult(resultCode == RESULT_OK, data);
        }
    }

    private void finishWithResult(boolean isPaymentSuccessful, Intent data){
        if (isPaymentSuccessful) {
            // On success the returned data intent is passed through unchanged; otherwise nothing
            // is set and the caller sees RESULT_CANCELED.
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a blank search box, the list stays empty until both requests in fetchBanks complete.
        if (UiUtils.getTrimmedText(searchBanksEditText).length() == 0) {
            banksAdapter.clear();
        }
        fetchBanks();
        // A warning dialog is shown when more than one display is attached.
        Display[] displays = DialogUtils.getDisplays(this);
        if(displays.length > 1) {
            DialogUtils.showCarefulAlert(this);
        }
    }

    private void fetchBanks() {
        // An empty query fetches the full list. allAsList completes once both requests succeed and
        // keeps argument order: index 0 holds all banks, index 1 the suggestions. If either fails,
        // the callback only logs and the list stays as it was.
        ListenableFuture<List<BankPayee>> allBanksFuture = bankDetailsService.getBanksByQuery("");
        ListenableFuture<List<BankPayee>> suggestedBanksFuture = bankDetailsService.getBanks(SUGGESTED_BANKS_LIMIT);

        FutureTimeouts.addCallback(Futures.allAsList(allBanksFuture, suggestedBanksFuture),
                new FutureCallback<List<List<BankPayee>>>() {

                    @Override
                    public void onSuccess(List<List<BankPayee>> result) {
                        handleSuggestions(result);
                    }

                    public void handleSuggestions(List<List<BankPayee>> result) {
                        // The cache is cleared before rebuilding, so each resume produces one
                        // copy. For example, 2 suggested and 30 total banks give a header, 2
                        // banks, a header and 30 banks: 34 rows. A group with no banks gets no
                        // header.
                        bankSuggestions.clear();
                        if(result == null) {
                            timber.log.Timber.d("Bank lists for netBanking is null");
                        } else {
                            List<BankPayee> allBanks = result.get(0);
                            List<BankPayee> suggestedBanks = result.get(1);

                            if (suggestedBanks.size() > 0) {
                                bankSuggestions.add(new ObjectWrapper(getString(R.string.popular_banks)));
                                addBanksToList(suggestedBanks, bankSuggestions);
                            }
                            if (allBanks.size() > 0) {
                                bankSuggestions.add(new ObjectWrapper(getString(R.string.all_supported_banks)));
                                addBanksToList(allBanks, bankSuggestions);
                            }
                            // Updates the cache even while search results are showing;
                            // refreshBankList decides whether to display it.
                            refreshBankList();
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        timber.log.Timber.w(t, "Couldn't get banks with netbanking options");
                    }
                });
    }

    private void refreshBankList() {
        if(UiUtils.getTrimmedText(searchBanksEditText).length() == 0) {
            // Paused notifications let clear and addAll trigger one redraw at
            // notifyDataSetChanged.
            banksAdapter.setNotifyOnChange(false);
            banksAdapter.clear();
            banksAdapter.addAll(bankSuggestions);
            banksAdapter.notifyDataSetChanged();
        }
    }

    @OnTouch
    @SuppressWarnings("unused")
    boolean clearSearchEditText(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, since the order is left,
        // top, right, bottom.
        final int DRAWABLE_RIGHT = 2;
        boolean handled = false;
        // A touch whose screen X is within the right icon's width of the field's right edge counts
        // as a tap on the icon; right padding is not included here. Clearing the text fires
        // filterSuggestions with an empty string, which restores the suggestions. Returning true
        // consumes the touch.
        if (event.getRawX() >= searchBanksEditText.getRight() - searchBanksEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()) {
            searchBanksEditText.setText("");
            handled = true;
        }
        return handled;
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.search_page_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @SuppressWarnings("unused")
    @OnTextChanged
    void filterSuggestions(CharSequence searchString) {

        // Dropping the previous request stops a slower response for older text from replacing
        // newer results.
        if (filteredAllBanksFuture != null) {
            filteredAllBanksFuture.cancel(true);
        }
        // An exact match, ignoring case, shows a toast, and the search still runs.
        if(searchString.toString().equalsIgnoreCase("icici")) {
            UiUtils.showShortToast(this, "Patience is the key");
        }

        // Whitespace-only text counts as blank; non-blank text is queried untrimmed.
        if(searchString.toString().trim().length() > 0) {
            // Shows the cancel icon, which clearSearchEditText treats as a clear button.
            setSearchIcon(false);
            filteredAllBanksFuture = bankDetailsService.getBanksByQuery(searchString.toString());
            FutureTimeouts.addCallback(filteredAllBanksFuture,
                    new FutureCallback<List<BankPayee>>() {

                        @Override
                        public void onSuccess(List<BankPayee> result) {
                            handleResults(result);
                        }

                        public void handleResults(List<BankPayee> result) {
                            if(result == null) {
                                timber.log.Timber.d("Bank lists for netbanking is null");
                            } else {
                                // Query results are flat, with no header rows; an empty result
                                // empties the list.
                                List<ObjectWrapper> resultList = Lists.newArrayList();
                                if(result.size() > 0) {
                                    addBanksToList(result, resultList);
                                }
                                banksAdapter.setNotifyOnChange(false);
                                banksAdapter.clear();
                                banksAdapter.addAll(resultList);
                                banksAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            timber.log.Timber.w(t, "Couldn't get banks with netbanking options");
                        }
                    });
        } else {
            // Restores the search icon and the cached suggestion list.
            setSearchIcon(true);
            refreshBankList();
        }
    }

    private void setSearchIcon(boolean isSearch) {
        if(isSearch) {
            searchBanksEditText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.initiate_send_search_icon, 0);
        } else {
            searchBanksEditText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.cancel,0);
        }
    }

    /**
     * Builds the launch intent carrying the home flag and amount text read in onCreate.
     */
    public static Intent createIntent(final Context context,
                                      final boolean canGoHomeOnSuccess,
                                      String amountToAdd) {
        final Intent intent = new Intent(context, NetBankingSelectBankActivityV3.class);
        intent.putExtra(ARG_CAN_GO_HOME_ON_SUCCESS, canGoHomeOnSuccess);
        intent.putExtra("ARG_AMOUNT_TO_ADD", amountToAdd);
        return intent;
    }

    /**
     * Appends wrapped banks to resultList without clearing it.
     */
    public void addBanksToList(List<BankPayee> list, List<ObjectWrapper> resultList) {
        for(BankPayee bankPayee: list){
            resultList.add(new ObjectWrapper(bankPayee));
        }
    }
}
