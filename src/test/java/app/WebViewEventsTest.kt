/*
 * Drives WebViewClient events through CallbackRunnable and checks what goes out on the channel and
 * how Dart's reply is read. The fake messenger records each decoded message. When it is given a
 * reply callback, it answers at once with answer encoded, so a ReplyWrapper's store is filled
 * before send returns. Native objects travel as identifiers from the shared registry.
 */
package app

import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Message
import android.webkit.*
import app.callbacks.CallbackRunnable
import common.MessageChannel
import common.PigeonError
import common.ReplyStore
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import webview.*
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WebViewEventsTest {
    private val codec = StandardMessageCodec()
    private val sent = mutableListOf<Pair<String, Any?>>()
    /**
     * An empty list reads as success, and the tests below change it to an error list or to null.
     */
    private var answer: Any? = listOf<Any?>()
    private val registry = NativeInstanceRegistry()
    private val registrar = ProxyApiRegistrar({ channel, message, reply ->
        sent += channel to codec.decodeMessage(message)
        reply?.invoke(codec.encodeMessage(answer))
    }, registry)
    private val view = WebView(RuntimeEnvironment.getApplication())

    private fun outcome() = ReplyStore(6).also {
        // The view goes out through writeOther as its identifier, and the reply arrives during
        // send, so outcome is already set for the !!.
        MessageChannel(registrar.messenger, "channel", registrar.getCodec(), null).send(listOf(view), ReplyWrapper(15, it))
    }.outcome!!

    @Test
    fun sendsEachEventAsIdentifiersOnItsChannel() {
        val handle = WebViewClientHandle(WebViewClientApi(registrar))
        // Registers the handle first, so it gets identifier 0. The last test shows that an
        // unregistered handle sends nothing.
        registry.identifierOf(handle)
        val request = mock(WebResourceRequest::class.java)
        val events = mapOf(
            2 to listOf("onFormResubmission", Message.obtain(), Message.obtain()),
            3 to listOf("onReceivedSslError", SslErrorHandler(), SslError(0, SslCertificate("a", "b", Date(), Date()), "https://a.test")),
            4 to listOf("onReceivedRequestError", request, mock(WebResourceError::class.java)),
            5 to listOf("onReceivedHttpError", request, WebResourceResponse("text/html", "utf-8", null)),
        )
        for ((task, event) in events) {
            sent.clear()
            CallbackRunnable(handle, view, event[1], event[2], task).run()
            // Looked up after the run, these return the identifiers the codec gave while writing,
            // because identifierOf adds only instances it does not already hold.
            val ids = listOf(handle, view, event[1]!!, event[2]!!).map(registry::identifierOf)
            assertEquals(listOf("dev.flutter.pigeon.webview_flutter_android.WebViewClient.${event[0]}" to ids), sent)
        }
        assertTrue(outcome().isSuccess)
    }

    @Test
    fun errorReplyLeavesTheErrorInTheStore() {
        answer = listOf("code", "message", "details")
        val error = outcome().exceptionOrNull() as PigeonError
        assertEquals(answer, listOf(error.code, error.message, error.details))
    }

    @Test
    fun missingReplyIsAConnectionError() {
        // A null answer encodes to no bytes and decodes to null, which is not a list.
        answer = null
        assertEquals("channel-error", (outcome().exceptionOrNull() as PigeonError).code)
    }

    @Test
    fun handleNotInTheRegistrySendsNothing() {
        CallbackRunnable(WebViewClientHandle(WebViewClientApi(registrar)), view, Message.obtain(), Message.obtain(), 2).run()
        assertTrue(sent.isEmpty())
    }
}
