/*
 * Asks the user to confirm removing a deal. The positive button calls removeDeal on the
 * ClaimViewModel shared over the claim navigation graph, and either button closes the dialog.
 */
package com.dallemex.dallemex.presentation.claim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.claim.RemoveDealComponentProvider
import app.databinding.DialogButtonsBinding
import javax.inject.Inject

class RemoveDealDialogFragment : DialogFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: ClaimViewModel by navGraphViewModels(R.id.nav_graph_claim) { viewModelFactory }

    lateinit var binding: DialogButtonsBinding
    /**
     * Injection comes first, so viewModelFactory is set before viewModel is read in later
     * callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity?.application as RemoveDealComponentProvider).getRemoveDealComponent().inject(this)
        super.onCreate(savedInstanceState)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)= DialogButtonsBinding.inflate(inflater,container,false).apply {
        binding = this
        // Back presses and taps outside do not close the dialog; only its two buttons do.
        isCancelable = false
    }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Removing the deal closes the dialog.
        binding.positiveButton.setOnClickListener { viewModel.removeDeal(); dismiss() }
        binding.negativeButton.setOnClickListener { dismiss() }
    }
}
