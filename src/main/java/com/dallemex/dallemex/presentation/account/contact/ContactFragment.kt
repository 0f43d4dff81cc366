/*
 * Shows the contact screen. Injection runs in onCreate, then onViewCreated puts the contact email,
 * tinted with the accent colour, into the description template and makes the button navigate back
 * through the injected presenter. clearActionBar turns the layout's toolbar into the action bar
 * and gives it a back-arrow home indicator.
 */
package com.dallemex.dallemex.presentation.account.contact

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import com.dallemex.dallemex.R
import com.dallemex.dallemex.di.account.contact.ContactComponentProvider
import com.dallemex.core.ui.BaseFragment
import androidx.core.content.ContextCompat
import app.callbacks3.BottomMenuNavProvider
import app.databinding.ToolbarButtonBindingBase
import javax.inject.Inject

class ContactFragment : BaseFragment<ToolbarButtonBindingBase>() {
    @Inject
    lateinit var presenter: BottomMenuNavProvider
    override val layoutId: Int = R.layout.fragment_contact
    override fun onCreate(savedInstanceState: Bundle?) {
        (baseActivity.application as ContactComponentProvider).provideContactComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) {
        val emailString = getString(R.string.contact_us_email)
        // The span covers the whole email, from 0 to its length. INCLUSIVE_EXCLUSIVE means text
        // added at its start would take the colour but text added at its end would not.
        val mail = SpannableString(emailString).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorAccent
                    )
                ),
                0, emailString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // expandTemplate replaces the ^1 placeholder in the description with the spanned email and
        // keeps the colour. For example, "Write to ^1" becomes "Write to " followed by the tinted
        // address.
        binding.title.text =
            TextUtils.expandTemplate(getString(R.string.contact_us_description), mail)
        binding.button.setOnClickListener { presenter.navigateBack() }
    }

    override fun clearActionBar() {
        // The toolbar must be made the support action bar first, so the next two calls act on it.
        baseActivity.setSupportActionBar(binding.toolbar)
        baseActivity.clearSupportActionBar()
        baseActivity.changeSupportHomeIndicator(
            resources.getDrawable(R.drawable.ic_back_black_16dp, null),
            true
        )
    }
}
