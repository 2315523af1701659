package app.callbacks

import android.content.Context

/**
 * Starts Firebase apps in [context]. [appData] maps each app name to its tenant id.
 */
class FirebaseCoreHandler(val context: Context) {
    companion object {
        val appData = HashMap<String, String>()
    }
}
