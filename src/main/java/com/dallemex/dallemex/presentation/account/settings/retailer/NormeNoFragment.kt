/*
 * Implements a screen where the user enters or edits a retailer's login details. Dependencies are
 * injected in onAttach, and the view model is initialized in onCreate with the retailer from the
 * navigation arguments. onViewCreated then builds a linked terms text, attaches the web view to
 * the script runner and subscribes observers to the view model's LiveData. As the runner's
 * listener, the fragment acts only on loading show and hide and on script finish. Those callbacks
 * swap between the message view and the web view with its save button.
 */
package com.dallemex.dallemex.presentation.account.settings.retailer

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.settings.retailer.NormeNoComponentProvider
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.core.ui.BaseFragment
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.core.views.scripts.WebViewScriptRunner
import app.databinding.NormeNoBinding3
import ge.InputLayoutUtils
import app.ui.dialogs.DialogUtils
import app.forms.EditorActionHandler
import app.forms.ForwardingObserver
import app.main.Navigator
import app.logs.LogBuffer
import app.normeno.NormeNoValidationFunction
import app.normeno.NormeNoClickListener
import app.normeno.NormeNoFragmentArgs
import app.normeno.NormeNoObserver
import app.scripts.CaptchaStateListener
import app.scripts.OnScriptEventsListener
import app.scripts.OtpStateListener
import s9.SettingsLinkSpan
import app.core.results.Success
import app.core.results.LoadingState
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import javax.inject.Inject
import dialogs.showDialog

