/*
 * Builds the user-communication Room database on first request and returns that same object
 * afterwards, registering the manager as its Room callback. The lock is static and shared by all
 * managers, but the cached database is per manager.
 */
package in.zeta.apollo.communication.inbox.persistance.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import in.zeta.apollo.communication.inbox.persistance.UserCommunicationDatabase;

import javax.inject.Inject;

public class InboxDatabaseManager extends RoomDatabase.Callback {
    public static final String USER_COMMUNICATION_DATABASE_NAME = "zeta.userCommunication.db";
    public static final int USER_COMMUNICATION_DATABASE_VERSION = 2;
    private static final Object sLock = new Object();
    private final Context context;
    @Inject
    public InboxDatabaseManager(Context context) {
        this.context = context;
    }
    private UserCommunicationDatabase INSTANCE;

    public UserCommunicationDatabase getDatabase() {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // The application context keeps the database from holding on to whatever
                // shorter-lived context was injected.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), UserCommunicationDatabase.class, USER_COMMUNICATION_DATABASE_NAME).addCallback(this).build();
            }
            return INSTANCE;
        }
    }
}
