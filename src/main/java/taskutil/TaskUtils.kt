package taskutil

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object TaskUtils {
    /** Blocks until [task] completes; returns its value or throws its failure. */
    fun <T> awaitResult(task: Future<T>): T =
        try {
            task.get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
}
