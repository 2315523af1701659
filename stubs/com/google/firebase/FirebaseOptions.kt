// Stand-in for Firebase's FirebaseOptions (firebase-common comes here only as an Android archive
// whose dependencies Maven fails to resolve): the options an app starts with, and their builder.
package com.google.firebase

data class FirebaseOptions(
    val apiKey: String? = null,
    val applicationId: String? = null,
    val databaseUrl: String? = null,
    val gcmSenderId: String? = null,
    val projectId: String? = null,
    val storageBucket: String? = null,
    val gaTrackingId: String? = null,
) {
    class Builder {
        private var options = FirebaseOptions()

        fun setApiKey(value: String?) = apply { options = options.copy(apiKey = value) }
        fun setApplicationId(value: String?) = apply { options = options.copy(applicationId = value) }
        fun setDatabaseUrl(value: String?) = apply { options = options.copy(databaseUrl = value) }
        fun setGcmSenderId(value: String?) = apply { options = options.copy(gcmSenderId = value) }
        fun setProjectId(value: String?) = apply { options = options.copy(projectId = value) }
        fun setStorageBucket(value: String?) = apply { options = options.copy(storageBucket = value) }
        fun setGaTrackingId(value: String?) = apply { options = options.copy(gaTrackingId = value) }
        fun build() = options
    }
}
