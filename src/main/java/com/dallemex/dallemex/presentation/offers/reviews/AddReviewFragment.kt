/*
 * Runs a review-posting screen that pairs a form and a retailer list with a WebView driven by a
 * script runner. onAttach injects the dependencies from the application's component. onViewCreated
 * attaches the runner to the WebView with this fragment as every script listener, wires the list,
 * clicks and menu, hands the navigation deal and user id to the view model, and then subscribes to
 * its LiveData. Script and web-driver callbacks set viewModel.resultMessageMutable and swap
 * between the WebView and the button row, and each ending path reports a ScriptResult through
 * viewModel.onRrpFinished. The view model's isSubmitInProgress flag, set by the timeout path and
 * read by onWebDriverFinished, decides whether a finished run ends the flow or starts another
 * submitReview.
 */
package com.dallemex.dallemex.presentation.offers.reviews

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.MenuHost
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import kotlinx.coroutines.cancel

import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.offers.reviews.AddReviewComponentProvider
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.core.models.webview.FdnIterationFinishedMessage
import com.dallemex.core.models.webview.FdnScrapedOrderMessage
import com.dallemex.core.ui.BaseFragment
import com.dallemex.core.views.scripts.ControllerType
import com.dallemex.core.views.scripts.WebViewScriptRunner
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.AlertModel
import com.dallemex.domain.models.api.AlertType
import com.dallemex.domain.models.api.requests.CommandRequest

import app.deals.ui.CommandCallback
import app.databinding.ReviewsBinding
import dialogs.showDialog
import app.ui.dialogs.DialogUtils.showInfoDialog
import dialogs.showOkCancel
import events.CommandNegativeAction
import app.scraping.events.CommandSubmitAction
import app.forms.EditorActionHandler
import app.forms.ForwardingObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import app.logs.LogBuffer
import app.main.Navigator
import accountmenu.AccountMenuMenuCallbacks
import app.navigation.actions.ActionGlobalToNormeNoFragment
import app.presentation.AddReviewCallbacks as AddReviewCallback
import app.presentation.AddReviewClickListener
import app.presentation.AddReviewFragmentArgs
import app.presentation.RetailerReviewAdapter
import app.scripts.AddReviewListener
import app.scripts.CaptchaStateListener
import app.scripts.OnScriptEventsListener
import app.scripts.OtpStateListener
import app.scripts.ScriptResult
import timeout.TimeoutCallback
import timer.TimeoutTimer

import java.util.concurrent.TimeoutException

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Listens to the script runner's script, captcha, OTP and review events and to the web driver.
 * Many of these callbacks have empty bodies, so only the ones with bodies change screen or
 * view-model state.
 */
