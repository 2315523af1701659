/*
 * Holds the camera2 capture callback that capture outcomes get passed to.
 */
package capture

import android.hardware.camera2.CameraCaptureSession

class CaptureCallbackAdapter(val callback: CameraCaptureSession.CaptureCallback)
