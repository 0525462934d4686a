/*
 * Lists a card's connection numbers, showing each CardConnectionInfo's number and its connection
 * type in a row. BaseViewHolderAdapter gets a holder for each row view from createViewHolder and
 * hands each item, together with a context, to that holder's accept method.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.apollo.widgets.ui.adapter.BaseViewHolderAdapter;
import in.zeta.apollo.widgets.ui.widgets.b.ContextConsumer;
import in.zeta.android.corpben.model.CardConnectionInfo;

import java.util.List;

public class CommunicationNumbersAdapter extends BaseViewHolderAdapter<CardConnectionInfo> {

  public CommunicationNumbersAdapter(Context context, int resourceId, List<CardConnectionInfo> objects) {
    super(context, resourceId, objects);
  }

  @Override protected ContextConsumer<CardConnectionInfo> createViewHolder(final int position, View view) {
    return new CommunicationNumberViewHolder(view);
  }

  class CommunicationNumberViewHolder implements ContextConsumer<CardConnectionInfo> {
    @BindView(R.id.communication_number_tv)
    TextView number;
    @BindView(R.id.communication_number_type_tv)
    TextView type;

    public CommunicationNumberViewHolder(final View view) {
      ButterKnife.bind(this, view);
    }

    @Override public void accept(final Context context, final CardConnectionInfo cardInfo) {
      number.setText(cardInfo.getNumber());
      // The type is shown as the raw name() of the connection type, with no mapping to a display
      // string.
      type.setText(cardInfo.getConnectionType().name());
    }
  }
}
