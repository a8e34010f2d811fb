/*
 * Shows a headset's battery levels in a popup, read from a map of state values passed in at
 * construction. init inflates the layout, runs bindState once on it and wires the close image to
 * the close callback, so later changes to the map are not shown. bindState handles the left side,
 * the right side and the charging case in turn. Each is shown only when its value lies between 0
 * and 100, and it gets the low-battery drawable at 20 or below.
 */
package assistant2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.meltelor.danaai.R
import com.alritro.repository.mvp.base.BaseActivity
import listener.OnNoDoubleClickListener

class HeadsetPopup(val stateInfoData: Map<String, Any>) : PopupView {
    override lateinit var view: View

    /**
     * Every view found here is used through ?., so if a layout lacks one of these ids, that part
     * is skipped instead of failing.
     */
    private fun bindState(view: View, stateInfo: Map<String, Any>) {
        val batteryGroup = view.findViewById<Group>(R.id.batteryGroup)
        val leftGroup = view.findViewById<Group>(R.id.leftGroup)
        val rightGroup = view.findViewById<Group>(R.id.rightGroup)
        val batteryProgressBar = view.findViewById<ProgressBar>(R.id.pbBattery)
        val leftProgressBar = view.findViewById<ProgressBar>(R.id.pbLeft)
        val rightProgressBar = view.findViewById<ProgressBar>(R.id.pbRight)
        val batteryTextView = view.findViewById<TextView>(R.id.battery)
        val leftTextView = view.findViewById<TextView>(R.id.left)
        val rightTextView = view.findViewById<TextView>(R.id.right)
        // 头戴状态信息
        val headsetState: Int? = stateInfo["headsetState"] as? Int
        // headsetState decides which sides may show: 1 allows both, 3 only the left and 2 only the
        // right. A missing or non-Int state hides both sides through the run block below.
        headsetState?.let { headset ->
            // The value is only cast when the headset state allows showing this side
            val leftValue: Byte? = stateInfo["leftEerValue"]
                ?.takeIf { headset == 1 || headset == 3 }
                ?.let { it as Byte }
            // 0..<101 covers 0 through 100, so a value of 101 or a negative byte hides this side.
            val canShowLeft = leftValue != null &&
                    leftValue in 0..<101
            if (canShowLeft) {
                leftGroup?.visibility = View.VISIBLE
                leftTextView?.text = "$leftValue%"
                leftProgressBar?.let { pb ->
                    val drawableRes = if (leftValue!! <= 20) {
                        R.drawable.bg_battery_low
                    } else {
                        R.drawable.bg_battery_base
                    }
                    // The drawable is fetched through the progress bar's own context and is not
                    // set if that context is null.
                    pb.context?.let { context ->
                        pb.progressDrawable = ContextCompat.getDrawable(context, drawableRes)
                    }
                }
                leftProgressBar?.progress = leftValue.toInt()
            } else {
                // INVISIBLE keeps this side's space in the layout, unlike the charging case group,
                // which uses GONE.
                leftGroup?.visibility = View.INVISIBLE
            }

            val rightValue: Byte? = stateInfo["rightEerValue"]
                ?.takeIf { headset == 1 || headset == 2 }
                ?.let { it as Byte }
            val canShowRight = rightValue != null &&
                    rightValue in 0..<101
            if (canShowRight) {
                rightGroup?.visibility = View.VISIBLE
                rightTextView?.text = "$rightValue%"
                rightProgressBar?.let { pb ->
                    val drawableRes = if (rightValue!! <= 20) {
                        R.drawable.bg_battery_low
                    } else {
                        R.drawable.bg_battery_base
                    }
                    pb.context?.let { context ->
                        pb.progressDrawable = ContextCompat.getDrawable(context, drawableRes)
                    }
                }
                rightProgressBar?.progress = rightValue.toInt()
            } else {
                rightGroup?.visibility = View.INVISIBLE
            }
        } ?: run {
            leftGroup?.visibility = View.INVISIBLE
            rightGroup?.visibility = View.INVISIBLE
        }
        // 电池盒状态信息
        val batteryHolderValue: Byte? = stateInfo["batteryHolderValue"] as Byte?
        if (batteryHolderValue != null && batteryHolderValue in 0..<101) {
            batteryGroup?.visibility = View.VISIBLE
            batteryTextView?.text = "$batteryHolderValue%"
            batteryProgressBar?.let { pb ->
                val drawableRes = if (batteryHolderValue <= 20) {
                    R.drawable.bg_battery_low
                } else {
                    R.drawable.bg_battery_base
                }
                pb.context?.let { context ->
                    pb.progressDrawable = ContextCompat.getDrawable(context, drawableRes)
                }
            }
            batteryProgressBar?.progress = batteryHolderValue.toInt()
        } else {
            // GONE takes the group out of the layout, so the views around it can move into its
            // space.
            batteryGroup?.visibility = View.GONE
        }
    }

    override fun init(
        activity: BaseActivity,
        action: () -> Unit,
        close: () -> Unit
    ): HeadsetPopup {
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_headset, null)
        bindState(view, stateInfoData)
        view.findViewById<ImageView>(R.id.closeImage).setOnClickListener(HeadsetCloseListener {
            close.invoke()
        })
        this.view = view
        return this
    }

    override fun onDismiss() {

    }

    class HeadsetCloseListener(private val close: () -> Unit) : OnNoDoubleClickListener() {
        override fun onNoDoubleClick(view: View) {
            close.invoke()
        }
    }

}
