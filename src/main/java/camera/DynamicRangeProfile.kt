/*
 * Kotlin names for the four ten-bit dynamic range profiles.
 */
package camera

enum class DynamicRangeProfile { HLG_10_BIT, HDR10_10_BIT, HDR10_PLUS_10_BIT, DOLBY_VISION_10_BIT }
