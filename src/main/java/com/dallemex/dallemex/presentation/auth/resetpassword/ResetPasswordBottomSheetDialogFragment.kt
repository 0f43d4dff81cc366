/*
 * Shows a bottom sheet where the user asks for a password reset by e-mail. onAttach injects the
 * factory, and the view model is created lazily from it. onViewCreated binds the view model, wires
 * the cancel and reset buttons, and observes the view model's state and e-mail. A Success state
 * closes the sheet, an ErrorResult opens a dialog chosen by the API error code, and each e-mail
 * change updates the inline validation. Pressing done on the keyboard counts as a click on the
 * reset button.
 */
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
import com.dallemex.core.ui.BaseBottomSheetDialogFragment
import app.databinding.ResetPasswordSheetBinding
import app.forms.applyValidation
import app.ui.dialogs.DialogUtils
import com.dallemex.domain.models.exceptions.ApiException
import javax.inject.Inject
import app.core.results.ErrorResult
import app.core.results.Success
import viewmodels.ResetPasswordBottomSheetViewModel

class ResetPasswordBottomSheetDialogFragment : BaseBottomSheetDialogFragment<ResetPasswordSheetBinding>() {

    override val layoutId = R.layout.fragment_reset_password_bottom_sheet

    /**
     * The view model is built on first read, so by then viewModelFactory must already be injected
     * in onAttach.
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
                    // An error that is not an ApiException gives a null code, which falls through
                    // to the generic message.
                    showResetError((result.error as? ApiException)?.code)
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
                    // When the field loses focus, true is passed whatever the current text is.
                    setEmailErrorVisible(true)
                }
            }

        binding.emailInput.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done goes through the same click listener as the reset button. Returning
                    // true consumes the action, and other actions are left to the default
                    // handling.
                    binding.resetButton.performClick()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Maps an API error code to a pair of title and message resources. Any code other than 113,
     * null included, gets the generic unknown-error text.
     */
    fun showResetError(errorCode: Int?) {

        val messageTitle: Int
        val messageText: Int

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

        DialogUtils.showDialog(this, messageTitle, messageText)
    }

    fun setEmailErrorVisible(valid: Boolean) {
        // The layout gets the valid flag, an e-mail pattern matcher and the error text together.
        binding.emailLayout.applyValidation(valid,
            { email: String -> Patterns.EMAIL_ADDRESS.matcher(email).matches() },
            getString(R.string.reset_password_bottom_sheet_email_validation_error))
    }

    override fun onAttach(context: Context) {
        super.onAttach((context))
        // The application must implement the component provider, or the cast throws. Injection
        // must finish here, before viewModel is first read.
        val componentProvider = requireActivity().application as ResetPasswordBottomSheetComponentProvider
        componentProvider.component().inject(this)
    }

    /**
     * Set by inject in onAttach and read by the viewModels delegate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
