/*
 * Gathers newer Android platform calls behind plain functions. It copies EncoderProfiles into the
 * app's own info types, reads typed parcelables from a Bundle, maps the recommended ten-bit
 * dynamic range value through a lookup table, and reads two AccessibilityNodeInfo properties. Each
 * function is a direct, stateless call on its argument.
 */
package app.compat

import camera.DynamicRangeProfile

import dynamicrange.TenBitProfileTable

import media.AudioProfileInfo
import media.EncoderProfilesInfo
import media.VideoProfileInfo

import android.graphics.drawable.Icon
import android.hardware.camera2.CameraCharacteristics
import android.media.EncoderProfiles
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo

import metadata.CameraMetadataSnapshot

object PlatformCompat {
    /**
     * Audio and video profile lists are converted element by element, keeping their original
     * order. An empty list yields an empty list.
     */
    fun convertEncoderProfiles(profiles: EncoderProfiles): EncoderProfilesInfo =
        EncoderProfilesInfo.create(
            profiles.defaultDurationSeconds,
            profiles.recommendedFileFormat,
            profiles.audioProfiles.map {
                AudioProfileInfo(
                    it.codec,
                    it.mediaType,
                    it.bitrate,
                    it.sampleRate,
                    it.channels,
                    it.profile,
                )
            },
            profiles.videoProfiles.map {
                VideoProfileInfo(
                    it.codec,
                    it.mediaType,
                    it.bitrate,
                    it.frameRate,
                    it.width,
                    it.height,
                    it.profile,
                    it.bitDepth,
                    it.chromaSubsampling,
                    it.hdrFormat,
                )
            },
        )

    /**
     * Uses the class-typed getParcelable overload, which returns null when the key is absent or
     * the stored value is not an Icon.
     */
    fun getParcelableIcon(key: String?, bundle: Bundle): Any? =
        bundle.getParcelable(key, Icon::class.java)

    fun getParcelableBundleList(key: String?, bundle: Bundle): ArrayList<Bundle>? =
        bundle.getParcelableArrayList(key, Bundle::class.java)

    /**
     * Returns null when the metadata has no recommended ten-bit profile. Otherwise the raw value
     * is used as the key into TenBitProfileTable.profiles.
     */
    fun getRecommendedTenBitProfile(cameraMetadata: CameraMetadataSnapshot): DynamicRangeProfile? {
        val rawValue = cameraMetadata
            .get(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE)
        return rawValue?.let { TenBitProfileTable.profiles[it] }
    }

    fun getNodeUniqueId(info: AccessibilityNodeInfo): String? =
        info.uniqueId

    fun isNodeTextSelectable(info: AccessibilityNodeInfo): Boolean =
        info.isTextSelectable
}
