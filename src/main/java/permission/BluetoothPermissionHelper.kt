/*
 * Checks the Bluetooth and fine-location runtime permissions for the running Android version and
 * shows a pre-request dialog that lists the missing ones. showPreRequestDialog and the two button
 * handlers share preRequestShowing and dialogRef. The flag is set while a dialog is pending and is
 * cleared by either button before the callback runs. The weak reference lets the dialog be
 * dismissed later without the singleton keeping it alive. Callers get true when nothing is missing
 * or the user accepts, and false when the user declines or another dialog is already pending.
 */
package permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import com.meltelor.danaai.R
import com.meltelor.danaai.entity.CommonEntity
import app.dialog.BluetoothPermissionDialog
import app.util4.MmkvUtil
import java.lang.ref.WeakReference

/**
 * 蓝牙权限统一管理
 */
object BluetoothPermissionHelper {

    /** 需要校验的蓝牙及定位权限 */
    private val requiredPermissions: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On Android 12 (S) and above, Bluetooth access is split into scan and connect
        // permissions; older versions use the single legacy BLUETOOTH permission.
        arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    } else {
        arrayOf(
            Manifest.permission.BLUETOOTH,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * The same array instance is returned on every call, so a caller that changes it changes every
     * later check.
     */
    fun getPermissions(): Array<String> = requiredPermissions

    /** 是否已请求过定位或蓝牙权限 */
    fun hasRequestPermission() = MmkvUtil.get<Boolean>("request_access_fine_location", false)
                || MmkvUtil.get<Boolean>("request_bluetooth_permission", false)

    /**
     * 检查所有必需的蓝牙权限是否已授权
     *
     * 仅蓝牙权限，不包含定位权限
     *
     */
    fun hasScanConnectPermission(context: Context): Boolean {
        // A denied fine-location permission is skipped here; only a denied Bluetooth permission
        // returns false, at the first one found.
        getPermissions().forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                when (permission) {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH -> {
                        return false
                    }
                }
            }
        }
        return true
    }

    /**
     * 检查所有必需的权限是否已授权
     *
     * 包含蓝牙权限和定位权限
     *
     */
    fun hasAllBluetoothPermission(context: Context): Boolean {
        // Returns false at the first denied permission of any kind, fine location included.
        getPermissions().forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    /**
     * 获取缺失的蓝牙权限列表（去重：定位和蓝牙权限各只显示一次）
     */
    fun getMissingPermissionEntries(context: Context): List<CommonEntity> {
        val entries = mutableListOf<CommonEntity>()
        val resources = context.resources
        val addedTitles = mutableSetOf<String>()

        getPermissions().forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                when (permission) {
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH -> {
                        // 蓝牙权限（各版本多个权限合并为一条）
                        val title = resources.getString(R.string.bluetooth_permission)
                        // On Android 12 and above both scan and connect map to the same title, so
                        // the set keeps a single Bluetooth entry when both are denied.
                        if (title !in addedTitles) {
                            addedTitles.add(title)
                            entries.add(CommonEntity(
                                title,
                                resources.getString(R.string.bluetooth_permission_why_de)))
                        }
                    }
                    Manifest.permission.ACCESS_FINE_LOCATION -> {
                        // 精确位置权限
                        val title = resources.getString(R.string.fine_location_permission)
                        // Fine location occurs once in the array, so its entry needs no duplicate
                        // check.
                        addedTitles.add(title)
                        entries.add(CommonEntity(
                            title,
                            resources.getString(R.string.fine_location_permission_why_de)))
                    }
                }
            }
        }
        return entries
    }
    fun showPreRequestDialog(context: Context, action:(Boolean)->Unit) {
        // A second call while a dialog is pending gets false at once and leaves the pending dialog
        // and its callback untouched.
        if (!preRequestShowing) {
            preRequestShowing = true
            // 先关闭之前的弹窗
            dialogRef?.get()?.dismiss()
            dialogRef = null

            val missingEntries = getMissingPermissionEntries(context)
            // When nothing is missing, no dialog is shown: the flag is reset and action gets true
            // immediately.
            if (missingEntries.isNotEmpty()) {
                val dialog = BluetoothPermissionDialog(
                    context,
                    missingEntries
                ).setPositiveListener {
                    onPositiveClick(action,it)
                }
                .setNegativeListener {
                    onNegativeClick(action,it)
                }
                dialog.show()
                // The reference is stored only after show(), and the button handlers later dismiss
                // through it.
                dialogRef = WeakReference(dialog)
            } else {
                preRequestShowing = false
                action(true)
            }
        } else {
            action(false)
        }
    }


    /** 预请求弹窗是否正在显示（防止重复弹出） */
    private var preRequestShowing = false

    private var dialogRef: WeakReference<BluetoothPermissionDialog>? = null

    private fun onPositiveClick(onResult:(Boolean)->Unit,view: View) {
        // The flag is cleared before the callback, then the dialog is dismissed and its reference
        // dropped.
        preRequestShowing = false
        onResult(true)
        dialogRef?.get()?.dismiss()
        dialogRef = null
    }

    private fun onNegativeClick(onResult:(Boolean)->Unit,view: View) {
        // Mirrors the positive path but reports false, so the caller sees the user's refusal.
        preRequestShowing = false
        onResult(false)
        dialogRef?.get()?.dismiss()
        dialogRef = null
    }
}
