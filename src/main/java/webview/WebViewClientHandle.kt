package webview

import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec
import messaging.MessageSender
import java.io.DataOutputStream

/**
 * The native side of a Dart WebViewClient; [api] sends its events to Dart.
 */
class WebViewClientHandle(val api: WebViewClientApi)

class WebViewClientApi(val registrar: ProxyApiRegistrar)

/**
 * What the APIs share: the messenger to Dart and the registry of native instances.
 */
class ProxyApiRegistrar(val messenger: MessageSender, val instanceManager: NativeInstanceRegistry) {
    /** Writes a native instance as its identifier in [instanceManager]. */
    fun getCodec(): MessageCodec<Any?> = object : StandardMessageCodec() {
        override fun writeOther(out: DataOutputStream, value: Any) = writeValue(out, instanceManager.identifierOf(value))
    }
}
