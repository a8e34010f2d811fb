/*
 * Optional download callbacks: start, error with code, completion with file name.
 */
package app.ui.listener

interface DownloadListener {

    fun onError(code: Int, message: String?) {}

    fun onStart() {}

    fun onCompleted(fileName: String) {}
}
