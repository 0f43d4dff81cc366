/*
 * Describes an image that may be a video, whose URL and type are nullable.
 */
package app.domain.models

import com.dallemex.domain.models.VideoType

data class MediaResource(
        val imageUrl: String,
        val isVideo: Boolean,
        val videoUrl: String?,
        val videoType: VideoType?
)
