/*
 * Resolves skin-dependent colors, drawables and mipmaps. It passes a string key and a SkinType to
 * SkinResResolver, which returns an Android resource id, then loads that id through ContextCompat
 * or AppCompatResources. One mutable field, currentSkin, drives the lookups that take no SkinType;
 * the overloads that take one ignore it, and the getAll variants walk every SkinType entry in
 * order. switchSkin is the only writer of currentSkin. After changing it, switchSkin runs an
 * optional callback and then notifies each registered SkinObserver. The color-name properties
 * forward to SkinColorNames, so a caller can fetch a key and pass it to getColor.
 */
package app.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.meltelor.skin.R
import skin.SkinResResolver

object SkinManager {

    private val colorNames = SkinColorNames
    // 当前皮肤
    @get:JvmName("currentSkin")
    var currentSkin = SkinType.LIGHT
        /**
         * Only switchSkin assigns this; it stays LIGHT until the first switch to a different skin.
         */
        private set

    fun getCurrentSkin() = currentSkin

    /**
     * Uses the given skin regardless of currentSkin.
     */
    fun getColor(context: Context, key: String, skinType: SkinType): Int {
        val colorResId = SkinResResolver.getColorResId(context, key, skinType)
        // A resolver result of 0 means no resource, and yields Color.BLACK rather than passing 0
        // to ContextCompat.getColor, which would throw Resources.NotFoundException.
        return if (colorResId != 0) ContextCompat.getColor(context, colorResId) else Color.BLACK
    }

    /**
     * Index i of the result is the color for SkinType.entries[i]. Missing keys appear as
     * Color.BLACK, so the list length always equals the number of skins.
     */
    fun getAllColor(context: Context, key: String) =
        SkinType.entries.toTypedArray().map { getColor(context, key, it) }

    fun getDrawableId(context: Context, key: String, skinType: SkinType): Int {
        return SkinResResolver.getDrawableResId(context, key, skinType)
    }

    /**
     * Missing drawables stay as 0 rather than being dropped, so index i still matches
     * SkinType.entries[i] and callers must check for 0.
     */
    fun getAllDrawableId(context: Context, key: String) =
        SkinType.entries.toTypedArray().map { getDrawableId(context, key, it) }

    fun getDrawable(context: Context, key: String, skinType: SkinType): Drawable? {
        val drawableResId = SkinResResolver.getDrawableResId(context, key, skinType)
        // A 0 id short-circuits to null instead of being handed to AppCompatResources.
        return if (drawableResId != 0) AppCompatResources.getDrawable(context, drawableResId) else null
    }

    /**
     * 获取所有皮肤的一个皮肤key对于的drawable
     */
    fun getAllDrawable(context: Context, key: String): List<Drawable> {
        // mapNotNull drops skins whose drawable is missing. Unlike getAllColor and
        // getAllDrawableId, the result can be shorter than SkinType.entries, and a position no
        // longer identifies a skin.
        return SkinType.entries.toTypedArray().mapNotNull { getDrawable(context, key, it) }
    }

    /**
     * Reads currentSkin at call time, so calling again after switchSkin returns the new skin's
     * color; a missing key still gives Color.BLACK.
     */
    fun getColor(context: Context, key: String): Int {
        val colorResId =
            SkinResResolver.getColorResId(context, key, currentSkin)
        return if (colorResId != 0) {
            ContextCompat.getColor(context, colorResId)
        } else Color.BLACK
    }

    fun getColorStateList(context: Context, key: String): ColorStateList? {
        val colorResId =
            SkinResResolver.getColorResId(context, key, currentSkin)
        // When the key has no resource for the current skin, this falls back to the
        // R.color.skin_dark_theme list, so null comes only from ContextCompat itself.
        return if (colorResId != 0) {
            ContextCompat.getColorStateList(context, colorResId)
        } else ContextCompat.getColorStateList(context, R.color.skin_dark_theme)
    }

    /**
     * Returns the raw id for currentSkin, which is 0 when the resolver finds nothing.
     */
    fun getDrawableId(context: Context, key: String): Int {
        return SkinResResolver.getDrawableResId(context, key, currentSkin)
    }

    fun getDrawable(context: Context, key: String): Drawable? {
        val drawableResId = SkinResResolver.getDrawableResId(context, key, currentSkin)
        return if (drawableResId != 0) AppCompatResources.getDrawable(context, drawableResId) else null
    }

