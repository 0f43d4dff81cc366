package app.media3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FabImageBinding
import app.domain.models.MediaResource
import app.receipts.ItemDiffCallback
import com.bumptech.glide.Glide
import com.dallemex.dallemex.R
import com.dallemex.domain.models.VideoType

/**
 * The pages of an offer's media pager: each shows its image, and a video page a play button that
 * hands the video's address and type to [onVideoClick].
 */
class OfferImageAdapter(private val onVideoClick: (String, VideoType) -> Unit) :
    ListAdapter<MediaResource, OfferImageAdapter.MediaHolder>(ItemDiffCallback(5) as DiffUtil.ItemCallback<MediaResource>) {

    class MediaHolder(val binding: FabImageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaHolder =
        MediaHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_offer_image, parent, false))

    override fun onBindViewHolder(holder: MediaHolder, position: Int) {
        val media = getItem(position)
        holder.binding.viewModel = media
        holder.binding.invalidateAll()
        holder.binding.executePendingBindings()
        Glide.with(holder.binding.imageView).load(media.imageUrl).into(holder.binding.imageView)
        holder.binding.fab.setOnClickListener { playVideo(media) }
    }

    /**
     * Plays the video of the page at [position]; a page without a video, or no page, plays nothing.
     */
    fun triggerVideo(position: Int?) {
        position?.let { currentList.getOrNull(it) }?.let { playVideo(it) }
    }

    private fun playVideo(media: MediaResource) {
        val videoUrl = media.videoUrl
        if (media.isVideo && videoUrl != null) {
            onVideoClick(videoUrl, media.videoType ?: VideoType.DEFAULT)
        }
    }
}
