/*
 * Replaces the scanner viewfinder drawing with a single bitmap that scrolls down the view in a
 * loop. drawViewfinder starts a ValueAnimator once; its updates set scrollOffset and invalidate.
 * onDraw then paints the bitmap horizontally centred at one eighth of the height plus that offset.
 * Detaching recycles the bitmap and cancels the animator, so the next drawViewfinder decodes and
 * starts both again.
 */
package com.meltelor.danaai.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.meltelor.danaai.R
import com.alritro.zxing.ViewfinderView

class CustomViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewfinderView(context, attrs, defStyleAttr) {

    /**
     * Null before the first animation and after detach; nothing is drawn while it is null.
     */
    private var bitmap: Bitmap? = null
    private var scrollOffset = 0f
    private var animator: ValueAnimator? = null

    override fun drawViewfinder() {
        // The height at this call fixes the scroll range; a later size change does not alter a
        // running animator.
        val height = height.toFloat()
        startAnimation(height)
    }

    override fun onDraw(canvas: Canvas) {
        drawScrollingBitmap(canvas)
    }

    private fun drawScrollingBitmap(canvas: Canvas) {
        bitmap?.let {
            val left = (width - it.width) / 2f
            // Integer division: for a height of 800 the top is 100 plus the offset, reaching 500
            // at the end of each pass.
            val top = height / 8 + scrollOffset
            canvas.drawBitmap(it, left, top, null)
        }
    }

    private fun startAnimation(totalHeight: Float) {
        // Guards against starting a second animator when drawViewfinder is called again.
        if (animator != null) return
        bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_global_trans)
        // Each pass covers half the view height in 3 seconds at constant speed, then restarts from
        // 0.
        animator = ValueAnimator.ofFloat(0f, totalHeight / 2).apply {
            duration = 3000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                scrollOffset = animation.animatedValue as Float
                invalidate()  // 重新绘制
            }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理资源，防止内存泄漏
        bitmap?.recycle()
        // Nulled after recycling so onDraw never draws the recycled bitmap.
        bitmap = null
        animator?.cancel()
        // Reset so that the guard in startAnimation lets the next drawViewfinder create a new
        // animator.
        animator = null
    }
}