    /**
     * Mipmaps resolve only against currentSkin; there is no overload taking a SkinType.
     */
    fun getMipmapId(context: Context, key: String): Int {
        return SkinResResolver.getMipmapResId(
            context, key, currentSkin
        )
    }

    /**
     * Uses the fixed key bg_item_page as a drawable for currentSkin; that key is not among the
     * SkinColorNames color keys.
     */
    fun getItemBgDrawableId(context: Context): Int {
        return getDrawableId(context, "bg_item_page")
    }

    fun getItemBgDrawable(context: Context): Drawable? {
        return getDrawable(context, "bg_item_page")
    }

    /**
     * Maps a stored integer id back to a SkinType. Any id that matches none of the three yields
     * BLACK, which differs from the LIGHT that currentSkin starts with.
     */
    fun getSkinType(skin: Int) = when (skin) {
        SkinType.LIGHT.id -> SkinType.LIGHT
        SkinType.BLACK.id -> SkinType.BLACK
        SkinType.DARK.id -> SkinType.DARK
        else -> SkinType.BLACK
    }

    fun switchSkin(skin: SkinType, function: ((SkinType) -> Unit)? = null) {
        // Switching to the skin that is already current returns at once, so neither the callback
        // nor any observer fires.
        if (currentSkin == skin) return
        // State is updated first, so the callback and the observers already see the new skin
        // through currentSkin and the single-argument lookups.
        currentSkin = skin
        function?.invoke(skin)
        // Iterating a toList copy lets an observer register or unregister during notification
        // without a ConcurrentModificationException on the set.
        observers.toList().forEach { it.onSkinChanged() }
    }

    /**
     * 获取不同皮肤的bg_page颜色值
     */
    @get:JvmName("bgPageColorName")
    val bgPageColorName
        get() = colorNames.bgPageColorName

    /**
     * This uses the same JvmName arrangement as currentSkin: the getter is exported as
     * bgPageColorName(), so this function takes the JVM name getBgPageColorName.
     */
    fun getBgPageColorName() = bgPageColorName

    /**
     * 获取不同皮肤的bg_navigation颜色值
     */
    @get:JvmName("bgNavigationColorName")
    val bgNavigationColorName
        get() = colorNames.bgNavigationColorName

    fun getBgNavigationColorName() = bgNavigationColorName

    /**
     * 获取不同皮肤的bg_item颜色值
     */
    @get:JvmName("bgItemColorName")
    val bgItemColorName
        get() = colorNames.bgItemColorName

    fun getBgItemColorName() = bgItemColorName

    /**
     * 获取不同皮肤的bg_dialog颜色值
     */
    val bgDialogColorName
        get() = colorNames.bgDialogColorName

    /**
     * 获取不同皮肤的bg_toast颜色值
     */
    val bgToastColorName
        get() = colorNames.bgToastColorName

    /**
     * 获取不同皮肤的text_primary颜色值
     */
    @get:JvmName("textPrimaryColorName")
    val textPrimaryColorName
        get() = colorNames.textPrimaryColorName

    fun getTextPrimaryColorName() = textPrimaryColorName

    /**
     * 获取不同皮肤的text_title颜色值
     */
    @get:JvmName("textTitleColorName")
    val textTitleColorName
        get() = colorNames.textTitleColorName

    fun getTextTitleColorName() = textTitleColorName

    /**
     * 获取不同皮肤的text_subtitle颜色值
     */
    @get:JvmName("textSubtitleColorName")
    val textSubtitleColorName
        get() = colorNames.textSubtitleColorName

    fun getTextSubtitleColorName() = textSubtitleColorName

    /**
     * 获取不同皮肤的text_content颜色值
     */
    @get:JvmName("textContentColorName")
    val textContentColorName
        get() = colorNames.textContentColorName

    fun getTextContentColorName() = textContentColorName

    /**
     * 获取不同皮肤的text_warn颜色值
     */
    val textWarnColorName
        get() = colorNames.textWarnColorName

    /**
     * 获取不同皮肤的text_error颜色值
     */
    val textErrorColorName
        get() = colorNames.textErrorColorName

    /**
     * 获取不同皮肤的text_success颜色值
     */
    val textSuccessColorName
        get() = colorNames.textSuccessColorName

    /**
     * 获取不同皮肤的button_primary颜色值
     */
    val buttonPrimaryColorName
        get() = colorNames.buttonPrimaryColorName

    /**
     * 获取不同皮肤的theme颜色值
     */
    @get:JvmName("skinColorName")
    val skinColorName
        get() = colorNames.skinColorName

