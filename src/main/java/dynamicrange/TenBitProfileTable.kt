/*
 * Translates camera2 ten-bit profile constants into DynamicRangeProfile values, and any constant
 * with no entry gives null from a map lookup.
 */
package dynamicrange

import android.hardware.camera2.params.DynamicRangeProfiles
import camera.DynamicRangeProfile

/**
 * camera2's ten-bit dynamic range profiles, each to its DynamicRangeProfile.
 */
object TenBitProfileTable {
    /**
     * Four Dolby Vision constants share one value, so the map cannot be inverted back to a single
     * constant.
     */
    val profiles = mapOf(
        DynamicRangeProfiles.HLG10 to DynamicRangeProfile.HLG_10_BIT,
        DynamicRangeProfiles.HDR10 to DynamicRangeProfile.HDR10_10_BIT,
        DynamicRangeProfiles.HDR10_PLUS to DynamicRangeProfile.HDR10_PLUS_10_BIT,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF to DynamicRangeProfile.DOLBY_VISION_10_BIT,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_REF_PO to DynamicRangeProfile.DOLBY_VISION_10_BIT,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM to DynamicRangeProfile.DOLBY_VISION_10_BIT,
        DynamicRangeProfiles.DOLBY_VISION_10B_HDR_OEM_PO to DynamicRangeProfile.DOLBY_VISION_10_BIT,
    )
}
