/*
 * Opens and configures the app's SQLite databases and exposes Room databases to a connector
 * registry by name. The constructor builds a user-database helper at schema version 46 and an
 * education-database helper. It also registers a lookup that returns the common database for one
 * name and the inbox database for another. The two getters open writable databases and turn on
 * write-ahead logging and synchronous=OFF each time they are called.
 */
package in.zeta.android.database;

import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import in.apollo.android.registry.ConnectorRegistry;
import in.apollo.android.registry.ViewModelLookup;
import in.zeta.android.commons.executor.ThreadPoolService;
import in.zeta.android.offers.persistence.CommonDatabase;
import in.zeta.android.offers.persistence.OfferDatabaseHelper;
import in.zeta.apollo.communication.inbox.persistance.db.InboxDatabaseManager;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * This class is used to create/upgrade user database.
 */
public class UserDatabaseManager {
  private UserDatabaseHelper userDatabaseHelper;
  private UserEducationDatabaseHelper userEducationDatabaseHelper;
  private final OfferDatabaseHelper commonDbV2Helper;
  public static final String USER_DATABASE_NAME = "zeta.user.db";

  @Inject
  public UserDatabaseManager(Context context, @Named("bgpool") ThreadPoolService threadPoolService,
      OfferDatabaseHelper commonDbV2Helper,
      InboxDatabaseManager inboxDatabaseManager,
      ConnectorRegistry connectorRegistry) {
    // An on-disk version below 46 makes the helper's onUpgrade add the scanned URI column when the
    // database is next opened.
    this.userDatabaseHelper = new UserDatabaseHelper(context, USER_DATABASE_NAME, 46,
        threadPoolService);
    this.userEducationDatabaseHelper = new UserEducationDatabaseHelper(context);
    this.commonDbV2Helper = commonDbV2Helper;
    connectorRegistry.registerZetletConnector(new ViewModelLookup() {
      @Override
      public RoomDatabase getViewModel(String name) {
        // Any name other than the two matched below leaves this null, so the registry's callers
        // must handle a null database.
        RoomDatabase database = null;
        if ("zeta.commonV2.db".equals(name)) {
          database = getCommonDatabase(context);
        } else if ("zeta.userCommunication.db".equals(name)) {
          database = inboxDatabaseManager.getDatabase();
        }
        return database;
      }
    });
  }

  public SQLiteDatabase getUserDatabase() {
    final SQLiteDatabase db = this.userDatabaseHelper.getWritableDatabase();
    // These settings are applied on every call because each caller goes through this getter. With
    // synchronous=OFF, SQLite skips syncing to disk, so recent writes can be lost on power
    // failure.
    db.enableWriteAheadLogging();
    db.execSQL("PRAGMA synchronous=OFF");
    return db;
  }

  public CommonDatabase getCommonDatabase(Context context) {
    return commonDbV2Helper.getInstance(context);
  }

  public SQLiteDatabase getUserEducationDatabase() {
    final SQLiteDatabase db = this.userEducationDatabaseHelper.getWritableDatabase();
    db.enableWriteAheadLogging();
    db.execSQL("PRAGMA synchronous=OFF");
    return db;
  }
}
