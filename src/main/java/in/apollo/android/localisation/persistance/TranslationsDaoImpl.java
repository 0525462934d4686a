/*
 * Stores and loads translation rows through Room, one row per item id with its JSON payload kept
 * as text. insert turns the JsonObject into text with JsonUtils.toJson and writes it inside a
 * transaction. findByItemId reads the first matching row back and parses the text with
 * JsonUtils.parseJson. Both methods use the RoomDatabase given to the constructor, which also
 * backs the insertion adapter built there.
 */
package in.apollo.android.localisation.persistance;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.google.gson.JsonObject;

import in.apollo.android.localisation.JsonUtils;

public class TranslationsDaoImpl implements TranslationsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter insertionAdapterOfTranslationsEntity;

  public TranslationsDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfTranslationsEntity = new EntityInsertionAdapter<TranslationsEntity>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets a second insert with the same ITEM_ID, the primary key, overwrite
        // the earlier row instead of failing.
        return "INSERT OR REPLACE INTO `TRANSLATIONS_TABLE`(`ITEM_ID`,`DATA`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslationsEntity value) {
        // Placeholders are 1-based: 1 is ITEM_ID and 2 is DATA, in the order of createQuery's
        // column list.
        if (value.getItemId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getItemId());
        }

        String _tmp;
        _tmp = JsonUtils.toJson(value.getData());
        // A null result from JsonUtils.toJson is stored as SQL NULL, which the DATA column allows.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(TranslationsEntity entity) {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the write
    // back.
    db.beginTransaction();
    try {
      insertionAdapterOfTranslationsEntity.insert(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public TranslationsEntity findByItemId(String id) {
    final String _sql = "SELECT * FROM TRANSLATIONS_TABLE WHERE ITEM_ID = ?";
    // The query object is released in finally, even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursorIndices = db.query(_statement);
    try {
      final int _cursorIndexOfItemId = _cursorIndices.getColumnIndexOrThrow("ITEM_ID");
      final int _cursorIndexOfData = _cursorIndices.getColumnIndexOrThrow("DATA");
      final TranslationsEntity _result;
      // Only the first row is read, and ITEM_ID as primary key allows at most one; no match
      // returns null rather than throwing.
      if(_cursorIndices.moveToFirst()) {
        final String _tmpItemId;
        _tmpItemId = _cursorIndices.getString(_cursorIndexOfItemId);
        final JsonObject _tmpData;
        final String _tmp;
        _tmp = _cursorIndices.getString(_cursorIndexOfData);
        _tmpData = JsonUtils.parseJson(_tmp);
        _result = new TranslationsEntity(_tmpItemId,_tmpData);
      }  else  {
        _result = null;
      }
      return _result;
    } finally {
      _cursorIndices.close();
      _statement.release();
    }
  }
}
