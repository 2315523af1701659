package media

/**
 * Wraps a camera2 capture callback.
 */
interface CaptureWrapper
