package config

import com.meltelor.danaai.entity.OtaFirmware

/**
 * App-wide settings held in memory. The timing values live in [DelayConfig]; callers reach it as
 * `ConfigHolder.DelayConfig` or `ConfigHolder.delayConfig`, both the same object.
 */
object ConfigHolder {

    val delayConfig: DelayConfig
        get() = DelayConfig

    /** The newest firmware for the connected earphone; the same value as [DelayConfig.otaFirmware]. */
    var otaFirmware: OtaFirmware?
        get() = DelayConfig.otaFirmware
        set(value) {
            DelayConfig.otaFirmware = value
        }

    /** Keyword-spotter threshold for the wake word. */
    var sensitivity: Float = 0.25f

    object DelayConfig {
        /** Simultaneous translation: silence (s) that ends a sentence, Chinese-English pair. */
        var tcZdZyTimeIntervalConfig: Float = 1.5f

        /** The same for any other language pair. */
        var tcZdFzyTimeIntervalConfig: Float = 2f

        /** Dialogue mode: silence (s) that ends a turn. */
        var tcDdTimeIntervalConfig: Float = 2f

        /** Seconds to wait before telling the user the earphone is not connected. */
        var tcLaterTimeConfig: Float = 3f

        /** Longest recording of one ear, in seconds. */
        var tcCountDownTime: Int = 60

        /** Milliseconds a device pop-up stays before it goes away. */
        var switchToAssistantDelay: Long = 3000L

        /** Hours the cached language list stays valid. */
        var langCacheTime: Int = 24

        /** Battery levels (%) below which the user is warned, once each. */
        var lowBatteryWarningThreshold: List<Int> = listOf(20, 10)

        var otaFirmware: OtaFirmware? = null
    }
}
