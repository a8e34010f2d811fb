package app.theme

/**
 * The app's skins. [id] is what is stored, [suffix] names the skin's resources (`skin_<suffix>_<key>`).
 */
enum class SkinType(val id: Int, val suffix: String) {
    LIGHT(0, "light"),
    BLACK(1, "black"),
    DARK(2, "dark"),
    PURPLE(3, "purple")
}
