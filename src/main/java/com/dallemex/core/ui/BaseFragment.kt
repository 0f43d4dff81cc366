package com.dallemex.core.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import activity.ActivityHost
import base.BackPressCallback
import base.BaseActivity
import callbacks.FragmentCallback
import com.dallemex.core.models.ApiError
import com.dallemex.domain.models.exceptions.ApiException
import app.ui.dialogs.DialogUtils
import resource.StringIds

/**
 * Base fragment. Handles the common functionality between fragments.
 */
abstract class BaseFragment<TViewBinding : ViewDataBinding> : Fragment() {

    private var binding: TViewBinding? = null

    abstract val layoutId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement ActivityHost, or attaching throws ClassCastException.
        val activityHost = context as ActivityHost
        activityHost.onBackPressedDispatcher.addCallback(BackPressCallback(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        getBinding().lifecycleOwner = viewLifecycleOwner
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view hierarchy reference, so getBinding() throws from here until the next
        // onCreateView.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Every pause detaches the support action bar from the hosting BaseActivity.
        clearActionBar()
    }

    open fun onViewReady() {
    }

    /**
     * Only ApiException gets a specific dialog. Any other throwable goes to onApiError as
     * UnknownError, which does nothing unless a subclass overrides it.
     */
    fun showError(exception: Throwable) {
        if (exception is ApiException) {
            when (exception.type) {
                ApiException.ErrorType.Connection -> DialogUtils.showDialog(
                    this,
                    StringIds.error_connection_title,
                    StringIds.error_connection_message
                )
                ApiException.ErrorType.Backend -> handleBackendError(
                    exception.code,
                    exception.message
                )
                // Only code 110 shows a dialog here; other codes show nothing unless overridden.
                ApiException.ErrorType.Request -> handleErrorCode(exception.code)
                ApiException.ErrorType.Unknown -> DialogUtils.showDialog(
                    this,
                    StringIds.error_unknown_title,
                    StringIds.error_unknown_message
                )
            }
        } else {
            onApiError(ApiError.UnknownError)
        }
    }

    open fun handleErrorCode(errorCode: Int?) {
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
    }

    fun getBaseActivity(): BaseActivity<*> {
        // Throws if the host is not a BaseActivity or the fragment is detached.
        return activity as BaseActivity<*>
    }

    open fun handleBackendError(code: Int?, message: String?) {
        // Any code but 200, including null, shows the dialog. For example, code 500 with a null
        // message shows the backend-unavailable text.
        if (code == null || code != 200) {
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
        getBaseActivity().setSupportActionBar(null)
    }

    fun getBinding(): TViewBinding {
        val binding = binding
        if (binding == null) {
            throw IllegalStateException(
                "Trying to access the binding outside of the lifecycle."
            )
        }
        return binding
    }
}
