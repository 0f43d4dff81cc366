package app.scan.task

import androidx.databinding.InverseBindingListener
import app.databinding.FragmentAccountUpdateBinding
import app.databinding.FragmentBacsPaymentBinding
import app.databinding.FragmentLoginBinding
import app.databinding.OfferReviewBinding2
import app.databinding.SignUpBinding

class TaskRunner(@JvmField val target: Any, @JvmField val kind: Int) : InverseBindingListener {

    override fun onChange() {
        // Each kind picks a binding type and any other value is treated as a SignUpBinding; each
        // passes the input's text to its view model, doing nothing when viewModel is null.
        when (kind) {
            1 -> {
                val binding = target as FragmentAccountUpdateBinding
                val text = binding.emailInput.text?.toString()
                binding.viewModel?.firstInput?.value = text
            }
            2 -> {
                val binding = target as OfferReviewBinding2
                val text = binding.bodyInput.text?.toString()
                binding.viewModel?.title?.value = text
            }
            3 -> {
                val binding = target as FragmentBacsPaymentBinding
                val text = binding.confirmInput.text?.toString()
                binding.viewModel?.holderName?.value = text
            }
            4 -> {
                // The FDN credentials form's confirmation box.
                val binding = target as app.databinding.NormeNoBinding
                binding.viewModel?.confirmPasswordInput?.value = binding.firstInput.text?.toString()
            }
            5 -> {
                val binding = target as FragmentLoginBinding
                val text = binding.emailInput.text?.toString()
                binding.viewModel?.email?.value = text
            }
            28 -> {
                val binding = target as FragmentAccountUpdateBinding
                val text = binding.phoneInput.text?.toString()
                binding.viewModel?.secondInput?.value = text
            }
            29 -> {
                val binding = target as OfferReviewBinding2
                val text = binding.titleInput.text?.toString()
                binding.viewModel?.text?.value = text
            }
            else -> {
                val binding = target as SignUpBinding
                val text = binding.emailInput.text?.toString()
                binding.viewModel?.email?.value = text
            }
        }
    }
}
