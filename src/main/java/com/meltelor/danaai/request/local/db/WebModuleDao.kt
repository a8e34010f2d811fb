/*
 * Declares the Room queries for the webmodule table. preFlag splits the rows that share a name
 * into a current entry (0) and a pre entry (1). deleteByName clears both entries, while
 * deletePreByName clears only the one that matches the given flag.
 */
package com.meltelor.danaai.request.local.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melvitix.jsbridge.sdk.db.WebModule

@Dao
interface WebModuleDao {
    /**
     * Returns every row, both current and pre.
     */
    @Query("SELECT * FROM webmodule")
    fun getAllModule(): List<WebModule>

    @Query("SELECT * FROM webmodule WHERE  name =:name  and preFlag= 0")
    fun loadByName(name: String): WebModule?

    @Query("Delete FROM webmodule WHERE  name =:name")
    fun deleteByName(name: String): Unit

    @Query("SELECT * FROM webmodule WHERE  name =:name and preFlag= 1")
    fun loadPreByName(name: String): WebModule?

    @Query("Delete FROM webmodule WHERE  name =:name and preFlag=:preFlag")
    fun deletePreByName(name: String, preFlag: Boolean): Unit

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(webModule: WebModule)

    /**
     * With IGNORE, an update that hits a constraint conflict leaves the stored row unchanged and
     * raises no error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun update(webModule: WebModule)

    @Delete
    suspend fun delete(vararg webModule: WebModule)

    @Query("Delete FROM webmodule WHERE  id =:id")
    fun deleteById(id: Int): Unit

    @Query("DELETE FROM webmodule")
    suspend fun deleteAll();
}
