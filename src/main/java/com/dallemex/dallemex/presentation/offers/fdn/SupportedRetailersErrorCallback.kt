package com.dallemex.dallemex.presentation.offers.fdn

import app.scripts.ScriptResult

internal class SupportedRetailersErrorCallback(private val viewModel: FdnOrdersViewModel) : (Throwable) -> Unit {

    /**
     * The throwable is dropped, so every failure reports the same generic scrapeFailedDescription.
     */
    override fun invoke(throwable: Throwable) {
        viewModel.onScriptFailed(
            ScriptResult(
                isSuccess = false,
                message = viewModel.scrapeFailedDescription
            )
        )
    }

}
