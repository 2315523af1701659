package metadata

import android.hardware.camera2.CameraCharacteristics

/**
 * Reads one camera characteristic, or null when the camera does not report it.
 */
class CameraMetadataSnapshot(val characteristics: CameraCharacteristics) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
