/*
 * Shows one wallet's ledger transactions as a paged list. onCreate performs injection, and
 * onActivityCreated sets the list styling and empty view. loadTransactions then hands setupList a
 * page source for the wallet together with a single reused adapter. Each row is rendered by a
 * UserCashTxnHistoryItemViewHolder that is given the injected currency manager.
 */
package in.zeta.android.ui.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import in.apollo.android.currency.CurrencyManager;
import in.zeta.android.R;
import in.zeta.android.ZetaApplication;
import in.zeta.android.ledger.LedgerTransaction;
import in.zeta.android.ledger.TransactionHistoryFetcher;
import in.zeta.android.ui.widgets.viewholders.UserCashTxnHistoryItemViewHolder;
import in.zeta.apollo.widgets.ui.adapter.BaseViewHolderAdapter;
import in.zeta.apollo.widgets.ui.widgets.PagedListFragment;
import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Basic List Fragment to load a list of history transactions
 */
public class UserCashTxnsListFragment extends PagedListFragment<LedgerTransaction> {
    @Inject CurrencyManager currencyService;

    @Inject
    protected TransactionHistoryFetcher ledgerService;


    private BaseViewHolderAdapter<LedgerTransaction> adapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZetaApplication.getComponent(getActivity()).inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.line_separator)));
        getListView().setDividerHeight(1);
        // The empty view is looked up in the activity's layout, not the fragment's, so the hosting
        // activity must provide blank_state_layout.
        getListView().setEmptyView(getActivity().findViewById(R.id.blank_state_layout));
    }

    public void loadTransactions(String walletId) {
        // A new page source is built on every call, so each call pages from the given wallet id
        // while the same adapter is reused.
        LedgerTxnPageSource pageSource = new LedgerTxnPageSource(ledgerService, walletId);
        setupList(getLastItem(), pageSource);
    }

    private BaseViewHolderAdapter<LedgerTransaction> getLastItem() {
        // Created lazily on first use and kept for the fragment's lifetime.
        if (adapter == null) {
            adapter = new BaseViewHolderAdapter<LedgerTransaction>(getActivity(), R.layout.user_cash_txn_history_item_layout,
                    new ArrayList<LedgerTransaction>()) {
                @Override
                protected ContextConsumer<LedgerTransaction> createViewHolder(int position, View itemView) {
                    return new UserCashTxnHistoryItemViewHolder(itemView, currencyService);
                }
            };
        }
        return adapter;
    }
}
