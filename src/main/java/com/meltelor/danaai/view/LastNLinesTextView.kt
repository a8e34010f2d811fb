/*
 * Shows only the tail of its text: whenever the text or size changes, a trim posted to the message
 * queue cuts the text down to the last three laid-out lines. trimToLastLines swaps the text in
 * with setText, which re-enters onTextChanged and posts another trim; that trim normally finds
 * three lines or fewer and only resets scrolling. startAutoScroll and stopAutoScroll drive a
 * one-second timer on the main looper that moves scrollToLine forward while there are more lines
 * than the window shows.
 */
package com.meltelor.danaai.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.widget.OverScroller

class LastNLinesTextView @JvmOverloads constructor(
    context: Context,
    attrs: android.util.AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Number of trailing lines kept, and the window size the auto-scroll compares against.
     */
    private val maxLines = 3

    // 存储每一行的起始位置
    private val lineStarts = mutableListOf<Int>()

    /**
     * True after a trim found more than maxLines lines; scrollToLine does nothing while it is
     * false.
     */
    private var overflowing = false
    private var lineCount = 0
    private var autoScrollLine = 0
    private val handler = Handler(Looper.getMainLooper())
    private val autoScrollTask = object : Runnable {
        override fun run() {
            if (autoScrollLine < totalLineCount - maxLines) {
                autoScrollLine++
                scrollToLine(autoScrollLine)
                handler.postDelayed(this, 1000L)
            }
        }
    }

    init {
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS)
        movementMethod = null
        isVerticalScrollBarEnabled = true
    }

    private val textWatcher = object : TextWatcher {
        var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (!isUpdating) {
                isUpdating = true
                scheduleTrim()
                isUpdating = false
            }
        }
    }

    /**
     * 获取文本总行数
     */
    private val totalLineCount: Int
        get() = layout?.lineCount ?: 0

    override fun onDetachedFromWindow() {
        // Removes the pending auto-scroll step so the handler stops posting it once the view is
        // gone.
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        scheduleTrim()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        scheduleTrim()
    }

    fun scheduleTrim() {
        // Deferred to the message queue, so the trim runs on the main thread after the current
        // change has been handled.
        post {
            trimToLastLines()
        }
    }

    fun scrollToLine(lineNumber: Int) {
        // Ignores lines past the end and text that fit without trimming.
        if (lineNumber >= totalLineCount || !overflowing) return
        val layout = layout ?: return

        val lineTop = layout.getLineTop(lineNumber)

        // The vertical distance lineTop - scrollY lines the top of lineNumber up with the view's
        // top edge; horizontal scroll stays unchanged.
        val scroller = OverScroller(context).apply {
            startScroll(scrollX,
                scrollY,
                0,
                lineTop - scrollY,
                50)
        }

        while (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            invalidate()
        }
    }

    private fun trimToLastLines() {
        val layout = layout ?: return
        lineCount = layout.lineCount
        // Three lines or fewer: nothing is cut and any earlier scroll is reset to the top.
        if (totalLineCount <= maxLines) {
            overflowing = false
            scrollTo(0, 0)
            return
        }
        overflowing = true

        lineStarts.clear()
        for (i in 0 until totalLineCount) {
            lineStarts.add(layout.getLineStart(i))
        }

        // 从 layout 获取每一行的起始 offset，然后截取最后 maxLines 行
        val startOffset = layout.getLineStart(totalLineCount - maxLines)
        val lastText = text?.subSequence(startOffset, text.length)
        // 防循环（TextWatcher 会因 setText 再次触发）
        removeTextChangedListener(textWatcher)
        // The new text fires onTextChanged and posts one more trim, which then normally sees no
        // more than maxLines lines.
        setText(lastText)
        addTextChangedListener(textWatcher)
    }

    fun startAutoScroll() {
        val layout = layout ?: return
        val lineCount = layout.lineCount
        // The timer starts only when the current layout has more lines than the window.
        if (lineCount > maxLines) {
            handler.postDelayed(autoScrollTask, 1000L)
        }
    }

    fun stopAutoScroll() {
        // Leaves autoScrollLine unchanged, so a later start continues from the last line reached.
        handler.removeCallbacks(autoScrollTask)
    }
}
