/*
 * Implements the Room database that holds two tables, ProfileUser and SessionUser.
 * createOpenHelper wraps a schema-version-5 delegate in a RoomOpenHelper that creates, drops and
 * validates both tables and passes create and open events on to the registered callbacks. It then
 * asks the configured factory for the SQLite helper. createInvalidationTracker watches the same
 * two table names, and clearAllTables empties them in one transaction. Each DAO getter builds its
 * DAO at most once per database instance and shares it across threads.
 */
package com.elvelin.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import db.dao.ProfileDao;
import db.dao.ProfileDaoBase;
import db.dao.SessionDao;
import db.dao.SessionDaoBase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Impl class for the main Local database for the client.
 */
public final class ArchAppDatabase_Impl extends ArchAppDatabase {
  /**
   * Volatile so the unlocked read in getSessionDao sees a fully built instance published by another
   * thread. It holds a SessionDaoBase.
   */
  private volatile SessionDaoBase sessionUserDao;

  /**
   * Volatile for the same double-checked read in getProfileDao. It holds a ProfileDaoBase.
   */
  private volatile ProfileDaoBase profileUserDao;

  /**
   * There are no FTS shadow tables and no views, so both maps are empty. The tracker gets only the
   * two table names, which must equal the names in the CREATE TABLE statements.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileUser","SessionUser");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The first hash is the same string that createAllTables writes into room_master_table, so edit
    // the two together whenever the schema changes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // IF NOT EXISTS lets each statement run without error when its table is already there.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and the primary key here must match the expected maps built
        // in validateMigration, or it throws IllegalStateException on open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileUser` (`userId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `city` TEXT, `country` TEXT, `description` TEXT, `additionalInformation` TEXT, `videos` TEXT, `profilePicture` TEXT, `profileData` TEXT, `registeredOn` TEXT, `location` TEXT, `verified` INTEGER, `verifiedOn` TEXT, `lastRefreshed` INTEGER NOT NULL, `rate` REAL, `ratedCount` INTEGER, `param1` REAL, `param2` REAL, `param3` REAL, `param4` REAL, `param5` REAL, `introVideo` TEXT, `introVideoThumbnail` TEXT, `introVideoDuration` REAL, PRIMARY KEY(`userId`))");
        // SessionUser is keyed by its integer id, and its three token columns and lastRefreshed
        // are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SessionUser` (`id` INTEGER NOT NULL, `idToken` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `type` TEXT, `scope` TEXT, `refreshToken` TEXT NOT NULL, `lastRefreshed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The master table stores the schema identity. INSERT OR REPLACE on the fixed id keeps it
        // to one row and overwrites any earlier hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3167d8cc60698fe8bc069ba50eb3b61a\")");
      }

      // Drops only the two entity tables and leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ProfileUser`");
        _db.execSQL("DROP TABLE IF EXISTS `SessionUser`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null. The size is read once before the loop.
        if (ArchAppDatabase_Impl.this.mCallbacks != null) {
          // Each registered callback receives onCreate in list order, with the same database
          // handle.
          for (int _i = 0, _size = ArchAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ArchAppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored in mDatabase before the tracker is set up and the callbacks' onOpen
        // run, so they can already reach it.
        ArchAppDatabase_Impl.this.mDatabase = _db;
        ArchAppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ArchAppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ArchAppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ArchAppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty, so nothing runs after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers through DBUtil before migrations run. This schema registers no
        // shadow tables in createInvalidationTracker.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the live schema against the expected one. For each table it builds a TableInfo of
      // columns, foreign keys and indices, reads the real table with TableInfo.read, and throws
      // IllegalStateException listing both if they differ. ProfileUser is checked first and
      // SessionUser second.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 25 matches the 25 columns put below. Each Column gives a name, SQL type, NOT
        // NULL flag and primary key position, so userId at position 1 is the only key and every 0
        // marks a non-key column.
        final HashMap<String, TableInfo.Column> _columnsProfileUser = new HashMap<String, TableInfo.Column>(25);
        _columnsProfileUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
        _columnsProfileUser.put("id", new TableInfo.Column("id", "TEXT", true, 0));
        _columnsProfileUser.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsProfileUser.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsProfileUser.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsProfileUser.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsProfileUser.put("additionalInformation", new TableInfo.Column("additionalInformation", "TEXT", false, 0));
        _columnsProfileUser.put("videos", new TableInfo.Column("videos", "TEXT", false, 0));
        _columnsProfileUser.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0));
        _columnsProfileUser.put("profileData", new TableInfo.Column("profileData", "TEXT", false, 0));
        _columnsProfileUser.put("registeredOn", new TableInfo.Column("registeredOn", "TEXT", false, 0));
        _columnsProfileUser.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsProfileUser.put("verified", new TableInfo.Column("verified", "INTEGER", false, 0));
        _columnsProfileUser.put("verifiedOn", new TableInfo.Column("verifiedOn", "TEXT", false, 0));
        // lastRefreshed is the only NOT NULL column after the first three, which matches the
        // CREATE statement.
        _columnsProfileUser.put("lastRefreshed", new TableInfo.Column("lastRefreshed", "INTEGER", true, 0));
        _columnsProfileUser.put("rate", new TableInfo.Column("rate", "REAL", false, 0));
        _columnsProfileUser.put("ratedCount", new TableInfo.Column("ratedCount", "INTEGER", false, 0));
        _columnsProfileUser.put("param1", new TableInfo.Column("param1", "REAL", false, 0));
        _columnsProfileUser.put("param2", new TableInfo.Column("param2", "REAL", false, 0));
        _columnsProfileUser.put("param3", new TableInfo.Column("param3", "REAL", false, 0));
        _columnsProfileUser.put("param4", new TableInfo.Column("param4", "REAL", false, 0));
        _columnsProfileUser.put("param5", new TableInfo.Column("param5", "REAL", false, 0));
        _columnsProfileUser.put("introVideo", new TableInfo.Column("introVideo", "TEXT", false, 0));
        _columnsProfileUser.put("introVideoThumbnail", new TableInfo.Column("introVideoThumbnail", "TEXT", false, 0));
        _columnsProfileUser.put("introVideoDuration", new TableInfo.Column("introVideoDuration", "REAL", false, 0));
        // Both sets stay empty because the expected table declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfileUser = new TableInfo("ProfileUser", _columnsProfileUser, _foreignKeysProfileUser, _indicesProfileUser);
        final TableInfo _existingProfileUser = TableInfo.read(_db, "ProfileUser");
        // Any difference makes equals false and throws here with both descriptions. For example,
        // this happens if verified is read back as NOT NULL while the expected column is nullable.
        if (!_infoProfileUser.equals(_existingProfileUser)) {
          throw new IllegalStateException("Migration didn't properly handle ProfileUser(com.elvelin.model.networking.onboarding.profile.ProfileUser).\n"
                  + " Expected:\n" + _infoProfileUser + "\n"
                  + " Found:\n" + _existingProfileUser);
        }
        // Runs the same check for SessionUser with 7 columns. id at primary key position 1 is its
        // only key, and type and scope are its nullable columns.
        final HashMap<String, TableInfo.Column> _columnsSessionUser = new HashMap<String, TableInfo.Column>(7);
        _columnsSessionUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSessionUser.put("idToken", new TableInfo.Column("idToken", "TEXT", true, 0));
        _columnsSessionUser.put("accessToken", new TableInfo.Column("accessToken", "TEXT", true, 0));
        _columnsSessionUser.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSessionUser.put("scope", new TableInfo.Column("scope", "TEXT", false, 0));
        _columnsSessionUser.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0));
        _columnsSessionUser.put("lastRefreshed", new TableInfo.Column("lastRefreshed", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionUser = new TableInfo("SessionUser", _columnsSessionUser, _foreignKeysSessionUser, _indicesSessionUser);
        final TableInfo _existingSessionUser = TableInfo.read(_db, "SessionUser");
        if (!_infoSessionUser.equals(_existingSessionUser)) {
          throw new IllegalStateException("Migration didn't properly handle SessionUser(com.elvelin.model.networking.onboarding.access.SessionUser).\n"
                  + " Expected:\n" + _infoSessionUser + "\n"
                  + " Found:\n" + _existingSessionUser);
        }
      }
    }, "3167d8cc60698fe8bc069ba50eb3b61a", "b53f3c88f07b402075d797e6249c4628");
    // The helper configuration takes the context and database name from the Room configuration and
    // installs _openCallback, which routes the helper's lifecycle events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The concrete helper comes from the factory carried by the configuration and is returned as
    // is.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Empties both tables in one transaction; the schema and room_master_table stay.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // beginTransaction sits inside try so that endTransaction in finally always runs. If the
      // second DELETE throws, setTransactionSuccessful is skipped and the first DELETE is rolled
      // back as well.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ProfileUser`");
      _db.execSQL("DELETE FROM `SessionUser`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Lazily creates the DAO once, guarded by double-checked locking.
   */
  @Override
  public SessionDaoBase getSessionDao() {
    // This is the fast path: once the field is set, the volatile read returns it without taking
    // the lock.
    if (sessionUserDao != null) {
      return sessionUserDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and entering synchronized. Without this check, two SessionDao instances
        // could exist.
        if(sessionUserDao == null) {
          sessionUserDao = new SessionDao(this);
        }
        return sessionUserDao;
      }
    }
  }

  /**
   * Lazily creates the DAO once, guarded by double-checked locking.
   */
  @Override
  public ProfileDaoBase getProfileDao() {
    // Uses the same fast path as getSessionDao and shares the same lock on this database object.
    if (profileUserDao != null) {
      return profileUserDao;
    } else {
      synchronized(this) {
        // The second check under the lock makes sure only one ProfileDao is built, and it is bound
        // to this database.
        if(profileUserDao == null) {
          profileUserDao = new ProfileDao(this);
        }
        return profileUserDao;
      }
    }
  }
}
