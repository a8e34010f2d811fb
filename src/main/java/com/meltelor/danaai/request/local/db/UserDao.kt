/*
 * Declares the Room queries for the user table, and Room generates their implementation. Reads
 * that return a Flow emit again whenever the table changes. Plain and suspend reads return a
 * single snapshot.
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
interface UserDao {
    @Query("SELECT * FROM user order by gmtModified desc")
    fun getAllUser(): Flow<List<User>>

    /**
     * Blocking lookup that returns null when no row has this userName.
     */
    @Query("SELECT * FROM user WHERE userName =:userName")
    fun getUser(userName: String): User?

    @Query("SELECT * FROM user WHERE userId IN (:userIds)")
    fun loadAllByIds(userIds: Array<String>): Flow<List<User>>

    @Query("SELECT * FROM user WHERE  userId =:id")
    fun loadById(id: String): Flow<User?>

    /**
     * REPLACE deletes any row that clashes on a unique key and inserts this one, so saving an
     * existing user overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: User)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert2(user: User)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg users: User)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(user: User)

    @Delete
    suspend fun delete(vararg user: User)

    /**
     * Removes every row with this userName, not just the first.
     */
    @Query("Delete FROM user WHERE  userName =:userName")
    fun deleteByUserName(userName: String)

    @Query("DELETE FROM user")
    suspend fun deleteAll();

    @Query("SELECT * FROM user order by gmtModified desc")
    suspend fun getAllUsers(): List<User>
}
