/*
 * Sends each click on its attached view to the fragment view model's submitCredentials.
 */
package com.dallemex.dallemex.presentation.account.settings.fdn

import android.view.View

class FdnCredentialsClickListener(private val fragment: FdnCredentialsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.submitCredentials()
    }
}
