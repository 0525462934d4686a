/*
 * RecyclerView adapter that lists help contact options, each row showing an illustration, a
 * description and a button. The ViewHolder gets its views through Butter Knife. onBindViewHolder
 * then fills those views from the item at that position and wires the button to start an activity
 * built from the item's intent action and data.
 */
package in.zeta.android.helpcenter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;

import java.util.List;

public class HelpContactAdapter extends RecyclerView.Adapter<HelpContactAdapter.ViewHolder> {
    private final List<HelpContactItem> helpContactItems;
    private final Context context;


    public HelpContactAdapter(List<HelpContactItem> helpContactItems, Context context){
        this.helpContactItems = helpContactItems;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.layout_help_center_contact_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(helpContactItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return helpContactItems == null ? 0 : helpContactItems.size();
    }

    /**
     * Non-static so the click handler can use the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_illustration)
        ImageView illustration;
        @BindView(R.id.tv_description)
        TextView description;
        @BindView(R.id.btn_action)
        Button action;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; bind() depends on this having run.
            ButterKnife.bind(this, itemView);
        }

        public void bind(final HelpContactItem helpContactItem) {
            illustration.setImageResource(helpContactItem.getDrawableResId());
            // The description value is passed to setText and shown as text.
            description.setText(helpContactItem.getDescriptionResId());
            action.setText(helpContactItem.getBtnTextResId());
            // The listener is replaced on every bind, so a recycled row launches the current
            // item's intent rather than that of an earlier item.
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the Intent from the item's action and data URI and starts it with the
                    // adapter's context.
                    context.startActivity(new Intent(helpContactItem.getBtnIntentAction(),helpContactItem.getBtnIntentData()));
                }
            });
        }
    }
}
