/*
 * Stores and reads BlueDeviceInfo rows in a Room database, turning each entity into a 29-column
 * row and back again. The constructor builds three entity adapters and three reusable statements
 * against one RoomDatabase, and the methods below borrow them for each call. Every write runs
 * inside a database transaction that is marked successful only after its statement finishes.
 * Suspending methods hand their work to CoroutinesRoom, while update, deleteByPhysicalAddress and
 * getBingBlueDevice block the calling thread. Reads rebuild entities column by column, and the
 * prompt list passes through the shared Converters instance in both directions. Every query, and
 * every delete except the no-argument deleteAll, is scoped by userId.
 */
package app.config.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import com.meltelor.danaai.entity.BlueDeviceInfo;
import com.meltelor.danaai.entity.Converters;
import com.meltelor.danaai.request.local.db.BlueDeviceDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements BlueDeviceDao against the single RoomDatabase given to the constructor. Its adapters
 * and shared statements live as long as the instance and are reused across calls, so holding one
 * instance avoids rebuilding them for every query. All of its state is final and set once at
 * construction.
 */
public final class BlueDeviceDaoImpl implements BlueDeviceDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against. It
   * also supplies the transactions that each write method opens and closes around its statement.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE. An insert whose row collides with an existing
   * key replaces the stored row instead of failing, so insert doubles as an upsert for the full
   * row.
   */
  public final EntityInsertionAdapter<BlueDeviceInfo> __insertionAdapterOfBlueDeviceInfo;

  /**
   * Removes rows by matching the entity's id and userId. Every other field of the entity passed in
   * is ignored when choosing the row.
   */
  public final EntityDeletionOrUpdateAdapter<BlueDeviceInfo> __deletionAdapterOfBlueDeviceInfo;

  /**
   * Rewrites all 29 columns of the row that is found by the entity's own id and userId.
   */
  public final EntityDeletionOrUpdateAdapter<BlueDeviceInfo> __updateAdapterOfBlueDeviceInfo;

  /**
   * Reusable DELETE that filters on physicalAddress and userId. deleteByPhysicalAddress acquires
   * it, binds it and releases it on each call.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPhysicalAddress;

  /**
   * Reusable DELETE limited to one userId, used by deleteAll(String). The table-wide delete with
   * no filter is the _1 field, not this one.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable DELETE with no WHERE clause, so it clears the rows of every user. Only the
   * no-argument deleteAll uses it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  /**
   * Converts the sysDeviceZsPrompts list to and from the single text column that stores it. One
   * instance is shared by every bind and every read in this class.
   */
  public final Converters __converters = new Converters();

  /**
   * Only supplies SQL text through each createQuery. The statements are compiled later, when an
   * adapter or shared statement is first acquired by a method below.
   */
  public BlueDeviceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBlueDeviceInfo = new EntityInsertionAdapter<BlueDeviceInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list and placeholder order fix parameter positions 1 to 29. The bind method
        // below must follow exactly this order, so adding or reordering a column means changing
        // both this list and every bind index.
        return "INSERT OR REPLACE INTO `BlueDeviceInfo` (`userId`,`id`,`id2`,`deviceUnionId`,`name`,`deviceModel`,`tcPrompt`,`deviceCode`,`deviceImg`,`leftImage`,`rightImage`,`compartmentImage`,`deviceType`,`deviceType_dictText`,`companyId`,`deviceDetailId`,`macAddress`,`macAddress2`,`physicalAddress`,`pairAddress`,`bluetoothProtocol`,`manageId`,`username`,`connection`,`createTime`,`mallLink`,`haveUseManual`,`sysDeviceZsPrompts`,`touchAreaImage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once for each entity being inserted. Each nullable string is bound as SQL NULL when
      // absent, because Android's bindString rejects a null value.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BlueDeviceInfo entity) {
        // Position 1 is userId, one half of the pair that deletes, updates and every query use to
        // identify a row.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserId());
        }
        // Position 2 is id, the other half of that identifying pair.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getId2() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId2());
        }
        if (entity.getDeviceUnionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceUnionId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceModel());
        }
        if (entity.getTcPrompt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTcPrompt());
        }
        if (entity.getDeviceCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDeviceCode());
        }
        if (entity.getDeviceImg() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceImg());
        }
        if (entity.getLeftImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLeftImage());
        }
        if (entity.getRightImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRightImage());
        }
        if (entity.getCompartmentImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCompartmentImage());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDeviceType());
        }
        if (entity.getDeviceType_dictText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeviceType_dictText());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCompanyId());
        }
        if (entity.getDeviceDetailId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDeviceDetailId());
        }
        if (entity.getMacAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMacAddress());
        }
        if (entity.getMacAddress2() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMacAddress2());
        }
        // physicalAddress at position 19 is the column that deleteByPhysicalAddress and
        // getBingBlueDevice filter on. A row stored with NULL here can never be found or deleted
        // by those methods, because NULL = ? is never true in SQL.
        if (entity.getPhysicalAddress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPhysicalAddress());
        }
        if (entity.getPairAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPairAddress());
        }
        if (entity.getBluetoothProtocol() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBluetoothProtocol());
        }
        if (entity.getManageId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getManageId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUsername());
        }
        if (entity.getConnection() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getConnection());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCreateTime());
        }
        if (entity.getMallLink() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMallLink());
        }
        // haveUseManual is bound as a plain integer with no null branch. Reads take it back with
        // getInt, so its value must fit in an int to round-trip unchanged.
        statement.bindLong(27, entity.getHaveUseManual());
        // The prompt list is serialized through Converters before binding. A null string from
        // fromPromptList is stored as SQL NULL, and reads later pass that NULL back into
        // toPromptList.
        final String _tmp = __converters.fromPromptList(entity.getSysDeviceZsPrompts());
        if (_tmp == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp);
        }
        if (entity.getTouchAreaImage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTouchAreaImage());
        }
      }
    };
    // Binds only id and userId, so a delete removes the row with that exact pair. An entity with a
    // null id or null userId binds NULL and matches nothing, because NULL = ? is never true in
    // SQL.
    this.__deletionAdapterOfBlueDeviceInfo = new EntityDeletionOrUpdateAdapter<BlueDeviceInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `BlueDeviceInfo` WHERE `id` = ? AND `userId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BlueDeviceInfo entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
      }
    };
    // Shares the insert adapter's column order for positions 1 to 29, then adds the two WHERE
    // values after them.
    this.__updateAdapterOfBlueDeviceInfo = new EntityDeletionOrUpdateAdapter<BlueDeviceInfo>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Every column is set, including id and userId, and the row is then selected by those same
        // two values. Both the SET and WHERE values come from the same entity, so an update cannot
        // move a row to a new key. An entity with no matching row updates nothing; OR REPLACE only
        // matters when the new values collide with another row's unique key.
        return "UPDATE OR REPLACE `BlueDeviceInfo` SET `userId` = ?,`id` = ?,`id2` = ?,`deviceUnionId` = ?,`name` = ?,`deviceModel` = ?,`tcPrompt` = ?,`deviceCode` = ?,`deviceImg` = ?,`leftImage` = ?,`rightImage` = ?,`compartmentImage` = ?,`deviceType` = ?,`deviceType_dictText` = ?,`companyId` = ?,`deviceDetailId` = ?,`macAddress` = ?,`macAddress2` = ?,`physicalAddress` = ?,`pairAddress` = ?,`bluetoothProtocol` = ?,`manageId` = ?,`username` = ?,`connection` = ?,`createTime` = ?,`mallLink` = ?,`haveUseManual` = ?,`sysDeviceZsPrompts` = ?,`touchAreaImage` = ? WHERE `id` = ? AND `userId` = ?";
      }

      // Positions 1 to 29 repeat the insert binding exactly, and positions 30 and 31 feed the
      // WHERE clause. A change to the column list has to be mirrored here as well as in the insert
      // adapter.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BlueDeviceInfo entity) {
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
        if (entity.getId2() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId2());
        }
        if (entity.getDeviceUnionId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceUnionId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getDeviceModel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDeviceModel());
        }
        if (entity.getTcPrompt() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTcPrompt());
        }
        if (entity.getDeviceCode() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getDeviceCode());
        }
        if (entity.getDeviceImg() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getDeviceImg());
        }
        if (entity.getLeftImage() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLeftImage());
        }
        if (entity.getRightImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getRightImage());
        }
        if (entity.getCompartmentImage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getCompartmentImage());
        }
        if (entity.getDeviceType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDeviceType());
        }
        if (entity.getDeviceType_dictText() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeviceType_dictText());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCompanyId());
        }
        if (entity.getDeviceDetailId() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDeviceDetailId());
        }
        if (entity.getMacAddress() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getMacAddress());
        }
        if (entity.getMacAddress2() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMacAddress2());
        }
        if (entity.getPhysicalAddress() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getPhysicalAddress());
        }
        if (entity.getPairAddress() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getPairAddress());
        }
        if (entity.getBluetoothProtocol() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getBluetoothProtocol());
        }
        if (entity.getManageId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getManageId());
        }
        if (entity.getUsername() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getUsername());
        }
        if (entity.getConnection() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getConnection());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getCreateTime());
        }
        if (entity.getMallLink() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getMallLink());
        }
        // As in the insert binding, haveUseManual is bound with no null check, and the prompt list
        // passes through the same Converters instance.
        statement.bindLong(27, entity.getHaveUseManual());
        final String _tmp = __converters.fromPromptList(entity.getSysDeviceZsPrompts());
        if (_tmp == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp);
        }
        if (entity.getTouchAreaImage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getTouchAreaImage());
        }
        // Position 30 is the WHERE id, read from the same getter as the SET value at position 2.
        // The row's key therefore stays as it is.
        if (entity.getId() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getId());
        }
        // Position 31 is the WHERE userId. If it is null, the WHERE clause matches nothing and the
        // update leaves every row unchanged.
        if (entity.getUserId() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getUserId());
        }
      }
    };
    // The two placeholders are bound inside deleteByPhysicalAddress, physicalAddress first and
    // userId second.
    this.__preparedStmtOfDeleteByPhysicalAddress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The table name is lower case here but mixed case in the adapters. SQLite table names are
        // case-insensitive, so both refer to the same table.
        final String _query = "Delete FROM bluedeviceinfo WHERE  physicalAddress =?  AND userId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BlueDeviceInfo WHERE  userId =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BlueDeviceInfo";
        return _query;
      }
    };
  }

  /**
   * Suspends until every entity in the array has been written inside one transaction. If any
   * single insert throws, setTransactionSuccessful is skipped, and endTransaction rolls back the
   * whole batch. A batch is therefore never kept half-written.
   */
  @Override
  public Object insert(final BlueDeviceInfo[] blueDeviceInfos,
      final Continuation<? super Unit> $completion) {
    // Passing true makes CoroutinesRoom run the callable on the database's transaction executor
    // rather than the general query executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each array element is bound through the insertion adapter's bind and then executed. An
          // empty array writes nothing but still opens and commits a transaction.
          __insertionAdapterOfBlueDeviceInfo.insert(blueDeviceInfos);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspending caller receives once the write completes.
          return Unit.INSTANCE;
        } finally {
          // Runs on both the success and the failure path. Without an earlier
          // setTransactionSuccessful, it rolls the transaction back. Ending the outermost
          // transaction also lets Room's invalidation tracker notice the change, which makes the
          // Flows from getAllBingBlueDevice and loadById query again.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Suspending batch delete inside one transaction. handleMultiple runs the DELETE once per entity
   * and adds up the affected rows, but that total is discarded here. Callers therefore cannot tell
   * whether any row matched.
   */
  @Override
  public Object delete(final BlueDeviceInfo[] blueDeviceInfos,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Entities that match no stored row are skipped silently. If one delete throws, the
          // deletes made before it in this batch are rolled back.
          __deletionAdapterOfBlueDeviceInfo.handleMultiple(blueDeviceInfos);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Blocking, non-suspending write, so it must be called from a background thread.
   * assertNotSuspendingTransaction fails fast when the calling thread carries a coroutine
   * transaction context that it is not actually part of.
   */
  @Override
  public void update(final BlueDeviceInfo... blueDeviceInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the given entities are updated in one transaction, so a failure on one rolls back the
      // updates made before it. Passing no arguments gives an empty array and changes nothing.
      __updateAdapterOfBlueDeviceInfo.handleMultiple(blueDeviceInfos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking delete of one user's rows with this physicalAddress. For example,
   * deleteByPhysicalAddress(addr, null) binds NULL to userId, and userId = NULL matches no row, so
   * nothing is deleted.
   */
  @Override
  public void deleteByPhysicalAddress(final String physicalAddress, final String userId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free and builds a fresh one when
    // it is already in use. The release in the outer finally returns it, so skipping that release
    // would block reuse of the cached statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPhysicalAddress.acquire();
    int _argIndex = 1;
    if (physicalAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, physicalAddress);
    }
    // The index is set explicitly because positions follow the placeholder order in the SQL:
    // physicalAddress at 1, userId at 2.
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // The outer try exists only so that the statement is released even when the transaction
    // throws.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows, but that number is not passed
        // back to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByPhysicalAddress.release(_stmt);
    }
  }

  /**
   * Returns a Flow that runs the query again whenever the bluedeviceinfo table is reported
   * changed, emitting a fresh list each time. The argument is bound once here, outside the
   * callable, so every run reuses the same userId.
   */
  @Override
  public Flow<List<BlueDeviceInfo>> getAllBingBlueDevice(final String userId) {
    final String _sql = "SELECT * FROM bluedeviceinfo WHERE  userId =?";
    // Takes a pooled query object sized for one argument. It is not released after each run,
    // because the Flow may execute it again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // false means each run is not wrapped in a transaction. The table name array is the set of
    // tables whose changes trigger a new run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bluedeviceinfo"}, new Callable<List<BlueDeviceInfo>>() {
      @Override
      @NonNull
      public List<BlueDeviceInfo> call() throws Exception {
        // The cursor comes straight from the database; no cancellation signal is passed, and the
        // finally block closes the cursor after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the mapping does not depend on
          // the column order of SELECT *. getColumnIndexOrThrow throws if a column is missing from
          // the result.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
          final int _cursorIndexOfDeviceUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUnionId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfTcPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcPrompt");
          final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
          final int _cursorIndexOfDeviceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImg");
          final int _cursorIndexOfLeftImage = CursorUtil.getColumnIndexOrThrow(_cursor, "leftImage");
          final int _cursorIndexOfRightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImage");
          final int _cursorIndexOfCompartmentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "compartmentImage");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfDeviceTypeDictText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType_dictText");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDeviceDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDetailId");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfMacAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress2");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPairAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pairAddress");
          final int _cursorIndexOfBluetoothProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothProtocol");
          final int _cursorIndexOfManageId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMallLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mallLink");
          final int _cursorIndexOfHaveUseManual = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUseManual");
          final int _cursorIndexOfSysDeviceZsPrompts = CursorUtil.getColumnIndexOrThrow(_cursor, "sysDeviceZsPrompts");
          final int _cursorIndexOfTouchAreaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "touchAreaImage");
          // The list is sized to the number of matched rows. An empty result yields an empty list,
          // never null.
          final List<BlueDeviceInfo> _result = new ArrayList<BlueDeviceInfo>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits each row exactly once.
          while (_cursor.moveToNext()) {
            final BlueDeviceInfo _item;
            // Each row gets a new entity that is filled only through setters.
            _item = new BlueDeviceInfo();
            final String _tmpUserId;
            // Each nullable text column is checked with isNull first, so SQL NULL becomes a Java
            // null instead of being read as text.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpId2;
            if (_cursor.isNull(_cursorIndexOfId2)) {
              _tmpId2 = null;
            } else {
              _tmpId2 = _cursor.getString(_cursorIndexOfId2);
            }
            _item.setId2(_tmpId2);
            final String _tmpDeviceUnionId;
            if (_cursor.isNull(_cursorIndexOfDeviceUnionId)) {
              _tmpDeviceUnionId = null;
            } else {
              _tmpDeviceUnionId = _cursor.getString(_cursorIndexOfDeviceUnionId);
            }
            _item.setDeviceUnionId(_tmpDeviceUnionId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            _item.setDeviceModel(_tmpDeviceModel);
            final String _tmpTcPrompt;
            if (_cursor.isNull(_cursorIndexOfTcPrompt)) {
              _tmpTcPrompt = null;
            } else {
              _tmpTcPrompt = _cursor.getString(_cursorIndexOfTcPrompt);
            }
            _item.setTcPrompt(_tmpTcPrompt);
            final String _tmpDeviceCode;
            if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
              _tmpDeviceCode = null;
            } else {
              _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
            }
            _item.setDeviceCode(_tmpDeviceCode);
            final String _tmpDeviceImg;
            if (_cursor.isNull(_cursorIndexOfDeviceImg)) {
              _tmpDeviceImg = null;
            } else {
              _tmpDeviceImg = _cursor.getString(_cursorIndexOfDeviceImg);
            }
            _item.setDeviceImg(_tmpDeviceImg);
            final String _tmpLeftImage;
            if (_cursor.isNull(_cursorIndexOfLeftImage)) {
              _tmpLeftImage = null;
            } else {
              _tmpLeftImage = _cursor.getString(_cursorIndexOfLeftImage);
            }
            _item.setLeftImage(_tmpLeftImage);
            final String _tmpRightImage;
            if (_cursor.isNull(_cursorIndexOfRightImage)) {
              _tmpRightImage = null;
            } else {
              _tmpRightImage = _cursor.getString(_cursorIndexOfRightImage);
            }
            _item.setRightImage(_tmpRightImage);
            final String _tmpCompartmentImage;
            if (_cursor.isNull(_cursorIndexOfCompartmentImage)) {
              _tmpCompartmentImage = null;
            } else {
              _tmpCompartmentImage = _cursor.getString(_cursorIndexOfCompartmentImage);
            }
            _item.setCompartmentImage(_tmpCompartmentImage);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceType_dictText;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeDictText)) {
              _tmpDeviceType_dictText = null;
            } else {
              _tmpDeviceType_dictText = _cursor.getString(_cursorIndexOfDeviceTypeDictText);
            }
            _item.setDeviceType_dictText(_tmpDeviceType_dictText);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            final String _tmpDeviceDetailId;
            if (_cursor.isNull(_cursorIndexOfDeviceDetailId)) {
              _tmpDeviceDetailId = null;
            } else {
              _tmpDeviceDetailId = _cursor.getString(_cursorIndexOfDeviceDetailId);
            }
            _item.setDeviceDetailId(_tmpDeviceDetailId);
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            _item.setMacAddress(_tmpMacAddress);
            final String _tmpMacAddress2;
            if (_cursor.isNull(_cursorIndexOfMacAddress2)) {
              _tmpMacAddress2 = null;
            } else {
              _tmpMacAddress2 = _cursor.getString(_cursorIndexOfMacAddress2);
            }
            _item.setMacAddress2(_tmpMacAddress2);
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            _item.setPhysicalAddress(_tmpPhysicalAddress);
            final String _tmpPairAddress;
            if (_cursor.isNull(_cursorIndexOfPairAddress)) {
              _tmpPairAddress = null;
            } else {
              _tmpPairAddress = _cursor.getString(_cursorIndexOfPairAddress);
            }
            _item.setPairAddress(_tmpPairAddress);
            final String _tmpBluetoothProtocol;
            if (_cursor.isNull(_cursorIndexOfBluetoothProtocol)) {
              _tmpBluetoothProtocol = null;
            } else {
              _tmpBluetoothProtocol = _cursor.getString(_cursorIndexOfBluetoothProtocol);
            }
            _item.setBluetoothProtocol(_tmpBluetoothProtocol);
            final String _tmpManageId;
            if (_cursor.isNull(_cursorIndexOfManageId)) {
              _tmpManageId = null;
            } else {
              _tmpManageId = _cursor.getString(_cursorIndexOfManageId);
            }
            _item.setManageId(_tmpManageId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.setUsername(_tmpUsername);
            final String _tmpConnection;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmpConnection = null;
            } else {
              _tmpConnection = _cursor.getString(_cursorIndexOfConnection);
            }
            _item.setConnection(_tmpConnection);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpMallLink;
            if (_cursor.isNull(_cursorIndexOfMallLink)) {
              _tmpMallLink = null;
            } else {
              _tmpMallLink = _cursor.getString(_cursorIndexOfMallLink);
            }
            _item.setMallLink(_tmpMallLink);
            // haveUseManual is read with getInt and no isNull check, which mirrors the way it is
            // written without a null branch.
            _item.setHaveUseManual(_cursor.getInt(_cursorIndexOfHaveUseManual));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSysDeviceZsPrompts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSysDeviceZsPrompts);
            }
            // The stored prompt text, or null, is turned back into a list by Converters; what a
            // null produces is up to toPromptList.
            _item.setSysDeviceZsPrompts(__converters.toPromptList(_tmp));
            final String _tmpTouchAreaImage;
            if (_cursor.isNull(_cursorIndexOfTouchAreaImage)) {
              _tmpTouchAreaImage = null;
            } else {
              _tmpTouchAreaImage = _cursor.getString(_cursorIndexOfTouchAreaImage);
            }
            _item.setTouchAreaImage(_tmpTouchAreaImage);
            // Rows are appended in cursor order. The SQL has no ORDER BY, so the list order is
            // whatever SQLite returns.
            _result.add(_item);
          }
          // Each run builds a new list, so every emission from the Flow is a separate object.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable object itself is finalized. The Flow may
      // run the same statement many times and has no single point after its last run where release
      // would be correct.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Flow of the row with this id and userId, queried again on each change to the table. While no
   * such row exists, it emits null.
   */
  @Override
  public Flow<BlueDeviceInfo> loadById(final String id, final String userId) {
    final String _sql = "SELECT * FROM bluedeviceinfo WHERE  id =?  AND userId =?";
    // Pooled query with two arguments: id at position 1 and userId at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"bluedeviceinfo"}, new Callable<BlueDeviceInfo>() {
      @Override
      @NonNull
      public BlueDeviceInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
          final int _cursorIndexOfDeviceUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUnionId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfTcPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcPrompt");
          final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
          final int _cursorIndexOfDeviceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImg");
          final int _cursorIndexOfLeftImage = CursorUtil.getColumnIndexOrThrow(_cursor, "leftImage");
          final int _cursorIndexOfRightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImage");
          final int _cursorIndexOfCompartmentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "compartmentImage");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfDeviceTypeDictText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType_dictText");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDeviceDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDetailId");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfMacAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress2");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPairAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pairAddress");
          final int _cursorIndexOfBluetoothProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothProtocol");
          final int _cursorIndexOfManageId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMallLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mallLink");
          final int _cursorIndexOfHaveUseManual = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUseManual");
          final int _cursorIndexOfSysDeviceZsPrompts = CursorUtil.getColumnIndexOrThrow(_cursor, "sysDeviceZsPrompts");
          final int _cursorIndexOfTouchAreaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "touchAreaImage");
          final BlueDeviceInfo _result;
          // Only the first row is read, and any further rows are ignored. An empty cursor leaves
          // the result null.
          if (_cursor.moveToFirst()) {
            _result = new BlueDeviceInfo();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpId2;
            if (_cursor.isNull(_cursorIndexOfId2)) {
              _tmpId2 = null;
            } else {
              _tmpId2 = _cursor.getString(_cursorIndexOfId2);
            }
            _result.setId2(_tmpId2);
            final String _tmpDeviceUnionId;
            if (_cursor.isNull(_cursorIndexOfDeviceUnionId)) {
              _tmpDeviceUnionId = null;
            } else {
              _tmpDeviceUnionId = _cursor.getString(_cursorIndexOfDeviceUnionId);
            }
            _result.setDeviceUnionId(_tmpDeviceUnionId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            _result.setDeviceModel(_tmpDeviceModel);
            final String _tmpTcPrompt;
            if (_cursor.isNull(_cursorIndexOfTcPrompt)) {
              _tmpTcPrompt = null;
            } else {
              _tmpTcPrompt = _cursor.getString(_cursorIndexOfTcPrompt);
            }
            _result.setTcPrompt(_tmpTcPrompt);
            final String _tmpDeviceCode;
            if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
              _tmpDeviceCode = null;
            } else {
              _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
            }
            _result.setDeviceCode(_tmpDeviceCode);
            final String _tmpDeviceImg;
            if (_cursor.isNull(_cursorIndexOfDeviceImg)) {
              _tmpDeviceImg = null;
            } else {
              _tmpDeviceImg = _cursor.getString(_cursorIndexOfDeviceImg);
            }
            _result.setDeviceImg(_tmpDeviceImg);
            final String _tmpLeftImage;
            if (_cursor.isNull(_cursorIndexOfLeftImage)) {
              _tmpLeftImage = null;
            } else {
              _tmpLeftImage = _cursor.getString(_cursorIndexOfLeftImage);
            }
            _result.setLeftImage(_tmpLeftImage);
            final String _tmpRightImage;
            if (_cursor.isNull(_cursorIndexOfRightImage)) {
              _tmpRightImage = null;
            } else {
              _tmpRightImage = _cursor.getString(_cursorIndexOfRightImage);
            }
            _result.setRightImage(_tmpRightImage);
            final String _tmpCompartmentImage;
            if (_cursor.isNull(_cursorIndexOfCompartmentImage)) {
              _tmpCompartmentImage = null;
            } else {
              _tmpCompartmentImage = _cursor.getString(_cursorIndexOfCompartmentImage);
            }
            _result.setCompartmentImage(_tmpCompartmentImage);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _result.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceType_dictText;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeDictText)) {
              _tmpDeviceType_dictText = null;
            } else {
              _tmpDeviceType_dictText = _cursor.getString(_cursorIndexOfDeviceTypeDictText);
            }
            _result.setDeviceType_dictText(_tmpDeviceType_dictText);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _result.setCompanyId(_tmpCompanyId);
            final String _tmpDeviceDetailId;
            if (_cursor.isNull(_cursorIndexOfDeviceDetailId)) {
              _tmpDeviceDetailId = null;
            } else {
              _tmpDeviceDetailId = _cursor.getString(_cursorIndexOfDeviceDetailId);
            }
            _result.setDeviceDetailId(_tmpDeviceDetailId);
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            _result.setMacAddress(_tmpMacAddress);
            final String _tmpMacAddress2;
            if (_cursor.isNull(_cursorIndexOfMacAddress2)) {
              _tmpMacAddress2 = null;
            } else {
              _tmpMacAddress2 = _cursor.getString(_cursorIndexOfMacAddress2);
            }
            _result.setMacAddress2(_tmpMacAddress2);
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            _result.setPhysicalAddress(_tmpPhysicalAddress);
            final String _tmpPairAddress;
            if (_cursor.isNull(_cursorIndexOfPairAddress)) {
              _tmpPairAddress = null;
            } else {
              _tmpPairAddress = _cursor.getString(_cursorIndexOfPairAddress);
            }
            _result.setPairAddress(_tmpPairAddress);
            final String _tmpBluetoothProtocol;
            if (_cursor.isNull(_cursorIndexOfBluetoothProtocol)) {
              _tmpBluetoothProtocol = null;
            } else {
              _tmpBluetoothProtocol = _cursor.getString(_cursorIndexOfBluetoothProtocol);
            }
            _result.setBluetoothProtocol(_tmpBluetoothProtocol);
            final String _tmpManageId;
            if (_cursor.isNull(_cursorIndexOfManageId)) {
              _tmpManageId = null;
            } else {
              _tmpManageId = _cursor.getString(_cursorIndexOfManageId);
            }
            _result.setManageId(_tmpManageId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result.setUsername(_tmpUsername);
            final String _tmpConnection;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmpConnection = null;
            } else {
              _tmpConnection = _cursor.getString(_cursorIndexOfConnection);
            }
            _result.setConnection(_tmpConnection);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _result.setCreateTime(_tmpCreateTime);
            final String _tmpMallLink;
            if (_cursor.isNull(_cursorIndexOfMallLink)) {
              _tmpMallLink = null;
            } else {
              _tmpMallLink = _cursor.getString(_cursorIndexOfMallLink);
            }
            _result.setMallLink(_tmpMallLink);
            _result.setHaveUseManual(_cursor.getInt(_cursorIndexOfHaveUseManual));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSysDeviceZsPrompts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSysDeviceZsPrompts);
            }
            _result.setSysDeviceZsPrompts(__converters.toPromptList(_tmp));
            final String _tmpTouchAreaImage;
            if (_cursor.isNull(_cursorIndexOfTouchAreaImage)) {
              _tmpTouchAreaImage = null;
            } else {
              _tmpTouchAreaImage = _cursor.getString(_cursorIndexOfTouchAreaImage);
            }
            _result.setTouchAreaImage(_tmpTouchAreaImage);
          } else {
            // This null is emitted as is, so collectors must handle the case where the row is
            // missing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as in getAllBingBlueDevice, for the same reason: the Flow can run
      // this statement again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of one user's row by physicalAddress. It returns null when no row matches and
   * the first row when several rows share the address.
   */
  @Override
  public BlueDeviceInfo getBingBlueDevice(final String physicalAddress, final String userId) {
    final String _sql = "SELECT * FROM bluedeviceinfo WHERE physicalAddress =? AND userId =?";
    // Pooled query with two arguments, physicalAddress then userId. Because the query runs only
    // once, it is released together with the cursor in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (physicalAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, physicalAddress);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Same guard as in update: it rejects a call from a thread that carries a suspending
    // transaction context it is not part of.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, and Room's query path rejects main-thread use
    // unless the database was built to allow it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
      final int _cursorIndexOfDeviceUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUnionId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
      final int _cursorIndexOfTcPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcPrompt");
      final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
      final int _cursorIndexOfDeviceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImg");
      final int _cursorIndexOfLeftImage = CursorUtil.getColumnIndexOrThrow(_cursor, "leftImage");
      final int _cursorIndexOfRightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImage");
      final int _cursorIndexOfCompartmentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "compartmentImage");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfDeviceTypeDictText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType_dictText");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfDeviceDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDetailId");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfMacAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress2");
      final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
      final int _cursorIndexOfPairAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pairAddress");
      final int _cursorIndexOfBluetoothProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothProtocol");
      final int _cursorIndexOfManageId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageId");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfMallLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mallLink");
      final int _cursorIndexOfHaveUseManual = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUseManual");
      final int _cursorIndexOfSysDeviceZsPrompts = CursorUtil.getColumnIndexOrThrow(_cursor, "sysDeviceZsPrompts");
      final int _cursorIndexOfTouchAreaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "touchAreaImage");
      final BlueDeviceInfo _result;
      // Maps only the first row, so two rows with the same address and user return just one
      // entity.
      if (_cursor.moveToFirst()) {
        _result = new BlueDeviceInfo();
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpId2;
        if (_cursor.isNull(_cursorIndexOfId2)) {
          _tmpId2 = null;
        } else {
          _tmpId2 = _cursor.getString(_cursorIndexOfId2);
        }
        _result.setId2(_tmpId2);
        final String _tmpDeviceUnionId;
        if (_cursor.isNull(_cursorIndexOfDeviceUnionId)) {
          _tmpDeviceUnionId = null;
        } else {
          _tmpDeviceUnionId = _cursor.getString(_cursorIndexOfDeviceUnionId);
        }
        _result.setDeviceUnionId(_tmpDeviceUnionId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpDeviceModel;
        if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
          _tmpDeviceModel = null;
        } else {
          _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
        }
        _result.setDeviceModel(_tmpDeviceModel);
        final String _tmpTcPrompt;
        if (_cursor.isNull(_cursorIndexOfTcPrompt)) {
          _tmpTcPrompt = null;
        } else {
          _tmpTcPrompt = _cursor.getString(_cursorIndexOfTcPrompt);
        }
        _result.setTcPrompt(_tmpTcPrompt);
        final String _tmpDeviceCode;
        if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
          _tmpDeviceCode = null;
        } else {
          _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
        }
        _result.setDeviceCode(_tmpDeviceCode);
        final String _tmpDeviceImg;
        if (_cursor.isNull(_cursorIndexOfDeviceImg)) {
          _tmpDeviceImg = null;
        } else {
          _tmpDeviceImg = _cursor.getString(_cursorIndexOfDeviceImg);
        }
        _result.setDeviceImg(_tmpDeviceImg);
        final String _tmpLeftImage;
        if (_cursor.isNull(_cursorIndexOfLeftImage)) {
          _tmpLeftImage = null;
        } else {
          _tmpLeftImage = _cursor.getString(_cursorIndexOfLeftImage);
        }
        _result.setLeftImage(_tmpLeftImage);
        final String _tmpRightImage;
        if (_cursor.isNull(_cursorIndexOfRightImage)) {
          _tmpRightImage = null;
        } else {
          _tmpRightImage = _cursor.getString(_cursorIndexOfRightImage);
        }
        _result.setRightImage(_tmpRightImage);
        final String _tmpCompartmentImage;
        if (_cursor.isNull(_cursorIndexOfCompartmentImage)) {
          _tmpCompartmentImage = null;
        } else {
          _tmpCompartmentImage = _cursor.getString(_cursorIndexOfCompartmentImage);
        }
        _result.setCompartmentImage(_tmpCompartmentImage);
        final String _tmpDeviceType;
        if (_cursor.isNull(_cursorIndexOfDeviceType)) {
          _tmpDeviceType = null;
        } else {
          _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
        }
        _result.setDeviceType(_tmpDeviceType);
        final String _tmpDeviceType_dictText;
        if (_cursor.isNull(_cursorIndexOfDeviceTypeDictText)) {
          _tmpDeviceType_dictText = null;
        } else {
          _tmpDeviceType_dictText = _cursor.getString(_cursorIndexOfDeviceTypeDictText);
        }
        _result.setDeviceType_dictText(_tmpDeviceType_dictText);
        final String _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
        }
        _result.setCompanyId(_tmpCompanyId);
        final String _tmpDeviceDetailId;
        if (_cursor.isNull(_cursorIndexOfDeviceDetailId)) {
          _tmpDeviceDetailId = null;
        } else {
          _tmpDeviceDetailId = _cursor.getString(_cursorIndexOfDeviceDetailId);
        }
        _result.setDeviceDetailId(_tmpDeviceDetailId);
        final String _tmpMacAddress;
        if (_cursor.isNull(_cursorIndexOfMacAddress)) {
          _tmpMacAddress = null;
        } else {
          _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        }
        _result.setMacAddress(_tmpMacAddress);
        final String _tmpMacAddress2;
        if (_cursor.isNull(_cursorIndexOfMacAddress2)) {
          _tmpMacAddress2 = null;
        } else {
          _tmpMacAddress2 = _cursor.getString(_cursorIndexOfMacAddress2);
        }
        _result.setMacAddress2(_tmpMacAddress2);
        final String _tmpPhysicalAddress;
        if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
          _tmpPhysicalAddress = null;
        } else {
          _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
        }
        _result.setPhysicalAddress(_tmpPhysicalAddress);
        final String _tmpPairAddress;
        if (_cursor.isNull(_cursorIndexOfPairAddress)) {
          _tmpPairAddress = null;
        } else {
          _tmpPairAddress = _cursor.getString(_cursorIndexOfPairAddress);
        }
        _result.setPairAddress(_tmpPairAddress);
        final String _tmpBluetoothProtocol;
        if (_cursor.isNull(_cursorIndexOfBluetoothProtocol)) {
          _tmpBluetoothProtocol = null;
        } else {
          _tmpBluetoothProtocol = _cursor.getString(_cursorIndexOfBluetoothProtocol);
        }
        _result.setBluetoothProtocol(_tmpBluetoothProtocol);
        final String _tmpManageId;
        if (_cursor.isNull(_cursorIndexOfManageId)) {
          _tmpManageId = null;
        } else {
          _tmpManageId = _cursor.getString(_cursorIndexOfManageId);
        }
        _result.setManageId(_tmpManageId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
        final String _tmpConnection;
        if (_cursor.isNull(_cursorIndexOfConnection)) {
          _tmpConnection = null;
        } else {
          _tmpConnection = _cursor.getString(_cursorIndexOfConnection);
        }
        _result.setConnection(_tmpConnection);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final String _tmpMallLink;
        if (_cursor.isNull(_cursorIndexOfMallLink)) {
          _tmpMallLink = null;
        } else {
          _tmpMallLink = _cursor.getString(_cursorIndexOfMallLink);
        }
        _result.setMallLink(_tmpMallLink);
        _result.setHaveUseManual(_cursor.getInt(_cursorIndexOfHaveUseManual));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSysDeviceZsPrompts)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSysDeviceZsPrompts);
        }
        _result.setSysDeviceZsPrompts(__converters.toPromptList(_tmp));
        final String _tmpTouchAreaImage;
        if (_cursor.isNull(_cursorIndexOfTouchAreaImage)) {
          _tmpTouchAreaImage = null;
        } else {
          _tmpTouchAreaImage = _cursor.getString(_cursorIndexOfTouchAreaImage);
        }
        _result.setTouchAreaImage(_tmpTouchAreaImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query returned on every path, including an exception
      // thrown by a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Suspending one-shot version of getAllBingBlueDevice. It runs the same query once and returns
   * the list instead of a Flow that keeps running it.
   */
  @Override
  public Object getAllBingBlueDeviceSync(final String userId,
      final Continuation<? super List<BlueDeviceInfo>> $completion) {
    final String _sql = "SELECT * FROM bluedeviceinfo WHERE  userId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The signal goes to CoroutinesRoom.execute, which ties it to cancellation of the calling
    // coroutine.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the read runs on the query executor and is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BlueDeviceInfo>>() {
      @Override
      @NonNull
      public List<BlueDeviceInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
          final int _cursorIndexOfDeviceUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUnionId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDeviceModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceModel");
          final int _cursorIndexOfTcPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "tcPrompt");
          final int _cursorIndexOfDeviceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCode");
          final int _cursorIndexOfDeviceImg = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceImg");
          final int _cursorIndexOfLeftImage = CursorUtil.getColumnIndexOrThrow(_cursor, "leftImage");
          final int _cursorIndexOfRightImage = CursorUtil.getColumnIndexOrThrow(_cursor, "rightImage");
          final int _cursorIndexOfCompartmentImage = CursorUtil.getColumnIndexOrThrow(_cursor, "compartmentImage");
          final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
          final int _cursorIndexOfDeviceTypeDictText = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType_dictText");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfDeviceDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceDetailId");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfMacAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress2");
          final int _cursorIndexOfPhysicalAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalAddress");
          final int _cursorIndexOfPairAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "pairAddress");
          final int _cursorIndexOfBluetoothProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothProtocol");
          final int _cursorIndexOfManageId = CursorUtil.getColumnIndexOrThrow(_cursor, "manageId");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfConnection = CursorUtil.getColumnIndexOrThrow(_cursor, "connection");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfMallLink = CursorUtil.getColumnIndexOrThrow(_cursor, "mallLink");
          final int _cursorIndexOfHaveUseManual = CursorUtil.getColumnIndexOrThrow(_cursor, "haveUseManual");
          final int _cursorIndexOfSysDeviceZsPrompts = CursorUtil.getColumnIndexOrThrow(_cursor, "sysDeviceZsPrompts");
          final int _cursorIndexOfTouchAreaImage = CursorUtil.getColumnIndexOrThrow(_cursor, "touchAreaImage");
          // Sized to the row count, so an empty result returns an empty list rather than null.
          final List<BlueDeviceInfo> _result = new ArrayList<BlueDeviceInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BlueDeviceInfo _item;
            _item = new BlueDeviceInfo();
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpId2;
            if (_cursor.isNull(_cursorIndexOfId2)) {
              _tmpId2 = null;
            } else {
              _tmpId2 = _cursor.getString(_cursorIndexOfId2);
            }
            _item.setId2(_tmpId2);
            final String _tmpDeviceUnionId;
            if (_cursor.isNull(_cursorIndexOfDeviceUnionId)) {
              _tmpDeviceUnionId = null;
            } else {
              _tmpDeviceUnionId = _cursor.getString(_cursorIndexOfDeviceUnionId);
            }
            _item.setDeviceUnionId(_tmpDeviceUnionId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDeviceModel;
            if (_cursor.isNull(_cursorIndexOfDeviceModel)) {
              _tmpDeviceModel = null;
            } else {
              _tmpDeviceModel = _cursor.getString(_cursorIndexOfDeviceModel);
            }
            _item.setDeviceModel(_tmpDeviceModel);
            final String _tmpTcPrompt;
            if (_cursor.isNull(_cursorIndexOfTcPrompt)) {
              _tmpTcPrompt = null;
            } else {
              _tmpTcPrompt = _cursor.getString(_cursorIndexOfTcPrompt);
            }
            _item.setTcPrompt(_tmpTcPrompt);
            final String _tmpDeviceCode;
            if (_cursor.isNull(_cursorIndexOfDeviceCode)) {
              _tmpDeviceCode = null;
            } else {
              _tmpDeviceCode = _cursor.getString(_cursorIndexOfDeviceCode);
            }
            _item.setDeviceCode(_tmpDeviceCode);
            final String _tmpDeviceImg;
            if (_cursor.isNull(_cursorIndexOfDeviceImg)) {
              _tmpDeviceImg = null;
            } else {
              _tmpDeviceImg = _cursor.getString(_cursorIndexOfDeviceImg);
            }
            _item.setDeviceImg(_tmpDeviceImg);
            final String _tmpLeftImage;
            if (_cursor.isNull(_cursorIndexOfLeftImage)) {
              _tmpLeftImage = null;
            } else {
              _tmpLeftImage = _cursor.getString(_cursorIndexOfLeftImage);
            }
            _item.setLeftImage(_tmpLeftImage);
            final String _tmpRightImage;
            if (_cursor.isNull(_cursorIndexOfRightImage)) {
              _tmpRightImage = null;
            } else {
              _tmpRightImage = _cursor.getString(_cursorIndexOfRightImage);
            }
            _item.setRightImage(_tmpRightImage);
            final String _tmpCompartmentImage;
            if (_cursor.isNull(_cursorIndexOfCompartmentImage)) {
              _tmpCompartmentImage = null;
            } else {
              _tmpCompartmentImage = _cursor.getString(_cursorIndexOfCompartmentImage);
            }
            _item.setCompartmentImage(_tmpCompartmentImage);
            final String _tmpDeviceType;
            if (_cursor.isNull(_cursorIndexOfDeviceType)) {
              _tmpDeviceType = null;
            } else {
              _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
            }
            _item.setDeviceType(_tmpDeviceType);
            final String _tmpDeviceType_dictText;
            if (_cursor.isNull(_cursorIndexOfDeviceTypeDictText)) {
              _tmpDeviceType_dictText = null;
            } else {
              _tmpDeviceType_dictText = _cursor.getString(_cursorIndexOfDeviceTypeDictText);
            }
            _item.setDeviceType_dictText(_tmpDeviceType_dictText);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            final String _tmpDeviceDetailId;
            if (_cursor.isNull(_cursorIndexOfDeviceDetailId)) {
              _tmpDeviceDetailId = null;
            } else {
              _tmpDeviceDetailId = _cursor.getString(_cursorIndexOfDeviceDetailId);
            }
            _item.setDeviceDetailId(_tmpDeviceDetailId);
            final String _tmpMacAddress;
            if (_cursor.isNull(_cursorIndexOfMacAddress)) {
              _tmpMacAddress = null;
            } else {
              _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            }
            _item.setMacAddress(_tmpMacAddress);
            final String _tmpMacAddress2;
            if (_cursor.isNull(_cursorIndexOfMacAddress2)) {
              _tmpMacAddress2 = null;
            } else {
              _tmpMacAddress2 = _cursor.getString(_cursorIndexOfMacAddress2);
            }
            _item.setMacAddress2(_tmpMacAddress2);
            final String _tmpPhysicalAddress;
            if (_cursor.isNull(_cursorIndexOfPhysicalAddress)) {
              _tmpPhysicalAddress = null;
            } else {
              _tmpPhysicalAddress = _cursor.getString(_cursorIndexOfPhysicalAddress);
            }
            _item.setPhysicalAddress(_tmpPhysicalAddress);
            final String _tmpPairAddress;
            if (_cursor.isNull(_cursorIndexOfPairAddress)) {
              _tmpPairAddress = null;
            } else {
              _tmpPairAddress = _cursor.getString(_cursorIndexOfPairAddress);
            }
            _item.setPairAddress(_tmpPairAddress);
            final String _tmpBluetoothProtocol;
            if (_cursor.isNull(_cursorIndexOfBluetoothProtocol)) {
              _tmpBluetoothProtocol = null;
            } else {
              _tmpBluetoothProtocol = _cursor.getString(_cursorIndexOfBluetoothProtocol);
            }
            _item.setBluetoothProtocol(_tmpBluetoothProtocol);
            final String _tmpManageId;
            if (_cursor.isNull(_cursorIndexOfManageId)) {
              _tmpManageId = null;
            } else {
              _tmpManageId = _cursor.getString(_cursorIndexOfManageId);
            }
            _item.setManageId(_tmpManageId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.setUsername(_tmpUsername);
            final String _tmpConnection;
            if (_cursor.isNull(_cursorIndexOfConnection)) {
              _tmpConnection = null;
            } else {
              _tmpConnection = _cursor.getString(_cursorIndexOfConnection);
            }
            _item.setConnection(_tmpConnection);
            final String _tmpCreateTime;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmpCreateTime = null;
            } else {
              _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _item.setCreateTime(_tmpCreateTime);
            final String _tmpMallLink;
            if (_cursor.isNull(_cursorIndexOfMallLink)) {
              _tmpMallLink = null;
            } else {
              _tmpMallLink = _cursor.getString(_cursorIndexOfMallLink);
            }
            _item.setMallLink(_tmpMallLink);
            _item.setHaveUseManual(_cursor.getInt(_cursorIndexOfHaveUseManual));
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSysDeviceZsPrompts)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSysDeviceZsPrompts);
            }
            _item.setSysDeviceZsPrompts(__converters.toPromptList(_tmp));
            final String _tmpTouchAreaImage;
            if (_cursor.isNull(_cursorIndexOfTouchAreaImage)) {
              _tmpTouchAreaImage = null;
            } else {
              _tmpTouchAreaImage = _cursor.getString(_cursorIndexOfTouchAreaImage);
            }
            _item.setTouchAreaImage(_tmpTouchAreaImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow queries, this pooled query is released right after its single run.
          // Calling the callable twice would therefore not be valid.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete of every row in the table for all users. It uses the unscoped shared
   * statement and runs in a transaction on the transaction executor.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired inside the callable, so acquire, execute and release all
        // happen on the thread that performs the delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Committing here is what lets Room's invalidation tracker tell the open Flows that
            // the table changed once the transaction ends.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released after the transaction ends, so the statement is free for the next caller even
          // when the delete throws.
          __preparedStmtOfDeleteAll_1.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Suspending delete of all rows for one userId. A null userId binds NULL, and userId = NULL is
   * never true, so deleteAll(null) removes nothing; the no-argument overload clears the whole
   * table.
   */
  @Override
  public Object deleteAll(final String userId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The arguments are bound only after acquire, because the compiled statement is shared and
        // must be held by this call before its values are set.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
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
   * Reports no converter classes that must be supplied from outside, because this class creates
   * its own Converters in a field initializer.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
