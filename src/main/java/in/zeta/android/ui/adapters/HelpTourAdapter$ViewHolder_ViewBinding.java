/*
 * Binds a HelpTourAdapter.ViewHolder to the five views of a tour card: the done marker, title,
 * description, image and action text. Each view is looked up by id with a type check that throws
 * at once if the layout lacks it. unbind clears all five fields and the stored target, so calling
 * it again throws IllegalStateException.
 */
package in.zeta.android.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.zeta.android.R;

public class HelpTourAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpTourAdapter.ViewHolder target;

  public HelpTourAdapter$ViewHolder_ViewBinding(HelpTourAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tourDone = Utils.findRequiredViewAsType(source, R.id.iv_tour_done, "field 'tourDone'", ImageView.class);
    target.tourTitle = Utils.findRequiredViewAsType(source, R.id.tv_tour_title, "field 'tourTitle'", TextView.class);
    target.tourDescription = Utils.findRequiredViewAsType(source, R.id.tv_tour_description, "field 'tourDescription'", TextView.class);
    target.tourImg = Utils.findRequiredViewAsType(source, R.id.iv_tour_img, "field 'tourImg'", ImageView.class);
    target.tourAction = Utils.findRequiredViewAsType(source, R.id.tv_tour_action, "field 'tourAction'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpTourAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tourDone = null;
    target.tourTitle = null;
    target.tourDescription = null;
    target.tourImg = null;
    target.tourAction = null;
  }
}
