/*
 * Keeps one process-wide Room database file named by TRANSLATIONS_DATABASE_NAME and hands out its
 * DAO; getTranslationsDao builds the database on its first call and reuses it afterwards.
 */
package in.apollo.android.localisation.persistance;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

public abstract class TranslationsDatabase extends RoomDatabase {

    public static final int TRANSLATIONS_DATABASE_VERSION = 1;
    public static final String TRANSLATIONS_DATABASE_NAME = "zeta.translations.db";

    public static volatile TranslationsDatabase INSTANCE;

    public abstract TranslationsDao translationsDao();

    /**
     * Synchronized so two threads calling at once cannot both build a database; the application
     * context keeps an activity from being held.
     */
    private static synchronized void initialize(Context context) {

        if (null == INSTANCE) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                    TranslationsDatabase.class, TRANSLATIONS_DATABASE_NAME).build();
        }
    }

    public static TranslationsDao getTranslationsDao(Context context) {
        initialize(context);
        return INSTANCE.translationsDao();
    }
}
