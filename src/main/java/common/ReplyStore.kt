package common

/**
 * Keeps the outcome of one call to Dart: success, or the error it ended in.
 */
class ReplyStore(val id: Int) {
    var outcome: Result<Unit>? = null
}
