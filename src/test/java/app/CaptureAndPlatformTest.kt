/*
 * Checks, under Robolectric, that capture outcomes reach a wrapped camera2 callback, and that
 * PlatformCompat copies encoder profiles, reads typed Bundle values, maps the recommended ten-bit
 * profile and reads accessibility node fields. Platform objects without public constructors are
 * built through Robolectric shadows or reflection. Expected values are built by hand, so each
 * assertion compares whole values.
 */
package app

import android.graphics.drawable.Icon
import android.hardware.camera2.*
import android.hardware.camera2.params.DynamicRangeProfiles
import android.media.EncoderProfiles
import android.media.EncoderProfiles.AudioProfile
import android.media.EncoderProfiles.VideoProfile
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import app.callbacks.CallbackRunnable
import app.compat.PlatformCompat
import camera.DynamicRangeProfile
import capture.CaptureCallbackAdapter
import media.*
import metadata.CameraMetadataSnapshot
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics
import org.robolectric.shadows.TotalCaptureResultBuilder

@RunWith(RobolectricTestRunner::class)
class CaptureAndPlatformTest {
    @Test
    fun captureOutcomesReachTheWrappedCallback() {
        // A Mockito mock, so verify can check which callback method ran and with which arguments.
        val callback = mock(CameraCaptureSession.CaptureCallback::class.java)
        val session = mock(CameraCaptureSession::class.java)
        // Made through Robolectric without a builder, because the test only passes it along and
        // compares it.
        val request = Shadow.newInstanceOf(CaptureRequest::class.java)
        val result = TotalCaptureResultBuilder.newBuilder().build()
        val failure = CaptureFailure(request, CaptureFailure.REASON_ERROR, false, 1, 2L, null)
        // A result must reach onCaptureCompleted and a failure must reach onCaptureFailed, each
        // with the same session and request.
        CallbackRunnable(CaptureCallbackAdapter(callback), session, request, result, 7).run()
        CallbackRunnable(CaptureCallbackAdapter(callback), session, request, failure, 8).run()
        verify(callback).onCaptureCompleted(session, request, result)
        verify(callback).onCaptureFailed(session, request, failure)
    }

    /**
     * Uses reflection to call the first declared constructor, public or not, whose parameter count
     * matches the arguments, and casts the new instance unchecked to T.
     */
    private fun <T> make(type: Class<T>, vararg args: Any) =
        type.declaredConstructors.first { it.parameterCount == args.size }.run { isAccessible = true; newInstance(*args) } as T

    @Test
    fun encoderProfilesAreCopiedFieldByFieldInOrder() {
        // The expected infos reorder these arguments: audio 3, 2, 4, 5, 1 becomes codec 3, bitrate
        // 5, sample rate 4, channels 2 and profile 1, with a media type that no argument gave.
        val audio = arrayOf(make(AudioProfile::class.java, 3, 2, 4, 5, 1), make(AudioProfile::class.java, 7, 1, 8, 9, 0))
        val video = arrayOf(make(VideoProfile::class.java, 2, 3, 4, 5, 6, 7, 8, 9, 1),
            make(VideoProfile::class.java, 5, 9, 8, 7, 6, 4, 3, 2, 1))
        assertEquals(EncoderProfilesInfo(30, 2,
            listOf(AudioProfileInfo(3, "audio/mp4a-latm", 5, 4, 2, 1), AudioProfileInfo(7, "audio/opus", 9, 8, 1, 0)),
            listOf(VideoProfileInfo(2, "video/avc", 6, 5, 3, 4, 7, 9, 8, 1),
                VideoProfileInfo(5, "video/hevc", 6, 7, 9, 8, 4, 2, 3, 1))),
            PlatformCompat.convertEncoderProfiles(make(EncoderProfiles::class.java, 30, 2, video, audio)))
    }

    @Test
    fun bundleReadsAreTyped() {
        val icon = Icon.createWithContentUri("content://icons/1")
        val list = arrayListOf(Bundle())
        // The empty string under text makes a key that exists but holds no parcelable, which must
        // read as null below.
        val bundle = Bundle().apply { putParcelable("icon", icon); putParcelableArrayList("list", list); putString("text", "") }
        // The icon must come back as the same instance, not an equal copy.
        assertSame(icon, PlatformCompat.getParcelableIcon("icon", bundle))
        assertEquals(list, PlatformCompat.getParcelableBundleList("list", bundle))
        assertNull(PlatformCompat.getParcelableIcon("absent", bundle))
        assertNull(PlatformCompat.getParcelableIcon("text", bundle))
        assertNull(PlatformCompat.getParcelableBundleList("text", bundle))
    }

    @Test
    fun recommendedTenBitProfileOrNull() {
        val hdr10 = newCameraCharacteristics()
        shadowOf(hdr10).set(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE, DynamicRangeProfiles.HDR10)
        assertEquals(DynamicRangeProfile.HDR10_10_BIT, PlatformCompat.getRecommendedTenBitProfile(CameraMetadataSnapshot(hdr10)))
        // Characteristics without the key read as null through the snapshot, and that must give
        // null rather than a default profile.
        assertNull(PlatformCompat.getRecommendedTenBitProfile(CameraMetadataSnapshot(newCameraCharacteristics())))
    }

    @Test
    fun nodeReadsComeBackAsSet() {
        val node = AccessibilityNodeInfo().apply { uniqueId = "node-1"; isTextSelectable = true }
        assertEquals("node-1", PlatformCompat.getNodeUniqueId(node))
        assertTrue(PlatformCompat.isNodeTextSelectable(node))
    }
}
