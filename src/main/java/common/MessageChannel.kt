package common

import io.flutter.plugin.common.MessageCodec
import messaging.MessageSender

/**
 * A named channel to Dart: messages go out encoded with [codec], and the reply comes back decoded.
 */
class MessageChannel<T>(
    val messenger: MessageSender,
    val name: String,
    val codec: MessageCodec<T>,
    val taskQueue: Any?,
) {
    fun send(message: T?, reply: ((T?) -> Unit)?) {
        messenger.send(name, codec.encodeMessage(message), reply?.let { { bytes -> it(codec.decodeMessage(bytes)) } })
    }
}
