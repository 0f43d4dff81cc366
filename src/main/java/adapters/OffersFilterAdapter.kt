package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RetailerCheckBinding
import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.domain.models.OffersType
import com.dallemex.domain.models.Retailer

/**
 * The retailers of the current offers type (all or saved), each a checkbox ticked while its id is
 * in the pending selection. The rows change that selection themselves.
 */
class OffersFilterAdapter(private val viewModel: MainViewModel) :
    RecyclerView.Adapter<OffersFilterAdapter.RetailerCheckHolder>() {

    class RetailerCheckHolder(val binding: RetailerCheckBinding) : RecyclerView.ViewHolder(binding.root)

    private val retailers: List<Retailer>
        get() = when (viewModel.offersStore.offersType) {
            OffersType.ALL -> viewModel.offersStore.offersFilter.response?.retailers
            OffersType.SAVED -> viewModel.offersStore.savedOffersFilter.response?.retailers
        } ?: emptyList()

    private val pendingIds: List<Int>
        get() = when (viewModel.offersStore.offersType) {
            OffersType.ALL -> viewModel.offersStore.offersFilter.pendingIds
            OffersType.SAVED -> viewModel.offersStore.savedOffersFilter.pendingIds
        }

    override fun getItemCount(): Int = retailers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RetailerCheckHolder {
        val binding: RetailerCheckBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_filter_retailer, parent, false
        )
        binding.viewModel = viewModel
        return RetailerCheckHolder(binding)
    }

    override fun onBindViewHolder(holder: RetailerCheckHolder, position: Int) {
        val retailer = retailers[position]
        holder.binding.setRetailer(retailer)
        holder.binding.checkBox.isChecked = pendingIds.contains(retailer.retailerId)
        holder.binding.executePendingBindings()
    }
}
