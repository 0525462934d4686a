package in.zeta.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.core.Logger;
import in.zeta.android.education.storage.EducationItemStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Separate database for education items, still at its first schema version.
 */
public class UserEducationDatabaseHelper extends SQLiteOpenHelper {

  private static final String DATABASE_NAME = "userEducation.db";
  private static final int DATABASE_VERSION = 1;

  public UserEducationDatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  /**
   * Creates a database. This is called when the database is accessed but the database doesn't exist yet.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    createTables(db);
  }

  /**
   * Protected so that subclasses can extend table creation.
   */
  protected void createTables(SQLiteDatabase db) {
    List<String> dboStatements = new ArrayList<>();
    dboStatements.add(EducationItemStore.createTableStatement());
    executeStatements(db, dboStatements);
  }

  /**
   * Invoked when the database on disk has an older version than the one requested.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Only logs. If DATABASE_VERSION is ever raised, the migration steps for existing databases
    // must be added here.
    Logger.debug("on Upgrade, from = " + oldVersion + ",  to= " + newVersion);
  }

  /**
   * This method sequentially executes the statements in the list.
   */
  private void executeStatements(SQLiteDatabase db, List<String> statements) {
    // Statements run in list order, and the first failing statement stops the rest.
    for (String statement : statements) {
      db.execSQL(statement);
    }
  }

}
