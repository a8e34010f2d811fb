/*
 * Stores WebModule records in the SQLite table webmodule through Room and reads them back as new
 * WebModule objects. The constructor builds the write statements once: an insert-or-replace
 * adapter, an update adapter and a delete adapter keyed on id, and four shared DELETE statements.
 * Each DAO method borrows one of these, binds its arguments, runs it inside a transaction and
 * hands the statement back. Reads go the other way, copying each cursor row into a WebModule field
 * by field, with preFlag kept as 0 or 1 so that one name can have a normal row and a pre row.
 * delete and deleteAll suspend and run on Room's executor, while the other methods block and
 * refuse to run inside a suspending transaction.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvitix.jsbridge.sdk.db.WebModule;
import com.meltelor.danaai.request.local.db.WebModuleDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements WebModuleDao over a single RoomDatabase. Every field is final and set in the
 * constructor, and each method opens and closes its own transaction or pooled query, so no state
 * carries over from one call to the next.
 */
public final class WebModuleDaoImpl implements WebModuleDao {
    /**
     * Database that every statement is compiled against and every transaction runs on; the
     * adapters and shared statements below are bound to this same instance.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole WebModule with INSERT OR REPLACE; the compiled statement is reused across
     * calls instead of being rebuilt each time.
     */
    public final EntityInsertionAdapter<WebModule> __insertionAdapterOfWebModule;

    /**
     * Deletes rows by the id of each given WebModule; only the id is bound, so the other fields of
     * the object have no effect on which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<WebModule> __deletionAdapterOfWebModule;

    /**
     * Rewrites every column of the row whose id matches the given WebModule, using UPDATE OR
     * IGNORE.
     */
    public final EntityDeletionOrUpdateAdapter<WebModule> __updateAdapterOfWebModule;

