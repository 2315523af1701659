package tasks

import java.util.concurrent.CompletableFuture

/**
 * Completes [result] once, with a value or a failure.
 */
class ResultHolder<T> {
    val result = CompletableFuture<T>()

    fun onSuccess(value: T) = result.complete(value)

    fun onError(exception: Exception) = result.completeExceptionally(exception)
}
