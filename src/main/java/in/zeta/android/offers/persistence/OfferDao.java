/*
 * Declares the offer queries: paging a collection by a current-time string and page size,
 * filtering by template, inserting, and deleting by item and collection.
 */
package in.zeta.android.offers.persistence;

import java.util.List;

public interface OfferDao {
    List<OfferEntity> getOffersPage(String collectionId, String currentTime, int pageSize);

    void insertOffer(OfferEntity offer);

    int deleteItem(String id, String collectionId);

    List<OfferEntity> getOffersByTemplate(String collectionId, String templateId, String currentTime, int pageSize);
}
