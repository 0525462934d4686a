/*
 * Feeds a RecyclerView with token entries, one token_field_view row each, showing the merchant
 * name and a status label for disabled tokens. Tapping a row hands its TokenContainer to the
 * OnTokenSelectListener given at construction. setTokenInfoList can swap the list, and a null list
 * counts as zero items.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.ssc.model.TokenDetails;
import in.zeta.android.ui.instrument.model.TokenContainer;

import java.util.List;

public class TokenAdapter extends RecyclerView.Adapter<TokenAdapter.ViewHolder> {

    private final Context context;
    private final TokenAdapter.OnTokenSelectListener tokenItemSelectionListener;
    private List<TokenContainer<TokenDetails>> tokenInfoList;


    public TokenAdapter(Context context, List<TokenContainer<TokenDetails>> tokenInfoList, TokenAdapter.OnTokenSelectListener tokenItemSelectionListener) {
        this.tokenInfoList = tokenInfoList;
        this.context = context;
        this.tokenItemSelectionListener = tokenItemSelectionListener;
    }

    /**
     * Only replaces the reference; the RecyclerView redraws only after the adapter is notified,
     * e.g. through notifyDataSetChanged.
     */
    public void setTokenInfoList(List<TokenContainer<TokenDetails>> tokenInfoList) {
        this.tokenInfoList = tokenInfoList;
    }

    public TokenAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates against the parent with attachToRoot false, so the row gets RecyclerView layout
        // params while RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.token_field_view, viewGroup, false);
        return new TokenAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TokenAdapter.ViewHolder holder, int position) {
        holder.bindItem(tokenInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        // Null is treated as empty, so no row is bound until a list is present.
        return tokenInfoList == null ? 0 : tokenInfoList.size();
    }

    public interface OnTokenSelectListener {
        void onTokenSelected(TokenContainer<TokenDetails> token);
    }

    /**
     * A non-static inner class, so the click lambda in bindItem can reach the adapter's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.merchant_name)
        TextView tvMerchantName;

        @BindView(R.id.status)
        TextView tvStatus;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(TokenContainer<TokenDetails> tokenContainer) {
            tvMerchantName.setText(tokenContainer.getMainObject().getMerchantName());

            // Disabled tokens get grey text and a visible status; enabled ones get black text and
            // the status set to GONE. Both branches set both views because holders are reused
            // across positions.
            if(tokenContainer.getMainObject().isDisabled()) {
                tvMerchantName.setTextColor(Color.parseColor("#888888"));
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvMerchantName.setTextColor(Color.parseColor("#000000"));
                tvStatus.setVisibility(View.GONE);
            }

            // The listener is set again on every bind with the current container, so a reused
            // holder reports the token it now shows.
            itemView.setOnClickListener(view -> tokenItemSelectionListener.onTokenSelected(tokenContainer));

        }


    }
}
