/*
 * Room data-access interface for BlueDeviceInfo rows, whose primary key is the pair (id, userId).
 * Every @Query except the argument-less deleteAll filters by userId, so one user's devices stay
 * separate from another's. The non-suspend methods block the calling thread, and because
 * main-thread queries are not enabled they must run on a background thread.
 */
package com.meltelor.danaai.request.local.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltelor.danaai.entity.BlueDeviceInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface BlueDeviceDao {
    /**
     * physicalAddress is not part of the key, so several rows could match; Room then returns the
     * first one, or null if none matches.
     */
    @Query("SELECT * FROM bluedeviceinfo WHERE physicalAddress =:physicalAddress AND userId =:userId")
    fun getBingBlueDevice(physicalAddress: String, userId:String): BlueDeviceInfo?

    @Query("SELECT * FROM bluedeviceinfo WHERE  userId =:userId")
    fun getAllBingBlueDevice(userId:String): Flow<List<BlueDeviceInfo>?>

    /**
     * id together with userId is the full primary key, so this emits at most one row, or null.
     */
    @Query("SELECT * FROM bluedeviceinfo WHERE  id =:id  AND userId =:userId")
    fun loadById(id: String,userId: String): Flow<BlueDeviceInfo?>


    /**
     * Removes every row of this user that has the given address, and runs synchronously.
     */
    @Query("Delete FROM bluedeviceinfo WHERE  physicalAddress =:physicalAddress  AND userId =:userId")
    fun deleteByPhysicalAddress(physicalAddress: String,userId:String)




    @Delete
    suspend fun delete(vararg deviceInfo: BlueDeviceInfo)

    /**
     * Clears the devices of all users; the overload below limits the delete to one user.
     */
    @Query("DELETE FROM BlueDeviceInfo")
    suspend fun deleteAll()

    @Query("DELETE FROM BlueDeviceInfo WHERE  userId =:userId")
    suspend fun deleteAll(userId: String)

    /**
     * REPLACE compares on the composite key, so re-inserting a device with the same id for the
     * same user overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg deviceInfo: BlueDeviceInfo)

    /**
     * Rows are located by (id, userId); a device that was never inserted is left out silently.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg  deviceInfo: BlueDeviceInfo)



    /**
     * One-shot counterpart of the Flow query above; Room returns an empty list, not null, when the
     * user has no devices.
     */
    @Query("SELECT * FROM bluedeviceinfo WHERE  userId =:userId")
    suspend fun getAllBingBlueDeviceSync(userId:String): MutableList<BlueDeviceInfo>?
}
