package com.dallemex.dallemex.presentation.offers.reviews

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dallemex.dallemex.presentation.offers.reviews.models.SelectableRetailer
import com.dallemex.dallemex.webdriver.WebDriver
import com.dallemex.dallemex.webdriver.commands.EvaluateJsCommand
import com.dallemex.data.providers.SafeSharedPreferences
import com.dallemex.domain.models.Deal
import com.dallemex.domain.models.RecommendToFriend
import com.dallemex.domain.models.RetailerConfiguration
import com.dallemex.domain.models.api.requests.CommandRequest
import com.dallemex.domain.models.api.requests.SaveLogRequest
import com.dallemex.domain.models.api.requests.SaveReviewRequest
import com.dallemex.domain.models.api.requests.ScriptError
import com.dallemex.domain.models.api.responses.CommandResponse
import com.dallemex.domain.models.api.responses.CommandResponseData
import com.dallemex.domain.models.usecases.SaveSubmittedReview
import com.dallemex.domain.models.usecases.SaveSubmittedReviewContent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logs.LogBuffer
import app.domain.models.Preferences
import app.domain.models.SubmittedReview
import app.domain.models.SubmittedReviewContent
import app.scripts.ScriptResult
import app.core.results.LoadingState
import app.core.results.Result2
import com.dallemex.domain.models.api.ScriptSequence
import com.dallemex.domain.models.api.ScriptStep
import app.di2.FilterRetailersUseCase
import app.di2.GetDealReviewsUseCase
import app.di2.GetIntPreferenceUseCase
import app.di2.GetReviewCountUseCase
import app.di2.Param
import app.di2.SaveReviewUseCase
import app.di2.SetIntPreferenceUseCase

