/*
 * A RelativeLayout that inflates floating_head_layout into itself, binds the amount_tv text view
 * through ButterKnife, and shows a given title in it whenever that title is not blank.
 */
package in.zeta.android.floatinghead;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.commons.util.StringHelper;

public class FloatingHeadView extends RelativeLayout {



    @BindView(R.id.amount_tv)
    TextView amountTv;
    private String chatHeadText;


    public FloatingHeadView(Context context) {
        super(context);
        init(context);
    }

    public void setTitleText(String chatHeadText) {
        // The text is stored even when it is blank, but a blank value leaves the label showing
        // whatever it showed before.
        this.chatHeadText = chatHeadText;
        if (!StringHelper.isBlank(chatHeadText)) {
            amountTv.setText(chatHeadText);
        }
    }

    private void init(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.floating_head_layout, this));
        if (!StringHelper.isBlank(chatHeadText)) {
            amountTv.setText(chatHeadText);
        }

    }

}
