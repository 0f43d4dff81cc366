package app.offers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.r1_2
import androidx.recyclerview.widget.s0_2
import com.dallemex.dallemex.R
import app.parcel2.e_2

class LabelAdapter : s0_2() {

    /**
     * This must be assigned before the adapter is used. Reading it earlier from a() or d() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var labels: List<String>

    override fun a(): Int {
        return labels.size
    }

    override fun d(holder: r1_2, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is LabelViewHolder) {
            holder.bindLabel(labels[position])
        }
    }

    override fun e(parent: ViewGroup): r1_2 {
        return LabelViewHolder(
            e_2.b(
                LayoutInflater.from(parent.context),
                R.layout.item_label_retailer, parent, false
            )
        )
    }
}
