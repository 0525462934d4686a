/*
 * Lets the user pick a bank for a net-banking cash top-up and sends the choice to
 * AddCashWebViewActivity. Each resume, fetchBanks loads all banks and up to three suggested banks
 * in parallel. It caches them in bankSuggestions, grouped under two header rows, and
 * refreshBankList shows that cache only while the search box is blank. Typing calls
 * filterSuggestions, which replaces the list with query results; clearing the box restores the
 * cache. The web-view result comes back through onActivityResult, which always finishes this
 * screen and reports success to the caller.
 */
package in.zeta.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Display;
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
import in.zeta.android.databinding.SearchPageBinding2;
import in.zeta.android.payments.BankSyncService;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.commons.util.FutureTimeouts;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.adapters.ObjectWrapper;
import in.zeta.android.ui.adapters.ZetaV3ItemAdapter;
import in.zeta.apollo.widgets.ui.widgets.dialogs.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Activity to select banks for NetBanking option for adding cash
 */
public class NetBankingSelectBankActivity extends BaseBindingActivity<SearchPageBinding2> {


    /** argument constants*/
    public static final String ARG_AMOUNT_IN_PAISA = "ARG_AMOUNT_IN_PAISA";
    public static final String ARG_CAN_GO_HOME_ON_SUCCESS = "CAN_GO_HOME_ON_SUCCESS";
    /**
     * Passed to getBanks as the size of the suggested group shown above all banks.
     */
    private static final int SUGGESTED_BANKS_LIMIT = 3;

    /**
     * Tag for the add-cash screen started by a row tap; onActivityResult reacts only to results
     * carrying it.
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
     * Latest in-flight search request, kept so the next keystroke can cancel it.
     */
    private ListenableFuture<List<BankPayee>> filteredAllBanksFuture;
    /**
     * Cached grouped list of header strings and banks, rebuilt by fetchBanks and shown whenever
     * the search text is blank.
     */
    private List<ObjectWrapper> bankSuggestions = new ArrayList<>();
    private long amountInPaisa;
    private boolean canGoHomeOnSuccess;

    @Override
    protected int getLayoutId() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindLayout(R.layout.activity_net_banking_select_bank);
        ZetaApplication.getComponent(this).inject(this);
        ButterKnife.bind(this);
        searchBanksEditText.setHint(R.string.net_banking_search_hint);
        toolbarTitleTV.setText(R.string.net_banking_title);

        banksAdapter = new ZetaV3ItemAdapter(this, new ArrayList<ObjectWrapper>(), false);

        banksSuggestionsList.setAdapter(banksAdapter);

        setupBankClickListener();

        // A missing amount extra reads as -1 and is forwarded unchanged to the web view.
        amountInPaisa = getIntent().getLongExtra(ARG_AMOUNT_IN_PAISA, -1);
        // Defaults to true when the caller did not set the flag.
        canGoHomeOnSuccess = getIntent().getBooleanExtra(ARG_CAN_GO_HOME_ON_SUCCESS, true);

