/*
 * Callback that SkinManager.switchSkin invokes after the current skin actually changes.
 */
package app.theme

fun interface SkinObserver {
    fun onSkinChanged()
}
