package app.callbacks

import com.google.firebase.FirebaseApp
import tasks.ResultHolder

/**
 * Reads a started app back into an InitializeResult and completes [holder] with it.
 */
class InitializeTask(
    val handler: FirebaseCoreHandler,
    val firebaseApp: FirebaseApp,
    val holder: ResultHolder<InitializeResult?>,
) : Runnable {
    override fun run() {
        val name = firebaseApp.name
        holder.onSuccess(InitializeResult(name, firebaseApp.options, FirebaseCoreHandler.appData[name]))
    }
}
