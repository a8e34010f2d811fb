/*
 * Maps User objects to and from the thirty-column User table. bindUser writes an object's fields
 * into statement parameters in COLUMNS order for both the replacing insert and the update.
 * readUser builds a User from a cursor row by column name, so it depends on the same column set
 * but not on the SELECT order. queryList turns any query into a list, and single-row lookups take
 * its first element or null. Flow queries re-run whenever the user table changes, the suspending
 * calls run through CoroutinesRoom, and the blocking ones run on the caller's thread inside their
 * own transaction.
 */
package app.config.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltelor.danaai.request.local.db.User;
import com.meltelor.danaai.request.local.db.UserDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `User` table (the columns of AppDatabase_Impl's CREATE TABLE, in that order).
 * Blocking methods run on the caller's thread; the suspending ones go through CoroutinesRoom, and
 * the Flow queries emit again whenever the table changes.
 */
public final class UserDao_Impl implements UserDao {
    /**
     * The single column list used by the insert; its order fixes the parameter indexes 1..30 that
     * bindUser uses.
     */
    private static final String COLUMNS = "`userId`,`userName`,`pwd`,`realName`,`avatar`,`email`,`orgCode`,`tenantId`,`tenantName`,`openId`,`departIds`,`departsCode`,`postName`,`phone`,`token`,`loginType`,`openFingerprint`,`openFace`,`sex`,`birthday`,`gmtCreate`,`gmtModified`,`deptNames`,`mangerName`,`isOpenPersonalEmail`,`expiresAt`,`refreshToken`,`refreshTokenExpires`,`visitorFlag`,`loginAccount`";

    /**
     * Table watched by the Flow queries; any write to it triggers a re-query.
     */
    private static final String[] TABLES = {"user"};

    public final RoomDatabase __db;

    public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

    /**
     * Matches rows only by userId and ignores the other fields of the users passed.
     */
    public final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

    public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

    /**
     * Deletes by userName rather than by key, so all rows sharing that name are removed.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUserName;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserDao_Impl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, User value) {
                bindUser(statement, value);
            }

            @Override
            @NonNull
            public String createQuery() {
                // Thirty placeholders, one per name in COLUMNS; a row with the same userId is
                // replaced.
                return "INSERT OR REPLACE INTO `User` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, User value) {
                statement.bindString(1, value.getUserId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `User` WHERE `userId` = ?";
            }
        };
        this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, User value) {
                bindUser(statement, value);
                // Parameters 1..30 are the SET values and 31 is the WHERE key. Both hold the same
                // userId, so an update cannot move a row to a new key.
                statement.bindString(31, value.getUserId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR REPLACE `User` SET `userId` = ?,`userName` = ?,`pwd` = ?,`realName` = ?,`avatar` = ?,`email` = ?,`orgCode` = ?,`tenantId` = ?,`tenantName` = ?,`openId` = ?,`departIds` = ?,`departsCode` = ?,`postName` = ?,`phone` = ?,`token` = ?,`loginType` = ?,`openFingerprint` = ?,`openFace` = ?,`sex` = ?,`birthday` = ?,`gmtCreate` = ?,`gmtModified` = ?,`deptNames` = ?,`mangerName` = ?,`isOpenPersonalEmail` = ?,`expiresAt` = ?,`refreshToken` = ?,`refreshTokenExpires` = ?,`visitorFlag` = ?,`loginAccount` = ? WHERE `userId` = ?";
            }
        };
        this.__preparedStmtOfDeleteByUserName = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "Delete FROM user WHERE  userName =?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM user";
            }
        };
    }

    /**
     * Writes SQL NULL for a null value instead of passing null to bindString.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Binds the 30 columns, indexes 1..30 in COLUMNS order. */
    static void bindUser(SupportSQLiteStatement s, User u) {
        // userId, userName and refreshToken (27) are bound directly, without the null check used
        // for the other text columns.
        s.bindString(1, u.getUserId());
        s.bindString(2, u.getUserName());
        bindString(s, 3, u.getPwd());
        bindString(s, 4, u.getRealName());
        bindString(s, 5, u.getAvatar());
        bindString(s, 6, u.getEmail());
        bindString(s, 7, u.getOrgCode());
        bindString(s, 8, u.getTenantId());
        bindString(s, 9, u.getTenantName());
        bindString(s, 10, u.getOpenId());
        bindString(s, 11, u.getDepartIds());
        bindString(s, 12, u.getDepartsCode());
        bindString(s, 13, u.getPostName());
        bindString(s, 14, u.getPhone());
        bindString(s, 15, u.getToken());
        // Numeric columns: ints and longs are stored as integers, and booleans as 1 or 0.
        s.bindLong(16, u.getLoginType());
        s.bindLong(17, u.getOpenFingerprint() ? 1 : 0);
        s.bindLong(18, u.getOpenFace() ? 1 : 0);
        bindString(s, 19, u.getSex());
        bindString(s, 20, u.getBirthday());
        s.bindLong(21, u.getGmtCreate());
        s.bindLong(22, u.getGmtModified());
        bindString(s, 23, u.getDeptNames());
        bindString(s, 24, u.getMangerName());
        s.bindLong(25, u.isOpenPersonalEmail() ? 1 : 0);
        s.bindLong(26, u.getExpiresAt());
        s.bindString(27, u.getRefreshToken());
        s.bindLong(28, u.getRefreshTokenExpires());
        s.bindLong(29, u.getVisitorFlag());
        bindString(s, 30, u.getLoginAccount());
    }

    /**
     * A missing column and a stored NULL both give null.
     */
    private static String str(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 || c.isNull(i) ? null : c.getString(i);
    }

    /**
     * A missing column reads as 0.
     */
    private static long num(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i < 0 ? 0 : c.getLong(i);
    }

    /** Reads the row under the cursor by column name. */
    static User readUser(Cursor c) {
        // The argument order follows the User constructor, not the cursor. Each value is looked up
        // by name, so the column order of the result doesn't matter. Flags are true for any
        // nonzero value, and loginType and visitorFlag are narrowed from long to int.
        User u = new User(str(c, "userId"), str(c, "userName"), str(c, "pwd"), str(c, "realName"),
                str(c, "avatar"), str(c, "email"), str(c, "orgCode"), str(c, "tenantId"),
                str(c, "tenantName"), str(c, "openId"), str(c, "departIds"), str(c, "departsCode"),
                str(c, "postName"), str(c, "phone"), str(c, "token"), (int) num(c, "loginType"),
                num(c, "openFingerprint") != 0, num(c, "openFace") != 0, str(c, "sex"),
                str(c, "birthday"), num(c, "gmtCreate"), num(c, "gmtModified"), str(c, "deptNames"),
                str(c, "mangerName"), num(c, "isOpenPersonalEmail") != 0, num(c, "expiresAt"),
                str(c, "refreshToken"), num(c, "refreshTokenExpires"), (int) num(c, "visitorFlag"),
                str(c, "loginAccount"));
        return u;
    }

    /**
     * Reads all rows into a list, which is empty if there are none, and always closes the cursor.
     * release is true only for one-shot queries. Flow callables keep the statement because Room
     * runs it again on each table change, and they give it back in finalize.
     */
    private List<User> queryList(RoomSQLiteQuery statement, boolean release) {
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final List<User> result = new ArrayList<User>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readUser(cursor));
            }
            return result;
        } finally {
            cursor.close();
            if (release) {
                statement.release();
            }
        }
    }

    @Override
    public Flow<List<User>> getAllUser() {
        // The most recently modified users come first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user order by gmtModified desc", 0);
        // Emits the whole list again after every write to user. The statement is released when the
        // callable is finalized.
        return CoroutinesRoom.createFlow(__db, false, TABLES, new Callable<List<User>>() {
            @Override
            public List<User> call() {
                return queryList(statement, false);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public User getUser(final String userName) {
        // Blocking lookup; queryList releases the statement once the single query finishes.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE userName =?", 1);
        statement.bindString(1, userName);
        __db.assertNotSuspendingTransaction();
        List<User> users = queryList(statement, true);
        // Returns null when no user has that name. If several share it, the first returned row
        // wins.
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public Flow<List<User>> loadAllByIds(final String[] userIds) {
        // Builds one placeholder per id. For ids {"a","b","c"} the SQL ends in "IN (?,?,?)", and
        // the ids bind to 1, 2 and 3.
        final StringBuilder sql = new StringBuilder("SELECT * FROM user WHERE userId IN (");
        for (int i = 0; i < userIds.length; i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        // The argument count given to acquire must equal the number of placeholders built above.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), userIds.length);
        for (int i = 0; i < userIds.length; i++) {
            statement.bindString(i + 1, userIds[i]);
        }
        return CoroutinesRoom.createFlow(__db, false, TABLES, new Callable<List<User>>() {
            @Override
            public List<User> call() {
                return queryList(statement, false);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Flow<User> loadById(final String id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user WHERE  userId =?", 1);
        statement.bindString(1, id);
        return CoroutinesRoom.createFlow(__db, false, TABLES, new Callable<User>() {
            @Override
            public User call() {
                List<User> users = queryList(statement, false);
                // Emits null while no row has this id, and emits the row once one is inserted.
                return users.isEmpty() ? null : users.get(0);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object insert(final User user, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Runs the blocking insert inside CoroutinesRoom's write transaction on a
                // background thread.
                insert2(user);
                return Unit.INSTANCE;
            }
        }, $completion);
    }

    @Override
    public void insert2(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Replaces any row with the same userId.
            __insertionAdapterOfUser.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object insertAll(final User[] users, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Uses one transaction for the whole array, so if one insert fails none of
                    // them are kept.
                    __insertionAdapterOfUser.insert(users);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void update(final User user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Rewrites the row keyed by the user's userId; when nothing matches, nothing changes.
            __updateAdapterOfUser.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object delete(final User[] user, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Deletes each user's row by userId; ids with no row change nothing.
                    __deletionAdapterOfUser.handleMultiple(user);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void deleteByUserName(final String userName) {
        // Blocking call that asserts first and fails fast if the thread holds a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteByUserName.acquire();
        stmt.bindString(1, userName);
        try {
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released even if the delete throws, so the shared statement can be reused.
            __preparedStmtOfDeleteByUserName.release(stmt);
        }
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Empties the table, after which Flow observers get an empty list or null.
                final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllUsers(final Continuation<? super List<User>> $completion) {
        // Reads once, in the same order as getAllUser. The cancellation signal stops the query if
        // the coroutine is cancelled.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM user order by gmtModified desc", 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<User>>() {
            @Override
            public List<User> call() {
                return queryList(statement, true);
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every field maps to a string or an integer column.
        return Collections.emptyList();
    }
}
