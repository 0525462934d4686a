/*
 * Layout holding an image and a name text view whose fields are filled by id through its binding
 * class; no layout is inflated here.
 */
package in.zeta.android.ui.widgets;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import in.zeta.android.R;

public class IFIProfileView extends LinearLayout {

    @BindView(R.id.ifi_iv) ImageView ifiIv;
    @BindView(R.id.ifi_name_tv) TextView ifiNameTv;

    protected IFIProfileView() {
        super(/* context= */null);
    }
}
