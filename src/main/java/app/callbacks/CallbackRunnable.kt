/*
 * Packs up to four untyped arguments and an integer task id into a Runnable, so a deferred
 * callback can be handed to an executor and replayed later. run() switches on the id, casts each
 * argument back to the type that branch expects, and forwards the call. The branches initialize a
 * named Firebase app, register a camera channel request, relay WebViewClient events to Flutter
 * over pigeon message channels, dispatch an event, or forward a camera capture completion or
 * failure. Whoever builds an instance must put the arguments in the order the chosen branch casts
 * them, because a mismatch only shows up as a ClassCastException when run() executes.
 */
package app.callbacks

import common.MessageChannel
import common.PigeonErrors
import common.ReplyStore

import camera.ChannelApi
import camera.Request

import capture.CaptureCallbackAdapter

import events.EventDispatcher

import webview.ReplyWrapper
import webview.WebViewClientHandle

import taskutil.TaskUtils

import tasks.ResultHolder

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.net.http.SslError
import android.os.Looper
import android.os.Message
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

import io.flutter.plugins.firebase.core.FlutterFirebasePlugin

import java.util.concurrent.Executor

/**
 * Each instance is immutable after construction, and run() reads all four arguments fresh on every
 * call.
 */
class CallbackRunnable : Runnable {
    /**
     * Selects the branch in run(): 0 to 7 have their own branches, and any other value, including
     * negatives, falls through to the capture-failure branch.
     */
    val taskId: Int
    val arg0: Any?
    val arg1: Any?
    val arg2: Any?
    val arg3: Any?

