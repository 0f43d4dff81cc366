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
                    viewModel.value.selectedClaim?.let {
                        // The claim is marked with status 1 before it is taken out of both lists.
                        it.status = 1
                    }
                    // The selected claim is removed in place and the same list is set again
                    viewModel.value.dealsLive.value =
                        (viewModel.value.dealsLive.value as ArrayList<ClaimSummary?>?)?.apply {
                            remove(viewModel.value.selectedClaim)
                        }
                    // Setting the value again, even with the same list object, makes observers of
                    // dealOptions run.
                    viewModel.value.dealOptions.value =
                        (viewModel.value.dealOptions.value as ArrayList<ClaimSummary?>?)?.apply {
                            remove(viewModel.value.selectedClaim)
                        }
                    // Cleared only after both removals, since each one uses selectedClaim to find
                    // the entry.
                    viewModel.value.selectedClaim = null
                    removeDealFragment.dismiss()
                }
            }
        }
    }
}
