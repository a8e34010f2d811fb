/*
 * Shows a draggable floating panel over an activity whose three buttons switch the skin to LIGHT,
 * BLACK or DARK through the given SkinManager. showWindow builds the view and its click and touch
 * handlers, then adds it to the activity's WindowManager. removeView takes the view off and drops
 * it. The attached flag blocks a second add and lets a running snap animation stop once the panel
 * is gone.
 */
package app.ui2

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import timber.log.Timber
import app.theme.SkinType
import skin.SkinManager
import listener.OnNoDoubleClickListener
import app.util.dip
import com.alritro.repository.R
import com.alritro.repository.mvp.base.BaseActivity
import kotlin.math.abs

class FloatingSkinPanel(private val skinStyleImpl: SkinManager) {
    private var windowManager: WindowManager? = null
    private var view: View? = null
    /**
     * True only after addView succeeded; cleared by a successful removal.
     */
    private var attached = false

    /**
     * Raw screen pixels of the gesture's down point and of the previous event; clickPending clears
     * once the finger strays more than 10 px from the down point.
     */
    private var downX = 0
    private var downY = 0
    private var lastX = 0
    private var lastY = 0
    private var clickPending = false

    fun showWindow(activity: BaseActivity) {
        if (attached) return

        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        view = LayoutInflater.from(activity).inflate(R.layout.layout_skin_wallpaper, null)

        val params = WindowManager.LayoutParams().apply {
            width = LinearLayout.LayoutParams.WRAP_CONTENT
            height = LinearLayout.LayoutParams.WRAP_CONTENT
            // With END gravity, params.x counts from the right screen edge, so moves subtract dx
            // and the snap logic compares mirrored positions.
            gravity = Gravity.TOP or Gravity.END
            type = WindowManager.LayoutParams.TYPE_APPLICATION
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            format = PixelFormat.TRANSLUCENT
        }

        view?.findViewById<LinearLayout>(R.id.ll_light)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                skinStyleImpl.switchSkin(SkinType.LIGHT)
            }
        })

        view?.findViewById<LinearLayout>(R.id.ll_night)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                skinStyleImpl.switchSkin(SkinType.BLACK)
            }
        })

        view?.findViewById<LinearLayout>(R.id.ll_dark)?.setOnClickListener(object :
            OnNoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                skinStyleImpl.switchSkin(SkinType.DARK)
            }
        })

        // Read once here, so the drag and snap limits stay those of the display when the panel was
        // shown.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val margin = view?.context?.dip(34) ?: 0
        val marginTopBottom = view?.context?.dip(20) ?: 0

        // Returning true for every action keeps this handler receiving the rest of the gesture.
        view?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX.toInt()
                    downY = event.rawY.toInt()
                    lastX = downX
                    lastY = downY
                    clickPending = true
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentX = event.rawX.toInt()
                    val currentY = event.rawY.toInt()
                    // Deltas come from the previous event, so each move shifts the panel only by
                    // the new motion.
                    val dx = currentX - lastX
                    val dy = currentY - lastY

                    // Clamped so at least margin stays free on both sides and marginTopBottom at
                    // top and bottom.
                    params.x = (params.x - dx).coerceIn(margin, screenWidth - view!!.width - margin)
                    params.y =
                        (params.y + dy).coerceIn(marginTopBottom, screenHeight - view!!.height - marginTopBottom)

                    windowManager?.updateViewLayout(view, params)

                    lastX = currentX
                    lastY = currentY

                    if (abs(currentX - downX) > 10 || abs(currentY - downY) > 10) {
                        clickPending = false
                    }
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Snaps to the nearer side. For screen 1080, width 200, margin 102 and x 500,
                    // the check gives 600 >= 540, so targetX 778 puts the panel at the left edge.
                    val targetX = if (params.x + view!!.width / 2 >= screenWidth / 2) {
                        screenWidth - view!!.width - margin
                    } else {
                        margin
                    }

                    // Captured so the update listener can tell whether this panel was removed or
                    // replaced while animating.
                    val panel = view
                    ValueAnimator.ofInt(params.x, targetX).apply {
                        duration = 300
                        interpolator = DecelerateInterpolator()
                        addUpdateListener {
                            if (panel == null || !attached || view !== panel) return@addUpdateListener
                            params.x = it.animatedValue as Int
                            params.y = params.y.coerceIn(
                                marginTopBottom,
                                screenHeight - panel.height - marginTopBottom
                            )
                            windowManager?.updateViewLayout(panel, params)
                        }
                        start()
                    }

                    if (clickPending) {
                        view?.performClick()
                    }
                    true
                }

                else -> true
            }
        }

        // attached is set only if addView returns normally; a thrown error is logged and the panel
        // stays detached.
        try {
            view?.let {
                windowManager?.addView(it, params)
                attached = true
            }
        } catch (e: Exception) {
            Timber.e(e, "添加 View 异常")
        }
    }

    fun removeView() {
        view?.let {
            try {
                if (attached && it.parent != null) {
                    windowManager?.removeViewImmediate(it)
                    attached = false
                }
            } catch (e: Exception) {
                Timber.e(e, "移除 View 异常")
            }
        }
        // Clearing the view stops any pending snap animation, since its captured panel no longer
        // matches.
        view = null
    }

}
