/*
 * Supplies a suspend action that returns Unit immediately, doing nothing.
 */
package app.assistant2

internal class EmptySuspendAction {

    suspend operator fun invoke() = Unit
}
