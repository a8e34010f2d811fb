/*
 * Media-pick callbacks: success gives URIs and a single flag; failure optional.
 */
package app.ui.listener

import android.net.Uri

interface PickMediaListener {

    fun onPickMediaFail(requestCode: Int) {}

    fun onPickMediaSuccess(uris: List<Uri>, requestCode: Int, isSingle: Boolean)
}
