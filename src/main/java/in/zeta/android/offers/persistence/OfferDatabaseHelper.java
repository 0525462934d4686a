/*
 * Opens the offers database lazily under a fixed file name. It registers the 2-to-3 migration and
 * adds itself as an open callback with an empty onCreate.
 */
package in.zeta.android.offers.persistence;

import android.content.Context;

import javax.inject.Inject;

public class OfferDatabaseHelper extends android.arch.persistence.room.RoomDatabase.Callback {
    /**
     * Built by the first getInstance call on this helper and reused afterwards; reads and writes
     * happen under sLock.
     */
    private CommonDatabase INSTANCE;

    public static final int COMMON_DATABASE_VERSION = 3;
    public static final String COMMON_DATABASE_V2_NAME = "zeta.commonV2.db";

    private static final android.arch.persistence.room.migration.Migration MIGRATION_2_3 = new android.arch.persistence.room.migration.Migration(2, 3) {
        @Override
        public void migrate(android.arch.persistence.db.SupportSQLiteDatabase database) {
            // Adds the nullable TEXT column VALID_FROM, the only difference validateMigration
            // checks between version 2 and version 3.
            database.execSQL("ALTER TABLE OFFER_TABLE ADD COLUMN VALID_FROM TEXT");
        }
    };

    @Inject
     OfferDatabaseHelper() {

    }

    private static final Object sLock = new Object();

    public CommonDatabase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // The application context is used so the database never holds a reference to a
                // shorter-lived context passed in.
                INSTANCE =
                        android.arch.persistence.room.Room.databaseBuilder(
                                context.getApplicationContext(),
                                CommonDatabase.class,
                                COMMON_DATABASE_V2_NAME)
                        .addMigrations(MIGRATION_2_3)
                        .addCallback(this)
                        .build();
            }
            return INSTANCE;
        }
    }

    /**
     * Intentionally empty: nothing is seeded when the database file is first created.
     */
    @Override
    public void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
    }
}
