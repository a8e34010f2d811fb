package app.proxy

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.alritro.repository.base.BaseApplication
import com.google.gson.Gson
import com.melvitix.jsbridge.sdk.command.CmdResult

/**
 * Base of the H5 bridge handlers: the failure answers sent back to the page, and the short
 * vibration the assistant screens give.
 */
open class BaseCmdHandler {

    /** The page sent an argument this command can't use. */
    fun getInvalidArgumentCmd(activity: Activity, cmd: String?): String =
        fail(activity, "invalid argument:$cmd")

    /** The page sent something that isn't the JSON this command reads. */
    fun getInvalidFormatCmd(activity: Activity, cmd: String?): String =
        fail(activity, "invalid format:$cmd")

    /** The work was done but came back with an error [code]. */
    fun getInvalidResultCmd(activity: Activity, code: Int, message: String?): String =
        fail(activity, "invalid result:$code $message")

    /** The command knows no such action. */
    fun cmdActionNotExist(activity: Activity, cmd: String?): String =
        fail(activity, "action not exist:$cmd")

    private fun fail(activity: Activity, msg: String): String =
        Gson().toJson(CmdResult.fail("${activity.localClassName}: $msg"))

    companion object {
        @JvmStatic
        fun doVibrate(millis: Long) {
            val vibrator = BaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(millis)
            }
        }
    }
}
