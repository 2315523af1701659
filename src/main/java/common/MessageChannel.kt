package common

import io.flutter.plugin.common.MessageCodec
import messaging.MessageSender

/**
 * A named channel to Dart: messages go out encoded with [codec], and the reply comes back decoded.
 */
class MessageChannel<T>(
    private val messenger: MessageSender,
    private val name: String,
    private val codec: MessageCodec<T>,
    private val taskQueue: Any?,
) {
    fun send(message: T?, reply: ((T?) -> Unit)?) {
        messenger.send(name, codec.encodeMessage(message), reply?.let { { bytes -> it(codec.decodeMessage(bytes)) } })
    }
}
