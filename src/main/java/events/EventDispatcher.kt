package events

import android.os.Handler
import android.os.Looper
import app.callbacks.CallbackRunnable
import app.messaging.MessengerApi
import common.MessageChannel
import messaging.Messenger

/**
 * Hands events to [delegate] on the main looper, or, without one, sends them to Dart through
 * [messenger].
 */
class EventDispatcher(val messenger: Messenger?, val delegate: EventDispatcher?) {
    fun dispatch(channelName: String?, event: String?, data: Any?) {
        if (delegate != null) {
            Handler(Looper.getMainLooper()).post(CallbackRunnable(this, channelName, event, data))
        } else {
            MessageChannel(messenger!!, channelName!!, MessengerApi.codec, null).send(listOf(event, data), null)
        }
    }
}
