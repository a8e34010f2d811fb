/*
 * Declares skin lookups keyed by string, with no Context parameter. They mirror SkinManager's
 * getColor, getDrawableId and getDrawable families, where the overloads without a SkinType use the
 * current skin.
 */
package app.theme

import android.graphics.drawable.Drawable

interface SkinProvider {
    fun getSkinColor(key: String): Int
    fun getSkinColor(key: String, skinType: SkinType): Int
    fun getSkinAllColor(key: String): List<Int>
    fun getSkinDrawableId(key: String): Int
    fun getSkinDrawableId(key: String, skinType: SkinType): Int
    fun getSkinAllDrawableId(key: String): List<Int>
    fun getSkinDrawable(key: String): Drawable?
    fun getSkinAllDrawable(key: String): List<Drawable>
    fun getSkinDrawable(key: String, skinType: SkinType): Drawable?
}
