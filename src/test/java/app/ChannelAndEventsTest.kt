/*
 * Checks that channel sends wait for their executor or the main looper and keep their call order.
 * The recording messenger decodes each message with MessengerApi's codec and never replies, so
 * sent holds only channel names and decoded values.
 */
package app

import android.os.Looper
import app.callbacks.CallbackRunnable
import app.messaging.MessengerApi
import camera.ChannelApi
import camera.Request
import common.MessageChannel
import events.EventDispatcher
import messaging.Messenger
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ChannelAndEventsTest {
    private val sent = mutableListOf<Pair<String, Any?>>()
    private val messenger = Messenger { channel, message, _ -> sent += channel to MessengerApi.codec.decodeMessage(message) }

    @Test
    fun registeredRequestsGoOutOnTheExecutorWithTheSharedCodec() {
        val queued = mutableListOf<Runnable>()
        val channel = MessageChannel(MessengerApi(messenger).binaryMessenger, "requests", MessengerApi.codec, null)
        for (values in listOf(listOf("open", 1), listOf("close", 2L))) {
            // The executor only queues, so nothing may be sent until the queued tasks run.
            CallbackRunnable(ChannelApi(), Request(values), Executor { queued += it }, channel, 1).run()
        }
        assertTrue(sent.isEmpty())
        queued.forEach(Runnable::run)
        // 2L must arrive as a Long, because a list holding Int 2 would not equal this one.
        assertEquals(listOf("requests" to listOf("open", 1), "requests" to listOf("close", 2L)), sent)
    }

    @Test
    fun delegatedEventsGoOutInOrderOnTheMainLooper() {
        // The outer dispatcher has no messenger, so the messages can only go out through the
        // delegate's.
        val dispatcher = EventDispatcher(null, EventDispatcher(messenger, null))
        dispatcher.dispatch("events", "first", 1)
        dispatcher.dispatch("events", "second", null)
        assertTrue(sent.isEmpty())
        // Runs the posted tasks, which Robolectric's main looper holds until it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("events" to listOf("first", 1), "events" to listOf("second", null)), sent)
    }
}
