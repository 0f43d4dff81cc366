/*
 * Runs a sign-up form whose fields are bound to a view model. Each field is checked when it loses
 * focus, and the form is sent by the Done key or the submit button. Injection in onCreate comes
 * before the lazily created view models, which need the injected factory. The outcome arrives
 * through the view model's eventsView stream. Success navigates back, and ErrorResult goes to
 * showError. Error codes passed to handleErrorCode become ApiError values, which are shown through
 * the navigator's error dialog destination.
 */
package com.dallemex.dallemex.presentation.auth.signup

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.auth.signup.SignUpComponentProvider
import com.dallemex.core.models.ApiError
import com.dallemex.core.ui.BaseFragment
import app.databinding.SignUpBinding
import app.forms.SignUpFragmentArgs
import app.forms.SignUpViewModel
import app.callbacks3.BottomMenuViewModel
import app.core.results.ErrorResult
import app.core.results.Success
import app.main.Navigator
import app.ui.dialogs.DialogUtils
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sign-up screen.
 *
 * Collects the user's e-mail and password and submits the sign-up request.
 */
class SignUpFragment : BaseFragment<SignUpBinding>() {

    /**
     * Set by inject in onCreate. Being lateinit, reading it before then throws.
     */
    @Inject lateinit var mainNavigator: Navigator
    /**
     * Both view model delegates read this factory only on first access, so nothing may touch a
     * view model before onCreate has injected it.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    // Scoped to this fragment
    val viewModel: SignUpViewModel by viewModels { viewModelFactory }

    // Shared across the main navigation graph
    private val navGraphViewModel: BottomMenuViewModel by navGraphViewModels(
        R.id.nav_graph
    ) { viewModelFactory }

    private val navArgs: SignUpFragmentArgs by navArgs()

    override val layoutId: Int = R.layout.fragment_sign_up

    override fun onCreate(savedInstanceState: Bundle?) {
        (requireActivity().application as SignUpComponentProvider).provideSignUpComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        // Lets the layout's binding expressions read the view model's fields and loading state.
        binding.viewModel = viewModel

        // Focus-change validation
        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onEmailInputChange(viewModel.email.value)
        }
        // Leaving the password field checks the value already held by the view model, as the
        // e-mail listener does.
        binding.passwordInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onPasswordInputChange(viewModel.password.value)
        }

        // Submit on keyboard Done
        binding.passwordInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Same sign-up call as the submit button, but the keyboard is not hidden first.
                viewModel.signUp()
                // Returning true marks Done as handled so the editor's default action is skipped.
                // Any other action returns false and is left to the default.
                true
            } else false
        }

        binding.closeButton.setOnClickListener {
            DialogUtils.hideKeyboard(this)
            // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the
            // fragment is destroyed during the 100 ms wait.
            lifecycleScope.launch {
                // A short pause after asking the keyboard to hide, before the screen is left.
                delay(100)
                mainNavigator.navigateUp()
            }
        }

        binding.submitButton.setOnClickListener {
            DialogUtils.hideKeyboard(this)
            viewModel.signUp()
        }

        binding.agreementInfoText.setOnClickListener {
            // Two layouts are used, each opened from two views: the info text and link, and the
            // agreement title and subtitle.
            viewModel.openAlertDialog(R.layout.dialog_alert_add_information)
        }
        binding.agreementInfoLink.setOnClickListener {
            viewModel.openAlertDialog(R.layout.dialog_alert_add_information)
        }
        binding.agreementTitleText.setOnClickListener {
            viewModel.openAlertDialog(R.layout.dialog_alert_aggreement_terms_conditions)
        }
        binding.agreementSubtitleText.setOnClickListener {
            viewModel.openAlertDialog(R.layout.dialog_alert_aggreement_terms_conditions)
        }

        binding.emailInput.requestFocus()

        // Runs after a short delay once the e-mail field has focus
        lifecycleScope.launch {
            // 500 ms after focus is requested, long enough for the view to be laid out before the
            // keyboard is shown.
            delay(500)
            DialogUtils.showKeyboard(this@SignUpFragment)
        }

        viewModel.eventsView.observe(viewLifecycleOwner) { state ->
            handleProgressState(state)
        }

        // The information dialog the view model is asked to open, with a plain OK button.
        viewModel.alertDialog.observe(viewLifecycleOwner) { layoutId ->
            AlertDialog.Builder(requireContext()).setView(layoutId).setPositiveButton(R.string.dialog_info_ok, null).show()
        }
    }

    /**
     * Signed up: back to the screen that asked for it; a failure shows its error. The layout shows
     * the loading state itself.
     */
    private fun handleProgressState(state: Any?) {
        // Any other state, such as loading, is ignored here.
        when (state) {
            is Success<*> -> mainNavigator.navigateUp()
            is ErrorResult -> showError(state.error)
        }
    }

    override fun onError(apiError: ApiError) {
        val bundle = Bundle()
        // The ApiError travels as a Parcelable under the key "error_extra" to the error dialog
        // destination.
        bundle.putParcelable("error_extra", apiError)
        mainNavigator.navigate(R.id.errorDialogFragment, bundle)
    }

    override fun handleErrorCode(code: Int?) {
        // The base handling runs first, and then an error dialog is always shown.
        super.handleErrorCode(code)
        onError(
            when (code) {
                // For example, a code equal to UserInvalidEmailError.errorCode shows that error.
                // Any code not listed shows UnknownError.
                ApiError.UserInvalidEmailError.errorCode -> ApiError.UserInvalidEmailError
                ApiError.UserInvalidCredentialsError.errorCode -> ApiError.UserInvalidCredentialsError
                else -> ApiError.UnknownError
            }
        )
    }
}
