/*
 * SQLiteOpenHelper that builds the user schema when the database file is first created. onCreate
 * gathers the create statements from the shop hook table, the template store and the category
 * store, then runs them in that order.
 */
package in.apollo.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.apollo.android.zapps.shophook.ShopHookTable;
import in.apollo.android.w.ZappsCategoryStore;
import in.apollo.android.zetlet.storage.TemplateStore;

import java.util.ArrayList;
import java.util.List;

/**
 * DBHelper to help with database management
 */
public class UserDatabaseHelper extends SQLiteOpenHelper {

    public UserDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }


    @Override public void onCreate(SQLiteDatabase db) {
        timber.log.Timber.d("onCreate");
        createTables(db);
    }

    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * ShopHookTable may add several statements and the other two add one each. The order of this
     * list is the order of execution.
     */
    private void createTables(SQLiteDatabase db) {
        final List<String> createStatements = new ArrayList<>();
        createStatements.addAll(ShopHookTable.getCreateTableStatements());
        createStatements.add(TemplateStore.createTableSql());
        createStatements.add(ZappsCategoryStore.createTableStatement());
        executeStatements(db, createStatements);
    }

    /**
     * A failing statement throws from execSQL and stops the rest. SQLiteOpenHelper runs onCreate
     * inside a transaction, so that creation is rolled back.
     */
    private void executeStatements(SQLiteDatabase db, List<String> createStatements) {
        for (String createStatement : createStatements) {
            db.execSQL(createStatement);
        }
    }

}
