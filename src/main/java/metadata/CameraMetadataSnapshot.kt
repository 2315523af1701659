package metadata

import android.hardware.camera2.CameraCharacteristics
import common.CameraMetadataReader

class CameraMetadataSnapshot(val characteristics: CameraCharacteristics) : CameraMetadataReader {
    override fun <T> get(key: CameraCharacteristics.Key<T>): T? = characteristics.get(key)
}
