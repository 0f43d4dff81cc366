package com.dallemex.dallemex.presentation.account.settings.fdn

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.dallemex.dallemex.R
import app.databinding.NormeNoBinding
import com.dallemex.dallemex.di.account.settings.fdn.FdnCredentialsComponentProvider
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.core.ui.BaseFragment
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.core.views.scripts.WebViewScriptRunner
import extensions.hideKeyboard
import extensions.showConfirmationDialog
import javax.inject.Inject
import app.logs.LogBuffer
import app.main.Navigator
import app.scripts.CaptchaStateListener
import app.scripts.OnScriptEventsListener
import app.scripts.OtpStateListener
import validation.validate
import validation.validateIsNotEmpty
import fdn.FdnCredentialsViewModel
import fdn.FdnCredentialsFragmentArgs
import ge.InputLayoutUtils
import android.widget.EditText

class FdnCredentialsFragment : BaseFragment<NormeNoBinding>(), OnScriptEventsListener,
    CaptchaStateListener, OtpStateListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mainNavigator: Navigator

    @Inject
    lateinit var webViewScriptRunner: WebViewScriptRunner

    private lateinit var menuHost: MenuHost

    override val layoutId: Int = R.layout.fragment_fdn_credentials

    val viewModel: FdnCredentialsViewModel by viewModels { viewModelFactory }

    private val navArgs: FdnCredentialsFragmentArgs by navArgs()

    private val logger = LogBuffer()

    private val menuProvider = FdnCredentialsMenuProvider(this)

    /** The password field is valid once it holds some text. */
    val passwordValidator: (EditText) -> Boolean = InputLayoutUtils::isValid

    /**
     * Injection happens here, before onCreate, because the viewModels delegate reads
     * viewModelFactory the first time viewModel is touched, and a lateinit accessed before
     * injection throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        (baseActivity.application as FdnCredentialsComponentProvider)
            .getFdnCredentialsComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is initialised here, before onViewCreated binds it, so the retailer read
        // there is already set.
        viewModel.init(navArgs.retailer, getString(R.string.fdn_credentials_form_description), logger)
        // Assigned here because onViewCreated needs it to register the menu provider.
        menuHost = requireActivity()
    }

    override fun onDestroy() {
        // Called before super so the keyboard is dismissed while the fragment can still reach its
        // window.
        hideKeyboard()
        super.onDestroy()
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        val linkSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                navigator.openTerms(viewModel.retailer)
            }
        }
        val rawText = getString(R.string.review_retailer_details_terms_text)
        val spannable = SpannableString.valueOf(
            String.format(rawText, viewModel.retailer.termsUrl)
        )
        // The span covers the whole formatted terms text, so any tap on it opens the terms.
        spannable.setSpan(linkSpan, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // expandTemplate keeps the span on the spannable argument, so the link survives being
        // placed into the outer template.
        val formattedText = TextUtils.expandTemplate(
            getString(R.string.review_retailer_details_terms_format),
            spannable,
            viewModel.retailer.name
        )

        binding.linkTextView.apply {
            text = formattedText
            // Without LinkMovementMethod the ClickableSpan never receives clicks.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                hideKeyboard()
            }
        }

        if (viewModel.retailer.isRemovable) {
            // Tied to the view lifecycle, so the provider is removed when the view is destroyed
            // and is not added twice when the view is recreated. The menu only shows while
            // resumed.
            menuHost.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        webViewScriptRunner.attach(
            binding.webViewNormeNo,
            listOf("201"),
            this,
            this,
            this,
            null,
            ControllerType.SCRAPE,
            logger,
            lifecycleScope
        )

        setupListeners()

        with(viewModel) {
            // Any change to either field revalidates the whole form.
            username.observe(viewLifecycleOwner) { validateForm() }
            password.observe(viewLifecycleOwner) { validateForm() }
            usernameError.observe(viewLifecycleOwner) { binding.usernameEditText.error = it }
            passwordError.observe(viewLifecycleOwner) { binding.passwordEditText.error = it }
            saveState.observe(viewLifecycleOwner) { navigator.onResult(it) }
            removeState.observe(viewLifecycleOwner) { navigator.onResult(it) }
        }

        // Removal goes through the view model first, and only the confirmation dialog actually
        // calls remove.
        viewModel.removeRequested.observe(viewLifecycleOwner) {
            onRemoveRetailerCredentials()
        }
    }

    private fun setupListeners() {
        binding.usernameEditText.setOnFocusChangeListener { _, hasFocus ->
            viewModel.usernameHasFocus = hasFocus
        }

        binding.passwordEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // The password is checked only when it loses focus, not on every keystroke.
                binding.passwordEditText.validate(::validateIsNotEmpty)
            }
        }

        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            viewModel.emailHasFocus = hasFocus
        }

        binding.saveFdnDetailsButton.setOnClickListener {
            hideKeyboard()
            viewModel.onSaveClicked()
        }

        binding.removeFdnDetailsButton.setOnClickListener {
            viewModel.onRemoveClicked()
        }
    }

    fun onRemoveRetailerCredentials() {
        showConfirmationDialog(viewModel::remove)
    }

    override fun onScriptStarted() {}

    override fun onShowLoading() {
        // This must start before the visibility changes below so that the transition animates
        // them.
        TransitionManager.beginDelayedTransition(
            binding.contentContainer,
            AutoTransition()
        )
        viewModel.showLoading()
        with(binding) {
            progressBar.setVisibility(View.VISIBLE)
            webViewNormeNo.setVisibility(View.GONE)
            removeFdnDetailsButton.setVisibility(View.GONE)
        }
    }

    override fun onScrapedOrder(message: FdnScrapedOrderMessage) {}

    override fun onIterationFinished(message: FdnIterationFinishedMessage) {}

    override fun onUnknownMessage(message: String) {}

    override fun onScriptFinished(message: String) {
        viewModel.scriptFinished(message)
    }

    override fun onHideLoading() {
        // Same ordering as in showLoading: start the transition first, then change visibility.
        TransitionManager.beginDelayedTransition(
            binding.contentContainer,
            AutoTransition()
        )
        viewModel.hideLoading()
        with(binding) {
            progressBar.setVisibility(View.GONE)
            webViewNormeNo.setVisibility(View.VISIBLE)
            removeFdnDetailsButton.setVisibility(View.VISIBLE)
        }
    }

    override fun onStatusMessage(message: String, isSuccess: Boolean) {}

    override fun onCaptchaDetected() {}

    override fun onCaptchaCompleted() {}

    override fun onOtpDetected(message: String, shortTimeout: Boolean) {}

    override fun clearActionBar() {
        baseActivity.setToolbar(binding.settingsToolbar)
        baseActivity.showToolbar()
        baseActivity.setHomeIcon(
            resources.getDrawable(R.drawable.ic_close_black_24dp, null),
            true
        )
    }
}
