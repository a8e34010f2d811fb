/*
 * Maps AppConfig objects to and from rows of the AppConfig table. The constructor builds one
 * statement holder per write: an insert that replaces a row with the same key, a delete and an
 * update matched on userId, and two plain DELETE statements. bindConfig fills the insert and the
 * update in one column order, and readConfig builds objects back from cursor rows. Reads go
 * through queryList, either once on a coroutine or as a Flow that Room re-runs whenever the
 * appconfig table changes. Every write brackets its statement in a transaction, so a failure rolls
 * back.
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

import com.meltelor.danaai.request.local.db.AppConfig;
import com.meltelor.danaai.request.local.db.AppConfigDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the `AppConfig` table: one row of per-user device settings, keyed by userId.
 * Blocking methods run on the caller's thread; the suspending ones go through CoroutinesRoom.
 */
public final class AppConfigDaoImpl implements AppConfigDao {
    /**
     * Tables the Flow queries watch: a write to any of them makes Room re-run the query and emit
     * again.
     */
    private static final String[] TABLES = {"appconfig"};

    public final RoomDatabase __db;

    /**
     * Upserts one or more rows. When the key clashes, the old row is replaced and the insert does
     * not fail.
     */
    public final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

    /**
     * Deletes rows matched only by the userId of each object passed; its other fields are not
     * read.
     */
    public final EntityDeletionOrUpdateAdapter<AppConfig> __deletionAdapterOfAppConfig;

    /**
     * Rewrites every column of the row whose userId matches; parameter 6 is the key for the WHERE
     * clause.
     */
    public final EntityDeletionOrUpdateAdapter<AppConfig> __updateAdapterOfAppConfig;

    /**
     * Shared compiled statements: each is acquired for one use and released afterwards, so the
     * next caller can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AppConfigDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, AppConfig value) {
                // Binds the five parameters in the same order as the column list in the query
                // below.
                bindConfig(statement, value);
            }

            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AppConfig` (`userId`,`supportSceneDenoise`,`sceneDenoiseState`,`supportAwaken`,`awakenState`) VALUES (?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfAppConfig = new EntityDeletionOrUpdateAdapter<AppConfig>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, AppConfig value) {
                statement.bindString(1, value.getUserId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `AppConfig` WHERE `userId` = ?";
            }
        };
        this.__updateAdapterOfAppConfig = new EntityDeletionOrUpdateAdapter<AppConfig>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, AppConfig value) {
                bindConfig(statement, value);
                // bindConfig fills the five SET parameters 1..5 and the WHERE key is the sixth, so
                // an object updates the row with its own userId.
                statement.bindString(6, value.getUserId());
            }

            @Override
            @NonNull
            public String createQuery() {
                return "UPDATE OR REPLACE `AppConfig` SET `userId` = ?,`supportSceneDenoise` = ?,`sceneDenoiseState` = ?,`supportAwaken` = ?,`awakenState` = ? WHERE `userId` = ?";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "Delete FROM appconfig WHERE  userId =?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM AppConfig";
            }
        };
    }

    /**
     * Booleans are stored as SQLite integers, true as 1 and false as 0. The index order must match
     * the column lists in both the insert and the update queries.
     */
    static void bindConfig(SupportSQLiteStatement s, AppConfig c) {
        s.bindString(1, c.getUserId());
        s.bindLong(2, c.getSupportSceneDenoise() ? 1 : 0);
        s.bindLong(3, c.getSceneDenoiseState() ? 1 : 0);
        s.bindLong(4, c.getSupportAwaken() ? 1 : 0);
        s.bindLong(5, c.getAwakenState() ? 1 : 0);
    }

    /**
     * A column missing from the cursor reads as false instead of throwing. Any nonzero stored
     * value reads as true, so 1 and 2 both give true.
     */
    private static boolean flag(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i >= 0 && c.getInt(i) != 0;
    }

    /**
     * userId is required, so a result without that column throws IllegalArgumentException. The
     * four flags fall back to false through flag.
     */
    static AppConfig readConfig(Cursor c) {
        return new AppConfig(c.getString(c.getColumnIndexOrThrow("userId")), flag(c, "supportSceneDenoise"),
                flag(c, "sceneDenoiseState"), flag(c, "supportAwaken"), flag(c, "awakenState"));
    }

