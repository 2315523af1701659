package common

import android.hardware.camera2.CameraCharacteristics

/**
 * Reads one camera characteristic, or null when the camera does not report it.
 */
interface CameraMetadataReader {
    fun <T> get(key: CameraCharacteristics.Key<T>): T?
}
