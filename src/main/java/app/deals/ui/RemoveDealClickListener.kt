package app.deals.ui

import android.view.View
import deals.ClaimSummary
import com.dallemex.dallemex.presentation.claim.RemoveDealDialogFragment

class RemoveDealClickListener(
    val removeDealFragment: RemoveDealDialogFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind) {
            0 -> removeDealFragment.dismiss()
            else -> {
                removeDealFragment.apply {
                    viewModel.editedDeal?.let {
                        // The claim is marked with status 1 before it is taken out of both lists.
                        it.status = 1
                    }
                    // The selected claim is removed in place and the same list is set again
                    viewModel.dealsLive.value =
                        viewModel.dealsLive.value?.apply {
                            remove(viewModel.editedDeal)
                        }
                    // Setting the value again, even with the same list object, makes observers of
                    // offers run.
                    viewModel.offers.value =
                        viewModel.offers.value?.apply {
                            remove(viewModel.editedDeal)
                        }
                    // Cleared only after both removals, since each one uses editedDeal to find
                    // the entry.
                    viewModel.editedDeal = null
                    removeDealFragment.dismiss()
                }
            }
        }
    }
}
