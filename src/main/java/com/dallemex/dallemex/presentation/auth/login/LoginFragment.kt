/*
 * Runs a login form. In onCreate it takes a view-model factory and a Navigator from the
 * application's login component, and in onDestroy it clears that component. When the view is
 * created it binds LoginViewModel to the layout, attaches focus, editor-action and click
 * listeners, focuses the email field, shows the keyboard after a delay and observes the view-model
 * state. The BaseFragment error hooks are overridden: an error code is mapped to an ApiError and
 * shown in an error dialog through navigation, and a backend 429 response shows an info dialog
 * instead.
 */
package com.dallemex.dallemex.presentation.auth.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.callbacks3.BottomMenuViewModel
import app.databinding.LoginContentBinding
import app.forms.EditorActionHandler
import app.forms.FragmentObserver
import app.login.LoginFocusListener
import app.login.LoginFragmentArgs
import app.main.Navigator
import app.ui.dialogs.DialogUtils
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.auth.login.LoginComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.models.ApiError
import com.dallemex.core.ui.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginFragment : BaseFragment<LoginContentBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mainNavigator: Navigator

    val loginViewModel: LoginViewModel by viewModels { viewModelFactory }

    /**
     * This view model is scoped to the nav_graph back stack entry, so every destination in that
     * graph shares one instance. The activity-scoped one below is shared with the host activity.
     * Both are created lazily through the injected factory, so they must not be read before
     * injection in onCreate.
     */
    val navGraphViewModel: BottomMenuViewModel by navGraphViewModels(R.id.nav_graph) { viewModelFactory }
    val activityViewModel: MainViewModel by activityViewModels { viewModelFactory }

    private val navArgs: LoginFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_login

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject
        val app = baseActivity.application as LoginComponentProvider
        app.componentHolder.loginComponent.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // clear components
        val app = baseActivity.application as LoginComponentProvider
        // The holder's reference is dropped in onDestroy rather than in onDestroyView, so the
        // component survives when only the view is recreated.
        app.componentHolder.loginComponent = null

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = loginViewModel

        // email field focus listener
        binding.emailInput.onFocusChangeListener = LoginFocusListener(this, 0)
        // password field focus listener
        binding.passwordInput.onFocusChangeListener = LoginFocusListener(this, 1)

        // password field keyboard action listener
        binding.passwordInput.setOnEditorActionListener(EditorActionHandler(4, this))

        // logo click listener
        binding.logoImage.setOnClickListener {
            // The lifecycleScope coroutine is cancelled if the fragment is destroyed during the
            // 100 ms delay, and then no navigation happens.
            lifecycleScope.launch {
                delay(100)
                mainNavigator.navigateUp()
            }
        }
        // submit button click listener
        binding.submitButton.setOnClickListener(LoginClickListener(this, 0))
        // title click listener
        binding.titleText.setOnClickListener {
            lifecycleScope.launch {
                delay(100)
                mainNavigator.navigate(R.id.action_global_to_resetPasswordBottomSheetDialogFragment)
            }
        }

        // request focus on email input
        binding.emailInput.requestFocus()

        // start editing after a short delay
        lifecycleScope.launch {
            // The keyboard opens 500 ms after the email field asks for focus, and the coroutine is
            // cancelled if the fragment is destroyed first. The state is observed with
            // viewLifecycleOwner, so the observer is removed when the view is destroyed.
            delay(500)
            DialogUtils.showKeyboard(this@LoginFragment)
        }

        // observe state
        loginViewModel.state.observe(
            viewLifecycleOwner,
            FragmentObserver(this, 0)
        )
    }

    override fun onApiError(apiError: ApiError) {
        // The ApiError is passed as a Parcelable under the key "error_extra" in the arguments for
        // the error dialog destination.
        mainNavigator.navigate(
            R.id.errorDialogFragment,
            Bundle().apply {
                putParcelable("error_extra", apiError)
            }
        )
    }

    override fun handleErrorCode(code: Int?) {
        // The base handling runs first, and then an error dialog is always shown. For example, a
        // code equal to UserInvalidEmailError.errorCode shows that error, while null or any
        // unmatched code shows UnknownError.
        super.handleErrorCode(code)

        onApiError(
            when (code) {
                ApiError.UserInvalidEmailError.errorCode -> ApiError.UserInvalidEmailError
                ApiError.UserInvalidCredentialsError.errorCode -> ApiError.UserInvalidCredentialsError
                else -> ApiError.UnknownError
            }
        )
    }

    override fun handleBackendError(code: Int?, message: String?) {
        when (code) {
            // For 429, the dialog shows the server's message, or the max-login-attempts string
            // when the message is null. Every other code, including null, goes to the base class.
            429 -> DialogUtils.showInfoDialog(
                this,
                getString(R.string.error_backend_title),
                message ?: getString(R.string.error_max_login_attempts),
                getString(R.string.dialog_info_ok)
            )
            else -> super.handleBackendError(code, message)
        }
    }
}
