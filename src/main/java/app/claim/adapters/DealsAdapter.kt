/*
 * Binds the deal list into DealDetailBindingBase rows. Each row's corner, overlay and active style
 * comes from its position and from which neighbours are in selectedPositions. Active styles pass
 * the row to SelectDealsViewHolder.bind, and plain styles only set a background and the overlay.
 * Select and info taps go through DealClickListener with kinds 0 and 1. Assigning deals or
 * changing selectedPositions does not redraw the list, so the caller must notify.
 */
package app.claim.adapters

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.DealDetailBindingBase
import com.bumptech.glide.Glide
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.claim.adapters.ItemType
import deals.ClaimSummary
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import units.Dp

class DealsAdapter(
  val resources: Resources,
  val onDealSelected: (ClaimSummary) -> Unit,
  val onDealInfoClicked: (ClaimSummary) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

  var selectedDeal: ClaimSummary? = null
  var deals: List<ClaimSummary> = listOf()
  var scannedBarcodes: List<String> = listOf()
  var recentDeals = ArrayList<ClaimSummary>()
  /**
   * These are the positions of opened rows. The style logic only checks membership, so order and
   * duplicates do not matter.
   */
  val selectedPositions = ArrayList<Int>()

  override fun getItemCount(): Int {
    return deals.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = DealDetailBindingBase.inflate(inflater,
        parent,
        false)
    return SelectDealsViewHolder(this, binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder as SelectDealsViewHolder
    val deal = deals[position]

    var type: ItemType
    // Base style from position alone. In a one-item list, position 0 is also the last item, so
    // BOTTOM_CORNERS wins.
    type = if (position == deals.size - 1) { //last item
      ItemType.BOTTOM_CORNERS
    } else if (position == 0) {
      //first item
      ItemType.TOP_CORNERS
    } else {
      ItemType.NORMAL_CORNERS
    }

    // The first matching branch wins. Example with selectedPositions [2, 3] and 5 deals: 1 gets
    // BOTTOM_CORNERS, 2 gets ACTIVE_ITEM_TOP_MARGIN, 3 gets ACTIVE_ITEM_MARGIN, 4 (last, under a
    // selected row) gets ROUND_CORNERS, and 0 keeps TOP_CORNERS.
    type = when {
      selectedPositions.contains(position) && position == 0 && !selectedPositions.contains(position + 1) -> ItemType.ACTIVE_ITEM_BOTTOM_MARGIN
      selectedPositions.contains(position) && position == 0 && selectedPositions.contains(position + 1) -> ItemType.ACTIVE_ITEM
      selectedPositions.contains(position) && position == deals.size - 1 -> ItemType.ACTIVE_ITEM_TOP_MARGIN//last item
      selectedPositions.contains(position) && selectedPositions.contains(position - 1) && !selectedPositions.contains(position + 1) -> ItemType.ACTIVE_ITEM_MARGIN
      selectedPositions.contains(position) && !selectedPositions.contains(position - 1) && selectedPositions.contains(position + 1) -> ItemType.ACTIVE_ITEM_TOP_MARGIN
      selectedPositions.contains(position) && selectedPositions.contains(position + 1) && selectedPositions.contains(position - 1) -> ItemType.ACTIVE_ITEM_TOP_MARGIN
      selectedPositions.contains(position) && !selectedPositions.contains(position + 1) && !selectedPositions.contains(position - 1) -> ItemType.ACTIVE_ITEM_MARGIN
      // The rows below apply only to unselected rows that touch a selected one, where the rounding
      // meets the opened block.
      selectedPositions.contains(position + 1) && selectedPositions.contains(position - 1) -> ItemType.ROUND_CORNERS
      selectedPositions.contains(position + 1) && position != 0 -> ItemType.BOTTOM_CORNERS
      selectedPositions.contains(position + 1) && position == 0 -> ItemType.ROUND_CORNERS
      selectedPositions.contains(position - 1) && position != deals.size - 1 -> ItemType.TOP_CORNERS
      selectedPositions.contains(position - 1) -> ItemType.ROUND_CORNERS
      else -> type
    }

    holder.binding.apply {
      // Recycled views may carry expanded or enabled state from another deal, so each bind resets
      // these flags first.
      setExpanded(false)
      setDeal(false)
      mItem = deal.deal

      selectButton.setOnClickListener(DealClickListener(holder.adapter, deal, 0))
      infoButton.setOnClickListener(DealClickListener(holder.adapter, deal, 1))

      deal.deal.imageUrls.firstOrNull()?.let {
        Glide.with(dealImage)
            .load(it)
            .signature(ObjectKey(System.currentTimeMillis() / (7 * 24 * 3600 * 1000)))  // update once every week
            .apply(RequestOptions().transform(RoundedCorners(Dp.toPx(8))))
            .into(dealImage)
      }
      // Defaults that the active styles below override. ACTIVE_ITEM keeps both flags false.
      setEnabled(false)
      setVisible(false)
      when (type) {
        ItemType.TOP_CORNERS -> {
          overlay.visibility = View.GONE
          selectButton.setBackgroundResource(R.drawable.background_white_radius_top_8dp)
        }
        ItemType.BOTTOM_CORNERS -> {
          overlay.visibility = View.VISIBLE
          selectButton.setBackgroundResource(R.drawable.background_white_radius_bottom_8dp)
        }
        ItemType.NORMAL_CORNERS -> {
          overlay.visibility = View.VISIBLE
          selectButton.setBackgroundResource(R.color.white)
        }
        ItemType.ROUND_CORNERS -> {
          overlay.visibility = View.GONE
          selectButton.setBackgroundResource(R.drawable.background_white_radius_8dp)
        }
        ItemType.ACTIVE_ITEM_BOTTOM_MARGIN -> {
          setEnabled(false)
          setVisible(true)
          holder.bind(this, deal)
        }
        ItemType.ACTIVE_ITEM_TOP_MARGIN -> {
          setEnabled(true)
          setVisible(false)
          holder.bind(this, deal)
        }
        ItemType.ACTIVE_ITEM_MARGIN -> {
          setEnabled(true)
          setVisible(true)
          holder.bind(this, deal)
        }
        ItemType.ACTIVE_ITEM -> {
          holder.bind(this, deal)
        }
      }
    }
  }
}
