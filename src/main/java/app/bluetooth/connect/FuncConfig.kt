/*
 * Turns a device's feature packet into support flags and answers capability queries from them.
 * parseFuncConfig splits the packet by byte position and hands each piece to a decoder that fills
 * one flag array or Boolean here, then publishes the raw packet on lastFunction. The isSupport
 * methods read only that stored state, so they reflect the latest parse until resetFuncConfig
 * zeroes it all. getCurrentModeAndLevel decodes a single status byte and touches no stored state.
 */
package app.bluetooth.connect

import timber.log.Timber
import com.meltelor.danaai.entity.ANC_MODE

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FuncConfig {

    /**
     * 支持的EQ模式
     * 9 -> CUSTOM
     */
    @get:JvmName("getEQArr")
    var eqArr: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        private set

    /**
     * 支持的ANC
     */
    var ancArr: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0)
        private set

    /**
     * 是否有游戏模式
     * 1 -> support
     * else not support
     */
    var gameSupported: Boolean = false
        private set

    /**
     * key config
     */
    var keyArr: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
        private set

    /**
     * OTA
     * 1 -> support
     * else not support
     */
    var otaSupported: Boolean = false
        private set

    // StateFlow 存最新的功能信息数据
    private val _lastFunctionFlow = MutableStateFlow<ByteArray?>(null)
    /**
     * Read-only view of the last packet passed to parseFuncConfig; null until the first parse.
     */
    val lastFunction: StateFlow<ByteArray?> = _lastFunctionFlow

    /**
     * Reads two bytes as a little-endian unsigned 16-bit value, low byte first; position + 1 must
     * lie inside the array. For bytes 0x03, 0x40 the result is 0x4003.
     */
    fun readUnsignedShort(byteArray: ByteArray, position: Int): Int {
        return toUnsigned(byteArray[position + 1]).shl(8) or toUnsigned(byteArray[position])
    }

    fun toUnsigned(b: Byte): Int {
        // Masks off sign extension so bytes above 0x7F stay positive: byte -1 becomes 255, not -1.
        return b.toInt() and 0xFF
    }


    /**
     * 根据flag返回需要的数组
     */
    fun fillAncFlags(config: Int): ByteArray {
        // Bits 0, 1, 4, 5 and 6 each set one slot; entries are only ever set to 1 here, and
        // zeroing is left to resetFuncConfig.
        if (config and 0b1 != 0) {
            ancArr[0] = 0b1
        }
        if (config and 0b10 != 0) {
            ancArr[1] = 0b1
        }
        if (config and 0b10000 != 0) {
            ancArr[2] = 0b1
        }
        if (config and 0b100000 != 0) {
            ancArr[3] = 0b1
        }
        // Slot 4 is set when either bit 4 or bit 5 is on, so 0x31 sets slots 0, 2, 3 and 4.
        if (config and 0b110000 != 0) {
            ancArr[4] = 0b1
        }
        if (config and 0b1000000 != 0) {
            ancArr[5] = 0b1
        }
        return ancArr
    }

    fun decodeEqFlags(eqConfig: Int): ByteArray {
        // Starts from a fresh zeroed array so flags from an earlier packet do not survive.
        eqArr = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)

        if (eqConfig and 0b1 != 0) {
            eqArr[0] = 0b1
        }
        if (eqConfig and 0b10 != 0) {
            eqArr[1] = 0b1
        }
        if (eqConfig and 0b100 != 0) {
            eqArr[2] = 0b1
        }
        if (eqConfig and 0b1000 != 0) {
            eqArr[3] = 0b1
        }

        if (eqConfig and 0b10000 != 0) {
            eqArr[4] = 0b1
        }
        if (eqConfig and 0b100000 != 0) {
            eqArr[5] = 0b1
        }
        if (eqConfig and 0b1000000 != 0) {
            eqArr[6] = 0b1
        }
        if (eqConfig and 0b10000000 != 0) {
            eqArr[7] = 0b1
        }
        if (eqConfig and 0b100000000 != 0) {
            eqArr[8] = 0b1
        }
        // CUSTOM
        if (eqConfig and 0b100000000000000 != 0) {
            // Only bit 14 (0x4000) maps to the custom slot; bits 9 to 13 and 15 are ignored. For
            // 0x4003 slots 0, 1 and 9 are set, and the copy returned keeps eqArr from being
            // changed through the result.
            eqArr[9] = 0b1
        }
        return eqArr.clone()
    }

    fun setGameSupported(gameConfig: Int) {
        gameSupported = gameConfig == 1
    }

    fun decodeKeyFlags(keyConfig: Int): ByteArray {

        // Fresh array per call; bits 0 to 7 map one-to-one onto slots 0 to 7, and a copy is
        // returned as with the EQ flags.
        keyArr = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)

        if (keyConfig and 0b1 != 0) {
            keyArr[0] = 0b1
        }

        if (keyConfig and 0b10 != 0) {
            keyArr[1] = 0b1
        }

        if (keyConfig and 0b100 != 0) {
            keyArr[2] = 0b1
        }

        if (keyConfig and 0b1000 != 0) {
            keyArr[3] = 0b1
        }

        if (keyConfig and 0b10000 != 0) {
            keyArr[4] = 0b1
        }

        if (keyConfig and 0b100000 != 0) {
            keyArr[5] = 0b1
        }

        if (keyConfig and 0b1000000 != 0) {
            keyArr[6] = 0b1
        }

        if (keyConfig and 0b10000000 != 0) {
            keyArr[7] = 0b1
        }

        return keyArr.clone()
    }

    fun setOtaSupported(ota: Int) {
        otaSupported = ota == 1
    }

    /**
     * Byte layout: 0-1 EQ mask (little-endian), 2 ANC mask, 3 game flag, 6 key mask, 7 OTA flag;
     * bytes 4 and 5 are not read. Each block runs only when the packet reaches its byte, so a
     * short packet leaves the later fields as they were, and the flow receives the packet on every
     * call, even an empty one.
     */
    fun parseFuncConfig(data: ByteArray) {
        var eqConfig: Int?
        var ancConfig: Int?
        var gameConfig: Int?
        var keyConfig: Int?
        var otaConfig: Int?
        if (data.size >= 2) {
            eqConfig = readUnsignedShort(data, 0)
            Timber.d("eq_config: ${Integer.toHexString(eqConfig)}")
            decodeEqFlags(eqConfig)
        }
        if (data.size >= 3) {
            ancConfig = toUnsigned(data[2])
            Timber.d("anc_config: ${Integer.toHexString(ancConfig)}")
            fillAncFlags(ancConfig)
        }
        if (data.size >= 4) {
            gameConfig = toUnsigned(data[3])
            Timber.d("game_config: ${Integer.toHexString(gameConfig)}")
            setGameSupported(gameConfig)
        }
        if (data.size >= 7) {
            keyConfig = toUnsigned(data[6])
            Timber.d("key_config: ${Integer.toHexString(keyConfig)}")
            decodeKeyFlags(keyConfig)
        }
        if (data.size >= 8) {
            otaConfig = toUnsigned(data[7])
            Timber.d("ota_config: ${Integer.toHexString(otaConfig)}")
            setOtaSupported(otaConfig)
        }

        // 当数据更新时发出 Flow
        _lastFunctionFlow.tryEmit(data)

    }

    // -------------------------------------------------平台控制功能变量-----------------------------------------------------------
    fun isSupportANC(): Boolean {
        // True when fillAncFlags has set any of the six ANC slots.
        return ancArr.contains(0b1)
    }

    fun isSupportFind(): Boolean {
        // 默认支持
        return true
    }

    fun isSupportClear(): Boolean {
        // 默认支持
        return true
    }

    fun isSupportOTA(): Boolean {

        return otaSupported
    }

    fun isSupportEQ(): Boolean {

        return eqArr.contains(0b1)
    }

    fun isSupportEQCustom(): Boolean {
        // eqArr is always built with ten slots here, so the size check only guards index 9.
        return eqArr.size > 9 && eqArr[9] == 0b1.toByte()
    }

    fun isSupportKey(): Boolean {
        return keyArr.contains(0b1)
    }

    fun isSupportGameMode(): Boolean {

        return gameSupported
    }
