/*
 * Base for data-binding fragments, with a fixed order of hooks: inject during attach, onViewReady
 * right after inflation, then initViews and the one-argument onViewCreated. On attach it registers
 * a back-press callback with the host's dispatcher, tied to this fragment's lifecycle. showError
 * sends an ApiException to a dialog or an overridable handler according to its type, and any other
 * throwable to onApiError with UnknownError. Every resume calls clearActionBar, so a screen that
 * needs a toolbar must override it.
 */
package com.dallemex.core.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.base.dialogs.BaseThemedActivity
import base.BackPressCallback
import callbacks.FragmentCallback
import com.dallemex.core.models.ApiError
import com.dallemex.domain.models.exceptions.ApiException
import com.dallemex.domain.models.exceptions.ApiExceptionType
import app.ui.dialogs.DialogUtils
import com.dallemex.dallemex.R.string as StringIds

/**
 * Base fragment. Handles the common functionality between fragments.
 */
abstract class BaseFragment<TViewBinding : ViewDataBinding> : Fragment() {

    private var viewBinding: TViewBinding? = null

    abstract val layoutId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
        // The host activity must be a ComponentActivity, or attaching throws ClassCastException.
        val activityHost = context as ComponentActivity
        // With the fragment as lifecycle owner, the dispatcher uses the callback only while the
        // fragment is started and removes it when the fragment is destroyed.
        activityHost.onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        // Uses the view's lifecycle, not the fragment's, so binding observers stop when the view
        // is destroyed even while the fragment stays on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        onViewReady()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews always runs before the one-argument onViewCreated hook, and both run after the
        // framework's own onViewCreated.
        initViews(view)
        onViewCreated(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference, so binding throws from here until the next
        // onCreateView.
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume gives the hosting activity this screen's action bar; by default none.
        clearActionBar()
    }

    /**
     * Runs once the binding is inflated, before onViewCreated.
     */
    open fun onViewReady() {
    }

    /**
     * Runs from onAttach, before the screen is created.
     */
    open fun inject() {
    }

    open fun initViews(view: View) {
    }

    open fun onViewCreated(view: View) {
    }

    /**
     * NETWORK and UNEXPECTED show fixed dialogs. HTTP passes the exception's code and message to
     * handleBackendError. API passes only the code to handleErrorCode. For example, an API
     * exception with code 110 ends in the unknown-error dialog.
     */
    fun showError(exception: Throwable) {
        if (exception is ApiException) {
            when (exception.type) {
                ApiExceptionType.NETWORK -> DialogUtils.showDialog(
                    this,
                    StringIds.error_connection_title,
                    StringIds.error_connection_message
                )
                ApiExceptionType.HTTP -> handleBackendError(
                    exception.code,
                    exception.message
                )
                ApiExceptionType.API -> handleErrorCode(exception.code)
                ApiExceptionType.UNEXPECTED -> DialogUtils.showDialog(
                    this,
                    StringIds.error_unknown_title,
                    StringIds.error_unknown_message
                )
            }
        } else {
            // This reaches onError, which does nothing in the base class, so a plain exception
            // shows nothing unless a subclass overrides onError or onApiError.
            onApiError(ApiError.UnknownError)
        }
    }

    open fun handleErrorCode(errorCode: Int?) {
        // Only code 110 is handled here. Every other code, null included, shows nothing unless a
        // subclass overrides this.
        if (errorCode == 110) {
            DialogUtils.showDialog(
                this,
                StringIds.error_unknown_title,
                StringIds.error_unknown_message,
                FragmentCallback(this, 10)
            )
        }
    }

    open fun onApiError(apiError: ApiError) {
        onError(apiError)
    }

    open fun onError(apiError: ApiError) {
    }

    fun showToast(messageResId: Int) {
        Toast.makeText(requireContext(), messageResId, Toast.LENGTH_SHORT).show()
    }

    val navController: NavController?
        get() = NavHostFragment.findNavController(this)

    val baseActivity: BaseThemedActivity
        // Throws if the host is not a BaseThemedActivity or the fragment is detached.
        get() = activity as BaseThemedActivity

    /**
     * When the fragment is detached, requireActivity throws IllegalStateException. With any other
     * host, the cast still fails.
     */
    fun requireBaseActivity(): BaseThemedActivity = requireActivity() as BaseThemedActivity

    open fun handleBackendError(code: Int?, message: String?) {
        // Any code except 200, null included, shows the info dialog. For example, code 503 with a
        // null message shows the backend-not-available text under the connection title, while 200
        // shows nothing.
        if (code == null || code != 200) {
            // The backend's own message takes precedence over the generic text.
            val displayedMessage = message ?: getString(StringIds.error_backend_not_available_message)
            val displayedTitle = getString(StringIds.error_connection_title)
            DialogUtils.showInfoDialog(
                this,
                displayedTitle,
                displayedMessage,
                getString(StringIds.dialog_info_ok)
            )
        }
    }

    open fun clearActionBar() {
        // Passing null removes any toolbar that the host had set as its support action bar.
        baseActivity.setSupportActionBar(null)
    }

    val binding: TViewBinding
        get() {
            val binding = viewBinding
            if (binding == null) {
                throw IllegalStateException(
                    "Trying to access the binding outside of the lifecycle."
                )
            }
            return binding
        }
}
