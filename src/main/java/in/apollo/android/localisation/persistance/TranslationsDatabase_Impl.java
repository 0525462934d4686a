/*
 * Supplies the concrete Room database for translations. Room calls createOpenHelper while building
 * it; the open helper's callbacks create, drop and validate the single TRANSLATIONS_TABLE and
 * record the schema identity. Afterwards clearAllTables works through that helper, the
 * invalidation tracker watches the same table, and translationsDao lazily creates one
 * TranslationsDaoImpl bound to this database.
 */
package in.apollo.android.localisation.persistance;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class TranslationsDatabase_Impl extends TranslationsDatabase {
  /**
   * Volatile so the unlocked first check in translationsDao sees a fully built DAO that another
   * thread published.
   */
  private volatile TranslationsDao _translationsDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 1, and the identity hash that createAllTables writes is
    // also passed to RoomOpenHelper below, so both must change together with the schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ITEM_ID is TEXT NOT NULL and the primary key, so an entity with a null item id cannot be
        // stored; DATA may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TRANSLATIONS_TABLE` (`ITEM_ID` TEXT NOT NULL, `DATA` TEXT, PRIMARY KEY(`ITEM_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f2e6cddb0e62bdc3e170bc85e896b6ce\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `TRANSLATIONS_TABLE`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before any
        // registered callback runs, so both can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Describes the table as it must look after a migration: ITEM_ID is TEXT, not null and
        // primary key position 1, and DATA is TEXT, nullable and outside the key, with no foreign
        // keys or indices. Any difference from the table read from disk stops the open with
        // IllegalStateException.
        final HashMap<String, TableInfo.Column> _columnsTranslationsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslationsTable.put("ITEM_ID", new TableInfo.Column("ITEM_ID", "TEXT", true, 1));
        _columnsTranslationsTable.put("DATA", new TableInfo.Column("DATA", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslationsTable = new TableInfo("TRANSLATIONS_TABLE", _columnsTranslationsTable, _foreignKeysTranslationsTable, _indicesTranslationsTable);
        final TableInfo _existingTranslationsTable = TableInfo.read(_db, "TRANSLATIONS_TABLE");
        if (! _infoTranslationsTable.equals(_existingTranslationsTable)) {
          throw new IllegalStateException("Migration didn't properly handle TRANSLATIONS_TABLE(in.apollo.android.localisation.persistance.TranslationsEntity).\n"
                  + " Expected:\n" + _infoTranslationsTable + "\n"
                  + " Found:\n" + _existingTranslationsTable);
        }
      }
    }, "f2e6cddb0e62bdc3e170bc85e896b6ce", "40625ab69f3043f221f25a6b6e8f5b40");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the table, unlike dropAllTables.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `TRANSLATIONS_TABLE`");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "TRANSLATIONS_TABLE");
  }

  @Override
  public TranslationsDao translationsDao() {
    if (_translationsDAO != null) {
      return _translationsDAO;
    } else {
      synchronized(this) {
        if(_translationsDAO == null) {
          _translationsDAO = new TranslationsDaoImpl(this);
        }
        return _translationsDAO;
      }
    }
  }
}
