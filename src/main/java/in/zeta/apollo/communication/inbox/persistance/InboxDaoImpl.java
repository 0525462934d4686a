/*
 * Runs each inbox operation as SQL against INBOX_TABLE through a Room database. Each write
 * (insert, mark-all-read, delete) runs inside its own transaction, using a statement object built
 * once in the constructor. Each read binds its arguments into a pooled query and turns every
 * cursor row into an InboxEntity with the same seven-column mapping. The paged read returns a
 * factory whose data sources re-run the expiry query in LIMIT/OFFSET windows. Payload JSON passes
 * through JsonHelper in both directions, so stored text and the entity's JsonObject stay
 * interchangeable.
 */
package in.zeta.apollo.communication.inbox.persistance;

import android.arch.paging.DataSource;
import android.arch.paging.DataSource.Factory;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;

import com.google.gson.JsonObject;

import in.zeta.apollo.communication.inbox.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class InboxDaoImpl implements InboxDao {
  /**
   * Database that every statement, query and transaction here runs against; the database
   * implementation passes itself in when it creates this object.
   */
  private final RoomDatabase __db;

  /**
   * Binds one InboxEntity into the seven-placeholder INSERT OR REPLACE statement; insertItem is
   * its only user.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInboxEntity;

  /**
   * acquire hands out a compiled statement and release gives it back, so repeated calls reuse it
   * without recompiling the SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkAllRead;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItem;

  public InboxDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInboxEntity = new EntityInsertionAdapter<InboxEntity>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind indexes below: 1 ITEM_ID, 2 TEMPLATE_ID, 3 PAYLOAD,
        // 4 CREATED_TIME, 5 UPDATED_TIME, 6 IS_UNREAD, 7 EXPIRY. Because ITEM_ID is the primary
        // key, REPLACE makes a second insert with an existing id overwrite that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `INBOX_TABLE`(`ITEM_ID`,`TEMPLATE_ID`,`PAYLOAD`,`CREATED_TIME`,`UPDATED_TIME`,`IS_UNREAD`,`EXPIRY`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InboxEntity value) {
        // Each nullable String field is bound as SQL NULL when it is absent, because bindString
        // does not accept a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTemplateId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTemplateId());
        }
        // The JsonObject payload is stored as text. Whatever string JsonHelper produces here is
        // what the read paths later hand to JsonHelper.parseJsonObject.
        final String _tmpPayload = JsonHelper.toJsonString(value.getPayload());
        if (_tmpPayload == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpPayload);
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedTime());
        }
        if (value.getUpdatedTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedTime());
        }
        // isUnread is a primitive int and the column is NOT NULL, so it is bound directly with no
        // null branch; the queries in this class treat 1 as unread and 0 as read.
        stmt.bindLong(6, value.getIsUnread());
        if (value.getExpiry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpiry());
        }
      }
    };
    this.__preparedStmtOfMarkAllRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows still at 1 are touched, so the returned count is the number of items that
        // actually changed; rows that were already read are not counted.
        final String _query = "UPDATE INBOX_TABLE SET IS_UNREAD=0 WHERE IS_UNREAD=1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // ITEM_ID is the primary key, so this removes at most one row.
        final String _query = "DELETE FROM INBOX_TABLE WHERE ITEM_ID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertItem(InboxEntity item) {
    // The insert commits only if setTransactionSuccessful is reached. An exception skips that
    // call, and endTransaction then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInboxEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int markAllRead() {
    // The shared statement is acquired before the transaction and released in finally after the
    // transaction ends, so it is returned even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAllRead.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows updated; for example, with three unread and two read items the
      // result is 3.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAllRead.release(_stmt);
    }
  }

  @Override
  public int deleteItem(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItem.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null id binds SQL NULL. Because ITEM_ID = NULL is never true in SQL, nothing is deleted
      // and 0 is returned.
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The result is 1 when the id existed and 0 otherwise.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteItem.release(_stmt);
    }
  }

  @Override
  public Factory<Integer, InboxEntity> getPagedByExpiry(String expiry) {
    // Keeps rows whose EXPIRY compares greater than the given text and puts the newest
    // UPDATED_TIME first. Both columns are TEXT, so the comparison and the ordering are done on
    // strings.
    final String _sql = "SELECT * FROM INBOX_TABLE WHERE EXPIRY > ? ORDER BY UPDATED_TIME DESC";
    // The bound query is created once here and shared by every data source that the returned
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null expiry binds NULL, and EXPIRY > NULL is never true, so every page comes back empty.
    if (expiry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expiry);
    }
    return new Factory<Integer, InboxEntity>() {
      @Override
      public DataSource<Integer, InboxEntity> create() {
        // A new data source is built on each call, which the paging library relies on after it
        // invalidates the previous one.
        return createDataSource();
      }


      public LimitOffsetDataSource<InboxEntity> createDataSource() {
        // false means pages are not loaded inside a transaction. Naming INBOX_TABLE makes the
        // source invalidate itself when that table changes, so an insert, delete or mark-all-read
        // leads to a fresh page load.
        return new LimitOffsetDataSource<InboxEntity>(__db, _statement, false, "INBOX_TABLE") {
          @Override
          protected List<InboxEntity> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per cursor. getColumnIndexOrThrow throws
            // when a column is missing instead of reading a wrong position.
            final int _cursorIndexOfItemId = cursor.getColumnIndexOrThrow("ITEM_ID");
            final int _cursorIndexOfTemplateId = cursor.getColumnIndexOrThrow("TEMPLATE_ID");
            final int _cursorIndexOfPayload = cursor.getColumnIndexOrThrow("PAYLOAD");
            final int _cursorIndexOfCreatedTime = cursor.getColumnIndexOrThrow("CREATED_TIME");
            final int _cursorIndexOfUpdatedTime = cursor.getColumnIndexOrThrow("UPDATED_TIME");
            final int _cursorIndexOfIsUnread = cursor.getColumnIndexOrThrow("IS_UNREAD");
            final int _cursorIndexOfExpiry = cursor.getColumnIndexOrThrow("EXPIRY");
            // The list is sized to the cursor's row count, so it does not have to grow while it is
            // filled.
            final List<InboxEntity> _result = new ArrayList<InboxEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final InboxEntity _item;
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfItemId);
              final String _tmpTemplateId;
              _tmpTemplateId = cursor.getString(_cursorIndexOfTemplateId);
              final JsonObject _tmpPayload;
              // Stored payload text is turned back into a JsonObject with the same helper used on
              // insert.
              _tmpPayload = JsonHelper.parseJsonObject(cursor.getString(_cursorIndexOfPayload));
              final String _tmpCreatedTime;
              _tmpCreatedTime = cursor.getString(_cursorIndexOfCreatedTime);
              final String _tmpUpdatedTime;
              _tmpUpdatedTime = cursor.getString(_cursorIndexOfUpdatedTime);
              final int _tmpIsUnread;
              _tmpIsUnread = cursor.getInt(_cursorIndexOfIsUnread);
              final String _tmpExpiry;
              _tmpExpiry = cursor.getString(_cursorIndexOfExpiry);
              // The constructor takes createdTime and updatedTime before payload, which differs
              // from the column order, so each value is passed by its meaning and not by its
              // column position.
              _item = new InboxEntity(_tmpId,_tmpTemplateId,_tmpCreatedTime,_tmpUpdatedTime,_tmpPayload,_tmpIsUnread,_tmpExpiry);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<InboxEntity> getLatestByExpiry(int limit, String expiry) {
    // Uses the same filter and order as the paged query but stops after limit rows; for example,
    // limit 5 with eight unexpired items returns the five most recently updated. SQLite treats a
    // negative LIMIT as no limit and LIMIT 0 as no rows.
    final String _sql = "SELECT * FROM INBOX_TABLE WHERE EXPIRY > ? ORDER BY UPDATED_TIME DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (expiry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expiry);
    }
    _argIndex = 2;
    // limit is bound as a long into the second placeholder.
    _statement.bindLong(_argIndex, limit);
    // Runs synchronously and returns a cursor over the whole result.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("ITEM_ID");
      final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("TEMPLATE_ID");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("PAYLOAD");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("CREATED_TIME");
      final int _cursorIndexOfUpdatedTime = _cursor.getColumnIndexOrThrow("UPDATED_TIME");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("IS_UNREAD");
      final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("EXPIRY");
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpTemplateId;
        _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        final JsonObject _tmpPayload;
        _tmpPayload = JsonHelper.parseJsonObject(_cursor.getString(_cursorIndexOfPayload));
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        final String _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        final int _tmpIsUnread;
        _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        final String _tmpExpiry;
        _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
        _item = new InboxEntity(_tmpId,_tmpTemplateId,_tmpCreatedTime,_tmpUpdatedTime,_tmpPayload,_tmpIsUnread,_tmpExpiry);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally, so both are freed even if a
      // column lookup or a row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InboxEntity> getUnreadItems() {
    // Matches IS_UNREAD = 1 exactly, the same value that markAllRead clears; no arguments are
    // bound, which is why the argument count is zero.
    final String _sql = "SELECT * FROM INBOX_TABLE WHERE IS_UNREAD = 1 ORDER BY UPDATED_TIME DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("ITEM_ID");
      final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("TEMPLATE_ID");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("PAYLOAD");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("CREATED_TIME");
      final int _cursorIndexOfUpdatedTime = _cursor.getColumnIndexOrThrow("UPDATED_TIME");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("IS_UNREAD");
      final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("EXPIRY");
      final List<InboxEntity> _result = new ArrayList<InboxEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InboxEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpTemplateId;
        _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        final JsonObject _tmpPayload;
        _tmpPayload = JsonHelper.parseJsonObject(_cursor.getString(_cursorIndexOfPayload));
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        final String _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        final int _tmpIsUnread;
        _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        final String _tmpExpiry;
        _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
        _item = new InboxEntity(_tmpId,_tmpTemplateId,_tmpCreatedTime,_tmpUpdatedTime,_tmpPayload,_tmpIsUnread,_tmpExpiry);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InboxEntity findByIdAndExpiry(String id, String expiry) {
    // ITEM_ID is the primary key, so at most one row matches. The item is found only while its
    // EXPIRY compares greater than the given text, and a null id or a null expiry finds nothing.
    final String _sql = "SELECT * FROM INBOX_TABLE WHERE ITEM_ID = ? AND EXPIRY > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (expiry == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expiry);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("ITEM_ID");
      final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("TEMPLATE_ID");
      final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("PAYLOAD");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("CREATED_TIME");
      final int _cursorIndexOfUpdatedTime = _cursor.getColumnIndexOrThrow("UPDATED_TIME");
      final int _cursorIndexOfIsUnread = _cursor.getColumnIndexOrThrow("IS_UNREAD");
      final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("EXPIRY");
      final InboxEntity _result;
      // moveToFirst returns false on an empty result, so an unknown or expired id leads to a null
      // return.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpTemplateId;
        _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
        final JsonObject _tmpPayload;
        _tmpPayload = JsonHelper.parseJsonObject(_cursor.getString(_cursorIndexOfPayload));
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        final String _tmpUpdatedTime;
        _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
        final int _tmpIsUnread;
        _tmpIsUnread = _cursor.getInt(_cursorIndexOfIsUnread);
        final String _tmpExpiry;
        _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
        _result = new InboxEntity(_tmpId,_tmpTemplateId,_tmpCreatedTime,_tmpUpdatedTime,_tmpPayload,_tmpIsUnread,_tmpExpiry);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
