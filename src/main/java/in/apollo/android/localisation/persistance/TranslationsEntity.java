/*
 * Holds one translation row: an item id that serves as the table's primary key and its data as a
 * Gson JsonObject, both set in the constructor and only read afterwards.
 */
package in.apollo.android.localisation.persistance;

import com.google.gson.JsonObject;

public class TranslationsEntity {

    private static final String COLUMN_ITEM_ID = "ITEM_ID";

    private static final String COLUMN_DATA = "DATA";

    public static final String TABLE_NAME = "TRANSLATIONS_TABLE";

    private String itemId;

    private JsonObject data;

    public TranslationsEntity(String itemId, JsonObject data) {
        this.itemId = itemId;
        this.data = data;
    }

    public String getItemId() {
        return itemId;
    }

    public JsonObject getData() {
        return data;
    }
}
