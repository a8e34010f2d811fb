/*
 * Holds the fixed string keys that name each skin color. Every property is a getter that returns
 * the same literal on each read and keeps no state, so the key never depends on the current skin.
 * SkinManager reads these through its colorNames alias and re-exposes them. Its lookup methods
 * take such a key as a String and resolve it to a resource id for a given SkinType, so a caller
 * fetches a key here and passes it to a lookup.
 */
package app.theme

/**
 * The keys are declared as vals with getters, not const val, so Java code reaches them through
 * getter methods on the object's INSTANCE rather than as static constants.
 */
object SkinColorNames {

    /**
     * 获取不同皮肤的bg_page颜色值
     */
    val bgPageColorName: String
        get() = "bg_page"

    /**
     * 获取不同皮肤的bg_navigation颜色值
     */
    val bgNavigationColorName: String
        get() = "bg_navigation"

    /**
     * 获取不同皮肤的bg_item颜色值
     */
    val bgItemColorName: String
        get() = "bg_item"

    /**
     * 获取不同皮肤的bg_dialog颜色值
     */
    val bgDialogColorName: String
        get() = "bg_dialog"

    /**
     * 获取不同皮肤的bg_toast颜色值
     */
    val bgToastColorName: String
        get() = "bg_toast"

    /**
     * 获取不同皮肤的text_primary颜色值
     */
    val textPrimaryColorName: String
        get() = "text_primary"

    /**
     * 获取不同皮肤的text_title颜色值
     */
    val textTitleColorName: String
        get() = "text_title"

    /**
     * 获取不同皮肤的text_subtitle颜色值
     */
    val textSubtitleColorName: String
        get() = "text_subtitle"

    /**
     * 获取不同皮肤的text_content颜色值
     */
    val textContentColorName: String
        get() = "text_content"

    /**
     * 获取不同皮肤的text_warn颜色值
     */
    val textWarnColorName: String
        get() = "text_warn"

    /**
     * 获取不同皮肤的text_error颜色值
     */
    val textErrorColorName: String
        get() = "text_error"

    /**
     * 获取不同皮肤的text_success颜色值
     */
    val textSuccessColorName: String
        get() = "text_success"

    /**
     * 获取不同皮肤的button_primary颜色值
     */
    val buttonPrimaryColorName: String
        get() = "button_primary"

    /**
     * 获取不同皮肤的theme颜色值
     */
    val skinColorName: String
        get() = "theme"

    /**
     * 获取不同皮肤的gradient_start颜色值
     */
    val gradientStartColorName: String
        get() = "gradient_start"

    /**
     * 获取不同皮肤的gradient_center颜色值
     */
    val gradientCenterColorName: String
        get() = "gradient_center"

    /**
     * 获取不同皮肤的gradient_end颜色值
     */
    val gradientColorEndColorName: String
        get() = "gradient_end"

    /**
     * 获取不同皮肤的text_gradient_start颜色值
     */
    val textGradientStartColorName: String
        get() = "text_gradient_start"

    /**
     * 获取不同皮肤的text_gradient_center颜色值
     */
    val textGradientCenterColorName: String
        get() = "text_gradient_center"

    /**
     * 获取不同皮肤的text_gradient_end颜色值
     */
    val textGradientEndColorName: String
        get() = "text_gradient_end"

    /**
     * 获取不同皮肤的ota_btn颜色值
     */
    val textOtaBtnColorName: String
        get() = "ota_btn"

    /**
     * 获取不同皮肤的text_processing颜色值
     */
    val textProcessingColorName: String
        get() = "text_processing"

    /**
     * 获取不同皮肤的bg_item_interval_line颜色值
     */
    val bgItemIntervalLineColorName: String
        get() = "bg_item_interval_line"

    /**
     * 获取不同皮肤的bg_primary_interval_line颜色值
     */
    val bgPrimaryIntervalLineColorName: String
        get() = "bg_primary_interval_line"

    /**
     * 获取不同皮肤的bg_page_interval_line颜色值
     */
    val bgPageIntervalLineColorName: String
        get() = "bg_page_interval_line"

    /**
     * 获取不同皮肤的按钮渐变色
     */
    val btnGradientStartColorName: String
        get() = "btn_gradient_start"
    /**
     * Middle stop of the button gradient, alongside btn_gradient_start and btn_gradient_end. If
     * the resolver finds no color for one of these in a skin, SkinManager.getColor gives
     * Color.BLACK for that stop only.
     */
    val btnGradientCenterColorName: String
        get() = "btn_gradient_center"
    /**
     * End stop of the button gradient. It is a separate key from gradient_end, which SkinManager
     * reaches through gradientColorEndColorName.
     */
    val btnGradientEndColorName: String
        get() = "btn_gradient_end"

    /**
     * 获取不同皮肤的当前主题按钮颜色
     */
    val themeButtonColorName: String
        get() = "theme_button"

    /**
     * 获取不同皮肤的编辑边框颜色
     */
    val editBorderColorName: String
        get() = "edit_border"

    /**
     * 获取不同皮肤的对话框右侧按钮颜色
     */
    val dialogRightBtnColorName: String
        get() = "dialog_right_btn_color"

    /**
     * 获取不同皮肤的对话框按钮主色
     */
    val dialogButtonPrimaryColorName: String
        get() = "dialog_button_primary"
}
