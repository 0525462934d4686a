/*
 * Builds the Room database for INBOX_TABLE. createOpenHelper supplies a delegate that creates the
 * schema, checks it after migrations and records the opened database. The invalidation tracker
 * watches INBOX_TABLE, so paged inbox data reloads when the table changes. getInboxDao lazily
 * creates one shared InboxDaoImpl bound to this database.
 */
package in.zeta.apollo.communication.inbox.persistance;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class UserCommunicationDatabase_Impl extends UserCommunicationDatabase {
  /**
   * volatile, so a DAO published by one thread inside the synchronized block is fully visible to
   * threads that read it without taking the lock.
   */
  private volatile InboxDao _inboxDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate argument is the schema version, and the two strings passed after the delegate
    // are identity hashes that RoomOpenHelper checks against the stored hash when the database
    // opens.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ITEM_ID is TEXT NOT NULL and the primary key, and IS_UNREAD is NOT NULL; every other
        // column may hold NULL. The EXPIRY index serves the EXPIRY > ? filters.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `INBOX_TABLE` (`ITEM_ID` TEXT NOT NULL, `TEMPLATE_ID` TEXT, `PAYLOAD` TEXT, `CREATED_TIME` TEXT, `UPDATED_TIME` TEXT, `IS_UNREAD` INTEGER NOT NULL, `EXPIRY` TEXT, PRIMARY KEY(`ITEM_ID`))");
        _db.execSQL("CREATE  INDEX `index_INBOX_TABLE_EXPIRY` ON `INBOX_TABLE` (`EXPIRY`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash, so a later open can detect a stored schema that no
        // longer matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c2991fd3662fb30b5829cf595d1614f8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `INBOX_TABLE`");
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
        // mDatabase is set and the invalidation tracker is initialised before any registered
        // callback runs, so the callbacks see a database that is ready to use.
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
        // Rebuilds the expected schema column by column. The last Column argument is the primary
        // key position: 1 for ITEM_ID and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsINBOXTABLE = new HashMap<String, TableInfo.Column>(7);
        _columnsINBOXTABLE.put("ITEM_ID", new TableInfo.Column("ITEM_ID", "TEXT", true, 1));
        _columnsINBOXTABLE.put("TEMPLATE_ID", new TableInfo.Column("TEMPLATE_ID", "TEXT", false, 0));
        _columnsINBOXTABLE.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0));
        _columnsINBOXTABLE.put("CREATED_TIME", new TableInfo.Column("CREATED_TIME", "TEXT", false, 0));
        _columnsINBOXTABLE.put("UPDATED_TIME", new TableInfo.Column("UPDATED_TIME", "TEXT", false, 0));
        _columnsINBOXTABLE.put("IS_UNREAD", new TableInfo.Column("IS_UNREAD", "INTEGER", true, 0));
        _columnsINBOXTABLE.put("EXPIRY", new TableInfo.Column("EXPIRY", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysINBOXTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesINBOXTABLE = new HashSet<TableInfo.Index>(1);
        _indicesINBOXTABLE.add(new TableInfo.Index("index_INBOX_TABLE_EXPIRY", false, Arrays.asList("EXPIRY")));
        final TableInfo _infoINBOXTABLE = new TableInfo("INBOX_TABLE", _columnsINBOXTABLE, _foreignKeysINBOXTABLE, _indicesINBOXTABLE);
        final TableInfo _existingINBOXTABLE = TableInfo.read(_db, "INBOX_TABLE");
        // Any difference in columns, types, nullability, keys or indices between the expected and
        // the found table fails the open, with both descriptions in the message.
        if (! _infoINBOXTABLE.equals(_existingINBOXTABLE)) {
          throw new IllegalStateException("Migration didn't properly handle INBOX_TABLE(in.zeta.apollo.communication.inbox.persistance.InboxEntity).\n"
                  + " Expected:\n" + _infoINBOXTABLE + "\n"
                  + " Found:\n" + _existingINBOXTABLE);
        }
      }
    }, "c2991fd3662fb30b5829cf595d1614f8", "11ca91818751a9db2f8fd8f30584a958");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Deletes every row but keeps the table and its index.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `INBOX_TABLE`");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "INBOX_TABLE");
  }

  @Override
  public InboxDao getInboxDao() {
    if (_inboxDAO != null) {
      return _inboxDAO;
    } else {
      // Double-checked locking: the second null test inside the lock stops two threads that both
      // saw null from each creating a DAO.
      synchronized(this) {
        if(_inboxDAO == null) {
          _inboxDAO = new InboxDaoImpl(this);
        }
        return _inboxDAO;
      }
    }
  }
}
