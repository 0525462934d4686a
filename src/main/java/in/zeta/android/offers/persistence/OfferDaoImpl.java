/*
 * Stores and reads offer rows in OFFER_TABLE through Room's low-level SQLite helpers. The
 * constructor prepares two reusable statements on the shared database. One is an insert-or-replace
 * adapter that binds each OfferEntity field to one of twelve placeholders; the other is a delete
 * keyed on item id plus collection id. Writes run inside a transaction that commits only if
 * setTransactionSuccessful is reached. The two read queries bind their filters, walk the cursor
 * and rebuild OfferEntity objects column by column. Each method releases its statement and cursor
 * in a finally block, so pooled resources are returned even when SQLite throws.
 */
package in.zeta.android.offers.persistence;

import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.database.Cursor;

import com.google.gson.JsonObject;

import in.zeta.android.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OfferDaoImpl implements OfferDao {

    /**
     * Database that every statement here runs against; it also owns the transactions begun in
     * insertOffer and deleteItem.
     */
    private final RoomDatabase db;

    /**
     * Compiled once per DAO and reused for every insert; before executing, it calls bind below for
     * the entity being written.
     */
    private final EntityInsertionAdapter insertionAdapterOfOfferEntity;

    /**
     * Single shared delete statement; each use must pair acquire with release, as deleteItem does.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteItem;

    public OfferDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapterOfOfferEntity = new EntityInsertionAdapter<OfferEntity>(database) {
            @Override
            public String createQuery() {
                // The twelve placeholders map in order to the column list, and bind must use the
                // same positions. Because of OR REPLACE, an insert that conflicts with an existing
                // row on a unique key replaces that row instead of failing.
                return "INSERT OR REPLACE INTO `OFFER_TABLE`(`ITEM_ID`,`TEMPLATE_ID`,`PAYLOAD`,`CREATED_TIME`,`UPDATED_TIME`,`EXPIRY`,`IS_FEATURED`,`CELL_ID`,`DATA_ATTRIBUTES`,`SORT_ORDER`,`COLLECTION_ID`,`VALID_FROM`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfferEntity value) {
                // Each nullable field gets bindNull when absent, so a missing value is stored as
                // SQL NULL; each index matches the column's position in createQuery.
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
                // Payload is stored as JSON text; if the conversion yields null, the column is set
                // to NULL.
                final String _tmp = JsonUtils.toJsonString(value.getPayload());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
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
                if (value.getExpiry() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getExpiry());
                }
                // The featured flag is bound as an integer with no null branch; the read queries
                // match it with IS_FEATURED = ?.
                stmt.bindLong(7, value.getIsFeatured());
                if (value.getCellId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCellId());
                }
                final String _tmp_1 = JsonUtils.toJsonString(value.getDataAttributes());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                // Sort order is numeric and nullable, so it is bound as a long when present. A
                // NULL here sorts first under the queries' ORDER BY SORT_ORDER ASC.
                if (value.getSortOrder() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getSortOrder());
                }
                if (value.getCollectionId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCollectionId());
                }
                if (value.getValidFrom() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getValidFrom());
                }
            }
        };
        this.preparedStmtOfDeleteItem = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both conditions must match. Passing null for either binds NULL, and since = NULL
                // is never true, nothing is deleted.
                final String query = "DELETE FROM OFFER_TABLE WHERE ITEM_ID = ? AND COLLECTION_ID = ?";
                return query;
            }
        };
    }

    @Override
    public void insertOffer(final OfferEntity item) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfOfferEntity.insert(item);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteItem(String id, String collectionId) {
        // Acquired before the transaction and released in finally, so the shared statement is
        // handed back even if the delete throws.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteItem.acquire();
        this.db.beginTransaction();
        try {
            int _argIndex = 1;
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            _argIndex = 2;
            if (collectionId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, collectionId);
            }
            // Number of rows removed: 1 when one row matched both the id and the collection, 0
            // when none did.
            final int _result = _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteItem.release(_stmt);
        }
    }

    /**
     * Returns offers for one cell that have not expired and match the featured flag, limited to
     * collections with the v2 offer prefix.
     */
    @Override
    public List<OfferEntity> getOffersPage(String expiry, String cellId, int isFeatured) {
        // only rows whose collection id starts with "inbox.offers_v2_"
        final String _sql = "SELECT * FROM OFFER_TABLE WHERE EXPIRY > ? AND IS_FEATURED = ? AND CELL_ID = ? AND COLLECTION_ID LIKE 'inbox.offers!_v2!_%' escape '!' ORDER BY SORT_ORDER ASC, UPDATED_TIME DESC";
        // Three placeholders in order: expiry, featured flag, cell id. The escape character makes
        // each !_ a literal underscore, so 'inbox.offers_v2_food' matches while
        // 'inbox.offersXv2_food' does not; % then accepts any suffix. A null expiry or cell id
        // binds NULL, and because comparisons with NULL are never true, the result is then an
        // empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (expiry == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, expiry);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, isFeatured);
        _argIndex = 3;
        if (cellId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cellId);
        }
        // Rows come back ordered by SORT_ORDER ascending, with NULL sort orders first in SQLite;
        // ties are broken by UPDATED_TIME descending.
        final Cursor _cursor = this.db.query(_statement);
        try {
            // Column positions are looked up by name once, before the loop. A missing column
            // throws IllegalArgumentException rather than reading the wrong field.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ITEM_ID");
            final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("TEMPLATE_ID");
            final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("PAYLOAD");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("CREATED_TIME");
            final int _cursorIndexOfUpdatedTime = _cursor.getColumnIndexOrThrow("UPDATED_TIME");
            final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("EXPIRY");
            final int _cursorIndexOfIsFeatured = _cursor.getColumnIndexOrThrow("IS_FEATURED");
            final int _cursorIndexOfCellId = _cursor.getColumnIndexOrThrow("CELL_ID");
            final int _cursorIndexOfDataAttributes = _cursor.getColumnIndexOrThrow("DATA_ATTRIBUTES");
            final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("SORT_ORDER");
            final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("COLLECTION_ID");
            final int _cursorIndexOfValidFrom = _cursor.getColumnIndexOrThrow("VALID_FROM");
            // Presized to the row count; with no matching rows the method returns an empty list,
            // not null.
            final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTemplateId;
                _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                final JsonObject _tmpPayload = JsonUtils.fromJsonString(_cursor.getString(_cursorIndexOfPayload));
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
                final String _tmpExpiry;
                _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
                final int _tmpIsFeatured;
                _tmpIsFeatured = _cursor.getInt(_cursorIndexOfIsFeatured);
                final String _tmpCellId;
                _tmpCellId = _cursor.getString(_cursorIndexOfCellId);
                final JsonObject _tmpDataAttributes = JsonUtils.fromJsonString(_cursor.getString(_cursorIndexOfDataAttributes));
                final Integer _tmpSortOrder;
                // Checked with isNull first, so a stored NULL stays null instead of being read as
                // a number.
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _tmpSortOrder = null;
                } else {
                    _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                }
                final String _tmpCollectionId;
                _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                final String _tmpValidFrom;
                _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                // The constructor takes its arguments in a different order from the columns:
                // payload comes after the two times, and expiry after the featured flag. Changes
                // on either side must keep this mapping in step.
                _result.add(new OfferEntity(_tmpId, _tmpTemplateId, _tmpCreatedTime, _tmpUpdatedTime, _tmpPayload, _tmpCellId, _tmpDataAttributes, _tmpIsFeatured, _tmpExpiry, _tmpSortOrder, _tmpCollectionId, _tmpValidFrom));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same filtering and ordering as getOffersPage, except that a row may belong to either of two
     * cells.
     */
    @Override
    public List<OfferEntity> getOffersByTemplate(String expiry, String cellId, String otherCellId, int isFeatured) {
        // only rows whose collection id starts with "inbox.offers_v2_"
        final String _sql = "SELECT * FROM OFFER_TABLE WHERE EXPIRY > ? AND IS_FEATURED = ? AND (CELL_ID = ? OR CELL_ID = ?) AND COLLECTION_ID LIKE 'inbox.offers!_v2!_%' escape '!' ORDER BY SORT_ORDER ASC, UPDATED_TIME DESC";
        // Four placeholders: expiry, featured flag, then the two cell ids. The cell pair is joined
        // by OR, so which id fills which slot does not change the rows returned. A null in one
        // slot leaves only the other cell able to match.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (expiry == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, expiry);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, isFeatured);
        _argIndex = 3;
        if (otherCellId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, otherCellId);
        }
        _argIndex = 4;
        if (cellId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cellId);
        }
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ITEM_ID");
            final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("TEMPLATE_ID");
            final int _cursorIndexOfPayload = _cursor.getColumnIndexOrThrow("PAYLOAD");
            final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("CREATED_TIME");
            final int _cursorIndexOfUpdatedTime = _cursor.getColumnIndexOrThrow("UPDATED_TIME");
            final int _cursorIndexOfExpiry = _cursor.getColumnIndexOrThrow("EXPIRY");
            final int _cursorIndexOfIsFeatured = _cursor.getColumnIndexOrThrow("IS_FEATURED");
            final int _cursorIndexOfCellId = _cursor.getColumnIndexOrThrow("CELL_ID");
            final int _cursorIndexOfDataAttributes = _cursor.getColumnIndexOrThrow("DATA_ATTRIBUTES");
            final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("SORT_ORDER");
            final int _cursorIndexOfCollectionId = _cursor.getColumnIndexOrThrow("COLLECTION_ID");
            final int _cursorIndexOfValidFrom = _cursor.getColumnIndexOrThrow("VALID_FROM");
            // Same row mapping as getOffersPage; both loops must stay in step with each other and
            // with the insert adapter's columns.
            final List<OfferEntity> _result = new ArrayList<OfferEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpTemplateId;
                _tmpTemplateId = _cursor.getString(_cursorIndexOfTemplateId);
                final JsonObject _tmpPayload = JsonUtils.fromJsonString(_cursor.getString(_cursorIndexOfPayload));
                final String _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
                final String _tmpUpdatedTime;
                _tmpUpdatedTime = _cursor.getString(_cursorIndexOfUpdatedTime);
                final String _tmpExpiry;
                _tmpExpiry = _cursor.getString(_cursorIndexOfExpiry);
                final int _tmpIsFeatured;
                _tmpIsFeatured = _cursor.getInt(_cursorIndexOfIsFeatured);
                final String _tmpCellId;
                _tmpCellId = _cursor.getString(_cursorIndexOfCellId);
                final JsonObject _tmpDataAttributes = JsonUtils.fromJsonString(_cursor.getString(_cursorIndexOfDataAttributes));
                final Integer _tmpSortOrder;
                if (_cursor.isNull(_cursorIndexOfSortOrder)) {
                    _tmpSortOrder = null;
                } else {
                    _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                }
                final String _tmpCollectionId;
                _tmpCollectionId = _cursor.getString(_cursorIndexOfCollectionId);
                final String _tmpValidFrom;
                _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
                _result.add(new OfferEntity(_tmpId, _tmpTemplateId, _tmpCreatedTime, _tmpUpdatedTime, _tmpPayload, _tmpCellId, _tmpDataAttributes, _tmpIsFeatured, _tmpExpiry, _tmpSortOrder, _tmpCollectionId, _tmpValidFrom));
            }
            return _result;
        } finally {
            // Cleanup runs in finally, as in getOffersPage, so the cursor and pooled query are
            // freed on every exit path.
            _cursor.close();
            _statement.release();
        }
    }
}
