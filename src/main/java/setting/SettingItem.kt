package setting

/**
 * One row of a settings list: icon or key [resId], label [name], row [type], text shown on the
 * right [child], and whether a red dot marks it.
 */
class SettingItem {
    var resId: Int = 0
    var name: String? = null
    var type: Int = 0
    var child: String? = null
    var visibleDot: Boolean = false
}
