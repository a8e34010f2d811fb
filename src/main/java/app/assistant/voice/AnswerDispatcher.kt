/*
 * Dispatches recognized speech text and answer text through two separate entry points.
 */
package app.assistant.voice

interface AnswerDispatcher : BaseService {
    fun dispatchAsr(text: String)

    fun dispatchAnswer(text: String)
}
