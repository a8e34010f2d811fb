/*
 * Stores a distribution path through MmkvUtil only when none is saved yet, then writes a debug
 * log.
 */
package app.auth

import app.util4.MmkvUtil
import com.alritro.repository.util.LogUtils2
import com.alritro.repository.util.StringUtils

/**
 * 保存分发路径
 */
class DistributionPathSaver {
    suspend fun save(path: String?) {
        val tempPathStr = MmkvUtil.get("distributionPath", "", "bridge_file_key")
        if (StringUtils.isEmpty(tempPathStr)) {
            // A null path is saved as empty, so a later call can still write a path.
            MmkvUtil.put("distributionPath", path ?: "", "bridge_file_key")
        }
        LogUtils2.d("updateUserLoginEquipmentId")
    }
}
