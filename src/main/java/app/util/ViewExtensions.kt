/*
 * Adds dp, sp and px conversions and visibility shortcuts to Context, View and ViewBinding. Every
 * View and ViewBinding variant only delegates to the Context version through context or
 * root.context, so changing a formula in one Context function changes all three receivers.
 */
package app.util

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.viewbinding.ViewBinding

/**
 * getDimensionPixelSize rounds to whole pixels and gives at least 1 pixel for a non-zero
 * dimension.
 */
fun Context.dimen(@DimenRes resource: Int): Int = resources.getDimensionPixelSize(resource)

/**
 * toInt truncates: 10 dp at density 2.625 gives 26.25, then 26 px.
 */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Returns an unrounded Float, so the px to dp to px round trip can lose a pixel.
 */
fun Context.px2dip(px: Int): Float = px / resources.displayMetrics.density
fun Context.px2sp(px: Int): Float = px / resources.displayMetrics.scaledDensity

/**
 * scaledDensity also includes the user's font-size setting, so sp values grow with it while dip
 * values do not.
 */
fun Context.sp(value: Int): Int = (value * resources.displayMetrics.scaledDensity).toInt()

fun View.visible() {
    visibility = View.VISIBLE
}

/**
 * GONE also removes the view's space from the layout, and visibleOrHide uses INVISIBLE, which
 * keeps that space.
 */
fun View.visibleOrGone(flag: Boolean) {
    visibility = if (flag) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

fun View.visibleOrHide(flag: Boolean) {
    visibility = if (flag) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

fun View.dimen(@DimenRes resource: Int): Int = context.dimen(resource)

fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()

fun View.px2dip(px: Int): Float = context.px2dip(px)
fun View.px2sp(px: Int): Float = context.px2sp(px)

fun Context.sp(value: Float): Int = (value * resources.displayMetrics.scaledDensity).toInt()

//扩充ViewBinding类
fun ViewBinding.dimen(@DimenRes resource: Int): Int = root.context.dimen(resource)

fun View.dip(value: Int): Int = context.dip(value)

fun ViewBinding.px2dip(px: Int): Float = root.context.px2dip(px)
fun ViewBinding.px2sp(px: Int): Float = root.context.px2sp(px)

fun View.sp(value: Int): Int = context.sp(value)

fun View.dip(value: Float): Int = context.dip(value)

fun View.sp(value: Float): Int = context.sp(value)

// ViewBinding 扩展函数

fun ViewBinding.dip(value: Int): Int = root.context.dip(value)

fun ViewBinding.sp(value: Int): Int = root.context.sp(value)

/**
 * Float input still truncates the result toward zero: 1.5 dp at density 3 gives 4 px.
 */
fun ViewBinding.dip(value: Float): Int = root.context.dip(value)

fun ViewBinding.sp(value: Float): Int = root.context.sp(value)