    /**
     * Reads every row of the cursor into a new list, which is empty when nothing matches. The
     * cursor is always closed. release returns the query to Room's pool and is passed as true only
     * for one-shot queries. A Flow re-runs the same statement on each table change, so it must
     * keep the statement until its callable is finalized.
     */
    private List<AppConfig> queryList(RoomSQLiteQuery statement, boolean release) {
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Sizes the list to the row count so it doesn't grow while filling.
            final List<AppConfig> result = new ArrayList<AppConfig>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readConfig(cursor));
            }
            return result;
        } finally {
            cursor.close();
            if (release) {
                statement.release();
            }
        }
    }

    /**
     * Binds userId as parameter 1; the caller owns the acquired query and must release it.
     */
    private static RoomSQLiteQuery byUser(String userId) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM appconfig WHERE userId =?", 1);
        statement.bindString(1, userId);
        return statement;
    }

    @Override
    public Object getAllAppConfigAsync(final Continuation<? super List<AppConfig>> $completion) {
        // Acquired before the coroutine starts and released by queryList after the single run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM appconfig", 0);
        // Runs off the caller's thread as a read with no transaction. The cancellation signal lets
        // cancelling the coroutine stop the query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<AppConfig>>() {
            @Override
            public List<AppConfig> call() {
                return queryList(statement, true);
            }
        }, $completion);
    }

    @Override
    public Flow<List<AppConfig>> getAllAppConfig() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM appconfig", 0);
        // Not released in call: the flow re-runs it after each change to appconfig, and finalize
        // gives it back once the callable is garbage collected.
        return CoroutinesRoom.createFlow(__db, false, TABLES, new Callable<List<AppConfig>>() {
            @Override
            public List<AppConfig> call() {
                return queryList(statement, false);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Flow<AppConfig> getAppConfig(final String userId) {
        final RoomSQLiteQuery statement = byUser(userId);
        return CoroutinesRoom.createFlow(__db, false, TABLES, new Callable<AppConfig>() {
            @Override
            public AppConfig call() {
                List<AppConfig> list = queryList(statement, false);
                // When there is no row for this user the flow emits null; when there are several
                // rows only the first is kept.
                return list.isEmpty() ? null : list.get(0);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }

    @Override
    public Object getAppConfigAsync(final String userId, final Continuation<? super AppConfig> $completion) {
        final RoomSQLiteQuery statement = byUser(userId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<AppConfig>() {
            @Override
            public AppConfig call() {
                List<AppConfig> list = queryList(statement, true);
                return list.isEmpty() ? null : list.get(0);
            }
        }, $completion);
    }

    @Override
    public void delete(final String userId) {
        // Blocking call that fails fast if invoked on a thread holding a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfDelete.acquire();
        // Bound before the transaction starts; the outer finally releases the statement even if
        // the delete throws.
        stmt.bindString(1, userId);
        try {
            __db.beginTransaction();
            try {
                stmt.executeUpdateDelete();
                // Only reached if the delete succeeded; endTransaction without this call rolls
                // back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDelete.release(stmt);
        }
    }

    @Override
    public Object delete(final AppConfig[] appConfig, final Continuation<? super Unit> $completion) {
        // The true flag runs the callable as a write transaction; the explicit begin and end below
        // nest inside it.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Deletes each object's row by userId; a userId with no row changes nothing.
                    __deletionAdapterOfAppConfig.handleMultiple(appConfig);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Removes every row, after which watchers of appconfig emit an empty list or null.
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
    public Object insert(final AppConfig appConfig, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Replaces an existing row with the same userId, so insert also acts as a
                    // save.
                    __insertionAdapterOfAppConfig.insert(appConfig);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAll(final AppConfig[] appConfig, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // All rows go in one transaction, so if one fails none of them stay.
                    __insertionAdapterOfAppConfig.insert(appConfig);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void update(final AppConfig appConfig) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Matches by the object's userId; when no row matches, the table is unchanged.
            __updateAdapterOfAppConfig.handle(appConfig);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, since every column is a string or a boolean stored as an
        // integer.
        return Collections.emptyList();
    }
}
