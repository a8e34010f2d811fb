/*
 * Room migrations for each step from schema version 1 to 10. Each step uses ALTER TABLE or CREATE
 * TABLE so that the file on disk matches what Room expects for the entities at the next version.
 * After migrating, Room checks column types, nullability, defaults and keys against the entities,
 * and any mismatch makes the open fail. Some steps also reset MMKV-stored flags, which happens
 * only for users who actually pass through that step.
 */
package com.meltelor.danaai.request.local.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util4.MmkvUtil

object MigrationConstants {
    /**
     * SQLite needs a non-null DEFAULT when it adds a NOT NULL column, so existing User rows
     * receive 0 or an empty string.
     */
    val MIGRATION_1_2=object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE User ADD COLUMN expiresAt INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE User ADD COLUMN refreshToken TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE User ADD COLUMN refreshTokenExpires INTEGER NOT NULL DEFAULT 0")
            // These MMKV writes are not part of the SQLite migration transaction, so they persist
            // even if a later statement fails and the schema change rolls back.
            MmkvUtil.put("not_first_start", false, "file_settings")
            MmkvUtil.put("is_login", false, "file_settings")
        }
    }

    /**
     * The column is nullable with no default, so existing rows read NULL for issueType.
     */
    val MIGRATION_2_3=object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE webmodule ADD COLUMN issueType TEXT")
        }
    }

    /**
     * Clears the saved last-connected Bluetooth entry in MMKV's default file, then creates the
     * device table whose primary key is (id, userId).
     */
    val MIGRATION_3_4=object : Migration(3, 4) {
        override fun migrate(db: SupportSQLiteDatabase) {
            MmkvUtil.put("lastConnectBluetoothInfo", "")
            db.execSQL("CREATE TABLE IF NOT EXISTS `BlueDeviceInfo` " +
                    "(`userId` TEXT NOT NULL DEFAULT '', `id` TEXT NOT NULL DEFAULT '', " +
                    "`id2` TEXT NOT NULL DEFAULT '', " +
                    "`name` TEXT NOT NULL DEFAULT '', " +
                    "`deviceModel` TEXT NOT NULL DEFAULT '', " +
                    "`deviceCode` TEXT NOT NULL DEFAULT '', " +
                    "`deviceImg` TEXT NOT NULL DEFAULT '', " +
                    "`deviceType` TEXT NOT NULL DEFAULT '', " +
                    "`deviceType_dictText` TEXT NOT NULL DEFAULT '', " +
                    "`companyId` TEXT NOT NULL DEFAULT '', " +
                    "`deviceDetailId` TEXT NOT NULL DEFAULT '', " +
                    "`macAddress` TEXT NOT NULL DEFAULT '', " +
                    "`macAddress2` TEXT NOT NULL DEFAULT '', " +
                    "`physicalAddress` TEXT NOT NULL DEFAULT '', " +
                    "`pairAddress` TEXT NOT NULL DEFAULT '', " +
                    "`bluetoothProtocol` TEXT NOT NULL DEFAULT '', " +
                    "`manageId` TEXT NOT NULL DEFAULT '', " +
                    "`username` TEXT NOT NULL DEFAULT '', " +
                    "`connection` TEXT NOT NULL DEFAULT '', " +
                    "`createTime` TEXT NOT NULL DEFAULT '', " +
                    "PRIMARY KEY(`id`, `userId`))")
            // The index name follows Room's index_<table>_<columns> pattern and must match the
            // index Room expects for BlueDeviceInfo, or validation fails.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BlueDeviceInfo_id_userId` ON `BlueDeviceInfo` (`id`, `userId`)")

        }
    }

    /**
     * Existing users get visitorFlag 0.
     */
    val MIGRATION_4_5=object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE User ADD COLUMN visitorFlag INTEGER NOT NULL DEFAULT 0")
        }
    }
    /**
     * loginAccount is nullable, yet old rows get an empty string; the three image columns are NOT
     * NULL and likewise default to an empty string.
     */
    val MIGRATION_5_6=object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE User ADD COLUMN loginAccount TEXT DEFAULT ''")

            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN leftImage TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN rightImage TEXT NOT NULL DEFAULT ''")
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN compartmentImage TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * tcPrompt stays nullable, while haveUseManual is stored as an INTEGER that defaults to 0 on
     * old rows.
     */
    val MIGRATION_6_7=object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN tcPrompt TEXT")
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN haveUseManual INTEGER NOT NULL DEFAULT 0")
        }
    }
    /**
     * mallLink is nullable; deviceUnionId is required, so old rows get an empty string.
     */
    val MIGRATION_7_8=object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN mallLink TEXT")
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN deviceUnionId TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * Old rows read NULL for this column.
     */
    val MIGRATION_8_9=object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN sysDeviceZsPrompts TEXT DEFAULT NULL")
        }
    }

    /**
     * Adds a nullable touchAreaImage column and creates the AppConfig table, which was introduced
     * at version 10.
     */
    val MIGRATION_9_10=object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 在迁移中添加新的列
            db.execSQL("ALTER TABLE BlueDeviceInfo ADD COLUMN touchAreaImage TEXT")
            // Boolean flags are stored as INTEGER; the DEFAULT text false mirrors
            // @ColumnInfo(defaultValue = "false") on AppConfig, since Room compares default values
            // during validation.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `AppConfig` (`userId` TEXT NOT NULL, " +
                        "`supportSceneDenoise` INTEGER NOT NULL DEFAULT false, " +
                        "`sceneDenoiseState` INTEGER NOT NULL DEFAULT false, " +
                        "`supportAwaken` INTEGER NOT NULL DEFAULT false, " +
                        "`awakenState` INTEGER NOT NULL DEFAULT false, " +
                        "PRIMARY KEY(`userId`))")
        }
    }

}
