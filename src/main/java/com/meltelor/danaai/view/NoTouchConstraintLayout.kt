/*
 * Constraint layout that, from touch-down until the finger lifts, asks its parent chain not to
 * intercept touches. A scrolling ancestor therefore cannot take the gesture from this layout's
 * children, while interception by this layout itself is left to the base class.
 */
package com.meltelor.danaai.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class NoTouchConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Matches on ev.action, not actionMasked, so a second finger's pointer events match none of
     * these branches.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时，禁止父容器拦截后续的触摸事件
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // 移动时不做处理
            }

            MotionEvent.ACTION_UP -> {
                // 手指抬起，允许父容器重新拦截触摸事件
                parent.requestDisallowInterceptTouchEvent(false)
            }

            else -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }
}
