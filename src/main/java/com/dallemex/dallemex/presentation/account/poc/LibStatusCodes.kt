package com.dallemex.dallemex.presentation.account.poc

/**
 * The codes the scraping screen reports to the bottom menu when a run ends on the user's choice:
 * the page's own wrong-credentials code (401, as the scripts post it), a sign-in the user must do,
 * and the user taking the data extraction over by hand.
 */
enum class LibStatusCodes(val code: Int) {
    AMAZON_WRONG_CREDENTIALS_ERROR(401),
    AMAZON_NEED_TO_LOGIN_ERROR(403),
    AMAZON_STARTS_MANUALLY_DATA_EXTRACTION_ERROR(409)
}
