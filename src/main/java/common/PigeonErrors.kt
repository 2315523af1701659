package common

/**
 * An error reported by Dart, or about the channel to it.
 */
class PigeonError(val code: String, override val message: String?, val details: Any?) : Exception(message)

object PigeonErrors {
    fun createError(code: String, message: String?, details: Any?) = PigeonError(code, message, details)
}
