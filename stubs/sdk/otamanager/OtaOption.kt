/*
 * Stand-in for the upgrade settings of the JieLi (杰理) Bluetooth OTA SDK, which no registry serves:
 * only the members the app calls.
 */
package otamanager

class OtaOption {
    private var firmwareFilePath: String? = null

    fun getFirmwareFilePath(): String? = firmwareFilePath

    fun setFirmwareFilePath(path: String?) {
        firmwareFilePath = path
    }
}