class NormeNoFragment : BaseFragment<NormeNoBinding3>(),
    OnScriptEventsListener, CaptchaStateListener, OtpStateListener {

    override val layoutId: Int = R.layout.fragment_settings_retailer

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var normeNoHelper: Navigator

    @Inject
    lateinit var webViewScriptRunner: WebViewScriptRunner

    lateinit var menuHost: MenuHost

    val viewModel: NormeNoViewModel by viewModels { viewModelFactory }
    val args by navArgs<NormeNoFragmentArgs>()

    val logger = LogBuffer()

    val menuProvider = NormeNoMenuProvider(this)

    /**
     * Injection must happen here, before onCreate, because the viewModels delegate reads
     * viewModelFactory on first access; an uninitialized lateinit would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (baseActivity.application as NormeNoComponentProvider)
            .provideNormeNoComponent()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val retailerConfiguration = args.retailer
        // A retailer that already has credentials gets the edit wording; otherwise the first-time
        // description is used.
        val descriptionRes = if (retailerConfiguration.hasCredentials) {
            R.string.review_retailer_details_description_edit
        } else {
            R.string.review_retailer_details_description
        }
        // The same logger is later handed to the script runner, so the view model and the runner
        // write into one LogBuffer.
        viewModel.init(retailerConfiguration, getString(descriptionRes), logger)
        // onViewCreated reads menuHost, so it relies on onCreate having run first.
        menuHost = requireActivity()
    }

    override fun onDestroyView() {
        DialogUtils.dismiss(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, outState: Bundle?) {
        binding.viewModel = viewModel
        val linkSpan = SettingsLinkSpan(this, 2)

        val termsAndPrivacyText = getString(R.string.review_retailer_details_terms_text)
        val spannableString = SpannableString.valueOf(termsAndPrivacyText.format(viewModel.retailer.retailerName))
        spannableString.setSpan(linkSpan, 0, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        val format = getString(R.string.review_retailer_details_terms_format)
        // expandTemplate puts the linked spannable in place of ^1 and the plain retailer name in
        // place of ^2, keeping the span's styling.
        val expandedText = TextUtils.expandTemplate(
            format,
            spannableString,
            viewModel.retailer.retailerName
        )
        binding.helpView.apply {
            text = expandedText
            // Without LinkMovementMethod, the clickable span inside the TextView would not receive
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener(NormeNoClickListener(this@NormeNoFragment, 0))
        }

        binding.nameInput.setOnEditorActionListener(EditorActionHandler(2, this))

        // The menu appears only for a retailer with stored credentials. It is bound to the view
        // lifecycle at RESUMED, so it is removed when the view is destroyed.
        if (viewModel.retailer.hasCredentials) {
            menuHost.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        // The fragment is passed three times, as the script-events, captcha and OTP listener. The
        // runner's coroutines use the fragment's lifecycleScope.
        webViewScriptRunner.attach(
            binding.webView,
            listOf("201"),
            this,
            this,
            this,
            null,
            ControllerType.RRP,
            logger,
            lifecycleScope
        )

        binding.saveButton.setOnClickListener(NormeNoClickListener(this, 1))
        binding.saveFab.setOnClickListener(NormeNoClickListener(this, 2))
        // Every observer is tied to viewLifecycleOwner, so they stop with the view and are not
        // duplicated when the view is recreated.
        viewModel.email.observe(viewLifecycleOwner, NormeNoObserver(this, 0))
        viewModel.password.observe(viewLifecycleOwner, PasswordObserver(this))
        viewModel.confirmPassword.observe(viewLifecycleOwner, NormeNoObserver(this, 1))
        viewModel.nickname.observe(viewLifecycleOwner, NormeNoObserver(this, 2))
        viewModel.skipValidation.observe(viewLifecycleOwner, NormeNoObserver(this, 3))
        viewModel.saveResult.observe(viewLifecycleOwner, NormeNoObserver(this, 4))
        viewModel.removeResult.observe(viewLifecycleOwner, NormeNoObserver(this, 5))
        viewModel.scriptSequence.observe(viewLifecycleOwner, ForwardingObserver(18, NormeNoValidationFunction(this, 2)))
    }

    override fun onCaptchaCompleted() {}

    override fun onScriptFinished(message: String) {
        // The script's final message is handed to the view model unchanged.
        viewModel.scriptFinished(message)
    }

    override fun onShowLoading() {
        // The delayed transition animates the visibility changes made below within
        // progressContainer.
        TransitionManager.beginDelayedTransition(binding.progressContainer, AutoTransition())
        // postValue queues the update to the main thread, so the view model's loading state
        // changes after the visibility changes below.
        viewModel.loadingState.postValue(LoadingState(null))
        binding.messageView.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        binding.saveFab.visibility = View.GONE
    }

    /**
     * The runner requires these callbacks, but scraped orders, iterations, captcha, OTP and status
     * events change nothing on this screen.
     */
    override fun onScrapedOrder(message: FdnScrapedOrderMessage) {}

    override fun onIterationFinished(message: FdnIterationFinishedMessage) {}

    override fun onCaptchaDetected() {}

    override fun onOtpDetected(message: String, shortTimeout: Boolean) {}

    /**
     * This mirrors onShowLoading: the state becomes Success and the web view and save button
     * return.
     */
    override fun onHideLoading() {
        TransitionManager.beginDelayedTransition(binding.progressContainer, AutoTransition())
        viewModel.loadingState.postValue(Success(Unit))
        binding.messageView.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.saveFab.visibility = View.VISIBLE
    }

    override fun onScriptStarted() {}

    override fun onStatusMessage(message: String, isSuccess: Boolean) {}

    override fun onUnknownMessage(message: String) {}

    override fun clearActionBar() {
        // The fragment's own toolbar becomes the action bar, with a close icon as its home
        // indicator.
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.showActionBar()
        baseActivity.setHomeIndicator(resources.getDrawable(R.drawable.ic_close_black_24dp, null), true)
    }

    /** Asks before removing the retailer's stored details. */
    fun onRemoveRetailerCredentials() {
        // viewModel::remove is passed as the confirm action, so removal happens only after the
        // user accepts the dialog.
        showDialog(
            R.string.review_retailer_details_remove_dialog_title,
            R.string.review_retailer_details_remove_dialog_message,
            viewModel::remove
        )
    }

    /** Shows the password field's error while it is empty. */
    fun validatePasswordInput() {
        InputLayoutUtils.applyValidation(
            binding.layoutFifth,
            { password -> password.isNotEmpty() },
            getString(R.string.review_retailer_details_password_error)
        )
    }
}