class AddReviewFragment :
    BaseFragment<ReviewsBinding>(),
    OnScriptEventsListener,
    CaptchaStateListener,
    OtpStateListener,
    AddReviewListener,
    WebDriver.WebDriverListener {

    override val layoutId: Int = R.layout.fragment_add_review

    /**
     * Both view models come from the injected factory, so neither may be read before onAttach has
     * run the injection; viewModel is scoped to this fragment, mainViewModel to the activity.
     */
    val viewModel: AddReviewViewModel by viewModels { viewModelFactory }

    val mainViewModel: MainViewModel by activityViewModels { viewModelFactory }

    @Inject
    lateinit var webViewScriptRunner: WebViewScriptRunner

    @Inject
    lateinit var mainNavigator: Navigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built lazily on first access in onViewCreated; a row click goes to onRetailerClicked.
     */
    val adapter by lazy {
        RetailerReviewAdapter(::onRetailerClicked)
    }

    private val args by navArgs<AddReviewFragmentArgs>()
    val logger = LogBuffer()
    private var webDriverErrored: Boolean = true
    private val menuCallbacks = AccountMenuMenuCallbacks(this, 2)

    private lateinit var menuHost: MenuHost
    /**
     * Read once in onViewCreated. When true, collapse and hide events leave the WebView showing,
     * and the error paths hide it explicitly instead.
     */
    private var rrpDebug: Boolean = false
    private var pendingFlag: Boolean = false
    /**
     * Null until the runner reports a total timeout; the finish and error paths cancel it with a
     * safe call, so a run without a timer is simply skipped.
     */
    private var timeoutController: TimeoutTimer? = null

    // Keeps a second tap from opening a retailer's settings twice; the submit click clears it.
    var navigatingToRetailer = false

    // Restart the next script sequence from its first step; set when an alert is dismissed.
    var startPending = false

    /**
     * The application must implement AddReviewComponentProvider, or the cast throws
     * ClassCastException; the injection fills the lateinit fields before onCreate and
     * onViewCreated use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireBaseActivity().application as AddReviewComponentProvider)
            .provideAddReviewComponent()
            .inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must be set here, before onViewCreated registers the menu provider on it.
        menuHost = requireActivity()
    }

    override fun onViewCreated(view: View) {
        binding.viewModel = viewModel

        binding.titleInput.apply {
            // The keyboard's Done action is handled by the EditorActionHandler set on this field
            // further down.
            imeOptions = EditorInfo.IME_ACTION_DONE
            setRawInputType(InputType.TYPE_CLASS_TEXT)
        }

        // The scope is the view's lifecycleScope, so the script coroutines stop when the view is
        // destroyed; onDestroyView cancels the runner's scope as well.
        webViewScriptRunner.attach(
            webView = binding.webView,
            forwardedCodes = emptyList(),
            onScriptEventsListener = this@AddReviewFragment,
            captchaStateListener = this@AddReviewFragment,
            otpStateListener = this@AddReviewFragment,
            addReviewListener = this@AddReviewFragment,
            controllerType = ControllerType.RRP,
            logger = logger,
            scope = viewLifecycleOwner.lifecycleScope
        )
        val reviewList = binding.reviewList
        reviewList.adapter = adapter
        // The cast requires the layout to give the list a LinearLayoutManager, otherwise it throws
        // ClassCastException; the divider uses that manager's orientation.
        val linearLayoutManager = reviewList.layoutManager as LinearLayoutManager
        val itemDecoration = DividerItemDecoration(
            reviewList.context,
            linearLayoutManager.orientation
        )
        reviewList.addItemDecoration(itemDecoration)

        binding.actionButton.setOnClickListener(AddReviewClickListener(this, 0))
        binding.fab.setOnClickListener(AddReviewClickListener(this, 1))

        binding.subtitleText.setOnClickListener(AddReviewClickListener(this, 2))
        binding.titleText.setOnClickListener(AddReviewClickListener(this, 3))

        binding.titleInput.setOnEditorActionListener(EditorActionHandler(1, this))

        // A missing dealUser counts as not in debug mode.
        rrpDebug = mainViewModel.dealUser?.rrpDebug ?: false

        // Update the image; the signature changes once a week so the cached copy gets refreshed
        viewModel
            .deal
            .value
            ?.imageUrls
            ?.firstOrNull()
            ?.let { imgUrlFirst ->
                Glide.with(binding.imageView)
                    .load(imgUrlFirst)
                    .signature(
                        ObjectKey(
                            System.currentTimeMillis() / 604800000
                        )
                    )
                    .into(binding.imageView)
            }

        menuHost.addMenuProvider(
            menuCallbacks,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )

        // The deal comes from the navigation arguments; a user without a stored id is passed as
        // 0L. This call runs before the observers below are registered.
        viewModel.onCreate(
            deal = args.deal,
            successMessage = getString(R.string.post_review_succeeded_description),
            logger = logger,
            userId = mainViewModel.preferences.getUserId() ?: 0L,
            rrpDebug = rrpDebug,
            listener = this@AddReviewFragment
        )

        // Subscribe to data
        viewModel.retailers.observe(viewLifecycleOwner, ForwardingObserver(14, AddReviewCallback(this, 1)))
        viewModel.submitStatus.observe(viewLifecycleOwner, ForwardingObserver(14, AddReviewCallback(this, 2)))
        // The emitted value is ignored; it shows the same string that was passed to the view model
        // as successMessage.
        viewModel.submitResult.observe(viewLifecycleOwner) { showToast(R.string.post_review_succeeded_description) }
        viewModel.isTitleValid.observe(viewLifecycleOwner, ForwardingObserver(14, AddReviewCallback(this, 3)))
        viewModel.isTextValid.observe(viewLifecycleOwner, ForwardingObserver(14, AddReviewCallback(this, 4)))
        viewModel.lastError.observe(viewLifecycleOwner, ForwardingObserver(14, AddReviewCallback(this, 5)))
        viewModel.reviewSavedEvent.observe(viewLifecycleOwner, ForwardingObserver(14, AddReviewCallback(this, 6)))
        viewModel.reviewUpdates.observe(viewLifecycleOwner, ForwardingObserver(14, AddReviewCallback(this, 7)))
    }

    private fun onRetailerClicked(configuration: RetailerConfiguration) {
        // The configuration is stored on the view model before navigation, so it stays there after
        // this screen is left.
        viewModel.retailerConfiguration = configuration
        mainNavigator.navigate(
            ActionGlobalToNormeNoFragment(configuration)
        )
    }

    /**
     * Cancelling the runner's scope before super.onDestroyView stops its coroutines while binding
     * is still reachable; clearing the adapter detaches the list's views from it.
     */
    override fun onDestroyView() {
        webViewScriptRunner.scope.cancel()
        binding.reviewList.adapter = null
        webViewScriptRunner.scope.cancel()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // While resumed, the soft keyboard is asked to stay hidden; onPause puts the window back
        // to unspecified.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
    }

    override fun onScrapedOrder(message: FdnScrapedOrderMessage) {}

    /**
     * Clears the last error and the submitting flag, then passes the runner's cookies, current URL
     * and the script's message to the view model; the other arguments are null.
     */
    override fun onScriptFinished(message: String) {
        with(viewModel) {
            lastError.value = ""
            submittingFlag.value = false

            applyWebViewResponse(webViewScriptRunner.cookies, null, null, webViewScriptRunner.currentUrl, message, null)
        }
    }

    override fun onStatusMessage(message: String, isSuccess: Boolean) {}

    override fun onIterationFinished(message: FdnIterationFinishedMessage) {}

    override fun onUnknownMessage(message: String) {}

    override fun onWebViewCollapsed() {
        // Starting the transition before the visibility changes animates the swap between the
        // WebView and the button row.
        TransitionManager.beginDelayedTransition(binding.container, AutoTransition())
        viewModel.resultMessageMutable.value = true
        if (!rrpDebug) hideWebViewContent()
    }

    override fun onScriptStarted() {}

    override fun onWebViewExpanded() {
        TransitionManager.beginDelayedTransition(binding.container, AutoTransition())
        viewModel.resultMessageMutable.value = false
        showWebViewContent()
    }

    /**
     * A timeout always saves the cached script data, stops the runner and reports a result that
     * must not be posted. Any other error does that only while the fragment is added and its activity is not finishing;
     * otherwise it only cancels the timer and sets webDriverErrored.
     */
    override fun onWebDriverError(error: Throwable, errorMessage: String, errorCode: Int) {
        timeoutController?.cancel()
        webDriverErrored = true
        val isTimeout = error is TimeoutException
        when {
            // Launched on the fragment's lifecycleScope, so it runs even when the view-lifecycle
            // checks of the next branch would fail.
            isTimeout -> lifecycleScope.launch {
                viewModel.applyWebViewResponse(webViewScriptRunner.cookies, null, null, webViewScriptRunner.currentUrl, null, null)
                webViewScriptRunner.stop()
                viewModel.apply {
                    // With more than one selected retailer, isSubmitInProgress stays true. The
                    // next onWebDriverFinished then takes its else branch and calls submitReview
                    // instead of tearing the run down.
                    if (selectedRetailers.size > 1) {
                        resultMessageMutable.postValue(true)
                        isSubmitInProgress = true
                    } else {
                        // With one selected retailer, or none, the driver's scraping flag and
                        // timer are stopped, so the next finish tears the run down.
                        webDriver.setScrapInProgress(false)
                        webDriver.stopTimer()
                        isSubmitInProgress = false
                        resultMessageMutable.postValue(false)
                    }
                }

                // The isAdded check keeps hideWebViewContent from touching the binding of a
                // detached fragment.
                if (rrpDebug && isAdded) hideWebViewContent()

                viewModel
                    .onRrpFinished(
                        ScriptResult(
                            isSuccess = false
                        )
                    )
            }
            isAdded && activity?.isFinishing != true && !isTimeout ->
                lifecycleScope.launch {
                    viewModel.applyWebViewResponse(webViewScriptRunner.cookies, null, null, webViewScriptRunner.currentUrl, null, null)
                    webViewScriptRunner.stop()
                    viewModel.resultMessageMutable.postValue(false)
                    if (rrpDebug) hideWebViewContent()
                    viewModel
                        .onRrpFinished(
                            ScriptResult(
                                isSuccess = false
                            )
                        )
                }
        }
    }

    override fun onHideWebView() {
        if (!rrpDebug) hideWebViewContent()
        viewModel.resultMessageMutable.value = true
    }

    override fun onShowWebView() {
        showWebViewContent()
        viewModel.resultMessageMutable.value = false
    }

    override fun onTotalTimeoutReceived(totalTimeoutSeconds: Int) {
        // Each report replaces the field with a new timer of that many seconds; TimeoutCallback
        // receives its finish event.
        timeoutController = TimeoutTimer(totalTimeoutSeconds)

        timeoutController?.onFinished = TimeoutCallback(this)

        timeoutController?.start()
    }

    // -------------------------------------------------------------------------------------------
    // WebDriverListener
    override fun onWebDriverFinished(request: CommandRequest?, iteration: Int) {
        // Example: with isSubmitInProgress false and request.data.reviewSuccessful true, the run
        // is torn down and ScriptResult(true) is reported; a null request, null data or a false
        // value gives ScriptResult(false), because only it == true counts.
        lifecycleScope.launch {
            if (!viewModel.isSubmitInProgress) {
                // clear timeout
                timeoutController?.cancel()
                webViewScriptRunner.stop()

                // The scraping finished, get the webDriver
                val webDriver = viewModel.webDriver
                webDriver.setScrapInProgress(false)
                webDriver.stopTimer()
                viewModel.isSubmitInProgress = false
                viewModel.resultMessageMutable.postValue(false)

                hideWebViewContent()
                request?.data?.reviewSuccessful.let {
                    viewModel.onRrpFinished(
                        ScriptResult(
                            it == true
                        )
                    )
                }
            } else {
                // The flag is cleared before submitReview, so the following finish ends the flow
                // unless the timeout path sets the flag again.
                viewModel.isSubmitInProgress = false
                viewModel.submitReview()
            }
        }
    }

    override fun onAlertCommand(command: CommandRequest) {
        // A command without data or without an alert throws NullPointerException here.
        val alert = command.data?.alert!!
        when (alert.type) {
            AlertType.INFO -> {
                // An info alert is shown only while the fragment is added and its activity is not finishing. Otherwise it
                // is dropped and its button action never runs.
                if (isAdded && activity?.isFinishing != true) {
                    // Only the first button action is passed on; it supplies both the button title
                    // and the action the click submits.
                    val button = alert.buttonsActions?.firstOrNull()
                    showInfoDialog(
                        fragment = this@AddReviewFragment,
                        title = alert.title,
                        message = alert.message,
                        button = button?.title,
                        onButtonClicked = CommandSubmitAction(button, this, command, 2)
                    )
                }
            }
            // A QUESTION alert uses an OK/Cancel dialog; see showQuestionAlert for how its buttons
            // are chosen.
            AlertType.QUESTION -> showQuestionAlert(command, alert)
            AlertType.DIALOG -> {
                val buttonsActions = alert.buttonsActions
                val count = buttonsActions?.size
                // Example: two button actions give a positive button with the first title and a
                // negative button with the last title and its listener; one or three actions give
                // only the positive button. A null list sets the dialog type to 1.
                val multiChoice = count == 2
                val clickListener = when {
                    multiChoice -> CommandNegativeAction(buttonsActions, this, command, 1)
                    else -> null
                }

                showDialog(
                    fragment = this@AddReviewFragment,
                    title = alert.title,
                    message = alert.message,
                    positiveText = buttonsActions?.firstOrNull()?.title,
                    postionButtonClickListener = CommandCallback(buttonsActions, this, command, 2),
                    negativeText =
                        if (multiChoice) buttonsActions?.lastOrNull()?.title
                        else null,
                    negativeButtonClickListener = clickListener,
                    dismissListener = AddReviewCallback(this, 0),
                    type = count ?: 1
                )
            }
            else -> {}
        }
    }

    override fun onShowLoading() {}

    override fun onHideLoading() {}

    override fun onCaptchaDetected() {}

    override fun onCaptchaCompleted() {}

    override fun onOtpDetected(message: String, shortTimeout: Boolean) {}

    override fun clearActionBar() {
        // Sets this screen's toolbar as the action bar with no title and a close icon; getDrawable
        // is given a null theme.
        requireBaseActivity().setSupportActionBar(binding.toolbar)
        requireBaseActivity().hideTitle()
        requireBaseActivity().setNavigationIcon(
            resources.getDrawable(R.drawable.ic_close_black_24dp, null),
            true
        )
    }

    fun scrollToReviewSection() {
        val model = viewModel
        // isActive on the view model makes the scroll happen only once. Example: with
        // labelFive.top at 900 and scrollY at 300, the view scrolls down by 600, and the x delta
        // brings the horizontal scroll back to 0.
        if (!model.isActive) {
            val height = binding.labelFive.top
            val scrollView = binding.scrollView
            scrollView.smoothScrollBy(
                0 - scrollView.scrollX,
                height - scrollView.scrollY
            )
            model.isActive = true
        }
    }

    fun showWebViewContent() {
        // This method and hideWebViewContent are mirror images, so the button row and the WebView
        // with its fab are never shown together.
        binding.buttonRow.visibility = View.GONE
        binding.webView.visibility = View.VISIBLE
        binding.fab.visibility = View.VISIBLE
    }

    fun hideWebViewContent() {
        binding.buttonRow.visibility = View.VISIBLE
        binding.webView.visibility = View.GONE
        binding.fab.visibility = View.GONE
    }

    fun showQuestionAlert(request: CommandRequest, alert: AlertModel) {
        // Exactly two button actions make it a two-button dialog; a null list counts as false.
        val multiChoice: Boolean = alert.buttonsActions?.size?.let {
            it == 2
        } ?: false
        // The positive button uses the first action's title. A negative title, the last action's,
        // is set only for two actions, and no negative click listener is passed.
        showOkCancel(
            fragment = this@AddReviewFragment,
            title = alert.title,
            message = alert.message,
            positiveText = alert.buttonsActions?.firstOrNull()?.title,
            positiveButtonClickListener = CommandSubmitAction(alert.buttonsActions, this, request, 1),
            negativeText =
            if (multiChoice) alert.buttonsActions?.lastOrNull()?.title
            else null
        )
    }

    /** Re-checks whether the form can be submitted. */
    fun refreshSubmitState() {
        // The submit flag is recomputed from the view model's form check every time this is
        // called.
        viewModel.canSubmitMutable.value = viewModel.isFormValid()
    }
}
