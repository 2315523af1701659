package messaging

import java.nio.ByteBuffer

/**
 * The Flutter engine's messenger: sends an encoded message on a channel, and hands Dart's encoded
 * reply, or null when there is none, to [reply]. The engine implements it.
 */
fun interface MessageSender {
    fun send(channel: String, message: ByteBuffer?, reply: ((ByteBuffer?) -> Unit)?)
}

/** The same messenger under the name the APIs take. */
typealias Messenger = MessageSender
