/*
 * Acts as a no-argument function for the upload progress screen whose result depends on kind: 0
 * resets the upload counters and starts again, 1 to 3 pop back to the bottom menu, and any other
 * kind returns the fragment's view model factory.
 */
package app.receipts

import com.dallemex.dallemex.R
import com.dallemex.dallemex.presentation.claim.receiptupload.ReceiptUploadProgressFragment

class ReceiptUploadProgressViewModelFactoryProvider(
    @JvmField val fragment: ReceiptUploadProgressFragment,
    @JvmField val kind: Int,
) : () -> Any {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Restarts the upload from the first part
                val uploadViewModel = fragment.viewModel
                uploadViewModel.progress.value = 0
                uploadViewModel.receiptGroupId = 0
                uploadViewModel.partIndex = 0
                uploadViewModel.completedParts = 0
                uploadViewModel.uploadNextPart()
                Unit
            }
            1, 2, 3 -> {
                // Passing false keeps the bottom menu destination itself on the stack.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.bottomMenuFragment, false)
                Unit
            }
            else -> fragment.viewModelFactory
        }
    }
}
