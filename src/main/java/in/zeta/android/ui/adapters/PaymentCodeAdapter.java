/*
 * Pages one view per HelpDialogPage value, inflating that value's layout and attaching it to the
 * pager. Only the first page gets extra content: the payment code, grouped by
 * formatInGroupsOfThree, drawn into a bitmap and set on an image view.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import in.zeta.android.R;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.commons.util.UiUtils;
import in.zeta.android.ui.HelpDialogPage;

public class PaymentCodeAdapter extends PagerAdapter {

  private Context context;
  private String paymentCode;

  public PaymentCodeAdapter(Context context, String paymentCode) {
    this.context = context;
    this.paymentCode = paymentCode;
  }

  @Override
  public int getCount() {
    return HelpDialogPage.values().length;
  }

  @Override
  public Object instantiateItem(ViewGroup parent, int position) {
    HelpDialogPage helpDialogPage = HelpDialogPage.values()[position];
    ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(helpDialogPage.getLayoutResId(), parent, false);
    // Replaces the inflated layout params with a fixed 1000 by 1000 pixel size.
    root.setLayoutParams(new ViewGroup.LayoutParams(1000, 1000));
    if (position == HelpDialogPage.PAGE_1.ordinal()) {
      ImageView otp = root.findViewById(R.id.otp_tv);
      // Text size depends on code length: a 5-character code is drawn at 36 and a 6-character code
      // at 32.
      otp.setImageBitmap(UiUtils.createTextBitmap(context, StringHelper.formatInGroupsOfThree(paymentCode), paymentCode.length() < 6 ? 36 : 32, context.getResources().getColor(R.color.color_221C46), context.getResources().getFont(R.font.tt_travels_bold)));
    }
    parent.addView(root);
    return root;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    // instantiateItem returns the root view, so the key object and the page view are the same.
    return o == view;
  }

}
