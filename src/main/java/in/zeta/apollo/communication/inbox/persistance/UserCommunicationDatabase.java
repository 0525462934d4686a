/*
 * Abstract Room database whose single accessor supplies the inbox DAO.
 */
package in.zeta.apollo.communication.inbox.persistance;

import android.arch.persistence.room.RoomDatabase;

public abstract class UserCommunicationDatabase extends RoomDatabase {
  public abstract InboxDao getInboxDao();
}
