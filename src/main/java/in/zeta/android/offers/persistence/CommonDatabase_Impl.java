/*
 * Backs the abstract offers database with Room's open helper for schema version 3, which holds one
 * offers table. The delegate built in createOpenHelper creates or drops that table and checks its
 * shape after a migration. When the database opens, the delegate stores it, starts the
 * invalidation tracker and then runs the registered callbacks. offersDao hands out one DAO per
 * database object, created on first use under double-checked locking. clearAllTables empties the
 * table but keeps its schema.
 */
package in.zeta.android.offers.persistence;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class CommonDatabase_Impl extends CommonDatabase {
  /**
   * Volatile so that a thread taking the unlocked fast path in offersDao sees a fully built DAO,
   * not a partly published one.
   */
  private volatile OfferDao _offersDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // Version 3 must equal OfferDatabaseHelper.COMMON_DATABASE_VERSION and the target of its
    // 2-to-3 migration. Room compares it with the version stored on disk to choose between
    // creating the schema and running migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The composite key (ITEM_ID, COLLECTION_ID) lets one item id appear once per collection.
        // IS_FEATURED is NOT NULL to match the primitive int field, while SORT_ORDER stays
        // nullable for the boxed Integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OFFER_TABLE` (`ITEM_ID` TEXT NOT NULL, `TEMPLATE_ID` TEXT, `PAYLOAD` TEXT, `CREATED_TIME` TEXT, `UPDATED_TIME` TEXT, `EXPIRY` TEXT, `IS_FEATURED` INTEGER NOT NULL, `CELL_ID` TEXT, `DATA_ATTRIBUTES` TEXT, `SORT_ORDER` INTEGER, `COLLECTION_ID` TEXT NOT NULL, `VALID_FROM` TEXT, PRIMARY KEY(`ITEM_ID`, `COLLECTION_ID`))");
        // Both indexes must match the index set rebuilt in validateMigration, or validation after
        // a migration throws.
        _db.execSQL("CREATE  INDEX `index_OFFER_TABLE_EXPIRY` ON `OFFER_TABLE` (`EXPIRY`)");
        _db.execSQL("CREATE  INDEX `index_OFFER_TABLE_COLLECTION_ID` ON `OFFER_TABLE` (`COLLECTION_ID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row 42 stores the schema identity hash, which Room checks on open against the
        // hash passed to this helper below, so a schema change without a version change is caught.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"74985d42a257226f5bf3b770daea6781\")");
      }

      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Drops only the offers table; createAllTables rebuilds it afterwards when Room resets the
        // database.
        _db.execSQL("DROP TABLE IF EXISTS `OFFER_TABLE`");
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Callbacks are those added with addCallback, such as OfferDatabaseHelper, whose onCreate
        // is empty.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the user callbacks run, so they can already use
        // the open database.
        mDatabase = _db;
        CommonDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The map must mirror the CREATE statement exactly: type, not-null flag, and primary-key
        // position (1 for ITEM_ID, 2 for COLLECTION_ID, 0 for the rest). The expected TableInfo is
        // compared with the table as read back from the file.
        final HashMap<String, TableInfo.Column> _columnsOfferTable = new HashMap<String, TableInfo.Column>(12);
        _columnsOfferTable.put("ITEM_ID", new TableInfo.Column("ITEM_ID", "TEXT", true, 1));
        _columnsOfferTable.put("TEMPLATE_ID", new TableInfo.Column("TEMPLATE_ID", "TEXT", false, 0));
        _columnsOfferTable.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0));
        _columnsOfferTable.put("CREATED_TIME", new TableInfo.Column("CREATED_TIME", "TEXT", false, 0));
        _columnsOfferTable.put("UPDATED_TIME", new TableInfo.Column("UPDATED_TIME", "TEXT", false, 0));
        _columnsOfferTable.put("EXPIRY", new TableInfo.Column("EXPIRY", "TEXT", false, 0));
        _columnsOfferTable.put("IS_FEATURED", new TableInfo.Column("IS_FEATURED", "INTEGER", true, 0));
        _columnsOfferTable.put("CELL_ID", new TableInfo.Column("CELL_ID", "TEXT", false, 0));
        _columnsOfferTable.put("DATA_ATTRIBUTES", new TableInfo.Column("DATA_ATTRIBUTES", "TEXT", false, 0));
        _columnsOfferTable.put("SORT_ORDER", new TableInfo.Column("SORT_ORDER", "INTEGER", false, 0));
        _columnsOfferTable.put("COLLECTION_ID", new TableInfo.Column("COLLECTION_ID", "TEXT", true, 2));
        _columnsOfferTable.put("VALID_FROM", new TableInfo.Column("VALID_FROM", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfferTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfferTable = new HashSet<TableInfo.Index>(2);
        _indicesOfferTable.add(new TableInfo.Index("index_OFFER_TABLE_EXPIRY", false, Arrays.asList("EXPIRY")));
        _indicesOfferTable.add(new TableInfo.Index("index_OFFER_TABLE_COLLECTION_ID", false, Arrays.asList("COLLECTION_ID")));
        final TableInfo _infoOfferTable = new TableInfo("OFFER_TABLE", _columnsOfferTable, _foreignKeysOfferTable, _indicesOfferTable);
        final TableInfo _existingOfferTable = TableInfo.read(_db, "OFFER_TABLE");
        // For example, if the 2-to-3 migration had not added VALID_FROM, the Found side would lack
        // that column and opening the database would throw here instead of running on a mismatched
        // schema.
        if (! _infoOfferTable.equals(_existingOfferTable)) {
          throw new IllegalStateException("Migration didn't properly handle OFFER_TABLE(in.zeta.android.offers.persistence.OfferEntity).\n"
                  + " Expected:\n" + _infoOfferTable + "\n"
                  + " Found:\n" + _existingOfferTable);
        }
      }
    }, "74985d42a257226f5bf3b770daea6781", "798528b84c6ee7a206cdbcd94f6c670d");
    // The file name comes from the configuration, which is the name given to the builder in
    // OfferDatabaseHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Removes every row on the writable database while keeping the table and its indexes.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `OFFER_TABLE`");
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only OFFER_TABLE is tracked, so observers are told of changes to that table alone.
    return new android.arch.persistence.room.InvalidationTracker(this, "OFFER_TABLE");
  }

  @Override
  public OfferDao offersDao() {
    // The fast path skips the lock once the DAO exists; the lock on this database object
    // guarantees only one OfferDaoImpl is ever built.
    if (_offersDAO != null) {
      return _offersDAO;
    } else {
      synchronized(this) {
        if(_offersDAO == null) {
          _offersDAO = new OfferDaoImpl(this);
        }
        return _offersDAO;
      }
    }
  }
}
