package in.zeta.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.core.Logger;
import in.zeta.android.sendmoney.storage.BankAccountTable;
import in.zeta.android.sendmoney.storage.BankTable;
import in.zeta.android.sendmoney.storage.RecentTransactionTable;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.ledger.LedgerTable;
import in.zeta.android.supercard.FloaterBaseAppDao;
import in.zeta.android.supercard.SuperCardConfigDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens "zeta.user.db" at the version given by UserDatabaseManager.
 */
class UserDatabaseHelper extends SQLiteOpenHelper {

  private final ThreadPoolService threadPoolService;

  public UserDatabaseHelper(Context context, String name, int version,
      ThreadPoolService threadPoolService) {
    super(context, name, null /* default cursor factory */, version);
    this.threadPoolService = threadPoolService;
  }

  /**
   * Creates a database. This is called when the database is accessed but the database doesn't exist yet.
   */
  @Override
  public void onCreate(SQLiteDatabase db) {
    Logger.debug("onCreate");
    createTables(db);
  }

  /**
   * On a fresh install this runs instead of onUpgrade. The tables built here must therefore
   * already match the current version's schema. FloaterBaseAppDao contributes several statements.
   */
  private void createTables(SQLiteDatabase db) {
    List<String> dboStatements = new ArrayList<>();
    dboStatements.add(LedgerTable.createTableSql());
    dboStatements.add(BankAccountTable.createTable());
    dboStatements.add(RecentTransactionTable.createTable());
    dboStatements.add(BankTable.createTable());
    dboStatements.add(SuperCardConfigDao.createTableSql());
    dboStatements.addAll(FloaterBaseAppDao.createStatements());
    executeStatements(db, dboStatements);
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

  /**
   * Invoked when the database on disk has an older version than the one requested.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    Logger.debug("on Upgrade, from = " + oldVersion + ",  to= " + newVersion);
    // The only migration step so far. Any database older than 46 gets the scanned-URI column;
    // later version bumps need their own guarded block here.
    if (oldVersion < 46 && newVersion >= 46) {
      db.execSQL(RecentTransactionTable.addScannedUriColumn());
    }
  }
}
