// Stand-in for Flutter's StandardMessageCodec, which no registry here serves: writes null, booleans,
// whole numbers, strings and lists as a type byte and a big-endian body. A subclass writes and reads
// other values in writeOther and readOther.
package io.flutter.plugin.common

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.nio.ByteBuffer

open class StandardMessageCodec : MessageCodec<Any?> {
    override fun encodeMessage(message: Any?): ByteBuffer? {
        if (message == null) return null
        val bytes = ByteArrayOutputStream()
        writeValue(DataOutputStream(bytes), message)
        return ByteBuffer.wrap(bytes.toByteArray())
    }

    /**
     * Unlike Flutter's codec, this one does not reject bytes left after the value as a corrupted
     * message.
     */
    override fun decodeMessage(message: ByteBuffer?): Any? = message?.let { readValue(it) }

    protected fun writeValue(out: DataOutputStream, value: Any?) {
        when (value) {
            null -> out.writeByte(0)
            true -> out.writeByte(1)
            false -> out.writeByte(2)
            is Int -> out.run { writeByte(3); writeInt(value) }
            is Long -> out.run { writeByte(4); writeLong(value) }
            is String -> value.toByteArray().let { out.writeByte(7); out.writeInt(it.size); out.write(it) }
            is List<*> -> { out.writeByte(12); out.writeInt(value.size); value.forEach { writeValue(out, it) } }
            else -> writeOther(out, value)
        }
    }

    protected open fun writeOther(out: DataOutputStream, value: Any): Unit =
        throw IllegalArgumentException("Unsupported value: $value")

    protected fun readValue(buffer: ByteBuffer): Any? = when (val type = buffer.get().toInt()) {
        0 -> null
        1 -> true
        2 -> false
        3 -> buffer.int
        4 -> buffer.long
        7 -> ByteArray(buffer.int).also { buffer.get(it) }.toString(Charsets.UTF_8)
        12 -> List(buffer.int) { readValue(buffer) }
        else -> readOther(type, buffer)
    }

    protected open fun readOther(type: Int, buffer: ByteBuffer): Any? =
        throw IllegalArgumentException("Unsupported type: $type")
}
