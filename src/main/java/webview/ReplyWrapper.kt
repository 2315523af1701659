package webview

import common.PigeonErrors
import common.ReplyStore

/**
 * Reads Dart's decoded reply into [store]: a list of code, message and details is an error, another
 * list is success, and no reply at all is a connection error.
 */
class ReplyWrapper(val id: Int, val store: ReplyStore) : (Any?) -> Unit {
    override fun invoke(reply: Any?) {
        store.outcome = when {
            reply !is List<*> -> Result.failure(
                PigeonErrors.createError("channel-error", "Unable to establish connection on channel.", "")
            )
            reply.size > 1 -> Result.failure(PigeonErrors.createError(reply[0] as String, reply[1] as String?, reply[2]))
            else -> Result.success(Unit)
        }
    }
}
