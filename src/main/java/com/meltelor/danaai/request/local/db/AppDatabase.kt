/*
 * Room database with four entity tables at schema version 10, stored in a file named "dana_ai" and
 * opened through the application context from BaseApplication. The companion builds one
 * process-wide instance lazily with double-checked locking. The builder registers a chain of
 * migrations from 1 to 10, so Room can step any older file up one version at a time. Field types
 * listed in Converters are translated for all the entities.
 */
package com.meltelor.danaai.request.local.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.melvitix.jsbridge.sdk.db.WebModule
import com.meltelor.danaai.entity.BlueDeviceInfo
import com.meltelor.danaai.entity.Converters
import com.alritro.repository.base.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The version must equal the endVersion of the last registered migration. Raising it without
 * adding a matching migration to the builder makes Room throw when it opens an older file, because
 * no destructive fallback is configured.
 */
@Database(entities = [User::class, WebModule::class,BlueDeviceInfo::class,AppConfig::class], version = 10 )
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Without the JvmName, this getter would compile to getDatabase() and clash with the
         * function of the same name, so Java callers see database() instead.
         */
        val database: AppDatabase @JvmName("database") get() = getDatabase()

        // 获取数据库实例
        fun getDatabase(): AppDatabase{
            // 如果instance存在，直接返回
            return instance ?: synchronized(this) {
                // 否则，使用database builder创建数据库
                instance ?: Room.databaseBuilder(
                    BaseApplication.getInstance(), AppDatabase::class.java, "dana_ai"
                ).addCallback(object : RoomDatabase.Callback() {
                    // Room calls this only when the database file is first created, not when an
                    // existing file is migrated.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        instance?.let { }
                    }
                }).addMigrations(
                    MigrationConstants.MIGRATION_1_2
                ).addMigrations(
                    MigrationConstants.MIGRATION_2_3
                ).addMigrations(
                    MigrationConstants.MIGRATION_3_4
                ).addMigrations(
                    MigrationConstants.MIGRATION_4_5
                ).addMigrations(
                    MigrationConstants.MIGRATION_5_6
                ).addMigrations(
                    MigrationConstants.MIGRATION_6_7
                ).addMigrations(
                    MigrationConstants.MIGRATION_7_8
                ).addMigrations(
                    MigrationConstants.MIGRATION_8_9
                )
                    .addMigrations(
                        MigrationConstants.MIGRATION_9_10
                    )
                    .build().also {
                        // The assignment happens inside the synchronized block, so a second thread
                        // waiting on the lock finds the instance in its inner check and does not
                        // build a second one.
                        instance = it
                    }
            }
        }

        private val databaseScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    //  Room会自动实现userDao()方法中的具体逻辑
    abstract fun userDao(): UserDao
   //  Room会自动实现webModuleDao()方法中的具体逻辑
    abstract fun webModuleDao(): WebModuleDao

    abstract fun blueDeviceDao(): BlueDeviceDao

    abstract fun appConfigDao(): AppConfigDao
}
