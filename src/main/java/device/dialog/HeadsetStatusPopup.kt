/*
 * Builds a headset status popup from a map of readings, with a battery bar each for the left
 * earpiece, the right earpiece and the holder. init inflates the layout, fills it through
 * bindStatus and wires the close button to the supplied close callback. getView returns that
 * layout, so init must come first. Earpiece rows depend on both headsetState and their own value,
 * while the holder row depends only on its value.
 */
package device.dialog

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

/**
 * The map is read only inside init, so later changes to its contents are not shown.
 */
class HeadsetStatusPopup(private val stateInfoData:Map<String,Any>):Popup {
    private lateinit var view: View

    override fun getView(): View {
        return view
    }

    override fun onDismiss() {

    }

    override fun init(
        activity: BaseActivity,
        action: () -> Unit,
        close: () -> Unit
    ): HeadsetStatusPopup {
        view = LayoutInflater.from(activity).inflate(R.layout.view_headset_status_popup, null)
        bindStatus(view,stateInfoData)
        val btnClose = view.findViewById<ImageView>(R.id.btnClose)
        btnClose.setOnClickListener(object :OnNoDoubleClickListener(){
            override fun onNoDoubleClick(v: View) {
                close()
            }
        })
        return this
    }

    private fun bindStatus(view: View,stateInfo: Map<String,Any>){
        val battery = view.findViewById<Group>(R.id.groupBattery)
        val left = view.findViewById<Group>(R.id.groupLeft)
        val right = view.findViewById<Group>(R.id.groupRight)
        val batteryPb = view.findViewById<ProgressBar>(R.id.pb_battery)
        val leftPb = view.findViewById<ProgressBar>(R.id.pb_left)
        val rightPb = view.findViewById<ProgressBar>(R.id.pb_right)
        val batteryTv = view.findViewById<TextView>(R.id.tv_battery_electricity)
        val leftTv = view.findViewById<TextView>(R.id.tv_left_electricity)
        val rightTv = view.findViewById<TextView>(R.id.tv_right_electricity)
        (stateInfo["headsetState"] as? Int)?.let { intState ->
            stateInfo["leftEerValue"]?.let {
                // headsetState 1 or 3 shows the left row, and the value must be a Byte from 0 to
                // 100; for example, state 3 with 15 shows "15%" on a red bar, while state 2 hides
                // the row.
                if ((intState == 1 || intState == 3) && (it as Byte) >= 0 && it < 101) {
                    left?.visibility = View.VISIBLE
                    leftTv?.text = "$it%"
                    // Values of 20 or less use the red gradient; higher values use the green one.
                    leftPb?.let { lp ->
                        lp.context?.let { context ->
                            lp.progressDrawable = ContextCompat.getDrawable(context, if (it <= 20) R.drawable.pb_gradient_red else R.drawable.pb_gradient_green)
                        }
                    }
                    leftPb?.progress = it.toInt()
                }else{
                    // INVISIBLE, unlike the holder row's GONE, keeps this row's space in the
                    // layout.
                    left?.visibility = View.INVISIBLE
                }
            } ?: run {
                left?.visibility = View.INVISIBLE
            }
            stateInfo["rightEerValue"]?.let{
                // Mirrors the left check with states 1 or 2, so state 1 shows both earpieces and
                // state 2 shows only the right.
                if ((intState == 1 || intState == 2) && (it as Byte) >= 0 && it < 101) {
                    right?.visibility = View.VISIBLE
                    rightTv?.text = "$it%"
                    rightPb?.let { it1 ->
                        it1.context?.let { context ->
                            it1.progressDrawable = ContextCompat.getDrawable(context, if (it <= 20) R.drawable.pb_gradient_red else R.drawable.pb_gradient_green)
                        }
                    }
                    rightPb?.progress = it.toInt()
                }else{
                    right?.visibility = View.INVISIBLE
                }
            } ?: run {
                right?.visibility = View.INVISIBLE
            }
        }?:run {
            left?.visibility = View.INVISIBLE
            right?.visibility = View.INVISIBLE
        }
        // The holder row ignores headsetState; a missing or out-of-range value, such as 101 or any
        // negative Byte, collapses it with GONE.
        stateInfo["batteryHolderValue"]?.let{
            if ((it as Byte) >= 0 && it < 101) {
                battery?.visibility = View.VISIBLE
                batteryTv?.text = "$it%"
                batteryPb?.let { it1 ->
                    it1.context?.let { context ->
                        it1.progressDrawable = ContextCompat.getDrawable(context, if (it <= 20) R.drawable.pb_gradient_red else R.drawable.pb_gradient_green)
                    }
                }
                batteryPb?.progress = it.toInt()
            }else{
                battery?.visibility = View.GONE
            }
        } ?: run {
            battery?.visibility = View.GONE
        }
    }
}
