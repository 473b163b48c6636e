package com.elvelin.local;

import androidx.room.i_2;
import androidx.room.n_2;

import b1.f_2;

import dao.ItemDao;
import dao.ItemDao_Impl;
import dao.RecordDao;
import dao.RecordDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * The Impl class for the main Local database for the client.
 */
public final class ArchAppDatabase_Impl extends ArchAppDatabase {
  /**
   * Volatile so the unlocked read in getRecordDao sees a fully built instance published by another
   * thread. It holds a RecordDao despite its name.
   */
  private volatile RecordDao sessionUserDao;

  /**
   * Volatile for the same double-checked read in getItemDao. It holds an ItemDao despite its name.
   */
  private volatile ItemDao profileUserDao;

  @Override
  protected i_2 e() {
    // Both maps are empty because there are no shadow tables or views. Only the two tables named
    // last are passed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new i_2(this, _shadowTablesMap, _viewTables, "ProfileUser","SessionUser");
  }

  @Override
  protected c1.c_2 f(androidx.room.c_2 configuration) {
    // The first hash is the same string that a writes into room_master_table, so edit the two
    // together whenever the schema changes.
    final n_2 _openCallback = new n_2(configuration, new n_2.a_2(5) {
      @Override
      public void a(c1.b_2 _db) {
        // Column types, NOT NULL flags and the primary key here must match the expected maps built
        // in h, or h throws IllegalStateException on open.
        _db.s("CREATE TABLE IF NOT EXISTS `ProfileUser` (`userId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `city` TEXT, `country` TEXT, `description` TEXT, `additionalInformation` TEXT, `videos` TEXT, `profilePicture` TEXT, `profileData` TEXT, `registeredOn` TEXT, `location` TEXT, `verified` INTEGER, `verifiedOn` TEXT, `lastRefreshed` INTEGER NOT NULL, `rate` REAL, `ratedCount` INTEGER, `param1` REAL, `param2` REAL, `param3` REAL, `param4` REAL, `param5` REAL, `introVideo` TEXT, `introVideoThumbnail` TEXT, `introVideoDuration` REAL, PRIMARY KEY(`userId`))");
        _db.s("CREATE TABLE IF NOT EXISTS `SessionUser` (`id` INTEGER NOT NULL, `idToken` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `type` TEXT, `scope` TEXT, `refreshToken` TEXT NOT NULL, `lastRefreshed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, however often this runs.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"3167d8cc60698fe8bc069ba50eb3b61a\")");
      }

      @Override
      public void b(c1.b_2 _db) {
        // Drops both tables, so all stored profile rows and session tokens are lost.
        _db.s("DROP TABLE IF EXISTS `ProfileUser`");
        _db.s("DROP TABLE IF EXISTS `SessionUser`");
      }

      @Override
      protected void c(c1.b_2 _db) {
        // g may be null. The size is read once before the loop.
        if (ArchAppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = ArchAppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ArchAppDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c1.b_2 _db) {
        // The database is stored in a before n and the per-entry c calls run, so they can already
        // reach it.
        ArchAppDatabase_Impl.this.a = _db;
        ArchAppDatabase_Impl.this.n(_db);
        if (ArchAppDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = ArchAppDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ArchAppDatabase_Impl.this.g.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(c1.b_2 _db) {
      }

      @Override
      public void f(c1.b_2 _db) {
        b1.c_2.a(_db);
      }

      @Override
      protected void h(c1.b_2 _db) {
        // Capacity 25 is the column count. The third argument is true exactly for the NOT NULL
        // columns, and the fourth is 1 only for userId, matching PRIMARY KEY(`userId`).
        final HashMap<String, f_2.a_2> _columnsProfileUser = new HashMap<String, f_2.a_2>(25);
        _columnsProfileUser.put("userId", new f_2.a_2("userId", "TEXT", true, 1));
        _columnsProfileUser.put("id", new f_2.a_2("id", "TEXT", true, 0));
        _columnsProfileUser.put("type", new f_2.a_2("type", "INTEGER", true, 0));
        _columnsProfileUser.put("city", new f_2.a_2("city", "TEXT", false, 0));
        _columnsProfileUser.put("country", new f_2.a_2("country", "TEXT", false, 0));
        _columnsProfileUser.put("description", new f_2.a_2("description", "TEXT", false, 0));
        _columnsProfileUser.put("additionalInformation", new f_2.a_2("additionalInformation", "TEXT", false, 0));
        _columnsProfileUser.put("videos", new f_2.a_2("videos", "TEXT", false, 0));
        _columnsProfileUser.put("profilePicture", new f_2.a_2("profilePicture", "TEXT", false, 0));
        _columnsProfileUser.put("profileData", new f_2.a_2("profileData", "TEXT", false, 0));
        _columnsProfileUser.put("registeredOn", new f_2.a_2("registeredOn", "TEXT", false, 0));
        _columnsProfileUser.put("location", new f_2.a_2("location", "TEXT", false, 0));
        _columnsProfileUser.put("verified", new f_2.a_2("verified", "INTEGER", false, 0));
        _columnsProfileUser.put("verifiedOn", new f_2.a_2("verifiedOn", "TEXT", false, 0));
        _columnsProfileUser.put("lastRefreshed", new f_2.a_2("lastRefreshed", "INTEGER", true, 0));
        _columnsProfileUser.put("rate", new f_2.a_2("rate", "REAL", false, 0));
        _columnsProfileUser.put("ratedCount", new f_2.a_2("ratedCount", "INTEGER", false, 0));
        _columnsProfileUser.put("param1", new f_2.a_2("param1", "REAL", false, 0));
        _columnsProfileUser.put("param2", new f_2.a_2("param2", "REAL", false, 0));
        _columnsProfileUser.put("param3", new f_2.a_2("param3", "REAL", false, 0));
        _columnsProfileUser.put("param4", new f_2.a_2("param4", "REAL", false, 0));
        _columnsProfileUser.put("param5", new f_2.a_2("param5", "REAL", false, 0));
        _columnsProfileUser.put("introVideo", new f_2.a_2("introVideo", "TEXT", false, 0));
        _columnsProfileUser.put("introVideoThumbnail", new f_2.a_2("introVideoThumbnail", "TEXT", false, 0));
        _columnsProfileUser.put("introVideoDuration", new f_2.a_2("introVideoDuration", "REAL", false, 0));
        final HashSet<f_2.b_2> _foreignKeysProfileUser = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesProfileUser = new HashSet<f_2.d_2>(0);
        final f_2 _infoProfileUser = new f_2("ProfileUser", _columnsProfileUser, _foreignKeysProfileUser, _indicesProfileUser);
        // Reads the table as it exists in the opened database. Any mismatch throws with both the
        // expected and the found descriptions.
        final f_2 _existingProfileUser = f_2.a(_db, "ProfileUser");
        if (!_infoProfileUser.equals(_existingProfileUser)) {
          throw new IllegalStateException("Migration didn't properly handle ProfileUser(com.elvelin.model.networking.onboarding.profile.ProfileUser).\n"
                  + " Expected:\n" + _infoProfileUser + "\n"
                  + " Found:\n" + _existingProfileUser);
        }
        // Capacity 7 is the column count. id is the only column with 1 in the fourth argument,
        // matching PRIMARY KEY(`id`).
        final HashMap<String, f_2.a_2> _columnsSessionUser = new HashMap<String, f_2.a_2>(7);
        _columnsSessionUser.put("id", new f_2.a_2("id", "INTEGER", true, 1));
        _columnsSessionUser.put("idToken", new f_2.a_2("idToken", "TEXT", true, 0));
        _columnsSessionUser.put("accessToken", new f_2.a_2("accessToken", "TEXT", true, 0));
        _columnsSessionUser.put("type", new f_2.a_2("type", "TEXT", false, 0));
        _columnsSessionUser.put("scope", new f_2.a_2("scope", "TEXT", false, 0));
        _columnsSessionUser.put("refreshToken", new f_2.a_2("refreshToken", "TEXT", true, 0));
        _columnsSessionUser.put("lastRefreshed", new f_2.a_2("lastRefreshed", "INTEGER", true, 0));
        final HashSet<f_2.b_2> _foreignKeysSessionUser = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesSessionUser = new HashSet<f_2.d_2>(0);
        final f_2 _infoSessionUser = new f_2("SessionUser", _columnsSessionUser, _foreignKeysSessionUser, _indicesSessionUser);
        final f_2 _existingSessionUser = f_2.a(_db, "SessionUser");
        if (!_infoSessionUser.equals(_existingSessionUser)) {
          throw new IllegalStateException("Migration didn't properly handle SessionUser(com.elvelin.model.networking.onboarding.access.SessionUser).\n"
                  + " Expected:\n" + _infoSessionUser + "\n"
                  + " Found:\n" + _existingSessionUser);
        }
      }
    }, "3167d8cc60698fe8bc069ba50eb3b61a", "b53f3c88f07b402075d797e6249c4628");
    final c1.c_2.b_2 _sqliteConfig = c1.c_2.b_2.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    final c1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazily creates the DAO once, guarded by double-checked locking.
   */
  @Override
  public RecordDao getRecordDao() {
    // Fast path without taking the lock once the DAO exists.
    if (sessionUserDao != null) {
      return sessionUserDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so two racing threads never build two instances.
        if(sessionUserDao == null) {
          sessionUserDao = new RecordDao_Impl(this);
        }
        return sessionUserDao;
      }
    }
  }

  /**
   * Lazily creates the DAO once, guarded by double-checked locking.
   */
  @Override
  public ItemDao getItemDao() {
    if (profileUserDao != null) {
      return profileUserDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so two racing threads never build two instances.
        if(profileUserDao == null) {
          profileUserDao = new ItemDao_Impl(this);
        }
        return profileUserDao;
      }
    }
  }
}
