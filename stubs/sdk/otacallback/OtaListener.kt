/*
 * Stand-in for the upgrade callback of the JieLi (杰理) Bluetooth OTA SDK, which no registry serves:
 * only the members the app calls. Every call arrives on the main thread.
 */
package otacallback

import otaerror.OtaException

interface OtaListener {
    /** The earphone wants the link made again, at [addr], before the upgrade goes on. */
    fun onNeedReconnect(addr: String?, isNewReconnectWay: Boolean)

    fun onStartOTA()

    /** [progress] is the share sent and taken by the earphone, 0..100; [type] is 1 for the firmware. */
    fun onProgress(type: Int, progress: Float)

    /** The earphone took the whole file. */
    fun onStopOTA()

    fun onCancelOTA()

    fun onError(error: OtaException?)
}
