/*
 * Shows a bottom sheet with an accept button and a decline button. In onCreate it injects a
 * Navigator from the auth component held by the application, before calling super. onCreateView
 * inflates the data-binding layout and keeps the binding, and onViewCreated then gives both
 * buttons the same AuthButtonClickListener with a different kind number.
 */
package com.dallemex.dallemex.presentation.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.auth.navigation.AuthBottomSheetDialogFragmentArgs
import app.auth.navigation.AuthButtonClickListener
import app.databinding.ButtonsBinding
import app.main.Navigator
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.auth.AuthBottomSheetComponentProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

class AuthBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var mainNavigator: Navigator

    private lateinit var binding: ButtonsBinding

    val navArgs: AuthBottomSheetDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        // inject
        val app = activity?.application as AuthBottomSheetComponentProvider
        // If the fragment is not attached, activity is null and the cast to the non-null provider
        // type throws.
        app.componentHolder.authComponent.inject(this)

        // Injection runs before super.onCreate, so mainNavigator is already set for the rest of
        // the lifecycle.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = DataBindingUtil.inflate<ButtonsBinding>(
        inflater,
        R.layout.fragment_auth_bottom_sheet,
        container,
        false
    ).apply {
        // The binding is saved so that onViewCreated can reach the buttons. Because it is
        // lateinit, reading it before onCreateView throws.
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // handle buttons
        binding.acceptButton.setOnClickListener(AuthButtonClickListener(this, 0))
        // The kind tells the shared listener which button was pressed: 0 for accept (log in), 1 for
        // decline (sign up).
        binding.declineButton.setOnClickListener(AuthButtonClickListener(this, 1))
    }
}
