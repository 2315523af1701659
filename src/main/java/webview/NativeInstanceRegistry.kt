package webview

import java.util.IdentityHashMap

/**
 * The native instances that Dart knows, each under its identifier.
 */
class NativeInstanceRegistry {
    private val identifiers = IdentityHashMap<Any, Long>()

    fun containsInstance(instance: Any?) = identifiers.containsKey(instance)

    /** Returns the instance's identifier, adding the instance under a new one when it is not held. */
    fun identifierOf(instance: Any): Long = identifiers.getOrPut(instance) { identifiers.size.toLong() }
}
