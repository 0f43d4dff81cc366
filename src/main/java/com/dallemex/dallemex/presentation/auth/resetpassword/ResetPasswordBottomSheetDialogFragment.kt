package com.dallemex.dallemex.presentation.auth.resetpassword

import android.content.Context
import android.util.Patterns
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.auth.resetpassword.ResetPasswordBottomSheetComponentProvider
import com.dallemex.core.ui.BaseActivity
import com.dallemex.core.ui.BaseBottomSheetDialogFragment
import app.databinding.ResetPasswordSheetBinding
import extensions.showDialog
import javax.inject.Inject
import app.core.results.ErrorResult
import app.core.results.Success
import validation.setErrorVisible
import viewmodels.ResetPasswordBottomSheetViewModel

class ResetPasswordBottomSheetDialogFragment : BaseBottomSheetDialogFragment<ResetPasswordSheetBinding>() {

    override val layoutId = R.layout.fragment_reset_password_bottom_sheet

    /**
     * The factory is injected in onAttach. The delegate reads it only on first access, which
     * happens in onViewCreated.
     */
    val viewModel: ResetPasswordBottomSheetViewModel by viewModels {
        viewModelFactory
    }

    override fun onViewCreated(view: View) {

        binding.viewModel = viewModel

        binding.cancelButton.setOnClickListener {
            this.dismiss()
        }

        binding.resetButton.setOnClickListener(
            ResetPasswordClickListener(this)
        )

        viewModel.state.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Success -> {
                    this.dismiss()
                }
                is ErrorResult -> {
                    showResetError(result.code)
                }
                else -> { }
            }
        }

        viewModel.email.observe(viewLifecycleOwner) { result ->
            val emailValid = result?.matches(Patterns.EMAIL_ADDRESS.toRegex()) ?: true
            setEmailErrorVisible(emailValid)
        }

        binding.emailInput.onFocusChangeListener = View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    // Leaving the field reports it as valid, whatever its content.
                    setEmailErrorVisible(true)
                }
            }

        binding.emailInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's Done action triggers the same listener as the reset button.
                // Returning true consumes it, and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    binding.resetButton.performClick()
                    return true
                }
                return false
            }
        })
    }

    fun showResetError(errorCode: Int?) {

        val messageTitle: Int
        val messageText: Int

        // A null code, or any code other than 113, gets the generic unknown-error message.
        when (errorCode) {
            // 113: the e-mail address is not registered
            113 -> {
                messageTitle = R.string.reset_password_error_email_not_registered_title
                messageText = R.string.reset_password_error_email_not_registered_message
            }
            else -> {
                messageTitle = R.string.error_unknown_title
                messageText = R.string.error_unknown_message
            }
        }

        showDialog(messageTitle, messageText)
    }

    fun setEmailErrorVisible(valid: Boolean) {
        setErrorVisible(binding.layoutResetPasswordEmail, valid,
            { email: String -> Patterns.EMAIL_ADDRESS.matcher(email).matches() },
            getString(R.string.reset_password_bottom_sheet_email_validation_error))
    }

    override fun onAttach(context: Context) {
        super.onAttach((context))
        // The host must be a BaseActivity and the application must implement the component
        // provider, or the casts throw. Injection must finish here, before viewModel is first
        // read.
        val componentProvider = (activity as BaseActivity<*>).application as ResetPasswordBottomSheetComponentProvider
        componentProvider.component().inject(this)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
