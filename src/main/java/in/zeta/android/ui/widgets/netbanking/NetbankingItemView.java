/*
 * Row view that shows either a BankPayee or a String header. The constructor inflates one of two
 * layouts, chosen by isNewTheme, and caches the name and logo views. bindItem then restyles those
 * cached views for whatever object the ObjectWrapper holds. Each branch sets visibility, caps and
 * color itself, so a view bound once as one kind displays correctly when bound as the other.
 */
package in.zeta.android.ui.widgets.netbanking;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.zeta.android.R;
import in.zeta.android.ad.merchant.BankPayee;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.ui.adapters.ObjectWrapper;

public class NetbankingItemView extends LinearLayout {
    private Context context;
    private TextView bankNameView;
    private ImageView bankLogoView;

    public NetbankingItemView(Context context, boolean isNewTheme) {
        super(context);
        this.context = context;
        inflateLayout(isNewTheme);
    }

    private void inflateLayout(boolean isNewTheme) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as the root attaches the layout to this LinearLayout and returns
        // this. The findViewById calls below therefore search the newly added children.
        View itemLayout = inflater.inflate(
                isNewTheme ? R.layout.netbanking_item_layout_v3 : R.layout.netbanking_item_layout,
                this);
        bankNameView = (TextView) itemLayout.findViewById(R.id.bank_name_tv);
        bankLogoView = (ImageView) itemLayout.findViewById(R.id.bank_logo_iv);
    }

    public void bindItem(ObjectWrapper item) {
        // This is an exact class comparison, so only objects whose class is BankPayee itself take
        // this branch. Every other object is cast to String.
        if (item.getObject().getClass().equals(BankPayee.class)) {
            // Item is payee
            final BankPayee payee = (BankPayee) item.getObject();

            bankLogoView.setVisibility(VISIBLE);
            bankNameView.setText(payee.getDisplayName());
            bankNameView.setAllCaps(false);
            bankNameView.setTextColor(ContextCompat.getColor(context,R.color.zeta_v3_title_text_color));
            // Cancels any pending Glide load on this ImageView and shows the default drawable. If
            // the avatar URI is blank, the row then shows the default image rather than an earlier
            // payee's logo.
            Glide.clear(bankLogoView);
            bankLogoView.setImageResource(R.drawable.bank_default);

            if (!StringHelper.isBlank(payee.getAvatarUri())) {
                Glide.with(getContext())
                        .load(payee.getAvatarUri())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bank_default)
                        .error(R.drawable.bank_default)
                        .into(bankLogoView);
            }
        } else {
            // Item is header
            final String header = (String) item.getObject();

            bankLogoView.setVisibility(GONE);
            bankNameView.setText(header);
            bankNameView.setAllCaps(true);
            bankNameView.setTextColor(ContextCompat.getColor(context,R.color.zeta_v3_subtitle_text_color));
        }
    }


}
