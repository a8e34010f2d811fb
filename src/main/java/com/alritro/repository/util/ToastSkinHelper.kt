/*
 * Chooses toast colors from SkinManager.currentSkin, one background and text color pair under the
 * BLACK skin and the other pair otherwise. It also builds a rounded rectangle drawable from the
 * background color. The remaining lookups pass straight to SkinManager by key.
 */
package com.alritro.repository.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.theme.SkinManager
import app.theme.SkinType

/**
 * Toast 专用皮肤工具
 *
 * 颜色/图片：通过 SkinManager 获取
 */
object ToastSkinHelper {

    /**
     * The color getters below do not read this field; they check SkinManager.currentSkin instead.
     */
    var currentSkin: SkinType = SkinType.BLACK
        set(value) {
            field = value
        }

    fun getToastBgColor(context: Context): Int {
        return if (SkinManager.currentSkin == SkinType.BLACK) {
            context.getColor(com.meltelor.danaai.libbase.R.color.color_ffffffff)
        } else {
            context.getColor(com.meltelor.danaai.libbase.R.color.color_ff000000)
        }
    }

    fun getToastTextColor(context: Context): Int {
        return if (SkinManager.currentSkin == SkinType.BLACK) {
            context.getColor(com.meltelor.danaai.libbase.R.color.textPrimary1)
        } else {
            context.getColor(com.meltelor.danaai.libbase.R.color.white)
        }
    }

    fun getToastBgDrawable(context: Context): Drawable {
        // A corner radius of 10 goes through DisplayUtils.dp2pxFloat before use.
        return backgroundDrawable(getToastBgColor(context), 10)
    }

    /**
     * The first argument is a resolved color int, as setColor expects, not a resource id. The
     * radius is given in dp and converted to pixels.
     */
    fun backgroundDrawable(backgroundColorId: Int, cornerRadiusValue: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(backgroundColorId)
            setCornerRadius(com.alritro.repository.util.DisplayUtils.dp2pxFloat(cornerRadiusValue.toFloat()))
        }
    }


    fun getColor(context: Context, key: String): Int {
        return SkinManager.getColor(context, key)
    }

    fun getDrawable(context: Context, key: String): Drawable? {
        return SkinManager.getDrawable(context, key)
    }

    /**
     * 获取皮肤图片资源 ID
     */
    fun getDrawableId(context: Context, key: String): Int {
        return SkinManager.getDrawableId(context, key)
    }
}
