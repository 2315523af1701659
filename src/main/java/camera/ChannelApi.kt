package camera

import common.MessageChannel
import java.util.concurrent.Executor

class ChannelApi {
    /** On [executor], sends the request's values on [channel]; no reply is awaited. */
    fun register(request: Request, executor: Executor, channel: MessageChannel<Any?>) {
        executor.execute { channel.send(request.values, null) }
    }
}