class AddReviewViewModel @Inject constructor(
    val hasRetailerCredentials: SetIntPreferenceUseCase,
    val getRetailerCredentials: GetIntPreferenceUseCase,
    private val getRetailersData: FilterRetailersUseCase,
    private val safePreferences: SafeSharedPreferences,
    private val getSubmittedReviewContent: GetReviewCountUseCase,
    private val saveSubmittedReviewContent: SaveSubmittedReviewContent,
    private val saveSubmittedReview: SaveSubmittedReview,
    val getSubmittedReviews: GetDealReviewsUseCase,
    val saveLog: SaveReviewUseCase,
    val webDriver: WebDriver,
    val defaultPreferences: Preferences,
) : ViewModel() {
    val dealMutable = MutableLiveData<Deal>()
    val deal: LiveData<Deal> = dealMutable
    val rating = MutableLiveData(0f)
    val title = MutableLiveData("")
    val text = MutableLiveData("")
    /**
     * NONE marks the question as unanswered and keeps the form invalid.
     */
    val recommendToFriend = MutableLiveData<RecommendToFriend>().apply { value = RecommendToFriend.NONE }
    val ratingErrorMutable = MediatorLiveData<Boolean>()
    val ratingError: LiveData<Boolean> = ratingErrorMutable
    val titleErrorMutable = MediatorLiveData<Boolean>()
    val titleError: LiveData<Boolean> = titleErrorMutable
    val textErrorMutable = MediatorLiveData<Boolean>()
    val textError: LiveData<Boolean> = textErrorMutable
    val canSubmitMutable = MediatorLiveData<Boolean>()
    val canSubmit: LiveData<Boolean> = canSubmitMutable
    val textMaxLength = MutableLiveData<Int>()
    val textMinLength = MutableLiveData<Int>()
    val titleMaxLength = MutableLiveData<Int>()
    val titleMinLength = MutableLiveData<Int>()
    /**
     * The bounds are read when title emits, not when this is created. Unset bounds give 0..0, so
     * only empty text passes. With the defaults, "Good" (4 characters) is inside 3..50.
     */
    val isTitleValid = title.map { it.length in (titleMinLength.value ?: 0)..(titleMaxLength.value ?: 0) }
    val isTextValid = text.map { it.length in (textMinLength.value ?: 0)..(textMaxLength.value ?: 0) }

    val retailersLoading = MutableLiveData<Result2<Any?>>()
    val retailersMutable = MutableLiveData<List<SelectableRetailer>>()
    val retailers: LiveData<List<SelectableRetailer>> = retailersMutable

    @JvmField val selectedRetailers = hashSetOf<RetailerConfiguration>()
    val submittedRetailers = hashSetOf<RetailerConfiguration>()
    val pendingReviews = hashSetOf<SubmittedReview>()

    private var selectedRetailerId: Int? = null

    // A sequence to run in the web view with its parameters (Success), from the evaluate-JS command.
    val submitStatusMutable = MutableLiveData<Result2<Pair<ScriptSequence, Map<String, Any?>>>>()
    val submitStatus: LiveData<Result2<Pair<ScriptSequence, Map<String, Any?>>>> = submitStatusMutable

    val resultMessageMutable = MediatorLiveData<Boolean>()
    val resultMessage: LiveData<Boolean> = resultMessageMutable

    val reviewSavedEventMutable = MediatorLiveData<Boolean>()
    val reviewSavedEvent: LiveData<Boolean> = reviewSavedEventMutable

    val submitError = MutableLiveData<Any>()
    val submitResult = MutableLiveData<Any>()
    val submittingFlag = MutableLiveData(false)
    val lastError = MutableLiveData("")
    val lastMessage = MutableLiveData("")

    // A retailer whose credentials are missing: the screen opens its settings.
    val reviewUpdatesMutable = MutableLiveData<RetailerConfiguration>()
    val reviewUpdates: LiveData<RetailerConfiguration> = reviewUpdatesMutable

    val onRetailerSelected: (SelectableRetailer, Boolean) -> Unit = { selectableRetailer, isChecked ->
        if (isChecked) {
            selectedRetailers.add(selectableRetailer.configuration)
        } else {
            selectedRetailers.remove(selectableRetailer.configuration)
        }
        canSubmitMutable.value = isFormValid()
    }

    /**
     * Re-posting the same list makes observers rebind it after a preference change.
     */
    private val preferenceChangeListener: () -> Unit = {
        retailersMutable.value = retailersMutable.value
    }

    var currentPageUrl: String = ""
    var isSubmitInProgress = false
    var isActive = false
    var startTime: Long = 0L
    lateinit var currentClientInfo: Map<String, String>
    lateinit var currentDependencyData: Map<String, Any>
    var lastDependencyData: Map<String, String>? = null
    lateinit var _logger: LogBuffer
    lateinit var webDriverListener: WebDriver.WebDriverListener
    var isReviewPending = false
    var retailerConfiguration: RetailerConfiguration? = null
    var scriptParams: Map<String, Any?> = emptyMap()

    fun onCreate(
        deal: Deal,
        successMessage: String,
        logger: LogBuffer,
        userId: Long,
        rrpDebug: Boolean,
        listener: WebDriver.WebDriverListener
    ) {
        dealMutable.value = deal
        lastMessage.value = successMessage
        _logger = logger
        startTime = userId
        isReviewPending = rrpDebug
        webDriverListener = listener
        getSubmittedReviewContent(viewModelScope, deal.dealId, ReviewContentReference(this))
        getRetailersData()
    }

    fun getRetailersData() {
        getRetailersData.invoke(viewModelScope, Param(retailerIds = deal.value?.retailerIds ?: emptyList()), RetailersReceivedReference(this), RetailersErrorReference(this))
        retailersLoading.value = LoadingState(null)
    }


    fun hasSelectedRetailers(): Boolean {
        return selectedRetailers.size > 0
    }


    fun onRrpFinished(scriptResult: ScriptResult) {
        val selectedRetailer = retailersMutable.value?.firstOrNull { it.configuration.retailerId == selectedRetailerId }
        val selectedRetailerCfg = selectedRetailer?.configuration
        // The id is cleared only after the retailer has been looked up. Lookups below this point
        // see null.
        selectedRetailerId = null
        retailersMutable.value
            ?.firstOrNull { selectedRetailerCfg?.retailerId == it.configuration.retailerId }
            ?.isLoading
            ?.set(false)
        // Removing the finished retailer here, whatever the outcome, keeps submitReview from
        // picking it again.
        selectedRetailers.remove(selectedRetailerCfg)
        _logger.log("${AddReviewViewModel::class.simpleName}.onRrpFinished() | succeeded: ${scriptResult.isSuccess}")

        if (scriptResult.isSuccess) {
            selectedRetailerCfg?.let {
                val rrpRequest = SaveReviewRequest(
                    dealId = (deal.value?.dealId)?: "",
                    retailerId = it.retailerId.toString(),
                    text = text.value?: "",
                    rating = rating.value?.toInt()?:0,
                    title = title.value?: "",
                    friendRecommendation = if (recommendToFriend.value == RecommendToFriend.YES) 1 else 0
                )
                // This first save records the review with wasSubmitted = false. completeReview
                // then saves it again under the same reviewID with wasSubmitted = true.
                val newSubmittedReview = saveReview(
                    retailerId = it.retailerId.toString(),
                    wasSubmitted = false,
                    reviewRequest = rrpRequest
                )
                newSubmittedReview?.let {
                    pendingReviews.add(it)
                    completeReview(
                        newSubmittedReview,
                        rrpRequest
                    ) {
                        // Appending the result and calling submitReview again moves on to the next
                        // selected retailer. The chain ends when selectedRetailers is empty.
                        submitResult.value = scriptResult
                        submitReview()
                    }
                }
            }
        } else {
            scriptResult.retailerName = selectedRetailerCfg?.retailerName
            val selectedRetailerCfgName = retailersMutable.value?.firstOrNull { it.configuration.retailerId == selectedRetailerId }?.configuration
            // Falls back to the name copied onto scriptResult above, then to an empty string.
            val nameToLog = selectedRetailerCfgName?.retailerName ?: scriptResult.retailerName ?: ""
            val saveReviewRequest = SaveLogRequest("rrp", nameToLog, _logger.text)
            viewModelScope.launch { ScriptFailedAction(this@AddReviewViewModel, saveReviewRequest, scriptResult).run() }
        }
    }


    private fun saveReview(
        retailerId: String,
        wasSubmitted: Boolean,
        reviewRequest: SaveReviewRequest
    ): SubmittedReview? {
        val dealResult = deal.value ?: return null

        // The id is the hash of the deal and retailer pair, so saving the same pair again replaces
        // its own row.
        val reviewId = "${dealResult.dealId}/$retailerId".hashCode()
        val submittedReview = SubmittedReview(
            id = reviewId,
            dealId = dealResult.dealId,
            retailerId = retailerId,
            wasSubmitted = wasSubmitted,
            rating = reviewRequest.rating,
            title = reviewRequest.title,
            text = reviewRequest.text,
            recommend = reviewRequest.friendRecommendation,
        )
        saveSubmittedReview(viewModelScope, submittedReview)

        return submittedReview
    }


    private fun completeReview(
        submittedReview: SubmittedReview,
        reviewRequest: SaveReviewRequest?,
        completion: () -> Unit,
    ) {
        // With no request given, one is rebuilt from the stored review, so pending reviews can be
        // completed after the form values change.
        val reviewRequestUsable = reviewRequest ?: SaveReviewRequest(
            dealId = submittedReview.dealId,
            retailerId = submittedReview.retailerId,
            text = submittedReview.text,
            rating = submittedReview.rating,
            title = submittedReview.title,
            friendRecommendation = submittedReview.recommend
        )
        val retailerId = submittedReview.retailerId
        // The retailer id is compared as text because SubmittedReview keeps it as a String. If no
        // listed retailer matches, the review is still saved and completion still runs.
        retailers.value?.find { it.configuration.retailerId.toString() == retailerId }
            ?.let { selectableRetailer ->
                selectableRetailer.isSubmitted.set(true)
                selectableRetailer.configuration.also { retailerConfiguration ->
                    submittedRetailers.add(retailerConfiguration)
                    pendingReviews.removeAll { submittedReviewToRemove -> submittedReviewToRemove.retailerId == retailerId }
                    selectedRetailers.remove(retailerConfiguration)
                }
            }
        saveReview(retailerId, wasSubmitted = true, reviewRequest = reviewRequestUsable)
        // Completion runs last, after the selection and pending set are updated.
        completion.invoke()
    }


    /**
     * A rating of 0 means unrated, and NONE means the recommendation was not answered. Both block
     * submission.
     */
    fun isFormValid(): Boolean {
        return rating.value != 0f &&
                isTitleValid.value == true &&
                isTextValid.value == true &&
                selectedRetailers.isNotEmpty() &&
                recommendToFriend.value != RecommendToFriend.NONE
    }

    /**
     * The listener added in init holds this ViewModel, so it must be removed when the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        safePreferences.removeListener(preferenceChangeListener)
    }



    init {
        defaultPreferences.sharedPreferences.apply {
            // The second argument is used when the key is absent.
            textMaxLength.value = getInt("RRPCommentMaxLength", 2000)
            textMinLength.value = getInt("RRPTCommentMinLength", 50)
            titleMaxLength.value = getInt("RRPTitleMaxLength", 50)
            titleMinLength.value = getInt("RRPTitleMinLength", 3)
        }
        // selectedRetailers is not observable, so onRetailerSelected recomputes canSubmit itself.
        // These sources cover the remaining fields.
        canSubmitMutable.addSource(rating) {
            canSubmitMutable.value = isFormValid()
        }
        canSubmitMutable.addSource(isTitleValid) {
            canSubmitMutable.value = isFormValid()
        }
        canSubmitMutable.addSource(isTextValid) {
            canSubmitMutable.value = isFormValid()
        }
        canSubmitMutable.addSource(recommendToFriend) {
            canSubmitMutable.value = isFormValid()
        }
        // Zero is the unrated state, so the error shows until a rating is given.
        ratingErrorMutable.addSource(rating) {
            ratingErrorMutable.value = it == 0f
        }
        // Only a too-short title is flagged, and an empty title counts as an error from the start.
        // Length above the maximum is caught by isTitleValid instead.
        titleErrorMutable.addSource(title) {
            titleErrorMutable.value = it.length < (titleMinLength.value ?: 0)
        }
        textErrorMutable.addSource(text) {
            textErrorMutable.value = it.length < (textMinLength.value ?: 0)
        }
        safePreferences.addListener(preferenceChangeListener)
    }

    val evaluateJsCommand =
        EvaluateJsCommand { EvaluateJsCommandAction(this, it.filterIsInstance<ScriptStep>())() }

    fun applyWebViewResponse(
        formInputs: Map<String, String>?,
        clientParams: Map<String, String>?,
        clientParams2: Map<String, String>?,
        url: String?,
        json: String?,
        errorObject: ScriptError?,
    ) {
        // currentDependencyData and currentClientInfo are lateinit and must be set before this is
        // called. Otherwise UninitializedPropertyAccessException is thrown.
        val storedHeaders = webDriver.storedHeaders
        val commandResponse = evaluateJsCommand.getResponseByWebViewParams(
            null,
            formInputs,
            clientParams,
            clientParams2,
            url,
            storedHeaders,
            false,
            json,
            currentDependencyData,
            currentClientInfo,
            errorObject
        )
        commandResponse?.let {
            // The result is handed to the web driver on the IO dispatcher, off the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                webDriver.processCommandResultFromWebView(
                    it,
                    _logger,
                    webDriverListener,
                    false
                )
            }
        }
    }

    /**
     * _logger and webDriverListener are lateinit and must be assigned before this runs.
     */
    fun handleCommand(
        commandRequest: CommandRequest,
        webViewStates: Map<String, Any>?,
    ) {
        // The request's own session id wins. The cached one is used only when it is null.
        val sessionId = commandRequest.sessionId ?: webDriver.cache?.getSessionId()
        val cookies = webDriver.cookies
        // reported back as an HTTP 200 response
        val status = "200".toInt()
        val headers = webDriver.cache?.getHeaders()
        val requestHeaders = webDriver.requestHeaders
        val responseHeaders = webDriver.responseHeaders
        val commandResponseData = CommandResponseData(
            sessionId = sessionId,
            userId = startTime,
            responseCode = status,
            cookies = cookies,
            body = "",
            savedHeaders = headers,
            requestHeaders = requestHeaders,
            responseHeaders = responseHeaders,
            webdriverDependencyData = this.currentDependencyData,
            amazonDebug = false,
            alert = webViewStates,
            clientInfo = this.currentClientInfo
        )
        webDriver.response = CommandResponse(commandRequest.commandId, commandResponseData)
        webDriver.start(viewModelScope, _logger, startTime, commandRequest, webDriverListener, WebDriver.ScrapType.AMAZON)
    }

    fun submitReview() {
        // Returns without saving anything while a submission is flagged as in progress.
        isSubmitInProgress.let {
            if (it) return@submitReview
        }
        deal.value?.let {
            val newSubmittedReviewContent = SubmittedReviewContent(
                id = it.dealId,
                rating = rating.value?: 0f,
                title = title.value?: "",
                text = text.value?: "",
                recommend = recommendToFriend.value?: RecommendToFriend.NONE
            )

            saveSubmittedReviewContent(viewModelScope, newSubmittedReviewContent)
        }
        // HashSet order is unspecified, so retailers are processed in no fixed order. With nothing
        // selected, only the draft above is saved.
        val selectedRetailer = selectedRetailers.firstOrNull() ?: return
        val retailerId = selectedRetailer.retailerId
        // onRrpFinished relies on this id to find which retailer the finished script belonged to.
        selectedRetailerId = retailerId
        _logger.log("${AddReviewViewModel::class.simpleName}.submitReview() | retailerId: $retailerId")

        // A review already saved for this retailer but not completed is finished without a new
        // run. Passing ::submitReview continues with the next selected retailer.
        pendingReviews.firstOrNull { it.retailerId == retailerId.toString() }?.let {
            completeReview(it, null, ::submitReview)
            return
        }
        viewModelScope.launch {
            SubmitReviewAction(this@AddReviewViewModel, selectedRetailer).run()
        }
    }

    // reviews: the form's retailers section shows once there are retailers to pick; the recommend
    // question shows unless the screen hides it.
    @JvmField val retailersVisible: LiveData<Boolean> = retailers.map { it.isNotEmpty() }
    @JvmField val recommendVisible = MutableLiveData(true)
}
