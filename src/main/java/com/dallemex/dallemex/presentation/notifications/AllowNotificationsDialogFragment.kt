/*
 * Shows a dialog that the user cannot cancel, asking them to allow notifications. On attach,
 * dependencies are injected from the main component. Each button stores the push choice through
 * navigator and closes the dialog. The primary button also asks for the notification permission on
 * Android 13 and later.
 */
package com.dallemex.dallemex.presentation.notifications

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.main.MainComponentProvider
import app.databinding.NotificationPermissionBinding
import javax.inject.Inject
import notifications.NotificationManager2
import app.domain.models.Preferences

class AllowNotificationsDialogFragment : DialogFragment() {

    @Inject
    lateinit var presenter: NotificationManager2

    @Inject
    lateinit var navigator: Preferences

    private lateinit var binding: NotificationPermissionBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host application must implement MainComponentProvider, or this cast throws.
        val component = (activity?.application as MainComponentProvider).provideMainComponent()
        component.inject(this)
        // With cancelling off, back presses and outside taps do not close the dialog, so it ends
        // only through one of the two buttons.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_allow_notifications, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.buttonPrimary.setOnClickListener { requestNotificationPermission() }
        binding.buttonSecondary.setOnClickListener {
            navigator.setPushEnabled(false)
            dismiss()
        }
    }

    private fun requestNotificationPermission() {
        // Agreeing turns push on; from Android 13 the system also asks for the permission.
        navigator.setPushEnabled(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The request goes through the activity, so its result reaches the activity's
            // callback; the dialog is dismissed right after and does not wait for it.
            requireActivity().requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
        dismiss()
    }
}
