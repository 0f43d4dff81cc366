package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.b_2
import androidx.recyclerview.widget.j0
import androidx.recyclerview.widget.r1_2
import app.receipts.ItemDiffCallback
import com.dallemex.dallemex.R
import app.parcel2.e_2

class LabelFlexAdapter(
    config: b_2
) : j0<String, r1_2>(
    config
) {

    companion object {
        /**
         * Kept in the companion object, so one instance is shared by every adapter.
         */
        val diffCallback = ItemDiffCallback(3)
    }

    override fun d(holder: r1_2, position: Int) {
        if (holder is LabelFlexViewHolder) {
            // The !! throws NullPointerException if f(position) returns null.
            holder.bindLabel(f(position)!!)
        }
    }

    override fun e(parent: ViewGroup): r1_2 {
        return LabelFlexViewHolder(
            e_2.b(
                LayoutInflater.from(parent.context), R.layout.item_label_retailer_flex, parent, false
            )
        )
    }


}
