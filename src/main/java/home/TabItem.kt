package home

/**
 * One tab of the home bottom bar: its title and icon, and the app path that selects it
 * (the path doubles as the tab's key).
 */
data class TabItem(
    val title: String,
    val iconRes: Int,
    val appPath: String,
    val key: String
)
