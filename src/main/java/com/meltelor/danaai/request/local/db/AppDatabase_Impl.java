/*
 * Declares and opens an SQLite database of four tables (User, webmodule, BlueDeviceInfo,
 * AppConfig) for Room, and hands out one data-access object per table group. createOpenHelper
 * wraps a delegate in RoomOpenHelper, which calls the delegate to create, drop, validate and open
 * the file according to schema version 10 and the identity hashes stored in room_master_table. The
 * table names in the DDL, the validation step, the invalidation tracker and clearAllTables must
 * all stay in step, because each repeats them separately. The four DAO getters share this database
 * instance and create their objects lazily under a lock on it.
 */
package com.meltelor.danaai.request.local.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config.dao.AppConfigDaoImpl;
import app.config.dao.BlueDeviceDaoImpl;
import app.config.dao.UserDao_Impl;
import app.config.dao.WebModuleDaoImpl;

/**
 * Silences unchecked and deprecation warnings for every member of the class, so new warnings of
 * those kinds added here will not be reported either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached UserDao, null until first requested; volatile so the unlocked null check in userDao()
  // only sees an object that another thread has fully built inside the synchronized block.
  public volatile UserDao _userDao;

  // Cached WebModuleDao, published the same way as _userDao.
  public volatile WebModuleDao _webModuleDao;

  // Cached BlueDeviceDao, published the same way as _userDao.
  public volatile BlueDeviceDao _blueDeviceDao;

  // Cached AppConfigDao, published the same way as _userDao.
  public volatile AppConfigDao _appConfigDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 10 is the schema version RoomOpenHelper compares with the file's stored version to
    // decide between creating, migrating or just opening. The two hash strings passed after the
    // delegate are compared with the identity_hash row on open, and a mismatch at the same version
    // is treated as an error, not accepted.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The User table is keyed by userId alone. The INTEGER NOT NULL columns have no default,
        // so every insert must supply them. Any column edited here must be edited identically in
        // onValidateSchema, or opening an existing file fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`userId` TEXT NOT NULL, `userName` TEXT NOT NULL, `pwd` TEXT, `realName` TEXT, `avatar` TEXT, `email` TEXT, `orgCode` TEXT, `tenantId` TEXT, `tenantName` TEXT, `openId` TEXT, `departIds` TEXT, `departsCode` TEXT, `postName` TEXT, `phone` TEXT, `token` TEXT, `loginType` INTEGER NOT NULL, `openFingerprint` INTEGER NOT NULL, `openFace` INTEGER NOT NULL, `sex` TEXT, `birthday` TEXT, `gmtCreate` INTEGER NOT NULL, `gmtModified` INTEGER NOT NULL, `deptNames` TEXT, `mangerName` TEXT, `isOpenPersonalEmail` INTEGER NOT NULL, `expiresAt` INTEGER NOT NULL, `refreshToken` TEXT NOT NULL, `refreshTokenExpires` INTEGER NOT NULL, `visitorFlag` INTEGER NOT NULL, `loginAccount` TEXT, PRIMARY KEY(`userId`))");
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse the id of a
        // deleted row. Only id and name are NOT NULL; preFlag is also NOT NULL and has no default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `webmodule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `renewalAfterType` TEXT, `packageRootUrl` TEXT, `resourceUrl` TEXT, `resourceSize` TEXT, `renewalTriggerType` TEXT, `versionName` TEXT, `enableCache` TEXT, `did` TEXT, `promptTitle` TEXT, `promptContent` TEXT, `isNeedLogin` TEXT, `name` TEXT NOT NULL, `projectId` TEXT, `gmtCreate` TEXT, `gmtModified` TEXT, `preFlag` INTEGER NOT NULL, `issueType` TEXT)");
        // At most one row may exist per (name, preFlag) pair. For example, ("home", 0) and
        // ("home", 1) can coexist, but a second ("home", 0) breaks the constraint. What happens
        // next depends on the conflict strategy of the inserting DAO.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_webmodule_name_preFlag` ON `webmodule` (`name`, `preFlag`)");
        // The composite key (id, userId) lets the same device id be stored once per user. Most
        // text columns default to an empty string, so an insert that omits them still satisfies
        // NOT NULL, except haveUseManual, which has no default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BlueDeviceInfo` (`userId` TEXT NOT NULL DEFAULT '', `id` TEXT NOT NULL DEFAULT '', `id2` TEXT NOT NULL DEFAULT '', `deviceUnionId` TEXT NOT NULL DEFAULT '', `name` TEXT NOT NULL DEFAULT '', `deviceModel` TEXT NOT NULL DEFAULT '', `tcPrompt` TEXT, `deviceCode` TEXT NOT NULL DEFAULT '', `deviceImg` TEXT NOT NULL DEFAULT '', `leftImage` TEXT NOT NULL DEFAULT '', `rightImage` TEXT NOT NULL DEFAULT '', `compartmentImage` TEXT NOT NULL DEFAULT '', `deviceType` TEXT NOT NULL DEFAULT '', `deviceType_dictText` TEXT NOT NULL DEFAULT '', `companyId` TEXT NOT NULL DEFAULT '', `deviceDetailId` TEXT NOT NULL DEFAULT '', `macAddress` TEXT NOT NULL DEFAULT '', `macAddress2` TEXT NOT NULL DEFAULT '', `physicalAddress` TEXT NOT NULL DEFAULT '', `pairAddress` TEXT NOT NULL DEFAULT '', `bluetoothProtocol` TEXT NOT NULL DEFAULT '', `manageId` TEXT NOT NULL DEFAULT '', `username` TEXT NOT NULL DEFAULT '', `connection` TEXT NOT NULL DEFAULT '', `createTime` TEXT NOT NULL DEFAULT '', `mallLink` TEXT, `haveUseManual` INTEGER NOT NULL, `sysDeviceZsPrompts` TEXT, `touchAreaImage` TEXT, PRIMARY KEY(`id`, `userId`))");
        // This unique index covers the same columns as the primary key. Validation expects it by
        // this exact name, so removing or renaming it makes existing files fail to open.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BlueDeviceInfo_id_userId` ON `BlueDeviceInfo` (`id`, `userId`)");
        // Holds one row per userId. The four flag columns declare DEFAULT false, and validation
        // compares against that literal default text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfig` (`userId` TEXT NOT NULL, `supportSceneDenoise` INTEGER NOT NULL DEFAULT false, `sceneDenoiseState` INTEGER NOT NULL DEFAULT false, `supportAwaken` INTEGER NOT NULL DEFAULT false, `awakenState` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`userId`))");
        // Holds the identity hash that RoomOpenHelper checks on later opens to confirm the file
        // matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps this table at a single row, overwriting the hash
        // whenever the tables are created again. The stored hash must equal the first hash given
        // to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3a1ceb388283a65bfb1aad4479ca405')");
      }

      // Runs on a destructive migration. It drops only the four data tables; room_master_table
      // survives, which works because createAllTables uses IF NOT EXISTS and then overwrites the
      // hash row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `User`");
        db.execSQL("DROP TABLE IF EXISTS `webmodule`");
        db.execSQL("DROP TABLE IF EXISTS `BlueDeviceInfo`");
        db.execSQL("DROP TABLE IF EXISTS `AppConfig`");
        // Reads mCallbacks once into a local; it is null when no callbacks were registered, so
        // every loop below is guarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a brand-new file, so registered
      // callbacks see the tables already present.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation, migration or validation has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is set up, so anything RoomDatabase does
        // from here on, including in the callbacks below, uses this open database.
        mDatabase = db;
        // Sets up invalidation tracking on this connection before user callbacks run, so writes
        // made from their onOpen are already observed.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any full-text-search content-sync triggers before migrations run. None of the four
      // tables here are FTS tables, so this only acts on triggers already present in the file.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs rebuilding after a migration, because no FTS tables or views exist to
      // restore.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected shape of each table and compares it with what TableInfo.read finds in
      // the live file, checking User, webmodule, BlueDeviceInfo and AppConfig in that order. The
      // first mismatch returns a failure whose message prints both shapes, and RoomOpenHelper then
      // refuses to open the file. Each Column takes the name, type affinity, NOT NULL flag,
      // 1-based primary-key position (0 when not in the key), default value text and origin.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity of 30 equals the number of User columns put below.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(30);
        // Primary-key position 1 makes userId the sole key column, matching PRIMARY KEY(`userId`)
        // in the DDL.
        _columnsUser.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("userName", new TableInfo.Column("userName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("realName", new TableInfo.Column("realName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("orgCode", new TableInfo.Column("orgCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("tenantName", new TableInfo.Column("tenantName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("openId", new TableInfo.Column("openId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("departIds", new TableInfo.Column("departIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("departsCode", new TableInfo.Column("departsCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("postName", new TableInfo.Column("postName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loginType", new TableInfo.Column("loginType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("openFingerprint", new TableInfo.Column("openFingerprint", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("openFace", new TableInfo.Column("openFace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gmtCreate", new TableInfo.Column("gmtCreate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("gmtModified", new TableInfo.Column("gmtModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("deptNames", new TableInfo.Column("deptNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mangerName", new TableInfo.Column("mangerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("isOpenPersonalEmail", new TableInfo.Column("isOpenPersonalEmail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // refreshToken is the only TEXT column in User marked NOT NULL besides userId and
        // userName, matching its DDL.
        _columnsUser.put("refreshToken", new TableInfo.Column("refreshToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("refreshTokenExpires", new TableInfo.Column("refreshTokenExpires", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("visitorFlag", new TableInfo.Column("visitorFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("loginAccount", new TableInfo.Column("loginAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared for User, so these sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the columns, keys and indices the file actually has for User, so the comparison
        // reflects the file on disk and not the DDL strings.
        final TableInfo _existingUser = TableInfo.read(db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.meltelor.danaai.request.local.db.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // Capacity 18 equals the number of webmodule columns.
        final HashMap<String, TableInfo.Column> _columnsWebmodule = new HashMap<String, TableInfo.Column>(18);
        // Under AUTOINCREMENT the id column is INTEGER, NOT NULL and at key position 1, matching
        // the DDL.
        _columnsWebmodule.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("renewalAfterType", new TableInfo.Column("renewalAfterType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("packageRootUrl", new TableInfo.Column("packageRootUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("resourceUrl", new TableInfo.Column("resourceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("resourceSize", new TableInfo.Column("resourceSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("renewalTriggerType", new TableInfo.Column("renewalTriggerType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("enableCache", new TableInfo.Column("enableCache", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("did", new TableInfo.Column("did", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("promptTitle", new TableInfo.Column("promptTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("promptContent", new TableInfo.Column("promptContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("isNeedLogin", new TableInfo.Column("isNeedLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name is NOT NULL because it is part of the unique index below.
        _columnsWebmodule.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("projectId", new TableInfo.Column("projectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("gmtCreate", new TableInfo.Column("gmtCreate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("gmtModified", new TableInfo.Column("gmtModified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("preFlag", new TableInfo.Column("preFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebmodule.put("issueType", new TableInfo.Column("issueType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebmodule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebmodule = new HashSet<TableInfo.Index>(1);
        // The index name, uniqueness, column order (name, then preFlag) and ASC orders must all
        // match the CREATE UNIQUE INDEX statement, or validation fails.
        _indicesWebmodule.add(new TableInfo.Index("index_webmodule_name_preFlag", true, Arrays.asList("name", "preFlag"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWebmodule = new TableInfo("webmodule", _columnsWebmodule, _foreignKeysWebmodule, _indicesWebmodule);
        final TableInfo _existingWebmodule = TableInfo.read(db, "webmodule");
        if (!_infoWebmodule.equals(_existingWebmodule)) {
          return new RoomOpenHelper.ValidationResult(false, "webmodule(com.melvitix.jsbridge.sdk.db.WebModule).\n"
                  + " Expected:\n" + _infoWebmodule + "\n"
                  + " Found:\n" + _existingWebmodule);
        }
        // Capacity 29 equals the number of BlueDeviceInfo columns.
        final HashMap<String, TableInfo.Column> _columnsBlueDeviceInfo = new HashMap<String, TableInfo.Column>(29);
        // userId sits at key position 2 and id at position 1, because positions follow PRIMARY
        // KEY(`id`, `userId`), not the order of the columns. The default "''" keeps its quotes,
        // just as SQLite reports it.
        _columnsBlueDeviceInfo.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("id2", new TableInfo.Column("id2", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("deviceUnionId", new TableInfo.Column("deviceUnionId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("name", new TableInfo.Column("name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        // tcPrompt is nullable with no default, unlike the surrounding text columns, matching its
        // DDL.
        _columnsBlueDeviceInfo.put("tcPrompt", new TableInfo.Column("tcPrompt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("deviceCode", new TableInfo.Column("deviceCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("deviceImg", new TableInfo.Column("deviceImg", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("leftImage", new TableInfo.Column("leftImage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("rightImage", new TableInfo.Column("rightImage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("compartmentImage", new TableInfo.Column("compartmentImage", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("deviceType", new TableInfo.Column("deviceType", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("deviceType_dictText", new TableInfo.Column("deviceType_dictText", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("companyId", new TableInfo.Column("companyId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("deviceDetailId", new TableInfo.Column("deviceDetailId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("macAddress2", new TableInfo.Column("macAddress2", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("physicalAddress", new TableInfo.Column("physicalAddress", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("pairAddress", new TableInfo.Column("pairAddress", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("bluetoothProtocol", new TableInfo.Column("bluetoothProtocol", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("manageId", new TableInfo.Column("manageId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("username", new TableInfo.Column("username", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("connection", new TableInfo.Column("connection", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("mallLink", new TableInfo.Column("mallLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // haveUseManual is NOT NULL with a null default, so the DDL gives it no DEFAULT clause and
        // inserts must set it.
        _columnsBlueDeviceInfo.put("haveUseManual", new TableInfo.Column("haveUseManual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("sysDeviceZsPrompts", new TableInfo.Column("sysDeviceZsPrompts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlueDeviceInfo.put("touchAreaImage", new TableInfo.Column("touchAreaImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlueDeviceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlueDeviceInfo = new HashSet<TableInfo.Index>(1);
        // Must mirror index_BlueDeviceInfo_id_userId exactly: unique, columns id then userId, both
        // ASC.
        _indicesBlueDeviceInfo.add(new TableInfo.Index("index_BlueDeviceInfo_id_userId", true, Arrays.asList("id", "userId"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBlueDeviceInfo = new TableInfo("BlueDeviceInfo", _columnsBlueDeviceInfo, _foreignKeysBlueDeviceInfo, _indicesBlueDeviceInfo);
        final TableInfo _existingBlueDeviceInfo = TableInfo.read(db, "BlueDeviceInfo");
        if (!_infoBlueDeviceInfo.equals(_existingBlueDeviceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "BlueDeviceInfo(com.meltelor.danaai.entity.BlueDeviceInfo).\n"
                  + " Expected:\n" + _infoBlueDeviceInfo + "\n"
                  + " Found:\n" + _existingBlueDeviceInfo);
        }
        // Capacity 5 equals the number of AppConfig columns.
        final HashMap<String, TableInfo.Column> _columnsAppConfig = new HashMap<String, TableInfo.Column>(5);
        _columnsAppConfig.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is compared as the literal text "false", so changing the DDL default to
        // another spelling, such as 0, would fail validation even where SQLite treats the two
        // alike.
        _columnsAppConfig.put("supportSceneDenoise", new TableInfo.Column("supportSceneDenoise", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("sceneDenoiseState", new TableInfo.Column("sceneDenoiseState", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("supportAwaken", new TableInfo.Column("supportAwaken", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("awakenState", new TableInfo.Column("awakenState", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfig = new TableInfo("AppConfig", _columnsAppConfig, _foreignKeysAppConfig, _indicesAppConfig);
        final TableInfo _existingAppConfig = TableInfo.read(db, "AppConfig");
        if (!_infoAppConfig.equals(_existingAppConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "AppConfig(com.meltelor.danaai.request.local.db.AppConfig).\n"
                  + " Expected:\n" + _infoAppConfig + "\n"
                  + " Found:\n" + _existingAppConfig);
        }
        // Reached only when all four tables matched, which lets RoomOpenHelper go on to open the
        // file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3a1ceb388283a65bfb1aad4479ca405", "9849ad97a8d11926b61f3bd78dba3925");
    // The file name comes from the configuration. The delegate-wrapping callback is attached here,
    // so every create, upgrade and open of the file goes through it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The concrete helper comes from the factory in the configuration, so the SQLite backend is
    // chosen where the database is built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Shadow tables and views are empty because the schema has neither. The four names must match
  // the DDL table names exactly, because observers are matched against them.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "User","webmodule","BlueDeviceInfo","AppConfig");
  }

  // Empties all four tables in one transaction, then compacts the file.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase so its bookkeeping and invalidation
      // notices apply. No foreign keys exist, so the order of the deletes does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `webmodule`");
      _db.execSQL("DELETE FROM `BlueDeviceInfo`");
      _db.execSQL("DELETE FROM `AppConfig`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back all four deletes
      // together.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete fails, so the transaction is always closed before cleanup.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves pending pages into the main file before
      // compaction. The result cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open after this nested one ends.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation requires, so Room can
  // check at build time that those converters were supplied.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WebModuleDao.class, WebModuleDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BlueDeviceDao.class, BlueDeviceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AppConfigDao.class, AppConfigDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs exist, so the returned set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // The list is empty, so no automatic migrations exist. Upgrading from an older version depends
  // only on the migrations or fallback the database builder is configured with.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read is the fast path once the DAO exists. The second
  // check inside the lock on this database stops two racing threads from each creating a
  // UserDao_Impl.
  @Override
  public UserDao userDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  // Same lazy, locked creation as userDao(), returning the one WebModuleDaoImpl bound to this
  // database.
  @Override
  public WebModuleDao webModuleDao() {
    if (_webModuleDao != null) {
      return _webModuleDao;
    } else {
      synchronized(this) {
        if(_webModuleDao == null) {
          _webModuleDao = new WebModuleDaoImpl(this);
        }
        return _webModuleDao;
      }
    }
  }

  // Same lazy, locked creation as userDao(), returning the one BlueDeviceDaoImpl bound to this
  // database.
  @Override
  public BlueDeviceDao blueDeviceDao() {
    if (_blueDeviceDao != null) {
      return _blueDeviceDao;
    } else {
      synchronized(this) {
        if(_blueDeviceDao == null) {
          _blueDeviceDao = new BlueDeviceDaoImpl(this);
        }
        return _blueDeviceDao;
      }
    }
  }

  // Same lazy, locked creation as userDao(), returning the one AppConfigDaoImpl bound to this
  // database.
  @Override
  public AppConfigDao appConfigDao() {
    if (_appConfigDao != null) {
      return _appConfigDao;
    } else {
      synchronized(this) {
        if(_appConfigDao == null) {
          _appConfigDao = new AppConfigDaoImpl(this);
        }
        return _appConfigDao;
      }
    }
  }
}
