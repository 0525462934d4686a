/*
 * Room paging data source that turns each page of query rows into Gson JsonObjects, with one
 * property per column, so any SQL can be paged without a typed entity.
 */
package in.apollo.android.zetlet.model.persistence;

import android.annotation.SuppressLint;
import android.database.Cursor;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("RestrictedApi")
public class JsonRowDataSource extends android.arch.persistence.room.paging.LimitOffsetDataSource<JsonObject> {

  /**
   * This constructor is package-private and passes its arguments straight to Room's limit-offset
   * source. The table names tell Room which tables invalidate the source.
   */
  JsonRowDataSource(android.arch.persistence.room.RoomDatabase db, android.arch.persistence.db.SupportSQLiteQuery sqlQuery,
      boolean supportsQueryInTransaction, String... tableNames) {
    super(db, sqlQuery, supportsQueryInTransaction, tableNames);
  }

  /**
   * Every column is read as a string, so numeric values become string properties and SQL NULL
   * becomes a JSON null. Rows are read from the cursor's current position to its end, and the list
   * is presized with getCount.
   */
  @Override
  protected List<JsonObject> convertRows(Cursor cursor) {
    final List<JsonObject> result = new ArrayList<>(cursor.getCount());
    while (cursor.moveToNext()) {
      JsonObject object = new JsonObject();
      for (String name : cursor.getColumnNames()) {
        object.addProperty(name, cursor.getString(cursor.getColumnIndex(name)));
      }
      result.add(object);
    }
    return result;
  }
}
