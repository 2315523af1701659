/*
 * Starts apps through CallbackRunnable with FirebaseCoreHandler and reads each outcome from a
 * ResultHolder. The two tests use different names, because started apps are kept by name in static
 * maps and a repeated name is refused.
 */
package app

import app.callbacks.CallbackRunnable
import app.callbacks.FirebaseCoreHandler
import app.callbacks.InitializeOptions
import app.callbacks.InitializeResult
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tasks.ResultHolder
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class FirebaseStartTest {
    /**
     * Options are derived from the name, so the app named first starts with key-first, app-first
     * and project-first.
     */
    private fun start(name: String, tenantId: String?) = ResultHolder<InitializeResult?>().also {
        val options = InitializeOptions("key-$name", "app-$name", null, null, "project-$name", null, null, tenantId)
        CallbackRunnable(FirebaseCoreHandler(RuntimeEnvironment.getApplication()), options, name, it, 0).run()
    }

    private fun InitializeResult.values() = listOf(name, options.apiKey, options.applicationId, options.projectId, tenantId)

    @Test
    fun startsNamedAppsKeepingTenantIdOnlyWhereGiven() {
        val first = start("first", "tenant").result.get()!!
        val second = start("second", null).result.get()!!
        assertEquals(listOf("first", "key-first", "app-first", "project-first", "tenant"), first.values())
        assertEquals(listOf("second", "key-second", "app-second", "project-second", null), second.values())
        // A null tenant id leaves no entry in appData, so the result's null comes from a missing
        // key.
        assertFalse(FirebaseCoreHandler.appData.containsKey("second"))
    }

    @Test
    fun takenNameEndsInTheHoldersError() {
        start("taken", null)
        // run itself does not throw. The refusal completes the holder exceptionally, and get wraps
        // the IllegalStateException in an ExecutionException.
        val failure = assertThrows(ExecutionException::class.java) { start("taken", null).result.get() }
        assertTrue(failure.cause is IllegalStateException)
    }
}
