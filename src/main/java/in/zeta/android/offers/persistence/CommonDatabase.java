/*
 * Declares the Room database and its single accessor for the offer DAO.
 */
package in.zeta.android.offers.persistence;

public abstract class CommonDatabase extends android.arch.persistence.room.RoomDatabase {

    public abstract OfferDao offersDao();
}
