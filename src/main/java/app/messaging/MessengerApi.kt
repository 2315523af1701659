/*
 * Wraps a Messenger and exposes one codec shared by every instance.
 */
package app.messaging

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import messaging.Messenger

internal class MessengerApi(val binaryMessenger: Messenger) {
    companion object {
        /**
         * Built on first access, then reused.
         */
        val codec: MessageCodec<Any?> by lazy { StandardMessageCodec() }
    }
}
