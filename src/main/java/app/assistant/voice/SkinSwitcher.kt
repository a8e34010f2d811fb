package app.assistant.voice

import app.theme.SkinType

/**
 * Does not extend BaseService, so it has no shared exception handler.
 */
interface SkinSwitcher {
    fun switchSkin(skin: SkinType, callback: (SkinType) -> Unit)
    val skin: SkinType
    fun switchSkin(skin: SkinType)
}
