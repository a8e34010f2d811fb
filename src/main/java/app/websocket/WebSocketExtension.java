package app.websocket;

import org.java_websocket.exceptions.InvalidDataException;

import org.java_websocket.framing.Framedata;

/**
 * Each client gets its own working extension through copyInstance, and reset clears any state kept
 * between frames when a client is created. Incoming frames are checked with isFrameValid, which
 * looks only at that one frame and reports problems by throwing InvalidDataException with a message. decodeFrame may
 * then assume the frame is valid, RSV bits included, and both steps may throw InvalidDataException. Outgoing frames
 * only pass through encodeFrame, which must not check them and cannot throw InvalidDataException. In the handshake, a
 * client offers getProvidedExtensionAsClient and accepts the server's reply through
 * acceptProvidedExtensionAsClient. A server accepts a client offer through
 * acceptProvidedExtensionAsServer, whose argument has its parameters stripped, and answers with
 * getProvidedExtensionAsServer.
 */
public interface WebSocketExtension {

    /**
     * <p>Checks whether the frame is valid in the light of this extension.
     * 检查帧对于此扩展是否有效。
     *
     * <p>This method must make only such checks which concern just the single processed frame.
     * 此方法必须只检查与单个已处理帧有关的内容。
     *
     * <p>If the frame is considered invalid, {@link InvalidDataException} should be thrown along
     * with a message describing the problem.
     * 如果帧被认为无效，{@link InvalidDataException} 应该与描述问题的消息一起抛出。
     */
    void isFrameValid(Framedata frame) throws InvalidDataException;

    /**
     * Processes the next received frame from the web socket before it is handed to the next
     * available WebSocketDecoder downstream. The fields of the provided frame should be used to
     * determine further processing parameters (like rsv bits, payload, ...).
     * 处理来自 web 套接字的下一个接收帧，之后交给下游可用的下一个 WebSocketDecoder 处理。
     * 应该使用所提供帧的字段来确定进一步的处理参数（如 rsv 位、有效负载等）。
     *
     * <p>Frame received to this method has already been checked by WebSocketFramer and is supposed to be
     * valid (including RSV bit validation).</p>
     * 到此方法的帧已由 WebSocketFramer 检查，并且被认为是有效的（包括 RSV 位验证）。
     */
    void decodeFrame(Framedata frame)
            throws InvalidDataException;

    /**
     * <p>Processes the next outgoing frame before it is handed to the next WebSocketEncoder
     * downstream. The fields of the provided frame should be used to determine further processing
     * parameters (like rsv bits, payload, ...).
     * 处理下一个发出的帧，之后交给下游的下一个 WebSocketEncoder 处理。
     * 应该使用所提供帧的字段来确定进一步的处理参数（如 rsv 位、有效负载等）。
     *
     * <p>Implementations should not perform any checks on outgoing frames.</p>
     * 实现不应对传出帧执行任何检查。
     */
    void encodeFrame(Framedata frame);

    /**
     * Every object already inherits toString, so redeclaring it here does not force
     * implementations to provide their own.
     */
    @Override
    String toString();

    /**
     * <p>Resets any state information maintained by the extension. This method is called with each
     * WebSocket client creation. Implementations of WebSocketExtension, which maintain some state
     * between particular frames of WebSocket stream should handle reset of this state in this
     * method.</p>
     * 重置扩展维护的任何状态信息。
     * 每次创建 WebSocket 客户端时都会调用此方法。
     * web socket 扩展的实现在 WebSocket 流的特定帧之间维护一些状态，应该在这个方法中处理该状态的重置。
     */
    void reset();

    /**
     * <p>Provides an extension response header for the client handshake request. This method is called
     * only for extensions which were provided by the client as an extension request. In this instance,
     * provided extension is a String handed to the {@link
     * #acceptProvidedExtensionAsServer(String)}.</p>
     * 为客户端握手请求提供扩展响应标头。
     * 此方法仅用于由客户端以扩展请求形式提供的扩展。在本例中，
     * 提供的扩展是一个字符串，传递给 {@link #acceptProvidedExtensionAsServer(String)}。
     */
    String getProvidedExtensionAsServer();

    /**
     * Get the textual representation of the extension to be provided in the server handshake request.
     * 获取将在服务器握手请求中提供的扩展的文本表示形式。
     */
    String getProvidedExtensionAsClient();

    /**
     * <p>Accepts an extension as the part of the client handshake request. If the extension can be
     * accepted as a part of the request, this method should return <code>true</code>, <code>false
     * </code> otherwise.</p>
     * 接受扩展名作为客户端握手请求的一部分。如果扩展可以作为请求的一部分被接受，
     * 则此方法应返回<code>true</code>，否则返回<code>false</code>。
     * <p>
     * <p>Provided extension string is one entry of the comma separated list of extensions in the
     * handshake header 'Sec-WebSocket-Extensions' with the header name and all parameters
     * stripped.</p>
     * 提供的扩展字符串是握手头“Sec-WebSocket-Extensions”中以逗号分隔的扩展列表中的一个条目，标头名称和所有参数都被剥离。
     */
    boolean acceptProvidedExtensionAsServer(String string);

    /**
     * Accepts an extension as the part of the server handshake request. If the extension can be
     * accepted as a part of the request, this method should return <code>true</code>, <code>false
     * </code> otherwise.
     * 接受扩展名作为服务器握手请求的一部分。如果扩展可以作为请求的一部分被接受，
     * 则此方法应返回<code>true</code>，否则返回<code>false</code>。
     */
    boolean acceptProvidedExtensionAsClient(String string);

    /**
     * Extensions must return an instance of the extension to be used in the client session. Instance
     * can be a completely separate object with its own state, it can be the same instance, or it can
     * be a single instance shared by several instances.
     * 扩展必须返回要在客户端会话中使用的扩展实例。实例可以是具有自己状态的完全独立的对象，
     * 它可以是相同的实例，也可以是由多个实例共享的单个实例。
     */
    WebSocketExtension copyInstance();
}