    /**
     * Each shared statement holds one reusable compiled DELETE. Callers acquire it, bind it, run
     * it, and must release it in a finally block so that the next caller can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Deletes by name alone, so it removes both the pre row and the normal row of a name.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByName;

    /**
     * Deletes by name and by one preFlag value, leaving the other row of the same name in place.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeletePreByName;

    /**
     * Deletes every row in the table, with no arguments to bind.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Wires each adapter and shared statement to __db. The createQuery text of each one fixes the
     * placeholder order that its bind method, or the calling method, must follow.
     */
    public WebModuleDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWebModule = new EntityInsertionAdapter<WebModule>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, WebModule value) {
                // id is a primitive int, so it is bound directly with no null check. The query
                // wraps this slot in nullif, so an id of 0 reaches SQLite as NULL.
                statement.bindLong(1, value.getId());
                if (value.getRenewalAfterType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRenewalAfterType());
                }
                if (value.getPackageRootUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPackageRootUrl());
                }
                if (value.getResourceUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getResourceUrl());
                }
                if (value.getResourceSize() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getResourceSize());
                }
                if (value.getRenewalTriggerType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getRenewalTriggerType());
                }
                if (value.getVersionName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getVersionName());
                }
                if (value.getEnableCache() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEnableCache());
                }
                if (value.getDid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getDid());
                }
                if (value.getPromptTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPromptTitle());
                }
                if (value.getPromptContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getPromptContent());
                }
                if (value.getIsNeedLogin() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getIsNeedLogin());
                }
                if (value.getName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getName());
                }
                if (value.getProjectId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getProjectId());
                }
                if (value.getGmtCreate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getGmtCreate());
                }
                if (value.getGmtModified() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getGmtModified());
                }
                // SQLite has no boolean type, so preFlag is stored as 1 for true and 0 for false.
                // The two loaders and deletePreByName compare against these same two numbers.
                final int _tmp = value.isPreFlag()?1:0;
                statement.bindLong(17, _tmp);
                if (value.getIssueType() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getIssueType());
                }
            }

            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE deletes any existing row that clashes on a unique key, such as the
                // same id, before inserting, so inserting a module whose id is already stored
                // overwrites that row. nullif(?, 0) sends NULL instead of an id of 0, which leaves
                // the key to the table's own rule rather than storing 0.
                return "INSERT OR REPLACE INTO `webmodule` (`id`,`renewalAfterType`,`packageRootUrl`,`resourceUrl`,`resourceSize`,`renewalTriggerType`,`versionName`,`enableCache`,`did`,`promptTitle`,`promptContent`,`isNeedLogin`,`name`,`projectId`,`gmtCreate`,`gmtModified`,`preFlag`,`issueType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__deletionAdapterOfWebModule = new EntityDeletionOrUpdateAdapter<WebModule>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, WebModule value) {
                // Only the key is bound. Deleting a WebModule with id 5 removes the row with id 5
                // whatever its other fields hold, and an id that has no row changes nothing.
                statement.bindLong(1, value.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // Same effect as deleteById, but it takes the key from WebModule objects instead
                // of from a bare int.
                return "DELETE FROM `webmodule` WHERE `id` = ?";
            }
        };
        this.__updateAdapterOfWebModule = new EntityDeletionOrUpdateAdapter<WebModule>(__db) {
            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, WebModule value) {
                // Positions 1 to 18 feed the SET list in the same order as the insert adapter, and
                // position 19 feeds the WHERE clause.
                statement.bindLong(1, value.getId());
                if (value.getRenewalAfterType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRenewalAfterType());
                }
                if (value.getPackageRootUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPackageRootUrl());
                }
                if (value.getResourceUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getResourceUrl());
                }
                if (value.getResourceSize() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getResourceSize());
                }
                if (value.getRenewalTriggerType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getRenewalTriggerType());
                }
                if (value.getVersionName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getVersionName());
                }
                if (value.getEnableCache() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEnableCache());
                }
                if (value.getDid() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getDid());
                }
                if (value.getPromptTitle() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getPromptTitle());
                }
                if (value.getPromptContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getPromptContent());
                }
                if (value.getIsNeedLogin() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getIsNeedLogin());
                }
                if (value.getName() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getName());
                }
                if (value.getProjectId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getProjectId());
                }
                if (value.getGmtCreate() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getGmtCreate());
                }
                if (value.getGmtModified() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getGmtModified());
                }
                // Same 1 or 0 encoding as the insert adapter, so a row keeps the same preFlag
                // meaning after an update.
                final int _tmp = value.isPreFlag()?1:0;
                statement.bindLong(17, _tmp);
                if (value.getIssueType() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getIssueType());
                }
                // The same id is bound again for the WHERE clause. A module with id 7 therefore
                // sets id = 7 where id = 7 and the key never moves. A module whose id has no row
                // updates nothing.
                statement.bindLong(19, value.getId());
            }

            @Override
            @NonNull
            public String createQuery() {
                // With OR IGNORE, a row that would break a constraint is skipped silently instead
                // of making the statement fail.
                return "UPDATE OR IGNORE `webmodule` SET `id` = ?,`renewalAfterType` = ?,`packageRootUrl` = ?,`resourceUrl` = ?,`resourceSize` = ?,`renewalTriggerType` = ?,`versionName` = ?,`enableCache` = ?,`did` = ?,`promptTitle` = ?,`promptContent` = ?,`isNeedLogin` = ?,`name` = ?,`projectId` = ?,`gmtCreate` = ?,`gmtModified` = ?,`preFlag` = ?,`issueType` = ? WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // One placeholder for the id; the caller binds it at position 1 before running the
                // statement.
                final String _query = "Delete FROM webmodule WHERE  id =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Matches on name only, so both the preFlag 0 row and the preFlag 1 row of that
                // name are removed.
                final String _query = "Delete FROM webmodule WHERE  name =?";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePreByName = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Narrows the name match to one preFlag value, bound as 1 or 0, so the other row
                // with the same name survives.
                final String _query = "Delete FROM webmodule WHERE  name =? and preFlag=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause, so running it empties the table.
                final String _query = "DELETE FROM webmodule";
                return _query;
            }
        };
    }

    /**
     * Suspending bulk delete. CoroutinesRoom.execute runs the callable on Room's executor, with
     * true selecting its transaction executor, and resumes $completion with Unit. The Object
     * return type follows Kotlin's calling convention for suspend functions.
     */
    @Override
    public Object delete(final WebModule[] webModules, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Every row in the array is deleted inside one transaction, so a failure part way
                // through rolls back all the deletes. An empty array commits with no change.
                __db.beginTransaction();
                try {
                    __deletionAdapterOfWebModule.handleMultiple(webModules);
                    // This call must come after the last write and before endTransaction. If an
                    // exception skips it, endTransaction in the finally block rolls the
                    // transaction back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Suspending version of a full-table clear; the DELETE runs inside one transaction on Room's
     * executor.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally block, so it goes back for reuse even when the delete or the commit
                // throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Blocking delete of one row by id. An id with no row deletes nothing and raises no error.
     */
    @Override
    public void deleteById(final int id) {
        // Throws if the caller is inside a suspending Room transaction; this blocking method has
        // to run outside one.
        __db.assertNotSuspendingTransaction();
        // The shared statement is bound before the try block opens, and it is handed back in the
        // outer finally block once the transaction has ended.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteByName(final String name) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByName.release(_stmt);
        }
    }

    /**
     * Example: ("home", true) binds 'home' and 1 and removes only the preFlag 1 row named home.
     * The preFlag 0 row named home stays in place.
     */
    @Override
    public void deletePreByName(final String name, final boolean preFlag) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePreByName.acquire();
        int _argIndex = 1;
        if (name == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, name);
        }
        // Position 2 is the preFlag placeholder. true becomes 1 and false becomes 0, matching how
        // the adapters store the flag.
        _argIndex = 2;
        final int _tmp = preFlag ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeletePreByName.release(_stmt);
        }
    }

    /**
     * Reads every row, pre and normal alike, in whatever order SQLite returns them. An empty table
     * gives an empty list, never null.
     */
    @Override
    public List<WebModule> getAllModule() {
        final String _sql = "SELECT `webmodule`.`id` AS `id`, `webmodule`.`renewalAfterType` AS `renewalAfterType`, `webmodule`.`packageRootUrl` AS `packageRootUrl`, `webmodule`.`resourceUrl` AS `resourceUrl`, `webmodule`.`resourceSize` AS `resourceSize`, `webmodule`.`renewalTriggerType` AS `renewalTriggerType`, `webmodule`.`versionName` AS `versionName`, `webmodule`.`enableCache` AS `enableCache`, `webmodule`.`did` AS `did`, `webmodule`.`promptTitle` AS `promptTitle`, `webmodule`.`promptContent` AS `promptContent`, `webmodule`.`isNeedLogin` AS `isNeedLogin`, `webmodule`.`name` AS `name`, `webmodule`.`projectId` AS `projectId`, `webmodule`.`gmtCreate` AS `gmtCreate`, `webmodule`.`gmtModified` AS `gmtModified`, `webmodule`.`preFlag` AS `preFlag`, `webmodule`.`issueType` AS `issueType` FROM webmodule";
        // Pooled query with zero bound arguments. It must be released in the finally block so that
        // it returns to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as it is rather than a copy, and null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are read by their fixed position in the explicit SELECT list.
            final List<WebModule> _result = new ArrayList<WebModule>(_cursor.getCount());
            // Each row builds a fresh WebModule through its setters. Every nullable text column is
            // checked with isNull first, so a SQL NULL becomes a Java null rather than passing
            // through getString.
            while (_cursor.moveToNext()) {
                final WebModule _item;
                _item = new WebModule();
                // id is read as a primitive int with no null check, unlike the text columns after
                // it.
                _item.setId(_cursor.getInt(0));
                if (_cursor.isNull(1)) {
                    _item.setRenewalAfterType(null);
                } else {
                    _item.setRenewalAfterType(_cursor.getString(1));
                }
                if (_cursor.isNull(2)) {
                    _item.setPackageRootUrl(null);
                } else {
                    _item.setPackageRootUrl(_cursor.getString(2));
                }
                if (_cursor.isNull(3)) {
                    _item.setResourceUrl(null);
                } else {
                    _item.setResourceUrl(_cursor.getString(3));
                }
                if (_cursor.isNull(4)) {
                    _item.setResourceSize(null);
                } else {
                    _item.setResourceSize(_cursor.getString(4));
                }
                if (_cursor.isNull(5)) {
                    _item.setRenewalTriggerType(null);
                } else {
                    _item.setRenewalTriggerType(_cursor.getString(5));
                }
                if (_cursor.isNull(6)) {
                    _item.setVersionName(null);
                } else {
                    _item.setVersionName(_cursor.getString(6));
                }
                if (_cursor.isNull(7)) {
                    _item.setEnableCache(null);
                } else {
                    _item.setEnableCache(_cursor.getString(7));
                }
                if (_cursor.isNull(8)) {
                    _item.setDid(null);
                } else {
                    _item.setDid(_cursor.getString(8));
                }
                if (_cursor.isNull(9)) {
                    _item.setPromptTitle(null);
                } else {
                    _item.setPromptTitle(_cursor.getString(9));
                }
                if (_cursor.isNull(10)) {
                    _item.setPromptContent(null);
                } else {
                    _item.setPromptContent(_cursor.getString(10));
                }
                if (_cursor.isNull(11)) {
                    _item.setIsNeedLogin(null);
                } else {
                    _item.setIsNeedLogin(_cursor.getString(11));
                }
                if (_cursor.isNull(12)) {
                    _item.setName(null);
                } else {
                    _item.setName(_cursor.getString(12));
                }
                if (_cursor.isNull(13)) {
                    _item.setProjectId(null);
                } else {
                    _item.setProjectId(_cursor.getString(13));
                }
                if (_cursor.isNull(14)) {
                    _item.setGmtCreate(null);
                } else {
                    _item.setGmtCreate(_cursor.getString(14));
                }
                if (_cursor.isNull(15)) {
                    _item.setGmtModified(null);
                } else {
                    _item.setGmtModified(_cursor.getString(15));
                }
                final int _tmp;
                // Any non-zero stored value reads as true, so 1 gives true and 0 gives false.
                _tmp = _cursor.getInt(16);
                _item.setPreFlag(_tmp != 0);
                if (_cursor.isNull(17)) {
                    _item.setIssueType(null);
                } else {
                    _item.setIssueType(_cursor.getString(17));
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query is returned to its pool even when mapping a row
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking insert through the INSERT OR REPLACE adapter. Calling it with an id that already
     * has a row replaces that row instead of failing.
     */
    @Override
    public void insert(final WebModule webModule) {
        __db.assertNotSuspendingTransaction();
        // Even this single write gets its own transaction, so it rolls back if the adapter throws
        // before setTransactionSuccessful is reached.
        __db.beginTransaction();
        try {
            __insertionAdapterOfWebModule.insert(webModule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the normal (preFlag 0) row for a name, or null when none matches. There is no ORDER
     * BY, so if several such rows share the name, the first one SQLite returns is used. A null
     * name binds NULL, which matches no row, so it also gives null.
     */
    @Override
    public WebModule loadByName(final String name) {
        final String _sql = "SELECT * FROM webmodule WHERE  name =?  and preFlag= 0";
        // 1 is the number of ? placeholders in the SQL, and it must equal the number of arguments
        // bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * gives no fixed column order, so each index is looked up by name. A missing
            // column throws an IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRenewalAfterType = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalAfterType");
            final int _cursorIndexOfPackageRootUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packageRootUrl");
            final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
            final int _cursorIndexOfResourceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSize");
            final int _cursorIndexOfRenewalTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalTriggerType");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfEnableCache = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCache");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfPromptTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promptTitle");
            final int _cursorIndexOfPromptContent = CursorUtil.getColumnIndexOrThrow(_cursor, "promptContent");
            final int _cursorIndexOfIsNeedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedLogin");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
            final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtModified");
            final int _cursorIndexOfPreFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "preFlag");
            final int _cursorIndexOfIssueType = CursorUtil.getColumnIndexOrThrow(_cursor, "issueType");
            final WebModule _result;
            // Only the first row is mapped. moveToFirst returns false on an empty result, and that
            // path leads to the null return.
            if (_cursor.moveToFirst()) {
                _result = new WebModule();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfRenewalAfterType)) {
                    _result.setRenewalAfterType(null);
                } else {
                    _result.setRenewalAfterType(_cursor.getString(_cursorIndexOfRenewalAfterType));
                }
                if (_cursor.isNull(_cursorIndexOfPackageRootUrl)) {
                    _result.setPackageRootUrl(null);
                } else {
                    _result.setPackageRootUrl(_cursor.getString(_cursorIndexOfPackageRootUrl));
                }
                if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                    _result.setResourceUrl(null);
                } else {
                    _result.setResourceUrl(_cursor.getString(_cursorIndexOfResourceUrl));
                }
                if (_cursor.isNull(_cursorIndexOfResourceSize)) {
                    _result.setResourceSize(null);
                } else {
                    _result.setResourceSize(_cursor.getString(_cursorIndexOfResourceSize));
                }
                if (_cursor.isNull(_cursorIndexOfRenewalTriggerType)) {
                    _result.setRenewalTriggerType(null);
                } else {
                    _result.setRenewalTriggerType(_cursor.getString(_cursorIndexOfRenewalTriggerType));
                }
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _result.setVersionName(null);
                } else {
                    _result.setVersionName(_cursor.getString(_cursorIndexOfVersionName));
                }
                if (_cursor.isNull(_cursorIndexOfEnableCache)) {
                    _result.setEnableCache(null);
                } else {
                    _result.setEnableCache(_cursor.getString(_cursorIndexOfEnableCache));
                }
                if (_cursor.isNull(_cursorIndexOfDid)) {
                    _result.setDid(null);
                } else {
                    _result.setDid(_cursor.getString(_cursorIndexOfDid));
                }
                if (_cursor.isNull(_cursorIndexOfPromptTitle)) {
                    _result.setPromptTitle(null);
                } else {
                    _result.setPromptTitle(_cursor.getString(_cursorIndexOfPromptTitle));
                }
                if (_cursor.isNull(_cursorIndexOfPromptContent)) {
                    _result.setPromptContent(null);
                } else {
                    _result.setPromptContent(_cursor.getString(_cursorIndexOfPromptContent));
                }
                if (_cursor.isNull(_cursorIndexOfIsNeedLogin)) {
                    _result.setIsNeedLogin(null);
                } else {
                    _result.setIsNeedLogin(_cursor.getString(_cursorIndexOfIsNeedLogin));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _result.setProjectId(null);
                } else {
                    _result.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
                }
                if (_cursor.isNull(_cursorIndexOfGmtCreate)) {
                    _result.setGmtCreate(null);
                } else {
                    _result.setGmtCreate(_cursor.getString(_cursorIndexOfGmtCreate));
                }
                if (_cursor.isNull(_cursorIndexOfGmtModified)) {
                    _result.setGmtModified(null);
                } else {
                    _result.setGmtModified(_cursor.getString(_cursorIndexOfGmtModified));
                }
                final int _tmp;
                // The WHERE clause only admits rows whose preFlag is 0, so this read gives 0 and
                // setPreFlag receives false.
                _tmp = _cursor.getInt(_cursorIndexOfPreFlag);
                _result.setPreFlag(_tmp != 0);
                if (_cursor.isNull(_cursorIndexOfIssueType)) {
                    _result.setIssueType(null);
                } else {
                    _result.setIssueType(_cursor.getString(_cursorIndexOfIssueType));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counterpart of loadByName that selects the preFlag 1 row. The null-name and duplicate-row
     * behaviour is the same, and the mapping code is a separate copy, so a column change must be
     * made in both methods.
     */
    @Override
    public WebModule loadPreByName(final String name) {
        final String _sql = "SELECT * FROM webmodule WHERE  name =? and preFlag= 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        __db.assertNotSuspendingTransaction();
        // Index lookup and row mapping below match loadByName; only the preFlag value in the WHERE
        // clause differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfRenewalAfterType = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalAfterType");
            final int _cursorIndexOfPackageRootUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packageRootUrl");
            final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
            final int _cursorIndexOfResourceSize = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSize");
            final int _cursorIndexOfRenewalTriggerType = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalTriggerType");
            final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
            final int _cursorIndexOfEnableCache = CursorUtil.getColumnIndexOrThrow(_cursor, "enableCache");
            final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "did");
            final int _cursorIndexOfPromptTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promptTitle");
            final int _cursorIndexOfPromptContent = CursorUtil.getColumnIndexOrThrow(_cursor, "promptContent");
            final int _cursorIndexOfIsNeedLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "isNeedLogin");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
            final int _cursorIndexOfGmtCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtCreate");
            final int _cursorIndexOfGmtModified = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtModified");
            final int _cursorIndexOfPreFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "preFlag");
            final int _cursorIndexOfIssueType = CursorUtil.getColumnIndexOrThrow(_cursor, "issueType");
            final WebModule _result;
            if (_cursor.moveToFirst()) {
                _result = new WebModule();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                if (_cursor.isNull(_cursorIndexOfRenewalAfterType)) {
                    _result.setRenewalAfterType(null);
                } else {
                    _result.setRenewalAfterType(_cursor.getString(_cursorIndexOfRenewalAfterType));
                }
                if (_cursor.isNull(_cursorIndexOfPackageRootUrl)) {
                    _result.setPackageRootUrl(null);
                } else {
                    _result.setPackageRootUrl(_cursor.getString(_cursorIndexOfPackageRootUrl));
                }
                if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                    _result.setResourceUrl(null);
                } else {
                    _result.setResourceUrl(_cursor.getString(_cursorIndexOfResourceUrl));
                }
                if (_cursor.isNull(_cursorIndexOfResourceSize)) {
                    _result.setResourceSize(null);
                } else {
                    _result.setResourceSize(_cursor.getString(_cursorIndexOfResourceSize));
                }
                if (_cursor.isNull(_cursorIndexOfRenewalTriggerType)) {
                    _result.setRenewalTriggerType(null);
                } else {
                    _result.setRenewalTriggerType(_cursor.getString(_cursorIndexOfRenewalTriggerType));
                }
                if (_cursor.isNull(_cursorIndexOfVersionName)) {
                    _result.setVersionName(null);
                } else {
                    _result.setVersionName(_cursor.getString(_cursorIndexOfVersionName));
                }
                if (_cursor.isNull(_cursorIndexOfEnableCache)) {
                    _result.setEnableCache(null);
                } else {
                    _result.setEnableCache(_cursor.getString(_cursorIndexOfEnableCache));
                }
                if (_cursor.isNull(_cursorIndexOfDid)) {
                    _result.setDid(null);
                } else {
                    _result.setDid(_cursor.getString(_cursorIndexOfDid));
                }
                if (_cursor.isNull(_cursorIndexOfPromptTitle)) {
                    _result.setPromptTitle(null);
                } else {
                    _result.setPromptTitle(_cursor.getString(_cursorIndexOfPromptTitle));
                }
                if (_cursor.isNull(_cursorIndexOfPromptContent)) {
                    _result.setPromptContent(null);
                } else {
                    _result.setPromptContent(_cursor.getString(_cursorIndexOfPromptContent));
                }
                if (_cursor.isNull(_cursorIndexOfIsNeedLogin)) {
                    _result.setIsNeedLogin(null);
                } else {
                    _result.setIsNeedLogin(_cursor.getString(_cursorIndexOfIsNeedLogin));
                }
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.setName(null);
                } else {
                    _result.setName(_cursor.getString(_cursorIndexOfName));
                }
                if (_cursor.isNull(_cursorIndexOfProjectId)) {
                    _result.setProjectId(null);
                } else {
                    _result.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
                }
                if (_cursor.isNull(_cursorIndexOfGmtCreate)) {
                    _result.setGmtCreate(null);
                } else {
                    _result.setGmtCreate(_cursor.getString(_cursorIndexOfGmtCreate));
                }
                if (_cursor.isNull(_cursorIndexOfGmtModified)) {
                    _result.setGmtModified(null);
                } else {
                    _result.setGmtModified(_cursor.getString(_cursorIndexOfGmtModified));
                }
                final int _tmp;
                // WHERE preFlag= 1 means this reads 1 for any matching row, giving true.
                _tmp = _cursor.getInt(_cursorIndexOfPreFlag);
                _result.setPreFlag(_tmp != 0);
                if (_cursor.isNull(_cursorIndexOfIssueType)) {
                    _result.setIssueType(null);
                } else {
                    _result.setIssueType(_cursor.getString(_cursorIndexOfIssueType));
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking update of the row with the module's id. When no row matches or a constraint clash
     * is ignored, the table is left unchanged and no error is raised.
     */
    @Override
    public void update(final WebModule webModule) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds all 19 parameters from this one module and runs the UPDATE once.
            __updateAdapterOfWebModule.handle(webModule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns an empty list: every WebModule field is stored as an int or a text column, so no
     * type converter is needed.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
