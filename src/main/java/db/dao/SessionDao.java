/*
 * Stores and reads SessionUser rows in a Room database through suspend-style calls taking a
 * Continuation. The constructor builds an INSERT OR REPLACE adapter over seven columns and a
 * DELETE keyed on the int id; getSession, delete and insert wrap their work in Callables run by
 * CoroutinesRoom.execute against the shared database. lastRefreshed is the only converted column,
 * mapped between Date and Long by timestampConverter on both write and read.
 */
package db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elvelin.model.networking.onboarding.access.SessionUser;

import java.util.Date;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import converter.TimestampConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SessionDao extends SessionDaoBase {
    private final RoomDatabase database;
    /**
     * Shared by bind on write and getSession on read, so lastRefreshed uses one mapping in both
     * directions.
     */
    private final TimestampConverter timestampConverter = new TimestampConverter();
    private final EntityInsertionAdapter<SessionUser> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<SessionUser> deletionAdapter;

    public SessionDao(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SessionUser>(database) {
            @Override
            public String createQuery() {
                // Upsert over seven columns; placeholders 1 to 7 follow the listed order, and a
                // row conflicting on a unique key is replaced.
                return "INSERT OR REPLACE INTO `SessionUser`(`id`,`idToken`,`accessToken`,`type`,`scope`,`refreshToken`,`lastRefreshed`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionUser entity) {
                // id has no null branch and is always bound, as a long; it is also the only value
                // the delete statement matches on.
                statement.bindLong(1, (long) entity.getId());
                // Token, type and scope strings bind NULL when absent, and getSession reads them
                // back with getString.
                if (entity.getIdToken() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getIdToken());
                }

                if (entity.getAccessToken() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getAccessToken());
                }

                if (entity.getType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getType());
                }

                if (entity.getScope() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getScope());
                }

                if (entity.getRefreshToken() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getRefreshToken());
                }

                // A null Long from toTimestamp stores NULL; getSession checks isNull before
                // reading, so toDate receives null too.
                Long _tmp = SessionDao.this.timestampConverter.toTimestamp(entity.getLastRefreshed());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }

            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SessionUser>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SessionUser` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SessionUser entity) {
                // Only the id is bound, so the token fields of the passed entity play no part in
                // which row is removed.
                statement.bindLong(1, (long) entity.getId());
            }
        };
        // Delete-all statement; created but not kept.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SessionUser";
            }
        };
    }

    @Override
    public Object getSession(Continuation<? super SessionUser> completion) {
        // Zero-argument pooled query, released in the finally block; LIMIT 1 leaves the cursor
        // with zero or one row.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionUser  LIMIT 1", 0);
        return CoroutinesRoom.execute(this.database, false, new Callable<SessionUser>() {
            @Override
            public SessionUser call() throws Exception {
                Cursor _cursor = DBUtil.query(SessionDao.this.database, statement, false);

                SessionUser result;
                try {
                    // Name-based lookups throw if a column is missing, before any row is read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfIdToken = CursorUtil.getColumnIndexOrThrow(_cursor, "idToken");
                    int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfScope = CursorUtil.getColumnIndexOrThrow(_cursor, "scope");
                    int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
                    int _cursorIndexOfLastRefreshed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshed");
                    SessionUser session;
                    // An empty table makes the result null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpIdToken = _cursor.getString(_cursorIndexOfIdToken);
                        String _tmpAccessToken = _cursor.getString(_cursorIndexOfAccessToken);
                        String _tmpType = _cursor.getString(_cursorIndexOfType);
                        String _tmpScope = _cursor.getString(_cursorIndexOfScope);
                        String _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
                        Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfLastRefreshed)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfLastRefreshed);
                        }

                        Date _tmpLastRefreshed = SessionDao.this.timestampConverter.toDate(_tmp);
                        // Positional arguments follow SessionUser's constructor order, the same
                        // order as the INSERT column list.
                        session = new SessionUser(_tmpId, _tmpIdToken, _tmpAccessToken, _tmpType, _tmpScope, _tmpRefreshToken, _tmpLastRefreshed);
                    } else {
                        session = null;
                    }

                    result = session;
                } finally {
                    // Runs even if reading fails, so the cursor is closed and the pooled query is
                    // released in every case.
                    _cursor.close();
                    statement.release();
                }

                return result;
            }
        }, completion);
    }

    @Override
    public Object delete(final SessionUser sessionUser, Continuation<? super Unit> completion) {
        // true runs the callable in Room's transaction context, around the explicit begin and end
        // calls below.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SessionDao.this.database.beginTransaction();

                Unit result;
                try {
                    // The count of removed rows is dropped; deleting a session that has no stored
                    // row still yields Unit.
                    SessionDao.this.deletionAdapter.handle(sessionUser);
                    // Skipped if handle throws, so endTransaction then rolls the delete back.
                    SessionDao.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    SessionDao.this.database.endTransaction();
                }

                return result;
            }
        }, completion);
    }

    @Override
    protected Object insert(final SessionUser sessionUser, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SessionDao.this.database.beginTransaction();

                Unit result;
                try {
                    // Runs inside the explicit transaction; a conflicting row is replaced, and any
                    // failure before setTransactionSuccessful leaves the table as it was.
                    SessionDao.this.insertionAdapter.insert(sessionUser);
                    SessionDao.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    SessionDao.this.database.endTransaction();
                }

                return result;
            }
        }, completion);
    }
}
