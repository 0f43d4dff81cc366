/*
 * Shows deals in a RecyclerView, with one row per deal: an image, a save button and a nested
 * horizontal list of retailer names. Rows come from submitList, but each bind reads retailerList
 * to turn a deal's retailer ids into names, so retailerList should be set before submitting. Each
 * view holder gets its own LabelAdapter when it is created, and binding only swaps that adapter's
 * labels.
 */
package app.offers

import app.claim.adapters.ItemClickListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.dallemex.dallemex.R
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.RetailerLabelsWrapper
import com.dallemex.domain.models.Segment
import app.databinding.OfferItemBinding
import com.dallemex.core.ui.ItemSpacingDecoration
import app.receipts.ItemDiffCallback
import units.Dp
import android.support.v4.media.session.setClickAction

class DealsAdapter(
    val onDealClick: (Deal, RetailerLabelsWrapper) -> Unit,
    val onSaveCallback: (Deal) -> Unit
) : ListAdapter<Deal, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    var retailerList: List<Retailer> = emptyList()

    init {
        setHasStableIds(true)
    }

    /**
     * Stable ids are parsed from dealId, so each dealId must be a unique decimal number that fits
     * in a Long. For example, "42" gives 42, while a non-numeric id makes toLong throw
     * NumberFormatException.
     */
    override fun getItemId(position: Int): Long = getItem(position).dealId.toLong()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: OfferItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context),
            R.layout.item_offer,
            viewGroup,
            false
        )
        val labelsList = binding.retailerLabels
        labelsList.addItemDecoration(ItemSpacingDecoration(0))
        // The adapter is created once per holder and starts empty, and binds find it again through
        // the cast below.
        val labelsAdapter = LabelAdapter()
        labelsAdapter.labels = emptyList()
        labelsList.adapter = labelsAdapter
        return RetailerLabelsViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RetailerLabelsViewHolder) {
            val deal = getItem(position)
            val binding = holder.binding
            val adapter = holder.adapter
            binding.root.setOnClickListener(ItemClickListener(adapter, deal, holder, 1))
            // GONE frees the space; other segments set VISIBLE again because holders are reused.
            binding.segmentCashbackGroup.visibility =
                if (deal.segment == Segment.RRP_REQUEST) View.GONE else View.VISIBLE
            binding.saveButton.setClickAction(OfferClickHandler(adapter, 0, deal))
            binding.setDeal(deal)
            val labelsList = binding.retailerLabels
            // Posting waits for the pending layout, so a reused row starts at its first label.
            labelsList.post { labelsList.scrollToPosition(0) }

            val imageUrl = deal.imageUrls.firstOrNull()
            val image = binding.offerImage
            if (imageUrl != null) {
                // the signature changes once a week, so cached images are refreshed weekly
                Glide.with(image)
                    .load(imageUrl)
                    .signature(ObjectKey(System.currentTimeMillis() / 604800000))
                    .apply(GLIDE_OPTIONS)
                    .into(image)
            } else {
                // Without clearing, a reused row for a deal with no image URLs would keep the
                // previous deal's picture.
                Glide.with(image).clear(image)
            }

            // Names keep retailerList order and drop unmatched ids. With retailers A(1), B(2),
            // C(3) and retailerIds [3, 1], labels is [A, C].
            val labels = (
                adapter.retailerList.filter {
                    deal.retailerIds.contains(it.retailerId)
                }.map { it.retailerName }
            ).toMutableList()
            val labelsAdapter = labelsList.adapter as? LabelAdapter
            if (labelsAdapter != null) {
                labelsAdapter.labels = labels
                labelsAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(2) as DiffUtil.ItemCallback<Deal>

        val GLIDE_OPTIONS: RequestOptions = RequestOptions().transform(RoundedCorners(Dp.toPx(8)))
    }

}
