/*
 * Turns a deal into carousel media: the first image URL as a still entry, then each carousel item
 * in order, with a playback type only on videos.
 */
package app.di2

import app.domain.models.MediaResource
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.VideoType
import com.dallemex.domain.models.usecases.base.UseCase

class CarouselItemsUseCase : UseCase<Deal, List<MediaResource>>() {
    override suspend fun run(p: Deal): List<MediaResource> {
        val deal = p as Deal
        val media = mutableListOf<MediaResource>()
        // This entry is added even when imageUrls is empty, so the returned list is never empty.
        val image = deal.imageUrls.firstOrNull().orEmpty()
        media.add(MediaResource(image, false, null, null))
        deal.carouselItems.forEach {
            val type : VideoType? = if(it.isVideo) {
                // The check ignores case, so a video URL ending ".M3U8" also gets CLOUDFLARE.
                if(it.url.endsWith(".m3u8", true)) {
                    VideoType.CLOUDFLARE
                } else {
                    VideoType.DEFAULT
                }
            } else null
            media.add(MediaResource(it.thumbnail, it.isVideo, it.url, type))
        }
        return media
    }
}