    /**
     * The getter is exported as skinColorName(), so this explicit getter keeps the
     * getSkinColorName name for Java; the key it returns is theme.
     */
    fun getSkinColorName() = skinColorName

    /**
     * 获取不同皮肤的gradient_start颜色值
     */
    val gradientStartColorName
        get() = colorNames.gradientStartColorName

    /**
     * 获取不同皮肤的gradient_center颜色值
     */
    val gradientCenterColorName
        get() = colorNames.gradientCenterColorName

    /**
     * 获取不同皮肤的gradient_end颜色值
     */
    val gradientEndColorName
        get() = colorNames.gradientColorEndColorName

    /**
     * 获取不同皮肤的text_gradient_start颜色值
     */
    val textGradientStartColorName
        get() = colorNames.textGradientStartColorName

    /**
     * 获取不同皮肤的text_gradient_center颜色值
     */
    val textGradientCenterColorName
        get() = colorNames.textGradientCenterColorName

    /**
     * 获取不同皮肤的text_gradient_end颜色值
     */
    val textGradientEndColorName
        get() = colorNames.textGradientEndColorName

    /**
     * 获取不同皮肤的ota_btn颜色值
     */
    val textOtaBtnColorName
        get() = colorNames.textOtaBtnColorName

    /**
     * 获取不同皮肤的text_processing颜色值
     */
    val textProcessingColorName
        get() = colorNames.textProcessingColorName

    /**
     * 获取不同皮肤的bg_item_interval_line颜色值
     */
    @get:JvmName("bgItemIntervalLineColorName")
    val bgItemIntervalLineColorName
        get() = colorNames.bgItemIntervalLineColorName

    fun getBgItemIntervalLineColorName() = bgItemIntervalLineColorName

    /**
     * 获取不同皮肤的bg_primary_interval_line颜色值（全局区分界限主色值）
     */
    val bgPrimaryIntervalLineColorName
        get() = colorNames.bgPrimaryIntervalLineColorName

    /**
     * 获取不同皮肤的bg_page_interval_line颜色值(页面背景分割线颜色值)
     */
    val bgPageIntervalLineColorName
        get() = colorNames.bgPageIntervalLineColorName

    /**
     * 获取不同皮肤的按钮渐变色
     */
    val btnGradientStartColorName
        get() = colorNames.btnGradientStartColorName
    /**
     * Middle and end button gradient keys, paired with btnGradientStartColorName above.
     */
    val btnGradientCenterColorName
        get() = colorNames.btnGradientCenterColorName
    val btnGradientEndColorName
        get() = colorNames.btnGradientEndColorName

    /**
     * 获取不同皮肤的当前主题按钮颜色值
     */
    @get:JvmName("themeButtonColorName")
    val themeButtonColorName
        get() = colorNames.themeButtonColorName

    /**
     * The getter is renamed with JvmName, so this function can own the getThemeButtonColorName JVM
     * name.
     */
    fun getThemeButtonColorName() = themeButtonColorName

    /**
     * 获取不同皮肤的编辑边框颜色值
     */
    val editBorderColorName
        get() = colorNames.editBorderColorName

    /**
     * 获取不同皮肤的对话框右侧按钮颜色值
     */
    @get:JvmName("dialogRightBtnColorName")
    val dialogRightBtnColorName
        get() = colorNames.dialogRightBtnColorName

    /**
     * Returns dialog_right_btn_color, the only key here ending in a _color suffix.
     */
    fun getDialogRightBtnColorName() = dialogRightBtnColorName

    /**
     * 获取不同皮肤的对话框主要按钮颜色值
     */
    @get:JvmName("dialogButtonPrimaryColorName")
    val dialogButtonPrimaryColorName
        get() = colorNames.dialogButtonPrimaryColorName

    fun getDialogButtonPrimaryColorName() = dialogButtonPrimaryColorName

    // 观察者（观察者模式响应皮肤切换）
    private val observers = mutableSetOf<SkinObserver>()

    /**
     * 注册皮肤变更回调
     */
    fun register(observer: SkinObserver) {
        // observers is a set, so registering the same observer twice keeps one entry and it is
        // notified once per switch. It holds a strong reference until unregister is called.
        observers.add(observer)
    }

    /**
     * 解除注册皮肤变更回调
     */
    fun unregister(observer: SkinObserver) {
        // Removing an observer that was never registered leaves the set unchanged.
        observers.remove(observer)
    }
}
