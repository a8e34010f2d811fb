/*
 * Builds rounded-rectangle GradientDrawable backgrounds for buttons and list items. Colours come
 * from SkinManager by colour name, and corner radii pass through DisplayUtils.dp2pxFloat. Most
 * Context overloads resolve their colours first and then delegate to the four-int
 * backgroundDrawable, which sets the fill, stroke and radius. The other overloads set only a fill,
 * a gradient or explicit corner radii. Each call returns a new drawable, so a caller can change
 * one without affecting another.
 */
package app.audio

import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.theme.SkinManager
import com.alritro.repository.util.DisplayUtils

object ButtonDrawables {

    /**
     * Selected state: a 1 px stroke in the primary button skin colour around the item background
     * fill, with an 8 dp radius.
     */
    fun itemSelectBackground(context: Context): GradientDrawable {
        return backgroundDrawable(
            context,
            1,
            8,
            SkinManager.getColor(context, SkinManager.buttonPrimaryColorName)
        )
    }

    /**
     * Unselected state has the same 1 px, 8 dp shape, but the stroke takes the item background
     * colour, so the border disappears into the fill.
     */
    fun itemUnselectBackground(context: Context): GradientDrawable {
        return backgroundDrawable(context, 1, 8)
    }

    /** 条目背景色填充，并以同色描边 */
    fun backgroundDrawable(context: Context, width: Int, cornerRadiusValue: Int): GradientDrawable {
        // This overload takes width before radius, while the four-int overload takes radius before
        // width, so the arguments are reordered on the way through.
        val bgColor = SkinManager.getColor(context, SkinManager.bgItemColorName)
        return backgroundDrawable(bgColor, cornerRadiusValue, width, bgColor)
    }

    /**
     * Arguments are reordered in the same way as above. The fill always comes from the item
     * background skin colour, and only the stroke colour is the caller's.
     */
    fun backgroundDrawable(context: Context, width: Int, cornerRadiusValue: Int, strokeColor: Int): GradientDrawable {
        return backgroundDrawable(
            SkinManager.getColor(context, SkinManager.bgItemColorName),
            cornerRadiusValue,
            width,
            strokeColor
        )
    }

    /**
     * backgroundColor is a skin colour name looked up through SkinManager, not a colour int.
     */
    fun backgroundDrawable(
        context: Context,
        backgroundColor: String,
        cornerRadiusValue: Int,
        width: Int,
        strokeColor: Int
    ): GradientDrawable {
        return backgroundDrawable(
            SkinManager.getColor(context, backgroundColor),
            cornerRadiusValue,
            width,
            strokeColor
        )
    }

    /**
     * The core builder. width goes to setStroke without conversion, while cornerRadiusValue passes
     * through dp2pxFloat before it is used as the radius.
     */
    fun backgroundDrawable(backgroundColorId: Int, cornerRadiusValue: Int, width: Int, strokeColor: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(backgroundColorId)
        gradientDrawable.setStroke(width, strokeColor)
        gradientDrawable.cornerRadius = DisplayUtils.dp2pxFloat(cornerRadiusValue.toFloat())
        return gradientDrawable
    }

    /**
     * No stroke is set, so the result is a plain filled rounded rectangle.
     */
    fun backgroundDrawable(backgroundColorId: Int, cornerRadiusValue: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(backgroundColorId)
        gradientDrawable.cornerRadius = DisplayUtils.dp2pxFloat(cornerRadiusValue.toFloat())
        return gradientDrawable
    }

    /**
     * setColors on a drawable built with the no-argument constructor gives a gradient in
     * GradientDrawable's default top-to-bottom orientation.
     */
    fun backgroundDrawable(backgroundColors: IntArray, cornerRadiusValue: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColors(backgroundColors)
        gradientDrawable.cornerRadius = DisplayUtils.dp2pxFloat(cornerRadiusValue.toFloat())
        return gradientDrawable
    }

    /**
     * cornerRadii takes eight values, an x/y pair per corner in the order top-left, top-right,
     * bottom-right, bottom-left. They are used as given, without the dp conversion the other
     * overloads apply.
     */
    fun backgroundDrawable(backgroundColorId: Int, cornerRadiusArr: FloatArray): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(backgroundColorId)
        gradientDrawable.cornerRadii = cornerRadiusArr
        return gradientDrawable
    }

    /** 主操作按钮（语义色） */
    fun themeButtonDrawable(context: Context): GradientDrawable {
        // Delegates with a 27 dp radius, the same radius used by buttonMainGradientDrawable.
        return themeButtonDrawable(context, 27)
    }

    /**
     * Filled with the primary button skin colour and has no stroke.
     */
    fun themeButtonDrawable(context: Context, cornerRadius: Int): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(SkinManager.getColor(context, SkinManager.buttonPrimaryColorName))
        gradientDrawable.cornerRadius = DisplayUtils.dp2pxFloat(cornerRadius.toFloat())
        return gradientDrawable
    }

    /** 主按钮的左右渐变背景 */
    fun buttonMainGradientDrawable(context: Context): GradientDrawable {
        // The two-argument constructor sets a horizontal gradient that runs from the start colour
        // on the left to the end colour on the right. The shape stays the default rectangle.
        val gd = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                SkinManager.getColor(context, SkinManager.btnGradientStartColorName),
                SkinManager.getColor(context, SkinManager.btnGradientEndColorName)
            )
        )
        gd.cornerRadius = DisplayUtils.dp2pxFloat(27f)
        return gd
    }

    /** 对话框主按钮 */
    fun dialogButtonMainDrawable(context: Context): GradientDrawable {
        // Same shape as themeButtonDrawable, but uses the dialog primary colour and a fixed 24 dp
        // radius.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        gradientDrawable.setColor(SkinManager.getColor(context, SkinManager.dialogButtonPrimaryColorName))
        gradientDrawable.cornerRadius = DisplayUtils.dp2pxFloat(24f)
        return gradientDrawable
    }
}
