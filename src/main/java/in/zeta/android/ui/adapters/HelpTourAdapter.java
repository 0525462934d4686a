/*
 * Shows help tours as cards in a RecyclerView, each card built from one EducationTourItem.
 * onCreateViewHolder inflates a card through inflateViewHolder, and onBindViewHolder passes
 * through bindHelpItem. bindHelpItem fills the card only when the corporate config enables
 * education and, for the supercard tour, only when its gatekeeper flag is on. The ViewHolder sets
 * the texts and image from resource ids and shows the done marker only for a completed supercard
 * tour. Tapping the action text logs analytics events and then opens the item's link with an
 * ACTION_VIEW intent.
 */
package in.zeta.android.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.zeta.android.R;
import in.zeta.android.commons.util.StringHelper;
import in.zeta.android.education.EducationManager;
import in.zeta.android.education.EducationTourItem;
import in.zeta.android.education.model.CardType;
import in.zeta.android.user.CorpConfigManager;
import in.zeta.apollo.analytics.AnalyticsTracker;
import in.zeta.apollo.gatekeeper.GatekeeperManager;
import logging.core.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpTourAdapter extends RecyclerView.Adapter {
  private final List<EducationTourItem> educationHelpItemList;

  private final Context context;

  /**
   * This tour name decides two things: whether a card can show the completion marker, and whether
   * it needs the extra gatekeeper check. The click handler also skips its first analytics branch
   * when an item's analytics name equals this value.
   */
  private static final String SUPERCARD_TOUR = "SUPERCARD_TOUR";

  private static final String ANALYTICS_BASE_FLOW = "HelpScreen";

  private static final String ANALYTICS_VIDEO_OPENED_EVENT_NAME = ANALYTICS_BASE_FLOW + "_VideoOpened";

  private static final String ANALYTICS_ATTR_VIDEO_NAME = "VideoName";

  private final GatekeeperManager gatekeeperService;
  private final EducationManager educationService;
  private final CorpConfigManager corpConfigService;
  private final AnalyticsTracker  zetaAnalyticsManager;


  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    bindHelpItem((ViewHolder) holder, position);
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  /**
   * Stores the list reference itself, so the adapter reads whatever the list holds at bind time;
   * getItemCount treats a null list as zero items.
   */
  public HelpTourAdapter(List<EducationTourItem> educationHelpItemList, Context context, GatekeeperManager gatekeeperService, EducationManager educationService, CorpConfigManager corpConfigService, AnalyticsTracker zetaAnalyticsManager) {
    this.educationHelpItemList = educationHelpItemList;
    this.context               = context;

    this.gatekeeperService     = gatekeeperService;
    this.educationService      = educationService;
    this.corpConfigService     = corpConfigService;
    this.zetaAnalyticsManager   = zetaAnalyticsManager;
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    // Inflates from the adapter's own context rather than from the parent's, with attachToRoot
    // false because RecyclerView adds the view itself.
    View v = LayoutInflater.from(context).inflate(R.layout.help_tour_item, parent, false);
    return new ViewHolder(v);
  }

  /**
   * Binds only when isEducationEnabled() is true. Otherwise it just writes a log line and leaves
   * the holder untouched.
   */
  public void bindHelpItem(ViewHolder holder, int position) {
    if (!corpConfigService.isEducationEnabled()) {
      Logger.log("Education disabled for the corpID. Aborting the flow.");
    } else {
      EducationTourItem item = educationHelpItemList.get(position);
      // Items that are not the supercard tour bind without any further check. The supercard item
      // binds only when getGkValue for its flag, called with true as the second argument, returns
      // true.
      if (!item.getTourName().equals(SUPERCARD_TOUR)
          || gatekeeperService.getGkValue("android_education_supercard_v3", true)) {
        holder.bind(item);
      }
    }
  }

  @Override
  public int getItemCount() {
    return educationHelpItemList == null ? 0 : educationHelpItemList.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_tour_done)
    ImageView tourDone;
    @BindView(R.id.tv_tour_title)
    TextView  tourTitle;
    @BindView(R.id.tv_tour_description)
    TextView  tourDescription;
    @BindView(R.id.iv_tour_img)
    ImageView tourImg;
    @BindView(R.id.tv_tour_action)
    TextView  tourAction;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(final EducationTourItem educationHelpItem) {
      // The isBlank check keeps equals off a null tour name. Only a supercard tour can show the
      // done marker, and only once the education service reports the supercard type completed.
      if (!StringHelper.isBlank(educationHelpItem.getTourName()) && educationHelpItem.getTourName().equals(SUPERCARD_TOUR)) {
        tourDone.setVisibility(educationService.isCompleted(CardType.SUPERCARD.getName()) ? View.VISIBLE : View.GONE);
      } else {
        tourDone.setVisibility(View.GONE);
      }
      // Each of these string ids must name an existing resource, or getString throws
      // Resources.NotFoundException.
      tourTitle.setText(context.getString(educationHelpItem.getTitleResId()));
      tourDescription.setText(context.getString(educationHelpItem.getSubTitleResId()));
      tourImg.setImageResource(educationHelpItem.getDrawableResId());
      tourAction.setText(context.getString(educationHelpItem.getBtnTextResId()));
      // A new listener is set on every bind and replaces the previous one, so a recycled card
      // always acts on the item it currently shows.
      tourAction.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
          // A blank or supercard analytics name skips this branch. Item type 0 logs
          // HelpCenter_Video_Clicked with the name in a bundle, and type 1 calls trackCardType.
          if (!StringHelper.isBlank(educationHelpItem.getAnalyticsName()) && !educationHelpItem.getAnalyticsName().equals(SUPERCARD_TOUR)) {
            if (educationHelpItem.getItemType() == 0) {
              final Bundle bundle = new Bundle();
              bundle.putString("name", educationHelpItem.getAnalyticsName());
              zetaAnalyticsManager.logEvent("HelpCenter_Video_Clicked", bundle);
            } else if (1 == educationHelpItem.getItemType()) {
              trackCardType(educationHelpItem.getAnalyticsName());
            }
          }

          // This runs for every type-1 item whatever its analytics name, so a type-1 supercard
          // tour still logs this event.
          if (1 == educationHelpItem.getItemType()) {
            final Bundle bundle = new Bundle();
            bundle.putString("name", educationHelpItem.getAnalyticsName());
            zetaAnalyticsManager.logEvent("HelpCenter_Tours_More_Clicked", bundle);
          }
          // The link is opened after the analytics calls for every item type, and the system
          // chooses which activity handles the URI.
          context.startActivity(new Intent(Intent.ACTION_VIEW, educationHelpItem.getBtnLink()));
        }
      });
    }
  }

  private void trackCardType(String cardType) {
    final JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("CardType", cardType);
    } catch (JSONException e) {
      Logger.logError(e);
    }
  }
}