    constructor(arg0: Any?, arg1: Any?, arg2: Any?, arg3: Any?, taskId: Int) {
        // The arguments are stored unchecked, so their types are verified only when run() casts
        // them.
        this.taskId = taskId
        this.arg0 = arg0
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Always uses task 6. The channel name is stored in arg2 and the event in arg1, which is the
     * order case 6 reads them back.
     */
    constructor(dispatcher: EventDispatcher?, channelName: String?, event: String?, data: Any?) {
        taskId = 6
        this.arg0 = dispatcher
        this.arg1 = event
        this.arg2 = channelName
        this.arg3 = data
    }

    override fun run() {
        // The task id selects which deferred callback this runnable forwards.
        when (taskId) {
            // Expects the handler, the options, the app name and a result holder, in that order.
            // Any exception thrown from building the options through awaiting the init task is
            // reported through the holder's onError instead of propagating out of run().
            0 -> {
                val instance = arg0 as FirebaseCoreHandler
                val options = arg1 as InitializeOptions
                val name = arg2 as String
                val resultHolder = arg3 as ResultHolder<InitializeResult?>
                try {
                    val firebaseOptions = FirebaseOptions.Builder()
                        .setApiKey(options.apiKey)
                        .setApplicationId(options.applicationId)
                        .setDatabaseUrl(options.databaseUrl)
                        .setGcmSenderId(options.gcmSenderId)
                        .setProjectId(options.projectId)
                        .setStorageBucket(options.storageBucket)
                        .setGaTrackingId(options.trackingId)
                        .build()
                    // Looper.prepare throws when the current thread already has a looper, and that
                    // exception is swallowed, so this only adds a looper on threads that lack one.
                    try {
                        Looper.prepare()
                    } catch (ignored: Exception) {
                    }

                    val tenantId = options.tenantId
                    // The tenant id is recorded in the shared appData map under the app name
                    // before the app is initialized. A null tenant leaves any earlier entry for
                    // that name untouched.
                    if (tenantId != null) {
                        FirebaseCoreHandler.appData.put(name, tenantId)
                    }

                    val firebaseApp = FirebaseApp.initializeApp(
                        instance.context,
                        firebaseOptions,
                        name
                    )

                    // A separate holder collects the result of InitializeTask, which runs on the
                    // shared cached thread pool. awaitResult waits on that holder here, so the
                    // outer holder receives the finished InitializeResult from this thread.
                    val initializeAppHolder = ResultHolder<InitializeResult?>()
                    FlutterFirebasePlugin.cachedThreadPool
                        .execute(InitializeTask(instance, firebaseApp, initializeAppHolder))
                    resultHolder.onSuccess(
                        TaskUtils.awaitResult(initializeAppHolder.result) as InitializeResult
                    )
                } catch (e: Exception) {
                    resultHolder.onError(e)
                }
            }

            // Forwards all four arguments unchanged to register, with the executor third and the
            // channel fourth.
            1 -> {
                val instance = arg0 as ChannelApi
                val request = arg1 as Request
                val callbackExecutor = arg2 as Executor
                val channel = arg3 as MessageChannel<Any?>
                instance.register(request, callbackExecutor, channel)
            }

            // Cases 2 to 5 follow one pattern. They check that the client handle is still known to
            // the instance manager, then send the handle, the view and two event arguments as a
            // four-element list on the matching pigeon channel, wrapped in a ReplyWrapper whose
            // first argument differs per case.
            2 -> {
                val instance = arg0 as WebViewClientHandle
                val view = arg1 as WebView
                val dontResend = arg2 as Message
                val resend = arg3 as Message
                val flutterApi = instance.api
                val reply = ReplyStore(6)
                val registrar = flutterApi.registrar
                // When the handle is not registered, nothing is sent over the channel for this
                // event.
                if (!registrar.instanceManager.containsInstance(instance)) {
                    PigeonErrors.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger
                    val codec = registrar.getCodec()
                    // A new channel object is built for each event. The list order (instance,
                    // view, dontResend, resend) is the argument order the receiving side gets.
                    MessageChannel<Any?>(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                        codec,
                        null
                    ).send(listOf(instance, view, dontResend, resend), ReplyWrapper(15, reply))
                }
            }

            // Same flow as case 2, carrying the SslErrorHandler and the SslError.
            3 -> {
                val instance = arg0 as WebViewClientHandle
                val view = arg1 as WebView
                val handler = arg2 as SslErrorHandler
                val error = arg3 as SslError
                val flutterApi = instance.api
                val reply = ReplyStore(6)
                val registrar = flutterApi.registrar
                if (!registrar.instanceManager.containsInstance(instance)) {
                    PigeonErrors.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger
                    val codec = registrar.getCodec()
                    MessageChannel<Any?>(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                        codec,
                        null
                    ).send(listOf(instance, view, handler, error), ReplyWrapper(16, reply))
                }
            }

            // Same flow as case 2, carrying the failed WebResourceRequest and its
            // WebResourceError.
            4 -> {
                val instance = arg0 as WebViewClientHandle
                val view = arg1 as WebView
                val request = arg2 as WebResourceRequest
                val error = arg3 as WebResourceError
                val flutterApi = instance.api
                val reply = ReplyStore(6)
                val registrar = flutterApi.registrar
                if (!registrar.instanceManager.containsInstance(instance)) {
                    PigeonErrors.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger
                    val codec = registrar.getCodec()
                    MessageChannel<Any?>(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                        codec,
                        null
                    ).send(listOf(instance, view, request, error), ReplyWrapper(12, reply))
                }
            }

            // Same flow as case 2, carrying the WebResourceRequest and the WebResourceResponse
            // that returned the HTTP error.
            5 -> {
                val instance = arg0 as WebViewClientHandle
                val view = arg1 as WebView
                val request = arg2 as WebResourceRequest
                val response = arg3 as WebResourceResponse
                val flutterApi = instance.api
                val reply = ReplyStore(6)
                val registrar = flutterApi.registrar
                if (!registrar.instanceManager.containsInstance(instance)) {
                    PigeonErrors.createError(
                        "missing-instance-error",
                        "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger = registrar.messenger
                    val codec = registrar.getCodec()
                    MessageChannel<Any?>(
                        messenger,
                        "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                        codec,
                        null
                    ).send(listOf(instance, view, request, response), ReplyWrapper(5, reply))
                }
            }

            // Reads the channel name from arg2 and the event from arg1, matching the four-argument
            // constructor. The event is dispatched on the dispatcher's delegate, which must itself
            // be an EventDispatcher or the cast throws.
            6 -> {
                val instance = arg0 as EventDispatcher
                val channelName = arg2 as String?
                (instance.delegate as EventDispatcher).dispatch(channelName, arg1 as String?, arg3)
            }

            // Forwards a completed capture to the adapter's wrapped callback on whatever thread
            // runs this runnable.
            7 -> {
                val instance = arg0 as CaptureCallbackAdapter
                val session = arg1 as CameraCaptureSession
                val request = arg2 as CaptureRequest
                val result = arg3 as TotalCaptureResult
                instance.callback.onCaptureCompleted(session, request, result)
            }

            else -> {
                val instance = arg0 as CaptureCallbackAdapter
                val session = arg1 as CameraCaptureSession
                val request = arg2 as CaptureRequest
                val failure = arg3 as CaptureFailure
                instance.callback.onCaptureFailed(session, request, failure)
            }
        }
    }
}
