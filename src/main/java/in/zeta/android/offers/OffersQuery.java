/*
 * Communication item carrying offer filters such as IFI and corporate id lists, a featured flag,
 * validity times and a sort order.
 */
package in.zeta.android.offers;

import in.zeta.apollo.communication.inbox.models.CommunicationItem;

import java.util.List;

public class OffersQuery extends CommunicationItem {
  private static final String IFI_LIST_KEY = "ifiList";
  private static final String CORP_ID_LIST_KEY = "corpIDList";
  private static final String IS_FEATURED_KEY = "isFeatured";
  private static final String SORT_ORDER_KEY = "sortOrder";
  private static final String DATA_ATTRIBUTES_KEY = "dataAttributes";


  private List<String> ifiList;
  private List<String> corpIDList;
  private boolean isFeatured;
  private long expiry;
  private long validFrom;
  private int sortOrder;

  public OffersQuery withExpiry(long expiry) {
    this.expiry = expiry;
    return this;
  }

  @Override
  public  OffersQuery setExpiry(long timeToLive) {
      // The time-to-live value is stored unchanged as this class's expiry and returned for
      // chaining; the superclass setExpiry is not called.
      return withExpiry(timeToLive);
  }


}
