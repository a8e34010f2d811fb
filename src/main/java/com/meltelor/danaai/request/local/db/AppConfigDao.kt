/*
 * Room data-access interface for AppConfig rows, keyed by userId. The Flow queries re-emit
 * whenever the table changes, while the suspend ones return a single snapshot. Both inserts use
 * REPLACE, so writing a config for an existing userId overwrites that user's row.
 */
package com.meltelor.danaai.request.local.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AppConfigDao {
    /**
     * The table is named after the class, AppConfig; SQLite matches table names
     * case-insensitively, so the lowercase spelling works.
     */
    @Query("SELECT * FROM appconfig")
    suspend fun getAllAppConfigAsync():List<AppConfig>
    @Query("SELECT * FROM appconfig")
    fun getAllAppConfig():Flow<List<AppConfig>>

    /**
     * Emits null while no row exists for this userId, and a new value once one is inserted.
     */
    @Query("SELECT * FROM appconfig WHERE userId =:userId")
    fun getAppConfig(userId:String):Flow<AppConfig?>

    @Query("SELECT * FROM appconfig WHERE userId =:userId")
    suspend fun getAppConfigAsync(userId:String):AppConfig?

    @Query("Delete FROM appconfig WHERE  userId =:userId")
    fun delete(userId:String)

    /**
     * Rows are matched by the primary key userId of each object passed; the other fields are
     * ignored.
     */
    @Delete
    suspend fun delete(vararg appConfig: AppConfig)

    @Query("DELETE FROM AppConfig")
    suspend fun deleteAll()

    /**
     * With REPLACE, an existing row with the same userId is deleted and the new one inserted, so
     * this acts as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(appConfig: AppConfig)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg appConfig: AppConfig)

    /**
     * This is not a suspend function, and the builder does not allow main-thread queries, so
     * callers must invoke it off the main thread; it only changes a row whose userId already
     * exists.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(appConfig: AppConfig)
}
