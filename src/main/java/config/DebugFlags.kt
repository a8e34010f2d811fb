package config

/**
 * Build switches. DEBUG turns on the debug-only paths (verbose logs, test hosts); off in a release build.
 */
object DebugFlags {
    const val DEBUG = false
}
