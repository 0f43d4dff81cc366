package com.dallemex.dallemex.presentation.account.poc

import com.dallemex.dallemex.presentation.bottommenu.BottomMenuFragment

/** When the scraping's total time runs out, reports a failed result with the timeout's code. */
class TimeoutCallback(
    private val errorCode: Int,
    private val resultCallback: BottomMenuFragment
) : () -> Unit {
    override fun invoke() {
        resultCallback.updateScrapingResult(errorCode, false)
    }
}
