package skin

import app.theme.SkinType
import app.util4.MmkvUtil
import app.theme.SkinManager as Skins

/**
 * The injectable face of the app's skin: every instance reads and switches the one skin held by
 * [app.theme.SkinManager], and keeps the choice across starts.
 */
class SkinManager {

    val skin: SkinType
        get() = Skins.currentSkin

    /** Puts back the skin chosen last time. */
    fun initSkin() {
        Skins.switchSkin(Skins.getSkinType(MmkvUtil.get(KEY_SKIN, Skins.currentSkin.id)))
    }

    fun switchSkin(skin: SkinType, function: ((SkinType) -> Unit)? = null) {
        MmkvUtil.put(KEY_SKIN, skin.id)
        Skins.switchSkin(skin, function)
    }

    private companion object {
        const val KEY_SKIN = "skin_type"
    }
}
