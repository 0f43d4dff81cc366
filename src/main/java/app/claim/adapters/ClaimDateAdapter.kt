/*
 * Shows a list of dates, held as epoch milliseconds, as rows of FlagItemBinding. The date equal to
 * todayMillis gets a fixed "today" label, and every other date gets a full weekday-and-date text
 * in UK form. Each row's click goes to a DateClickListener, which reads this adapter's shared
 * selected flag. Assigning dates redraws every row.
 */
package app.claim.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding.FlagItemBinding
import com.dallemex.dallemex.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClaimDateAdapter(val onDateClicked: (Long) -> Unit, val onClearSelection: () -> Unit, dates: ArrayList<Long>, val todayMillis: Long) :
    RecyclerView.Adapter<ViewHolder>() {

  var selected: Boolean = false

  var dates: List<Long> = dates
    set(value) { field = value; notifyDataSetChanged() }

  override fun getItemCount(): Int {
    return dates.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = FlagItemBinding.inflate(inflater, parent, false)
    return DealsBindingHolder(this, binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder as DealsBindingHolder
    val date = dates[position]
    // One flag for the whole adapter, so every row shows the same state.
    holder.binding.setFlag(this.selected)
    val today = todayMillis
    // Exact equality only: a value even one millisecond off todayMillis falls through to the
    // formatted text.
    if (date == today) {
      holder.binding.subtitle.setText(R.string.claim_date_today)
    } else {
      val dateFormat = SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.UK)
      holder.binding.subtitle.text = dateFormat.format(Date(date))
    }
    holder.binding.container.setOnClickListener(DateClickListener(this, date))
  }
}
