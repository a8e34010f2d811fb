/*
 * Buffers audio frames in an unbounded channel, exposed as a flow where each frame reaches one
 * collector.
 */
package audio2

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class AudioStream {
    val audioChannel = Channel<ShortArray>(Channel.UNLIMITED)  // 音频帧通道
    val audioFlow get() = audioChannel.receiveAsFlow()   // 转换为 Flow
}
