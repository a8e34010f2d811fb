package com.meltelor.danaai.extensions

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

/**
 * Turns off the item animations: changed rows are rebound in place instead of cross-fading, and
 * adds, moves and removals take no time.
 */
fun RecyclerView.closeDefaultAnimator() {
    itemAnimator?.apply {
        addDuration = 0
        changeDuration = 0
        moveDuration = 0
        removeDuration = 0
    }
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

/** Removes the item animator, so list changes show at once. */
fun RecyclerView.noAnimationItemAnimator() {
    itemAnimator = null
}

/** Leaves [space] px of empty space between the rows of a vertical list. */
fun RecyclerView.setVerticalTransparentDivider(space: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) {
                outRect.top = space
            }
        }
    })
}

/**
 * Spaces a grid of [spanCount] equal columns: [horizontalSpace] between columns, [verticalSpace]
 * between rows, [edgeMarginH] at the left and right edges and [edgeMarginVTop] above the first row.
 */
fun RecyclerView.setGridDivider(
    spanCount: Int,
    horizontalSpace: Int,
    verticalSpace: Int,
    edgeMarginH: Int,
    edgeMarginVTop: Int,
) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val column = position % spanCount
            // Each column gives up the same width, so the columns stay equal.
            val perItem = (2 * edgeMarginH + (spanCount - 1) * horizontalSpace) / spanCount
            outRect.left = edgeMarginH + column * (horizontalSpace - perItem)
            outRect.right = perItem - outRect.left
            outRect.top = if (position < spanCount) edgeMarginVTop else verticalSpace
        }
    })
}

/**
 * Draws [drawable] as a line between the rows of a vertical list, inset by [startMatin] and
 * [endMargin] from the list's sides.
 */
fun RecyclerView.setLinearDivider(drawable: Drawable, startMatin: Int, endMargin: Int) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        private fun height() = drawable.intrinsicHeight.coerceAtLeast(1)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val count = parent.adapter?.itemCount ?: 0
            if (position != RecyclerView.NO_POSITION && position < count - 1) {
                outRect.bottom = height()
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val count = parent.adapter?.itemCount ?: 0
            val left = parent.paddingLeft + startMatin
            val right = parent.width - parent.paddingRight - endMargin
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
                val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin +
                    child.translationY.toInt()
                drawable.setBounds(left, top, right, top + height())
                drawable.draw(c)
            }
        }
    })
}
