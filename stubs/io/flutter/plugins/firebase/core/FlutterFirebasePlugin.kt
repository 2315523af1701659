// Stand-in for the FlutterFire core plugin, which no registry here serves: its shared thread pool.
package io.flutter.plugins.firebase.core

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object FlutterFirebasePlugin {
    val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()
}