        setupToolbar();
    }

    private void setupBankClickListener() {
        banksSuggestionsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ObjectWrapper objectWrapper = (ObjectWrapper)banksSuggestionsList.getItemAtPosition(position);
                // Exact class match: header rows wrap strings, so tapping one does nothing, and
                // only rows wrapping a BankPayee start payment.
                if(objectWrapper.getObject().getClass().equals(BankPayee.class)) {
                    // Builds the add-cash web view intent from this screen's amount and home flag
                    // plus the tapped bank's instrument type code.
                    Intent addMoneyWebViewIntent = AddCashWebViewActivity.createIntent(NetBankingSelectBankActivity.this,
                            null, canGoHomeOnSuccess, amountInPaisa, 2, false,
                            ((BankPayee) objectWrapper.getObject()).getInstrumentTypeCode(), ADD_CASH_REQUEST_CODE);
                    startActivityForResult(addMoneyWebViewIntent, ADD_CASH_REQUEST_CODE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the payment outcome, the selection screen closes once the add-cash screen
        // returns.
        if(requestCode == ADD_CASH_REQUEST_CODE){
            finishWithResult(resultCode == RESULT_OK);
        }
    }

    private void finishWithResult(boolean isPaymentSuccessful){
        // On failure or cancel no result is set, so the caller receives the default
        // RESULT_CANCELED.
        if (isPaymentSuccessful) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the search text is empty, the list is emptied on resume and stays empty until
        // both requests in fetchBanks complete.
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
        // An empty query fetches the full bank list. allAsList runs the callback once both
        // requests succeed and keeps argument order: index 0 holds all banks, index 1 the
        // suggestions. If either request fails, onFailure only logs and the list is left as it
        // was.
        ListenableFuture<List<BankPayee>> allBanksFuture = bankDetailsService.getBanksByQuery("");
        ListenableFuture<List<BankPayee>> suggestedBanksFuture = bankDetailsService.getBanks(SUGGESTED_BANKS_LIMIT);

        FutureTimeouts.addCallback(Futures.allAsList(allBanksFuture, suggestedBanksFuture),
            new FutureCallback<List<List<BankPayee>>>() {

                @Override
                public void onSuccess(List<List<BankPayee>> result) {
                    handleSuggestions(result);
                }

                public void handleSuggestions(List<List<BankPayee>> result) {
                    // The cache is rebuilt from scratch each time, so repeated resumes do not
                    // duplicate rows. For example, 3 suggested and 40 total banks give a header, 3
                    // banks, a second header and 40 banks: 45 rows. A group with no banks gets no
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
                        // The cache is updated even while search results are shown;
                        // refreshBankList displays it only if the box is blank.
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
            // Notifications are paused so clear and addAll cause a single redraw at
            // notifyDataSetChanged instead of one per change.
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
        // A touch counts as hitting the right-hand icon when its screen X lies within the icon's
        // width plus right padding of the field's right edge. Clearing the text fires
        // filterSuggestions with an empty string, which restores the suggestions. Returning true
        // consumes the touch; false lets the field handle it normally.
        if (event.getRawX() >= searchBanksEditText.getRight() - searchBanksEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width() - searchBanksEditText.getPaddingRight()) {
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

        // Cancels the previous keystroke's request so a slower, older response cannot overwrite
        // the results for newer text.
        if (filteredAllBanksFuture != null) {
            filteredAllBanksFuture.cancel(true);
        }
        // Matches only this exact text, ignoring case, and the search below still runs.
        if(searchString.toString().equalsIgnoreCase("icici")) {
            UiUtils.showShortToast(this, "Patience is the key");
        }

        // Whitespace-only text counts as blank, but a non-blank query is sent untrimmed.
        if(searchString.toString().trim().length() > 0) {
            // Swaps the search icon for the cancel icon, which clearSearchEditText treats as a
            // clear button.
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
                                // Search results are shown flat, without the header rows used for
                                // suggestions; an empty result empties the list.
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
            // Blank text brings back the search icon and redisplays the cached suggestions.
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
     * Builds the launch intent with the two extras read in onCreate.
     */
    public static Intent createIntent(final Context context, final long amountInPaisa,
                                      final boolean canGoHomeOnSuccess) {
        final Intent intent = new Intent(context, NetBankingSelectBankActivity.class);
        intent.putExtra(ARG_AMOUNT_IN_PAISA, amountInPaisa);
        intent.putExtra(ARG_CAN_GO_HOME_ON_SUCCESS, canGoHomeOnSuccess);
        return intent;
    }

    /**
     * Appends each bank, wrapped for the adapter, to resultList without clearing it; callers add a
     * header first when they want one.
     */
    public void addBanksToList(List<BankPayee> list, List<ObjectWrapper> resultList) {
        for(BankPayee bankPayee: list){
            resultList.add(new ObjectWrapper(bankPayee));
        }
    }
}
