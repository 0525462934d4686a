/*
 * Builds paging data sources that run one fixed SQL query against a Room database looked up by
 * name, giving one JsonObject per row, and maps those rows into TemplateItem objects. The
 * navigator is fetched once in the constructor, while the database is looked up again every time a
 * data source is created. Blank inputs or a missing database surface as NullPointerException.
 * createTemplateFactory wraps this factory: it reads the TEMPLATE_ID, PAYLOAD and ITEM_ID columns
 * and takes the templateData object from the parsed payload.
 */
package in.apollo.android.zetlet.model.persistence;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import in.apollo.android.ZetletComponentProvider;
import in.apollo.android.zetlet.ZetletNavigator;
import in.zeta.android.commons.util.StringHelper;

import java.util.List;

/**
 * Data source factory
 */
public class TemplateDataSourceFactory extends android.arch.paging.DataSource.Factory<Integer, JsonObject> {

    private ZetletNavigator zetletConnector;

    /**
     * This field is overwritten on every createDataSource call with the result of the latest
     * lookup.
     */
    private android.arch.persistence.room.RoomDatabase db;

    private String databaseName;

    private android.arch.persistence.db.SimpleSQLiteQuery query;

    private List<String> tableNames;

    private Gson gson;

    public TemplateDataSourceFactory(Application application,
                              String dbName,
                              String sql, List<String> tableNames) {
        this.databaseName = dbName;
        this.query = new android.arch.persistence.db.SimpleSQLiteQuery(sql);
        this.tableNames = tableNames;
        // The application context must implement ZetletComponentProvider; otherwise this cast
        // throws ClassCastException.
        this.zetletConnector = ((ZetletComponentProvider) application.getApplicationContext())
                .getZetletComponent().getZetletNavigator();
        gson = new Gson();
    }

    @Override
    public android.arch.paging.DataSource<Integer, JsonObject> create() {
        return createDataSource();
    }

    /**
     * Throws NullPointerException when the database name is blank, the table list is null or
     * empty, query.getSql() is blank, or no database is found under the name.
     */
    public android.arch.persistence.room.paging.LimitOffsetDataSource<JsonObject> createDataSource() {
        // These checks run before the lookup, so a blank name or an empty table list never reaches
        // getViewModel.
        if (StringHelper.isBlank(databaseName) || tableNames == null || tableNames.isEmpty()
                || StringHelper.isBlank(query.getSql())) {
            throw new NullPointerException("Db/SQL not specified/tables is null or empty.");
        }
        db = zetletConnector.getViewModel(databaseName);
        if (db == null) {
            throw new NullPointerException("Db not found");
        }
        // Passing false turns off running the query inside a transaction. The table names let Room
        // invalidate the source, and so reload pages, when those tables change.
        return new JsonRowDataSource(db, query, false, tableNames.toArray(new String[tableNames.size()]));
    }

    android.arch.paging.DataSource.Factory<Integer, TemplateItem> createTemplateFactory() {
        // Example: a row with TEMPLATE_ID "t1", PAYLOAD holding the text {"templateData":{"x":1}}
        // and ITEM_ID "i1" becomes TemplateItem("t1", {"x":1}, "i1"). A missing column throws
        // here, and a payload without templateData yields null data. The mapping runs on each
        // loaded page.
        return map(jsonObject -> new TemplateItem(jsonObject.get("TEMPLATE_ID").getAsString(),
                gson.fromJson(jsonObject
                        .get("PAYLOAD").getAsString(), JsonObject.class).getAsJsonObject("templateData"), jsonObject.get("ITEM_ID").getAsString()));
    }
}
