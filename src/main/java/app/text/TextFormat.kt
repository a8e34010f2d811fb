package app.text

/** String formatting for screen text. */
object TextFormat {
    fun formatString(format: String, vararg args: Any?): String = String.format(format, *args)
}
