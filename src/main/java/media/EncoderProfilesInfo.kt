/*
 * Copies of encoder profile data as data classes, so copies with equal fields are equal and a
 * whole conversion can be checked with one assertEquals.
 */
package media

/**
 * Plain-data copies of EncoderProfiles and its audio and video profiles.
 */
data class EncoderProfilesInfo(
    val defaultDurationSeconds: Int,
    val recommendedFileFormat: Int,
    val audioProfiles: List<AudioProfileInfo>,
    val videoProfiles: List<VideoProfileInfo>,
) {
    companion object {
        /**
         * Gives the same instance as the constructor, with the arguments in the same order.
         */
        fun create(
            defaultDurationSeconds: Int,
            recommendedFileFormat: Int,
            audioProfiles: List<AudioProfileInfo>,
            videoProfiles: List<VideoProfileInfo>,
        ) = EncoderProfilesInfo(defaultDurationSeconds, recommendedFileFormat, audioProfiles, videoProfiles)
    }
}

data class AudioProfileInfo(
    val codec: Int,
    val mediaType: String,
    val bitrate: Int,
    val sampleRate: Int,
    val channels: Int,
    val profile: Int,
)

/**
 * Field order differs from the platform constructor's, so a copy has to go field by field by name.
 */
data class VideoProfileInfo(
    val codec: Int,
    val mediaType: String,
    val bitrate: Int,
    val frameRate: Int,
    val width: Int,
    val height: Int,
    val profile: Int,
    val bitDepth: Int,
    val chromaSubsampling: Int,
    val hdrFormat: Int,
)
