// Stand-in for Firebase's FirebaseApp (firebase-common comes here only as an Android archive whose
// dependencies Maven fails to resolve): keeps the started apps by name, and refuses a name that is
// taken.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val name: String, val options: FirebaseOptions) {
    companion object {
        private val apps = HashMap<String, FirebaseApp>()

        @Synchronized
        fun initializeApp(context: Context, options: FirebaseOptions, name: String): FirebaseApp {
            check(name !in apps) { "FirebaseApp name $name already exists!" }
            return FirebaseApp(name, options).also { apps[name] = it }
        }
    }
}
