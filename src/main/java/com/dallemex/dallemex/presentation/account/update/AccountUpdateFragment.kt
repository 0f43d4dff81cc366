/*
 * Drives one screen that changes the account's email, changes its password or deletes the account,
 * picked by the AccountUpdate value in the navigation arguments. onCreate builds the view model
 * factory from the current session's component, then fills the screen text through populateScreen.
 * onCreateView starts the fetch and logs a view event, and onViewCreated shapes the inputs, wires
 * the listeners and observes the view model's states. Saves, deletes and errors come back through
 * those observers and are shown as dialogs, and server error codes reach handleErrorCode.
 */
package com.dallemex.dallemex.presentation.account.update

import analytics.AnalyticsManager
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.core.results.ErrorResult
import app.core.results.Success
import app.di2.DeleteUserUseCase
import app.di2.GetUserCardsUseCase
import com.dallemex.data.repositories.UserRepository
import javax.inject.Provider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di3.AppState
import dagger.internal.DoubleCheck
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.update.AccountUpdateComponentProvider
import com.dallemex.dallemex.presentation.DalleMexApplication
import com.dallemex.dallemex.presentation.main.MainViewModel
import com.dallemex.core.ui.BaseFragment
import com.dallemex.domain.models.AccountUpdate
import dagger.internal.MapProviderFactory
import app.databinding.FragmentAccountUpdateBinding
import app.di2.DependencyFactory
import app.ui.dialogs.DialogUtils
import helper.FragmentHelper
import android.text.method.PasswordTransformationMethod
import app.accountupdate.callbacks.AccountUpdateFragmentArgs
import app.session.RepositoryFactory
import app.forms.ServiceFactory
import app.base.dialogs.BaseThemedActivity

class AccountUpdateFragment : BaseFragment<FragmentAccountUpdateBinding>() {

    /**
     * Assigned in onCreate before anything reads viewModel; the lazy viewModels delegate reads
     * this on first access, so it must be set first.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set in onCreate from the app component and read in onCreateView for the view events.
     */
    lateinit var analyticsManager: AnalyticsManager
    private val args by navArgs<AccountUpdateFragmentArgs>()
    override val layoutId: Int
        get() = R.layout.fragment_account_update

    /**
     * Lazy, so the first access, in populateScreen during onCreate, creates the instance with the
     * factory built just before.
     */
    val viewModel by viewModels<AccountUpdateViewModel> { this.viewModelFactory }

    private val backHandler: () -> Boolean = {
        findNavController()
            .popBackStack(R.id.landing, false)
    }
    private var fragmentHelper: FragmentHelper? = null

