package capture

import android.hardware.camera2.CameraCaptureSession
import media.CaptureWrapper

class CaptureCallbackAdapter(val callback: CameraCaptureSession.CaptureCallback) : CaptureWrapper
