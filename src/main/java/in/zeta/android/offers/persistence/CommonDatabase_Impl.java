package in.zeta.android.offers.persistence;

import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.c.b.c.a_2;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class CommonDatabase_Impl extends CommonDatabase {
  private volatile OfferDao _offersDAO;

  @Override
  protected SupportSQLiteOpenHelper b(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // Schema version 3 must match OfferDatabaseHelper.COMMON_DATABASE_VERSION and the target of
    // MIGRATION_2_3.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.a_2(3) {
      @Override
      public void b(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // The key is (ITEM_ID, COLLECTION_ID), so one item can be stored once per collection.
        _db.c("CREATE TABLE IF NOT EXISTS `OFFER_TABLE` (`ITEM_ID` TEXT NOT NULL, `TEMPLATE_ID` TEXT, `PAYLOAD` TEXT, `CREATED_TIME` TEXT, `UPDATED_TIME` TEXT, `EXPIRY` TEXT, `IS_FEATURED` INTEGER NOT NULL, `CELL_ID` TEXT, `DATA_ATTRIBUTES` TEXT, `SORT_ORDER` INTEGER, `COLLECTION_ID` TEXT NOT NULL, `VALID_FROM` TEXT, PRIMARY KEY(`ITEM_ID`, `COLLECTION_ID`))");
        _db.c("CREATE  INDEX `index_OFFER_TABLE_EXPIRY` ON `OFFER_TABLE` (`EXPIRY`)");
        _db.c("CREATE  INDEX `index_OFFER_TABLE_COLLECTION_ID` ON `OFFER_TABLE` (`COLLECTION_ID`)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must equal the first hash passed to the open callback below.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"74985d42a257226f5bf3b770daea6781\")");
      }

      @Override
      public void a(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Dropping the table deletes every stored offer.
        _db.c("DROP TABLE IF EXISTS `OFFER_TABLE`");
      }

      @Override
      protected void d(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void c(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // mDatabase is set before the callbacks run, so they see the open database.
        mDatabase = _db;
        CommonDatabase_Impl.this.a(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void e(android.arch.persistence.db.SupportSQLiteDatabase _db) {
        // Expected schema for OFFER_TABLE. Name, type, not-null flag and primary key position must
        // match the CREATE statement, for example ITEM_ID at 1 and COLLECTION_ID at 2. Any
        // mismatch after a migration throws when the database opens.
        final HashMap<String, a_2.a_3> _columnsOfferTable = new HashMap<String, a_2.a_3>(12);
        _columnsOfferTable.put("ITEM_ID", new a_2.a_3("ITEM_ID", "TEXT", true, 1));
        _columnsOfferTable.put("TEMPLATE_ID", new a_2.a_3("TEMPLATE_ID", "TEXT", false, 0));
        _columnsOfferTable.put("PAYLOAD", new a_2.a_3("PAYLOAD", "TEXT", false, 0));
        _columnsOfferTable.put("CREATED_TIME", new a_2.a_3("CREATED_TIME", "TEXT", false, 0));
        _columnsOfferTable.put("UPDATED_TIME", new a_2.a_3("UPDATED_TIME", "TEXT", false, 0));
        _columnsOfferTable.put("EXPIRY", new a_2.a_3("EXPIRY", "TEXT", false, 0));
        _columnsOfferTable.put("IS_FEATURED", new a_2.a_3("IS_FEATURED", "INTEGER", true, 0));
        _columnsOfferTable.put("CELL_ID", new a_2.a_3("CELL_ID", "TEXT", false, 0));
        _columnsOfferTable.put("DATA_ATTRIBUTES", new a_2.a_3("DATA_ATTRIBUTES", "TEXT", false, 0));
        _columnsOfferTable.put("SORT_ORDER", new a_2.a_3("SORT_ORDER", "INTEGER", false, 0));
        _columnsOfferTable.put("COLLECTION_ID", new a_2.a_3("COLLECTION_ID", "TEXT", true, 2));
        _columnsOfferTable.put("VALID_FROM", new a_2.a_3("VALID_FROM", "TEXT", false, 0));
        final HashSet<a_2.b_2> _foreignKeysOfferTable = new HashSet<a_2.b_2>(0);
        final HashSet<a_2.d_2> _indicesOfferTable = new HashSet<a_2.d_2>(2);
        _indicesOfferTable.add(new a_2.d_2("index_OFFER_TABLE_EXPIRY", false, Arrays.asList("EXPIRY")));
        _indicesOfferTable.add(new a_2.d_2("index_OFFER_TABLE_COLLECTION_ID", false, Arrays.asList("COLLECTION_ID")));
        final a_2 _infoOfferTable = new a_2("OFFER_TABLE", _columnsOfferTable, _foreignKeysOfferTable, _indicesOfferTable);
        final a_2 _existingOfferTable = a_2.a(_db, "OFFER_TABLE");
        if (! _infoOfferTable.equals(_existingOfferTable)) {
          throw new IllegalStateException("Migration didn't properly handle OFFER_TABLE(in.zeta.android.offers.persistence.OfferEntity).\n"
                  + " Expected:\n" + _infoOfferTable + "\n"
                  + " Found:\n" + _existingOfferTable);
        }
      }
    }, "74985d42a257226f5bf3b770daea6781", "798528b84c6ee7a206cdbcd94f6c670d");
    final SupportSQLiteOpenHelper.b_2 _sqliteConfig = SupportSQLiteOpenHelper.b_2.a(configuration.context)
        .a(configuration.name)
        .a(_openCallback)
        .a();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.InvalidationTracker c() {
    return new android.arch.persistence.room.InvalidationTracker(this, "OFFER_TABLE");
  }

  @Override
  public OfferDao offersDao() {
    // Double-checked locking creates one OfferDaoImpl per database. The volatile field lets the
    // unlocked read see the instance set inside the lock.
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
