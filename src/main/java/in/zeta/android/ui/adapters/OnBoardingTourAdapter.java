/*
 * Pages a list of onboarding tour items, inflating one page per position with an image, a title
 * and a subtitle taken from the item. Pages are added to and removed from the pager container
 * directly, and the page view itself is the key object, so isViewFromObject is an identity check.
 * The list starts empty, giving a count of zero until a list is set.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import in.zeta.android.R;

import java.util.ArrayList;
import java.util.List;

public class OnBoardingTourAdapter extends PagerAdapter {

  private List<OnBoardingTourItem> onBoardingTourItemList = new ArrayList<>();
  private Context context;

  public OnBoardingTourAdapter(Context context) {
    this.context = context;
  }

  /**
   * The list is kept by reference and the pager is not notified here, so a new count is only
   * picked up after notifyDataSetChanged.
   */
  public void setOnBoardingTourItemList(List<OnBoardingTourItem> onBoardingTourItemList) {
    this.onBoardingTourItemList = onBoardingTourItemList;
  }

  @Override
  public int getCount() {
    return onBoardingTourItemList.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent, then attached by the addView below.
    View view = inflater.inflate(R.layout.onboarding_tour_item, null);

    TextView tourTitle = view.findViewById(R.id.tour_title);
    TextView tourSubTitle = view.findViewById(R.id.tour_subtitle);
    ImageView tourImage = view.findViewById(R.id.tour_image);

    tourImage.setImageResource(onBoardingTourItemList.get(position).getTourImage());
    tourTitle.setText(onBoardingTourItemList.get(position).getTourTitle());
    tourSubTitle.setText(onBoardingTourItemList.get(position).getTourSubtitle());

    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the view returned by instantiateItem, so it can be removed directly.
    container.removeView((View) object);
  }
}
