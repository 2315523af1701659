package app.callbacks

/**
 * The options Dart gives for a Firebase app.
 */
class InitializeOptions(
    val apiKey: String?,
    val applicationId: String?,
    val databaseUrl: String?,
    val gcmSenderId: String?,
    val projectId: String?,
    val storageBucket: String?,
    val trackingId: String?,
    val tenantId: String?,
)