// -------------------------------------------------平台控制功能变量-----------------------------------------------------------

    /**
     * @return -> (current_mode, current_level)
     */
    fun getCurrentModeAndLevel(data: Byte): Pair<ANC_MODE, ANC_MODE> {
        val anc = toUnsigned(data)
        // Bit 0 wins over bit 1: a byte with both set reports ANC_OPEN, and neither set gives
        // ANC_CLOSE.
        val currentMode = if (anc and 0b1 != 0) {
            ANC_MODE.ANC_OPEN
        } else if (anc and 0b10 != 0) {
            ANC_MODE.ANC_TRANSPARENCY
        } else {
            ANC_MODE.ANC_CLOSE
        }

        // Checked from highest to lowest: bit 6 beats everything, bits 4 and 5 together mean level
        // 3, and no level bit falls back to LEVEL2. For 0x31 the result is ANC_OPEN with
        // ANC_LEVEL3.
        val currentLevel = if (anc and 0b1000000 != 0) {
            ANC_MODE.ANC_LEVEL4
        } else if (anc and 0b110000 == 0b110000) {
            ANC_MODE.ANC_LEVEL3
        } else if (anc and 0b100000 != 0) {
            ANC_MODE.ANC_LEVEL2
        } else if (anc and 0b10000 != 0) {
            ANC_MODE.ANC_LEVEL1
        } else {
            ANC_MODE.ANC_LEVEL2
        }
        return currentMode to currentLevel
    }

    fun resetFuncConfig() {
        // New zeroed arrays are assigned rather than clearing the old ones, so arrays returned
        // earlier keep their values.
        eqArr = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        ancArr = byteArrayOf(0, 0, 0, 0, 0, 0)
        gameSupported = false
        keyArr = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
        otaSupported = false
    }


}
