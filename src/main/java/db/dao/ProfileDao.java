/*
 * Persists and loads ProfileUser rows in a Room database through suspend-style calls that take a
 * Continuation. The constructor builds the statements once: an INSERT OR REPLACE adapter binding
 * all 25 columns and a DELETE keyed on userId. getProfile, delete and insert each wrap their work
 * in a Callable handed to CoroutinesRoom.execute, which runs it against the shared database and
 * resumes the caller's continuation. Values SQLite cannot hold directly, such as the video list,
 * location, Boolean flag and Date, pass through converters on write and the matching reverse
 * converters on read, so both directions must change together.
 */
package db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.elvelin.model.networking.onboarding.profile.ListStringConverter;
import com.elvelin.model.networking.onboarding.profile.LocationConverter;
import com.elvelin.model.networking.onboarding.profile.ProfileUser;
import com.elvelin.model.networking.onboarding.profile.models.LocationResponse;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import converter.TimestampConverter;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProfileDao extends ProfileDaoBase {
    /**
     * Database that every statement and query here runs against; it is also passed to both
     * adapters so they can prepare and reuse their statements.
     */
    private final RoomDatabase database;
    /**
     * Converts lastRefreshed between Date and Long; bind uses it on write and getProfile on read,
     * so both sides share one mapping.
     */
    private final TimestampConverter timestampConverter = new TimestampConverter();
    /**
     * Upsert statement used by insert; its bind fills placeholders in the exact column order of
     * its query string.
     */
    private final EntityInsertionAdapter<ProfileUser> insertionAdapter;
    /**
     * Delete-by-userId statement used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<ProfileUser> deletionAdapter;

    /**
     * The anonymous adapters capture both the database and this ProfileDao, whose
     * timestampConverter bind reads on every insert.
     */
    public ProfileDao(RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ProfileUser>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes insert an upsert: a row that conflicts on a unique key
                // is removed and the new one written in its place. The 25 placeholders are
                // numbered 1 to 25 in the listed column order, which bind and the reads in
                // getProfile must follow.
                return "INSERT OR REPLACE INTO `ProfileUser`(`userId`,`id`,`type`,`city`,`country`,`description`,`additionalInformation`,`videos`,`profilePicture`,`profileData`,`registeredOn`,`location`,`verified`,`verifiedOn`,`lastRefreshed`,`rate`,`ratedCount`,`param1`,`param2`,`param3`,`param4`,`param5`,`introVideo`,`introVideoThumbnail`,`introVideoDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProfileUser entity) {
                // Each nullable field is bound as SQL NULL when absent and as text otherwise;
                // placeholder 1 is userId, the first listed column.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }

                if (entity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getId());
                }

                // type has no null branch and is always bound, as a long through bindLong;
                // getProfile reads it back with getInt.
                statement.bindLong(3, (long) entity.getType());
                if (entity.getCity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCity());
                }

                if (entity.getCountry() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCountry());
                }

                if (entity.getDescription() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getDescription());
                }

                if (entity.getAdditionalInformation() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getAdditionalInformation());
                }

                // The video list is serialized to one text value by ListStringConverter; if the
                // converter returns null the column stores NULL, and getProfile parses it back
                // with fromJson.
                String _tmp = ListStringConverter.toJson(entity.getVideos());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }

                if (entity.getProfilePicture() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getProfilePicture());
                }

                if (entity.getProfileData() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getProfileData());
                }

                if (entity.getRegisteredOn() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getRegisteredOn());
                }

                // Location is stored as text and read back through the matching
                // fromJson.
                String _tmp_1 = LocationConverter.toJson(entity.getLocation());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }

                // The Boolean is stored as an integer with three states: true becomes 1, false 0,
                // and null stays NULL rather than defaulting to 0.
                Integer verifiedValue;
                if (entity.getVerified() == null) {
                    verifiedValue = null;
                } else {
                    // Unboxed only after the null check above, so a null verified never reaches
                    // this line.
                    boolean verified = entity.getVerified();
                    verifiedValue = verified ? 1 : 0;
                }

                if (verifiedValue == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, (long) verifiedValue);
                }

                if (entity.getVerifiedOn() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getVerifiedOn());
                }

                // A null Long from toTimestamp stores NULL; getProfile checks isNull before
                // reading, so toDate then receives null as well.
                Long _tmp_2 = ProfileDao.this.timestampConverter.toTimestamp(entity.getLastRefreshed());
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, _tmp_2);
                }

                // Float fields are widened to double for bindDouble; getProfile reads them back
                // with getFloat, and since widening a float is exact, the value round-trips to the
                // same float.
                if (entity.getRate() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, (double) entity.getRate());
                }

                // ratedCount is an Integer; null stays NULL, so a missing count remains distinct
                // from 0.
                if (entity.getRatedCount() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, (long) entity.getRatedCount());
                }

                // param1 through param5 follow the same Float-to-double pattern at placeholders 18
                // to 22.
                if (entity.getParam1() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindDouble(18, (double) entity.getParam1());
                }

                if (entity.getParam2() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, (double) entity.getParam2());
                }

                if (entity.getParam3() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindDouble(20, (double) entity.getParam3());
                }

                if (entity.getParam4() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindDouble(21, (double) entity.getParam4());
                }

                if (entity.getParam5() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindDouble(22, (double) entity.getParam5());
                }

                if (entity.getIntroVideo() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getIntroVideo());
                }

                if (entity.getIntroVideoThumbnail() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getIntroVideoThumbnail());
                }

                // introVideoDuration is already a Double, so it needs no cast; it fills the last
                // placeholder, 25.
                if (entity.getIntroVideoDuration() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindDouble(25, entity.getIntroVideoDuration());
                }
            }
        };
        // Deletes match on userId alone, so every other field of the passed entity is ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ProfileUser>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ProfileUser` WHERE `userId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ProfileUser entity) {
                // A null userId binds NULL, and since userId = NULL is never true in SQL, such a
                // delete removes no row.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }

            }
        };
        // Delete-all statement; created but not kept.
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ProfileUser";
            }
        };
    }

    @Override
    public Object getProfile(Continuation<? super ProfileUser> completion) {
        // Acquires a pooled query with zero bind arguments; it must be released exactly once,
        // which the finally block below does. LIMIT 1 leaves the cursor with either no row or one.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ProfileUser  LIMIT 1", 0);
        // false runs the read outside a transaction; CoroutinesRoom executes the Callable and
        // delivers its result, possibly null, to completion.
        return CoroutinesRoom.execute(this.database, false, new Callable<ProfileUser>() {
            @Override
            public ProfileUser call() throws Exception {
                Cursor _cursor = DBUtil.query(ProfileDao.this.database, statement, false);

                ProfileUser result;
                try {
                    // Columns are looked up by name, so the order SELECT * returns them in does
                    // not matter; a missing column makes getColumnIndexOrThrow throw before any
                    // row is read.
                    int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    int _cursorIndexOfAdditionalInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalInformation");
                    int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
                    int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
                    int _cursorIndexOfProfileData = CursorUtil.getColumnIndexOrThrow(_cursor, "profileData");
                    int _cursorIndexOfRegisteredOn = CursorUtil.getColumnIndexOrThrow(_cursor, "registeredOn");
                    int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
                    int _cursorIndexOfVerifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "verifiedOn");
                    int _cursorIndexOfLastRefreshed = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRefreshed");
                    int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                    int _cursorIndexOfRatedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "ratedCount");
                    int _cursorIndexOfParam1 = CursorUtil.getColumnIndexOrThrow(_cursor, "param1");
                    int _cursorIndexOfParam2 = CursorUtil.getColumnIndexOrThrow(_cursor, "param2");
                    int _cursorIndexOfParam3 = CursorUtil.getColumnIndexOrThrow(_cursor, "param3");
                    int _cursorIndexOfParam4 = CursorUtil.getColumnIndexOrThrow(_cursor, "param4");
                    int _cursorIndexOfParam5 = CursorUtil.getColumnIndexOrThrow(_cursor, "param5");
                    int _cursorIndexOfIntroVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "introVideo");
                    int _cursorIndexOfIntroVideoThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "introVideoThumbnail");
                    int _cursorIndexOfIntroVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "introVideoDuration");
                    ProfileUser profile;
                    // On an empty table moveToFirst returns false and the result is null instead
                    // of an exception.
                    if (_cursor.moveToFirst()) {
                        String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        String _tmpId = _cursor.getString(_cursorIndexOfId);
                        int _tmpType = _cursor.getInt(_cursorIndexOfType);
                        String _tmpCity = _cursor.getString(_cursorIndexOfCity);
                        String _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        String _tmpAdditionalInformation = _cursor.getString(_cursorIndexOfAdditionalInformation);
                        List<String> _tmpVideos = ListStringConverter.fromJson(_cursor.getString(_cursorIndexOfVideos));
                        String _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                        String _tmpProfileData = _cursor.getString(_cursorIndexOfProfileData);
                        String _tmpRegisteredOn = _cursor.getString(_cursorIndexOfRegisteredOn);
                        LocationResponse _tmpLocation = LocationConverter.fromJson(_cursor.getString(_cursorIndexOfLocation));
                        Integer _tmp_1;
                        // Nullable numeric columns check isNull first because getInt yields a
                        // number, not null, for a NULL column; this keeps a stored NULL distinct
                        // from 0.
                        if (_cursor.isNull(_cursorIndexOfVerified)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfVerified);
                        }

                        Boolean _tmpVerified;
                        if (_tmp_1 != null) {
                            // Any non-zero stored value reads as true: 1 gives true, 0 gives
                            // false, and a NULL column gives null.
                            _tmpVerified = _tmp_1 != 0;
                        } else {
                            _tmpVerified = null;
                        }

                        String _tmpVerifiedOn = _cursor.getString(_cursorIndexOfVerifiedOn);
                        Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLastRefreshed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfLastRefreshed);
                        }

                        // toDate receives null for a NULL column, so the converter decides what a
                        // missing timestamp becomes.
                        Date _tmpLastRefreshed = ProfileDao.this.timestampConverter.toDate(_tmp_2);
                        Float _tmpRate;
                        if (_cursor.isNull(_cursorIndexOfRate)) {
                            _tmpRate = null;
                        } else {
                            _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
                        }

                        Integer _tmpRatedCount;
                        if (_cursor.isNull(_cursorIndexOfRatedCount)) {
                            _tmpRatedCount = null;
                        } else {
                            _tmpRatedCount = _cursor.getInt(_cursorIndexOfRatedCount);
                        }

                        Float _tmpParam1;
                        if (_cursor.isNull(_cursorIndexOfParam1)) {
                            _tmpParam1 = null;
                        } else {
                            _tmpParam1 = _cursor.getFloat(_cursorIndexOfParam1);
                        }

                        Float _tmpParam2;
                        if (_cursor.isNull(_cursorIndexOfParam2)) {
                            _tmpParam2 = null;
                        } else {
                            _tmpParam2 = _cursor.getFloat(_cursorIndexOfParam2);
                        }

                        Float _tmpParam3;
                        if (_cursor.isNull(_cursorIndexOfParam3)) {
                            _tmpParam3 = null;
                        } else {
                            _tmpParam3 = _cursor.getFloat(_cursorIndexOfParam3);
                        }

                        Float _tmpParam4;
                        if (_cursor.isNull(_cursorIndexOfParam4)) {
                            _tmpParam4 = null;
                        } else {
                            _tmpParam4 = _cursor.getFloat(_cursorIndexOfParam4);
                        }

                        Float _tmpParam5;
                        if (_cursor.isNull(_cursorIndexOfParam5)) {
                            _tmpParam5 = null;
                        } else {
                            _tmpParam5 = _cursor.getFloat(_cursorIndexOfParam5);
                        }

                        String _tmpIntroVideo = _cursor.getString(_cursorIndexOfIntroVideo);
                        String _tmpIntroVideoThumbnail = _cursor.getString(_cursorIndexOfIntroVideoThumbnail);
                        Double _tmpIntroVideoDuration;
                        if (_cursor.isNull(_cursorIndexOfIntroVideoDuration)) {
                            _tmpIntroVideoDuration = null;
                        } else {
                            _tmpIntroVideoDuration = _cursor.getDouble(_cursorIndexOfIntroVideoDuration);
                        }

                        // Arguments are positional and must follow ProfileUser's constructor
                        // order, which here mirrors the INSERT column order from userId through
                        // introVideoDuration.
                        profile = new ProfileUser(_tmpUserId, _tmpId, _tmpType, _tmpCity, _tmpCountry, _tmpDescription, _tmpAdditionalInformation, _tmpVideos, _tmpProfilePicture, _tmpProfileData, _tmpRegisteredOn, _tmpLocation, _tmpVerified, _tmpVerifiedOn, _tmpLastRefreshed, _tmpRate, _tmpRatedCount, _tmpParam1, _tmpParam2, _tmpParam3, _tmpParam4, _tmpParam5, _tmpIntroVideo, _tmpIntroVideoThumbnail, _tmpIntroVideoDuration);
                    } else {
                        profile = null;
                    }

                    result = profile;
                } finally {
                    // Runs even when a column lookup or converter throws, so the cursor is closed
                    // and the pooled statement returned in every case.
                    _cursor.close();
                    statement.release();
                }

                return result;
            }
        }, completion);
    }

    @Override
    public Object delete(final ProfileUser profileUser, Continuation<? super Unit> completion) {
        // true runs the callable in Room's transaction context; the explicit begin and end calls
        // below still bracket the delete itself.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ProfileDao.this.database.beginTransaction();

                Unit result;
                try {
                    // handle returns the number of rows removed, which is dropped; a profile with
                    // no stored row is not an error and still yields Unit.
                    ProfileDao.this.deletionAdapter.handle(profileUser);
                    // Reached only if handle did not throw; without this mark, endTransaction
                    // rolls the delete back.
                    ProfileDao.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    // Always ends the transaction and commits only when it was marked successful,
                    // so a failure leaves the table unchanged and the exception reaches the
                    // caller.
                    ProfileDao.this.database.endTransaction();
                }

                return result;
            }
        }, completion);
    }

    @Override
    protected Object insert(final ProfileUser profileUser, Continuation<? super Unit> completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ProfileDao.this.database.beginTransaction();

                Unit result;
                try {
                    // Because of INSERT OR REPLACE, a row conflicting on a unique key is replaced
                    // instead of raising a constraint error.
                    ProfileDao.this.insertionAdapter.insert(profileUser);
                    ProfileDao.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } finally {
                    ProfileDao.this.database.endTransaction();
                }

                return result;
            }
        }, completion);
    }
}
