/*
 * Gives DiffUtil its item and content comparisons for many recycler lists from one class, with the
 * integer kind choosing which element type to cast to and how to compare. areItemsTheSame matches
 * identity, mostly by an id field such as dealId or retailerId, while areContentsTheSame mostly
 * uses full equals, so DiffUtil can tell a moved item from one that must be rebound. A kind that
 * does not fit the list's element type fails with ClassCastException on the first comparison.
 */
package app.receipts

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.core.models.PolicyType
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.HelpTopic
import com.dallemex.domain.models.Retailer
import com.dallemex.domain.models.RetailerConfiguration
import app.domain.models.MediaResource
import app.domain.models.RrpFaq

/**
 * Compares recycler list items of the item type selected by [kind]
 */
class ItemDiffCallback(@JvmField val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * DiffUtil calls this only after areItemsTheSame returned true; kinds 3 and 6 compare strings
     * the same way in both methods, so a changed string shows as a removal plus an insertion,
     * never as a content change.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> (oldItem as Uri) == (newItem as Uri)
            1 -> (oldItem as HelpTopic) == (newItem as HelpTopic)
            2 -> (oldItem as Deal) == (newItem as Deal)
            3 -> (oldItem as String) == (newItem as String)
            4 -> (oldItem as PolicyType) == (newItem as PolicyType)
            // Kind 5 always returns true here, so only areItemsTheSame tells its items apart.
            5 -> true
            6 -> (oldItem as String) == (newItem as String)
            7 -> (oldItem as SelectableRetailer) == (newItem as SelectableRetailer)
            8 -> (oldItem as Retailer) == (newItem as Retailer)
            9 -> (oldItem as RetailerConfiguration) == (newItem as RetailerConfiguration)
            10 -> (oldItem as SelectableRetailer) == (newItem as SelectableRetailer)
            11 -> oldItem == newItem
            else -> (oldItem as RetailerConfiguration) == (newItem as RetailerConfiguration)
        }
    }

    /**
     * Any kind above 11, or a negative one, falls to the else branch and is treated like kind 9;
     * for example kind 12 compares RetailerConfiguration by retailerId.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> (oldItem as Uri) == (newItem as Uri)
            1 -> (oldItem as HelpTopic).id == (newItem as HelpTopic).id
            2 -> (oldItem as Deal).dealId == (newItem as Deal).dealId
            3 -> (oldItem as String) == (newItem as String)
            4 -> (oldItem as PolicyType).name == (newItem as PolicyType).name
            5 -> (oldItem as MediaResource) == (newItem as MediaResource)
            6 -> (oldItem as String) == (newItem as String)
            7 -> (oldItem as SelectableRetailer).configuration.retailerId == (newItem as SelectableRetailer).configuration.retailerId
            8 -> (oldItem as Retailer).retailerId == (newItem as Retailer).retailerId
            9 -> (oldItem as RetailerConfiguration).retailerId == (newItem as RetailerConfiguration).retailerId
            10 -> (oldItem as SelectableRetailer).configuration.retailerId == (newItem as SelectableRetailer).configuration.retailerId
            11 -> (oldItem as RrpFaq).rrpFaqId == (newItem as RrpFaq).rrpFaqId
            else -> (oldItem as RetailerConfiguration).retailerId == (newItem as RetailerConfiguration).retailerId
        }
    }

}
