package app.callbacks

import com.google.firebase.FirebaseOptions

/**
 * A started Firebase app as Dart sees it.
 */
class InitializeResult(val name: String, val options: FirebaseOptions, val tenantId: String?)
