/*
 * Hands out the current time in milliseconds through a replaceable provider; setCurrentMillis
 * freezes it at one value and reset goes back to reading the system clock.
 */
package app.time

object TimeSource {

    private object SystemClockFunction : () -> Long {
        override fun invoke() = System.currentTimeMillis()
    }

    private object DefaultClockFunction : () -> Long {
        override fun invoke() = System.currentTimeMillis()
    }

    private class FixedClockFunction(private val millis: Long) : () -> Long {
        override fun invoke() = millis
    }

    private var provider: () -> Long = SystemClockFunction

    fun currentMillis(): Long = provider.invoke()

    fun reset() {
        provider = DefaultClockFunction
    }

    fun setCurrentMillis(currentMillis: Long) {
        // Every later read returns this same value until reset is called.
        provider = FixedClockFunction(currentMillis)
    }

}