    /**
     * The order is required: the factory and analytics are assigned before super.onCreate and
     * populateScreen, which touches viewModel and would hit an uninitialised lateinit otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val componentProvider = baseActivity.application as AccountUpdateComponentProvider
        // Fails early when the application's component holder is missing
        (componentProvider as DalleMexApplication).component
        // Without an active session the screen cannot be built, so creation fails here instead of
        // later.
        val session = AppState.session ?: throw IllegalStateException()
        val appComponent = session.appComponent
        // Builds the view model factory for this screen from the session's dependencies
        val clientProvider = appComponent.navigatorProvider
        val dependencies = DependencyFactory(clientProvider, 20)
        // Each Provider builds a new use case on every get, both over the repository that
        // clientProvider returns.
        val errorCreator = Provider { DeleteUserUseCase(clientProvider.get() as UserRepository) }
        val schedulerTransformerProvider = Provider { GetUserCardsUseCase(clientProvider.get() as UserRepository) }
        val accountUpdateViewModelProvider = RepositoryFactory(
            dependencies,
            errorCreator,
            schedulerTransformerProvider,
            appComponent.contextHolder,
            appComponent.cacheProvider,
            appComponent.repositoryProvider,
            appComponent.clientFactoryProvider,
            3
        )
        // A provider map keyed by view model class, sized for the two entries put below.
        val providers = MapProviderFactory.builder<Class<out ViewModel>, Any>(2)
        providers.put(MainViewModel::class.java, session.mainComponent.mainViewModelProvider as Provider<Any>)
        providers.put(AccountUpdateViewModel::class.java, accountUpdateViewModelProvider as Provider<Any>)
        val viewModelProviders = providers.build()
        // DoubleCheck.provider caches the first instance, so the get below returns one factory per
        // wrapper.
        val factoryProvider = DoubleCheck.provider(DependencyFactory(viewModelProviders, 24) as Provider<Any>)
        analyticsManager = appComponent.createHelper()
        viewModelFactory = factoryProvider.get() as ViewModelProvider.Factory
        fragmentHelper = FragmentHelper(this)
        super.onCreate(savedInstanceState)
        populateScreen()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Only the email and password modes fetch and log a view event; delete account just
        // inflates the layout.
        when (args.accountUpdate) {
            AccountUpdate.EMAIL -> {
                viewModel.fetch()
                analyticsManager.track("view_menu_changemydetails_email", null)
            }
            AccountUpdate.PASSWORD -> {
                viewModel.fetch()
                analyticsManager.track("view_menu_changemydetails_password", null)
            }
            else -> Unit
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Dismisses any dialog this fragment shows before stopping, so none outlives the screen.
     */
    override fun onStop() {
        DialogUtils.dismiss(this)
        super.onStop()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val passwordTransformation = PasswordTransformationMethod()
        binding.emailInput.transformationMethod = passwordTransformation
        // Each mode changes the two inputs differently; delete account hides them, their label and
        // info text, and relabels the save button.
        when (args.accountUpdate) {
            AccountUpdate.EMAIL -> {
                binding.let {
                    it.phoneInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    it.nameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
            }
            AccountUpdate.PASSWORD -> {
                binding.let {
                    it.phoneInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    it.phoneInput.transformationMethod = passwordTransformation
                    it.nameInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    it.nameInput.transformationMethod = passwordTransformation
                }
            }
            AccountUpdate.DELETE_ACCOUNT -> {
                binding.let {
                    it.phoneLayout.visibility = View.GONE
                    it.nameLayout.visibility = View.GONE
                    it.labelText.visibility = View.GONE
                    it.infoText.visibility = View.GONE
                    it.saveButton.text = getString(R.string.delete_account_alert_button_title)
                }
            }
        }
        // Losing focus on a field validates the form, and the IME done action on nameInput submits
        // it.
        binding.apply {
            saveButton.setOnClickListener { this@AccountUpdateFragment.viewModel.submit() }
            emailInput.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) this@AccountUpdateFragment.viewModel.validateFormData()
            }
            nameInput.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    this@AccountUpdateFragment.viewModel.submit()
                }
                // Returning false does not consume the action, so the editor keeps its default
                // handling.
                false
            }
            // Email and password modes also validate phoneInput and nameInput on focus loss;
            // delete account adds no listeners here.
            when (args.accountUpdate) {
                AccountUpdate.EMAIL -> {
                    phoneInput.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) this@AccountUpdateFragment.viewModel.validateFormData()
                    }
                    nameInput.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) this@AccountUpdateFragment.viewModel.validateFormData()
                    }
                }
                AccountUpdate.PASSWORD -> {
                    phoneInput.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) this@AccountUpdateFragment.viewModel.validateFormData()
                    }
                    nameInput.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) this@AccountUpdateFragment.viewModel.validateFormData()
                    }
                }
                else -> Unit
            }
        }

        // Chosen once per mode; the when covers all three AccountUpdate values, so both vals are
        // always assigned before the observers use them.
        val successTitle: Int
        val successMessage: Int
        when (args.accountUpdate) {
            AccountUpdate.EMAIL -> {
                successTitle = R.string.change_email_success_title
                successMessage = R.string.change_email_success_message
            }
            AccountUpdate.PASSWORD -> {
                successTitle = R.string.change_password_success_title
                successMessage = R.string.change_password_success_message
            }
            AccountUpdate.DELETE_ACCOUNT -> {
                successTitle = R.string.delete_account_success_title
                successMessage = R.string.delete_account_success_message
            }
        }
        // saveState and deleteAccountState show the same per-mode success dialog, so a delete
        // shows the delete strings and an email change the email strings.
        viewModel.saveState.observe(viewLifecycleOwner) {
            if (it is Success) DialogUtils.showDialog(this, successTitle, successMessage)
        }
        // Only ErrorResult values are handled, and showError runs only when consumeError yields an
        // error.
        viewModel.action.observe(viewLifecycleOwner) { result ->
            (result as? ErrorResult)?.consumeError()?.let { showError(it) }
        }
        viewModel.deleteAccountState.observe(viewLifecycleOwner) {
            if (it is Success) DialogUtils.showDialog(this, successTitle, successMessage)
        }

        // A delete is asked for first; the dialog's button sends it.
        viewModel.deleteAccountEvent.observe(viewLifecycleOwner) { request ->
            DialogUtils.showDialog(this, R.string.delete_account_title, R.string.delete_account_description, DeleteAccountAction(this, request))
        }
        // populateScreen first runs in onCreate, possibly before the email is loaded, so in email
        // mode each new email state rebuilds the text.
        if (args.accountUpdate == AccountUpdate.EMAIL) {
            // The description shows the current email, so refresh once it is known
            viewModel.userEmailState.observe(viewLifecycleOwner) {
                populateScreen()
            }
        }
        binding.apply {
            // Handed to the binding only after the observers are set up.
            viewModel = this@AccountUpdateFragment.viewModel
        }
    }

    /**
     * The base handling always runs first. Only codes 111, 113 and 114 get a dialog here, each
     * with its own title and message pair; any other code, including null, returns with no extra
     * dialog.
     */
    override fun handleErrorCode(code: Int?) {
        super.handleErrorCode(code)
        val resultDialogTitle: Int
        val resultDialogDescription: Int
        when (code) {
            111 -> {
                resultDialogTitle = R.string.change_email_invalid_credentials_error_title
                resultDialogDescription =
                    R.string.change_email_invalid_credentials_error_message
            }

            113 -> {
                resultDialogTitle = R.string.change_email_invalid_email_error_title
                resultDialogDescription = R.string.change_email_invalid_email_error_message
            }

            114 -> {
                resultDialogTitle = R.string.change_email_already_exists_error_title
                resultDialogDescription = R.string.change_email_already_exists_error_message
            }

            else -> {
                return
            }
        }
        DialogUtils.showDialog(
            this,
            resultDialogTitle,
            resultDialogDescription
        )
    }

    /**
     * Installs this screen's toolbar as the support action bar, shows it and sets its close icon.
     */
    override fun clearActionBar() {
        with((baseActivity)) {
            setSupportActionBar(binding.toolbarAccount)
            showActionBar()
            BaseThemedActivity.setCloseIcon(this, true)
        }
    }

    /**
     * Passes update the mode, a title, a description and two label and hint pairs for the inputs.
     * Email mode formats the current email from userEmailState into its description. Password mode
     * leaves both hints empty, and delete account leaves all four input strings empty because
     * onViewCreated hides those fields.
     */
    private fun populateScreen() {
        when (args.accountUpdate) {
            AccountUpdate.EMAIL -> {
                viewModel.update(

                    args.accountUpdate,
                    getString(R.string.change_email_title),
                    getString(
                        R.string.change_email_full_description,
                        viewModel
                            .userEmailState.value?.data
                    ),
                    getString(R.string.change_email_new_email),
                    getString(R.string.change_email_hint),
                    getString(R.string.change_email_confirm_new_email),
                    getString(R.string.change_email_hint),

                    )
            }
            AccountUpdate.PASSWORD -> {
                viewModel.update(

                    args.accountUpdate,
                    getString(R.string.change_password_title),
                    getString(R.string.change_password_description),
                    getString(R.string.change_password_new_password),
                    "",
                    getString(R.string.change_password_confirm_new_password),
                    "",

                )
            }
            AccountUpdate.DELETE_ACCOUNT -> {
                viewModel.update(

                    args.accountUpdate,
                    getString(R.string.delete_account_title),
                    getString(R.string.delete_account_description),
                    "",
                    "",
                    "",
                    "",
                )
            }
        }
    }
}
