/*
 * Receives the outcome of an asynchronous search; both success and error carry a DMusicResult that
 * may be null.
 */
package music

import com.meltelor.danaai.framework.entity.DMusicResult

interface SearchCallback {
    fun onSuccess(result: DMusicResult?)

    fun onError(result: DMusicResult?)
}
