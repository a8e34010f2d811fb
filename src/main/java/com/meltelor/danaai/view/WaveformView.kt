/*
 * Draws a row of thin vertical rectangles centred on the view's midline, filled with a horizontal
 * two-colour gradient, and animates their heights at random. onSizeChanged has to run before
 * drawing. It builds the gradient, derives the bar count and maximum height from the new size, and
 * resets the heights and the per-bar pixel offsets. startWaveAnim schedules a background Timer
 * that rewrites the shared height list under a lock and requests a redraw, and stopWaveAnim
 * cancels it and drops every bar back to the minimum. Colours and the tick interval come from XML
 * attributes.
 */
package com.meltelor.danaai.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.meltelor.danaai.R
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

/**
 * 矩形波纹视图，支持权重高度动画与渐变（无圆角）
 */
class WaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        strokeCap = Paint.Cap.ROUND
    }
    /**
     * Built in onSizeChanged so the gradient spans exactly the current width, and onDraw reads it,
     * so the view must be sized before it is drawn.
     */
    private lateinit var gradientShader: LinearGradient
    private var timer: Timer? = null
    private var barCount = 0
    private var maxBarHeight = 0f
    /**
     * Height ratios in the range 0.2 to 1.0, one per bar. Both the Timer thread and the UI thread
     * write this list, so writers lock on it.
     */
    private val barHeights = mutableListOf<Float>()
    /**
     * Period, in milliseconds, passed to Timer.schedule between height updates. It defaults to
     * 160.
     */
    private var intervalMs: Long = 160

    private val barWidth = 3 // dp
    private val barSpacing = 4 // dp
    private val minHeightRatio = 0.2f
    private val maxHeightRatio = 1f

    // 高度档位和权重
    private val heightRanges = listOf(
        HeightRange(0.2f, 0.4f, 3),
        HeightRange(0.4f, 0.7f, 5),
        HeightRange(0.7f, 1.0f, 2)
    )

    private val barOffsets = mutableListOf<Float>() // 每条横槽的横向偏移（像素）


    private var startColor = Color.parseColor("#00C9AE")
    private var endColor = Color.parseColor("#5431FF")

    init {
        isFocusable = true
        isClickable = true
        context.obtainStyledAttributes(attrs, R.styleable.WaveRectView).run {
            startColor = getColor(R.styleable.WaveRectView_startColor, startColor)
            endColor = getColor(R.styleable.WaveRectView_endColor, endColor)
            intervalMs = getInt(R.styleable.WaveRectView_updateIntervalMs, 160).toLong()
            recycle()
        }
    }

    // 权重随机算法
    private fun getRandomHeightByWeight(): Float {
        // With weights 3, 5 and 2 the total is 10, so rand is 0 to 9. Values 0 to 2 pick the first
        // range, 3 to 7 the second and 8 to 9 the third. For example, rand 5 passes acc 3 and
        // stops at acc 8, giving a value between 0.4 and 0.7.
        val totalWeight = heightRanges.sumOf { it.weight }
        val rand = Random.nextInt(totalWeight)
        var acc = 0
        for (range in heightRanges) {
            acc += range.weight
            if (rand < acc) {
                // min和max之间都可出现
                return range.min + Random.nextFloat() * (range.max - range.min)
            }
        }
        // 保底
        return heightRanges.last().min
    }

    /**
     * Rounds to the nearest pixel using the system density. For example, density 2.75 turns 3dp
     * into 8px and 4dp into 11px.
     */
    private fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    private fun resetBarHeights() {
        synchronized(barHeights) {
            barHeights.clear()
            repeat(barCount) {
                barHeights.add(minHeightRatio)
            }
        }
    }

    // 每条矩形始终出现固定的随机横向位移（像素）
    private fun randomizeBarOffsets() {
        barOffsets.clear()
        repeat(barCount) {
            // 随机产生 -2 ~ +2 像素
            val delta = Random.nextInt(5) - 2
            barOffsets.add(delta.toFloat())
        }
    }

    private fun updateBarCount() {
        val w = width
        val barTotal = dpToPx(barWidth) + dpToPx(barSpacing)
        // Only whole bars are counted, so 1080px wide with a 19px pitch gives 56 bars. The coerce
        // keeps the divisor above zero.
        barCount = w / barTotal.coerceAtLeast(1)
    }

    private fun randomizeBarHeights() {
        try {
            synchronized(barHeights) {
                for (i in barHeights.indices) {
                    // On each tick about half the bars fall back to the minimum, so the row keeps
                    // a mix of short and tall bars.
                    if (Random.nextBoolean()) {
                        barHeights[i] = getRandomHeightByWeight()
                    } else {
                        barHeights[i] = minHeightRatio
                    }
                }
            }
            // This runs on the Timer thread, so the redraw is requested with postInvalidate rather
            // than invalidate.
            postInvalidate()
        } catch (_: Exception) {

        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val y = canvas.height / 2f
        val barW = dpToPx(barWidth)
        val spacing = dpToPx(barSpacing)

        paint.shader = gradientShader

        for (i in 0 until barCount) {
            val left = i * (barW + spacing)
            val offset = barOffsets.getOrNull(i) ?: 0f
            // The value is half the bar's height, because the bar extends equally above and below
            // the midline. A ratio of 0.2 in a 100px-tall view gives a 20px bar from y-10 to y+10.
            val boxH = barHeights[i] * maxBarHeight / 2
            canvas.drawRect(left + offset, y - boxH, left + barW + offset, y + boxH, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        gradientShader = LinearGradient(
            0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
        maxBarHeight = h * maxHeightRatio
        updateBarCount()
        // A resize discards any animated heights and rebuilds both lists to the new barCount,
        // which onDraw indexes by.
        resetBarHeights()
        randomizeBarOffsets()
    }

    // 启动波纹（只要未在动画就启动，无需控制可见性）
    fun startWaveAnim() {
        // Calls made while the animation is running are ignored. The first tick fires immediately
        // because the delay is 0.
        if (timer == null) {
            val t = Timer()
            t.schedule(object : TimerTask() {
                override fun run() = randomizeBarHeights()
            }, 0, intervalMs)
            timer = t
        }
    }

    // 停止波纹
    fun stopWaveAnim() {
        timer?.cancel()
        // Clearing the reference lets a later startWaveAnim create a fresh Timer, since a
        // cancelled java.util.Timer cannot schedule again.
        timer = null
        resetBarHeights()
        postInvalidate()
    }

    // 权重区间数据类
    data class HeightRange(val min: Float, val max: Float, val weight: Int)
}
