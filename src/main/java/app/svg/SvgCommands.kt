package app.svg

/**
 * The SVG path command letters, upper case absolute and lower case relative; the same letters
 * SvgPathParser splits path data on.
 */
object SvgCommands {
    @JvmField
    val COMMANDS: Set<String> = "MLHVCSQTAZmlhvcsqtaz".map { it.toString() }.toSet()
}
