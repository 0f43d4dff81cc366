/*
 * Hosts the retailer credentials form, backed by AmazonCredentialsViewModel and a web view that
 * runs scrape scripts. onAttach injects the view model factory, the script runner and the
 * navigator from the application's component. onCreate then initializes the view model with the
 * retailer from the navigation arguments. onViewCreated builds the terms help text, attaches the
 * script runner with this fragment as its script, captcha and OTP listener, and wires focus
 * listeners and LiveData observers. Of the script callbacks, only script completion reaches the
 * view model, and only once per fragment instance.
 */
package com.dallemex.dallemex.presentation.account.settings.amazon

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.settings.amazon.AmazonCredentialsComponentProvider
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.core.ui.BaseFragment
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.core.views.scripts.WebViewScriptRunner
import s9.AmazonCredentialsClickListener
import s9.AmazonCredentialsFocusListener
import s9.AmazonCredentialsFragmentArgs
import s9.AmazonCredentialsLambda
import s9.AmazonCredentialsObserver
import s9.SettingsLinkSpan
import app.databinding.AmazonSettingsBinding
import app.ui.dialogs.DialogUtils
import javax.inject.Inject
import app.scripts.CaptchaStateListener
import app.scripts.OnScriptEventsListener
import app.scripts.OtpStateListener
import app.logs.LogBuffer
import app.main.Navigator
import app.forms.ForwardingObserver

class AmazonCredentialsFragment : BaseFragment<AmazonSettingsBinding>(),
    OnScriptEventsListener, CaptchaStateListener,
    OtpStateListener {

    override val layoutId = R.layout.fragment_amazon_credentials
    /**
     * Created lazily through the injected factory, so the first access must come after onAttach
     * has run inject.
     */
    val viewModel: AmazonCredentialsViewModel by viewModels { viewModelFactory }
    private val navArgs: AmazonCredentialsFragmentArgs by navArgs()
    private lateinit var menuHost: MenuHost

    /**
     * The same buffer goes to both viewModel.init and the script runner, so both write to one log.
     */
    private val logger = LogBuffer()
    /**
     * Guard for onScriptFinished; nothing shown resets it, so a later finish on this fragment
     * instance is ignored.
     */
    var scriptFinished = false

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var webViewScriptRunner: WebViewScriptRunner

    @Inject
    lateinit var mainNavigator: Navigator

    private val menuProvider = RetailerMenuProvider(this)

    /**
     * If the application class does not implement AmazonCredentialsComponentProvider, the cast
     * throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (baseActivity.application as AmazonCredentialsComponentProvider)
            .provideAmazonCredentialsComponent()
            .inject(this)
    }

    /**
     * This screen ignores these script events; only onScriptFinished below forwards anything to
     * the view model.
     */
    override fun onScriptStarted() {}

    override fun onUnknownMessage(message: String) {}

    override fun onStatusMessage(
        message: String,
        isSuccess: Boolean
    ) {}

    override fun onScrapedOrder(message: FdnScrapedOrderMessage) {}

    override fun onIterationFinished(message: FdnIterationFinishedMessage) {}

    fun onScriptTimeout() {
        TODO()
    }

    /**
     * The flag is set before the call, so a repeated finish callback cannot pass results to the
     * view model twice.
     */
    override fun onScriptFinished(message: String) {
        if (scriptFinished) return
        scriptFinished = true

        viewModel.scriptFinished(message)
    }

    fun onScriptCancelled() {
        TODO()
    }

    override fun onViewCreated(view: View) {
        binding.settingsViewModel = viewModel

        // Formats the terms URL into the link text, then spans the whole result from 0 to its
        // length so every character of it is tappable.
        val termsClickListener = SettingsLinkSpan(this, 0)
        val linkFormat = getString(R.string.review_retailer_details_terms_text)
        val spannable = SpannableString.valueOf(
            String.format(
                linkFormat,
                viewModel.retailer.termsUrl
            )
        )
        spannable.setSpan(
            termsClickListener,
            0,
            spannable.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // expandTemplate fills ^1 with the spanned link, keeping its span, and ^2 with the
        // retailer name.
        binding.helpText.apply {
            text = TextUtils.expandTemplate(
                getString(R.string.amazon_credentials_form_terms_format),
                spannable,
                viewModel.retailer.retailerName
            )
            // Without LinkMovementMethod, clickable spans in a TextView do not react to taps.
            movementMethod =
                LinkMovementMethod.getInstance()
            setOnClickListener(AmazonCredentialsClickListener(this@AmazonCredentialsFragment, 0))
        }

        // The menu appears only for a retailer that already has saved credentials. It is tied to
        // the view lifecycle, so it shows only while RESUMED and is removed when the view is
        // destroyed; this needs menuHost from onCreate.
        if (viewModel.retailer.hasCredentials) {
            menuHost.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
        // The fragment fills three listener roles. Work runs in lifecycleScope, so it is tied to
        // the fragment's lifecycle.
        webViewScriptRunner.attach(
            binding.webView,
            listOf("201"),
            this,
            this,
            this,
            null,
            controllerType = ControllerType.SCRAPE,
            logger = logger, scope = lifecycleScope
        )

        binding.passwordInput.onFocusChangeListener = AmazonCredentialsFocusListener(this, 0)

        binding.tokenInput.onFocusChangeListener =
            RetailerPasswordFocusListener(this)

        binding.emailInput.onFocusChangeListener = AmazonCredentialsFocusListener(this, 1)

        binding.saveButton.setOnClickListener {
            viewModel.saveRetailerDetails()
        }

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
        // duplicated when it is recreated.
        viewModel.email.observe(viewLifecycleOwner, AmazonCredentialsObserver(this, 2))
        viewModel.password.observe(viewLifecycleOwner, AmazonCredentialsObserver(this, 3))
        viewModel.confirmPassword.observe(viewLifecycleOwner, AmazonCredentialsObserver(this, 4))
        viewModel.termsAccepted.observe(viewLifecycleOwner, AmazonCredentialsObserver(this, 5))

        viewModel.saveStatus.observe(viewLifecycleOwner, AmazonCredentialsObserver(this, 0))
        viewModel.removeStatus.observe(viewLifecycleOwner, AmazonCredentialsObserver(this, 1))
        viewModel.scriptStatus.observe(viewLifecycleOwner,
            ForwardingObserver(10, AmazonCredentialsLambda(this, 0)))
    }

    /**
     * Dialogs are dismissed before super.onStop, so none stays open after the fragment stops.
     */
    override fun onStop() {
        DialogUtils.dismiss(this)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before onViewCreated, which reads viewModel.retailer.
        viewModel.init(
            navArgs.retailer,
            logger,
            getString(R.string.amazon_credentials_form_description)
        )

        // This assumes the host activity implements MenuHost, as ComponentActivity does.
        menuHost = requireActivity()
    }

    override fun onShowLoading() {}

    override fun onHideLoading() {}

    override fun onCaptchaDetected() {}

    override fun onCaptchaCompleted() {}

    override fun onOtpDetected(message: String, shortTimeout: Boolean) {}

    /**
     * Puts the fragment's own toolbar in place with no title and a close icon as the up button.
     */
    override fun clearActionBar() {
        baseActivity.enableToolbar(binding.toolbar)
        baseActivity.hideTitle()
        baseActivity.setShowAsUp(
            ResourcesCompat.getDrawable(
                resources,
                R.drawable.ic_close_black_24dp,
                null
            ),
            true
        )
    }
}
