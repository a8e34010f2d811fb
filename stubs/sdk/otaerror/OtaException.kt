/*
 * Stand-in for the error type of the JieLi (杰理) Bluetooth OTA SDK, which no registry serves:
 * only the members the app calls.
 */
package otaerror

class OtaException(val subCode: Int, message: String?) : Exception(message) {
    companion object {
        /** No connected device to send to. */
        const val ERR_NO_DEVICE = 0x4001
        /** The firmware file can't be read, or is empty. */
        const val ERR_FILE = 0x4002
        /** A frame could not be written to the link. */
        const val ERR_SEND = 0x4003
        /** The link dropped during the upgrade. */
        const val ERR_DISCONNECTED = 0x4004
        /** The earphone answered a frame with a non-zero status. */
        const val ERR_DEVICE = 0x4005
        /** An upgrade is already running. */
        const val ERR_IN_PROGRESS = 0x4006
    }
}
