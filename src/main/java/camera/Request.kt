package camera

/**
 * A request, as the values that describe it.
 */
class Request(val values: List<Any?>)
